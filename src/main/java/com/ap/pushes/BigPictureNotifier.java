package com.ap.pushes;

import android.content.Context;

/**
 * Holds the context that a push notification is posted with.
 */
final class BigPictureNotifier {
    final Context context;

    BigPictureNotifier(Context context) {
        this.context = context;
    }
}
