/*
 * Plays a VAST video ad inside the base ad view and keeps its controls and tracking in step with
 * the player. The constructor derives quartile marks from the configured duration. It then builds
 * a full-size player and a play/pause button, attaches the error, touch, completion and click
 * listeners, and starts playback. Each call to updateProgress reads the player position to refresh
 * the skip countdown and remaining-time text, and fires each quartile event once. The listener
 * classes read the package-private videoView and eventsListener fields, so setVastEventsListener
 * must run before player callbacks arrive.
 */
package com.tormeren;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import java.io.File;

/**
 * Video View for VAST Video Ads.
 */
public final class VastVideoView extends VastBaseView {

    /**
     * Its generated id anchors the progress text, which getProgressTextViewParams places to the
     * right of it.
     */
    private View playPauseButton;
    /**
     * Package-private so VideoTouchListener can tell whether a touch came from the player and
     * stopPlaybackQuietly can reach it.
     */
    VideoPlayerView videoView;

    /**
     * Tracking marks in milliseconds, each replaced by Long.MAX_VALUE once its event has fired.
     */
    private long firstQuartileMs;
    private long midpointMs;
    private long thirdQuartileMs;
    private boolean skippable;
    private long skipOffsetMs;
    /**
     * Null until setVastEventsListener runs; the listener classes dereference it without a null
     * check.
     */
    VastEventsListener eventsListener;

