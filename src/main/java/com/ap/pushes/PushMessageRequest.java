/*
 * Describes the push-message request made by PushAdManager. It uses a fixed endpoint under the API
 * base URL, with parameters that ask for a message and report whether the host app ships the
 * notification layout.
 */
package com.ap.pushes;

import android.content.Context;
import android.support.annotation.NonNull;

import com.tormeren.ApiConfig;
import com.tormeren.AdRequest;
import com.tormeren.IntegrityChecker;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

final class PushMessageRequest extends AdRequest {

    /**
     * Kept for its context, which the layout check in addParams needs.
     */
    final PushAdManager provider;

    PushMessageRequest(PushAdManager provider, Context context, String api_key, String app_id) {
        super(context, api_key, app_id);
        this.provider = provider;
    }

    @NonNull
    @Override
    public final URL getUrl() throws MalformedURLException {
        return new URL(ApiConfig.BASE_URL + "/v2/api.php");
    }

    @Override
    protected final void addParams(HashMap<String, String> params) {
        params.put("model", "message");
        params.put("action", "getmessage");
        IntegrityChecker checker = new IntegrityChecker(provider.context);
        // Sent as the text 1 or 0, taken from the same host app whose R ids the delivery listener
        // reads.
        params.put("isXMLFound", checker.hasNotificationLayout() ? "1" : "0");
    }
}
