/*
 * Lifecycle and messenger hooks an activity passes to an implementation; being Serializable, an
 * implementation can be stored as serialized data.
 */
package com.tormeren;

import android.app.Activity;
import android.os.Messenger;

import java.io.Serializable;

public interface ActivityCallbacks extends Serializable {
    void onStart(Activity activity);

    void onMessage(Messenger messenger);

    void onResume(Activity activity);

    void onStop(Activity activity);
}
