/*
 * Events a video ad reports to its host: completion, URL loads, added views, resizes, clicks,
 * dismissal, tracking, impressions and stopping.
 */
package com.tormeren;

import android.view.View;

interface VideoAdCallback {
    void onComplete();

    void onLoadUrl(String url);

    void onViewAdded(View view);

    void onLayoutChanged(ResizeParams params);

    void onClick(AdClickInfo info);

    void onDismiss();

    void onTrack(String name);

    void onImpression();

    void onStop();
}
