/*
 * Combines what the page asks of its host, such as closing, resizing, opening a URL or changing
 * visibility, with progress signals from the page and player.
 */
package com.tormeren;

import android.view.View;

/**
 * What an InterstitialAdView's page and player report.
 */
interface AdViewListener {
    void notifyClosed();

    void attachView(View view);

    void resize(ResizeParams params);

    void onClick(AdClickInfo info);

    void loadUrl(String url);

    void setVisible(boolean visible);

    void onShown();

    void onEvent(String name);

    void onFinish();

    void onReady();
}
