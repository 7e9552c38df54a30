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

    /**
     * The mark's alignment to the right would stretch a wrap-content holder to all the width it
     * may take, so the holder is measured again at the width of its widest child.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.AT_MOST) {
            int width = 0;
            for (int i = 0; i < getChildCount(); i++) {
                width = Math.max(width, getChildAt(i).getMeasuredWidth());
            }
            super.onMeasure(MeasureSpec.makeMeasureSpec(width + getPaddingLeft() + getPaddingRight(), MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }
}
