package com.tormeren;

/**
 * What an AdWidget reports to its controller.
 */
interface NativeAdCallback {
    void onImpression();

    void onAction(StatsEvent event);

    void onClick(AdClickInfo event);

    void onViewReady();

    void onClose();

    void onDismiss();
}
