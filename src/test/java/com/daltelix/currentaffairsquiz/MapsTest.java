/*
 * Checks that the maps grid lists three maps and that tapping one opens its details screen with
 * the right title, a bracketed subtitle and a zoomable image loaded at full pixel size.
 */
package com.daltelix.currentaffairsquiz;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.daltelix.currentaffairsquiz.maps.CAQMapDetailsActivity;
import com.daltelix.currentaffairsquiz.maps.CAQMapsActivity;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MapsTest {

    @Test
    public void gridOpensTappedMapFromAssets() throws Exception {
        CAQMapsActivity maps = Robolectric.buildActivity(CAQMapsActivity.class).setup().get();
        RecyclerView grid = maps.findViewById(R.id.maps_rv);
        assertEquals(3, grid.getAdapter().getItemCount());
        assertTrue(AppDriver.shownTexts(grid).containsAll(Arrays.asList("World", "Political", "India", "States")));

        // Row 1 is the India states map; tapRow scrolls it into view and sends a down and an up at
        // its centre.
        AppDriver.tapRow(grid, 1);
        CAQMapDetailsActivity details = AppDriver.next(maps, CAQMapDetailsActivity.class);
        assertEquals("India", ((TextView) details.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("(States)", ((TextView) details.findViewById(R.id.sub_title_tv)).getText().toString());

        final SubsamplingScaleImageView map = details.findViewById(R.id.img_view);
        // The canvas matches the view's size, and waitFor draws into it on each poll while the
        // looper runs, until the image view reports the image loaded.
        final Canvas canvas = new Canvas(Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888));
        AppDriver.waitFor(() -> {
            map.draw(canvas);
            return map.isImageLoaded();
        });
        // These are the source image's own pixel dimensions, not the size of the view.
        assertEquals(320, map.getSWidth());
        assertEquals(400, map.getSHeight());
        assertTrue(map.isZoomEnabled());
    }
}
