package com.ap.pushes;

/**
 * Banner-style push: a banner image and one line of text in the host's notification layout.
 */
public final class PushAdTypeTwelve extends PushNotification {
    @Override
    public int getAdTypeId() {
        return 12;
    }

    @Override
    public Class<? extends StyledPushParser> getParser() {
        return StyledPushParser.class;
    }
}
