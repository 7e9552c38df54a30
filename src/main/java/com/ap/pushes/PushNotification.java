/*
 * Carries a push ad's fields, which parsers in this package write directly, and exposes them
 * through package-private getters. prepare runs on the loading thread and decides whether the ad
 * may be delivered: it fails only when a banner image is named but can't be loaded.
 */
package com.ap.pushes;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.WorkerThread;

import com.tormeren.AdClickInfo;
import com.tormeren.AdCreative;
import com.tormeren.BitmapLoader;
import com.tormeren.StatsEvent;

/**
 * A push ad: what the notification shows, where a tap leads and when to ask for the next one.
 */
public abstract class PushNotification extends AdCreative {
    String title;
    String text;
    String campaignId;
    String creativeId;
    /**
     * Copied from checkinterval, which every parser that calls hasCheckInterval requires to be
     * above zero.
     */
    long delayMills;
    String bannerUrl;
    Bitmap bannerBitmap;
    String impressionUrl;
    AdClickInfo action;

    /**
     * AbstractPushParser.applyPayload leaves these four at null and 0; StyledPushParser fills them
     * with its defaults or the answer's values.
     */
    String backgroundColor;
    String textColor;
    float titleFontSize;
    float textFontSize;

    @Override
    @WorkerThread
    public boolean prepare(@NonNull Context context) {
        // A banner that is named must load; without one the ad shows text only.
        if (bannerUrl != null && !bannerUrl.isEmpty()) {
            // Loading happens here on the worker thread, so the notification later needs no
            // network access to show the image.
            bannerBitmap = new BitmapLoader().loadBitmap(bannerUrl);
            return bannerBitmap != null;
        }
        return true;
    }

    String getNotificationTitle() {
        return title;
    }

    String getNotificationText() {
        return text;
    }

    String getCampaignId() {
        return campaignId;
    }

    String getCreativeId() {
        return creativeId;
    }

    long getDelayMills() {
        return delayMills;
    }

    Bitmap getBannerBitmap() {
        return bannerBitmap;
    }

    AdClickInfo getAction() {
        return action;
    }

    StatsEvent getOnShowEvent() {
        // Builds a new POST event on each call. The URL is empty when the answer had no impression
        // field, because of the parser's default.
        return StatsEvent.createPost(impressionUrl);
    }

    String getBacgroundColor() {
        return backgroundColor;
    }

    String getTextColor() {
        return textColor;
    }

    float getTitleFontSize() {
        return titleFontSize;
    }

    float getTextFontSize() {
        return textFontSize;
    }
}
