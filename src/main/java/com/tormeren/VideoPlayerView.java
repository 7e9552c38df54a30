package com.tormeren;

import android.content.Context;
import android.widget.VideoView;

/**
 * The player surface of a VAST video.
 */
final class VideoPlayerView extends VideoView {
    VideoPlayerView(Context context) {
        super(context);
    }
}
