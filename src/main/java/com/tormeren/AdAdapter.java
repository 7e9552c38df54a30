/*
 * Gives an ad request's URL and the form parameters that AbstractAdManager.post encodes and sends.
 */
package com.tormeren;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public interface AdAdapter {
    URL getUrl() throws MalformedURLException;

    HashMap<String, String> getParams();
}
