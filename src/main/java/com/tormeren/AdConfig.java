package com.tormeren;

import java.io.Serializable;

/**
 * How a web creative is rendered: urlMode 1 loads its url; renderType 0 loads its content as a
 * URL, 1 as HTML.
 */
final class AdConfig implements Serializable {
    int urlMode;
    int renderType;
}
