/*
 * Static helpers that turn strings into bytes and move bytes to and from files: gzip compression
 * of a string, unpadded Base32 encoding of a byte array, a reversible byte scramble of a string's
 * UTF-8 bytes, and reading or appending a whole file. The methods share no state except
 * changeQuickRedirect. The constructor and every method first ask PatchProxy.isSupport whether a
 * replacement is installed and, if so, return the accessDispatch result instead of running their
 * own body. I/O and encoding failures are logged and swallowed, so callers get null or nothing
 * written rather than an exception.
 */
package com.meituan.android.common.locate.log.utils;

import android.text.TextUtils;

import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.zip.GZIPOutputStream;

public class FileUtils {
    /**
     * Handle passed to every PatchProxy check in this class; the checks decide from it whether the
     * local body is bypassed.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Constructor
     */
    public FileUtils() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "150891486b829cfa3eb3fd737c1576d6",
                4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    "150891486b829cfa3eb3fd737c1576d6", new Class[0], Void.TYPE);
        }
    }

    /**
     * The 32-symbol alphabet indexed by each 5-bit group in encodeBase32, so a group value of 0 to
     * 31 maps to one character.
     */
    private static final String base32Chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567";

    /**
     * 用gzip压缩字符串(单个用)
     */
    public static byte[] compressForGzip(String str) {
        // Stays null for null or empty input and when compression throws, because it is only
        // assigned after the stream closes successfully.
        byte[] compressed = null;
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true, "8a813f970ed5fa8189157e64c99e198c",
                4611686018427387904L, new Class[]{String.class}, byte[].class)) {
            compressed =
                    (byte[]) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true,
                            "8a813f970ed5fa8189157e64c99e198c", new Class[]{String.class},
                            byte[].class);
        } else if (!TextUtils.isEmpty(str)) {
            ByteArrayOutputStream out = null;
            GZIPOutputStream gzip = null;
            try {
                out = new ByteArrayOutputStream();
                gzip = new GZIPOutputStream(out);
                // getBytes() with no argument uses the platform default charset, unlike
                // encryptStr, which asks for UTF-8 explicitly.
                gzip.write(str.getBytes());
                // Closing the gzip stream before reading the buffer is what writes the remaining
                // deflate data and the gzip trailer; reading earlier would give a truncated
                // archive.
                gzip.close();
                compressed = out.toByteArray();
                out.flush();
                out.close();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (IOException e) {
                LogUtils.log(FileUtils.class, e);
            }
        }
        return compressed;
    }

    /**
     * base32编码
     */
    public static String encodeBase32(byte[] bytes) {
        // A null array throws at bytes.length; an empty array skips the loop and returns "".
        String str = "";
        if (PatchProxy.isSupport(new Object[]{bytes}, null, changeQuickRedirect, true, "860e3c0c9a547ab5dac8214ea23dad5e",
                4611686018427387904L, new Class[]{byte[].class}, String.class)) {
            str = (String) PatchProxy.accessDispatch(new Object[]{bytes}, null, changeQuickRedirect, true,
                    "860e3c0c9a547ab5dac8214ea23dad5e", new Class[]{byte[].class}, String.class);
        } else {
            // Work out the maximum
            // length.
            StringBuffer out = new StringBuffer((bytes.length + 7) * 8 / 5);
            // Work through the bytes five bits at a time
            int bitWindow = 0;
            // bit is the current byte index and bitWindow the bit offset inside it (0 to 7); the
            // index only advances once a group ends exactly on or crosses a byte boundary.
            for (int bit = 0; bit < bytes.length; ) {
                // Converts the signed Java byte to 0 to 255 so the shifts below see the unsigned
                // value.
                int byteValue = bytes[bit] >= 0 ? bytes[bit] : bytes[bit] + 256;
                int mask;
                // See if the next five bits wrap into the following byte
                if (bitWindow > 3) {
                    // Past the last byte the missing bits count as zero, so a final partial group
                    // is zero-filled on the right and no '=' padding is added.
                    int next = 0;
                    if (bit + 1 < bytes.length) {
                        next = bytes[bit + 1] >= 0 ? bytes[bit + 1] : bytes[bit + 1] + 256;
                    }
                    // Keep the bits remaining in the current byte
                    int mask2 = (0xFF >> bitWindow) & byteValue;
                    // The new offset modulo 8 is how many bits the group takes from the next byte;
                    // in the 0xFF example it is 2.
                    bitWindow += 5;
                    bitWindow = bitWindow % 8;
                    int mask3 = next >> (8 - bitWindow);
                    // In the one-byte input 0xFF, the first group is 31 ('7') and this branch
                    // gives 7 << 2 | 0 = 28 ('4'), so the result is "74".
                    mask = (mask2 << bitWindow) | mask3;

                    bit += 1;

                } else {
                    // When the 5 bits fit inside the current byte, they are shifted down to the
                    // low end and masked to 0 to 31.
                    mask = byteValue >> (8 - (bitWindow + 5)) & 0x1F;
                    bitWindow += 5;
                    bitWindow = bitWindow % 8;
                    // A group that ends exactly on the byte boundary moves to the next byte;
                    // otherwise the next group starts inside the same byte.
                    if (bitWindow == 0) {
                        bit += 1;
                    }
                }

                out.append(base32Chars.charAt(mask));
            }
            str = out.toString();
        }
        return str;
    }

    /**
     * 对string做加密，由byte[]返回 加密流程: 1 getBytes获取byte[] 2
     * 字节按位取反(~) 3 字节与127异或(^)
     */
    public static byte[] encryptStr(String str) {
        // Returns null for null or empty input, or when UTF-8 is reported as unsupported.
        byte[] tmp = null;
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true, "2c7e2e577608f288563f199b9f0bfe54",
                4611686018427387904L, new Class[]{String.class}, byte[].class)) {
            tmp = (byte[]) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true,
                    "2c7e2e577608f288563f199b9f0bfe54", new Class[]{String.class}, byte[].class);
        } else if (!TextUtils.isEmpty(str)) {
            try {
                tmp = str.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                LogUtils.d("encryptStr exception: " + e.getMessage());
                return tmp;
            }
            for (int i = 0; i < tmp.length; i++) {
                // Inverting then XORing with 127 flips only the top bit, so 'A' (0x41) becomes
                // 0xC1, and applying the same step again restores the original bytes.
                tmp[i] = (byte) ((byte) (~tmp[i]) ^ 127);
            }

        }
        return tmp;
    }

    /**
     * 返回文件内容
     */
    public static final byte[] readFile(File file) {
        byte[] buffer = null;
        if (PatchProxy.isSupport(new Object[]{file}, null, changeQuickRedirect, true, "1b0fddf853e9e130520e0f5b366da586",
                4611686018427387904L, new Class[]{File.class}, byte[].class)) {
            buffer = (byte[]) PatchProxy.accessDispatch(new Object[]{file}, null, changeQuickRedirect, true, "1b0fddf853e9e130520e0f5b366da586", new Class[]{File.class}, byte[].class);
        } else {
            FileInputStream fis = null;
            try {
                // A file that is missing or cannot be opened makes the method return null.
                fis = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                return buffer;
            }
            try {
                // The buffer size comes from available() and is filled by a single read call;
                // buffer is only set after close succeeds, so an IOException yields null.
                byte[] content = new byte[fis.available()];
                fis.read(content);
                fis.close();
                buffer = content;
            } catch (IOException e) {
                LogUtils.log(FileUtils.class, e);
            }
        }
        return buffer;
    }

    /**
     * 写文件
     */
    public static final void writeFile(File f, byte[] content) {
        if (PatchProxy.isSupport(new Object[]{f, content}, null, changeQuickRedirect, true, "4d581f761ecb8e6cfa96ce943dc57871",
                4611686018427387904L, new Class[]{File.class, byte[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{f, content}, null, changeQuickRedirect, true,
                    "4d581f761ecb8e6cfa96ce943dc57871", new Class[]{File.class, byte[].class}, Void.TYPE);
        } else {
            try {
                // Opened in append mode, so repeated calls add to the end of the file, and the
                // file is created if it does not exist.
                FileOutputStream fos = new FileOutputStream(f, true);
                fos.write(content);
                fos.close();
            } catch (FileNotFoundException e) {
                LogUtils.log(FileUtils.class, e);
            } catch (IOException e) {
                LogUtils.log(FileUtils.class, e);
            }
        }
    }

}
