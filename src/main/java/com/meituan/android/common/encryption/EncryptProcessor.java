/*
 * Sends byte-array AES encryption and decryption to the native EncryptionJni.encyptDataAES2
 * routine. Each method and the constructor first asks PatchProxy.isSupport whether a Robust patch
 * is registered in changeQuickRedirect for it. If one is, PatchProxy.accessDispatch runs the
 * patch, and its result is returned instead of the body. The deprecated encrypt and decrypt
 * overloads forward to encryptAES and decryptAES with a null Context.
 */
package com.meituan.android.common.encryption;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EncryptProcessor {
    /**
     * Shared patch hook that PatchProxy consults on every call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Deprecated
    public static byte[] decrypt(byte[] data, byte[] key, String algorithm) {
        return !PatchProxy.isSupport(new Object[]{data, key, algorithm}, null, changeQuickRedirect, true, "", 4611686018427387904L, new Class[]{byte[].class, byte[].class, String.class}, byte[].class) ? decryptAES(null, data, key, algorithm) : (byte[]) PatchProxy.accessDispatch(new Object[]{data, key, algorithm}, null, changeQuickRedirect, true, "", new Class[]{byte[].class, byte[].class, String.class}, byte[].class);
    }

    @Deprecated
    public static byte[] encrypt(byte[] data, byte[] key, String algorithm) {
        return !PatchProxy.isSupport(new Object[]{data, key, algorithm}, null, changeQuickRedirect, true, "", 4611686018427387904L, new Class[]{byte[].class, byte[].class, String.class}, byte[].class) ? encryptAES(null, data, key, algorithm) : (byte[]) PatchProxy.accessDispatch(new Object[]{data, key, algorithm}, null, changeQuickRedirect, true, "", new Class[]{byte[].class, byte[].class, String.class}, byte[].class);
    }

    /**
     * There is no state to set up, so the check only lets a patch run its own constructor code.
     */
    public EncryptProcessor() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
    }

    public static byte[] encryptAES(Context context, byte[] plainPayload, byte[] key, String algorithm) {
        if (PatchProxy.isSupport(new Object[]{context, plainPayload, key, algorithm}, null, changeQuickRedirect, true, "", 4611686018427387904L, new Class[]{Context.class, byte[].class, byte[].class, String.class}, byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{context, plainPayload, key, algorithm}, null, changeQuickRedirect, true, "", new Class[]{Context.class, byte[].class, byte[].class, String.class}, byte[].class);
        } else if (algorithm.equalsIgnoreCase("AES")) {
            // Only "AES" in any letter case passes the check above. The final argument 1 selects
            // encryption, while decryptAES passes 0 to the same native call.
            return EncryptionJni.encyptDataAES2(context, plainPayload, key, 1);
        } else {
            // Any other algorithm name yields null rather than an exception, so callers must check
            // the result. A null name still throws NullPointerException in equalsIgnoreCase.
            return null;
        }
    }

    public static byte[] decryptAES(Context context, byte[] plainPayload, byte[] key, String algorithm) {
        if (PatchProxy.isSupport(new Object[]{context, plainPayload, key, algorithm}, null, changeQuickRedirect, true, "", 4611686018427387904L, new Class[]{Context.class, byte[].class, byte[].class, String.class}, byte[].class)) {
            return (byte[]) PatchProxy.accessDispatch(new Object[]{context, plainPayload, key, algorithm}, null, changeQuickRedirect, true, "", new Class[]{Context.class, byte[].class, byte[].class, String.class}, byte[].class);
        } else if (algorithm.equalsIgnoreCase("AES")) {
            // Same native routine as encryptAES, with 0 as the final argument. The Context may be
            // null, as the deprecated decrypt passes it.
            return EncryptionJni.encyptDataAES2(context, plainPayload, key, 0);
        } else {
            return null;
        }
    }
}
