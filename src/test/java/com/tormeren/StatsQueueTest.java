/*
 * Tests the statistics queue behind StatsManager: events are stored first, then posted and
 * removed, retried after a failure, and held while offline. Sends run off the main thread, while
 * retry timing runs on Robolectric's main looper clock, so each step waits with StubHost.await and
 * moves the clock with idleFor. The last two tests call HttpStatsCommunicator and the encrypted
 * storage directly, without init.
 */
package com.tormeren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StatsQueueTest {

    @Test
    public void storedEventIsPostedAndRemoved() throws Exception {
        StubHost.init();
        StatsManager manager = (StatsManager) StatsManager.getInstance();

        manager.send(StatsEvent.createPostWithBody("https://api.ads.example/track", "e=click".getBytes()));

        // The server records method, path and body in one string, so this check covers all three.
        // The queue must also be empty afterwards.
        StubHost.await(() -> StubHost.received("POST /track e=click") && manager.storage.nextEvent() == null);
    }

    @Test
    public void failedEventIsRetriedEveryThreeMinutesAndDroppedAfterThreeAttempts() throws Exception {
        StubHost.init();
        StatsManager manager = (StatsManager) StatsManager.getInstance();

        Thread.sleep(300); // lets the send that init starts find the queue empty first
        // Each attempt to reach this host fails, so the event stays stored and its attempt count
        // rises.
        manager.send(StatsEvent.createPost("https://unreachable.example/track"));

        // Each round waits until the stored event shows the expected attempt count and a retry is
        // scheduled on the looper, then moves the clock three minutes to run that retry. After the
        // third failure the event must be dropped.
        for (int attempts = 1; attempts <= 3; attempts++) {
            final int expected = attempts;
            StubHost.await(() -> manager.storage.nextEvent() != null && manager.storage.nextEvent().attempts == expected
                    && !shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().isZero());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
        }
        StubHost.await(() -> manager.storage.nextEvent() == null);
    }

    @Test
    public void anErrorAnswerIsAFailedSend() throws Exception {
        // Port 0 lets the system choose a free port. The handler answers every request with status
        // 500 and no body.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        try {
            // A 500 answer must make send return false, the same as a failed connection.
            assertFalse(new HttpStatsCommunicator().send(StatsEvent.createGet("http://127.0.0.1:" + server.getAddress().getPort() + "/e"), "ua"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void offlineQueueWaitsTenMinutes() throws Exception {
        Application app = StubHost.init();
        StatsManager manager = (StatsManager) StatsManager.getInstance();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network the device counts as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        manager.send(StatsEvent.createGet("https://api.ads.example/offline"));
        // Waits until the event is stored and the send pass has ended. The checks below then show
        // that nothing was sent and attempts stayed 0, so an offline pass does not count as a try.
        StubHost.await(() -> manager.storage.nextEvent() != null && !manager.sending.get());
        Thread.sleep(200);
        assertFalse(StubHost.received("/offline"));
        assertEquals(0, manager.storage.nextEvent().attempts);

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // With the network back, moving the clock ten minutes runs the deferred send, which posts
        // the event and empties the queue.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        StubHost.await(() -> StubHost.received("GET /offline") && manager.storage.nextEvent() == null);
    }

    @Test
    public void urlsAreStoredEncryptedAndReadBackPlain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DatabaseStatsStorage database = new DatabaseStatsStorage(app);
        EncryptedStatsStorage storage = new EncryptedStatsStorage(app, database);

        storage.saveEvent(StatsEvent.createPostWithBody("https://api.ads.example/e?x=1", new byte[]{7}));

        // The row read from the database directly holds a different url, so the url was encrypted
        // before it was saved. Reading through the wrapper gives back the plain url and body, and
        // removing by id empties the store.
        assertNotEquals("https://api.ads.example/e?x=1", database.nextEvent().url);
        StatsEvent event = storage.nextEvent();
        assertEquals("https://api.ads.example/e?x=1", event.url);
        assertEquals(7, event.body[0]);
        storage.removeEvent(event.id);
        assertNull(storage.nextEvent());
    }
}
