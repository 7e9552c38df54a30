/*
 * An ImageView that shows the icon from WidgetInitializer.iconId and consumes every touch. It
 * notes the uptime at ACTION_DOWN. At ACTION_UP it passes the raw screen point and the press
 * length in milliseconds to its WidgetEventCallback. hide fades it to transparent over 200 ms,
 * then runs the given action.
 */
package com.tormeren;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * The widget's floating icon: a tap reports where it was and how long it was pressed.
 */
@SuppressLint("AppCompatCustomView")
final class WidgetIcon extends ImageView {
    private final WidgetEventCallback callback;
    /**
     * Uptime of the last ACTION_DOWN; it stays 0 until the first press.
     */
    private long pressedAt;

    WidgetIcon(Context context, WidgetEventCallback callback) {
        super(context);
        this.callback = callback;
        setImageResource(getCurrentImageId());
    }

    int getCurrentImageId() {
        return WidgetInitializer.iconId;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pressedAt = SystemClock.uptimeMillis();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            // Example: down at uptime 5000 and up at 5120 give a 120 ms press. Raw coordinates are
            // relative to the screen, not the view.
            callback.onClick(new PointF(event.getRawX(), event.getRawY()), (int) (SystemClock.uptimeMillis() - pressedAt));
        }
        // Returning true for every action keeps the rest of the gesture coming, ACTION_UP
        // included.
        return true;
    }

    void hide(Runnable done) {
        animate().alpha(0).setDuration(200).withEndAction(done);
    }
}
