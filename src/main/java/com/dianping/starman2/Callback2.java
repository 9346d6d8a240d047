package com.dianping.starman2;

public interface Callback2 {

    void onResponse(Call2 call, Response2 response);

    /**
     * Receives only the call; no response or exception is passed.
     */
    void onFailure(Call2 call);

    /** Told when the client reports the call as cancelled; callers that don't care ignore it. */
    default void onCanceled(Call2 call) {
    }
}
