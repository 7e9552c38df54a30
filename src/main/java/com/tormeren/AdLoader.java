/*
 * Loads widget ads. Its adapter extends AdRequest with the key and id read from AirPush, points at
 * a fixed widget endpoint and adds banner_type=widget to the parameters. Its class list sets the
 * order in which parsers are tried.
 */
package com.tormeren;

import android.content.Context;
import android.support.annotation.NonNull;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

/**
 * The widget's loader: every creative class that a tap on the widget can open.
 */
final class AdLoader extends AbstractAdManager {

    AdLoader(Context context) {
        super(context);
    }

    @Override
    protected final AdAdapter createAdapter() {
        // The key and id are read here, on load's calling thread, each time a load starts.
        return new AdRequest(context, AirPush.getApiKey(), AirPush.getAppId()) {
            @NonNull
            @Override
            public URL getUrl() throws MalformedURLException {
                return new URL("https://api.ads.example/widget/widgetadcall.php");
            }

            @Override
            protected void addParams(HashMap<String, String> params) {
                params.put("banner_type", "widget");
            }
        };
    }

    @Override
    protected final Class<? extends AdCreative>[] getSupportedClasses() {
        // Returns a new array on each call; fetch walks it in this order and keeps the first
        // parser that accepts the answer.
        return new Class[]{RichMediaCreative.class, VideoCreative.class, OverlayAd.class, AdData.class,
                VastVideoConfig.class, ImageCreative.class};
    }
}
