/*
 * Wraps a byte array or a file as a RequestBody with a caller-given content type. The array body
 * writes the whole array on every writeTo, while the file body opens the file afresh on each
 * writeTo and reports cumulative progress.
 */
package com.sankuai.meituan.retrofit2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Makes request bodies from bytes or from a file.
 */
public final class RequestBodyBuilder {
    private RequestBodyBuilder() {
    }

    public static RequestBody build(final byte[] content, final String contentType) {
        return new RequestBody() {
            @Override
            public String contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                return content.length;
            }

            @Override
            public void writeTo(OutputStream out) throws IOException {
                out.write(content);
            }
        };
    }

    /** A body that streams the file when sent, telling the listener the bytes sent so far. */
    public static RequestBody build(final File file, final String contentType, final ProgressListener listener) {
        return new RequestBody() {
            @Override
            public String contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                // Reads the file size each time it is asked, so it reflects the file at that
                // moment.
                return file.length();
            }

            @Override
            public void writeTo(OutputStream out) throws IOException {
                long total = file.length();
                long sent = 0;
                byte[] buffer = new byte[8192];
                // try-with-resources closes the file even if writing to out throws; out itself is
                // left open for the caller.
                try (InputStream in = new FileInputStream(file)) {
                    // A read may return fewer than 8192 bytes, so sent adds the actual count; a
                    // 20000-byte file read in full buffers reports 8192, 16384, then 20000 against
                    // a total of 20000.
                    for (int read; (read = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, read);
                        sent += read;
                        if (listener != null) {
                            listener.onProgress(sent, total);
                        }
                    }
                }
            }
        };
    }

    /** Upload progress of a file body. */
    public interface ProgressListener {
        void onProgress(long sent, long total);
    }
}
