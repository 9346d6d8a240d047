/*
 * A call on a Request2: execute returns a Response2, and enqueue reports to a Callback2.
 */
package com.dianping.starman2;

public interface Call2 {

    Request2 request();

    Response2 execute();

    void enqueue(Callback2 responseCallback);

    void cancel();
}
