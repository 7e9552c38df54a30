package com.tormeren;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * A layout that holds a creative, with the ad-choice mark in a top corner (variant 0 right, 1 left).
 */
public class ActivityContext extends RelativeLayout implements AdContext {

    public ActivityContext(Context context) {
        super(context);
    }

    public ActivityContext(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActivityContext(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ActivityContext(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void showAdChoiceButton(int variant) {
        ImageView button = new ImageView(getContext());
        button.setImageResource(R.drawable.ap_adchoice);
        int size = (int) DisplayUtils.dpToPx(getContext(), 16);
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(ALIGN_PARENT_TOP);
        params.addRule(variant == 0 ? ALIGN_PARENT_RIGHT : ALIGN_PARENT_LEFT);
        addView(button, params);
    }
}
