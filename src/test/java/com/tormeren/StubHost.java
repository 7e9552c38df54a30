/*
 * Shared test setup with two parts. One HTTPS test ad server, serving a temporary creatives
 * folder, lasts for the whole JVM. init clears the SDK's static state before running AirPush.init,
 * so each test starts fresh. Tests write creatives and images into the folder, then use await to
 * pump the main looper while background work finishes.
 */
package com.tormeren;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import adserver.AdServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import org.robolectric.RuntimeEnvironment;

/** Test helper: the stand-in ad server with a creatives folder, and a freshly initialised SDK. */
final class StubHost {
    /**
     * Created once per JVM. init empties it, and file and image write into it under the names the
     * server maps requests to.
     */
    static final File folder;
    static final AdServer server;

    static {
        try {
            folder = Files.createTempDirectory("creatives").toFile();
            // The keystore path and password come from system properties. If this fails, the class
            // cannot load and every test that uses it fails.
            server = new AdServer(folder, System.getProperty("stub.keystore"), System.getProperty("stub.password"));
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** Clears the SDK's process-wide state, then runs AirPush.init as a host app would. */
    static Application init() throws Exception {
        // Reflection puts private static fields back to their starting values so the next
        // AirPush.init starts from a cleared state.
        reset(AirPush.class, "initialized", new java.util.concurrent.atomic.AtomicBoolean(false));
        reset(StatsManager.class, "instance", null);
        reset(ApNotification.class, "started", new java.util.concurrent.atomic.AtomicBoolean(false));
        ApWidget.showing.set(false);
        server.requests.clear();
        // Deletes creatives left by earlier tests, so a test only sees the files it writes itself.
        for (File file : folder.listFiles()) {
            file.delete();
        }
        Application app = RuntimeEnvironment.getApplication();
        AirPush.init(app, "test-key", "test-app");
        return app;
    }

    /**
     * Sets a static field, even a private one. The null target passed to set works only for static
     * fields.
     */
    static void reset(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    static void file(String name, String content) throws Exception {
        Files.write(new File(folder, name).toPath(), content.getBytes("UTF-8"));
    }

    static void image(String name, int width, int height) throws Exception {
        // Writes an all-black PNG of the given size. Tests read that size back from the decoded
        // bitmap.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", new File(folder, name));
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    static void await(Callable<Boolean> condition) throws Exception {
        // 200 rounds with a 50 ms sleep make the ten-second limit. Each check comes after an idle,
        // so work posted from background threads has run.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("condition not met in time");
    }

    /** A host app's listener: records each event, and keeps the prepared ad. */
    static final class Events implements IAirPushAdListener {
        /**
         * Events are kept in arrival order, so tests compare seen as a string such as [loaded,
         * opened, closed].
         */
        final java.util.List<String> seen = new java.util.ArrayList<>();
        IAirPushPreparedAd prepared;

        public void onLoaded(IAirPushPreparedAd ad) { prepared = ad; seen.add("loaded"); }
        public void onFailed(String message) { seen.add("failed: " + message); }
        public void onOpened() { seen.add("opened"); }
        public void onClosed() { seen.add("closed"); }
    }

    /** The first view of the type in the tree. */
    static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // Searches depth-first, visiting children in order. For a view that is not a ViewGroup the
        // loop never runs.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static boolean received(String part) {
        // requests is a synchronized list that the server thread adds to. Iterating it needs the
        // list's own lock held by hand.
        synchronized (server.requests) {
            for (String request : server.requests) {
                if (request.contains(part)) {
                    return true;
                }
            }
        }
        return false;
    }
}
