package com.tormeren;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * The container a controller shows its creative in.
 */
public interface AdContext {
    void showAdChoiceButton(int variant);

    void addView(View view);

    void removeView(View view);

    Context getContext();

    void setLayoutParams(ViewGroup.LayoutParams params);
}
