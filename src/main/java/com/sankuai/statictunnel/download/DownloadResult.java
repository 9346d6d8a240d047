/*
 * Holds the final outcome of a download: whether it succeeded, the body bytes, message, status
 * code, headers and two cache flags. A ResultBuilder collects these through chained setters. Its
 * build method hands the builder to the DownloadResult constructor, which copies the values across
 * through the builder's static accessors. Unlike the response builder, ResultBuilder leaves
 * headers null until setHeaders is called, so a result built without it has null headers.
 */
package com.sankuai.statictunnel.download;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.statictunnel.common.StringListMap;

public class DownloadResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean success;
    /**
     * Same array as was handed to setData, shared with the builder rather than copied.
     */
    public byte[] data;
    public String message;
    public int code;
    /**
     * Cached and fromCache are separate flags, each taken from its own builder setter; neither is
     * derived from the other here.
     */
    public boolean cached;
    public boolean fromCache;
    public StringListMap headers;

    /**
     * Reads each value through a static accessor on ResultBuilder; when PatchProxy reports a
     * replacement, that runs instead and nothing is copied here.
     */
    public DownloadResult(ResultBuilder builder) {
        Object[] o = new Object[]{builder};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(o, this, redirect, 15573057)) {
            PatchProxy.accessDispatch(o, this, redirect, 15573057);
        } else {
            this.success = ResultBuilder.getSuccess(builder);
            this.data = ResultBuilder.getData(builder);
            this.message = ResultBuilder.getMessage(builder);
            this.code = ResultBuilder.getCode(builder);
            this.cached = ResultBuilder.getCached(builder);
            this.headers = ResultBuilder.getHeaders(builder);
            this.fromCache = ResultBuilder.getFromCache(builder);
        }
    }

    public int getCode() {
        return this.code;
    }

    public byte[] getData() {
        return this.data;
    }

    public boolean getCached() {
        return this.cached;
    }

    public static final class ResultBuilder {
        public boolean success;
        public byte[] data;
        public String message;
        public int code;
        public boolean cached;
        public boolean fromCache;
        public Exception error;
        public StringListMap headers;
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * No field is initialised, so a build with no setters yields success false, code 0, both
         * cache flags false, and null data, message and headers.
         */
        public ResultBuilder() {
        }

        public static boolean getSuccess(ResultBuilder builder) {
            return builder.success;
        }

        public static byte[] getData(ResultBuilder builder) {
            return builder.data;
        }

        public static String getMessage(ResultBuilder builder) {
            return builder.message;
        }

        public static int getCode(ResultBuilder builder) {
            return builder.code;
        }

        public static boolean getCached(ResultBuilder builder) {
            return builder.cached;
        }

        public static StringListMap getHeaders(ResultBuilder builder) {
            return builder.headers;
        }

        public static boolean getFromCache(ResultBuilder builder) {
            return builder.fromCache;
        }

        public DownloadResult build() {
            Object[] o = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            // A new DownloadResult is created on each call; builder changes made afterwards do not
            // alter results already built, except through the shared data array or headers map.
            return PatchProxy.isSupport(o, this, redirect, 13677457) ? (DownloadResult)PatchProxy.accessDispatch(o, this, redirect, 13677457) : new DownloadResult(this);
        }

        public ResultBuilder setCode(int code) {
            this.code = code;
            return this;
        }

        /**
         * Stores the reference, so later writes to the caller's array also show up in any result
         * built from this builder.
         */
        public ResultBuilder setData(byte[] data) {
            this.data = data;
            return this;
        }

        public ResultBuilder setError(Exception error) {
            this.error = error;
            return this;
        }

        public ResultBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public ResultBuilder setHeaders(StringListMap headers) {
            this.headers = headers;
            return this;
        }

        public ResultBuilder setFromCache(boolean fromCache) {
            this.fromCache = fromCache;
            return this;
        }

        public ResultBuilder setSuccess(boolean success) {
            this.success = success;
            return this;
        }

        public ResultBuilder setCached(boolean cached) {
            this.cached = cached;
            return this;
        }
    }
}
