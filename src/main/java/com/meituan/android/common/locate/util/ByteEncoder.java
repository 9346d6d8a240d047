package com.meituan.android.common.locate.util;

import android.util.Base64;

/**
 * Encodes the bytes of a location request for the text body that the location server reads
 * (Base64, one line).
 */
public class ByteEncoder {

    public static byte[] encode(byte[] bytes) {
        return bytes == null ? null : Base64.encode(bytes, Base64.NO_WRAP);
    }
}