    public VastVideoView(final Context context, final VastVideoConfig config) {
        super(context, config);
        // Multiplying before dividing keeps the integer result exact; for a duration of 30000 the
        // marks are 7500, 15000 and 22500, and for 10 they are 2, 5 and 7.
        durationMs = config.getDuration();
        firstQuartileMs = durationMs * 25L / 100L;
        midpointMs = durationMs * 50L / 100L;
        thirdQuartileMs = durationMs * 75L / 100L;
        skippable = config.isSkipable();
        skipOffsetMs = config.getSkipableOffset();

        VideoPlayerView videoView = new VideoPlayerView(getContext());
        videoView.setZOrderOnTop(true);
        videoView.setZOrderMediaOverlay(true);
        videoView.setKeepScreenOn(true);
        // A generated id lets RelativeLayout rules in this view refer to the player.
        videoView.setId(DisplayUtils.generateViewId());
        // The player fills the parent, centred, with no margins or padding.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        layoutParams.setMargins(0, 0, 0, 0);
        videoView.setPadding(0, 0, 0, 0);
        videoView.setLayoutParams(layoutParams);
        this.videoView = videoView;
        addView(videoView);

        // Delivery type 0 plays the downloaded copy as a file: URI, and any other value streams
        // the web URL.
        if (config.getVideoParams().deliveryType == 0) {
            videoView.setVideoURI(Uri.fromFile(new File(config.getDownloadedVideoLocalUri())));
        } else {
            videoView.setVideoURI(Uri.parse(config.getVideoWebUrl()));
        }

        // The error listener reports the failure and returns true, so the player treats every
        // error as handled and does not call the completion listener.
        videoView.setOnErrorListener(new VideoErrorListener(this));

        // Taps on the player become ad clicks only when the config has a click-through URL.
        videoView.setOnTouchListener(new VideoTouchListener(this, config));

        videoView.setOnCompletionListener(new VideoCompletionListener(this));

        ImageButton playPauseButton = new ImageButton(getContext());
        playPauseButton.setId(DisplayUtils.generateViewId());
        // A square of buttonSize pinned bottom-left, with margins scaled by density; at density
        // 2.0 that is 10 px on the left and 2 px at the bottom.
        RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        buttonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        buttonParams.leftMargin = (int) (5.0f * density);
        buttonParams.bottomMargin = (int) (1.0f * density);
        playPauseButton.setPadding(0, 0, 0, 0);
        playPauseButton.setLayoutParams(buttonParams);
        DisplayUtils.setBackground(playPauseButton, new BitmapDrawable(DisplayUtils.decodeBase64Bitmap("iVBORw0KGgoAAAANSUhEUgAAAGAAAABgCAYAAADimHc4AAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAABi5JREFUeNrsXU1sE0cUXjfkEPsAGLkHoqYOaS621FxqS00jYRU4lFxIquZYeqpUzBXaXlqrQGkDBaTGSBiJQEsLgopwSZsqpfKJSnEP+OC9mNQuUnKxZPDBzoFL50VjabvZf6/nb+eTRisFLG++b9773kx23yiKhESQEWL1xkZGDsTQJY7GKL6G8TVi89E2GnU0Ovhag+uzZ/80pAD2hKfRSKKRcEC0W4AwKhoVNNZYESTECOkZPLtJAqKjSFuMECXiYZZPo5FiJABLaCwjISpCC4CIh5k+h0aMUeuBSLiHhCgKJQCe8VmGiTcSIk8iIkJ9Jj6GiU9yWiVWsBAN7gRA5EOq+UCQcv0+EuEeFwLgWX+aQlVDomqa9zsaQj6Tn8IpJ6KIiTZOSSXmBBAs5RBLSSGfyM/ixVSQUEQi5KkKgIiP4JSTUoKJEk5JbeICYPJzApqtF3POeRXhlR6+OCvJ30Ycc0EuAgKa8/viCQMeq51pyffOSNi9e2+o1Xpe6ZsAuM7/WHJtiiQSoY5E2PQ9BeEV7gWBF1l+LtZOOV0xuzHh05J8R4hgrvxLQTjvvyO5dYw9Tv0g5IB8SD1XJaeecMIuFTlJQVnJY09rJe8egP+SlZQ8eq+KMIeeI0DO/j5HwYDF7M/I1a4/VREy5AYy5LrbCJiT3PmGOVcRoHluhwgK169NRqPRgXK5/ELgKFBRFDScRgDRvZ5wODx4IvvJW7+t/Hp0ZvbYfkFFmHYUAbjuJ7rfM/v+bHzfvmhkaGhocGpq6rVMJhNrtVqdWq3WEUiAYRQFRRQFHbsISNO+0/HxN2Jfnz938PKVS6mxsTGRtj/STlIQM5XP5OTbr/985/Z7Z8+dmUAeMSiAABlLATTP5DOFI0cOjz9Y+uXoZ59/muBcgDjm2DQC0qzeOfjDzMyxBBj18eMfxjkWIW0lAPPbDtHo3jBUTCgiDh869G6MQwGSVgJwE+LDw8N7wKhv//TjQc6MOmEoAM5N3FUcUDGBUUPFxIlRR7Q+oI0AnvPqdsXUNWoOhIgbCTDKe43XNWoQgnGjHhUuAvRCdLc2GDVqwwgIK4IBKqauUTMmRFjoCOBga8MwAoR/5KS7tcGAUUfM1gGBQNeoWdjaCKQALG1tBFYA/dYGLaMOvAB6o4Y/j5I0aimADhMTb+4Hoz55MjtO4vt2Scr/j62trZcrK79XFxbyVSkAYSwtPVQL165Xm83mS1LfqRWgrQT08fPHj//6d+H7vLq+vt4m9JVtIwHqSsCeA61WnzYWbyyqjx79SbphU91IgE5QiG82n3cuXrhYokD8Dq71ESD0C9dgsIs3bpZv3fqhTvlWDCOgJnplQ9pgLVAziwAhDfbMV2efMEK8eQTAqzQjIweEqYTAYL/8Ivc3wcrGcQWkfW1Jvw5QefeBjY2NF/mFq2WKBmsH1WohVuFVAKhs7t65qzJgsHaoWAmwhsZHPBrsN+e/VTm55TVTAbAPwAyK8/CbrK7+Ub303WWVMYO1NF/9a6tGe0FF1qOAwtaBXyjqf7DLJESYFIDi1kFf0o+hADgNlVgyYzDYQqHwZOnBw02FX5SM3po3245eZkEAhrYO/MCy0Q8NBYCeySgKQK0YLeIZ2zroFQ2zPtRWf5CBvpjE35Tn2GAVGy4VVwJAC3fcpoZIFDC8deDH7C+a/aNluxr8wnau33cITyEISHwXOas2+E76BYEAsmOKx20HRL7lBHbyWEpe8ugZttzZtiyDN7uh/ZaMAte476TLupuuidAxMS55dQTY8znl5D+6eTJuXtE8TiFhijbmyhEcN27FqWhDkd0T7XAFzf6q7wJgETalH9jm/VU3H3DdOxp6YSIRXpV+sAPQvPum2w/1cn4AdIdNSd63ATud814+2Mvj6VDj1iX32xx4XivJI0x6nPkKrSNMdELIQ3xoCoBFkMdY0RQAiyAPcqMpABZBHmVIUwBBUxI/h3kaRIM8zpaWABoh5IHONAXQCAGlqjzSnJYAuoiYZmgBB1XNMokZz4QAOo9I40Uc6aoJqhqY6Wv9zPFMC2AiBkRHog9rCajhVWysVElnUgATQSAqRvE1jK8RB0TD7O7gK7wQV2eFcAkJCS3+E2AAGeKcWte/qogAAAAASUVORK5CYII=")));
        this.playPauseButton = playPauseButton;
        addView(this.playPauseButton);
        this.playPauseButton.setOnClickListener(new PlayPauseListener(this));
        // The skip button comes from the base view and may be null, so it gets a listener only
        // when present.
        if (skipButton != null) {
            skipButton.setOnClickListener(new SkipClickListener(this));
        }
        // Playback starts at once, so construction is enough to begin the ad.
        initControls();
        resume();
    }

