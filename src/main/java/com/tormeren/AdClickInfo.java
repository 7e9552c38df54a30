package com.tormeren;

import java.io.Serializable;

/**
 * Where a tap on an ad leads: a web or store page, or a "tel:" number for the dialer.
 */
public final class AdClickInfo implements Serializable {
    final String url;

    public AdClickInfo(String url) {
        this.url = url;
    }
}
