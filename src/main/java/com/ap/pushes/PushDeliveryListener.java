/*
 * Handles the ad loader's callbacks for one push scheduler. A server answer, a loaded ad or a
 * no-ad error each store the next allowed request time in the scheduler's delay store. A loaded ad
 * or a no-ad error also queue the next check. A loaded ad becomes one tray notification on a
 * shared channel, built according to its concrete type: a big-picture style, a custom text layout
 * or a custom banner layout. The two custom layouts get their view ids by reflection from the host
 * app's R class.
 */
package com.ap.pushes;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import com.tormeren.AdCreative;
import com.tormeren.AdException;
import com.tormeren.AdLoadResult;
import com.tormeren.AdLoaderListener;
import com.tormeren.DisplayUtils;
import com.tormeren.IconUtils;
import com.tormeren.NoAdException;
import com.tormeren.StatsManager;

final class PushDeliveryListener implements AdLoaderListener {
    /**
     * Shared with the scheduler so that every callback can reach its delay store, ad manager and
     * retry timer.
     */
    final PushScheduler scheduler;

    PushDeliveryListener(PushScheduler scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public final void onLoadResult(AdLoadResult rsp) {
        // Stores now plus the server's retry delay as the earliest next request. Another callback
        // may overwrite it with its own delay.
        scheduler.throttle.storeDelay(System.currentTimeMillis() + rsp.retryDelay);
    }

    @Override
    public final void onAdLoaded(AdCreative ad) {
        // The ad's own delay replaces the stored time before the retry is queued. Each 60-second
        // retry then returns early until that time passes. For example, a delay of 600000 ms makes
        // about nine retries return before the tenth loads.
        scheduler.throttle.storeDelay(System.currentTimeMillis() + ((PushNotification)ad).getDelayMills());
        // The retry is queued before any display work, so polling continues even when showing this
        // ad fails below.
        scheduler.scheduleRetry();

        try {
            PushAdManager adManager = scheduler.adManager;
            NotificationManager manager = (NotificationManager) adManager.context.getSystemService(Context.NOTIFICATION_SERVICE);
            // From API 26 each of the three kinds needs a channel. This one is created only when
            // it is missing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && (manager != null
                    ? manager.getNotificationChannel("ap_chanell") : null) == null) {
                NotificationChannel channel = new NotificationChannel("ap_chanell", "ApChannel", NotificationManager.IMPORTANCE_HIGH);
                channel.setLightColor(Color.GREEN);
                channel.enableVibration(true);
                manager.createNotificationChannel(channel);
            }

            // The three instanceof checks are separate ifs. An ad that matches none of them is
            // dropped without a notification or statistics.
            if (ad instanceof BigPictureAd) {
                // This AdException reaches the outer catch, which ends the callback silently.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                    throw new AdException("Device not support this type of notification. It must be shoved only on 16+ API version");
                }
                BigPictureNotifier notifier = new BigPictureNotifier(adManager.context);
                BigPictureAd bigPictureAd = (BigPictureAd) ad;
                try {
                    // From API 26 the notification names the channel that is created above.
                    Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            ? new Notification.Builder(notifier.context, "ap_chanell") : new Notification.Builder(notifier.context);
                    builder.setSmallIcon(IconUtils.getSmallIcon(notifier.context));
                    // iconBitmap stays null when the ad had no icon URL. In that case the
                    // notification has no large icon.
                    builder.setLargeIcon(bigPictureAd.getIconBitmap());
                    builder.setTicker(bigPictureAd.getNotificationText());
                    builder.setContentTitle(bigPictureAd.getNotificationTitle());
                    // Ads without opt-out text carry an empty string, not null, so this check
                    // passes and sets empty content text.
                    if (bigPictureAd.getOptOutText() != null) {
                        builder.setContentText(bigPictureAd.getOptOutText());
                    }
                    builder.setSubText("Please expand to view it");
                    builder.setWhen(System.currentTimeMillis());
                    builder.setAutoCancel(true);
                    PendingIntent intent = ClickIntentFactory.createClickIntent(notifier.context, bigPictureAd);
                    // A null intent, like any other failure in this block, is turned into a plain
                    // AdException by the catch below and ends the callback.
                    if (intent == null) {
                        throw new AdException();
                    }
                    builder.setContentIntent(intent);
                    // Landscape banners are scaled to 512x256, portrait ones to 256x512
                    Bitmap bitmap = bigPictureAd.getBannerBitmap().getWidth() > bigPictureAd.getBannerBitmap().getHeight()
                            ? Bitmap.createScaledBitmap(bigPictureAd.getBannerBitmap(), 512, 256, true)
                            : Bitmap.createScaledBitmap(bigPictureAd.getBannerBitmap(), 256, 512, true);
                    // The style is attached to the builder, so style.build() below returns the
                    // whole notification, including the builder's fields.
                    Notification.BigPictureStyle style = new Notification.BigPictureStyle(builder);
                    style.bigLargeIcon(bigPictureAd.getIconBitmap());
                    style.bigPicture(bitmap);
                    style.setBigContentTitle(bigPictureAd.getNotificationTitle());
                    style.setSummaryText(bigPictureAd.getNotificationText());
                    // All three branches post under id 999, so each new push replaces the one
                    // already in the tray instead of stacking.
                    manager.notify(999, style.build());
                    // Both statistics events are sent only after notify returns, so a failure
                    // anywhere earlier sends neither.
                    StatsManager.getInstance().send(bigPictureAd.getOnShowEvent());
                    // The delivered event is sent at once. The click event, in contrast, waits
                    // inside the pending intent until a tap.
                    StatsManager.getInstance().send(new StatisticsTracker(bigPictureAd).sendEvent(notifier.context, "trayDelivered"));
                } catch (Exception err) {
                    // Any failure, for example a missing banner bitmap, becomes a bare
                    // AdException, and the outer catch swallows it.
                    throw new AdException();
                }
            }

