/*
 * Tests the push flow. ApNotification.start fetches a message and posts notification 999 on
 * channel "ap_chanell", with the title and text in a custom layout. It stores the next check time
 * under push_delay, then requests the impression and a delivery event. Sending the notification's
 * content intent reports the tap and opens the message URL.
 */
package com.tormeren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ApNotificationTest {

    @Test
    public void postsTextPushAndOpensItsPageOnTap() throws Exception {
        Application app = StubHost.init();
        StubHost.image("push.png", 64, 64);
        StubHost.file("api-message.json", "{\"adtype\":\"W\",\"checkinterval\":600000,\"title\":\"Hello\","
                + "\"text\":\"World\",\"url\":\"https://shop.example/p\",\"campaignid\":\"c1\",\"creativeid\":\"k1\","
                + "\"banner\":\"https://api.pushads.example/push.png\",\"impression\":\"https://api.pushads.example/imp\","
                + "\"bgcolor\":\"#FFFFFF\",\"textcolor\":\"#000000\"}");

        ApNotification.start(app);

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        StubHost.await(() -> shadowOf(manager).getNotification(999) != null);
        Notification notification = shadowOf(manager).getNotification(999);
        assertEquals("ap_chanell", manager.getNotificationChannel(notification.getChannelId()).getId());
        View view = notification.contentView.apply(app, new FrameLayout(app));
        assertEquals("Hello", ((TextView) view.findViewById(R.id.airpush_t)).getText().toString());
        assertEquals("World", ((TextView) view.findViewById(R.id.airpush_tv1)).getText().toString());
        // The image view is gone for this "W" message, even though a banner image is served.
        assertEquals(View.GONE, view.findViewById(R.id.airpush_iv).getVisibility());
        // The checkinterval of 600000 ms is stored as a time ahead of now; being more than 500000
        // ms ahead shows it was added to the current time.
        assertTrue(PreferenceInitializer.preferences.getLong("push_delay", 0) > System.currentTimeMillis() + 500000);
        // The impression goes as a POST to its URL, and delivery as the event trayDelivered.
        StubHost.await(() -> StubHost.received("POST /imp") && StubHost.received("event=trayDelivered"));

        // Sending the content intent acts as the user's tap.
        notification.contentIntent.send();
        StubHost.await(() -> StubHost.received("event=TrayClicked"));
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("https://shop.example/p", opened.getDataString());
    }
}
