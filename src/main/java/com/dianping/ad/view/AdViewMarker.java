package com.dianping.ad.view;

/**
 * Declares no members, so any implementing type can be passed to onAdEvent.
 */
public interface AdViewMarker {
}
