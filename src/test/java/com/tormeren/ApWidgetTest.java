/*
 * Checks the floating widget ad under Robolectric. A creative file served by the test ad server is
 * loaded and shown as an icon over an activity, and then the icon is tapped. Tapping a rich-media
 * creative starts ApActivity, while tapping an image creative opens an overlay added to the
 * activity's content view. Both tests depend on StubHost.init first resetting shared state such as
 * ApWidget.showing.
 */
package com.tormeren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApWidgetTest {

    /**
     * Writes the creative under the name the ad server builds from a widgetadcall request of kind
     * widget. It then loads and pumps the main looper until the listener holds a prepared ad, and
     * only then calls show, because prepared is null until onLoaded has run.
     */
    private static ApWidget showWidget(Activity activity, StubHost.Events events, String creative) throws Exception {
        StubHost.file("widgetadcall-widget.json", creative);
        ApWidget widget = new ApWidget(activity);
        widget.setEventsListener(events);
        widget.load();
        StubHost.await(() -> events.prepared != null);
        events.prepared.show();
        return widget;
    }

    /**
     * Sends a down and an up at the same point (20, 30), 120 ms apart, which together form one tap
     * on the icon.
     */
    private static void tap(View icon) {
        long now = SystemClock.uptimeMillis();
        icon.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 30, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(now, now + 120, MotionEvent.ACTION_UP, 20, 30, 0));
    }

    @Test
    public void iconTapOpensTheFullScreenAdAndASecondLoadIsRefused() throws Exception {
        Application app = StubHost.init();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StubHost.Events events = new StubHost.Events();
        ApWidget widget = showWidget(activity, events, "{\"type\":6,\"url\":\"https://api.ads.example/rich.html\"}");

        assertNotNull(widget.widget.ad.getParent());
        assertEquals(300, widget.widget.window.layoutParams.x);
        // A second load while the widget is on screen must be refused. seen[0] is "loaded" from
        // the first load and seen[1] is this refusal.
        widget.load();
        assertEquals("failed: Widget already showed", events.seen.get(1));

        tap(widget.widget.ad);
        Intent started = shadowOf(app).getNextStartedActivity();
        // Robolectric only records the started intent, so the test builds ApActivity from it to
        // let the full-screen ad open and report onOpened.
        Robolectric.buildActivity(ApActivity.class, started).setup();
        StubHost.await(() -> events.seen.contains("opened"));
        // Once the full-screen ad has opened, the shared showing flag is expected to be cleared.
        assertTrue(!ApWidget.showing.get());
    }

    @Test
    public void iconTapOnAnImageOpensItOverTheActivityAndDismissHidesTheIcon() throws Exception {
        StubHost.init();
        StubHost.image("w.png", 300, 250);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StubHost.Events events = new StubHost.Events();
        ApWidget widget = showWidget(activity, events, "{\"type\":1,\"width\":300,\"height\":250,"
                + "\"image\":\"https://api.ads.example/w.png\",\"click\":\"https://shop.example/w\"}");

        tap(widget.widget.ad);

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The overlay is taken as the last child of the content view and the ad view as the
        // overlay's second child, so these indexes depend on the order in which views are added.
        ViewGroup overlay = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        ViewGroup adView = (ViewGroup) overlay.getChildAt(1);
        assertNotNull(StubHost.find(adView, ImageAdView.class));
        // Posted work has to run before the ad view is expected to be visible and the listener to
        // have seen "opened".
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, adView.getVisibility());
        assertEquals("[loaded, opened]", events.seen.toString());

        widget.dismiss();
        // Moving the looper clock on by one second lets the dismissal's delayed work run before
        // the icon is checked as detached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(widget.widget.ad.getParent());
    }
}
