// Stand-in for the live SDK's pull player adapter. Live decoding and the live server are not
// rebuilt: starting a stream (getIntOption: URL and play type) checks them as the SDK does (-1 no
// URL, -2 not an rtmp/http(s) URL, -3 a play type other than 0 or 1) and then, with no server to
// reach, tells the listener of the disconnect event (-2301); nothing plays or renders.
package com.sankuai.meituan.mtlive.rtmp.impl.tx.pull;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.sankuai.meituan.mtlive.rtmp.pull.PlayListener;
import com.sankuai.meituan.mtlive.rtmp.pull.PullConfig;
import com.sankuai.meituan.mtlive.rtmp.pull.PullPlayer;

public class TxPullPlayer implements PullPlayer {
    public final int engineType;
    public PlayListener listener;
    public PullConfig config;
    public View renderView;
    public boolean mute;
    public int volume = 100;
    public int playMode;
    public boolean hardwareDecode;

    public TxPullPlayer(Context context, int engineType) {
        this.engineType = engineType;
    }

    @Override
    public void setMute(boolean mute) {
        this.mute = mute;
    }

    @Override
    public void start() {
    }

    @Override
    public void setVolume(int volume) {
        this.volume = volume;
    }

    @Override
    public void setPlayMode(int mode) {
        this.playMode = mode;
    }

    @Override
    public int getCacheStatus(boolean isTls) {
        return 0;
    }

    @Override
    public boolean enableHardwareDecode(boolean enable) {
        hardwareDecode = enable;
        return true;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public void setRenderView(View view) {
        renderView = view;
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void setPlayConfig(PullConfig config) {
        this.config = config;
    }

    @Override
    public int getIntOption(String url, int playType) {
        if (TextUtils.isEmpty(url)) {
            return -1;
        }
        if (!url.matches("^(rtmp|https?)://.+")) {
            return -2;
        }
        if (playType != 0 && playType != 1) {
            return -3;
        }
        if (listener != null) {
            Bundle event = new Bundle();
            event.putString("EVT_MSG", "no live server");
            listener.onPlayEvent(-2301, event);
        }
        return 0;
    }

    @Override
    public void setPlayListener(PlayListener listener) {
        this.listener = listener;
    }

    @Override
    public void pause() {
    }
}
