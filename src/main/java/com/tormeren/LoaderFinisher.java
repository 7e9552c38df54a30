package com.tormeren;

final class LoaderFinisher {
    /**
     * Stops a web creative that reported an error.
     */
    static void finish(MraidWebView view) {
        view.stopLoading();
        view.failed = true;
    }
}
