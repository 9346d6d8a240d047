/*
 * Abstracts a response body as its length, its bytes and a close step.
 */
package com.dianping.starman2;

import com.meituan.robust.ChangeQuickRedirect;

public interface ResponseBody2 {

    long contentLength();

    byte[] bytes();

    void close();

    /**
     * The ResponseBuilder default: length 0, bytes returns null, and close does nothing.
     */
    class EmptyBody implements ResponseBody2 {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public long contentLength() {
            return 0;
        }

        @Override
        public byte[] bytes() {
            return null;
        }

        @Override
        public void close() {

        }
    }
}
