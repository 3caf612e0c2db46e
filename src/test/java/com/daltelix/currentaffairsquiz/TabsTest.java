package com.daltelix.currentaffairsquiz;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltelix.currentaffairsquiz.bookmarks.list.CAQBookmarksActivity;
import com.daltelix.currentaffairsquiz.maps.CAQMapsActivity;
import com.daltelix.currentaffairsquiz.privacy.CAQPrivacyActivity;
import com.daltelix.currentaffairsquiz.studymaterial.list.CAQStudyMaterialListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TabsTest {

    @Test
    public void tabsSwitchScreensAndTheShowingTabDoesNothing() {
        CAQMapsActivity maps = Robolectric.buildActivity(CAQMapsActivity.class).setup().get();
        assertTabSelected(maps, R.id.bottom_maps_tab, R.drawable.ic_map_selected, R.id.bottom_tab_selection_dot1);
        assertEquals(View.GONE, maps.findViewById(R.id.bottom_tab_selection_dot2).getVisibility());
        // The ad stand-in never loads, so the banner stays hidden.
        assertEquals(View.GONE, maps.findViewById(R.id.adView).getVisibility());

        maps.findViewById(R.id.bottom_maps_tab).performClick();
        assertFalse(maps.isFinishing());
        assertNull(shadowOf(maps).getNextStartedActivity());

        maps.findViewById(R.id.bottom_fav_tab).performClick();
        assertTrue(maps.isFinishing());
        CAQBookmarksActivity favourites = AppDriver.next(maps, CAQBookmarksActivity.class);
        assertTabSelected(favourites, R.id.bottom_fav_tab, R.drawable.ic_fav_tab_selected, R.id.bottom_tab_selection_dot4);

        favourites.findViewById(R.id.bottom_sm_tab).performClick();
        assertEquals(CAQStudyMaterialListActivity.class.getName(), shadowOf(favourites).getNextStartedActivity().getComponent().getClassName());

        favourites.findViewById(R.id.bottom_privacy_tab).performClick();
        CAQPrivacyActivity privacy = AppDriver.next(favourites, CAQPrivacyActivity.class);
        assertTabSelected(privacy, R.id.bottom_privacy_tab, R.drawable.ic_privacy_tab_selected, R.id.bottom_tab_selection_dot5);
        assertEquals("Privacy Policy", ((TextView) privacy.findViewById(R.id.title_tv)).getText().toString());
        assertTrue(((TextView) privacy.findViewById(R.id.privacy_tv)).getText().toString().contains("favourite question lists on this device"));
    }

    @Test
    public void shareOpensChooserWithShareText() {
        CAQMapsActivity maps = Robolectric.buildActivity(CAQMapsActivity.class).setup().get();
        maps.findViewById(R.id.share_btn).performClick();
        Intent chooser = shadowOf(maps).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Test your knowledge on Current Affairs"));
    }

    private static void assertTabSelected(android.app.Activity screen, int tab, int icon, int dot) {
        assertEquals(icon, shadowOf(((ImageView) screen.findViewById(tab)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, screen.findViewById(dot).getVisibility());
    }
}
