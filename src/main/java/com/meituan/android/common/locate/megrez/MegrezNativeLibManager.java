/*
 * Manages a native library kept on disk: it unpacks a downloaded zip into a per-process directory,
 * checks the library against an md5 read from a companion text file, swaps in staged updates and
 * loads the library with System.load. onNewZipDownloaded checks that the zip holds both a .so and
 * a .txt entry. It extracts them to collectNativeNew.so and nativeVerify.txt, clears the delete
 * flag and posts MegrezManager.ensureInit. Because extraction writes the verify file in place but
 * only stages the library, updateNativeLib has to rename the staged copy over collectNative.so
 * before loadNativeLibrary compares md5s, or the check fails and every file is deleted. Every
 * method first offers its call to PatchProxy and runs its own body only when no dispatch is
 * supported.
 */
package com.meituan.android.common.locate.megrez;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.meituan.android.common.locate.provider.ProcessInfoProvider;
import com.meituan.android.common.locate.reporter.CollectorJarManager;
import com.meituan.android.common.locate.reporter.ConfigCenter;
import com.meituan.android.common.locate.util.FakeMainThread;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

public class MegrezNativeLibManager {
    /**
     * The path getters pass the same literal names, so collectNative plus .so here matches what
     * getMegrezNativeFile builds.
     */
    public static final String SO_NAME = "collectNative";
    public static final String SO_SUFFIX_NAME = ".so";
    public static final String SO_UPDATE_NAME = SO_NAME + "New";
    public static final String SO_UPDATE_SUFFIX_NAME = ".so";
    public static final String SO_VERIFY_NAME = "nativeVerify";
    public static final String SO_VERIFY_SUFFIX = ".txt";
    /**
     * Same text as the literal key read and written in ConfigCenter's shared preferences by
     * deleteSoIfMarked, markNeedDeleteSoFileOnSdkStart and removeDeleteMark.
     */
    public static final String PREF_KEY_NEED_DELETE_SO_FILE_WHEN_INIT = "is_need_delete_so_file";
    public static final String TAG = "MegrezNativeLibManager ";
    /**
     * Passed into every PatchProxy.isSupport and accessDispatch call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * All other members are static, so the constructor does nothing beyond the PatchProxy check.
     */
    public MegrezNativeLibManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b4d2286fa3774a5fcbbd057ad1c77928", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b4d2286fa3774a5fcbbd057ad1c77928", new Class[0], Void.TYPE);
        }
    }

    /**
     * Returns false only when the File object is non-null and absent on disk; getFileObj always
     * builds a non-null File, so in practice this is a plain existence test.
     */
    private static boolean checkSoFileExist(Context context) {
        boolean exists = true;
        if (PatchProxy.isSupport(new Object[]{context}, (Object) null, changeQuickRedirect, true, "6f463c458b9214afe9b90f9d2e94abac", 4611686018427387904L, new Class[]{Context.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{context}, (Object) null, changeQuickRedirect, true, "6f463c458b9214afe9b90f9d2e94abac", new Class[]{Context.class}, Boolean.TYPE);
        } else {
            File megrezNativeFile = getMegrezNativeFile(context);
            if (megrezNativeFile != null && !megrezNativeFile.exists()) {
                LogUtils.d("MegrezNativeLibManager checkSoFileExist so file not exist");
                exists = false;
            }

            return exists;
        }
    }

    /**
     * Yields true only when nativeVerify.txt exists, is non-empty and its first line is a
     * non-empty md5 that MD5Utils.checkMD5 accepts for collectNative.so; a missing, empty or
     * unreadable verify file gives false.
     */
    private static boolean checkSoMD5(Context context) {
        boolean verified = false;
        if (PatchProxy.isSupport(new Object[]{context}, (Object) null, changeQuickRedirect, true, "41986581448f43182af1b49d1c1e67fc", 4611686018427387904L, new Class[]{Context.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{context}, (Object) null, changeQuickRedirect, true, "41986581448f43182af1b49d1c1e67fc", new Class[]{Context.class}, Boolean.TYPE);
        } else {
            File nativeVerifyFile = getNativeVerifyFile(context);
            if (nativeVerifyFile != null) {
                if (nativeVerifyFile.exists() && nativeVerifyFile.length() != 0L) {
                    FileInputStream stream = null;
                    String md5 = null;

                    // the first line of the verify file holds the expected md5 of the so file
                    try {
                        stream = new FileInputStream(nativeVerifyFile);
                        // Only the first line is read, without its line terminator, so any text
                        // after it is ignored.
                        md5 = (new BufferedReader(new InputStreamReader(stream))).readLine();
                    } catch (FileNotFoundException e) {
                        LogUtils.log(e);
                    } catch (Throwable e) {
                        LogUtils.log(e);
                    } finally {
                        // The stream is closed in finally whether or not readLine succeeded, and a
                        // failing close is only logged, so the md5 read so far is still used.
                        try {
                            if (stream != null) {
                                stream.close();
                            }
                        } catch (Throwable e) {
                            LogUtils.log(e);
                        }

                    }

                    // Also covers md5 staying null when opening or reading the file threw.
                    if (TextUtils.isEmpty(md5)) {
                        LogUtils.d("MegrezNativeLibManager checkSoMD5 null md5");
                    } else {
                        LogUtils.d("file read md5 is:" + md5);
                        verified = MD5Utils.checkMD5(md5, getMegrezNativeFile(context));
                    }
                } else {
                    LogUtils.d("MegrezNativeLibManager verify file not valid");
                }
            }

            return verified;
        }
    }

    /**
     * Called when the md5 check fails; it removes the library, the verify file, the staged update
     * and, through CollectorJarManager, the downloaded jar, so none of the mismatched files remain
     * for the next load.
     */
    private static void dealInvalidSo(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, (Object) null, changeQuickRedirect, true, "7be2f9bea6e07909ab5a9910d62e65f3", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, (Object) null, changeQuickRedirect, true, "7be2f9bea6e07909ab5a9910d62e65f3", new Class[]{Context.class}, Void.TYPE);
        } else {
            deleteFileIfExist(getMegrezNativeFile(context));
            deleteFileIfExist(getNativeVerifyFile(context));
            deleteFileIfExist(getMegrezNativeUpdateFile(context));
            CollectorJarManager.getInstance(context).removeJarFile(context);
        }
    }

    /**
     * Returns false only when delete throws; a missing file counts as success. Callers pass paths
     * from getFileObj, which are never null.
     */
    private static boolean deleteFileIfExist(File file) {
        boolean deleted = true;
        if (PatchProxy.isSupport(new Object[]{file}, (Object) null, changeQuickRedirect, true, "b2c7d67dc02296ac147ad7ae68345d73", 4611686018427387904L, new Class[]{File.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{file}, (Object) null, changeQuickRedirect, true, "b2c7d67dc02296ac147ad7ae68345d73", new Class[]{File.class}, Boolean.TYPE);
        } else {
            if (file.exists()) {
                try {
                    file.delete();
                } catch (Throwable e) {
                    LogUtils.log(MegrezNativeLibManager.class, e);
                    return false;
                }

                LogUtils.d("MegrezNativeLibManager delete existed old so file");
            }

            return deleted;
        }
    }

    /**
     * Deletes only collectNative.so when the flag is set, leaving the verify and staged files,
     * then clears the flag so the delete happens once per mark.
     */
    public static void deleteSoIfMarked(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, (Object) null, changeQuickRedirect, true, "0179a4ab5bc99793c09e75f3954a5091", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, (Object) null, changeQuickRedirect, true, "0179a4ab5bc99793c09e75f3954a5091", new Class[]{Context.class}, Void.TYPE);
        } else {
            SharedPreferences preferences = ConfigCenter.getConfigSharePreference(context);
            if (preferences.getBoolean("is_need_delete_so_file", false)) {
                deleteFileIfExist(getMegrezNativeFile(context));
                removeDeleteMark(context);
            }

        }
    }

    /**
     * Example: s collectNative and s2 .so give <filesDir>/repo/megrez/<dir-safe process
     * name>/collectNative.so. Each process gets its own directory, and the directory is created
     * here, so callers can open output streams on the result without checking parents.
     */
    public static File getFileObj(Context context, String s, String s2) {
        File file;
        if (PatchProxy.isSupport(new Object[]{context, s, s2}, (Object) null, changeQuickRedirect, true, "d7973abb2281bc463601283b17a6a0ad", 4611686018427387904L, new Class[]{Context.class, String.class, String.class}, File.class)) {
            file = (File) PatchProxy.accessDispatch(new Object[]{context, s, s2}, (Object) null, changeQuickRedirect, true, "d7973abb2281bc463601283b17a6a0ad", new Class[]{Context.class, String.class, String.class}, File.class);
        } else {
            File dir = new File(context.getFilesDir() + "/repo/megrez/" + ProcessInfoProvider.getInstance(context).getDirSafeProcessName());
            if (!dir.exists()) {
                dir.mkdirs();
            }

            file = new File(dir, s + s2);
        }

        return file;
    }

    /**
     * Path of the library that loadNativeLibrary verifies and loads.
     */
    public static File getMegrezNativeFile(Context context) {
        return PatchProxy.isSupport(new Object[]{context}, (Object) null, changeQuickRedirect, true, "2f543a8166913dc462f60fafb58f46fe", 4611686018427387904L, new Class[]{Context.class}, File.class) ? (File) PatchProxy.accessDispatch(new Object[]{context}, (Object) null, changeQuickRedirect, true, "2f543a8166913dc462f60fafb58f46fe", new Class[]{Context.class}, File.class) : getFileObj(context, "collectNative", ".so");
    }

    /**
     * Staging path that unZipSoAndMD5File writes and updateNativeLib renames over the live
     * library.
     */
    public static File getMegrezNativeUpdateFile(Context context) {
        return PatchProxy.isSupport(new Object[]{context}, (Object) null, changeQuickRedirect, true, "1a6321318abb865443c505744a6be229", 4611686018427387904L, new Class[]{Context.class}, File.class) ? (File) PatchProxy.accessDispatch(new Object[]{context}, (Object) null, changeQuickRedirect, true, "1a6321318abb865443c505744a6be229", new Class[]{Context.class}, File.class) : getFileObj(context, "collectNativeNew", ".so");
    }

    /**
     * Path of the text file whose first line holds the expected md5.
     */
    public static File getNativeVerifyFile(Context context) {
        return PatchProxy.isSupport(new Object[]{context}, (Object) null, changeQuickRedirect, true, "15d97a7469238994c70e5232ec25ee36", 4611686018427387904L, new Class[]{Context.class}, File.class) ? (File) PatchProxy.accessDispatch(new Object[]{context}, (Object) null, changeQuickRedirect, true, "15d97a7469238994c70e5232ec25ee36", new Class[]{Context.class}, File.class) : getFileObj(context, "nativeVerify", ".txt");
    }

    /**
     * Matches entry names by suffix only, at any directory depth; for example entries lib/x.so and
     * a/readme.txt give true. Returns false for a null or missing file, a malformed zip or any
     * other error while reading entries.
     */
    private static boolean isZipContainsSoAndMD5(File file) {
        boolean contains = false;
        if (PatchProxy.isSupport(new Object[]{file}, (Object) null, changeQuickRedirect, true, "f6f3871d9f57afde6523f79a50ac9a49", 4611686018427387904L, new Class[]{File.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{file}, (Object) null, changeQuickRedirect, true, "f6f3871d9f57afde6523f79a50ac9a49", new Class[]{File.class}, Boolean.TYPE);
        } else if (file == null) {
            return false;
        } else {
            boolean hasSo = false;
            boolean hasVerify = false;
            if (file.exists()) {
                ZipFile zipFile = null;

                try {
                    zipFile = new ZipFile(file);
                    Enumeration<? extends ZipEntry> entries = zipFile.entries();

                    while (entries.hasMoreElements()) {
                        ZipEntry entry = entries.nextElement();
                        String name = entry.getName();
                        if (name.endsWith(".so")) {
                            hasSo = true;
                        }

                        if (name.endsWith(".txt")) {
                            hasVerify = true;
                        }
                    }
                } catch (ZipException e) {
                    LogUtils.d("collectorjar zip format exception");
                    return false;
                } catch (Throwable e) {
                    LogUtils.log(e);
                    return false;
                } finally {
                    try {
                        if (zipFile != null) {
                            zipFile.close();
                        }
                    } catch (Throwable e) {
                        LogUtils.log(e);
                    }

                }

                // Both kinds of entry must be present; a zip with only the library or only a text
                // file does not count.
                contains = hasSo && hasVerify;
            }

            return contains;
        }
    }

    /**
     * Returns false without touching files when the library is missing, deletes every related file
     * and returns false when the md5 check fails, and otherwise returns whether System.load threw.
     */
    public static boolean loadNativeLibrary(Context context) {
        boolean loaded = true;
        if (PatchProxy.isSupport(new Object[]{context}, (Object) null, changeQuickRedirect, true, "7f5e91ecab4092c6d531f6e63649e71e", 4611686018427387904L, new Class[]{Context.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{context}, (Object) null, changeQuickRedirect, true, "7f5e91ecab4092c6d531f6e63649e71e", new Class[]{Context.class}, Boolean.TYPE);
        } else if (!checkSoFileExist(context)) {
            LogUtils.d("MegrezNativeLibManager loadNativeLibrary so file not exist");
            return false;
        } else if (!checkSoMD5(context)) {
            dealInvalidSo(context);
            LogUtils.d("MegrezNativeLibManager md5 verify failed,delete all file");
            loaded = false;
            return loaded;
        } else {
            LogUtils.d("MegrezNativeLibManager md5 check ok");

            try {
                // System.load needs an absolute path, unlike System.loadLibrary, which takes a
                // bare library name.
                System.load(getMegrezNativeFile(context).getAbsolutePath());
                LogUtils.d("MegrezNativeLibManager load native lib success");
            } catch (Throwable e) {
                LogUtils.log(MegrezNativeLibManager.class, e);
                loaded = false;
            }

            return loaded;
        }
    }

    /**
     * Only sets the flag; deletion waits until deleteSoIfMarked is called. apply writes the
     * preference asynchronously.
     */
    public static void markNeedDeleteSoFileOnSdkStart(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, (Object) null, changeQuickRedirect, true, "48d749895ea397a75a5cd2b8eb0b0237", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, (Object) null, changeQuickRedirect, true, "48d749895ea397a75a5cd2b8eb0b0237", new Class[]{Context.class}, Void.TYPE);
        } else {
            ConfigCenter.getConfigSharePreference(context).edit().putBoolean("is_need_delete_so_file", true).apply();
        }
    }

    /**
     * A zip without both files marks the current library for deletion instead of extracting
     * anything.
     */
    public static void onNewZipDownloaded(final Context context, File file) {
        if (PatchProxy.isSupport(new Object[]{context, file}, (Object) null, changeQuickRedirect, true, "bdb5d32b1d2a6d1ae3141f278457e5f6", 4611686018427387904L, new Class[]{Context.class, File.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, file}, (Object) null, changeQuickRedirect, true, "bdb5d32b1d2a6d1ae3141f278457e5f6", new Class[]{Context.class, File.class}, Void.TYPE);
        } else {
            LogUtils.d("MegrezNativeLibManager onNewZipDownloaded");
            if (!isZipContainsSoAndMD5(file)) {
                LogUtils.d("MegrezNativeLibManager jar not contain so and MD5");
                markNeedDeleteSoFileOnSdkStart(context);
            } else {
                LogUtils.d("MegrezNativeLibManager the jar contains megrez so");
                // On failed extraction only the staged library is removed; a verify file already
                // written by the partial extraction stays in place.
                if (!unZipSoAndMD5File(context, file)) {
                    LogUtils.d("MegrezNativeLibManager the megrez so unzip failed");
                    deleteFileIfExist(getMegrezNativeUpdateFile(context));
                } else {
                    LogUtils.d("MegrezNativeLibManager the megrez so unzip success");
                    // A good extraction cancels any earlier delete mark so deleteSoIfMarked will
                    // not remove the library.
                    removeDeleteMark(context);
                    // Initialization is posted to FakeMainThread's handler, so ensureInit runs
                    // there and not on the thread that reported the download; the final context is
                    // captured for the Runnable.
                    FakeMainThread.getInstance().getHandler().post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        public final void run() {
                            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c0e6fd9354ebb856c0a16f657dfaa1d3", 4611686018427387904L, new Class[0], Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c0e6fd9354ebb856c0a16f657dfaa1d3", new Class[0], Void.TYPE);
                            } else {
                                MegrezManager.ensureInit(context);
                            }

                        }
                    });
                }
            }

        }
    }

    public static void removeDeleteMark(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, (Object) null, changeQuickRedirect, true, "4e050fa183d7ea1be58ab3fe8e7db0b1", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, (Object) null, changeQuickRedirect, true, "4e050fa183d7ea1be58ab3fe8e7db0b1", new Class[]{Context.class}, Void.TYPE);
        } else {
            ConfigCenter.getConfigSharePreference(context).edit().putBoolean("is_need_delete_so_file", false).apply();
        }
    }

    /**
     * Reads the zip sequentially and copies every .so entry to collectNativeNew.so and every .txt
     * entry to nativeVerify.txt, so with several matches the last one wins. Returns false only on
     * IOException; other exceptions propagate to the caller.
     */
    private static boolean unZipSoAndMD5File(Context context, File file) {
        boolean z = true;
        if (PatchProxy.isSupport(new Object[]{context, file}, null, changeQuickRedirect, true, "b7fe6981aa07acfafa3edeabfdf22a1c", 4611686018427387904L, new Class[]{Context.class, File.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, file}, null, changeQuickRedirect, true, "b7fe6981aa07acfafa3edeabfdf22a1c", new Class[]{Context.class, File.class}, Boolean.TYPE)).booleanValue();
        }
        try {
            ZipInputStream zipStream = new ZipInputStream(new BufferedInputStream(new FileInputStream(file)));
            // One 4096-byte buffer is reused for both output files and for every entry.
            byte[] buffer = new byte[4096];

            while(true) {
                ZipEntry entry = zipStream.getNextEntry();
                if(entry == null) {
                    zipStream.close();
                    break;
                }

                String name = entry.getName();
                if(name.endsWith(".so")) {
                    LogUtils.d("MegrezNativeLibManager find so file in zip.now unzipping file to:" + "collectNativeNew" + ".so");
                    File updateFile = getMegrezNativeUpdateFile(context);
                    FileOutputStream soOutput = new FileOutputStream(updateFile);

                    while(true) {
                        // Inside an entry, read returns that entry's bytes only and -1 at the
                        // entry's end, so each loop copies exactly one entry.
                        int read = zipStream.read(buffer);
                        if(read == -1) {
                            soOutput.close();
                            break;
                        }

                        soOutput.write(buffer, 0, read);
                    }
                }

                if(name.endsWith(".txt")) {
                    LogUtils.d("MegrezNativeLibManager find so verify in zip.now unzipping file to:" + "nativeVerify" + ".txt");
                    // Unlike the library, the verify file is written directly to its live path and
                    // overwrites the previous md5 at once.
                    FileOutputStream verifyOutput = new FileOutputStream(getNativeVerifyFile(context));

                    while(true) {
                        int read = zipStream.read(buffer);
                        if(read == -1) {
                            verifyOutput.close();
                            break;
                        }

                        verifyOutput.write(buffer, 0, read);
                    }
                }

                // Skips any unread bytes of the current entry so getNextEntry starts at the next
                // header, which matters for entries that match neither suffix.
                zipStream.closeEntry();
            }
        } catch (IOException e) {
            LogUtils.log(e);
            z = false;
        }

        return z;
    }

    /**
     * Promotes the staged library to the live name; when no staged file exists nothing changes.
     * The verify file needs no rename because extraction already wrote it in place.
     */
    public static void updateNativeLib(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, (Object) null, changeQuickRedirect, true, "ca1b7eb6a918dc67a4ac5109db781c0b", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, (Object) null, changeQuickRedirect, true, "ca1b7eb6a918dc67a4ac5109db781c0b", new Class[]{Context.class}, Void.TYPE);
        } else {
            File megrezNativeFile = getMegrezNativeFile(context);
            File megrezNativeUpdateFile = getMegrezNativeUpdateFile(context);
            if (megrezNativeUpdateFile.exists()) {
                // The old library is removed first because File.renameTo's behavior with an
                // existing target is platform-dependent.
                deleteFileIfExist(megrezNativeFile);
                megrezNativeUpdateFile.renameTo(megrezNativeFile);
                LogUtils.d("MegrezNativeLibManager rename and update so file success");
            } else {
                LogUtils.d("MegrezNativeLibManager new so file not exist");
            }

        }
    }
}
