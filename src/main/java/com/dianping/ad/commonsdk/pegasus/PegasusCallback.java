/*
 * Declares two callbacks: one hands over a PegasusView to attach, and the other passes an error
 * string.
 */
package com.dianping.ad.commonsdk.pegasus;

public interface PegasusCallback {
    void attachView(PegasusView pegasusView);

    void onError(String str);
}
