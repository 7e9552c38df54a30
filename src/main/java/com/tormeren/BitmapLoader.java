/*
 * Downloads an image over HTTP and decodes it; meant for a worker thread.
 */
package com.tormeren;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.Nullable;
import android.support.annotation.WorkerThread;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class BitmapLoader {

    /**
     * Downloads and decodes an image; null when either fails.
     */
    @Nullable
    @WorkerThread
    public Bitmap loadBitmap(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                // Ten-second limits on connecting and on each read, so a stalled server ends in an
                // exception and a null result instead of a blocked thread.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                InputStream in = connection.getInputStream();
                // decodeStream returns null for undecodable data, which the caller sees the same
                // as a failed download.
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                return bitmap;
            } finally {
                // Runs after both a return and an exception, so the connection is always released.
                connection.disconnect();
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
            return null;
        }
    }
}
