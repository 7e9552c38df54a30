package com.tormeren;

/**
 * A creative failed for a passing reason; its loader asks again later.
 */
public final class RetryableAdException extends AdException {
    RetryableAdException(String message) {
        super(message);
    }
}
