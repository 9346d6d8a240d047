package com.meituan.android.common.encryption;

import android.content.Context;

/**
 * Bridge to the encryption module's native library. That library can't be had here, so no
 * cipher is loaded and every call answers null, as the processor does for an unknown algorithm.
 */
public class EncryptionJni {

    /** mode 1 encrypts, 0 decrypts. */
    public static byte[] encyptDataAES2(Context context, byte[] payload, byte[] key, int mode) {
        return null;
    }
}
