/*
 * Static helpers for resource lookups, pixel sizes, view setup and image decoding. createMessenger
 * also carries ad events back to a listener on the main thread.
 */
package com.tormeren;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.util.Base64;
import android.util.TypedValue;
import android.view.View;

public final class DisplayUtils {

    /**
     * The host app's "ap_notification" layout, or 0 when it has none.
     */
    public static int getBannerLayoutId(Context context) {
        return context.getResources().getIdentifier("ap_notification", "layout", context.getPackageName());
    }

    /**
     * Pixels in one of the given TypedValue unit (1 is dp).
     */
    static float getScale(Context context, int unit) {
        // For example, 1 dp at density 2.0 gives 2.0.
        return TypedValue.applyDimension(unit, 1, context.getResources().getDisplayMetrics());
    }

    static float dpToPx(Context context, float dp) {
        // For example, 24 dp at density 2.0 gives 48.0. AdWidget and ExpandableAdController cast
        // the result to int, which drops any fraction.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    static int generateViewId() {
        return View.generateViewId();
    }

    static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    static Bitmap decodeBase64Bitmap(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        // Base64.decode throws IllegalArgumentException on bad input, and decodeByteArray returns
        // null for bytes that are not an image.
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * A Messenger whose messages (arg1: 3 opened, 1 closed, 2 failed, 0 left) reach the listener
     * on the main thread.
     */
    static Messenger createMessenger(final IAirPushAdListener listener) {
        // Uses the main looper, so the listener runs on the UI thread whichever thread sends the
        // message.
        return new Messenger(new Handler(Looper.getMainLooper(), message -> {
            // With a null listener, the message is still consumed.
            if (listener != null) {
                if (message.arg1 == 3) {
                    listener.onOpened();
                } else if (message.arg1 == 2) {
                    listener.onFailed("Ad failed to show");
                } else {
                    listener.onClosed();
                }
            }
            // Returning true marks the message as handled.
            return true;
        }));
    }
}
