/*
 * Builds the tracking POST for a push ad event. It starts with device support info and the common
 * SDK parameters. It then adds the log model, the tracking action, the event name and the ad's
 * campaign and creative ids, and form-encodes everything into one body. The event is returned, not
 * sent. Callers either send it through StatsManager or store it in the click intent.
 */
package com.ap.pushes;

import android.content.Context;
import android.support.annotation.NonNull;

import com.tormeren.AirPush;
import com.tormeren.ParamsBuilder;
import com.tormeren.ScreenUtils;
import com.tormeren.StatsEvent;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public final class StatisticsTracker {

    private final String modelKey = "model";
    private final String actionKey = "action";
    private final String eventKey = "event";
    private final String campIdKey = "campId";
    private final String creativeIdKey = "creativeId";

    private final String trayClickedEvent = "TrayClicked";
    private final String trayDeliveredEvent = "trayDelivered";

    private final String logModel = "log";
    private final String setTextTrackingAction = "settexttracking";

    private PushNotification ad;

    public StatisticsTracker(@NonNull PushNotification ad) {
        this.ad = ad;
    }

    final StatsEvent sendEvent(@NonNull Context context, @NonNull String event) {
        HashMap<String, String> params = new HashMap<>();
        params.put("supports", ScreenUtils.getSupportsInfo(context).toString());
        try {
            // If the common parameters fail to build, the event still goes out with the support
            // info and the tracking fields.
            params.putAll(ParamsBuilder.build(context, AirPush.getApiKey(), AirPush.getAppId()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        //noinspection HardCodedStringLiteral
        params.put(modelKey, logModel);
        // These tracking entries are put after the common parameters, so they replace any
        // same-named values from ParamsBuilder.
        params.put(actionKey, setTextTrackingAction);
        params.put(this.eventKey, event);
        params.put(this.campIdKey, ad.getCampaignId());
        params.put(this.creativeIdKey, ad.getCreativeId());

        StringBuilder postBuilder = new StringBuilder();

        // HashMap order is unspecified, so the order of the pairs in the body can vary.
        for (Map.Entry<String, String> param : params.entrySet()) {
            try {
                // An ampersand goes before every pair but the first, for example
                // event=trayDelivered&action=settexttracking.
                if (postBuilder.length() != 0) postBuilder.append('&');

                postBuilder.append(URLEncoder.encode(param.getKey(), "UTF-8"));
                postBuilder.append('=');
                // String.valueOf turns a null value, such as a missing campaign id, into the text
                // null instead of throwing.
                postBuilder.append(URLEncoder.encode(String.valueOf(param.getValue()), "UTF-8"));
            } catch (Exception ignored) {}
        }

        // URL-encoded text is pure ASCII, so getBytes gives the same bytes under any common
        // default charset.
        return StatsEvent.createPostWithBody("https://api.pushads.example/v2/api.php", postBuilder.toString().getBytes());
    }
}
