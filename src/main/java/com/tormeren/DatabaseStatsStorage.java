/*
 * Every access method is synchronized on this helper, so only one thread at a time reads or
 * changes the table. Rows get an auto-incremented id when they are inserted. nextEvent returns
 * that id, and the sender uses it later to add an attempt, record a failure time, or delete the
 * row.
 */
package com.tormeren;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Statistics events in SQLite. The next event is the oldest that never failed, else the one that
 * failed longest ago.
 */
final class DatabaseStatsStorage extends SQLiteOpenHelper implements StatsStorage {

    DatabaseStatsStorage(Context context) {
        super(context, "ap_stats.db", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // failed stays 0 until markFailed stores a time in milliseconds, and the sort in nextEvent
        // orders by that value.
        db.execSQL("CREATE TABLE events (id INTEGER PRIMARY KEY AUTOINCREMENT, url TEXT NOT NULL, method TEXT,"
                + " body BLOB, attempts INTEGER NOT NULL DEFAULT 0, failed INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    @Override
    public final synchronized StatsEvent nextEvent() {
        Cursor cursor = getReadableDatabase().query("events", new String[]{"url", "method", "body", "attempts", "id"},
                null, null, null, null, "failed, id", "1");
        try {
            if (!cursor.moveToFirst()) {
                // An empty table gives null, meaning nothing is pending.
                return null;
            }
            // Columns are read by their position in the projection above.
            return new StatsEvent(cursor.getString(0), cursor.getString(1), cursor.getBlob(2), cursor.getInt(3), cursor.getInt(4));
        } finally {
            cursor.close();
        }
    }

    @Override
    public final synchronized void saveEvent(StatsEvent event) {
        ContentValues values = new ContentValues();
        values.put("url", event.url);
        values.put("method", event.method);
        // failed is not written, so each new row starts at 0 and sorts ahead of rows that have
        // failed.
        values.put("body", event.body);
        values.put("attempts", event.attempts);
        getWritableDatabase().insert("events", null, values);
    }

    @Override
    public final synchronized boolean removeEvent(int id) {
        // True only when a row with that id existed and was removed.
        return getWritableDatabase().delete("events", "id = ?", new String[]{String.valueOf(id)}) > 0;
    }

    @Override
    public final synchronized void incrementAttempts(int id) {
        // The increment is done in SQL, so the count never has to be read first.
        getWritableDatabase().execSQL("UPDATE events SET attempts = attempts + 1 WHERE id = ?", new Object[]{id});
    }

    @Override
    public final synchronized void markFailed(int id) {
        getWritableDatabase().execSQL("UPDATE events SET failed = ? WHERE id = ?", new Object[]{System.currentTimeMillis(), id});
    }
}
