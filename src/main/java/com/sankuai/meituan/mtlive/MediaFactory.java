/*
 * Builds the RTMP playback and publishing objects. createPlayer and createPusher each wrap a new
 * implementation, built from the context and engineType, in a proxy so callers depend only on the
 * proxy type. createPushSession returns a new TxPusher as the PushConfig.
 */
package com.sankuai.meituan.mtlive;

import android.content.Context;
import android.support.annotation.NonNull;

import com.sankuai.meituan.mtlive.rtmp.impl.tx.pull.TxPullPlayer;
import com.sankuai.meituan.mtlive.rtmp.impl.tx.push.TxPusher;
import com.sankuai.meituan.mtlive.rtmp.impl.tx.push.TxPusher2;
import com.sankuai.meituan.mtlive.rtmp.pull.PullPlayerProxy;
import com.sankuai.meituan.mtlive.rtmp.push.LivePusherProxy;
import com.sankuai.meituan.mtlive.rtmp.push.PushConfig;

public class MediaFactory {

    /**
     * 创建RTMP播放器
     * @param context
     * @param engineType
     * @param hdPlayer
     * @return
     */
    public static PullPlayerProxy createPlayer(Context context, @NonNull int engineType, int hdPlayer){
        return new PullPlayerProxy(new TxPullPlayer(context, engineType));
    }

    /**
     * 创建RTMP推流
     * @param context
     * @param engineType
     * @param forSdr
     * @return
     */
    public static LivePusherProxy createPusher(Context context, @NonNull int engineType, int forSdr){
        // Publishing uses a new TxPusher2, while createPushSession builds a separate TxPusher, so
        // this factory does not link the two.
        return new LivePusherProxy(new TxPusher2(context, engineType));
    }

    /**
     * 创建PushSession管理，负责处理session相关逻辑
     * @param engineType
     * @return
     */
    public static PushConfig createPushSession(int engineType) {
        return new TxPusher();
    }
}
