package com.tormeren;

/**
 * Settings a factory hands to each controller it makes.
 */
public final class AdSettings {
}
