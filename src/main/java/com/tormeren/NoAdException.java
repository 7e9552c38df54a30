package com.tormeren;

/**
 * No parser of the loader accepted the server's answer.
 */
public final class NoAdException extends AdException {
    NoAdException() {
        super("No ad");
    }
}
