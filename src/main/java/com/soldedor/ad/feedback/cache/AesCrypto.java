/*
 * Encrypts and decrypts text with AES in CBC mode with PKCS5 padding, carrying the ciphertext as
 * Base64. The key comes from PBKDF2 over the passphrase on first use. It is then cached in a
 * static field that both directions share, so the first passphrase to arrive fixes the key for the
 * rest of the process.
 */
package com.soldedor.ad.feedback.cache;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {

  // Derived once from the first passphrase and reused afterwards
  public static byte[] secretKey;

  public static String decryptString(String encryptKey, String content) {
    if (TextUtils.isEmpty(content)) {
      return content;
    }

    try {
      // The Base64 text is decoded before decryption. Empty or null input is returned unchanged.
      // Any failure, such as malformed Base64 or bad padding, lands in the catch and yields an
      // empty string.
      byte[] tmp = decryptBytes(encryptKey, Base64.decode(content, Base64.DEFAULT));

      String result = new String(tmp);

      return result;
    } catch (Exception e) {
      com.dianping.codelog.CodeLog.warn(AesCrypto.class, e.getMessage());
    }

    return "";
  }

  /**
   * 解密
   */
  public static byte[] decryptBytes(String encryptKey, byte[] input) throws Exception {
    if(secretKey == null) {
      secretKey = deriveKey(encryptKey.toCharArray());
    }
    SecretKeySpec secret = new SecretKeySpec(secretKey, "AES");
    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    // The IV is a fresh block-sized byte array built the same way as in encryptBytes, which is
    // what lets ciphertext from encryptBytes decrypt here.
    cipher.init(Cipher.DECRYPT_MODE, secret, new IvParameterSpec(new byte[cipher.getBlockSize()]));
    return cipher.doFinal(input);
  }

  /**
   * 加密
   */
  public static String encryptString(String encryptKey, String content) {
    if (TextUtils.isEmpty(content)) {
      return content;
    }

    try {
      String result = Base64.encodeToString(encryptBytes(encryptKey, content.getBytes()), Base64.DEFAULT);

      return result;
    } catch (Exception e) {
      com.dianping.codelog.CodeLog.warn(AesCrypto.class, e.getMessage());
    }

    return "";
  }

  public static byte[] encryptBytes(String encryptKey, byte[] input) throws Exception {
    if(secretKey == null) {
      secretKey = deriveKey(encryptKey.toCharArray());
    }
    SecretKeySpec secret = new SecretKeySpec(secretKey, "AES");
    Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
    cipher.init(Cipher.ENCRYPT_MODE, secret, new IvParameterSpec(new byte[cipher.getBlockSize()]));
    return cipher.doFinal(input);
  }

  public static byte[] deriveKey(char[] passphraseOrPin) throws Exception {
    byte[] salt = "SALT_PLACEHOLDER".getBytes();
    int iterations = 1;

    // Asking for 256 bits gives a 32-byte key, so the cipher runs as AES-256.
    PBEKeySpec keySpec = new PBEKeySpec(passphraseOrPin, salt, iterations, 256);
    SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
    byte[] keyBytes = factory.generateSecret(keySpec).getEncoded();
    return keyBytes;
  }

}
