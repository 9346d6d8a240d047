/*
 * Names the player listener type used by LivePlayerWrapper.setStateCallback.
 */
package com.dianping.live.live.mrn;

import com.sankuai.meituan.mtlive.rtmp.pull.PlayListener;

public interface PlayerCallback extends PlayListener {

}
