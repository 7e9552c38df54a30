/*
 * Holds one error message as an immutable value.
 */
package com.tormeren;

final class ErrorEvent {
    final String message;

    ErrorEvent(String message) {
        this.message = message;
    }
}
