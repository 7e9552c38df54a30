package com.tormeren;

import java.io.Serializable;

/**
 * Where the widget icon was tapped, and how long it was pressed (ms).
 */
final class AdTracker implements Serializable {
    final float x;
    final float y;
    final int duration;

    AdTracker(float x, float y, int duration) {
        this.x = x;
        this.y = y;
        this.duration = duration;
    }
}
