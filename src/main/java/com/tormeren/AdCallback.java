package com.tormeren;

/**
 * What a shown creative reports: it is done, it failed, or the user left it (a click or a skip).
 */
public interface AdCallback {
    void onReady();

    void onFailure(Exception e);

    void onCancel();
}
