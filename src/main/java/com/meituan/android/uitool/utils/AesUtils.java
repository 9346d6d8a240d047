/*
 * Decrypts a Base64 string with AES in ECB mode with PKCS5 padding, using a 16-character key.
 * Every failure, including a null key, gives a null result instead of an exception.
 */
package com.meituan.android.uitool.utils;

import android.util.Base64;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static String decryptAes(String content, String key) throws Exception {
        Object[] objArr = {content, key};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 6268464)) {
            return (String) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 6268464);
        } else if (key == null) {
            return null;
        } else {
            try {
                // The check counts chars, not UTF-8 bytes; a key the cipher then rejects makes
                // init throw, and the catch below turns that into null.
                if (key.length() != 16) {
                    return null;
                }
                byte[] raw = key.getBytes("utf-8");
                SecretKeySpec secretKeySpec = new SecretKeySpec(raw, "AES");
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                // Mode 2 is Cipher.DECRYPT_MODE.
                cipher.init(2, secretKeySpec);
                // Base64 flag 0 is DEFAULT; a null content, bad Base64 or wrong padding throws
                // here, and the catch returns null.
                return new String(cipher.doFinal(Base64.decode(content.getBytes(), 0)), "utf-8");
            } catch (Exception e) {
                return null;
            }
        }
    }
}
