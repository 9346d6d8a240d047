/*
 * Wraps a VodPlayer and its VodVideoView in a FrameLayout that serves as a React Native video
 * view, and reports playback to JavaScript as events. The constructor builds the player and render
 * view and registers a listener; setters store the URL and options; play, pause, seekTo, replay,
 * preparePlayer and release drive the player. The integer playState is shared by the control
 * methods and the listener: play and preparePlayer set 1 or -1, pause sets 4, replay resets to 0,
 * and player events move it to 2, 3, 5, 6, 7 or -1. State changes and progress go out through the
 * UIManagerModule event dispatcher, tagged with this view's id.
 */
package com.meituan.android.phoenix.atom.mrn.viewmanager.video;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.common.logging.FLog;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.player.vodlibrary.VodPlayer;
import com.sankuai.meituan.player.vodlibrary.VodPlayerFactory;

public class MrnVideoPlayerView extends FrameLayout {
    /**
     * Static slot read by every PatchProxy.isSupport check in this class; when a check returns
     * true, the call goes to PatchProxy.accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public com.sankuai.meituan.player.vodlibrary.view.VodVideoView playerView;
    public VodPlayer player;
    public com.sankuai.meituan.player.vodlibrary.VodPlayConfig playerConfig;
    /**
     * Set by event 2003 and never cleared here; event 2004 moves playState to 3 only once this is
     * true.
     */
    public boolean playStarted;
    public int playState; // 0：初始状态；1：准备中；2：准备完成；3：播放中；4：暂停；5：播放中缓冲；6：暂停中缓冲；7：播放完成；-1：播放异常
    /**
     * Stored by setVideoUrl; play() returns early while it is null or empty, but preparePlayer
     * passes it to the player without that check.
     */
    public String videoUrl;
    public ThemedReactContext reactContext;

    public MrnVideoPlayerView(@NonNull ThemedReactContext reactContext) {
        super(reactContext);

        if(PatchProxy.isSupport(new Object[]{reactContext}, this, changeQuickRedirect, 9704056)) {
            PatchProxy.accessDispatch(new Object[]{reactContext}, this, changeQuickRedirect, 9704056);
            return;
        }
        // Starting at 0 makes the first play() call startVodPlay rather than resume.
        playState = 0;
        this.reactContext = reactContext;
        initPlayer();

    }

