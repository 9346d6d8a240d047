/*
 * Computes the lowercase hex MD5 digest of a file's contents and compares it with an expected
 * value. checkMD5 rejects an empty expected value or a null file, then calls calculateMD5 and
 * compares case-insensitively, treating a null digest as a mismatch. The constructor and both
 * methods first ask PatchProxy whether a replacement is installed, and return its result if so.
 */
package com.meituan.android.common.locate.megrez;

import android.text.TextUtils;

import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Calculate MD5 hash for a file.
 */
public class MD5Utils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MD5Utils() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "50f5936784a68906dda8bf79fd5e42ec",
                4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "50f5936784a68906dda8bf79fd5e42ec", new Class[0], Void.TYPE);
        }
    }

    /**
     * Calculate MD5 for the supplied file.
     *
     * @param file File to hash
     * @return Hex string of MD5 or null if file can't be opened
     */
    public static String calculateMD5(File file) {
        // Remains null when the MD5 algorithm is unavailable or the file cannot be opened, which
        // are the two cases where null is returned.
        String digestHex = null;
        if (PatchProxy.isSupport(new Object[]{file}, null, changeQuickRedirect, true, "fa9ab27c0cd4434d463bc73dcfef53e9",
                4611686018427387904L, new Class[]{File.class}, String.class)) {
            digestHex = (String) PatchProxy.accessDispatch(new Object[]{file}, null, changeQuickRedirect, true,
                    "fa9ab27c0cd4434d463bc73dcfef53e9", new Class[]{File.class}, String.class);
        } else {
            MessageDigest digest = null;

            try {
                digest = MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                LogUtils.log(e);
                return digestHex;
            }

            InputStream is = null;

            try {
                is = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                LogUtils.log(e);
                return digestHex;
            }

            // Streams the file in 8 KB blocks, so memory use does not grow with file size.
            byte[] buf = new byte[8192];

            try {
                int bytesRead;

                while ((bytesRead = is.read(buf)) > 0) {
                    digest.update(buf, 0, bytesRead);
                }

                byte[] digestBytes = digest.digest();
                // The BigInteger hex form drops leading zeros; for example, a digest starting with
                // 0x0A prints 31 digits, and "%32s" plus the replacement restores it to 32
                // characters with a leading '0'.
                digestHex = String.format("%32s", new BigInteger(1, digestBytes).toString(16)).replace(' ', '0');
            } catch (IOException e) {
                // Read errors are rethrown unchecked rather than returned as null, so checkMD5
                // propagates them too.
                throw new RuntimeException("Unable to process file for MD5", e);
            } finally {
                try {
                    // Runs on both success and the rethrow path, so the stream opened above is
                    // always closed.
                    is.close();
                } catch (IOException e) {
                    LogUtils.log(e);
                }
            }
        }
        return digestHex;
    }

    /**
     * Check that supplied hash matches sums for file
     *
     * @param expectedHashsum hex hashsum
     * @param file file to hash check
     * @return true if hashsum matches, else false
     */
    public static boolean checkMD5(String expectedHashsum, File file) {
        if (PatchProxy.isSupport(new Object[]{expectedHashsum, file}, null, changeQuickRedirect, true,
                "aa93b9522bbaf8fc18339508806651c3", 4611686018427387904L,
                new Class[]{String.class, File.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{expectedHashsum, file}, null, changeQuickRedirect,
                    true, "aa93b9522bbaf8fc18339508806651c3", new Class[]{String.class, File.class},
                    Boolean.TYPE)).booleanValue();
        }
        if (TextUtils.isEmpty(expectedHashsum) || file == null) {
            return false;
        }

        String calculatedHashsum = calculateMD5(file);

        if (calculatedHashsum != null) {
            // The case-insensitive compare lets an uppercase expected value match the lowercase
            // hex produced by calculateMD5.
            return calculatedHashsum.equalsIgnoreCase(expectedHashsum);
        } else {
            return false;
        }
    }
}
