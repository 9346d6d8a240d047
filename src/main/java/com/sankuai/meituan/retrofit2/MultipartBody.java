/*
 * A multipart/form-data body. Each part is written as a boundary line, its own headers, an
 * optional Content-Type taken from its body, a blank line, then the body bytes; a closing
 * delimiter ends the whole. The boundary is a random UUID fixed per instance, so contentType and
 * writeTo agree on it. contentLength is found by writing the entire body into memory and counting
 * the bytes.
 */
package com.sankuai.meituan.retrofit2;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * A multipart/form-data request body made of {@link Part}s.
 */
public final class MultipartBody extends RequestBody {
    /**
     * Random for each instance, which makes it unlikely to appear inside part data.
     */
    private final String boundary = UUID.randomUUID().toString();
    private final List<Part> parts;

    MultipartBody(List<Part> parts) {
        // Copies the list, so later changes to the caller's list do not alter this body.
        this.parts = new ArrayList<>(parts);
    }

    @Override
    public String contentType() {
        return "multipart/form-data; boundary=" + boundary;
    }

    @Override
    public void writeTo(OutputStream out) throws IOException {
        for (Part part : parts) {
            // Lines end in CRLF, as the multipart format expects.
            write(out, "--" + boundary + "\r\n");
            for (Header header : part.headers) {
                write(out, header.getName() + ": " + header.getValue() + "\r\n");
            }
            // A body whose content type is null gets no Content-Type line.
            if (part.body.contentType() != null) {
                write(out, "Content-Type: " + part.body.contentType() + "\r\n");
            }
            write(out, "\r\n");
            part.body.writeTo(out);
            write(out, "\r\n");
        }
        // The closing delimiter adds two dashes after the boundary.
        write(out, "--" + boundary + "--\r\n");
    }

    @Override
    public long contentLength() {
        ByteArrayOutputStream counter = new ByteArrayOutputStream();
        try {
            // Writes every part's body into memory once more; an IOException from any part yields
            // -1, meaning the length is unknown.
            writeTo(counter);
        } catch (IOException e) {
            return -1;
        }
        return counter.size();
    }

    private static void write(OutputStream out, String text) throws IOException {
        out.write(text.getBytes(StandardCharsets.UTF_8));
    }

    /** One part: its own headers (Content-Disposition) and its body. */
    public static final class Part {
        final List<Header> headers;
        final RequestBody body;

        Part(List<Header> headers, RequestBody body) {
            this.headers = headers;
            this.body = body;
        }

        /** A form-data part named {@code name}; filename may be null for a plain field. */
        public static Part createFormData(String name, String filename, RequestBody body) {
            // Name and filename are placed in quotes exactly as given: name a with file b.png
            // gives form-data; name="a"; filename="b.png".
            String disposition = "form-data; name=\"" + name + "\"";
            if (filename != null) {
                disposition += "; filename=\"" + filename + "\"";
            }
            List<Header> headers = new ArrayList<>();
            headers.add(new Header("Content-Disposition", disposition));
            return new Part(headers, body);
        }
    }
}
