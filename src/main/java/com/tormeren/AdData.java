/*
 * Holds a web creative's size, API URL, tracking URLs, render config and sources. AdDataParser
 * builds the instance, then calls read to fill these fields from the server's JSON. getParser is
 * final, so every subclass is parsed by AdDataParser. Tracking URLs are turned into fresh GET
 * StatsEvent arrays whenever they are asked for.
 */
package com.tormeren;

import android.support.annotation.NonNull;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A web creative (type 8), and the fields every in-app creative type shares.
 */
public class AdData extends AdCreative {
    int width;
    int height;
    /**
     * read never sets this, so it stays inline unless setPlacementType changes it.
     */
    String placementType = "inline";
    String apiUrl;
    List<String> impressionUrls = new ArrayList<>();
    List<String> clickUrls = new ArrayList<>();
    final AdConfig config = new AdConfig();
    final AdInfo info = new AdInfo();

    @Override
    public int getAdTypeId() {
        return 8;
    }

    @Override
    public final Class<? extends AdParser> getParser() {
        return AdDataParser.class;
    }

    void read(@NonNull JSONObject json) {
        // Missing numbers read as 0 and missing strings as null.
        width = json.optInt("width");
        height = json.optInt("height");
        apiUrl = json.optString("api", null);
        impressionUrls = strings(json.optJSONArray("impressions"));
        clickUrls = strings(json.optJSONArray("clicks"));
        config.urlMode = json.optInt("urlmode");
        config.renderType = json.optInt("render");
        info.url = json.optString("url", null);
        info.content = json.optString("content", null);
        info.imageUrl = json.optString("image", null);
        info.clickUrl = json.optString("click", null);
        info.altText = json.optString("alt", null);
    }

    /**
     * A missing array gives an empty list. Entries pass through optString, so ["a", 1] becomes "a"
     * and "1".
     */
    static List<String> strings(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    /**
     * Makes a new array of new events on each call, with one GET event per URL in list order.
     */
    static StatsEvent[] events(List<String> urls) {
        StatsEvent[] events = new StatsEvent[urls.size()];
        for (int i = 0; i < events.length; i++) {
            events[i] = StatsEvent.createGet(urls.get(i));
        }
        return events;
    }

    int getWidth() {
        return width;
    }

    int getHeight() {
        return height;
    }

    void setPlacementType(String placementType) {
        this.placementType = placementType;
    }

    String getApiUrl() {
        return apiUrl;
    }

    StatsEvent[] getImpressionEvents() {
        return events(impressionUrls);
    }

    StatsEvent[] getClickEvents() {
        return events(clickUrls);
    }
}
