/*
 * Builds the ad request for Ap360Banner: the endpoint depends on AirPush test mode, and the
 * parameters mark a 360 banner and carry the loader's placement id.
 */
package com.tormeren;

import android.content.Context;
import android.support.annotation.NonNull;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

final class Ap360BannerRequest extends AdRequest {
    final MultiTypeAdLoader loader;

    Ap360BannerRequest(MultiTypeAdLoader loader, Context context, String apiKey, String appId) {
        super(context,apiKey,appId);
        this.loader = loader;
    }

    @Override
    @NonNull
    public final URL getUrl() throws MalformedURLException {
        // Test mode and live mode use different endpoints, and the flag is read again on each
        // call.
        if(AirPush.isTestModeEnabled()){
            return new URL("https://api.ads.example/inappads/testinappadcall.php");
        }else {
            return new URL("https://api.ads.example/inappads/inappadcall.php");
        }
    }

    @Override
    protected final void addParams(HashMap<String, String> params) {
        params.put("banner_type", "360");
        // Sent as a decimal string. For example, placement 5 becomes "5".
        params.put("placement_id", loader.placementId + "");
    }
}
