/*
 * Builds a new map of identifying request parameters: the caller's key and app id, the host
 * package name, the device's ANDROID_ID and the OS release string.
 */
package com.tormeren;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.util.HashMap;

/**
 * Parameters every request to the ad servers carries.
 */
public final class ParamsBuilder {

    public static HashMap<String, String> build(Context context, String apiKey, String appId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("apikey", apiKey);
        params.put("appid", appId);
        params.put("packagename", context.getPackageName());
        // A null id is stored as given, since HashMap accepts null values.
        params.put("androidid", Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        params.put("osversion", Build.VERSION.RELEASE);
        return params;
    }
}
