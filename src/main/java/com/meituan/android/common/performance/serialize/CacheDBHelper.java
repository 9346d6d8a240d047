/*
 * Wraps a SQLiteOpenHelper for a small database with two tables, crash content and keyed contents,
 * behind a lazily created singleton. Every read and write takes the static mDBLock, so operations
 * from different threads run one at a time. The database is not closed at once: close schedules a
 * close on the main looper after a delay, and any query made before it fires cancels it. Write
 * methods catch every exception and return -1, while the query methods hand back the raw cursor
 * for the caller to read.
 */
package com.meituan.android.common.performance.serialize;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Handler;

import com.meituan.android.common.performance.PerformanceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 数据库帮助类
 */
public class CacheDBHelper {
    /**
     * Patch hook read by PatchProxy; when a patch is reported for a method, the call is forwarded
     * and that method's own body does not run.
     */
    static public ChangeQuickRedirect changeQuickRedirect;

    // TAG标识
    private static final String TAG = "CacheDBHelper";

    // 数据库名称
    private static final String DB_NAME = "performance_cache.db";

    // 数据库版本号
    private static final int DB_VERSION = 1;

    // 关闭延时时间
    private static final long CLOSE_DELAY_TIME = 3000;

    /** -------------------------崩溃数据表--------------------------**/
    // 表名称
    public static final String CRASH_TABLE_NAME = "tb_crash";

    // id，自增
    public static final String CRASH_ID = "id";

    // 内容
    public static final String CRASH_CONTENT = "content";

    // 创建表语句
    private static final String CRASH_TABLE_CREATE_SENTENCE = "CREATE TABLE IF NOT EXISTS " +
            CRASH_TABLE_NAME + " (" +
            CRASH_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            CRASH_CONTENT + " TEXT" +
            ")";

    /** -------------------------崩溃数据内容表-------------------------**/
    // 表名称
    public static final String CRASH_DATA_CONTENTS_TABLE_NAME = "tb_crash_data_contents";

    // id，自增
    public static final String CRASH_DATA_CONTENTS_ID = "id";

    // key
    public static final String CRASH_DATA_CONTENTS_KEY = "key";

    // 内容
    public static final String CRASH_DATA_CONTENTS_CONTENT = "content";
    // 创建表语句
    private static final String CRASH_DATA_CONTENTS_TABLE_CREATE_SENTENCE = "CREATE TABLE IF NOT EXISTS " +
            CRASH_DATA_CONTENTS_TABLE_NAME + " (" +
            CRASH_DATA_CONTENTS_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, " +
            CRASH_DATA_CONTENTS_KEY + " TEXT, " +
            CRASH_DATA_CONTENTS_CONTENT + " TEXT" +
            ")";

    // 同步锁
    private static Object mDBLock;

    // 数据库帮助类单例
    private static volatile CacheDBHelper mInstance;

    // sqlite数据库操作
    private SQLiteOpenHelper mDatabase;

    // 是否取消关闭数据库
    private boolean mCloseHasCancel;

    // 用于runnable管理的handler
    private Handler mHandler;

    //数据库关闭任务
    private Runnable mCloseDatabaseRunnable;

