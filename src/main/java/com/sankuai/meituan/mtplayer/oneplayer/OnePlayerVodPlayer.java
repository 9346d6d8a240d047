/*
 * Adapts a single MTVideoPlayerView to the IVodPlayer interface: control calls are forwarded to
 * the view, and the view's state, seek, size and event callbacks become numbered play events for
 * the registered IVodPlayListener. Each dispatched event carries EVT_ID and EVT_MSG in its bundle.
 * setConfig applies buffer settings at once, but the cache options and player type it parses are
 * only used when prepare or startVodPlay next loads a URL. Player errors go to
 * DiagnosisController, which either reloads the source through resetAndLoad or lets the error
 * reach the listener. The buffering and firstStart flags persist across callbacks so that
 * buffering-end and first-frame events fire only when due, and a ProgressTimer is started and
 * stopped together with playback.
 */
package com.sankuai.meituan.mtplayer.oneplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.dianping.networklog.Logan;
import com.meituan.android.mtplayer.video.MTVideoPlayerView;
import com.meituan.android.mtplayer.video.PlayerType;
import com.meituan.android.mtplayer.video.VideoPlayerParam;
import com.meituan.android.mtplayer.video.callback.IPlayerStateCallback;
import com.meituan.android.mtplayer.video.callback.PlayerStateCallbackAdapter;
import com.meituan.android.mtplayer.video.callback.SeekCompleteCallback;
import com.meituan.android.mtplayer.video.error.PlayerError;
import com.meituan.android.mtplayer.video.player.VideoPlayer.PlayerEventMarker;
import com.meituan.android.mtplayer.video.proxy.ProxyConfig;
import com.sankuai.meituan.mtlive.core.MTLiveConfig;
import com.sankuai.meituan.mtlive.core.MTLiveSwitchKeys;
import com.sankuai.meituan.player.vodlibrary.IVodPlayListener;
import com.sankuai.meituan.player.vodlibrary.IVodPlayer;
import com.sankuai.meituan.player.vodlibrary.ProgressTimer;
import com.sankuai.meituan.player.vodlibrary.VodPlayConfig;
import com.sankuai.meituan.player.vodlibrary.VodPlayerSwitch;

import java.util.HashMap;
import java.util.Map;

public class OnePlayerVodPlayer implements IVodPlayer {
    private static final String TAG = OnePlayerVodPlayer.class.getSimpleName();

    private Context context;
    /**
     * Last URL given to prepare or startVodPlay; a different URL resets firstStart, an equal one
     * lets buildPlayerParam reuse playerParam, and every log line includes it.
     */
    private String playUrl;
    private String bid;
    private MTVideoPlayerView playerView;
    /**
     * Built with reconnectCallback; asked on each error status whether to reconnect, told when
     * stream info is ready, and reset by resetState.
     */
    private DiagnosisController retryManager;
    /**
     * Set on status 5 and cleared on statuses 2, 3 and 4, so event 2014 follows a buffering start
     * at most once.
     */
    private boolean buffering;
    /**
     * True until the first status 3 after a new URL, a stop or a release; gates event 2003 to once
     * per start.
     */
    private boolean firstStart;
    /**
     * Chooses between start() and prepare() when resetAndLoad reloads; startVodPlay and resume set
     * it, prepare clears it.
     */
    private boolean autoPlay;
    /**
     * Last requested volume, restored on unmute; resetState sets it back to 1.0.
     */
    private float volume = 1.0f;
    private VodPlayConfig playerConfig;
    /**
     * Raw "playerType" value from the extra config map; only an Integer changes the choice made in
     * updatePlayerType.
     */
    private Object playerType;
    private IVodPlayListener vodListener;

    /**
     * Data source for playUrl, kept while the URL is unchanged and released before it is replaced.
     */
    private VideoPlayerParam playerParam;
    /**
     * Null until setConfig receives an extra map; while null, no proxy config is set but the proxy
     * cache is still enabled.
     */
    private CacheParam cacheParam;
    private ProgressTimer progressTimer;

    /**
     * reconnectCallback is a field initializer, which Java runs before this body, so it is
     * non-null when passed to DiagnosisController.
     */
    public OnePlayerVodPlayer(Context context, String bid) {
        this.context = context;
        this.bid = bid;
        playerView = new MTVideoPlayerView(context);
        playerView.setBusiness(bid);
        playerConfig = new VodPlayConfig();
        retryManager = new DiagnosisController(reconnectCallback);
        progressTimer = new ProgressTimer(this);
        bindCallbacks();
    }

