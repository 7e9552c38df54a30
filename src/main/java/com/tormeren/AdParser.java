/*
 * Decides whether a raw object is a type this parser handles, and turns such an object into a
 * creative, or null.
 */
package com.tormeren;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public interface AdParser {
    boolean isValidType(@NonNull Object object);

    @Nullable
    AdCreative parse(@NonNull Object object);
}
