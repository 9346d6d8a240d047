/*
 * Shows an ad video in a frame layout, muted and with a cover view, and turns player state changes
 * into events for registered Player listeners and into reports. The constructor stores the context
 * and builds the player and cover. A later setData call stores the material, gives it to the cover
 * and runs setupPlayer, which sets the video URL as the data source behind a caching proxy. The
 * playing flag mirrors whether the player runs, and it keeps onPause and onResume from repeating a
 * call. downloadError, set by the download listener, picks the code reported when playback fails.
 */
package com.sankuai.waimai.niffler.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.meituan.android.mtplayer.video.MTVideoPlayerView;
import com.meituan.android.mtplayer.video.VideoPlayerParam;
import com.meituan.android.mtplayer.video.callback.IPlayerStateCallback;
import com.meituan.android.mtplayer.video.proxy.CacheProxy;
import com.meituan.android.mtplayer.video.proxy.ProxyDownload;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.niffler.AdPlayerController;
import com.sankuai.waimai.niffler.AdPlayerManager;
import com.sankuai.waimai.niffler.NifflerConfig;
import com.sankuai.waimai.niffler.model.WMNFADVideoMaterial;
import com.sankuai.waimai.niffler.player.Player;
import com.sankuai.waimai.niffler.report.EventReporter;
import com.sankuai.waimai.niffler.report.Reporter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WMNFADVideoView extends FrameLayout {
    // Robust hot-patch entry
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Reset from the player on each state change and in refreshState; onPause, onResume and
     * stopPlayback set it by hand around their calls.
     */
    public boolean playing = false;
    /**
     * Set by the download listener's onError and never cleared in this class; when playback fails
     * it switches the reported code from 602 to 603.
     */
    public boolean downloadError;
    public NifflerCoverView coverView;
    public MTVideoPlayerView videoPlayer;
    public VideoPlayerParam playerParam;
    public WMNFADVideoMaterial material;
    public Context context;
    /**
     * Ensures the first-frame event is sent only once, even if the player enters state 3 again;
     * nothing here resets it.
     */
    public boolean firstFramePlayed = false;
    /**
     * Null until addPlayerListener creates it on first use.
     */
    public List<Player> listeners;

    public WMNFADVideoView(@NonNull Context context) {
        // Chains through to the three-argument constructor, which does all the setup.
        this(context, null);
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11267309)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11267309);
        }
    }

    public WMNFADVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] args = {context, attrs};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11499486)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11499486);
        }
    }

    public WMNFADVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] args = {context, attrs, defStyleAttr};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8494364)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8494364);
            return;
        }
        // Set before initPlayer, because initPlayer builds nothing when context is null.
        this.context = context;
        initPlayer();
    }

    public int getCurrentPosition() {
        Object[] args = {};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1626913)) {
            return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1626913);
        }
        // milliseconds rounded to whole seconds
        if (videoPlayer != null) {
            // Adding 500 before integer division rounds half up: 1499 ms gives 1 and 1500 ms gives
            // 2. Without a player the result is 0.
            return (videoPlayer.getCurrentPosition() + 500) / 1000;
        }
        return 0;
    }

    public void addPlayerListener(@NonNull Player listener) {
        Object[] args = {listener};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16111269)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16111269);
            return;
        }
        // Listeners keep their add order and are not checked for duplicates, so a listener added
        // twice gets every event twice.
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        listeners.add(listener);
    }

    public final void dispatchState(@Nullable Player.PlayerEvent.PlayerState state) {
        Object[] args = {state};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16349067)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16349067);
            return;
        }
        if (state != null && listeners != null && !listeners.isEmpty()) {
            // One event object is shared by every listener; its second argument is always null
            // here.
            Player.PlayerEvent event = new Player.PlayerEvent(state, null);
            for (Player player : listeners) {
                player.onPlayerEvent(event);
            }
        }
    }

    public final void initPlayer() {
        Object[] args = {};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8153352)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8153352);
            return;
        }
        if (context == null) return;
        // Only the player becomes a child of this layout; the cover is handed to the player later,
        // through setCoverView in setupPlayer.
        videoPlayer = new MTVideoPlayerView(context);
        coverView = new NifflerCoverView(context);
        addView(videoPlayer);
    }

    public final void setupPlayer() {
        Object[] args = {};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16146706)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16146706);
            return;
        }
        // Requires material to be set first, as setData does. An empty URL or a missing cover
        // returns early and leaves the previous data source untouched.
        if (TextUtils.isEmpty(material.videoUrl) || coverView == null) return;
        playerParam = new VideoPlayerParam(material.videoUrl);
        NifflerConfig config = AdPlayerManager.getConfig();
        CacheProxy proxy = null;
        // A cache proxy from the global config is reused only when that config is an
        // AdPlayerController; otherwise each setup builds a new enabled proxy for this view.
        if (config instanceof AdPlayerController) {
            proxy = ((AdPlayerController) config).getCacheProxy();
        }
        Log.d("WMNFADVideoView", "config use cache, " + (proxy != null));
        CacheProxy cacheProxy = proxy == null
                ? new CacheProxy.Builder(context).enable(true).build() : proxy;
        playerParam.setProxyServer("ad-video", cacheProxy);
        // Only onError changes state: it sets downloadError, which the state callback reads when
        // playback fails. Progress is ignored and interruptions are only logged.
        playerParam.setDownloadListener(new ProxyDownload.Listener() {
            @Override
            public void onProgress(@Nullable String url, int rate) {

            }

            @Override
            public void onInterrupted(@Nullable String url) {
                Log.d("WMNFADVideoView", "download interrupted");
            }

            @Override
            public void onError(@Nullable String url, Exception exception) {
                Log.d("WMNFADVideoView", "download error");
                downloadError = true;
            }
        });
        // Stops any current playback, which also clears playing, before the new data source is
        // set.
        stopPlayback();
        videoPlayer.setDataSource(playerParam);
        // Both channels are set to zero, so the ad plays muted.
        videoPlayer.setVolume(0, 0);
        videoPlayer.setKeepScreenOn(true);
        videoPlayer.setDisplayMode(0);
        videoPlayer.setDisplayView(MTVideoPlayerView.DisplayViewType.TYPE_TEXTURE);
        videoPlayer.setCoverView(coverView);
        videoPlayer.setPlayStateCallback(new IPlayerStateCallback() {
            @Override
            public void onStateChanged(int playState, int oldState, int code) {
                Log.d("WMNFADVideoView", "play state changed：" + playState);
                // Re-reads the real player state on every change, so starts and stops made
                // elsewhere are reflected in playing.
                playing = videoPlayer.isPlaying();
                Player.PlayerEvent.PlayerState state = null;
                // Only codes 3, 7 and -1 set an event state. Any other code leaves state null, so
                // no listener is called.
                switch (playState) {
                    case 3:
                        if (!firstFramePlayed) {
                            firstFramePlayed = true;
                            state = Player.PlayerEvent.PlayerState.STATE_FIRST_FRAME_PLAYED;
                        }
                        break;
                    case 7:
                        // 视频播放结束
                        Reporter.getInstance().report(601, "waimai_niffler_incentive_video_play");
                        // The screen is no longer kept on once the video has completed.
                        videoPlayer.setKeepScreenOn(false);
                        state = Player.PlayerEvent.PlayerState.STATE_COMPLETED;
                        break;
                    case -1:
                        // 播放错误，下载失败时上报 603
                        Reporter.getInstance().report(downloadError ? 603 : 602, "waimai_niffler_incentive_video_play");
                        // The same code is also put into a JSON payload, with the video URL, for a
                        // second named report. If put throws, the exception is only printed and
                        // the partly filled object is still sent.
                        JSONObject object = new JSONObject();
                        try {
                            object.put("code", downloadError ? 603 : 602)
                                    .put("message", "unknown")
                                    .put("videoUrl", material.videoUrl);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        EventReporter.report("video_player_error", object.toString());
                        state = Player.PlayerEvent.PlayerState.STATE_ERROR;
                        break;
                    default:
                        break;
                }
                // dispatchState also ignores null, so this check only skips a needless call.
                if (state != null) dispatchState(state);
            }

            @Override
            public void onPlayerEvent(int code) {
                Log.d("WMNFADVideoView", "onPlayerEvent=== " + code);
            }
        });
    }

    public void onPause() {
        Object[] args = {};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1546518)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1546518);
            return;
        }
        if (coverView != null && videoPlayer != null) {
            // The cover gets the player's raw position as the player returns it, not the rounded
            // seconds from getCurrentPosition, and it gets it even when nothing is playing.
            coverView.updatePosition(videoPlayer.getCurrentPosition());
        }
        // Pauses only when the flag says playing, and clears the flag first, so a second onPause
        // in a row does nothing.
        if (videoPlayer != null && playing) {
            playing = false;
            videoPlayer.pause();
        }
    }

    public void onResume() {
        Object[] args = {};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12168818)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12168818);
            return;
        }
        // start is called only when the flag says not playing, so repeated resumes do not restart
        // playback. If the flag has drifted from the player, refreshState syncs it again.
        if (videoPlayer != null && !playing) {
            playing = true;
            videoPlayer.start();
        }
    }

    public void refreshState() {
        // The flag follows the player again, as on each state change.
        if (videoPlayer != null) {
            playing = videoPlayer.isPlaying();
        }
    }

    public void release() {
        Object[] args = {};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1871691)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1871691);
            return;
        }
        // Neither the player reference nor the playing flag is cleared here.
        if (videoPlayer != null) videoPlayer.release();
    }

    public void stopPlayback() {
        Object[] args = {};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7051233)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7051233);
            return;
        }
        if (videoPlayer != null) {
            // Clears the flag together with stopping, so a following onResume will call start
            // again.
            playing = false;
            videoPlayer.stop();
        }
    }

    public void dismissCover() {
        Object[] args = {};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4112935)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4112935);
            return;
        }
        // Both this method and setActivity below are no-ops when the cover was never created.
        if (coverView == null) return;
        coverView.dismiss();
    }

    public void setActivity(@NonNull Activity activity) {
        Object[] args = {activity};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6634014)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6634014);
            return;
        }
        if (coverView == null) return;
        coverView.setActivity(activity);
    }

    public void setData(WMNFADVideoMaterial material) {
        Object[] args = {material};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15026299)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15026299);
            return;
        }
        // The context check stands for initPlayer having run: if the constructor body was skipped,
        // context stays null and coverView was never built.
        if (material == null) return;
        if (context == null) return;
        this.material = material;
        coverView.setData(material);
        setupPlayer();
    }

    public void setUIPlugin(UIPlugin uiPlugin) {
        Object[] args = {uiPlugin};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 7046815)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 7046815);
            return;
        }
        // A null plugin is ignored, so it cannot clear a plugin set earlier.
        if (coverView != null && uiPlugin != null) coverView.setUIPlugin(uiPlugin);
    }

    public void setViewReport(@NonNull NifflerCoverView.ViewReportListener listener) {
        Object[] args = {listener};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10364965)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10364965);
            return;
        }
        if (coverView == null) return;
        coverView.setViewReport(listener);
    }
}