    /**
     * A View has only one parent, so it is removed from its old container first; -1 is
     * MATCH_PARENT for both sides. A null container or the current parent leaves everything
     * unchanged.
     */
    @Override
    public void setPlayerView(com.sankuai.meituan.player.vodlibrary.view.VodVideoView view) {
        log("setPlayerView: " + view);
        if (view == null) {
            return;
        }
        ViewParent parent = playerView.getParent();
        if (parent == view) {
            return;
        }

        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(playerView);
        }
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(-1, -1);
        view.addView(playerView, params);
        playerView.requestLayout();
        view.requestLayout();
    }

    @Override
    public void setRenderMode(int mode) {
        log("setRenderMode: " + mode);
        if (playerView != null) {
            playerView.setDisplayMode(mode);
        }
    }

    /**
     * The view gets the new level immediately, even after setMute(true), since no mute flag is
     * kept.
     */
    @Override
    public void setAudioPlayoutVolume(float rate) {
        volume = rate;
        log("setAudioPlayoutVolume: " + rate + ", targetVolume: " + volume);
        if (playerView != null) {
            playerView.setVolume(volume, volume);
        }
    }

    /**
     * Muting zeroes both channels without touching volume; e.g. after setAudioPlayoutVolume(0.5),
     * mute then unmute gives 0.5 again.
     */
    @Override
    public void setMute(boolean mute) {
        log("setMute: " + mute);
        if (playerView != null) {
            if (mute) {
                playerView.setVolume(0.0f, 0.0f);
            } else {
                playerView.setVolume(volume, volume);
            }
        }
    }

    @Override
    public void setDashConfig(Map<String, Object> dashMap) {
    }

    @Override
    public void setPlayInfo(com.sankuai.meituan.player.vodlibrary.VodPlayInfo info) {
    }

    @Override
    public void setLoop(boolean loop) {
        log("setLoop: " + loop);
        if (playerView != null) {
            playerView.setLooping(loop);
        }
    }

    @Override
    public void seek(int position) {
        log("seekTo: " + position);
        if (playerView != null) {
            playerView.seekTo(position);
        }
    }

    @Override
    public void setRate(float rate) {
        log("setRate: " + rate);
        if (playerView != null) {
            playerView.setPlaySpeed(rate);
        }
    }

    /**
     * 1 for XPLAYER, 3 for any other engine, 0 only when there is no view.
     */
    @Override
    public int getPlayerType() {
        if (playerView != null) {
            if (playerView.getPlayerType() == PlayerType.TYPE_XPLAYER) {
                return 1;
            }
            return 3;
        }

        return 0;
    }

    @Override
    public void setHost(String host) {
    }

    /**
     * Returns 1 and changes nothing for a null or empty URL, otherwise 0. Clearing autoPlay makes
     * a later reconnect only prepare the source.
     */
    @Override
    public int prepare(String url) {
        log("prepare playUrl: " + url + ", lastUrl: " + playUrl);
        if (TextUtils.isEmpty(url)) {
            return 1;
        }

        if (!url.equals(playUrl)) {
            firstStart = true;
        }

        autoPlay = false;
        prepareUrl(url);
        playerView.prepare();

        return 0;
    }

    /**
     * Same checks as prepare, but sets autoPlay, starts the view at once and starts the progress
     * timer; always returns 0 for a non-empty URL.
     */
    @Override
    public int startVodPlay(String url) {
        log("startVodPlay playUrl: " + url + ", lastUrl: " + playUrl);
        if (TextUtils.isEmpty(url)) {
            return 1;
        }

        if (!url.equals(playUrl)) {
            firstStart = true;
        }

        autoPlay = true;
        prepareUrl(url);
        playerView.start();

        if (progressTimer != null) {
            progressTimer.start();
        }

        return 0;
    }

    /**
     * Always returns 0 via stopPlayInternal.
     */
    @Override
    public int stopPlay(boolean clearLastImg) {
        log("stopPlay");
        return stopPlayInternal();
    }

    @Override
    public void pause() {
        log("pause");
        if (playerView != null) {
            playerView.pause();
        }
    }

    /**
     * Sets autoPlay so a later reconnect restarts playback instead of only preparing it.
     */
    @Override
    public void resume() {
        log("resume");
        if (playerView != null) {
            autoPlay = true;
            playerView.start();

            if (progressTimer != null) {
                progressTimer.start();
            }
        }
    }

    /**
     * State is reset and all five callbacks are unregistered before the view is released; the
     * progress timer is stopped last.
     */
    @Override
    public void release() {
        log("release");
        resetState();
        if (playerView != null) {
            playerView.setPlayStateCallback(null);
            playerView.setSeekCompleteCallback(null);
            playerView.setNetStatusListener(null);
            playerView.setVideoSizeCallback(null);
            playerView.setIPlayerEventCallBack(null);
            playerView.release();
        }

        if (progressTimer != null) {
            progressTimer.stop();
        }
    }

    @Override
    public boolean isPlaying() {
        if (playerView != null) {
            return playerView.isPlaying();
        }
        return false;
    }

    @Override
    public int getDuration() {
        if (playerView != null) {
            return playerView.getDuration();
        }
        return 0;
    }

    @Override
    public int getCurrentPlaybackTime() {
        if (playerView != null) {
            return playerView.getCurrentPosition();
        }
        return 0;
    }

    /**
     * The value is passed unchanged to the view's start seek position.
     */
    @Override
    public void setStartTime(int startSec) {
        log("setStartTime: " + startSec);
        if (playerView != null) {
            playerView.setStartSeekPosition(startSec);
        }
    }

    @Override
    public Bitmap getVideoBitmap() {
        if (playerView != null) {
            return playerView.getVideoBitmap();
        }
        return null;
    }

    /**
     * The config may be null, which skips buffer and cache setup. A config without an extra map
     * keeps the previous cacheParam and playerType.
     */
    @Override
    public void setConfig(VodPlayConfig config) {
        log("setConfig: " + (config == null ? "null" : config));
        this.playerConfig = config;
        applyBufferConfig();

        if (playerConfig != null && playerConfig.getExtraConfig() != null) {
            log("initCacheControlParam, " + playerConfig.getExtraConfig().toString());
            applyCacheParam();
        }
    }

    /**
     * Returns a new empty map when there is no view.
     */
    @Override
    public Map<String, Object> getDebugInfo() {
        if (playerView == null) {
            return new HashMap<>();
        }
        return playerView.getDebugInfo();
    }

    /**
     * The same listener also receives the progress timer's callbacks.
     */
    @Override
    public void setVodListener(IVodPlayListener listener) {
        log("setVodListener: " + listener);
        this.vodListener = listener;
        if (progressTimer != null) {
            progressTimer.setListener(listener);
        }
    }

    /**
     * Reconnect path, called from onReconnectStart: stops the view, re-applies buffer settings,
     * sets the data source again (reused when playUrl is unchanged), then starts or prepares
     * according to autoPlay.
     */
    public void resetAndLoad() {
        if (playerView != null) {
            playerView.stop();
            applyBufferConfig();
            playerView.setDataSource(buildPlayerParam());
            if (autoPlay) {
                playerView.start();
            } else {
                playerView.prepare();
            }
        }
    }

    /**
     * firstStart becomes true, so the next play start sends event 2003 again even for the same
     * URL.
     */
    private void resetState() {
        buffering = false;
        firstStart = true;
        volume = 1.0f;
        retryManager.reset();
    }

    /**
     * TextUtils.equals also matches two nulls. A new param gets its proxy config from cacheParam;
     * e.g. an extra map with "useCache" false skips enableProxyCache, while no config at all
     * enables the cache with default proxy settings.
     */
    private VideoPlayerParam buildPlayerParam() {
        if (playerParam != null && TextUtils.equals(playerParam.getVideoUrl(), playUrl)) {
            return playerParam;
        }

        if (playerParam != null) {
            playerParam.release();
        }
        playerParam = new VideoPlayerParam(playUrl);
        boolean useCache = true;
        if (cacheParam != null) {
            ProxyConfig proxyConfig = new ProxyConfig();
            proxyConfig.setDownloadDuration(cacheParam.downloadDuration);
            proxyConfig.setCacheDownloadSize(cacheParam.cacheDownloadSize);
            proxyConfig.setVideoBitrate(cacheParam.videoBitrate);
            proxyConfig.setCacheMinThreshold(cacheParam.cacheMinThreshold);
            proxyConfig.setVideoH265Bitrate(cacheParam.videoH265Bitrate);
            proxyConfig.setEnableH265(cacheParam.enableH265);
            playerParam.setProxyConfig(proxyConfig);
            useCache = cacheParam.useCache;
        }

        if (useCache) {
            playerParam.enableProxyCache(context, "MRNVideoCache");// 开启代理缓存
        }

        return playerParam;
    }

    /**
     * A fresh CacheParam is built on each call, so keys missing from the map fall back to the
     * defaults (0, false, useCache true), not to earlier values. Values of the wrong type are
     * ignored: a Long or String "videoBitrate" leaves 0. Two keys differ from the field names:
     * "cacheMinCacheThreshold" and "isEnableH265". playerType becomes null when its key is absent.
     */
    private void applyCacheParam() {
        HashMap<String, Object> map = playerConfig.getExtraConfig();
        Object videoBitrate = map.get("videoBitrate");
        Object downloadDuration = map.get("downloadDuration");
        Object videoH265Bitrate = map.get("videoH265Bitrate");
        Object cacheDownloadSize = map.get("cacheDownloadSize");
        Object cacheMinThreshold = map.get("cacheMinCacheThreshold");
        Object enableH265 = map.get("isEnableH265");
        Object useCache = map.get("useCache");
        Object displayOpaque = map.get("displayOpaque");
        Object keepLastFrame = map.get("keepLastFrame");
        playerType = map.get("playerType");

        cacheParam = new CacheParam();
        if (videoBitrate != null && videoBitrate instanceof Integer) {
            cacheParam.videoBitrate = (Integer) videoBitrate;
        }

        if (downloadDuration != null && downloadDuration instanceof Integer) {
            cacheParam.downloadDuration = (Integer) downloadDuration;
        }

        if (videoH265Bitrate != null && videoH265Bitrate instanceof Integer) {
            cacheParam.videoH265Bitrate = (Integer) videoH265Bitrate;
        }

        if (cacheDownloadSize != null && cacheDownloadSize instanceof Integer) {
            cacheParam.cacheDownloadSize = (Integer) cacheDownloadSize;
        }

        if (cacheMinThreshold != null && cacheMinThreshold instanceof Integer) {
            cacheParam.cacheMinThreshold = (Integer) cacheMinThreshold;
        }

        if (enableH265 != null && enableH265 instanceof Boolean) {
            cacheParam.enableH265 = (boolean) enableH265;
        }

        if (useCache != null && useCache instanceof Boolean) {
            cacheParam.useCache = (boolean) useCache;
        }

        if (displayOpaque != null && displayOpaque instanceof Boolean) {
            cacheParam.displayOpaque = (boolean) displayOpaque;
        }

        if (keepLastFrame != null && keepLastFrame instanceof Boolean) {
            cacheParam.keepLastFrame = (boolean) keepLastFrame;
        }
    }

    /**
     * Registers the five callback fields; release passes null for the same five.
     */
    private void bindCallbacks() {
        playerView.setPlayStateCallback(playStateCallback);
        playerView.setSeekCompleteCallback(seekCompleteCallback);
        playerView.setNetStatusListener(netStatusListener);
        playerView.setVideoSizeCallback(videoSizeCallback);
        playerView.setIPlayerEventCallBack(playerEventCallback);
    }

    /**
     * Event code 3 from the view is forwarded as 3011 with a null bundle, without going through
     * dispatchEvent, so no EVT_ID or EVT_MSG keys are added.
     */
    private com.meituan.android.mtplayer.video.callback.PlayerEventCallback playerEventCallback = new com.meituan.android.mtplayer.video.callback.PlayerEventCallback() {
        @Override
        public void onEvent(int eventCode, Bundle extraInfo) {
            log("IPlayerEventCallBack onevent: " + eventCode);
            if (eventCode == 3) {
                if (vodListener != null) {
                    vodListener.onPlayEvent(OnePlayerVodPlayer.this, 3011, null);
                }
            }
        }
    };

    /**
     * onStateChanged is empty; every state change handled here arrives through onPlayerError as
     * its status argument.
     */
    private IPlayerStateCallback playStateCallback = new PlayerStateCallbackAdapter() {
        @Override
        public void onStateChanged(int i, int i1, int i2) {
        }

        // Unlisted status values are only logged.
        @Override
        public void onPlayerError(int status, PlayerError playerError) {
            log("onPlayStateChanged111: " + status + ", mIsFirstStart: " + firstStart);

            switch (status) {
                case 2:
                    // 流信息解析成功
                    buffering = false;
                    dispatchEvent(2013, "流信息解析成功", null);
                    retryManager.onStreamInfoReady();
                    break;
                case 5:
                    // 开始缓冲
                    buffering = true;
                    dispatchEvent(2007, "播放器开始缓冲", null);
                    break;
                // Events go out in a fixed order: buffering end, then play start, then first
                // frame, once per start.
                case 3:
                    if (buffering) {
                        buffering = false;
                        dispatchEvent(2014, "播放器缓冲结束", null);
                    }
                    dispatchEvent(2004, "播放器开始播放", null);
                    if (firstStart) {
                        firstStart = false;
                        dispatchEvent(2003, "播放器渲染首帧", null);
                    }
                    break;
                // A pause also closes an open buffering phase, so 2014 always precedes 3001.
                case 4:
                    if (buffering) {
                        dispatchEvent(2014, "播放器缓冲结束", null);
                        buffering = false;
                    }
                    dispatchEvent(3001, "播放器暂停", null);
                    break;
                case 8:
                    dispatchEvent(6001, "循环播放开始", null);
                    break;
                case 7:
                    dispatchEvent(2006, "正常播放完毕", null);
                    break;
                // errorType falls back to 0 without a PlayerError. When the controller declines to
                // reconnect, the error code itself is sent as the event id; with a null
                // PlayerError nothing is sent.
                case -1:
                    int errorType = playerError != null ? playerError.errorType : 0;
                    if (!retryManager.tryReconnect(errorType) && playerError != null) {
                        log("onPlayStateChanged error: " + playerError.errorType + ", " + playerError.errorCode);
                        dispatchEvent(playerError.errorCode, "播放器出错,不再重连", null);
                    }
                    break;
            }
        }
    };

    /**
     * Each completed seek becomes event 2019.
     */
    private SeekCompleteCallback seekCompleteCallback = new SeekCompleteCallback() {
        @Override
        public void onSeekComplete() {
            log("onSeekComplete");
            dispatchEvent(2019, "seek completed", null);
        }
    };

    /**
     * onReconnectStart sends 2103 and then reloads through resetAndLoad; its bundle's EVT_ID and
     * EVT_MSG are written again by dispatchEvent with the same values.
     */
    private DiagnosisController.ControllerHandler reconnectCallback = new DiagnosisController.ControllerHandler() {
        @Override
        public void onReconnectStart(int evtId) {
            log("begin reconnect");
            Bundle bundle = new Bundle();
            bundle.putInt("EVT_ID", evtId);
            bundle.putString("EVT_MSG", "播放器开始重连");
            dispatchEvent(2103, "播放器开始重连", bundle);
            resetAndLoad();
        }

        // A successful reconnect reuses event id 2014, the same id as buffering end.
        @Override
        public void onReconnectSucceed() {
            log("onReconnectSucceed");
            dispatchEvent(2014, "播放器重连成功", null);
        }

        @Override
        public void onReconnectFailed() {
            log("onReconnectFailed");
        }

        @Override
        public void onReconnectMsg(String msg) {
            log(msg);
        }
    };

    /**
     * Width and height go into EVT_PARAM1 and EVT_PARAM2, and the message reads like "1280x720";
     * nothing is built without a listener.
     */
    private MTVideoPlayerView.VideoSizeCallback videoSizeCallback = new MTVideoPlayerView.VideoSizeCallback() {
        @Override
        public void onVideoSizeChanged(View view, int width, int height) {
            log("onVideoSizeChanged, width:" + width + " , height: " + height);
            if (vodListener != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("EVT_PARAM1", width);
                bundle.putInt("EVT_PARAM2", height);
                dispatchEvent(2009, width + "x" + height, bundle);
            }
        }
    };

    /**
     * Anonymous subclass with no overrides, registered as the net status listener.
     */
    private PlayerEventMarker netStatusListener = new PlayerEventMarker() {
    };

    /**
     * Each message goes both to logcat at debug level and to the Logan log; the hash code tells
     * player instances apart.
     */
    private void log(String msg) {
        String logMsg = TAG + ":msg: " + msg + ", player-instance: " + hashCode() + ", playUrl : " + playUrl;
        Log.d(TAG, logMsg);
        Logan.w(logMsg, 3);
    }

    /**
     * Without a listener only the log line is written. A null bundle is replaced by a new one, and
     * EVT_ID and EVT_MSG overwrite any values the caller put there.
     */
    private void dispatchEvent(int evtId, String msg, Bundle bundle) {
        log("onPlayStateChanged222 eventId: " + evtId + ", eventMsg: " + msg);
        if (vodListener != null) {
            if (bundle == null) {
                bundle = new Bundle();
            }

            bundle.putInt("EVT_ID", evtId);
            bundle.putString("EVT_MSG", msg);
            vodListener.onPlayEvent(this, evtId, bundle);
        }
    }

    /**
     * Does nothing without a view or a config; the progress interval reaches both the view and the
     * timer only when it is positive.
     */
    private void applyBufferConfig() {
        if (playerView == null || playerConfig == null) {
            return;
        }
        long bufMaxSize = playerConfig.getMaxBufferSize();
        // A zero, negative or default size is replaced by the switch value in KB times 1024; e.g.
        // 2048 KB gives 2097152.
        if (bufMaxSize <= 0 || bufMaxSize == VodPlayConfig.DEFAULT_MAX_BUFFER_SIZE) {
            // 通过开关控制
            bufMaxSize = MTLiveConfig.getInstance().getMaxBufferSizeKB() * 1024;
        }

        // If the result is still not positive, the view keeps its current buffer limit.
        if (bufMaxSize > 0) {
            playerView.setMaxBufferSize(bufMaxSize);
        }

        if (playerConfig.getProgressInterval() > 0) {
            playerView.setProgressCallbackInterval(playerConfig.getProgressInterval());
            if (progressTimer != null) {
                progressTimer.setInterval(playerConfig.getProgressInterval());
            }
        }
    }

    /**
     * playUrl is set first because buildPlayerParam compares against it. The engine type is chosen
     * before the data source is set, and the display flags are only applied when cacheParam
     * exists.
     */
    private void prepareUrl(String url) {
        playUrl = url;
        updatePlayerType();
        playerView.setDataSource(buildPlayerParam());
        if (playerView != null && cacheParam != null) {
            playerView.setDisplayOpaque(cacheParam.displayOpaque);
        }

        if (playerView != null && cacheParam != null) {
            playerView.setEnableKeepLastFrame(cacheParam.keepLastFrame);
        }
    }

    /**
     * XPLAYER is chosen only when the XPLAYER switch is on for bid and playerType is either not an
     * Integer or equals XPLAYER's ordinal. E.g. that ordinal with the switch off, or any other
     * Integer, gives TYPE_ANDROID.
     */
    private void updatePlayerType() {
        if (playerView == null) {
            return;
        }
        PlayerType realPlayerType = PlayerType.TYPE_XPLAYER;
        if (playerType instanceof Integer) {
            int mPlayerType = (Integer) playerType;
            log("setPlayerView mPlayerType: " + mPlayerType);
            if (mPlayerType == PlayerType.TYPE_XPLAYER.ordinal()
                    && VodPlayerSwitch.isEnabled(bid, MTLiveSwitchKeys.XPLAYER)) {
                realPlayerType = PlayerType.TYPE_XPLAYER;
            } else {
                realPlayerType = PlayerType.TYPE_ANDROID;
            }
        } else {
            if (VodPlayerSwitch.isEnabled(bid, MTLiveSwitchKeys.XPLAYER)) {
                realPlayerType = PlayerType.TYPE_XPLAYER;
            } else {
                realPlayerType = PlayerType.TYPE_ANDROID;
            }
        }

        log("setPlayerView get realPlayerType: " + realPlayerType + ", mBid: " + bid);
        playerView.setPlayerType(realPlayerType);
    }

    /**
     * Resets flags and the retry controller before stopping the view and the timer; always returns
     * 0.
     */
    private int stopPlayInternal() {
        log("stopPlayInternal");
        resetState();
        playerView.stop();

        if (progressTimer != null) {
            progressTimer.stop();
        }

        return 0;
    }

    /**
     * Holds values parsed from the extra config map; an unset field keeps its Java default, except
     * useCache.
     */
    private static class CacheParam {
        int videoBitrate;
        int downloadDuration;
        int videoH265Bitrate;
        int cacheDownloadSize;
        int cacheMinThreshold;
        boolean enableH265;
        boolean useCache = true; // 默认开启代理缓存
        boolean displayOpaque;
        boolean keepLastFrame;
    }
}
