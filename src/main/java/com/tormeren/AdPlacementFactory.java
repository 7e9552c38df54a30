/*
 * Builds a request for a full-page video ad: the inherited getParams supplies the common
 * parameters, and this class adds the banner and placement types and fixes the endpoint.
 */
package com.tormeren;

import android.content.Context;
import android.support.annotation.NonNull;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

final class AdPlacementFactory extends AdRequest {
    final InterstitialAdFactory factory;

    AdPlacementFactory(InterstitialAdFactory factory, Context context, String apiKey, String appId) {
        super(context, apiKey, appId);
        this.factory = factory;
    }

    @NonNull
    @Override
    public final URL getUrl() throws MalformedURLException {
        // A constant well-formed literal, so the declared MalformedURLException cannot come from
        // this line.
        return new URL("https://api.ads.example/videoads/videoadcall.php");
    }

    /**
     * Runs after the common parameters are in the map, so these keys overwrite any common entry
     * with the same name.
     */
    @Override
    protected final void addParams(HashMap<String, String> params) {
        params.put("banner_type", "video");
        params.put("placement_type", "fullpage");
    }
}