            // Failures in this branch are swallowed by its own catch, so they never reach the
            // outer AdException handler and nothing is shown or reported.
            if (ad instanceof PushAdTypeEleven) {
                BigPictureNotifier notifier = new BigPictureNotifier(adManager.context);
                PushAdTypeEleven customAd = (PushAdTypeEleven) ad;
                try {
                    // Only the application icon is read, and 0 falls back to star_on.
                    int icon = notifier.context.getPackageManager().getPackageInfo(notifier.context.getPackageName(), PackageManager.GET_META_DATA).applicationInfo.icon;
                    if (icon == 0) {
                        icon = android.R.drawable.star_on;
                    }
                    // From API 26 the notification comes from a channel builder so that it carries
                    // the channel. Older versions start from an empty Notification. Either way,
                    // the fields are set directly below.
                    Notification notification = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            ? new Notification.Builder(notifier.context, "ap_chanell").build() : new Notification();
                    Context context = notifier.context;
                    // View ids are looked up by name in the host application's R class
                    Class<?> ids = Class.forName(context.getPackageName() + ".R$id");
                    // getField throws if the host app lacks any of these six ids, and the catch
                    // then drops the ad.
                    int titleId = ids.getField("airpush_t").getInt(ids);
                    int textId = ids.getField("airpush_tv1").getInt(ids);
                    int imageId = ids.getField("airpush_iv1").getInt(ids);
                    int bannerImageId = ids.getField("airpush_iv").getInt(ids);
                    int bannerTextId = ids.getField("airpush_tv").getInt(ids);
                    int rootId = ids.getField("airpush_n").getInt(ids);
                    // A zero layout id means no banner layout was found, so the ad is dropped
                    // rather than shown with an empty view.
                    int layoutId = DisplayUtils.getBannerLayoutId(context);
                    if (layoutId == 0) {
                        throw new Exception("Banner layout not exists");
                    }
                    RemoteViews views = new RemoteViews(context.getPackageName(), layoutId);
                    // The text style hides the banner views and shows the title, text and image.
                    views.setViewVisibility(bannerTextId, View.GONE);
                    views.setViewVisibility(bannerImageId, View.GONE);
                    views.setViewVisibility(textId, View.VISIBLE);
                    views.setViewVisibility(titleId, View.VISIBLE);
                    views.setViewVisibility(imageId, View.VISIBLE);
                    // Color.parseColor throws IllegalArgumentException for an unparseable colour
                    // string, which also drops the ad.
                    views.setInt(rootId, "setBackgroundColor", Color.parseColor(customAd.getBacgroundColor()));
                    views.setFloat(titleId, "setTextSize", customAd.getTitleFontSize());
                    views.setFloat(textId, "setTextSize", customAd.getTextFontSize());
                    // The image is optional in this style. Without a bitmap, the image view stays
                    // visible with whatever the layout holds.
                    if (customAd.getBannerBitmap() != null) {
                        views.setImageViewBitmap(imageId, customAd.getBannerBitmap());
                    }
                    views.setTextColor(titleId, Color.parseColor(customAd.getTextColor()));
                    views.setTextColor(textId, Color.parseColor(customAd.getTextColor()));
                    String notificationTitle = customAd.getNotificationTitle();
                    String notificationText = customAd.getNotificationText();
                    views.setTextViewText(titleId, notificationTitle);
                    views.setTextViewText(textId, notificationText);
                    // contentView replaces the standard notification layout with the filled custom
                    // views.
                    notification.contentView = views;
                    notification.icon = icon;
                    notification.tickerText = customAd.getNotificationText();
                    notification.when = System.currentTimeMillis();
                    // The LED blinks red, 300 ms on and 300 ms off.
                    notification.ledARGB = Color.RED;
                    notification.ledOffMS = 300;
                    notification.ledOnMS = 300;
                    // A tap dismisses the notification.
                    notification.defaults |= Notification.DEFAULT_LIGHTS;
                    notification.flags |= Notification.FLAG_AUTO_CANCEL;
                    PendingIntent intent = ClickIntentFactory.createClickIntent(notifier.context, customAd);
                    if (intent == null) {
                        throw new AdException();
                    }
                    notification.contentIntent = intent;
                    ((NotificationManager) notifier.context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(999, notification);
                    StatsManager.getInstance().send(customAd.getOnShowEvent());
                    StatsManager.getInstance().send(new StatisticsTracker(customAd).sendEvent(notifier.context, "trayDelivered"));
                } catch (Exception ignored) {}
            }

            // This branch looks up the layout before the reflective ids, the reverse of the text
            // branch. Either failure drops the ad through its own catch.
            if (ad instanceof PushAdTypeTwelve) {
                BigPictureNotifier notifier = new BigPictureNotifier(adManager.context);
                PushAdTypeTwelve bannerAd = (PushAdTypeTwelve) ad;
                try {
                    Notification notification = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                            ? new Notification.Builder(notifier.context, "ap_chanell").build() : new Notification();
                    Context context = notifier.context;
                    int layoutId = DisplayUtils.getBannerLayoutId(context);
                    if (layoutId == 0) {
                        throw new Exception("Banner layout not exists");
                    }
                    Class<?> ids = Class.forName(context.getPackageName() + ".R$id");
                    int titleId = ids.getField("airpush_t").getInt(ids);
                    int textId = ids.getField("airpush_tv1").getInt(ids);
                    int imageId = ids.getField("airpush_iv1").getInt(ids);
                    int bannerImageId = ids.getField("airpush_iv").getInt(ids);
                    int bannerTextId = ids.getField("airpush_tv").getInt(ids);
                    int rootId = ids.getField("airpush_n").getInt(ids);
                    RemoteViews views = new RemoteViews(context.getPackageName(), layoutId);
                    // Here the banner image and banner text are filled and shown, and the title,
                    // text and image views of the text style are hidden.
                    views.setImageViewBitmap(bannerImageId, bannerAd.getBannerBitmap());
                    views.setInt(rootId, "setBackgroundColor", Color.parseColor(bannerAd.getBacgroundColor()));
                    views.setFloat(bannerTextId, "setTextSize", bannerAd.getTextFontSize());
                    views.setTextColor(bannerTextId, Color.parseColor(bannerAd.getTextColor()));
                    views.setTextViewText(bannerTextId, bannerAd.getNotificationText());
                    views.setViewVisibility(titleId, View.GONE);
                    views.setViewVisibility(textId, View.GONE);
                    views.setViewVisibility(imageId, View.GONE);
                    views.setViewVisibility(bannerImageId, View.VISIBLE);
                    views.setViewVisibility(bannerTextId, View.VISIBLE);
                    notification.contentView = views;
                    // The flags and defaults are assigned rather than OR-ed, so they replace any
                    // earlier values.
                    notification.flags = Notification.FLAG_AUTO_CANCEL;
                    notification.defaults = Notification.DEFAULT_LIGHTS;
                    notification.tickerText = bannerAd.getNotificationText();
                    int smallIcon = IconUtils.getSmallIcon(notifier.context);
                    // A zero small icon falls back to the platform star icon, like the text branch
                    // does.
                    notification.icon = smallIcon == 0 ? android.R.drawable.star_on : smallIcon;
                    PendingIntent intent = ClickIntentFactory.createClickIntent(notifier.context, bannerAd);
                    if (intent == null) {
                        throw new AdException();
                    }
                    notification.contentIntent = intent;
                    ((NotificationManager) notifier.context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(999, notification);
                    StatsManager.getInstance().send(bannerAd.getOnShowEvent());
                    StatsManager.getInstance().send(new StatisticsTracker(bannerAd).sendEvent(notifier.context, "trayDelivered"));
                } catch (Exception ignored) {}
            }


        } catch (AdException err) {

        }
    }

    @Override
    public final void onError(Exception error) {
        // Only a no-ad answer stores a delay and queues a retry. Any other error leaves both the
        // stored time and the retry timer untouched.
        if (error instanceof NoAdException) {
            // 60 * 60 * 1000 = 3600000 ms, so for one hour each 60-second retry returns before
            // loading.
            scheduler.throttle.storeDelay(System.currentTimeMillis() + 60 * 60 * 1000);
            scheduler.scheduleRetry();
        }
    }
}
