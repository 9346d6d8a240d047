/*
 * Static helpers that store and load crash records in the tb_store_crash table through the shared
 * CacheDBHelper. addCrashData writes one row per CrashEntity. getCrashData reads every row back
 * into entities. deleteCrashData empties the whole table.
 */
package com.meituan.android.common.performance.serialize;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import com.meituan.android.common.performance.statistics.crash.CrashEntity;

import java.util.ArrayList;
import java.util.List;

public class StoreCrashDao {
    /**
     * Set once when the class is first loaded, so CacheDBHelper.getInstance must be usable by
     * then.
     */
    private static CacheDBHelper mDB;

    static {
        mDB = CacheDBHelper.getInstance();
    }

    StoreCrashDao() {}

    /**
     * Deletes all rows; the return is true whatever the delete does.
     */
    public static boolean deleteCrashData() {
        boolean result = true;
        mDB.delete("tb_store_crash", null, null);
        return result;
    }

    public static List<CrashEntity> getCrashData() {
        List<CrashEntity> result = new ArrayList<>();
        Cursor cursor = null;
        try {
            // The cursor indexes used below follow this column order, so reordering this array
            // needs matching changes to every getString or getLong index.
            String[] cols = new String[]{"log", "guid", "activity", "version", "option",
                    "ts", "uuid", "city", "net", "ch"};
            cursor = mDB.query("tb_store_crash", cols, null, null, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    CrashEntity crashEntity = new CrashEntity();
                    crashEntity.setLog(cursor.getString(0));
                    crashEntity.setGuid(cursor.getString(1));
                    crashEntity.setCrashActivityName(cursor.getString(2));
                    crashEntity.setcVersion(cursor.getString(3));
                    //option可能为空
                    if (!TextUtils.isEmpty(cursor.getString(4))) {
                        crashEntity.setOption(cursor.getString(4));
                    }
                    crashEntity.setTs(cursor.getLong(5));
                    crashEntity.setUuid(cursor.getString(6));
                    crashEntity.setCity(cursor.getLong(7));
                    crashEntity.setNet(cursor.getString(8));
                    crashEntity.setCh(cursor.getString(9));
                    result.add(crashEntity);
                } while (cursor.moveToNext());
            }
        } catch (Throwable ex) {
            //do nothing
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    public static boolean addCrashData(CrashEntity crashEntity) {
        boolean result = true;
        // Returns false only for a null entity; otherwise true, whatever the insert does.
        if (crashEntity == null) {
            result = false;
        } else {
            ContentValues values = new ContentValues();
            values.put("log", crashEntity.getLog());
            values.put("guid", crashEntity.getGuid());
            values.put("activity", crashEntity.getCrashActivityName());
            values.put("version", crashEntity.getcVersion());
            values.put("option", crashEntity.getOption());
            values.put("ts", crashEntity.getTs());
            values.put("uuid", crashEntity.getUuid());
            values.put("city", crashEntity.getCity());
            values.put("net", crashEntity.getNet());
            values.put("ch", crashEntity.getCh());
            mDB.insert("tb_store_crash", values);
        }
        return result;
    }
}
