/*
 * showAd sizes the view from the creative's width and height in dp, takes its touches, adds it,
 * and sends impression events at once. The first finger lift on the unexpanded view expands it and
 * sends click events. All later touches pass through to the view.
 */
package com.tormeren;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Shows an expandable banner at its size; the first tap expands it to fill its container.
 */
public final class ExpandableAdController extends AdController<ExpandableAdView, ExpandableCreative> implements View.OnTouchListener {

    public ExpandableAdController(AdContext context, ExpandableAdView view, ExpandableCreative adData, AdSettings settings) {
        super(context, view, adData, settings);
    }

    @Override
    public final boolean showAd() {
        context.showAdChoiceButton(0);
        // For example, 320 by 50 dp at density 2 gives 640 by 100 px.
        view.setLayoutParams(new RelativeLayout.LayoutParams((int) DisplayUtils.dpToPx(context.getContext(), adData.getWidth()),
                (int) DisplayUtils.dpToPx(context.getContext(), adData.getHeight())));
        view.setOnTouchListener(this);
        context.addView(view);
        StatsManager.getInstance().send(adData.getImpressionEvents());
        return true;
    }

    @Override
    public final boolean onTouch(View touched, MotionEvent event) {
        // Returning false leaves other touches, and all touches once expanded, to the WebView's
        // own handling.
        if (view.expanded || event.getAction() != MotionEvent.ACTION_UP) {
            return false;
        }
        view.expand();
        StatsManager.getInstance().send(adData.getClickEvents());
        return true;
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final void destroy() {
        view.destroy();
    }
}
