/*
 * read fills the VAST fields from the server JSON, keeping the tracking URLs under each event
 * name. prepare runs before showing and downloads the video into the storage folder only for
 * delivery type 0 of a non-static ad, then keeps its local path. The view classes read the
 * duration, skip settings, click-through and events through the getters.
 */
package com.tormeren;

import android.content.Context;
import android.support.annotation.NonNull;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * A VAST ad (type 2): a video, or a static image (params type 0), shown for its duration.
 */
public final class VastVideoConfig extends AdData {
    static final class VideoParams implements Serializable {
        int type;
        int deliveryType;
    }

    private final VideoParams videoParams = new VideoParams();
    private long duration;
    private boolean skipable;
    private long skipableOffset;
    private String videoWebUrl;
    private String videoClickThrough;
    private String downloadedVideoLocalUri;
    private final HashMap<String, List<String>> events = new HashMap<>();

    @Override
    public int getAdTypeId() {
        return 2;
    }

    @Override
    void read(@NonNull JSONObject json) {
        super.read(json);
        // Both keys default to 1 when missing, so without them the ad is a video that prepare does
        // not download.
        videoParams.type = json.optInt("vasttype", 1);
        videoParams.deliveryType = json.optInt("delivery", 1);
        // Missing numbers give 0 and a missing flag gives false. VastImageView compares duration
        // and offset against uptime milliseconds.
        duration = json.optLong("duration");
        skipable = json.optBoolean("skippable");
        skipableOffset = json.optLong("skipoffset");
        // The null fallback keeps a missing key as null instead of empty text.
        videoWebUrl = json.optString("video", null);
        videoClickThrough = json.optString("clickthrough", null);
        JSONObject tracking = json.optJSONObject("events");
        if (tracking != null) {
            for (Iterator<String> names = tracking.keys(); names.hasNext(); ) {
                String name = names.next();
                events.put(name, strings(tracking.optJSONArray(name)));
            }
        }
    }

    /**
     * Delivery type 0 plays a copy downloaded into the SDK's storage folder.
     */
    @Override
    public boolean prepare(@NonNull Context context) {
        // Returns true without any network use for static images and for any delivery type other
        // than 0.
        if (videoParams.type == 0 || videoParams.deliveryType != 0) {
            return true;
        }
        // The name comes from the URL's hashCode, so the same URL always maps to one file and a
        // later download overwrites it. For example, a hash of -5 gives "vast-5.mp4".
        File file = new File(StorageInitializer.directory, "vast" + videoWebUrl.hashCode() + ".mp4");
        // try-with-resources closes both streams, even when the copy fails.
        try (InputStream in = new URL(videoWebUrl).openStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            // The path is set only after the whole copy succeeds; on failure it keeps its earlier
            // value.
            downloadedVideoLocalUri = file.getAbsolutePath();
            return true;
        } catch (Exception e) {
            // A malformed URL or an I/O error ends as false after logging.
            ErrorLogger.log(e);
            return false;
        }
    }

    VideoParams getVideoParams() {
        return videoParams;
    }

    long getDuration() {
        return duration;
    }

    boolean isSkipable() {
        return skipable;
    }

    long getSkipableOffset() {
        return skipableOffset;
    }

    String getVideoWebUrl() {
        return videoWebUrl;
    }

    String getVideoClickThrough() {
        return videoClickThrough;
    }

    String getDownloadedVideoLocalUri() {
        return downloadedVideoLocalUri;
    }

    StatsEvent[] getEvents(String name) {
        // An unknown name gives an empty array, so callers can send without checking.
        return events.containsKey(name) ? events(events.get(name)) : new StatsEvent[0];
    }
}
