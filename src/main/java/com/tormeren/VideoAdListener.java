/*
 * Receives interstitial ad view events for an InterstitialController and acts on the controller's
 * context, view, ad data and callback. It resizes the context and loads URLs in the view's web
 * view. It moves a focused VideoView out of an added FrameLayout into the context and plays it. It
 * also opens clicks and posts tracking events built from the ad's API URL template. The videoView
 * field holds the moved player from onViewAdded until onStop.
 */
package com.tormeren;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.VideoView;

final class VideoAdListener implements VideoAdCallback {
    private VideoView videoView;
    final InterstitialController outer;

    VideoAdListener(InterstitialController outer) {
        this.outer = outer;
    }

    @Override
    public final void onComplete() {
        // Reached both from the view and from the moved video's completion listener.
        outer.callback.onReady();
    }

    @Override
    public final void onLoadUrl(final String url) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        outer.context.setLayoutParams(params);
        // The context is resized to full size even when the URL is null or empty and nothing
        // loads.
        if (url != null && !url.isEmpty()) {
            outer.view.webView.loadUrl(url);
        }
    }

    @Override
    public final void onViewAdded(final View view) {
        // Only a FrameLayout whose focused child is a VideoView is handled; any other view is left
        // alone.
        if (!(view instanceof FrameLayout)) {
            return;
        }
        FrameLayout parent = (FrameLayout) view;
        if (!(parent.getFocusedChild() instanceof VideoView)) {
            return;
        }

        videoView = (VideoView) parent.getFocusedChild();
        // A view with a parent cannot be added to another, so addView would throw
        // IllegalStateException without this removal.
        parent.removeView(videoView);
        outer.context.addView(videoView);
        videoView.setOnCompletionListener(player -> onComplete());
        // Returning true marks the error handled, so VideoView shows no error dialog and the
        // completion listener is not called.
        videoView.setOnErrorListener((player, what, extra) -> true);
        videoView.start();
    }

    @Override
    public final void onLayoutChanged(final ResizeParams resizeParams) {
        // Width and height are used exactly as the resize params give them, with no scaling.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(resizeParams.width,
                resizeParams.height);
        outer.context.setLayoutParams(params);
    }

    @Override
    public final void onClick(final AdClickInfo info) {
        ClickHandler.handle(outer.context.getContext(), info);
        // A click opens through ClickHandler and then ends the ad through onCancel.
        outer.callback.onCancel();
    }

    @Override
    public final void onDismiss() {
        outer.callback.onReady();
    }

    @Override
    public final void onTrack(final String name) {
        StatsEvent event = null;
        final String url = outer.adData.getApiUrl();
        // Sent only if the API URL has the %event% token. For example, a template ending in
        // ?e=%event% with name start becomes ?e=start.
        if (url != null && !url.isEmpty() && url.contains("%event%")) {
            event = StatsEvent.createPost(url.replace("%event%", name));
        }
        if (event != null) {
            StatsManager.getInstance().send(event);
        }
    }

    @Override
    public final void onImpression() {
        StatsEvent event = null;
        final String url = outer.adData.getApiUrl();
        if (url != null && !url.isEmpty() && url.contains("%event%")) {
            // Impressions fill the same template with the fixed value 90.
            event = StatsEvent.createPost(url.replace("%event%", "90"));
        }
        StatsManager.getInstance().send(event);
    }

    @Override
    public final void onStop() {
        // Nothing happens if no video was moved. Otherwise the player is removed from the context
        // and playback stops.
        if (videoView != null) {
            outer.context.removeView(videoView);
            videoView.stopPlayback();
        }
    }
}
