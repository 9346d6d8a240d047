/*
 * Declares a wrapped ContentResolver covering queries, insert, update, delete, MIME type lookup,
 * stream and file descriptor opening, persisted URI grants and content observers. The type-level
 * annotation lists storage, contacts and calendar read and write groups under partOf. The five
 * query, insert, update and delete methods additionally suppress the MissingPermission lint check,
 * and most lookups and open calls are declared nullable.
 */
package com.meituan.android.privacy.interfaces;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.res.AssetFileDescriptor;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;

@RequiresPermission(partOf = {"Storage.write", "Storage.read", "Contacts.write", "Contacts.read", "Calendar.write", "Calendar.read"})
public interface ContentResolverInterface {
    // Takes its filter and sort order as plain strings. query below instead takes a Bundle of
    // query arguments and a CancellationSignal.
    @SuppressLint({"MissingPermission"})
    @Nullable
    public Cursor queryWithSort(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder);

    @SuppressLint({"MissingPermission"})
    @Nullable
    public Uri insert(@NonNull Uri url, @Nullable ContentValues values);

    @SuppressLint({"MissingPermission"})
    @Nullable
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable Bundle queryArgs, @Nullable CancellationSignal cancellationSignal);

    @SuppressLint({"MissingPermission"})
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String where, @Nullable String[] selectionArgs);

    @Nullable
    public InputStream openInputStream(@NonNull Uri url) throws FileNotFoundException;

    @SuppressLint({"MissingPermission"})
    public int delete(@NonNull Uri url, @Nullable String where, @Nullable String[] selectionArgs);

    @Nullable
    public String getType(@NonNull Uri uri);

    // modeFlags selects which read or write grants are persisted for the uri.
    public void takePersistableUriPermission(@NonNull Uri uri, int modeFlags);

    @Nullable
    public OutputStream openOutputStream(@NonNull Uri uri) throws FileNotFoundException;

    // Like openOutputStream but with an explicit mode string. openFileDescriptor and
    // openAssetFileDescriptor also require a non-null mode.
    @Nullable
    public OutputStream openOutputStreamWithMode(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException;

    @Nullable
    public ParcelFileDescriptor openFileDescriptor(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException;

    @Nullable
    public AssetFileDescriptor openAssetFileDescriptor(@NonNull Uri uri, @NonNull String mode) throws FileNotFoundException;

    // An observer registered here is removed with unregisterContentObserver. notifyChange accepts
    // a nullable observer.
    public void registerContentObserver(@NonNull Uri uri, boolean notifyForDescendants, @NonNull ContentObserver observer);

    public void notifyChange(@NonNull Uri uri, @Nullable ContentObserver observer);

    public void unregisterContentObserver(@NonNull ContentObserver observer);
}
