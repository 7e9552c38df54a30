/*
 * Builds the request behind BannerAdProvider: the endpoint follows AirPush test mode, and the
 * parameters mark an in-app banner.
 */
package com.tormeren;

import android.content.Context;
import android.support.annotation.NonNull;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

final class InAppAdRequest extends AdRequest {
    final BannerAdProvider provider;

    InAppAdRequest(BannerAdProvider provider, Context context, String apiKey, String appId) {
        super(context, apiKey, appId);
        this.provider = provider;
    }

    @Override
    @NonNull
    public final URL getUrl() throws MalformedURLException {
        if(AirPush.isTestModeEnabled()){
            return new URL("https://api.ads.example/inappads/testinappadcall.php");
        }else {
            return new URL("https://api.ads.example/inappads/inappadcall.php");
        }
    }

    @Override
    protected final void addParams(HashMap<String, String> params) {
        params.put("banner_type", "inappad");
        // Size goes out only for a sized provider: 320 by 50 adds cWidth "320" and cHeight "50",
        // while the default 0 by 0 adds neither.
        if (provider.width > 299 && provider.height > 49) {
            params.put("cWidth", "" + provider.width);
            params.put("cHeight", "" + provider.height);
        }
    }
}
