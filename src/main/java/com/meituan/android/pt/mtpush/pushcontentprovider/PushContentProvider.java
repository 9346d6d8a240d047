/*
 * Gives content resolver clients access to one stored user id through two paths. query reads the
 * id from UserIdStore and returns it as a one-row cursor; update writes a new id to UserIdStore
 * and then notifies observers of the update URI. onCreate must run first, since it registers the
 * paths on the shared static matcher and sets the context both methods use.
 */
package com.meituan.android.pt.mtpush.pushcontentprovider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * 用户ID的ContentProvider
 */
public class PushContentProvider extends ContentProvider {

    /**
     * Static, so shared by all instances: path query maps to 0 and update to 1; any other URI
     * gives NO_MATCH and falls to the defaults.
     */
    public static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    public Context context = null;

    /**
     * One column named userId with a single row; for example, userId 42 yields one row holding 42.
     */
    public final Cursor buildUserCursor(long userId) {
        String[] columns = new String[]{
                "userId",
        };
        MatrixCursor cursor = new MatrixCursor(columns);
        cursor.addRow(new Object[]{
                userId
        });
        return cursor;
    }

    /**
     * delete, getType and insert are not supported: they report zero rows, no type and no URI.
     */
    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public boolean onCreate() {
        context = getContext().getApplicationContext();
        uriMatcher.addURI("com.sankuai.meituan.PushContentProvider", "query", 0);
        uriMatcher.addURI("com.sankuai.meituan.PushContentProvider", "update", 1);
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        switch (uriMatcher.match(uri)) {
            case 0:
                // Any exception from UserIdStore yields a null cursor instead of reaching the
                // caller.
                try {
                    long userId = UserIdStore.getInstance(context).getUserId();
                    return buildUserCursor(userId);
                } catch (Exception e) {
                    return null;
                }
            default:
                break;
        }
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        switch (uriMatcher.match(uri)) {
            case 1:
                long userId = values.getAsLong("userId");
                int updated = 0;
                // A failed write returns 0 before any notification; once the write succeeds, a
                // failed notify is ignored and 1 is still returned.
                try {
                    UserIdStore.getInstance(context).setUserId(userId);
                } catch (Exception e) {
                    return updated;
                }
                try {
                    notifyUpdate();
                } catch (Exception ignored) {
                }
                updated = 1;
                return updated;
            default:
                break;
        }
        return 0;
    }

    /**
     * 1 gives the update URI and 0 the query URI; any other number gives the bare authority URI,
     * which the matcher maps to neither code.
     */
    public static final Uri buildUri(int operation) {
        StringBuffer uriString = new StringBuffer("content://com.sankuai.meituan.PushContentProvider");
        switch (operation) {
            case 1:
                uriString.append("/update");
                break;
            case 0:
                uriString.append("/query");
            default:
                break;
        }
        return Uri.parse(uriString.toString());
    }

    public final void notifyUpdate() {
        context.getContentResolver().notifyChange(buildUri(1), null);
    }
}
