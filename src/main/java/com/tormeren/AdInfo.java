package com.tormeren;

import java.io.Serializable;

/**
 * The sources of a web creative: a URL, content, or an image with its click URL.
 */
final class AdInfo implements Serializable {
    String url;
    String content;
    String imageUrl;
    String clickUrl;
    String altText;
}
