package com.meituan.android.common.holmes.trace;

import android.content.Context;

import com.meituan.android.common.holmes.Holmes;
import com.meituan.android.common.holmes.db.DBContext;
import com.meituan.android.common.holmes.db.DBHelper;

/**
 * The database of traced method calls (DBHelper's "holmes.db"), opened once the module has a
 * context.
 */
public class TraceDatabase {
    private static volatile String sPath;
    private final DBHelper helper;

    private TraceDatabase(Context context) {
        helper = new DBHelper(context);
        sPath = new DBContext(context).getDatabasePath(DBHelper.DATABASE_NAME).getPath();
    }

    public static class Holder {
        private static TraceDatabase instance;

        public static synchronized TraceDatabase getInstance() {
            if (instance == null && Holmes.getContext() != null) {
                instance = new TraceDatabase(Holmes.getContext());
            }
            return instance;
        }
    }

    /** Where the database file is; null before the database was opened. */
    public static String getPath() {
        return sPath;
    }
}
