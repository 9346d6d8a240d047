/*
 * Keeps a single traffic session string in tb_traffic_session as a read-once store. Writing first
 * empties the table, and reading returns the rows and then empties the table as well.
 */
package com.meituan.android.common.performance.serialize;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class TrafficSessionDao {

    private static CacheDBHelper mDB;

    static {
        mDB = CacheDBHelper.getInstance();
    }

    public static boolean deleteTrafficSessionData() {
        boolean result = true;
        mDB.delete("tb_traffic_session", null, null);
        return result;
    }

    public static List<String> getTrafficSessionData() {
        List<String> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            String sql = "SELECT content FROM tb_traffic_session";
            // Read failures are swallowed and yield an empty or partial list.
            cursor = mDB.query(sql);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    result.add(cursor.getString(0));
                } while (cursor.moveToNext());
            }
        } catch (Throwable t) {

        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Runs even when the read failed, so stored data is cleared after any read attempt.
        deleteTrafficSessionData();
        return result;
    }

    public static boolean addTrafficSessionData(String content) {
        boolean result = true;
        // Clears the table before validating the input, so passing null or "" erases the stored
        // content and returns false.
        deleteTrafficSessionData();
        if (content == null || content.length() == 0) {
            result = false;
        } else {
            ContentValues values = new ContentValues();
            values.put("content", content);
            mDB.insert("tb_traffic_session", values);
        }
        return result;
    }
}