    public final void initPlayer() {
        if(PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 14830061)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 14830061);
            return;
        }
        //初始化配置
        playerConfig = new com.sankuai.meituan.player.vodlibrary.VodPlayConfig();
        // Play and preparePlayer re-apply this same config object before each start, so this retry
        // count holds for later loads too.
        playerConfig.setConnectRetryCount(5);
        player = VodPlayerFactory.createPlayer(getContext(), "phoneix");
        player.setConfig(playerConfig);
        // Looping is on from the start; setRepeat can change it.
        player.setLoop(true);
        //初始化渲染view
        playerView = new com.sankuai.meituan.player.vodlibrary.view.VodVideoView(getContext());
        player.setPlayerView(playerView);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(playerView, lp);
        // Must run after the player exists, because setupListener calls player.setVodListener
        // directly.
        setupListener();
    }

    public void setCoverView(@Nullable View coverView) {
        //先不做
    }


    public void setVideoUrl(String videoUrl) {
        if(PatchProxy.isSupport(new Object[]{videoUrl}, this, changeQuickRedirect, 558650)) {
            PatchProxy.accessDispatch(new Object[]{videoUrl}, this, changeQuickRedirect, 558650);
            return;
        }
        // With no player the URL is not stored either.
        if (player == null) {
            return;
        }

        this.videoUrl = videoUrl;
    }

    public void setRepeat(boolean repeat){
        if(PatchProxy.isSupport(new Object[]{new Byte(repeat ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 16569011)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(repeat ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 16569011);
            return;
        }
        player.setLoop(repeat);
    }


    public void setMute(boolean mute){
        if(PatchProxy.isSupport(new Object[]{new Byte(mute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 2743805)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(mute ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 2743805);
            return;
        }
        if (player != null){
            player.setMute(mute);
        }
    }

    public void play() {
        if(PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 6241212)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 6241212);
            return;
        }
        if (TextUtils.isEmpty(this.videoUrl)) {
            return;
        }

        if (player != null) {
            player.setConfig(playerConfig);
            // Only states 0 and -1 load the URL afresh; any other state, 4 after pause or 7 after
            // completion included, just calls resume. For example, after an error (-1) play
            // reloads the URL, while after pause (4) it resumes.
            if (playState == 0 || playState == -1) {
                int ret = player.startVodPlay(this.videoUrl);
                // A return of 0 counts as success and moves to preparing; any other value sets -1
                // and sends an error event.
                if (ret == 0) {
                    playState = 1;
                    notifyStateChanged(PlayerState.STATE_PREPARING);


                } else {
                    playState = -1;

                    notifyStateChanged(PlayerState.STATE_ERROR);


                }
            } else {
                player.resume();
            }

        }
    }
    public void replay(){
        if(PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 3200883)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 3200883);
            return;
        }
        if (player != null) {
            player.stopPlay(false);

        }
        if (player != null) {
            player.stopPlay(true);
            // Resetting to 0 makes the next play() call startVodPlay again instead of resume.
            playState = 0;
        }
    }
    public void pause() {
        if(PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 15444209)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 15444209);
            return;
        }
        // When the player does not report isPlaying, neither playState nor any event changes.
        if (player != null && player.isPlaying()) {
            player.pause();
            playState = 4;

            notifyStateChanged(PlayerState.STATE_PAUSED);

        }
    }

    public void seekTo(int currentPos) {
        if(PatchProxy.isSupport(new Object[]{currentPos}, this, changeQuickRedirect, 2190933)) {
            PatchProxy.accessDispatch(new Object[]{currentPos}, this, changeQuickRedirect, 2190933);
            return;
        }
        if (player != null) {
            // Negative positions are ignored; zero and above go to the player unchanged.
            if (currentPos >= 0) {
                player.seek(currentPos);
            }
        }
    }

    public void release() {
        if(PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 3359119)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 3359119);
            return;
        }
        if (player != null) {
            player.release();
        }
    }

    public void preparePlayer() {
        if(PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 9996188)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 9996188);
            return;
        }
        //预加载
        if (player != null) {
            player.setConfig(playerConfig);
            int ret = player.prepare(this.videoUrl);
            // On success the state moves to 1 only from 0, so calling this in state 1 or 2 sends
            // no second preparing event; any nonzero return sets -1 and sends an error, whatever
            // the earlier state.
            if (ret == 0) {
                if (playState == 0) {
                    playState = 1;
                    notifyStateChanged(PlayerState.STATE_PREPARING);

                }
            } else {
                playState = -1;

                notifyStateChanged(PlayerState.STATE_ERROR);

            }
        }
    }


    public final void setupListener(){
        if(PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 13428076)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 13428076);
            return;
        }
        player.setVodListener(new com.sankuai.meituan.player.vodlibrary.IVodPlayListener() {
            @Override
            public void onPlayEvent(com.sankuai.meituan.player.vodlibrary.IVodPlayer vodPlayer, int event, Bundle bundle) {
                // Any negative event code counts as an error, and it is checked before the
                // specific positive codes.
                if (event < 0) {
                    notifyStateChanged(PlayerState.STATE_ERROR);

                    playState = -1;
                } else if (event == 2013) {
                    notifyStateChanged(PlayerState.STATE_PREPARED);


                    playState = 2;
                } else if (event == 2004) {
                    // Event 2004 sends no event of its own; it only moves playState to 3 after
                    // event 2003 has been seen once.
                    if (playStarted) {
                        playState = 3;
                    }
                } else if (event == 2007) {
                    // Event 2007 picks the buffering variant of the current state: 4 becomes 6 and
                    // 3 becomes 5; in any other state nothing changes.
                    if (playState == 4) {
                        playState = 6;
                        notifyStateChanged(PlayerState.STATE_BUFFERING_PAUSED);

                    } else if (playState == 3) {
                        playState = 5;
                        notifyStateChanged(PlayerState.STATE_BUFFERING_PLAYING);

                    }
                } else if (event == 2003) {
                    playStarted = true;

                    playState = 3;
                    notifyStateChanged(PlayerState.STATE_PLAYING);

                } else if (event == 2006) {


                    playState = 7;
                    notifyStateChanged(PlayerState.STATE_PLAYBACK_COMPLETED);

                } else if (event == 2009) {
                    // ignored
                } else if (event == 2103) {
                    // ignored
                } else if (event == 2019) {
                    // ignored
                } else if (event == 2014) {
                    long playable = bundle.getLong("EVT_PARAM1", -1L);
                }
                //onProgress
                if (event == 2005) {
                    // Any failure while reading the bundle is swallowed, so it never leaves the
                    // listener.
                    try {
                        int nCurPos = bundle.getInt("EVT_PLAY_PROGRESS_MS");
                        int total = bundle.getInt("EVT_PLAY_DURATION_MS");
                        int progress2 = bundle.getInt("EVT_PLAY_PROGRESS");
                        System.out.println("time: + " + nCurPos);
                        // A total of zero or less sends nothing, which also keeps the division
                        // from running on zero. Example: nCurPos 30000 and total 120000 give 0.25,
                        // times 100, cast to 25, sent as currentBufferingPercent.
                        if (total > 0) {
                            int bufferingPercent = (int) (((double) nCurPos / (double) total) * 100);

                            notifyProgressChanged(nCurPos, total, bufferingPercent);
                        }
                    } catch (Throwable e) {

                    }
                }

            }
        });

    }

    /**
     * Sends the given state with a null payload through VideoEventFactory to this view's id; any
     * Exception, from module lookup or dispatch, is logged through FLog and not rethrown.
     */
    public final void notifyStateChanged(PlayerState state) {
        if(PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect, 2448456)) {
            PatchProxy.accessDispatch(new Object[]{state}, this, changeQuickRedirect, 2448456);
            return;
        }
        try {
            UIManagerModule uiManagerModule = reactContext.getNativeModule(UIManagerModule.class);
            int textureViewId = this.getId();
            WritableMap playState = null;
            uiManagerModule.getEventDispatcher().dispatchEvent(VideoEventFactory.createEvent(textureViewId,
                    state, playState));
        } catch (Exception e) {
            FLog.e("[MRNVideoPlayerView@notifyStateChanged]", null, e);
        }
    }

    public final void notifyProgressChanged(int currentPlayTime, int videoDuration, int currentBufferingPercent) {
        if(PatchProxy.isSupport(new Object[]{currentPlayTime, videoDuration, currentBufferingPercent}, this, changeQuickRedirect, 12407018)) {
            PatchProxy.accessDispatch(new Object[]{currentPlayTime, videoDuration, currentBufferingPercent}, this, changeQuickRedirect, 12407018);
            return;
        }
        try {

            // Progress payload keys; the event goes out with type STATE_PROGRESS, and failures are
            // logged just as in notifyStateChanged.
            WritableMap writableMap = Arguments.createMap();
            writableMap.putInt("currentPlayTime", currentPlayTime);
            writableMap.putInt("videoDuration", videoDuration);
            writableMap.putInt("currentBufferingPercent", currentBufferingPercent);

            UIManagerModule uiManagerModule = reactContext.getNativeModule(UIManagerModule.class);
            int textureViewId = this.getId();
            uiManagerModule.getEventDispatcher().dispatchEvent(VideoEventFactory.createEvent(textureViewId,
                    PlayerState.STATE_PROGRESS, writableMap));
        } catch (Exception e) {
            FLog.e("[MRNVideoPlayerView@notifyProgressChanged]", null, e);
        }
    }
}
