/*
 * Keeps the locator's network fixes in an SQLite table, one row per fix with its cache key, time,
 * coordinates, accuracy and its access points as a JSON array. init prunes old rows, and load
 * rebuilds an in-memory map of key to fixes from all rows. add writes one fix, delete removes
 * every fix under a key, and clear empties the table. Rows are keyed only by text, so one key can
 * hold many fixes.
 */
package com.meituan.android.common.locate.reporter;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.location.Location;
import android.os.Bundle;

import com.meituan.android.common.locate.locator.GearsLocator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The locator's cache of fixes on disk: each fix the location server gave, under the key of the
 * cells and Wi-Fi it was asked for, with the access points seen then. Fixes older than the limit
 * the server set ("db_cache_duration_limit", 12 hours by default) are dropped when it opens.
 */
public class LocationDbManager {
    private static final String TABLE = "gears_cache";
    /**
     * Twelve hours in milliseconds: 12 × 60 × 60 × 1000 = 43,200,000.
     */
    private static final long DEFAULT_DURATION_LIMIT = 12 * 60 * 60 * 1000L;
    private final Context context;
    private final SQLiteOpenHelper helper;

    public LocationDbManager(Context context) {
        this.context = context;
        // Version 1 with an empty onUpgrade, so onCreate makes the schema once and it is left as
        // is.
        helper = new SQLiteOpenHelper(context, "gears_location.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, cache_key TEXT NOT NULL, "
                        + "time INTEGER, lat REAL, lng REAL, accuracy REAL, aps TEXT)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public int getCount() {
        // The row count is a long narrowed to int.
        return (int) DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), TABLE);
    }

    /** Drops the fixes older than the server's limit. */
    public void init() {
        long limit = ConfigCenter.getConfigSharePreference(context).getLong("db_cache_duration_limit", DEFAULT_DURATION_LIMIT);
        // A row is dropped when its time is before now minus the limit. With the default limit and
        // now at 50,000,000 ms, rows stamped before 6,800,000 go.
        helper.getWritableDatabase().delete(TABLE, "time < ?",
                new String[]{String.valueOf(System.currentTimeMillis() - limit)});
    }

    /** Puts every kept fix into the cache map, under its key, oldest first. */
    public void load(Map<String, ArrayList<GearsLocator.WifiCacheEntry>> cache) throws JSONException {
        Cursor cursor = helper.getReadableDatabase().query(TABLE, new String[]{"cache_key", "time", "lat", "lng", "accuracy", "aps"},
                null, null, null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                List<GearsLocator.WifiCacheEntry.WifiApRecord> records = new ArrayList<>();
                // Missing access-point fields read as an empty string or 0 through optString and
                // optInt. A malformed array throws JSONException out of load, and the finally
                // block still closes the cursor.
                JSONArray aps = new JSONArray(cursor.getString(5));
                for (int i = 0; i < aps.length(); i++) {
                    JSONObject ap = aps.getJSONObject(i);
                    records.add(new GearsLocator.WifiCacheEntry.WifiApRecord(ap.optString("ssid"), ap.optString("bssid"),
                            ap.optString("capabilities"), ap.optInt("level"), ap.optInt("frequency")));
                }
                GearsLocator.WifiCacheEntry entry = new GearsLocator.WifiCacheEntry(0, records, null,
                        GearsLocator.WifiCacheEntry.WifiApRecord.class);
                // The rebuilt fix has provider "gears" and an empty extras bundle; only time,
                // coordinates and accuracy survive the round trip.
                Location location = new Location("gears");
                location.setTime(cursor.getLong(1));
                location.setLatitude(cursor.getDouble(2));
                location.setLongitude(cursor.getDouble(3));
                location.setAccuracy(cursor.getFloat(4));
                location.setExtras(new Bundle());
                entry.location = location;
                ArrayList<GearsLocator.WifiCacheEntry> entries = cache.get(cursor.getString(0));
                // The first row for a key creates its list; later rows append to it.
                if (entries == null) {
                    entries = new ArrayList<>();
                    cache.put(cursor.getString(0), entries);
                }
                entries.add(entry);
            }
        } finally {
            cursor.close();
        }
    }

    public void add(String key, GearsLocator.WifiCacheEntry entry) throws JSONException {
        JSONArray aps = new JSONArray();
        for (GearsLocator.WifiCacheEntry.WifiApRecord record : entry.apRecords) {
            aps.put(new JSONObject().put("ssid", record.ssid).put("bssid", record.bssid)
                    .put("capabilities", record.capabilities).put("level", record.level).put("frequency", record.frequency));
        }
        ContentValues values = new ContentValues();
        values.put("cache_key", key);
        // The fix's own time is stored, and init later compares it against the age limit.
        values.put("time", entry.location.getTime());
        values.put("lat", entry.location.getLatitude());
        values.put("lng", entry.location.getLongitude());
        values.put("accuracy", entry.location.getAccuracy());
        values.put("aps", aps.toString());
        helper.getWritableDatabase().insert(TABLE, null, values);
    }

    public void delete(String key) {
        // Removes every row under the key, not only the newest.
        helper.getWritableDatabase().delete(TABLE, "cache_key = ?", new String[]{key});
    }

    public void clear() {
        helper.getWritableDatabase().delete(TABLE, null, null);
    }

    public void close() {
        helper.close();
    }
}
