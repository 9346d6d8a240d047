package com.dianping.videoview.utils.cellularfree;

/**
 * Implementations receive a subscriber id once a caller has checked it against the carrier list.
 */
public interface NetworkCallback {

    /**
     * Report the result back
     *
     * @param realSubscriberId the real subscriberId queried
     * @param isValidCarrier   whether the queried result is a valid carrier terminal
     */
    public void onResult(String realSubscriberId, boolean isValidCarrier);
}
