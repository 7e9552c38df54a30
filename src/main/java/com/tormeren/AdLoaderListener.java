/*
 * Callbacks through which an ad load reports its creative, a load result, or an error.
 */
package com.tormeren;

public interface AdLoaderListener {
    void onAdLoaded(AdCreative creative);

    void onLoadResult(AdLoadResult result);

    void onError(Exception e);
}
