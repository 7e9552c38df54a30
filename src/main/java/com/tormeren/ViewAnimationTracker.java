/*
 * Holds one map from each view to its animation state, shared through the static instance.
 * isEnabled always returns false.
 */
package com.tormeren;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

public final class ViewAnimationTracker {

    protected static boolean isEnabled() {
            return false;
    }

    public Map<View, ViewAnimationState> viewAnimators = new HashMap<View, ViewAnimationState>();
    
    public static final ViewAnimationTracker instance = new ViewAnimationTracker();

}
