package com.tormeren;

/**
 * A rich-media page (type 6) shown full screen.
 */
public final class RichMediaCreative extends AdData {
    @Override
    public int getAdTypeId() {
        return 6;
    }

    String getContentUrl() {
        return info.url;
    }
}
