/*
 * Reads the display size, either from resources or from a WindowManager's default display. Derives
 * an orientation from that size and lists a device capability as JSON.
 */
package com.tormeren;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.view.WindowManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class ScreenUtils {

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    static int getHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    static int getScreenWidth(WindowManager windowManager) {
        Point size = new Point();
        // getSize fills the Point in place with the display's width and height in pixels.
        windowManager.getDefaultDisplay().getSize(size);
        return size.x;
    }

    /**
     * The orientation the screen has now, to keep it while an ad shows.
     */
    static int getOrientation(WindowManager windowManager) {
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        // Example: a size of 1920 by 1080 gives landscape. Equal width and height give portrait,
        // because the test is strictly greater.
        return size.x > size.y ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
    }

    /**
     * What the device can do with an ad's action.
     */
    public static JSONObject getSupportsInfo(Context context) {
        JSONObject supports = new JSONObject();
        try {
            // The key is a constant, so the catch only satisfies the checked exception. The result
            // is either {"tel":true} or {"tel":false}.
            supports.put("tel", context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY));
        } catch (JSONException ignored) {
        }
        return supports;
    }
}
