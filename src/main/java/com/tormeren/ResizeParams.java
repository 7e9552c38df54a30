package com.tormeren;

/**
 * A new size the page asks for, and the task that runs once it is applied.
 */
final class ResizeParams {
    final int width;
    final int height;
    final Runnable task;
    final long delay;
    final long period;

    ResizeParams(int width, int height, Runnable task, long delay, long period) {
        this.width = width;
        this.height = height;
        this.task = task;
        this.delay = delay;
        this.period = period;
    }
}
