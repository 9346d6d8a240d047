/*
 * Decides where SQLite database files are placed. This ContextWrapper's getDatabasePath keeps the
 * normal internal path in most cases. It switches to the external files directory when the file
 * already exists only there, or when internal free space is below MAX_SIZE megabytes while
 * external free space is at least that much. Both openOrCreateDatabase overrides resolve the file
 * through getDatabasePath, so any helper built on this context opens the file at the chosen
 * location.
 */
package com.meituan.android.common.holmes.db;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;

public class DBContext extends ContextWrapper {

    /**
     * Threshold in megabytes, compared against DBUtil's results; for example, 15 MB internal free
     * and 30 MB external free sends a new database to the external file.
     */
    public static long MAX_SIZE = 20;

    Context context;

    public DBContext(Context base) {
        super(base);
        this.context = base;
    }

    /**
     * The external files directory is used only when the storage state is MEDIA_MOUNTED; otherwise
     * this returns the internal path again, so the caller's exists check sees the same missing
     * file and keeps the internal path.
     */
    private File getDatabaseExternalPath(String name) {
        File file;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            file = new File(context.getExternalFilesDir(null), name);
        } else {
            file = super.getDatabasePath(name);
        }
        return file;
    }

    @Override
    public File getDatabasePath(String name) {
        File file = super.getDatabasePath(name);
        // An existing internal file always wins, so a database once created internally stays there
        // even if internal space later runs low.
        if (!file.exists()) {
            File dbFile = getDatabaseExternalPath(name);
            if (dbFile.exists()) {
                file = dbFile;
            } else {
                // Fall back to external storage when internal space (in MB) runs low
                if (DBUtil.getInternalAvailableStorageSize() < MAX_SIZE
                        && DBUtil.getExternalAvailableStorageSize() >= MAX_SIZE) {
                    file = dbFile;
                }
            }
        }
        return file;
    }

    @Override
    public String getPackageName() {
        return context.getPackageName();
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        // The mode argument is not used; the file is opened at whatever path getDatabasePath
        // resolves.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory,
            DatabaseErrorHandler errorHandler) {
        // The errorHandler is not passed on, so this overload behaves the same as the one above.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), factory);
    }
}
