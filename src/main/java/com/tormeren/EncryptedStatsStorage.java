package com.tormeren;

import android.content.Context;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.util.Base64;

/**
 * Statistics storage that encrypts event URLs before handing events to the
 * delegate {@link StatsStorage} and decrypts them when reading back.
 */
public final class EncryptedStatsStorage implements StatsStorage {

    /**
     * Built from the device's ANDROID_ID plus a fixed suffix, so the key changes if ANDROID_ID
     * changes.
     */
    private String key;

    StatsStorage delegate;

    /**
     * @param ctx Android {@link Context}, required for encryption.
     * @param delegate actual storage to store encrypted data.
     */
    public EncryptedStatsStorage(@NonNull Context ctx, @NonNull StatsStorage delegate) {
        this.delegate = delegate;
        key = Settings.Secure.getString(ctx.getContentResolver(), Settings.Secure.ANDROID_ID) + "VB76tr^%g";
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public final StatsEvent nextEvent() {
        StatsEvent e = delegate.nextEvent();
        if (e == null) {
            return null;
        }
        // Reverses saveEvent's order: Base64-decode first, then crypt with the same key. Both
        // directions use the platform default charset.
        byte[] base64 = Base64.decode(e.url, Base64.DEFAULT);
        String decrypted = new String(CryptoUtils.crypt(base64, key));
        return new StatsEvent(decrypted, e.method, e.body, e.attempts, e.id);
    }

    @Override
    public final void saveEvent(@NonNull StatsEvent event) {
        // Only the URL is transformed. Method, body, attempts and id pass through unchanged.
        byte[] encrypted = CryptoUtils.crypt(event.url.getBytes(), key);
        String base64 = Base64.encodeToString(encrypted, Base64.DEFAULT);
        // A null Base64 result drops the event without storing it.
        if (base64 == null) { return; }
        StatsEvent encryptedEvent = new StatsEvent(base64, event.method, event.body, event.attempts, event.id);
        delegate.saveEvent(encryptedEvent);
    }

    /**
     * Id-based calls go straight to the delegate because ids are stored as plain values.
     */
    @Override
    public final boolean removeEvent(int id) {
        return delegate.removeEvent(id);
    }

    @Override
    public final void incrementAttempts(int id) {
        delegate.incrementAttempts(id);
    }

    @Override
    public final void markFailed(int id) {
        delegate.markFailed(id);
    }

}
