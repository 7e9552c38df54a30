package com.tormeren;

import android.content.Context;
import android.content.pm.PackageManager;

import org.json.JSONException;
import org.json.JSONObject;

public final class ScreenUtils {

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * What the device can do with an ad's action.
     */
    public static JSONObject getSupportsInfo(Context context) {
        JSONObject supports = new JSONObject();
        try {
            supports.put("tel", context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY));
        } catch (JSONException ignored) {
        }
        return supports;
    }
}
