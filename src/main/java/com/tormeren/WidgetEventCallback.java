/*
 * What the floating widget reports: closing, and a tap's screen point and duration.
 */
package com.tormeren;

import android.graphics.PointF;

interface WidgetEventCallback {
    void onClose();

    void onClick(PointF point, int duration);
}
