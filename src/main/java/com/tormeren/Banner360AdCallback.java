package com.tormeren;

/**
 * Tells Ap360Banner's listener that the shown creative ended (done, or left by the user) or failed.
 */
final class Banner360AdCallback implements AdCallback {
    final Ap360Banner banner;

    Banner360AdCallback(Ap360Banner banner) {
        this.banner = banner;
    }

    @Override
    public final void onReady() {
        onCancel();
    }

    @Override
    public final void onFailure(Exception e) {
        if (banner.eventsListener != null) {
            banner.eventsListener.onFailed(e.getMessage());
        }
    }

    @Override
    public final void onCancel() {
        if (banner.eventsListener != null) {
            banner.eventsListener.onClosed();
        }
    }
}