    // Stops playback, ignoring any failure from the player.
    static void stopPlaybackQuietly(VastVideoView view) {
        // Any exception from the player is swallowed, so callers can stop it in any state.
        try {
            view.videoView.stopPlayback();
        } catch (Exception ignored) {
        }
    }

    @Override
    public final void resume() {
        // The screen is held on only while playing, and pause releases it again.
        videoView.setKeepScreenOn(true);
        videoView.start();
        DisplayUtils.setBackground(playPauseButton, new BitmapDrawable(DisplayUtils.decodeBase64Bitmap("iVBORw0KGgoAAAANSUhEUgAAAGAAAABgCAYAAADimHc4AAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAABLRJREFUeNrsXT1M20AUdkLVIRmgQ1iQogSVhSwsycJAVEZmsrRdOzR7pZaFpa1EFxY6V2q7wMyEqMJAh2ROFqoSIcGSAWVIli691z6pVuqfs30+X+zvk04eIPx8333vvTvb7ywLALKMnKl/WLm8WhKXihhVvhb4WvT56ESMoRhTvl7T9ebm5wgC+BPeEKMmxroE0UFBwgzE6IvRNUWQnCGkN3l26wS5o5O0GLmEiKdZviNG3RAD9sQ4FUL0Uy2AIJ5mekuMkqGph5xwLITopEoAnvFtg4l3EuJIhyNyMRNfYuJrc1ol9lmI0dwJIMinULObknL9RIhwPBcC8Kx/lUBVo6NqOlDthgXF5FNVsyfGcgoXrUtULi8uProdj+/vjBOAQ84LMR6meOeA/rdNIUJOiNA3RgBBfpvr+qygJkRYFiL0Es0BgvgiVzl1K5vocZU00e4AJn9/jktMFVgRY0O44btww68wPyAf4Ze3U1jphEGFudDnAI75m+D+nxPC5oSFEOS3MpZwpZ0QpjpaCEh+nUtNwL06GgZZJ+QDkF+KEusyhDZzpTwJ0/ZCEfz6oshcqQtBHPeRdANsW8jmg7wE+WSnXXAaGLsyoUgmBCHuR1srhReA72TVwGP4qog5DO0AzP6YXfDAY/Y3LY33cLe3n5TevX+75fU9V1c/Rs+ePr/w+p4vXz9vra099vy737zeuzg//6brUZQScel2o9/LAS1MXmVoBQpBHLdK4E2pC2pBHIC9HvXYkRKAa9c6+FKOutO6wMkBDXAVGxoyAjTBU2xoegpgeyYfiAeV2TCUR/hJNgzNCoBtBw3bE14CrIOf2LHuKADHJtxwiR9Fex6wOwDJV2MydhKgCl60oQoHGOiAAnjRhgIcYKADUAFprITc1gGAZkAACAABAAgAAQAIAAEmoEMbJk4CDMGLNgydBJiCF22YwgEGOuAavGjDNRxgmgO4Dw4qIQ0VkL3n0Ow6YAB+YsfAayHWBz+xo+8lQBf8xI6uqwAcm5CMY0y+sz3nnPaCOuApNvzHbd7PIkB84cdRALZID1wpR8+p5aXbdvQp+FIOR04dBeCeySNwpgwjtz7UXjdkjsGbMrhy6dm2slxe/WjhfWEVs/+l2xf9bkkegb/I8OTQUwCOW9ieiLDt4HcGQT6qgkA07nxblo3H91Nqv2XhBb6goDMHfNdTUo+l8OEFQ3AqjaHsgQ9Bngs6sHDDRgYT5koK0o1bORTdWuie6IdDMfuvlAvAItwhH/jG/bMgHwjcO5p6YVKjaguvNM2iI8j/FPRDobqnU5dwIQK9arkC3v+AdjoPw3wwysO5R6iM/lY8UdZKoU/QoBMj6OQIdkFWnUB1/ocoR5goOUeMD3RoZjDmR94lUHKKEueELFVHJ2ESbmwC2KojiocbVnrPEptwnX+m6gcqPUmP1wmX7ISlFCbb/SCLLG05wCUv4DDPJAVgEXCcbZIC2ITAgc5JCmATgkpVHGmelAAzjqBeyqa0SKYF1amOGW+EADM5osGLuEoCVQ3N9G6cMd5oAVzEIHdQa0fV/Yuohh9wYk2UdCMFcBGEXFHla4GvRQmiaXZP+UovxA1NIRwAADt+CzAAlSd1faAJQAYAAAAASUVORK5CYII=")));
    }

