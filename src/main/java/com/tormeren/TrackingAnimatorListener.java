/*
 * Keeps a ViewAnimationState's animating flag in step with its ObjectAnimator. When the animation
 * ends, it removes the state's view from the tracker's shared map.
 */
package com.tormeren;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;

final class TrackingAnimatorListener extends AnimatorListenerAdapter {

	final ViewAnimationTracker owner;
	
	TrackingAnimatorListener(ViewAnimationTracker owner) {
		this.owner = owner;
	}
	
    @Override
    public final void onAnimationEnd(Animator animation) {
        // The animator must be an ObjectAnimator whose target is a ViewAnimationState; anything
        // else throws ClassCastException here.
        ViewAnimationState state = (ViewAnimationState) ((ObjectAnimator) animation).getTarget();
        state.animating = false;
        // The map is keyed by the state's view, so the view's entry is gone once its animation
        // ends.
        owner.viewAnimators.remove(state.view);
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        ViewAnimationState state = (ViewAnimationState) ((ObjectAnimator) animation).getTarget();
        state.animating = true;
    }
    
}
