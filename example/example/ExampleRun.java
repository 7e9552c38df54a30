/*
 * Drives the example activity under Robolectric and prints what a host can observe: views added to
 * the content area, activities started and notifications posted. An ad server is started on the
 * creatives directory, using a keystore and password taken from system properties, and is stopped
 * at the end. The main looper is idled on a wall-clock schedule, so work posted back from loader
 * threads runs before each check.
 */
package example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import adserver.AdServer;

import com.tormeren.ApActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs ExampleActivity under Robolectric against the stand-in ad server, serving example/creatives.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleRun {

    /**
     * Idles the main looper every 100 ms. For example, 3 gives 30 rounds, about 3 seconds, so
     * results that loader threads post to the looper get delivered.
     */
    private static void runMainLooper(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
    }

    @Test
    public void hostApp() throws Exception {
        AdServer server = new AdServer(new File("example/creatives"), System.getProperty("stub.keystore"), System.getProperty("stub.password"));
        ExampleActivity activity = Robolectric.buildActivity(ExampleActivity.class).setup().get();
        runMainLooper(3);

        ViewGroup content = activity.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            System.out.println("host saw: view added to its activity: " + content.getChildAt(i).getClass().getSimpleName());
        }
        // Pops each started intent until none are left; the assignment inside the condition both
        // reads the next intent and tests it.
        for (Intent started; (started = shadowOf(activity.getApplication()).getNextStartedActivity()) != null; ) {
            Object controller = started.getSerializableExtra("controller");
            System.out.println("host saw: activity started: " + started.getComponent().getShortClassName()
                    + (controller == null ? " " + started.getDataString() : " with " + controller.getClass().getSimpleName()));
            // Intents that carry a controller are played by building ApActivity from them. The
            // others are only printed with their data string.
            if (controller != null) {
                Robolectric.buildActivity(ApActivity.class, started).setup();
            }
        }
        runMainLooper(1);
        for (Notification notification : shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications()) {
            System.out.println("host saw: notification posted: " + notification.tickerText);
        }
        server.stop();
    }
}