    static {
        // mDBLock is created here, before any instance exists, because the close runnable and
        // every data method synchronize on it.
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "e8ff7180852108e3e70a321b3b21761f", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "e8ff7180852108e3e70a321b3b21761f", new Class[0], Void.TYPE);
        } else {
            mDBLock = new Object();
        }
    }

    /**
     * When a patch handles construction, the runnable, the handler and the open helper are not
     * created here.
     */
    public CacheDBHelper(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "dc92e8fee21f9c3e74dab61a27d3adcf", 6917529027641081856L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "dc92e8fee21f9c3e74dab61a27d3adcf", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Built once per helper and reused, so removeCallbacks in close and cancelClose can find
        // the exact pending instance.
        mCloseDatabaseRunnable = new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3221d8183428d24226351362b6866e32", 6917529027641081856L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3221d8183428d24226351362b6866e32", new Class[0], Void.TYPE);
                    return;
                }
                // Takes the same lock as every data method, so the database cannot be closed while
                // one of them is using it.
                synchronized (mDBLock) {
                    // A query made since the last close() sets this flag and the close is skipped;
                    // the next close() clears it again.
                    if (!mCloseHasCancel) {
                        mDatabase.close();
                    }
                }
            }
        };
        // The handler posts to the main looper, so the delayed close runs on the main thread
        // whichever thread called close.
        mHandler = new Handler(context.getMainLooper());
        // SQLiteOpenHelper calls onCreate on first open and onUpgrade when DB_VERSION is higher
        // than the version stored in the file.
        mDatabase = new SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                if (PatchProxy.isSupport(new Object[]{db}, this, changeQuickRedirect, false, "a46046bc832e6ab15ebff1e7311428f7", 6917529027641081856L, new Class[]{SQLiteDatabase.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{db}, this, changeQuickRedirect, false, "a46046bc832e6ab15ebff1e7311428f7", new Class[]{SQLiteDatabase.class}, Void.TYPE);
                } else {
                    CacheDBHelper.this.onCreate(db);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                if (PatchProxy.isSupport(new Object[]{db, new Integer(oldVersion), new Integer(newVersion)}, this, changeQuickRedirect, false, "5545630daa9ea0318c4f77cd6f1689e2", 6917529027641081856L, new Class[]{SQLiteDatabase.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{db, new Integer(oldVersion), new Integer(newVersion)}, this, changeQuickRedirect, false, "5545630daa9ea0318c4f77cd6f1689e2", new Class[]{SQLiteDatabase.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                } else if (newVersion > oldVersion) {
                    // Upgrade reruns the same CREATE TABLE IF NOT EXISTS statements, so existing
                    // tables and rows are kept and only missing tables are added.
                    CacheDBHelper.this.onCreate(db);
                }
            }
        };
    }

    /**
     * 取消关闭数据库
     */
    private synchronized void cancelClose() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3f273839899be2e3a95f04cb4e45bf42", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3f273839899be2e3a95f04cb4e45bf42", new Class[0], Void.TYPE);
            return;
        }
        // Setting the flag also covers a runnable that has already left the queue and is waiting
        // on mDBLock: query holds that lock while calling this, so the runnable sees the flag and
        // does not close.
        mCloseHasCancel = true;
        mHandler.removeCallbacks(mCloseDatabaseRunnable);
    }

    /**
     * 获取数据库帮助类单例
     * @return 数据库单例
     */
    public static CacheDBHelper getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "89bd9ebfa026e643b47d420fc0568530", 6917529027641081856L, new Class[0], CacheDBHelper.class)) {
            return (CacheDBHelper) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "89bd9ebfa026e643b47d420fc0568530", new Class[0], CacheDBHelper.class);
        }
        // The context comes from PerformanceManager.getContext() on the first call; later calls
        // reuse the helper whatever that method returns.
        if (mInstance == null) {
            synchronized (CacheDBHelper.class) {
                if (mInstance == null) {
                    mInstance = new CacheDBHelper(PerformanceManager.getContext());
                }
            }
        }
        return mInstance;
    }

    /**
     * 数据库创建回调
     * @param db sqlite数据库实例
     */
    private void onCreate(SQLiteDatabase db) {
        if (PatchProxy.isSupport(new Object[]{db}, this, changeQuickRedirect, false, "9366b5412dedeaff918891bc824cceb3", 6917529027641081856L, new Class[]{SQLiteDatabase.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{db}, this, changeQuickRedirect, false, "9366b5412dedeaff918891bc824cceb3", new Class[]{SQLiteDatabase.class}, Void.TYPE);
            return;
        }
        // Both statements use IF NOT EXISTS, so running this on an existing database leaves the
        // present tables untouched.
        db.execSQL(CRASH_DATA_CONTENTS_TABLE_CREATE_SENTENCE);
        db.execSQL(CRASH_TABLE_CREATE_SENTENCE);
    }

    /**
     * 释放数据库帮助类
     */
    public static void release() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "c182dc3a1fb4fe495dae7d22783b41e3", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "c182dc3a1fb4fe495dae7d22783b41e3", new Class[0], Void.TYPE);
            return;
        }
        // Only drops the singleton reference: the database is not closed, and a pending close
        // stays scheduled on the old helper. The next getInstance builds a new helper.
        mInstance = null;
    }

    /**
     * 关闭数据库，延时的关闭
     */
    public synchronized void close() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "090e72c94e7cac3d51479dcc58a30d49", 6917529027641081856L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "090e72c94e7cac3d51479dcc58a30d49", new Class[0], Void.TYPE);
            return;
        }
        // Each call restarts the 3000 ms timer: calls at 0 ms and 1000 ms leave one pending close
        // that fires near 4000 ms. Clearing the flag re-arms the close after an earlier query
        // cancelled it.
        mCloseHasCancel = false;
        mHandler.removeCallbacks(mCloseDatabaseRunnable);
        mHandler.postDelayed(mCloseDatabaseRunnable, CLOSE_DELAY_TIME);
    }

    /**
     * 删除数据
     * @param table  表名称
     * @param whereClause 删除条件
     * @param whereArgs 删除条件对应占位参数
     * @return 删除的行数
     */
    public int delete(String table, String whereClause, String[] whereArgs) {
        if (PatchProxy.isSupport(new Object[]{table, whereClause, whereArgs}, this, changeQuickRedirect, false, "319413fc7e8033c075d5a8728fb250cf", 6917529027641081856L, new Class[]{String.class, String.class, String[].class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{table, whereClause, whereArgs}, this, changeQuickRedirect, false, "319413fc7e8033c075d5a8728fb250cf", new Class[]{String.class, String.class, String[].class}, Integer.TYPE)).intValue();
        }
        // Stays -1 when the database could not be opened or any exception was thrown; otherwise it
        // holds the row count from SQLiteDatabase.delete.
        int deleteLine = -1;
        synchronized (mDBLock) {
            try {
                // getWritableDatabase opens or reopens the file, so a write after the delayed
                // close still works.
                SQLiteDatabase db = mDatabase.getWritableDatabase();
                if (db != null) {
                    deleteLine = db.delete(table, whereClause, whereArgs);
                }
            } catch (Exception e) {
            }
        }
        return deleteLine;
    }

    /**
     * 清空数据表
     * @param table 数据表名称
     * @return 删除的行数
     */
    public int deleteTable(String table) {
        if (PatchProxy.isSupport(new Object[]{table}, this, changeQuickRedirect, false, "d45dc0d7ccd7789f8e088136e3762956", 6917529027641081856L, new Class[]{String.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{table}, this, changeQuickRedirect, false, "d45dc0d7ccd7789f8e088136e3762956", new Class[]{String.class}, Integer.TYPE)).intValue();
        }
        int deleteLine = -1;
        synchronized (mDBLock) {
            try {
                SQLiteDatabase db = mDatabase.getWritableDatabase();
                if (db != null) {
                    // A null where clause deletes every row; the table itself and its
                    // AUTOINCREMENT counter remain.
                    deleteLine = db.delete(table, null, null);
                }
            } catch (Exception e) {
            }
        }
        return deleteLine;
    }

    /**
     * 插入
     * @param tableName 表名称
     * @param contentValues 插入内容
     * @return 插入行id
     */
    public long insert(String tableName, ContentValues contentValues) {
        if (PatchProxy.isSupport(new Object[]{tableName, contentValues}, this, changeQuickRedirect, false, "b4a6c679c95d380f13c610edfaed56b5", 6917529027641081856L, new Class[]{String.class, ContentValues.class}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{tableName, contentValues}, this, changeQuickRedirect, false, "b4a6c679c95d380f13c610edfaed56b5", new Class[]{String.class, ContentValues.class}, Long.TYPE)).longValue();
        }
        // SQLiteDatabase.insert also returns -1 on failure, so callers see the same value whether
        // the insert failed or an exception was caught.
        long id = -1;
        synchronized (mDBLock) {
            try {
                SQLiteDatabase db = mDatabase.getWritableDatabase();
                if (db != null) {
                    // With a null nullColumnHack, an empty ContentValues inserts no row and yields
                    // -1.
                    id = db.insert(tableName, null, contentValues);
                }
            } catch (Exception e) {
            }

        }
        return id;
    }

    /**
     * 正常查询
     * @param sql 查询语句
     * @return 查询结果
     */
    public Cursor query(String sql) {
        if (PatchProxy.isSupport(new Object[]{sql}, this, changeQuickRedirect, false, "d2f80b39ff146765f262478f77588d49", 6917529027641081856L, new Class[]{String.class}, Cursor.class)) {
            return (Cursor) PatchProxy.accessDispatch(new Object[]{sql}, this, changeQuickRedirect, false, "d2f80b39ff146765f262478f77588d49", new Class[]{String.class}, Cursor.class);
        }
        Cursor cursor = null;
        synchronized (mDBLock) {
            // Cancels any scheduled close before reading, so the delayed task will not close the
            // database under the returned cursor; only a later close() schedules it again.
            cancelClose();
            // rawQuery gets no bind arguments, so sql must be a complete statement.
            SQLiteDatabase db = mDatabase.getReadableDatabase();
            if (db != null) {
                cursor = db.rawQuery(sql, null);
            }
        }
        return cursor;
    }

    /**
     * 从数据库中读取数据
     * @param table 表名称
     * @param columns 需要读取的列
     * @param selection 选择条件
     * @param selectionArgs 选择条件占位参数
     * @param groupBy 组合条件
     * @param having 过滤条件
     * @param orderBy 排序条件
     * @return 查询结果
     */
    public Cursor query(String table, String[] columns, String selection,
                        String[] selectionArgs, String groupBy, String having,
                        String orderBy) {
        if (PatchProxy.isSupport(new Object[]{table, columns, selection, selectionArgs, groupBy, having, orderBy}, this, changeQuickRedirect, false, "7597676045df6e6e17ca220bfe394449", 6917529027641081856L, new Class[]{String.class, String[].class, String.class, String[].class, String.class, String.class, String.class}, Cursor.class)) {
            return (Cursor) PatchProxy.accessDispatch(new Object[]{table, columns, selection, selectionArgs, groupBy, having, orderBy}, this, changeQuickRedirect, false, "7597676045df6e6e17ca220bfe394449", new Class[]{String.class, String[].class, String.class, String[].class, String.class, String.class, String.class}, Cursor.class);
        }
        Cursor cursor = null;
        synchronized (mDBLock) {
            // Same cancellation as the raw query; this variant opens the writable database, which
            // also serves reads.
            cancelClose();
            SQLiteDatabase db = mDatabase.getWritableDatabase();
            if (db != null) {
                // groupBy, having and orderBy may each be null to leave that clause out, as in
                // SQLiteDatabase.query.
                cursor = db.query(table, columns, selection, selectionArgs,
                        groupBy, having, orderBy);
            }
        }
        return cursor;
    }

    /**
     * 更新
     * @param tableName 表名称
     * @param contentValues 更新内容
     * @param whereClause 更新条件
     * @param whereArgs 更新条件对应占位参数
     * @return 更新的行数
     */
    public int update(String tableName, ContentValues contentValues, String whereClause, String[] whereArgs) {
        if (PatchProxy.isSupport(new Object[]{tableName, contentValues, whereClause, whereArgs}, this, changeQuickRedirect, false, "a82a92d80a1344df395664328f89d636", 6917529027641081856L, new Class[]{String.class, ContentValues.class, String.class, String[].class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{tableName, contentValues, whereClause, whereArgs}, this, changeQuickRedirect, false, "a82a92d80a1344df395664328f89d636", new Class[]{String.class, ContentValues.class, String.class, String[].class}, Integer.TYPE)).intValue();
        }
        // -1 marks an open failure or a caught exception, distinct from 0, which means no row
        // matched.
        int updateLine = -1;
        synchronized (mDBLock) {
            try {
                SQLiteDatabase db = mDatabase.getWritableDatabase();
                if (db != null) {
                    // whereArgs fill the ? placeholders of whereClause in order; a null clause
                    // updates every row.
                    updateLine = db.update(tableName, contentValues, whereClause, whereArgs);
                }
            } catch (Exception e) {
            }
        }
        return updateLine;
    }
}
