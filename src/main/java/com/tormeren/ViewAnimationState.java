package com.tormeren;

import android.view.View;

/**
 * The animated state of one view: its scale from the tap point (0) to its place (1).
 */
public final class ViewAnimationState {
    final View view;
    boolean animating;

    ViewAnimationState(View view) {
        this.view = view;
    }

    public void setScale(float scale) {
        view.setScaleX(scale);
        view.setScaleY(scale);
    }
}
