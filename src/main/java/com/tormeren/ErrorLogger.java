/*
 * Writes messages and throwables to the Android log at error level under one shared tag.
 */
package com.tormeren;

import android.util.Log;

final class ErrorLogger {
    static void log(String message) {
        Log.e("AP-SDK-X", message);
    }

    static void log(Throwable error) {
        Log.e("AP-SDK-X", String.valueOf(error.getMessage()), error);
    }
}
