/*
 * Defines the trace_log table and creates it in holmes.db through a DBContext, so the file can end
 * up in external storage. A schema version change in either direction drops the table and rebuilds
 * it empty, so stored rows never survive a version change.
 */
package com.meituan.android.common.holmes.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DBHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "holmes.db";

    public static final String TABLE_NAME = "trace_log";

    public static final String COLUMN_ID = "id";

    public static final String COLUMN_SEQ = "seq";

    public static final String COLUMN_METHOD_NUMBER = "method_number";

    public static final String COLUMN_PROCESS_ID = "process_id";

    public static final String COLUMN_THREAD_ID = "thread_id";

    public static final String COLUMN_THREAD_NAME = "thread_name";

    public static final String COLUMN_VERSION_NAME = "version_name";

    public static final String COLUMN_TIME = "time";

    /**
     * Changing this value triggers onUpgrade or onDowngrade, and either one discards every
     * existing row.
     */
    private static final int DATABASE_VERSION = 3;

    public DBHelper(Context context) {
        // Wrapping the context here is what makes SQLiteOpenHelper resolve the file location
        // through DBContext.getDatabasePath.
        super(new DBContext(context), DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        createTable(database);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The drop runs first so that createTable does not fail on a table that already exists.
        dropTable(db);
        createTable(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        dropTable(db);
        createTable(db);
    }

    private void createTable(SQLiteDatabase database) {
        // Builds a single CREATE TABLE statement from the column constants; id is assigned by
        // SQLite AUTOINCREMENT, so its values are not reused after rows are deleted.
        StringBuilder sb = new StringBuilder("create table ").append(TABLE_NAME)
                .append(" ( " + COLUMN_ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,")
                .append(COLUMN_SEQ + " INTEGER,").append(COLUMN_METHOD_NUMBER + " TEXT,")
                .append(COLUMN_PROCESS_ID + " INTEGER,").append(COLUMN_THREAD_ID + " INTEGER,")
                .append(COLUMN_THREAD_NAME + " TEXT,").append(COLUMN_VERSION_NAME + " TEXT,")
                .append(COLUMN_TIME + " BIGINT ) ");
        database.execSQL(sb.toString());
    }

    private void dropTable(SQLiteDatabase database) {
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
    }

}
