package com.tormeren;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import java.io.Serializable;

/**
 * A loaded ad. Its parser builds it from the server's answer; prepare runs on the loading thread
 * before the creative is handed on.
 */
public abstract class AdCreative implements Serializable {

    public abstract int getAdTypeId();

    public abstract Class<? extends AdParser> getParser();

    @WorkerThread
    public boolean prepare(@NonNull Context context) {
        return true;
    }
}
