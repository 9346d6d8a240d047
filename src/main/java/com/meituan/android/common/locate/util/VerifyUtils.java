/*
 * Holds signing and checksum helpers. fileMd5 hashes a file's bytes. getApkSignInfo opens an APK
 * as a JarFile and streams its entries through loadCertificates to reach the signing certificate.
 * getSelfCert asks the package manager for the running app's first signature. A static
 * verification switch is only stored, read and logged here. No helper throws: each logs or
 * swallows the error and returns an empty or null value.
 */
package com.meituan.android.common.locate.util;

import android.content.Context;
import android.content.pm.Signature;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public class VerifyUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * False until setSignatureVerifyEnable() changes it; nothing in this class acts on the value
     * besides returning and logging it.
     */
    private static boolean mSignatureVerifyState;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "d1a09f88811b6a66a9aee208e214f0b4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "d1a09f88811b6a66a9aee208e214f0b4", new Class[0], Void.TYPE);
        } else {
            mSignatureVerifyState = false;
        }
    }

    public VerifyUtils() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "12adada017cfd267af9d909e985261c1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "12adada017cfd267af9d909e985261c1", new Class[0], Void.TYPE);
        }
    }

    public static String fileMd5(File file) {
        if (PatchProxy.isSupport(new Object[]{file}, null, changeQuickRedirect, true, "d34bf8e7d5e96b0be6a9764e47d68040", 4611686018427387904L, new Class[]{File.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{file}, null, changeQuickRedirect, true, "d34bf8e7d5e96b0be6a9764e47d68040", new Class[]{File.class}, String.class);
        }
        // A missing path or a directory yields an empty string rather than an exception.
        if (!file.isFile()) {
            return "";
        }
        byte[] buffer = new byte[4096];
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            FileInputStream fileInputStream = new FileInputStream(file);
            while (true) {
                // Reads up to 1024 bytes per pass and hashes only the count actually read, so a
                // short final read is digested correctly.
                int read = fileInputStream.read(buffer, 0, 1024);
                if (read != -1) {
                    instance.update(buffer, 0, read);
                } else {
                    fileInputStream.close();
                    // The digest is read as a positive BigInteger and printed in base 16, so
                    // leading zero bytes are dropped and the string can be shorter than 32
                    // characters. Any exception, including an I/O error, gives an empty string.
                    return new BigInteger(1, instance.digest()).toString(16);
                }
            }
        } catch (Exception unused) {
            return "";
        }
    }

    public static byte[] getApkSignInfo(String apkPath) {
        if (PatchProxy.isSupport(new Object[]{apkPath}, null, changeQuickRedirect, true, "a17db0b578c07e6f0d2c27640a0c0190", 4611686018427387904L, new Class[]{String.class}, byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{apkPath}, null, changeQuickRedirect, true, "a17db0b578c07e6f0d2c27640a0c0190", new Class[]{String.class}, byte[].class);
        }
        // Scratch space reused for every entry, since loadCertificates must read each entry to its
        // end.
        byte[] buffer = new byte[64000];
        JarFile jarFile = null;
        byte[] result = null;
        try {
            jarFile = new JarFile(apkPath);
            Enumeration<JarEntry> entries = jarFile.entries();
            Certificate[] certificates = null;
            while (entries.hasMoreElements()) {
                JarEntry entry = entries.nextElement();
                // Entries under META-INF/ hold the signature files rather than signed content, so
                // they are skipped. The certificates variable is overwritten on each pass. With
                // entries a.dex then res/x.png, only the certificates of res/x.png are used below.
                if (!entry.isDirectory() && !entry.getName().startsWith("META-INF/")) {
                    certificates = loadCertificates(jarFile, entry, buffer);
                }
            }
            // Null when no entry qualified or the last one was unsigned; otherwise the encoded
            // form of its first certificate is returned.
            if (certificates != null && certificates.length > 0) {
                result = certificates[0].getEncoded();
            }
        } catch (Exception e) {
            LogUtils.d("getApkSignInfo " + e.getMessage());
        } finally {
            // Closing in finally releases the archive on both the normal and the exception path; a
            // failed close is only logged and leaves the result unchanged.
            if (jarFile != null) {
                try {
                    jarFile.close();
                } catch (IOException e2) {
                    LogUtils.d("jarFile close exception: " + e2.getMessage());
                }
            }
        }
        return result;
    }

    public static byte[] getSelfCert(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, "8b89be16158d531789ea2540f988727e", 4611686018427387904L, new Class[]{Context.class}, byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, "8b89be16158d531789ea2540f988727e", new Class[]{Context.class}, byte[].class);
        }
        try {
            // Fetches this app's own package info with its signatures. An empty array falls
            // through to the zero-length result. A null array fails on length and is caught like
            // any lookup error. Callers therefore get a zero-length array rather than null.
            Signature[] signatures = context.getPackageManager().getPackageInfo(context.getPackageName(), 64).signatures;
            if (signatures.length > 0) {
                return signatures[0].toByteArray();
            }
        } catch (Throwable th) {
            LogUtils.d("getSelfCert exception: " + th.getMessage());
        }
        return new byte[0];
    }

    public static boolean isSignatureVerifyEnable() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "2cb4f87654ed6a3d3d92c78bf75db542", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "2cb4f87654ed6a3d3d92c78bf75db542", new Class[0], Boolean.TYPE)).booleanValue();
        }
        LogUtils.d("VerifyUtils get signature verify function state: " + mSignatureVerifyState);
        return mSignatureVerifyState;
    }

    private static Certificate[] loadCertificates(JarFile jarFile, JarEntry jarEntry, byte[] buffer) {
        if (PatchProxy.isSupport(new Object[]{jarFile, jarEntry, buffer}, null, changeQuickRedirect, true, "2e90b54d7118a826fc10aadb470e0513", 4611686018427387904L, new Class[]{JarFile.class, JarEntry.class, byte[].class}, Certificate[].class)) {
            return (Certificate[]) PatchProxy.accessDispatch(new Object[]{jarFile, jarEntry, buffer}, null, changeQuickRedirect, true, "2e90b54d7118a826fc10aadb470e0513", new Class[]{JarFile.class, JarEntry.class, byte[].class}, Certificate[].class);
        }
        try {
            InputStream inputStream = jarFile.getInputStream(jarEntry);
            // the entry has to be read completely before its certificates are available
            do {
            } while (inputStream.read(buffer, 0, buffer.length) != -1);
            inputStream.close();
            if (jarEntry != null) {
                // Returns the certificates that signed this entry, or null when the entry is
                // unsigned.
                return jarEntry.getCertificates();
            }
            return null;
        } catch (Exception unused) {
            // Any failure while reading, including a signature that does not verify as the stream
            // is consumed, ends as null here.
            return null;
        }
    }

    public static void setSignatureVerifyEnable(boolean enable) {
        // The boolean argument is handed to PatchProxy boxed as a Byte of 1 or 0.
        if (PatchProxy.isSupport(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "01bdbf169b1f0fa9e4453cef372f9893", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "01bdbf169b1f0fa9e4453cef372f9893", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        LogUtils.d("VerifyUtils set signature verify function to: " + enable);
        // Only stores the flag, which isSignatureVerifyEnable() later returns.
        mSignatureVerifyState = enable;
    }
}
