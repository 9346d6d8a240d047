/*
 * Listener told of an ad event, given the marker of the view involved.
 */
package com.dianping.ad.view;

public interface AdViewCallback {
    void onAdEvent(AdViewMarker adViewMarker);
}
