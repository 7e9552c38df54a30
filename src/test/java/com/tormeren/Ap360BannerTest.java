/*
 * Drives Ap360Banner and its loaders against StubHost, which serves files and images and records
 * the requests made. The tests cover a skippable VAST video docked at the bottom and an image
 * centred at the bottom with its mark. They also cover a web interstitial's event URLs, a retry 45
 * seconds after a failed load, and the view class chosen for each creative type.
 */
package com.tormeren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.RelativeLayout;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Ap360BannerTest {

    /** Loads the placement's creative through Ap360Banner and shows it, as a host app does. */
    private static Ap360Banner show(int placement, String creative, StubHost.Events events) throws Exception {
        // Registers the creative under a file name that includes the placement number.
        StubHost.file("inappadcall-360-" + placement + ".json", creative);
        Ap360Banner banner = new Ap360Banner(Robolectric.buildActivity(Activity.class).setup().get(), placement);
        banner.setEventsListener(events);
        banner.load();
        // show needs the prepared ad that the listener receives, so the test waits for it first.
        StubHost.await(() -> events.prepared != null);
        events.prepared.show();
        return banner;
    }

    @Test
    public void vastVideoShowsAtTheBottomCountsDownAndItsSkipClosesIt() throws Exception {
        StubHost.init();
        StubHost.Events events = new StubHost.Events();
        Ap360Banner banner = show(5, "{\"type\":2,\"duration\":30000,\"skippable\":true,\"skipoffset\":5000,"
                + "\"video\":\"https://api.ads.example/v.mp4\",\"events\":{\"start\":[\"https://api.ads.example/start\"],"
                + "\"firstQuartile\":[\"https://api.ads.example/q1\"],\"skip\":[\"https://api.ads.example/skip\"]}}", events);

        assertTrue(banner.container.getParent() == banner.activity.findViewById(android.R.id.content));
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) banner.adView.getLayoutParams();
        assertEquals(RelativeLayout.TRUE, params.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
        VastVideoView view = (VastVideoView) banner.adLoader.view;
        // At 1000 ms with a skipoffset of 5000, 4 s remain before skipping is allowed, so the
        // button reads "Skip in 4s" and stays disabled.
        view.videoView.seekTo(1000);
        view.updateProgress();
        assertEquals("Skip in 4s", view.skipButton.getText().toString());
        assertFalse(view.skipButton.isEnabled());
        // At 7500 ms of a 30000 ms video, 22500 ms remain, which shows as 0:22. That point is past
        // the 5000 ms offset, so skip is enabled; it is also exactly the first quartile.
        view.videoView.seekTo(7500);
        view.updateProgress();
        assertEquals("0:22", view.progressTextView.getText().toString());
        assertTrue(view.skipButton.isEnabled());

        view.skipButton.performClick();
        // The start, first-quartile and skip URLs from the creative's events must all be
        // requested.
        StubHost.await(() -> StubHost.received("/start") && StubHost.received("/q1") && StubHost.received("/skip"));
        assertEquals("[loaded, opened, closed]", events.seen.toString());
    }

    @Test
    public void imageSitsInTheBottomCentreWithTheMarkAtItsCorner() throws Exception {
        StubHost.init();
        StubHost.image("ad.png", 280, 60);
        Ap360Banner banner = show(3, "{\"type\":1,\"width\":280,\"height\":60,\"image\":\"https://api.ads.example/ad.png\"}", new StubHost.Events());
        // Idling the main looper runs the pending layout, so view positions are measured.
        shadowOf(Looper.getMainLooper()).idle();

        // Centred horizontally: in a 480 px wide container, the 280 px image's left edge would sit
        // at (480 - 280) / 2 = 100, counted as adView's left plus the loader view's left.
        assertEquals((banner.container.getWidth() - 280) / 2, banner.adView.getLeft() + banner.adLoader.view.getLeft());
        // The mark, adView's first child, ends at the same right edge as the image.
        assertEquals(banner.adLoader.view.getRight(), banner.adView.getChildAt(0).getRight());
    }

    @Test
    public void webInterstitialReportsItsImpressionEventsAndClose() throws Exception {
        StubHost.init();
        StubHost.Events events = new StubHost.Events();
        Ap360Banner banner = show(2, "{\"type\":3,\"content\":\"<p>ad</p>\",\"api\":\"https://api.ads.example/ev?e=%event%\"}", events);

        InterstitialAdView view = (InterstitialAdView) banner.adLoader.view;
        // The "%event%" placeholder in the api URL is filled with the event; the impression is
        // expected as e=90.
        StubHost.await(() -> StubHost.received("/ev?e=90"));
        view.track("start");
        view.close();
        // track("start") fills the placeholder with start, and close reaches the listener as
        // closed.
        StubHost.await(() -> StubHost.received("/ev?e=start") && events.seen.contains("closed"));
    }

    @Test
    public void failedLoadIsRetriedAfter45Seconds() throws Exception {
        StubHost.init();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MultiTypeAdLoader loader = new MultiTypeAdLoader(activity, 7);

        loader.loadAd(new ActivityContext(activity));
        // No file exists yet for placement 7, so this first load fails. The pause gives that
        // failure time to finish before the creative is registered.
        StubHost.await(() -> StubHost.received("placement_id=7"));
        Thread.sleep(300);
        StubHost.file("inappadcall-360-7.json", "{\"type\":8,\"render\":1,\"content\":\"<b>ad</b>\"}");
        // Advancing the main looper's clock by 45 seconds runs the scheduled retry, which now
        // finds the creative and builds a CenteredAdView.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(45));

        StubHost.await(() -> loader.view instanceof CenteredAdView);
    }

    @Test
    public void eachCreativeTypeGetsItsView() throws Exception {
        StubHost.init();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BannerAdProvider provider = new BannerAdProvider(activity);
        String[][] cases = {
                {"{\"type\":1}", "ImageAdView"}, {"{\"type\":3,\"url\":\"https://a.example\"}", "InterstitialAdView"},
                {"{\"type\":5,\"content\":\"x\"}", "ExpandableAdView"}, {"{\"type\":8,\"render\":1,\"content\":\"x\"}", "CenteredAdView"},
                {"{\"type\":2,\"vasttype\":0,\"duration\":1000}", "VastImageView"}, {"{\"type\":2,\"duration\":1000,\"video\":\"v.mp4\"}", "VastVideoView"}};
        // Any load failure is rethrown as an AssertionError carrying its cause.
        AdCallback failOnError = new AdCallback() {
            public void onReady() { }
            public void onFailure(Exception e) { throw new AssertionError(e); }
            public void onCancel() { }
        };
        for (String[] each : cases) {
            // The provider is reset between cases, so each load starts fresh and the check sees
            // only that case's view class.
            provider.reset();
            provider.loadAd(new ActivityContext(activity), new AdDataParser().parse(new JSONObject(each[0])), failOnError);
            assertEquals(each[1], provider.view.getClass().getSimpleName());
        }
    }
}
