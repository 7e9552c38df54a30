/*
 * Ad request for overlay ads that targets a fixed HTTPS endpoint and adds banner type and
 * placement type parameters. The context, API key and app id go to the AdRequest base.
 */
package com.tormeren;

import android.content.Context;
import android.support.annotation.NonNull;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

final class OverlayAdRequest extends AdRequest {
    final AdWallLoader outer;

    OverlayAdRequest(final AdWallLoader outer, final Context context, final String apiKey,
                     final String appId) {
        super(context, apiKey, appId);
        this.outer = outer;
    }

    @NonNull
    @Override
    public final URL getUrl() throws MalformedURLException {
        return new URL("https://api.adserver.example/overlayads/overlayadcall.php");
    }

    @Override
    protected final void addParams(final HashMap<String, String> params) {
        // Every request asks for rich media at full-page placement. put replaces any earlier value
        // under these keys.
        params.put("banner_type", "rich_media");
        params.put("placement_type", "fullpage");
    }
}
