/*
 * Decompresses gzip byte arrays in memory and closes streams while discarding close errors; gunzip
 * relies on closeQuietly in its finally block, which copes with a stream that was never opened. An
 * identity helper passes strings through unchanged.
 */
package com.dianping.gcmrn.tools;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

public final class IoUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static byte[] gunzip(byte[] content) {
        Object[] args = {content};
        ChangeQuickRedirect redirect = IoUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 15897206)) {
            return (byte[]) PatchProxy.accessDispatch(args, null, redirect, 15897206);
        }
        // Null or empty input returns null without building a stream.
        if (content == null || content.length == 0) {
            return null;
        }
        GZIPInputStream is = null;

        // A non-gzip header throws IOException from the constructor, leaving is null, which
        // closeQuietly tolerates.
        try {
            is = new GZIPInputStream(new ByteArrayInputStream(content));
            ByteArrayOutputStream os = new ByteArrayOutputStream(16384);
            byte[] buffer = new byte[4096];
            // Copies up to 4096 bytes per read until read returns -1; 10000 output bytes could
            // arrive as 4096, 4096 and 1808, and the 16384-byte initial buffer grows if the data
            // is larger.
            for (int n = 0; (n = is.read(buffer)) >= 0; ) {
                os.write(buffer, 0, n);
            }
            return os.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(is);
        }
    }
    /**
     * Closes 'closeable', ignoring any checked exceptions. Does nothing
     * if 'closeable' is null.
     */
    public static void closeQuietly(Closeable closeable) {
        Object[] args = {closeable};
        ChangeQuickRedirect redirect = IoUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, 8929298)) {
            PatchProxy.accessDispatch(args, null, redirect, 8929298);
            return;
        }
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Returns the given string unchanged.
     */
    public static String identity(String value) {
        return value;
    }
}
