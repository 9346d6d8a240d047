/*
 * Carries the outcome of a download request from whoever fills a ResponseBuilder to whoever reads
 * it: status code, message, body stream with its length, headers, and whether the transfer can be
 * resumed. Callers chain the builder's setters and then call build, which passes the builder to
 * the DownloadResponse constructor. That constructor copies each field through the builder's
 * static accessors. Later changes to the builder's primitive fields therefore do not reach a
 * response already built, but the stream and headers map stay shared. Each patchable method first
 * asks PatchProxy whether a replacement is registered, and if so runs that replacement instead of
 * its own body.
 */
package com.sankuai.statictunnel.download;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.statictunnel.common.StringListMap;

import java.io.InputStream;
import java.util.List;

public class DownloadResponse {

    /**
     * Hook that PatchProxy consults on each call; the methods below run their own bodies unless it
     * reports a replacement.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the builder's stream reference itself, so reading it consumes the same stream the
     * builder was given.
     */
    public InputStream stream;
    public long length;
    public int code;
    public String message;
    public StringListMap headers;
    /**
     * Stays false unless the builder's setResumable was called with true.
     */
    public boolean resumable;

    public DownloadResponse(ResponseBuilder builder) {
        Object[] o = {builder};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a replacement runs, none of the copies below happen here.
        if (PatchProxy.isSupport(o, this, redirect, 5140590)) {
            PatchProxy.accessDispatch(o, this, redirect, 5140590);
        } else {
            this.code = ResponseBuilder.getCode(builder);
            this.message = ResponseBuilder.getMessage(builder);
            this.stream = ResponseBuilder.getStream(builder);
            this.length = ResponseBuilder.getLength(builder);
            this.resumable = ResponseBuilder.getResumable(builder);
            this.headers = ResponseBuilder.getHeaders(builder);
        }
    }

    public int getCode() {
        return this.code;
    }

    public long getLength() {
        return this.length;
    }

    public StringListMap getHeaders() {
        return this.headers;
    }

    public InputStream getStream() {
        return this.stream;
    }

    public boolean getResumable() {
        return this.resumable;
    }

    public static final class ResponseBuilder {
        public InputStream stream;
        public long length;
        public int code;
        public String message;
        public StringListMap headers;
        public boolean resumable;
        public static ChangeQuickRedirect changeQuickRedirect;

        public ResponseBuilder() {
            Object[] o = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(o, this, redirect, 8077504)) {
                PatchProxy.accessDispatch(o, this, redirect, 8077504);
            } else {
                // Headers start as an empty map, so addHeader needs no null check and a response
                // built with no headers added still gets a non-null, empty map.
                this.headers = new StringListMap();
            }
        }

        /**
         * Static accessors that the DownloadResponse constructor uses to copy the builder's fields
         * one by one.
         */
        public static int getCode(ResponseBuilder builder) {
            return builder.code;
        }

        public static String getMessage(ResponseBuilder builder) {
            return builder.message;
        }

        public static InputStream getStream(ResponseBuilder builder) {
            return builder.stream;
        }

        public static long getLength(ResponseBuilder builder) {
            return builder.length;
        }

        public static boolean getResumable(ResponseBuilder builder) {
            return builder.resumable;
        }

        public static StringListMap getHeaders(ResponseBuilder builder) {
            return builder.headers;
        }

        public DownloadResponse build() {
            Object[] o = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            // Each call creates a new DownloadResponse from the builder's current values, so
            // several responses built from one builder share its headers map and stream.
            return PatchProxy.isSupport(o, this, redirect, 1597029) ? (DownloadResponse) PatchProxy.accessDispatch(o, this, redirect, 1597029) : new DownloadResponse(this);
        }

        public ResponseBuilder setCode(int code) {
            this.code = code;
            return this;
        }

        /**
         * Length is a long, so sizes beyond the int range are kept intact.
         */
        public ResponseBuilder setLength(long length) {
            Object[] o = new Object[]{length};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(o, this, redirect, 4444109)) {
                return (ResponseBuilder)PatchProxy.accessDispatch(o, this, redirect, 4444109);
            } else {
                this.length = length;
                return this;
            }
        }

        /**
         * Adds to the headers map created in the constructor and returns this for chaining, e.g.
         * setCode(200).addHeader(name, values).build().
         */
        public ResponseBuilder addHeader(String name, List<String> value) {
            Object[] o = new Object[]{name, value};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(o, this, redirect, 4038884)) {
                return (ResponseBuilder)PatchProxy.accessDispatch(o, this, redirect, 4038884);
            } else {
                this.headers.add(name, value);
                return this;
            }
        }

        public ResponseBuilder setStream(InputStream stream) {
            this.stream = stream;
            return this;
        }

        public ResponseBuilder setResumable(boolean resumable) {
            this.resumable = resumable;
            return this;
        }

        public ResponseBuilder setMessage(String message) {
            this.message = message;
            return this;
        }
    }
}
