/*
 * A banner view that is also its own ad container. load creates a BannerAdProvider and starts it
 * with a BannerLoadListener built on this view. The provider is sized only when setSize supplied
 * at least 300 by 50. Each constructor wraps the application context and centers the view in a
 * RelativeLayout parent.
 */
package com.tormeren;

import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import java.util.concurrent.atomic.AtomicBoolean;

public class ApBanner extends ActivityContext {
    private Context context;
    IAirPushAdListener eventsListener;
    private AtomicBoolean loadStarted = new AtomicBoolean(false);
    /**
     * Zero until setSize; setSize takes effect only if it is called before load.
     */
    private int height;
    private int width;
    BannerAdProvider adProvider;

    public ApBanner(@NonNull Context context) {
        // Each constructor hands the superclass the application context instead of the caller's
        // context.
        super(context.getApplicationContext());
        setup();
    }

    public ApBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context.getApplicationContext(), attrs);
        setup();
    }

    public ApBanner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context.getApplicationContext(), attrs, defStyle);
        setup();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public ApBanner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context.getApplicationContext(), attrs, defStyleAttr, defStyleRes);
        setup();
    }

    private void setup(){
        context = getContext().getApplicationContext();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        setLayoutParams(params);
    }

    void showAd(AdCreative creative) {
        adProvider.loadAd(this, creative, new BannerAdCallback(this));
        if (eventsListener != null) {
            eventsListener.onOpened();
        }
    }

    public void destroy(){
        // adProvider is null until load, so destroy before load does nothing.
        if(!loadStarted.get()){
            return;
        }
        if(adProvider.isReady() && eventsListener != null){
            eventsListener.onClosed();
        }
    }

    public void load(){
        // Only the first load call proceeds; later ones report a failure to the events listener if
        // one is set.
        if(!loadStarted.compareAndSet(false, true)){
            // load already started
            if(eventsListener != null) {
                eventsListener.onFailed("Ad already active");
            }
            return;
        }
        // Both dimensions must pass: setSize(320, 50) gives a sized provider, while setSize(320,
        // 49) falls back to the default provider, whose zero size InAppAdRequest leaves out of the
        // request.
        if(width > 299 && height > 49){
            adProvider = new BannerAdProvider(context, height, width);
        }else {
            adProvider = new BannerAdProvider(context);
        }

        adProvider.load(new BannerLoadListener(this));
    }

    public void setEventsListener(IAirPushAdListener listener){
        this.eventsListener = listener;
    }

    public void setSize(int width, int height){
        this.width = width;
        this.height = height;
    }
}
