/*
 * createView must run before attach, because attach posts onto the strip that createView makes.
 * animate records the ad view's state in the shared ViewAnimationTracker and scales it around the
 * tap point. track uses animate to shrink the ad from full size to zero and then runs the done
 * step.
 */
package com.tormeren;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

/**
 * Ties a full-screen ad to the widget tap that opened it: a strip under the ad, the ad grown from
 * the tap point when it shows, and shrunk back to it before it closes (while animations are on).
 */
final class ClickTracker {
    final AdTracker tracker;
    View view;

    ClickTracker(AdTracker tracker) {
        this.tracker = tracker;
    }

    View createView(Context context, Point size, WindowManager windowManager) {
        view = new View(context);
        // Black with ARGB alpha 0x44, about 27% opacity.
        view.setBackgroundColor(0x44000000);
        // The full given size, pinned to the bottom of a FrameLayout parent.
        view.setLayoutParams(new FrameLayout.LayoutParams(size.x, size.y, Gravity.BOTTOM));
        return view;
    }

    void attach(View adView) {
        // Deferred through the strip's message queue to a later main-thread pass.
        view.post(new ViewPostRunnable(this, adView));
    }

    void track(View adView, Runnable done) {
        if (ViewAnimationTracker.isEnabled()) {
            // Scaling from 1 to 0 shrinks the ad into the tap point; done runs when the animation
            // ends.
            animate(adView, 1, 0).addListener(new FinishListener(done));
        } else {
            // With animations off, closing happens at once.
            done.run();
        }
    }

    ObjectAnimator animate(View adView, float from, float to) {
        // The pivot sits at the tap coordinates, so the scale is centred where the icon was
        // touched.
        adView.setPivotX(tracker.x);
        adView.setPivotY(tracker.y);
        ViewAnimationState state = new ViewAnimationState(adView);
        ViewAnimationTracker.instance.viewAnimators.put(adView, state);
        ObjectAnimator animator = ObjectAnimator.ofFloat(state, "scale", from, to);
        // At least 150 ms: a 40 ms press animates for 150 ms, and a 400 ms press for 400 ms.
        animator.setDuration(Math.max(tracker.duration, 150));
        animator.addListener(new TrackingAnimatorListener(ViewAnimationTracker.instance));
        animator.start();
        return animator;
    }

    static final class FinishListener extends AnimatorListenerAdapter {
        final Runnable done;

        FinishListener(Runnable done) {
            this.done = done;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            done.run();
        }
    }
}
