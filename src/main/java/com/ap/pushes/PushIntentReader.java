/*
 * Decodes the ACTION and STATISTICS_EVENT string extras of an intent with EncodingUtils, and
 * returns the object only if it has the expected type.
 */
package com.ap.pushes;

import android.content.Intent;

import com.tormeren.AdClickInfo;
import com.tormeren.EncodingUtils;
import com.tormeren.StatsEvent;

/**
 * Reads back what ClickIntentFactory put in a click intent.
 */
final class PushIntentReader {

    /**
     * A decoded object of any other type yields null, which callers must handle.
     */
    static AdClickInfo readAction(Intent intent) {
        Object action = EncodingUtils.decode(intent.getStringExtra("ACTION"));
        return action instanceof AdClickInfo ? (AdClickInfo) action : null;
    }

    static StatsEvent readStatisticsEvent(Intent intent) {
        Object event = EncodingUtils.decode(intent.getStringExtra("STATISTICS_EVENT"));
        return event instanceof StatsEvent ? (StatsEvent) event : null;
    }
}