    @Override
    public final void pause() {
        videoView.setKeepScreenOn(false);
        videoView.pause();
        DisplayUtils.setBackground(playPauseButton, new BitmapDrawable(DisplayUtils.decodeBase64Bitmap("iVBORw0KGgoAAAANSUhEUgAAAGAAAABgCAYAAADimHc4AAAAGXRFWHRTb2Z0d2FyZQBBZG9iZSBJbWFnZVJlYWR5ccllPAAABi5JREFUeNrsXU1sE0cUXjfkEPsAGLkHoqYOaS621FxqS00jYRU4lFxIquZYeqpUzBXaXlqrQGkDBaTGSBiJQEsLgopwSZsqpfKJSnEP+OC9mNQuUnKxZPDBzoFL50VjabvZf6/nb+eTRisFLG++b9773kx23yiKhESQEWL1xkZGDsTQJY7GKL6G8TVi89E2GnU0Ovhag+uzZ/80pAD2hKfRSKKRcEC0W4AwKhoVNNZYESTECOkZPLtJAqKjSFuMECXiYZZPo5FiJABLaCwjISpCC4CIh5k+h0aMUeuBSLiHhCgKJQCe8VmGiTcSIk8iIkJ9Jj6GiU9yWiVWsBAN7gRA5EOq+UCQcv0+EuEeFwLgWX+aQlVDomqa9zsaQj6Tn8IpJ6KIiTZOSSXmBBAs5RBLSSGfyM/ixVSQUEQi5KkKgIiP4JSTUoKJEk5JbeICYPJzApqtF3POeRXhlR6+OCvJ30Ycc0EuAgKa8/viCQMeq51pyffOSNi9e2+o1Xpe6ZsAuM7/WHJtiiQSoY5E2PQ9BeEV7gWBF1l+LtZOOV0xuzHh05J8R4hgrvxLQTjvvyO5dYw9Tv0g5IB8SD1XJaeecMIuFTlJQVnJY09rJe8egP+SlZQ8eq+KMIeeI0DO/j5HwYDF7M/I1a4/VREy5AYy5LrbCJiT3PmGOVcRoHluhwgK169NRqPRgXK5/ELgKFBRFDScRgDRvZ5wODx4IvvJW7+t/Hp0ZvbYfkFFmHYUAbjuJ7rfM/v+bHzfvmhkaGhocGpq6rVMJhNrtVqdWq3WEUiAYRQFRRQFHbsISNO+0/HxN2Jfnz938PKVS6mxsTGRtj/STlIQM5XP5OTbr/985/Z7Z8+dmUAeMSiAABlLATTP5DOFI0cOjz9Y+uXoZ59/muBcgDjm2DQC0qzeOfjDzMyxBBj18eMfxjkWIW0lAPPbDtHo3jBUTCgiDh869G6MQwGSVgJwE+LDw8N7wKhv//TjQc6MOmEoAM5N3FUcUDGBUUPFxIlRR7Q+oI0AnvPqdsXUNWoOhIgbCTDKe43XNWoQgnGjHhUuAvRCdLc2GDVqwwgIK4IBKqauUTMmRFjoCOBga8MwAoR/5KS7tcGAUUfM1gGBQNeoWdjaCKQALG1tBFYA/dYGLaMOvAB6o4Y/j5I0aimADhMTb+4Hoz55MjtO4vt2Scr/j62trZcrK79XFxbyVSkAYSwtPVQL165Xm83mS1LfqRWgrQT08fPHj//6d+H7vLq+vt4m9JVtIwHqSsCeA61WnzYWbyyqjx79SbphU91IgE5QiG82n3cuXrhYokD8Dq71ESD0C9dgsIs3bpZv3fqhTvlWDCOgJnplQ9pgLVAziwAhDfbMV2efMEK8eQTAqzQjIweEqYTAYL/8Ivc3wcrGcQWkfW1Jvw5QefeBjY2NF/mFq2WKBmsH1WohVuFVAKhs7t65qzJgsHaoWAmwhsZHPBrsN+e/VTm55TVTAbAPwAyK8/CbrK7+Ub303WWVMYO1NF/9a6tGe0FF1qOAwtaBXyjqf7DLJESYFIDi1kFf0o+hADgNlVgyYzDYQqHwZOnBw02FX5SM3po3245eZkEAhrYO/MCy0Q8NBYCeySgKQK0YLeIZ2zroFQ2zPtRWf5CBvpjE35Tn2GAVGy4VVwJAC3fcpoZIFDC8deDH7C+a/aNluxr8wnau33cITyEISHwXOas2+E76BYEAsmOKx20HRL7lBHbyWEpe8ugZttzZtiyDN7uh/ZaMAte476TLupuuidAxMS55dQTY8znl5D+6eTJuXtE8TiFhijbmyhEcN27FqWhDkd0T7XAFzf6q7wJgETalH9jm/VU3H3DdOxp6YSIRXpV+sAPQvPum2w/1cn4AdIdNSd63ATud814+2Mvj6VDj1iX32xx4XivJI0x6nPkKrSNMdELIQ3xoCoBFkMdY0RQAiyAPcqMpABZBHmVIUwBBUxI/h3kaRIM8zpaWABoh5IHONAXQCAGlqjzSnJYAuoiYZmgBB1XNMokZz4QAOo9I40Uc6aoJqhqY6Wv9zPFMC2AiBkRHog9rCajhVWysVElnUgATQSAqRvE1jK8RB0TD7O7gK7wQV2eFcAkJCS3+E2AAGeKcWte/qogAAAAASUVORK5CYII=")));
    }

