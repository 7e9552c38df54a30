/*
 * Tests ApBanner end to end against StubHost. The first test has an image banner load, wait for
 * the host's show call, open its click URL, and request its impression and click URLs. The second
 * has a web banner with no listener that shows at once without sending a small size. The third
 * checks that a load error reaches the listener.
 */
package com.tormeren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApBannerTest {

    @Test
    public void imageBannerLoadsShowsOnTheHostsCallAndOpensItsPage() throws Exception {
        Application app = StubHost.init();
        StubHost.image("ad.png", 320, 50);
        StubHost.file("inappadcall-inappad.json", "{\"type\":1,\"width\":320,\"height\":50,\"image\":\"https://api.ads.example/ad.png\","
                + "\"click\":\"https://shop.example/banner\",\"impressions\":[\"https://api.ads.example/seen\"],\"clicks\":[\"https://api.ads.example/tap\"]}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ApBanner banner = new ApBanner(activity);
        activity.setContentView(banner);
        StubHost.Events events = new StubHost.Events();
        banner.setEventsListener(events);
        banner.setSize(320, 50);

        banner.load();
        StubHost.await(() -> events.prepared != null);
        // The 320x50 size set on the banner appears in the ad request as cWidth.
        assertTrue(StubHost.received("cWidth=320"));
        events.prepared.show();

        assertTrue(banner.adProvider.view instanceof ImageAdView);
        assertTrue(banner.adProvider.view.getParent() == banner);
        banner.adProvider.view.performClick();
        // The tap starts an activity whose data is the creative's click URL.
        assertEquals("https://shop.example/banner", shadowOf(app).getNextStartedActivity().getDataString());
        StubHost.await(() -> StubHost.received("GET /seen") && StubHost.received("GET /tap"));

        // A second load while the ad is showing fails with "Ad already active"; destroy then
        // reports closed.
        banner.load();
        banner.destroy();
        assertEquals("[loaded, opened, failed: Ad already active, closed]", events.seen.toString());
    }

    @Test
    public void webBannerWithoutListenerShowsAtOnceAndSmallSizesAreNotSent() throws Exception {
        StubHost.init();
        StubHost.file("inappadcall-inappad.json", "{\"type\":8,\"width\":320,\"height\":50,\"render\":1,\"content\":\"<b>ad</b>\"}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ApBanner banner = new ApBanner(activity);
        activity.setContentView(banner);
        // With 300x49, no cWidth parameter appears in the request.
        banner.setSize(300, 49);

        banner.load();

        // With no listener no show call is made, so the test waits for the view to appear by
        // itself.
        StubHost.await(() -> banner.adProvider.view != null);
        assertTrue(banner.adProvider.view instanceof CenteredAdView);
        assertFalse(StubHost.received("cWidth"));
    }

    @Test
    public void loadErrorReachesTheListener() throws Exception {
        // No creative file is registered in this test, so the load fails.
        StubHost.init();
        StubHost.Events events = new StubHost.Events();
        ApBanner banner = new ApBanner(Robolectric.buildActivity(Activity.class).setup().get());
        banner.setEventsListener(events);

        banner.load();

        // Waits until the first event arrives instead of for a fixed time.
        StubHost.await(() -> !events.seen.isEmpty());
        assertTrue(events.seen.get(0).startsWith("failed: "));
    }
}
