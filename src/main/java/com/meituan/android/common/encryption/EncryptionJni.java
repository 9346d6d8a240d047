package com.meituan.android.common.encryption;

import android.content.Context;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Bridge to the encryption module's cipher: AES with the given key, done here with the platform's
 * javax.crypto. A payload or key that AES can't take answers null, as the processor does for an
 * unknown algorithm.
 */
public class EncryptionJni {

    /** mode 1 encrypts, 0 decrypts. */
    public static byte[] encyptDataAES2(Context context, byte[] payload, byte[] key, int mode) {
        if (payload == null || key == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode == 1 ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"));
            return cipher.doFinal(payload);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }
}
