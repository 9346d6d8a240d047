/*
 * Hands each call of the privacy SDK's content-resolver interface straight to the platform
 * ContentResolver, with no checks or changes on the way. The interface's own names map onto
 * platform overloads: queryWithSort is the selection-and-sort query, query is the Bundle-argument
 * one, and openOutputStreamWithMode is the mode-taking openOutputStream. Results, nulls and
 * exceptions such as FileNotFoundException reach the caller as the platform gives them.
 */
package com.meituan.android.privacy.interfaces;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The privacy SDK's content resolver for a business (reason): the platform's resolver of the app.
 */
public class ContentResolverImpl implements ContentResolverInterface {
    /**
     * Taken once at construction; every method below goes through this one resolver.
     */
    public final ContentResolver resolver;
    /**
     * The business name that Privacy.createContentResolver passes in as its token, kept as given.
     */
    public final String reason;

    public ContentResolverImpl(Context context, String reason) {
        // Prefers the application context's resolver and falls back to the given context's own
        // resolver when getApplicationContext returns null.
        this.resolver = context.getApplicationContext() != null ? context.getApplicationContext().getContentResolver() : context.getContentResolver();
        this.reason = reason;
    }

    @Override
    public Cursor queryWithSort(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return resolver.query(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public Uri insert(Uri url, ContentValues values) {
        return resolver.insert(url, values);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, Bundle queryArgs, CancellationSignal cancellationSignal) {
        // The platform has this Bundle form of query only from API 26, so the caller must keep to
        // devices at that level or above.
        return resolver.query(uri, projection, queryArgs, cancellationSignal);
    }

    @Override
    public int update(Uri uri, ContentValues values, String where, String[] selectionArgs) {
        return resolver.update(uri, values, where, selectionArgs);
    }

    @Override
    public InputStream openInputStream(Uri url) throws FileNotFoundException {
        return resolver.openInputStream(url);
    }

    @Override
    public int delete(Uri url, String where, String[] selectionArgs) {
        return resolver.delete(url, where, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        return resolver.getType(uri);
    }

    @Override
    public void takePersistableUriPermission(Uri uri, int modeFlags) {
        // Works only for a URI whose grant carried FLAG_GRANT_PERSISTABLE_URI_PERMISSION;
        // otherwise the platform throws SecurityException.
        resolver.takePersistableUriPermission(uri, modeFlags);
    }

    @Override
    public OutputStream openOutputStream(Uri uri) throws FileNotFoundException {
        // Without a mode the platform opens the stream in write mode "w"; openOutputStreamWithMode
        // takes other modes such as "wa" to append.
        return resolver.openOutputStream(uri);
    }

    @Override
    public OutputStream openOutputStreamWithMode(Uri uri, String mode) throws FileNotFoundException {
        return resolver.openOutputStream(uri, mode);
    }

    @Override
    public ParcelFileDescriptor openFileDescriptor(Uri uri, String mode) throws FileNotFoundException {
        return resolver.openFileDescriptor(uri, mode);
    }

    @Override
    public AssetFileDescriptor openAssetFileDescriptor(Uri uri, String mode) throws FileNotFoundException {
        return resolver.openAssetFileDescriptor(uri, mode);
    }

    @Override
    public void registerContentObserver(Uri uri, boolean notifyForDescendants, ContentObserver observer) {
        // Each observer registered here must later go to unregisterContentObserver, which removes
        // it from every URI it was registered for.
        resolver.registerContentObserver(uri, notifyForDescendants, observer);
    }

    @Override
    public void notifyChange(Uri uri, ContentObserver observer) {
        // The observer passed in is the one that made the change, and the platform skips it unless
        // it asks for self-notifications.
        resolver.notifyChange(uri, observer);
    }

    @Override
    public void unregisterContentObserver(ContentObserver observer) {
        resolver.unregisterContentObserver(observer);
    }
}
