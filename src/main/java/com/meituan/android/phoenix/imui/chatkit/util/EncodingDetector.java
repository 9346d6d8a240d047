/*
 * Guesses the character set of a stream or file from its first two bytes. Those bytes are matched
 * against byte-order marks, with GBK as the fallback and gb2312 for a null stream. The stream is
 * read and then closed.
 */
package com.meituan.android.phoenix.imui.chatkit.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class EncodingDetector {
    public static ChangeQuickRedirect changeQuickRedirect;
    public EncodingDetector() {
    }

    public static String getCharsetFromStream(InputStream is) throws IOException {
        Object[] args = {is};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 10463693)) {
            return ((String) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 10463693));
        }

        if (is == null) {
            return "gb2312";
        }

        BufferedInputStream bin = new BufferedInputStream(is);
        // The first byte fills the high half of code. Example: EF BB gives 0xEFBB, which maps to
        // UTF-8. An empty stream gives (-1<<8)+(-1) = -257, which falls to GBK.
        int code = (bin.read() << 8) + bin.read();
        String charset;

        switch (code) {
            case 0xFFFE:
                charset = "Unicode";
                break;
            case 0xFEFF:
                charset = "UTF-16BE";
                break;
            case 0xEFBB:
                charset = "UTF-8";
                break;
            default:
                charset = "GBK";
                break;
        }

        // Both the caller's stream and its buffer are closed here, so the caller cannot read the
        // stream again.
        is.close();
        bin.close();

        return charset;
    }

    public static String getFileCharset(File file) throws IOException {
        Object[] args = {file};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 2322783)) {
            return ((String) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 2322783));
        }

        // The FileInputStream opened here is closed by getCharsetFromStream.
        return getCharsetFromStream(new FileInputStream(file));
    }
}
