/*
 * getParams fills a new map from ParamsBuilder with the context, API key and app ID, then hands it
 * to the subclass's addParams. Because getParams is final, every request keeps that order.
 */
package com.tormeren;

import android.content.Context;

import java.util.HashMap;

/**
 * Request of one ad: the common parameters, then the ones the subclass adds.
 */
public abstract class AdRequest implements AdAdapter {
    protected final Context context;
    private final String apiKey;
    private final String appId;

    protected AdRequest(Context context, String apiKey, String appId) {
        this.context = context;
        this.apiKey = apiKey;
        this.appId = appId;
    }

    @Override
    public final HashMap<String, String> getParams() {
        HashMap<String, String> params = ParamsBuilder.build(context, apiKey, appId);
        // Called second, so a subclass key that matches a common one replaces its value.
        addParams(params);
        return params;
    }

    protected abstract void addParams(HashMap<String, String> params);
}
