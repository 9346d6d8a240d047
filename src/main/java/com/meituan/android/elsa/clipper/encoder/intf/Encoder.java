/*
 * Declares the start, stop, timestamp and release calls of an encoder.
 */
package com.meituan.android.elsa.clipper.encoder.intf;

public interface Encoder {
    void start();

    void stop();

    void setTimestamp(long timestamp);

    void release();
}
