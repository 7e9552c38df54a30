package com.ap.pushes;

/**
 * Text-style push: title, text and an optional image in the host's notification layout.
 */
public final class PushAdTypeEleven extends PushNotification {
    @Override
    public int getAdTypeId() {
        return 11;
    }

    @Override
    public Class<? extends StandardAdParser> getParser() {
        return StandardAdParser.class;
    }
}
