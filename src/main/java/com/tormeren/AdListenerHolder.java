package com.tormeren;

/**
 * Passes what a web creative's page reports to the AdListener of its view.
 */
final class AdListenerHolder {
    AdListener listener;

    void onShown() {
        listener.onShown();
    }

    void onClick(ClickEvent event) {
        listener.onError(new AdClickInfo(event.url));
    }

    void onNoFill() {
        listener.onClosed();
    }

    void onError(ErrorEvent event) {
        ErrorLogger.log(event.message);
        listener.onClosed();
    }

    void onClose() {
        listener.onClosed();
    }
}
