/*
 * Local alias for the SDK PushListener, accepted by PusherManager.setListener.
 */
package com.dianping.live.live.mrn;

public interface PusherListener extends com.sankuai.meituan.mtlive.rtmp.push.PushListener {
}
