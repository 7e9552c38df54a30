/*
 * Unchecked error. The no-argument form reports that the SDK was not initialized.
 */
package com.tormeren;

public final class SdkException extends RuntimeException {
    SdkException() {
        super("AirPush is not initialized");
    }

    SdkException(String message) {
        super(message);
    }
}
