/*
 * Keeps two parallel sets of on-disk image caches, one DiskCache per CachePolicy in each set, and
 * routes writes and lookups to them. initDiskCaches must run first, since it builds both arrays
 * and the two encoders that later calls read. getDiskCache picks a set through isDiskCacheEnabled.
 * Writes go from putBytes or putFile into putToDiskCache, and reads go through findFile, which
 * falls back across policies and both sets. Every method first offers its call to PatchProxy and
 * returns the patched result when isSupport says yes.
 */
package com.dianping.imagemanager.image.cache;

import android.content.Context;

import com.dianping.gryphon.v2.disklrucache.cache.CacheEntry;
import com.dianping.gryphon.v2.disklrucache.cache.DiskCache;
import com.dianping.gryphon.v2.disklrucache.encode.ByteArrayEncoder;
import com.dianping.gryphon.v2.disklrucache.encode.Encoder;
import com.dianping.gryphon.v2.disklrucache.encode.EncoderHolder;
import com.dianping.gryphon.v2.disklrucache.encode.FileEncoder;
import com.dianping.imagemanager.base.ImageEnvironment;
import com.dianping.imagemanager.utils.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public class DiskCacheManager {
    /**
     * Passed to PatchProxy.isSupport at the start of every method, together with a number
     * particular to that method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * initDiskCaches stores each policy's caches at its position in this list, while lookups index
     * by ordinal(), so the two agree only while this list follows CachePolicy's ordinal order
     * starting at zero.
     */
    public static CachePolicy[] cacheTypes;
    public static Encoder bytesEncoder;
    public static Encoder fileEncoder;
    /**
     * Both arrays stay null until initDiskCaches runs, so a lookup or put before then throws
     * NullPointerException.
     */
    public static DiskCache[] diskCaches;
    public static DiskCache[] diskCachesAlt;

    static {
        cacheTypes = new CachePolicy[]{CachePolicy.DEFAULT, CachePolicy.ICON, CachePolicy.HOMEPAGE};
    }

    public static File findFile(CachePolicy cachePolicy, String key) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{cachePolicy, key}, null, changeQuickRedirect2, 3868061)) {
            return (File) PatchProxy.accessDispatch(new Object[]{cachePolicy, key}, null, changeQuickRedirect2, 3868061);
        }
        CachePolicy[] types;
        int i = 0;
        if (cachePolicy == null) {
            cachePolicy = CachePolicy.DEFAULT;
        }
        // The first probe reads only the set that getDiskCache selects.
        File file = getDiskCache(cachePolicy).getFile(key);
        // On a miss, every other policy in cacheTypes order is tried; for ICON that is DEFAULT,
        // then HOMEPAGE. The first hit wins, and null is returned only when all of them miss.
        if (!(file != null)) {
            // fall back to the other cache types
            types = cacheTypes;
            int length = types.length;
            while (i < length) {
                CachePolicy cachePolicy2 = types[i];
                if (cachePolicy2 != cachePolicy) {
                    file = findFileInCaches(cachePolicy2, key);
                    if (file != null) {
                        return file;
                    }
                }
                i++;
            }
        }
        return file;
    }

    public static File findFileInCaches(CachePolicy cachePolicy, String key) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{cachePolicy, key}, null, changeQuickRedirect2, 5201894)) {
            return (File) PatchProxy.accessDispatch(new Object[]{cachePolicy, key}, null, changeQuickRedirect2, 5201894);
        }
        File file;
        // When enabled, the alternate cache is read first and the regular one only on a miss;
        // otherwise only the regular one is read. The policy must be non-null because ordinal() is
        // called on it.
        if (isDiskCacheEnabled()) {
            file = diskCachesAlt[cachePolicy.ordinal()].getFile(key);
            if (file != null) {
                return file;
            }
        }
        return diskCaches[cachePolicy.ordinal()].getFile(key);
    }

    public static DiskCache getDiskCache(CachePolicy cachePolicy) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{cachePolicy}, null, changeQuickRedirect2, 10170286)) {
            return (DiskCache) PatchProxy.accessDispatch(new Object[]{cachePolicy}, null, changeQuickRedirect2, 10170286);
        }
        if (cachePolicy == null) {
            cachePolicy = CachePolicy.DEFAULT;
        }
        // Example: with external storage available and the network disabled, HOMEPAGE maps to
        // diskCachesAlt at HOMEPAGE's ordinal; in any other state it maps to diskCaches at the
        // same index.
        return isDiskCacheEnabled() ? diskCachesAlt[cachePolicy.ordinal()] : diskCaches[cachePolicy.ordinal()];
    }

    public static void initDiskCaches(final Context context) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect2, 1515594)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect2, 1515594);
            return;
        } else {
            diskCaches = new DiskCache[cacheTypes.length];
            diskCachesAlt = new DiskCache[cacheTypes.length];
            for (int i = 0; i < cacheTypes.length; i++) {
                final CachePolicy cachePolicy = cacheTypes[i];
                // Both caches of a policy share the directory "networkimage/" plus the lower-cased
                // policy name and the same size limit; they differ only in the fourth constructor
                // argument.
                diskCaches[i] = new DiskCache(context, "networkimage/" + cachePolicy.toString().toLowerCase(), cachePolicy.cacheSize, false, false);
                diskCachesAlt[i] = new DiskCache(context, "networkimage/" + cachePolicy.toString().toLowerCase(), cachePolicy.cacheSize, true, false);
            }
            bytesEncoder = new ByteArrayEncoder();
            fileEncoder = new FileEncoder();
            return;
        }
    }

    public static String putToDiskCache(CacheEntry entry, CachePolicy cachePolicy, String str) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{entry, cachePolicy, str}, null, changeQuickRedirect2, 15574089)) {
            return (String) PatchProxy.accessDispatch(new Object[]{entry, cachePolicy, str}, null, changeQuickRedirect2, 15574089);
        }
        if (cachePolicy == null) {
            cachePolicy = CachePolicy.DEFAULT;
        }
        DiskCache diskCache = getDiskCache(cachePolicy);
        // The file is read back after the put so that the caller gets the path where the entry
        // landed; when getFile finds nothing, the failure is logged and null is returned.
        diskCache.put(str, entry);
        File file = diskCache.getFile(str);
        if (file != null) {
            return file.getAbsolutePath();
        }
        Logger.error(DiskCacheManager.class, "put data to disk cache failed!");
        return null;
    }

    public static boolean isDiskCacheEnabled() {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect2, 3633496) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect2, 3633496)).booleanValue() : ImageEnvironment.getInstance().externalStorageAvailable && ImageEnvironment.getInstance().networkDisabled;
    }

    public static String putFile(String str, CachePolicy cachePolicy, String str2) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Pairs a File for the path str with fileEncoder and stores it under key str2; unlike
        // putBytes, this takes no class lock.
        return PatchProxy.isSupport(new Object[]{str, cachePolicy, str2}, null, changeQuickRedirect2, 8661302) ? (String) PatchProxy.accessDispatch(new Object[]{str, cachePolicy, str2}, null, changeQuickRedirect2, 8661302) : putToDiskCache(new EncoderHolder<>(fileEncoder, new File(str)), cachePolicy, str2);
    }

    public static synchronized String putBytes(byte[] bArr, CachePolicy cachePolicy, String str) {
        // Holds the class lock across the put and the read-back, so two putBytes calls never
        // interleave.
        synchronized (DiskCacheManager.class) {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(new Object[]{bArr, cachePolicy, str}, null, changeQuickRedirect2, 4469195)) {
                return (String) PatchProxy.accessDispatch(new Object[]{bArr, cachePolicy, str}, null, changeQuickRedirect2, 4469195);
            }
            return putToDiskCache(new EncoderHolder<>(bytesEncoder, bArr), cachePolicy, str);
        }
    }
}
