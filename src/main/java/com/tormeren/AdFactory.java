package com.tormeren;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Loads creatives and shows each with the view and controller made for its type.
 */
public abstract class AdFactory extends AbstractAdManager {
    AdContext adContext;
    View view;
    private AdController controller;

    public AdFactory(Context context) {
        super(context);
    }

    protected abstract View createView(Context context, AdCreative creative) throws AdException;

    protected abstract AdController createController(AdContext context, View view, AdCreative creative, AdSettings settings) throws AdException;

    public final void loadAd(AdContext adContext, AdCreative creative, AdCallback callback) {
        this.adContext = adContext;
        try {
            view = createView(adContext.getContext(), creative);
            controller = createController(adContext, view, creative, new AdSettings());
            controller.callback = callback;
            if (!controller.showAd()) {
                throw new RetryableAdException("Creative can't be shown now");
            }
        } catch (Exception e) {
            // A view can also fail while it is built, as MraidWebView does without a source.
            callback.onFailure(e);
        }
    }

    /**
     * The container the creative was shown in.
     */
    public final View getView() {
        return (View) adContext;
    }

    public final boolean isReady() {
        return controller != null && controller.isReady();
    }

    /**
     * Destroys the shown creative and takes its view out of the container.
     */
    public final void reset() {
        if (controller != null) {
            controller.destroy();
        }
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        controller = null;
        view = null;
    }
}
