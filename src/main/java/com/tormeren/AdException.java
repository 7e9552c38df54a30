/*
 * Checked exception for a failed ad load or show, with or without a message.
 */
package com.tormeren;

public class AdException extends Exception {
    public AdException() {
    }

    public AdException(String message) {
        super(message);
    }
}
