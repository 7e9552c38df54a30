/*
 * Two helpers: one checks current connectivity, the other keeps the WebView user agent in a static
 * field.
 */
package com.tormeren;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebSettings;

final class NetworkUtils {
    private static String userAgent;

    static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The WebView's user agent, read once and kept.
     */
    static synchronized String getUserAgent(Context context) {
        // The class lock lets only one caller fill the cache; the value then lasts for the
        // process.
        if (userAgent == null) {
            userAgent = WebSettings.getDefaultUserAgent(context);
        }
        return userAgent;
    }
}
