/*
 * Tests the notifications screen against the local sheet server that AppDriver makes sure is
 * running before each test. One test opens the screen from the maps screen's bell, waits for the
 * fetched rows, checks that only active notices show and that a notice's link opens as a view
 * intent. The other moves the notifications sheet away and expects the error toast with the
 * loading overlay hidden.
 */
package com.daltelix.currentaffairsquiz;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.daltelix.currentaffairsquiz.maps.CAQMapsActivity;
import com.daltelix.currentaffairsquiz.notifications.CAQNotificationsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    /**
     * ensureSheetServer starts a server only when nothing answers on the configured port, so
     * running it before every test costs little after the first.
     */
    @Before
    public void startSheetServer() throws Exception {
        AppDriver.ensureSheetServer();
    }

    @Test
    public void bellListsActiveNotificationsAndOpensLink() throws Exception {
        CAQMapsActivity maps = Robolectric.buildActivity(CAQMapsActivity.class).setup().get();
        maps.findViewById(R.id.not_btn).performClick();
        final CAQNotificationsActivity notifications = AppDriver.next(maps, CAQNotificationsActivity.class);
        final RecyclerView list = notifications.findViewById(R.id.notifications_rv);
        // Rows arrive after a background fetch, so the looper is polled until the adapter has
        // items, and one more idle lays them out.
        AppDriver.waitFor(() -> list.getAdapter().getItemCount() > 0);
        AppDriver.idle();
        List<String> texts = AppDriver.shownTexts(notifications.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("Notifications", "Budget quiz added",
                "Twelve new questions on the Budget are ready.", "18 Dec 2026", "Read the Budget notes", "Space quiz added")));
        // A notice that is not active must not be listed.
        assertFalse(texts.contains("Old notice"));
        // The bell is hidden on the notifications screen itself.
        assertEquals(View.INVISIBLE, notifications.findViewById(R.id.not_btn).getVisibility());

        // Row 1 is the second notice; its link text starts a view intent for its address rather
        // than a screen inside the app.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.notify_link_tv).performClick();
        Intent link = shadowOf(notifications).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Uri.parse("https://example.com/space"), link.getData());
    }

    @Test
    public void missingNotificationsSheetEndsInToast() throws Exception {
        // withoutSheet moves the sheet file aside only for these steps and puts it back even if
        // they throw.
        AppDriver.withoutSheet("notifications", () -> {
            final CAQNotificationsActivity notifications = Robolectric.buildActivity(CAQNotificationsActivity.class).setup().get();
            // The failure is reported after the background fetch, so the test waits for any toast
            // to appear.
            AppDriver.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals(View.GONE, notifications.findViewById(R.id.loading_indicator_container).getVisibility());
            return null;
        });
        assertEquals("Something went wrong. Please try after sometime.", ShadowToast.getTextOfLatestToast());
    }
}
