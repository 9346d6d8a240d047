package com.dianping.picassocontroller.monitor;

/**
 * Hears an error of a Picasso page.
 */
public interface ErrorCallback {
    void onError(Exception e);
}
