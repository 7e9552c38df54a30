/*
 * Holds the layout parameters of a 56 dp square, non-focusable, translucent application window
 * anchored at the top-left, and adds, removes or moves a view through the system WindowManager.
 * attach and detach check the view's parent, so repeated calls do nothing. update turns the stored
 * percentage ratios into x and y pixels and pushes them only while the view is attached.
 */
package com.tormeren;

import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

/**
 * The small window the widget's icon floats in, placed at layoutParams' x and y; the ratios keep
 * that place, in percent of the screen, across rotations.
 */
final class WidgetWindow {
    final Context context;
    final WindowManager.LayoutParams layoutParams;
    int heightRatio;
    int widthRatio;

    WidgetWindow(Context context) {
        this.context = context;
        int size = (int) DisplayUtils.dpToPx(context, 56);
        layoutParams = new WindowManager.LayoutParams(size, size, WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
    }

    private WindowManager windowManager() {
        return (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    void attach(View view) {
        if (view.getParent() == null) {
            windowManager().addView(view, layoutParams);
        }
    }

    void detach(View view) {
        if (view.getParent() != null) {
            windowManager().removeView(view);
        }
    }

    void update(View view) {
        // The integer division runs first, and any remainder of the width is dropped. Example: a
        // 1080 px wide screen gives 10 px per percent, so a widthRatio of 25 puts x at 250.
        layoutParams.x = widthRatio * (ScreenUtils.getWidth(context) / 100);
        layoutParams.y = heightRatio * (ScreenUtils.getHeight(context) / 100);
        if (view.getParent() != null) {
            windowManager().updateViewLayout(view, layoutParams);
        }
    }
}
