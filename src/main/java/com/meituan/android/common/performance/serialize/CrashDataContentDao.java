/*
 * Stores content strings grouped under a key in the tb_crash_data_contents table of the shared
 * CacheDBHelper. addContentData writes one row per list element. getContentForKey returns the rows
 * of one key and leaves them in place. getContent returns every row and then clears the table
 * through the private deleteCrashData. Every method is routed to PatchProxy.accessDispatch when
 * PatchProxy.isSupport reports a patch for it.
 */
package com.meituan.android.common.performance.serialize;

import android.content.ContentValues;
import android.database.Cursor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class CrashDataContentDao {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Assigned only in the unpatched branch of the static block below, and shared by all methods
     * of this class.
     */
    private static CacheDBHelper mDB;

    static {
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, true, "e9a5f7e834fa960a9c708dd85ef13483", 6917529027641081856L, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, true, "e9a5f7e834fa960a9c708dd85ef13483", new Class[]{}, Void.TYPE);
        } else {
            mDB = CacheDBHelper.getInstance();
        }
    }

    /**
     * 添加数据
     */
    public static boolean addContentData(String key, List<String> contentList) {
        if (PatchProxy.isSupport(new Object[]{key, contentList}, null, changeQuickRedirect, true, "6eeab7eb6f5c2cc378990c41f743960b", 6917529027641081856L, new Class[]{String.class, List.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{key, contentList}, null, changeQuickRedirect, true, "6eeab7eb6f5c2cc378990c41f743960b", new Class[]{String.class, List.class}, Boolean.TYPE)).booleanValue();
        }
        // A null or empty key or list inserts nothing and returns false. The elements themselves
        // are passed on without any check.
        if (key == null || key.length() == 0 || contentList == null || contentList.size() == 0) {
            return false;
        }
        // Rows are inserted one at a time, so a list of three strings under key k yields three
        // rows that each carry key k. Repeated calls with the same key add further rows rather
        // than replacing the earlier ones.
        for (int i = 0; i < contentList.size(); i++) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("key", key);
            contentValues.put("content", contentList.get(i));
            mDB.insert("tb_crash_data_contents", contentValues);
        }
        return true;
    }

    /**
     * 清空 crash 数据
     */
    private static boolean deleteCrashData() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "db59cbfb76258627b211a6374d3002ea", 6917529027641081856L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "db59cbfb76258627b211a6374d3002ea", new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Only getContent calls this private method, so rows stored under any key are removed
        // together after a full read.
        mDB.delete("tb_crash_data_contents", null, null);
        return true;
    }

    /**
     * 获取 crash 数据
     */
    public static List<String> getContent() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "d5950b6417272314b9aa44e3aaf1b4c1", 6917529027641081856L, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "d5950b6417272314b9aa44e3aaf1b4c1", new Class[0], List.class);
        }
        final String sql = "SELECT content FROM tb_crash_data_contents";
        final Cursor cursor = mDB.query(sql);
        final List<String> result = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                final String contentJson = cursor.getString(0);
                result.add(contentJson);
            }
            cursor.close();
        }
        // The table is emptied after reading, even when no cursor came back, so a second call
        // returns an empty list until new data is added.
        deleteCrashData();
        return result;
    }

    /**
     * Unlike getContent, this read leaves the rows in place, so the same key can be read again and
     * again.
     */
    public static List<String> getContentForKey(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, null, changeQuickRedirect, true, "bf3cb59dd4e09f47c57efec3f3ed55a0", 6917529027641081856L, new Class[]{String.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{key}, null, changeQuickRedirect, true, "bf3cb59dd4e09f47c57efec3f3ed55a0", new Class[]{String.class}, List.class);
        }
        // An empty or null key gives null, while a key with no rows gives an empty list, so
        // callers must handle both results.
        if (key == null || key.length() == 0) {
            return null;
        }
        // escape single quotes so the key stays a literal
        final String sql = "SELECT content FROM tb_crash_data_contents where key='" + key.replace("'", "''") + "'";
        // For the key O'Neil, the doubled quote yields where key='O''Neil', which matches rows
        // whose key is exactly O'Neil.
        final Cursor cursor = mDB.query(sql);
        final List<String> result = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                final String contentJson = cursor.getString(0);
                result.add(contentJson);
            }
            cursor.close();
        }
        return result;
    }

    public CrashDataContentDao() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "8e5371aae13b7d2dcdef38c970085633", 6917529027641081856L, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "8e5371aae13b7d2dcdef38c970085633", new Class[]{}, Void.TYPE);
        }
    }
}
