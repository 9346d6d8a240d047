/*
 * Keeps crash report strings in the tb_crash table of the shared CacheDBHelper and hands each one
 * back a single time. addCrashData replaces whatever the table holds with one new row.
 * getCrashData reads the content of each row and then empties the table. deleteCrashData does the
 * clearing for both of them. Every method first asks PatchProxy.isSupport whether a patch covers
 * it, and if one does, returns the result of PatchProxy.accessDispatch instead of running its own
 * body.
 */
package com.meituan.android.common.performance.serialize;

import android.content.ContentValues;
import android.database.Cursor;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class CrashDao {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Assigned only in the unpatched branch of the static block, and every method below relies on
     * that branch having run.
     */
    private static CacheDBHelper mDB;

    static {
        if (PatchProxy.isSupport(new Object[]{}, null, changeQuickRedirect, true, "ee74d4fff28d1ee26b0e25a5b14d53dc", 6917529027641081856L, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, null, changeQuickRedirect, true, "ee74d4fff28d1ee26b0e25a5b14d53dc", new Class[]{}, Void.TYPE);
        } else {
            mDB = CacheDBHelper.getInstance();
        }
    }

    /**
     * 添加 crash 数据
     */
    public static boolean addCrashData(String content) {
        if (PatchProxy.isSupport(new Object[]{content}, null, changeQuickRedirect, true, "4a309e7f72301df400ae9a2633fd9af8", 6917529027641081856L, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{content}, null, changeQuickRedirect, true, "4a309e7f72301df400ae9a2633fd9af8", new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        // Clearing comes before the empty check, so a null or empty content still empties the
        // table and then returns false.
        deleteCrashData();
        if (content == null || content.length() == 0) {
            return false;
        }
        ContentValues contentValues = new ContentValues();
        contentValues.put("content", content);
        // The insert result is not checked, so true means only that the content was non-empty.
        mDB.insert("tb_crash", contentValues);
        return true;
    }

    /**
     * 清空 crash 数据
     */
    public static boolean deleteCrashData() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "25f1d5536315eebea1a8c922e0167174", 6917529027641081856L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "25f1d5536315eebea1a8c922e0167174", new Class[0], Boolean.TYPE)).booleanValue();
        }
        mDB.delete("tb_crash", null, null);
        return true;
    }

    /**
     * 获取 crash 数据
     */
    public static List<String> getCrashData() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "ca7baf211591e340e68c7ea96daa54ba", 6917529027641081856L, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "ca7baf211591e340e68c7ea96daa54ba", new Class[0], List.class);
        }
        final String sql = "SELECT content FROM tb_crash";
        final Cursor cursor = mDB.query(sql);
        final List<String> result = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                final String contentJson = cursor.getString(0);
                result.add(contentJson);
            }
            cursor.close();
        }
        // Rows are removed after reading, even when the query returned no cursor, so each stored
        // crash comes back from one call only.
        deleteCrashData();
        return result;
    }

    public CrashDao() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "2eb4d7b748db441b33960e6b753007d8", 6917529027641081856L, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "2eb4d7b748db441b33960e6b753007d8", new Class[]{}, Void.TYPE);
        }
    }
}
