/*
 * Null-tolerant helpers for arrays and collections. Null counts as empty and as size zero. The
 * length check throws unless an array has exactly the expected non-zero length, and
 * replaceCollection refills an existing collection in place instead of building a new one.
 */
package com.meituan.android.phoenix.imui.chatkit.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collection;

public class CollectionUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static <T> boolean isArrayEmpty(final T[] array) {
        Object[] args = {array};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 8531775)) {
            return ((boolean) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 8531775));
        }

        if (array == null || array.length == 0) {
            return true;
        }
        return false;
    }

    public static boolean isCollectionEmpty(final Collection<?> collection) {
        Object[] args = {collection};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 6644170)) {
            return ((boolean) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 6644170));
        }

        if (collection == null || collection.isEmpty()) {
            return true;
        }
        return false;
    }

    public static <T> int getArrayLength(T[] array) {
        Object[] args = {array};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 1876795)) {
            return ((int) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 1876795));
        }

        // A null array reports length 0, so callers need no null check of their own.
        return array != null ? array.length : 0;
    }

    public static int getCollectionSize(Collection<?> collection) {
        Object[] args = {collection};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 10429723)) {
            return ((int) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 10429723));
        }

        return collection != null ? collection.size() : 0;
    }

    public static <T> void checkArrayLength(T[] array, int length) throws IllegalStateException {
        Object[] args = {array, new Integer(length)};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 8863907)) {
            PatchProxy.accessDispatch(args, null, changeQuickRedirect, 8863907);
            return;
        }

        final int arrayLength = getArrayLength(array);
        // A zero length always fails, even when length is 0, so checkArrayLength(new String[0], 0)
        // throws. Example: a three-element array passes only for length 3.
        if (arrayLength == 0 || arrayLength != length) {
            throw new IllegalStateException("The array's length is 0 or not " + length);
        }
    }

    public static <T> Collection<T> replaceCollection(Collection<T> collection, Collection<T> newCollection) {
        Object[] args = {collection, newCollection};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 14484694)) {
            return ((Collection<T>) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 14484694));
        }

        // With no existing collection, newCollection itself is returned, not a copy.
        if(collection == null) {
            return newCollection;
        } else {
            // Otherwise the same instance is cleared and refilled, so every holder of it sees the
            // new contents. A null or empty newCollection leaves it empty.
            collection.clear();
            if(!isCollectionEmpty(newCollection)) {
                collection.addAll(newCollection);
            }
            return collection;
        }
    }
}
