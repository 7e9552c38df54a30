/*
 * Tests the push notification flow. ApNotification.start asks the server for a message
 * (api-message.json), stores in the shared preferences under push_delay the time to ask next, and
 * posts a notification whose layout and tap depend on adtype. The started flag and the preferences
 * are process-wide, so the helper clears both before each start. A push_delay that is still set
 * holds back the next request.
 */
package com.tormeren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushRulesTest {

    /**
     * Clears the started flag and the preferences so that start asks again, then returns how far
     * past the call time push_delay was set. A nonzero push_delay means the answer has been
     * handled.
     */
    private static long delayAfter(Application app, String answer) throws Exception {
        StubHost.reset(ApNotification.class, "started", new AtomicBoolean(false));
        PreferenceInitializer.preferences.edit().clear().commit();
        StubHost.file("api-message.json", answer);
        long before = System.currentTimeMillis();
        ApNotification.start(app);
        StubHost.await(() -> PreferenceInitializer.preferences.getLong("push_delay", 0) != 0);
        return PreferenceInitializer.preferences.getLong("push_delay", 0) - before;
    }

    @Test
    public void noAdAnswersSetTheNextRequestTime() throws Exception {
        Application app = StubHost.init();
        // A retryDelay of 7200000 ms (two hours) must be used as given, allowing 10 s of slack for
        // the request itself.
        long told = delayAfter(app, "{\"retryDelay\":7200000}");
        assertTrue(told >= 7200000 && told < 7210000);
        // An answer with an unknown adtype ignores its checkinterval of 5000 and falls back to
        // 3600000 ms, one hour.
        long unknownType = delayAfter(app, "{\"adtype\":\"X\",\"checkinterval\":5000}");
        assertTrue(unknownType >= 3600000 && unknownType < 3610000);

        // push_delay is still set from the last answer, so a fresh start must not ask for a
        // message. The 300 ms wait gives any request time to reach the server.
        StubHost.server.requests.clear();
        StubHost.reset(ApNotification.class, "started", new AtomicBoolean(false));
        ApNotification.start(app);
        Thread.sleep(300);
        assertFalse(StubHost.received("model=message"));
    }

    @Test
    public void bannerStyleShowsTheBannerAndItsTapOpensTheDialer() throws Exception {
        Application app = StubHost.init();
        StubHost.image("banner.png", 320, 50);
        StubHost.file("api-message.json", "{\"adtype\":\"BNCC\",\"checkinterval\":60000,\"title\":\"T\",\"text\":\"Call us\","
                + "\"url\":\"tel:5551234\",\"banner\":\"https://api.pushads.example/banner.png\",\"textcolor\":\"#FF0000\"}");

        ApNotification.start(app);

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Waits until a notification is posted under id 999, the id both push tests read back.
        StubHost.await(() -> shadowOf(manager).getNotification(999) != null);
        Notification notification = shadowOf(manager).getNotification(999);
        // Applying the RemoteViews to a real parent inflates them, so the test can read text,
        // colour and visibility from ordinary views.
        View view = notification.contentView.apply(app, new FrameLayout(app));
        TextView bannerText = view.findViewById(R.id.airpush_tv);
        assertEquals("Call us", bannerText.getText().toString());
        // The textcolor "#FF0000" parses to opaque red, 0xFFFF0000.
        assertEquals(0xFFFF0000, bannerText.getCurrentTextColor());
        assertEquals(View.GONE, view.findViewById(R.id.airpush_t).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.airpush_iv).getVisibility());

        // Sending the content intent must report event=TrayClicked to the server and start a dial
        // action for the tel: url.
        notification.contentIntent.send();
        StubHost.await(() -> StubHost.received("event=TrayClicked"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, opened.getAction());
        assertEquals("tel:5551234", opened.getDataString());
    }

    @Test
    public void bigPicturePushUsesTheExpandedStyle() throws Exception {
        Application app = StubHost.init();
        StubHost.image("big.png", 600, 300);
        StubHost.file("api-message.json", "{\"adtype\":\"BPNW\",\"checkinterval\":60000,\"title\":\"Big\",\"text\":\"Sale\","
                + "\"url\":\"https://shop.example\",\"banner\":\"https://api.pushads.example/big.png\",\"optout\":\"Opt out\"}");

        ApNotification.start(app);

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        StubHost.await(() -> shadowOf(manager).getNotification(999) != null);
        Notification notification = shadowOf(manager).getNotification(999);
        // This adtype is expected to post a BigPictureStyle notification, with the title as the
        // expanded title and the optout text as the notification text.
        assertEquals(Notification.BigPictureStyle.class.getName(), notification.extras.getString(Notification.EXTRA_TEMPLATE));
        assertEquals("ap_chanell", notification.getChannelId());
        assertEquals("Big", notification.extras.getString(Notification.EXTRA_TITLE_BIG));
        assertEquals("Opt out", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
