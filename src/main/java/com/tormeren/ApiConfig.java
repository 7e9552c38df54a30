/*
 * Holds the constant base URL of the ad API.
 */
package com.tormeren;

public final class ApiConfig {
    public static final String BASE_URL = "https://api.pushads.example";
}
