/*
 * Makes an "ap_sdk" folder under the cache directory and keeps its absolute path for file writes
 * such as downloaded VAST videos.
 */
package com.tormeren;

import android.content.Context;

import java.io.File;

final class StorageInitializer {
    static String directory;

    static void init(Context context) {
        File folder = new File(context.getCacheDir(), "ap_sdk");
        folder.mkdirs();
        directory = folder.getAbsolutePath();
    }
}