    @Override
    public final void destroy() {
        // webView belongs to the base view and may be null; it is torn down before the player.
        if (webView != null) {
            webView.stopLoading();
            webView.destroy();
        }

        if (videoView != null) {
            // Playback stops before super.destroy runs, so the player is not left running once the
            // base view is destroyed.
            videoView.stopPlayback();
            videoView.destroyDrawingCache();
        }

        super.destroy();
    }

    @Override
    public final void hideSkipControls() {
        // overlayView is hidden without a null check, unlike the skip button.
        overlayView.setVisibility(View.GONE);
        if (skipButton != null) {
            skipButton.setVisibility(View.GONE);
        }
        super.hideSkipControls();
    }

    @Override
    public final void updateProgress() {
        // Any exception, such as a player that is not ready or a null events listener, ends the
        // tick quietly, and the remaining steps for that tick are skipped.
        try {
            final long currentPositionMs = videoView.getCurrentPosition();

            // Once the position reaches the configured duration, nothing more is updated.
            if (currentPositionMs < durationMs) {
                if (skippable) {
                    if (currentPositionMs < skipOffsetMs) {
                        // Integer division truncates the countdown: with an offset of 5000 and a
                        // position of 1200, 3800 / 1000 gives "Skip in 3s".
                        long seconds = (skipOffsetMs - currentPositionMs) / 1000;
                        skipButton.setText("Skip in " + seconds + "s");
                    }
                }

                // For a duration of 30000 and a position of 12500, 17500 / 1000 passes 17 seconds
                // to TimeFormatter.
                long remainingTimeSec = (durationMs - currentPositionMs) / 1000;
                progressTextView.setText(TimeFormatter.format(remainingTimeSec));

                if (skippable) {
                    // Once the offset is reached, the button is re-enabled with the same text on
                    // every later tick.
                    if (skipOffsetMs <= currentPositionMs) {
                        skipButton.setEnabled(true);
                        skipButton.setText("Skip Ad ");
                        skipButton.setClickable(true);
                    }
                }

                // Each event fires once, on the first tick at or past its mark, which then moves
                // out of reach.
                if (firstQuartileMs <= currentPositionMs) {
                    eventsListener.trackEvent("firstQuartile", 1);
                    firstQuartileMs = Long.MAX_VALUE;
                }

                // A jump in position can fire several events in one tick: going from 0 to 20000 in
                // a 30000 ms ad fires firstQuartile and then midpoint.
                if (midpointMs <= currentPositionMs) {
                    eventsListener.trackEvent("midpoint", 1);
                    midpointMs = Long.MAX_VALUE;
                }

                if (thirdQuartileMs <= currentPositionMs) {
                    eventsListener.trackEvent("thirdQuartile", 1);
                    thirdQuartileMs = Long.MAX_VALUE;
                }
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    protected final RelativeLayout.LayoutParams getProgressTextViewParams() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // This rule relies on playPauseButton already being assigned, because it reads the
        // button's id.
        layoutParams.addRule(RelativeLayout.RIGHT_OF, playPauseButton.getId());
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        layoutParams.leftMargin = (int) (5.0f * density);
        layoutParams.bottomMargin = (int) (2.0f * density);
        return layoutParams;
    }

    @Override
    public final int getRemainVideoTime() {
        // Unlike updateProgress, this uses the player's own duration rather than the configured
        // one; 30000 − 12500 = 17500 gives 17 after truncation.
        int durationMs = videoView.getDuration();
        int currentPositionMs = videoView.getCurrentPosition();

        return (durationMs - currentPositionMs) / 1000;
    }

    @Override
    public final int getVideoDuration() {
        return videoView.getDuration();
    }

    /**
     * The same listener is kept here for the video callbacks and passed to the base view for its
     * own events.
     */
    public final void setVastEventsListener(final VastEventsListener listener) {
        this.eventsListener = listener;
        super.setVastBaseEventsListener(listener);
    }

}
