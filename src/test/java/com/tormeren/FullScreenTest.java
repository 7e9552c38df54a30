/*
 * Drives each full-screen ad kind through its public loader under Robolectric: ApSmartWall
 * overlays and rich media, ApVast video, and the factory and loader classes called directly. Each
 * loaded ad is shown, which starts ApActivity. The show helper sends that intent through a Parcel
 * and runs the activity. The tests then act on the view found in the activity's window and check
 * the listener events, the tracking requests the test server recorded, and whether the activity is
 * finishing.
 */
package com.tormeren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Parcel;
import android.view.View;
import android.widget.ImageView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FullScreenTest {

    /** Loads through the public entry, shows, and runs the started ApActivity. */
    private static ActivityController<ApActivity> show(Application app, StubHost.Events events, Runnable load) throws Exception {
        // Loading is passed in as a Runnable, so the wall and the VAST tests share one
        // show-and-open path.
        load.run();
        StubHost.await(() -> events.prepared != null);
        events.prepared.show();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ApActivity.class.getName(), started.getComponent().getClassName());
        // Writing the intent into a Parcel and reading it back sends its extras through real
        // serialisation, so the activity gets a copy built from the parcel rather than the objects
        // the SDK put in.
        Parcel parcel = Parcel.obtain();
        started.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        ActivityController<ApActivity> activity = Robolectric.buildActivity(ApActivity.class, Intent.CREATOR.createFromParcel(parcel)).setup();
        // Returns only after onOpened, so callers can look up the ad view in the window straight
        // away.
        StubHost.await(() -> events.seen.contains("opened"));
        return activity;
    }

    @Test
    public void smartWallShowsAnOverlayAndItsCloseMarkClosesIt() throws Exception {
        Application app = StubHost.init();
        StubHost.image("o.png", 300, 250);
        // The server answers the smart wall's ad call with this file. Its impressions URL is
        // expected to be requested once the overlay shows, and the test waits for that below.
        StubHost.file("overlayadcall-rich_media.json", "{\"type\":9,\"width\":300,\"height\":250,\"image\":\"https://api.adserver.example/o.png\","
                + "\"impressions\":[\"https://api.adserver.example/overlay-seen\"]}");
        ApSmartWall wall = new ApSmartWall(app);
        StubHost.Events events = new StubHost.Events();
        wall.setEventsListener(events);

        ActivityController<ApActivity> activity = show(app, events, wall::load);

        AdWidget widget = StubHost.find(activity.get().getWindow().getDecorView(), AdWidget.class);
        // The first child is the image, and its bitmap must have the 300 px width of the PNG the
        // server sent.
        assertEquals(300, ((BitmapDrawable) ((ImageView) widget.getChildAt(0)).getDrawable()).getBitmap().getWidth());
        StubHost.await(() -> StubHost.received("/overlay-seen"));
        // The second child is the close mark. Clicking it must report onClosed and finish the
        // activity, leaving exactly three events.
        widget.getChildAt(1).performClick();
        StubHost.await(() -> events.seen.contains("closed"));
        assertTrue(activity.get().isFinishing());
        assertEquals("[loaded, opened, closed]", events.seen.toString());
    }

    @Test
    public void smartWallShowsRichMediaThatClosesWithTheActivity() throws Exception {
        Application app = StubHost.init();
        StubHost.file("overlayadcall-rich_media.json", "{\"type\":6,\"url\":\"https://api.adserver.example/page.html\"}");
        ApSmartWall wall = new ApSmartWall(app);
        StubHost.Events events = new StubHost.Events();
        wall.setEventsListener(events);

        ActivityController<ApActivity> activity = show(app, events, wall::load);

        RichMediaView page = StubHost.find(activity.get().getWindow().getDecorView(), RichMediaView.class);
        assertEquals("https://api.adserver.example/page.html", shadowOf(page).getLastLoadedUrl());
        // Pausing and then stopping the activity is enough to close the rich-media ad: onClosed
        // follows and the activity finishes.
        activity.pause().stop();
        StubHost.await(() -> events.seen.contains("closed"));
        assertTrue(activity.get().isFinishing());
    }

    /** Loads a 15 s VAST creative with the given events through ApVast, and shows its video. */
    private static VastVideoView playVast(Application app, StubHost.Events events, String trackingEvents) throws Exception {
        // The server maps the request to this name, which ends in -4, the placement id passed to
        // ApVast below.
        StubHost.file("inappadcall-360-4.json", "{\"type\":2,\"duration\":15000,\"video\":\"https://api.ads.example/v.mp4\","
                + "\"events\":" + trackingEvents + "}");
        ApVast vast = new ApVast(app, 4);
        vast.setEventsListener(events);
        ActivityController<ApActivity> activity = show(app, events, vast::load);
        return StubHost.find(activity.get().getWindow().getDecorView(), VastVideoView.class);
    }

    @Test
    public void vastPlaysFullScreenUntilItCompletes() throws Exception {
        Application app = StubHost.init();
        StubHost.Events events = new StubHost.Events();

        VastVideoView video = playVast(app, events, "{\"complete\":[\"https://api.ads.example/done\"],"
                + "\"firstQuartile\":[\"https://api.ads.example/q1\"]}");

        assertEquals("https://api.ads.example/v.mp4", shadowOf(video.videoView).getVideoURIString());
        // 3760 ms is just past the first quartile of the 15000 ms video (15000 / 4 = 3750).
        // Calling updateProgress twice at that position checks that the quartile URL is sent only
        // once, as the count below asserts.
        video.videoView.seekTo(3760);
        video.updateProgress();
        video.updateProgress();
        // Completion is fired by hand through the listener the SDK registered, because Robolectric
        // does not play video.
        shadowOf(video.videoView).getOnCompletionListener().onCompletion(null);
        // Also waits for the stats queue to empty, so every tracking request has been sent before
        // the /q1 requests are counted.
        StubHost.await(() -> StubHost.received("/done") && StubHost.received("/q1") && events.seen.contains("closed")
                && ((StatsManager) StatsManager.getInstance()).storage.nextEvent() == null);
        assertEquals(1, StubHost.server.requests.stream().filter(request -> request.contains("/q1")).count());
        assertTrue(((Activity) video.getContext()).isFinishing());
    }

    @Test
    public void vastThatFailsToPlayClosesAsFailed() throws Exception {
        Application app = StubHost.init();
        StubHost.Events events = new StubHost.Events();

        VastVideoView video = playVast(app, events, "{}");

        // An error reported by the video view must end the ad as a failed show and finish the
        // activity.
        shadowOf(video.videoView).getOnErrorListener().onError(null, 1, 0);
        StubHost.await(() -> events.seen.contains("failed: Ad failed to show"));
        assertTrue(((Activity) video.getContext()).isFinishing());
    }

    @Test
    public void videoFactoryShowsThePageItLoaded() throws Exception {
        StubHost.init();
        StubHost.file("videoadcall-video.json", "{\"type\":7,\"url\":\"https://api.ads.example/video.html\"}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialAdFactory factory = new InterstitialAdFactory(activity);
        // A one-element array lets the anonymous listener hand the loaded creative back to the
        // test.
        final AdCreative[] loaded = new AdCreative[1];
        factory.load(new AdLoaderListener() {
            public void onAdLoaded(AdCreative creative) { loaded[0] = creative; }
            public void onLoadResult(AdLoadResult result) { }
            public void onError(Exception e) { }
        });
        StubHost.await(() -> loaded[0] != null);

        // Shows the loaded creative with no callback, then checks that the factory's web view
        // loaded the creative's URL.
        factory.loadAd(new ActivityContext(activity), loaded[0], null);
        assertEquals("https://api.ads.example/video.html", shadowOf(((InterstitialAdView) factory.view).webView).getLastLoadedUrl());
    }

    @Test
    public void aFactoryRefusesACreativeOfAnotherType() throws Exception {
        StubHost.init();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final Exception[] failure = new Exception[1];
        // A type 6 creative, the kind shown as rich media above, must be refused by the ad wall
        // loader. failure[0] is read right after the call, so onFailure has to be called before
        // loadAd returns.
        new AdWallLoader(activity).loadAd(new ActivityContext(activity),
                new AdDataParser().parse(new JSONObject("{\"type\":6,\"url\":\"https://a.example\"}")), new AdCallback() {
                    public void onReady() { }
                    public void onFailure(Exception e) { failure[0] = e; }
                    public void onCancel() { }
                });
        assertEquals("Received not supported creative", failure[0].getMessage());
    }
}
