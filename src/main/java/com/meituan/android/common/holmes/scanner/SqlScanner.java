/*
 * Runs a caller-supplied SQL statement on a SQLite file opened read-only and returns each row as a
 * map from column name to string value, keeping at most 4000 rows. A directory of "0" means the
 * app's private database directory. Any other value, including null, means a path relative to the
 * external storage root, which must be mounted, must resolve inside that root, and needs
 * READ_EXTERNAL_STORAGE unless it lies under the app's Android/data folder. The method is
 * synchronized, so calls run one at a time. Opening is tried up to three times, and cursor and
 * database are closed in a finally block.
 */
package com.meituan.android.common.holmes.scanner;

import android.Manifest;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.meituan.android.common.holmes.Holmes;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SqlScanner {
    /**
     * Rows past this limit are silently dropped, e.g. a 10000-row result returns only the first
     * 4000.
     */
    private static final int QUERY_RECORD_LIMIT = 4000;

    public static synchronized List<Map<String, String>> getDBInfo(String dbName, String sqlCommand, String directory) {
        if (TextUtils.isEmpty(dbName)) {
            throw new RuntimeException("db name is null");
        }
        if (TextUtils.isEmpty(sqlCommand)) {
            throw new RuntimeException("db sql command is null");
        }
        if (Holmes.getContext() == null) {
            throw new RuntimeException("the context is null in SqlScanner");
        }
        List<Map<String, String>> resultData = new ArrayList<>();
        File dbFile;
        if (!TextUtils.equals("0", directory)) {
            String mediaState = Environment.getExternalStorageState();
            if (!mediaState.equals(Environment.MEDIA_MOUNTED)) {
                throw new RuntimeException("the sd card is not mounted");
            }
            File externalRoot = Environment.getExternalStorageDirectory();
            dbFile = new File(externalRoot.getAbsolutePath(), dbName);
            // Canonical paths resolve ".." and symlinks, so a name such as "../other.db" that
            // points outside the storage root fails the prefix test below.
            String rootPath = canonicalPath(externalRoot);
            String dbPath = canonicalPath(dbFile);
            // The separator is appended so that a sibling path which merely shares the root as a
            // string prefix does not pass.
            if (!dbPath.startsWith(rootPath.endsWith(File.separator) ? rootPath : rootPath + File.separator)) {
                throw new RuntimeException(dbName + " is not in the sd card directory");
            }
            // Files under this app's own folder on external storage are read without the storage
            // permission, so the permission check below is skipped for them.
            String appPath = canonicalPath(new File(externalRoot, "Android/data/" + Holmes.getContext().getPackageName()));
            boolean isAppDirectory = dbPath.startsWith(appPath + File.separator);
            if (!isAppDirectory && ContextCompat.checkSelfPermission(Holmes.getContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                throw new RuntimeException("the sd card permission is not granted");
            }
        } else {
            // getDatabasePath resolves dbName inside the app's private databases directory.
            dbFile = Holmes.getContext().getDatabasePath(dbName);
        }
        // One existence check covers both branches, so a missing file fails the same way wherever
        // it was looked up.
        if (dbFile == null || !dbFile.exists()) {
            throw new RuntimeException(dbName + " is not exists.");
        }

        SQLiteDatabase sqLiteDatabase = null;
        String sqlDBPath = dbFile.getPath();
        // one attempt plus up to two retries
        for (int index = 0; index < 3; index++) {
            // Open errors are swallowed and retried at once with no delay; if all three tries
            // fail, the null check below throws.
            try {
                sqLiteDatabase = SQLiteDatabase.openDatabase(sqlDBPath, null, SQLiteDatabase.OPEN_READONLY);
            } catch (Exception ignored) {
                sqLiteDatabase = null;
            }

            if (sqLiteDatabase != null) {
                break;
            }
        }

        // 如果重试、打开sql还是失败了，那么还是抛异常
        if (sqLiteDatabase == null) {
            throw new RuntimeException("the SQLiteDatabase is null");
        }
        Cursor cursor = null;

        try {
            // An exception from the query reaches the caller, but the finally block still closes
            // the cursor and the database.
            cursor = sqLiteDatabase.rawQuery(sqlCommand, null);
            if (cursor != null && cursor.getCount() > 0) {
                int recordCount = 0;
                int columnCount = cursor.getColumnCount();
                // recordCount counts rows already read, so at most QUERY_RECORD_LIMIT maps are
                // collected.
                while (cursor.moveToNext() && recordCount < QUERY_RECORD_LIMIT) {
                    recordCount++;
                    Map<String, String> result = new LinkedHashMap<>();
                    for (int i = 0; i < columnCount; i++) {
                        // LinkedHashMap keeps the query's column order; if two columns share a
                        // name, only the last value is kept.
                        result.put(cursor.getColumnName(i), cursor.getString(i));
                    }
                    // A row with no columns gives an empty map, and such rows are left out of the
                    // result.
                    if (result.size() > 0) {
                        resultData.add(result);
                    }
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            sqLiteDatabase.close();
        }
        return resultData;
    }

    /**
     * Wraps the checked IOException in an unchecked exception, so path errors surface like the
     * method's other errors.
     */
    private static String canonicalPath(File file) {
        try {
            return file.getCanonicalPath();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

}
