/*
 * Wraps an MTVodVideoView player inside a FrameLayout, configures it from VideoWidgetParam
 * objects, and reports player states and playback progress to a VideoEventListener as numbered
 * events. updateVideoParam is the entry point. On first use it creates the player and its
 * PlayerControlView. When the path changes it loads the new source, and on every call it applies
 * scaling, looping, muting and play or pause commands. Player commands go through runOnMainThread.
 * A separate looper thread polls position and duration, and emits progress events between the
 * start and stop calls made from onPlayerState. release quits that thread's looper and shuts its
 * executor down, and only the constructor starts that thread.
 */
package com.meituan.android.phoenix.common.video.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.android.mtplayer.video.MTVodVideoView;
import com.meituan.android.mtplayer.video.PlayerType;
import com.meituan.android.mtplayer.video.VideoPlayerParam;
import com.meituan.android.phoenix.common.video.data.OffsetInfo;
import com.meituan.android.phoenix.common.video.data.TextInfo;
import com.meituan.android.phoenix.common.video.data.TimeInfo;
import com.meituan.android.phoenix.common.video.data.ViewInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.jarvis.Jarvis;

import java.util.concurrent.ExecutorService;

public class MsiVideoWidget extends FrameLayout implements VideoControl {
   
    /**
     * Most methods begin with a PatchProxy.isSupport check on their own id; when it succeeds,
     * accessDispatch handles the call and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public VideoEventListener eventListener;
    public Context context;
    /**
     * Path of the source last loaded. It starts empty, so the first non-empty path in
     * updateVideoParam loads without a reset, while any later, different path resets the player
     * first.
     */
    public String dataSource = "";
    public boolean hasStarted = false;
    public VideoWidgetParam videoParam;
    /**
     * Last muted flag from updateVideoParam, reapplied through setVolumeMuted each time the player
     * reports state 2.
     */
    public boolean muted;
    /**
     * Copied from the param's showControls and showProgress in updateVideoParam; both stay true
     * until a param arrives.
     */
    public boolean controlsVisible = true;
    public boolean progressVisible = true;
    /**
     * Milliseconds to seek to when the player reports state 2, or -1 for none. updateVideoParam
     * fills it from seekSeconds, so 12.5 s gives 12500. The default seekSeconds of -1 gives -1000,
     * which the > 0 check in onPlayerState ignores. resetPlayer and release set it back to -1.
     */
    public int pendingSeekPosition = -1;
    /**
     * Receives the actions that runOnMainThread posts when it is called off the main thread.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by start/stopProgressUpdates on the caller's thread and read by the progress handler to
     * decide whether to schedule the next tick.
     */
    public boolean progressRunning;
    /**
     * Last state code from onPlayerState. Its default of 0 is what lets updateVideoParam start or
     * prepare a freshly set source, and pause checks it for 5 or 2.
     */
    public int playState;
    public ExecutorService progressExecutor;
    public Handler progressHandler;
    public Activity activity;
    /**
     * Null until initVideoView runs from the first updateVideoParam; most controls do nothing
     * until then.
     */
    public MTVodVideoView videoView;
    public VideoPlayerParam playerParam;
    /**
     * Passed to the MTVodVideoView constructor, so setBusinessId must be called before the first
     * updateVideoParam to take effect.
     */
    public String businessId;
    public PlayerControlView controlView;

    /**
     * Only the progress thread is set up here; the player itself is built later by
     * updateVideoParam.
     */
    public MsiVideoWidget(Context context) {
        super(context);
        Object[] objects = {context};
        ChangeQuickRedirect changeQuickRedirect = MsiVideoWidget.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 8937287)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 8937287);
            return;
        }
        this.context = context;
        // Looper.loop returns only when release quits the looper, so this executor's only thread
        // stays bound to the progress looper until then. progressHandler stays null until that
        // thread has run, and startProgressUpdates does nothing before then.
        progressExecutor = Jarvis.newSingleThreadExecutor("phx-msi-video-progress");
        // Progress updates are produced on a dedicated looper thread every 250 ms while playing.
        progressExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Looper.prepare must come before the Handler is built, so that progressHandler is
                // bound to this executor thread and not to the main thread.
                Looper.prepare();
                progressHandler = new Handler(Looper.myLooper()) {
                    @Override
                    public void handleMessage(Message msg) {
                        super.handleMessage(msg);
                        // Only what == 1 is handled; startProgressUpdates sends the first one and
                        // each tick sends the next.
                        if (msg.what == 1) {
                            if (videoView == null) {
                                return;
                            }
                            int current = videoView.getCurrentPosition();
                            int duration = videoView.getDuration();
                            // A zero or negative duration ends this tick without rescheduling, so
                            // polling stops until startProgressUpdates runs again.
                            if (duration <= 0) {
                                return;
                            }
                            // Clamped so the reported position never exceeds the duration.
                            if (current > duration) {
                                current = duration;
                            }
                            if (eventListener != null) {
                                // Event 8 carries seconds, not milliseconds: offsetX is the
                                // position and offsetY the duration, so 4500 ms of 10000 ms gives
                                // 4.5 and 10.0.
                                OffsetInfo data = new OffsetInfo();
                                data.offsetX = current/1000.f;
                                data.offsetY = duration/1000.f;
                                eventListener.onEvent(8, data);
                            }
                            // Rescheduling only while progressRunning is true lets
                            // stopProgressUpdates end the chain even while a tick is being
                            // handled.
                            if (progressRunning) {
                                progressHandler.sendEmptyMessageDelayed(1, 250l);
                            }
                        }
                    }
                };
                Looper.loop();
            }
        });
    }


    public void setActivityContext(Activity activity){
        this.activity = activity;
    }

    /**
     * Returns whatever setActivityContext stored, or null if it was never called.
     */
    public Activity getActivity(){
        if (activity == null){
            return null;
        }else {
            return activity;
        }
    }

    /**
     * Muting sets both channels to 0.0001 rather than 0, and unmuting restores 1.0. Unlike
     * setVolume, this runs on the caller's thread, does not touch the muted field, and does
     * nothing before the player exists.
     */
    private void setVolumeMuted(boolean muted) {
        Object[] objects = {Byte.valueOf(muted ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = MsiVideoWidget.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 9974644)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 9974644);
            return;
        }
        if (videoView == null) {
            return;
        }
        if (muted) {
            videoView.setVolume(0.0001f, 0.0001f);
        } else {
            videoView.setVolume(1.f, 1.f);
        }
    }

    @Override
    public void seekTo(int msec) {
        Object[] objects = {Integer.valueOf(msec)};
        ChangeQuickRedirect changeQuickRedirect = MsiVideoWidget.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 3491900)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 3491900);
            return;
        }
        if (videoView != null) {
            int max = videoView.getDuration();
            if (msec < 0) {
                msec = 0;
            } else if (msec >= max && max > 0) {
                msec = max;
            }
            final int target = msec;
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    videoView.seekTo(target);
                }
            });
        }
    }

    @Override
    public void setSpeed(float percent) {
        Object[] objects = {Float.valueOf(percent)};
        ChangeQuickRedirect changeQuickRedirect = MsiVideoWidget.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 14071233)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 14071233);
            return;
        }
        if (videoView != null) {
            final int max = videoView.getDuration();
            if (max < 0) {
                return;
            }
            if (percent < 0.f) {
                percent = 0.f;
            } else if (percent >= 1.f) {
                percent =1.f;
            }
            final float target = percent;
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    videoView.seekTo((int) (target * max));
                }
            });
        }
    }

    @Override
    public int getCurrentPosition() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MsiVideoWidget.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 14154566)) {
            return ((Integer) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 14154566)).intValue();
        }
        return videoView != null ? videoView.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MsiVideoWidget.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 2356395)) {
            return ((Integer) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 2356395)).intValue();
        }
        return videoView != null ? videoView.getDuration() : 0;
    }

    /**
     * Width and height come from the player's current frame bitmap and keep ViewInfo's defaults
     * when no frame is available. ratio is filled with the duration in seconds, so 90500 ms yields
     * 90.5.
     */
    public ViewInfo getMetaData() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MsiVideoWidget.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 9585429)) {
            return (ViewInfo) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 9585429);
        }
        ViewInfo videoInfo = new ViewInfo();
        if (videoView != null) {
            Bitmap videoBitmap = videoView.getVideoBitmap();
            if (videoBitmap != null) {
                videoInfo.width = videoBitmap.getWidth();
                videoInfo.height = videoBitmap.getHeight();
            }
            videoInfo.ratio = videoView.getDuration() / 1000F;
        }
        return videoInfo;
    }


    public Bitmap getVideoBitmap() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MsiVideoWidget.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 2798943)) {
            return (Bitmap) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 2798943);
        }
        if (videoView != null) {
            return videoView.getVideoBitmap();
        }
        return null;
    }

    /**
     * Creates a default VideoWidgetParam on the first call and returns that same instance
     * afterwards; updateVideoParam does not store its argument here.
     */
    public VideoWidgetParam getVideoParam() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MsiVideoWidget.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 5059629)) {
            return (VideoWidgetParam) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 5059629);
        }
        if (videoParam == null) {
            videoParam = new VideoWidgetParam();
        }
        return videoParam;
    }

    /**
     * "fill" and "cover" both map to 1, while "contain", null and any other string give 0. Calling
     * equals on the literal keeps a null scaleMode from throwing.
     */
    public final int toDisplayMode(String scaleMode) {
        Object[] objects = {scaleMode};
        ChangeQuickRedirect changeQuickRedirect = MsiVideoWidget.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 16488370)) {
            return ((Integer) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 16488370)).intValue();
        }
        if ("fill".equals(scaleMode)) {
            return 1;
        }
        if ("cover".equals(scaleMode)) {
            return 1;
        }
        if ("contain".equals(scaleMode)) {
            return 0;
        }
        return 0;
    }

    /**
     * Builds the player with the current businessId as TYPE_XPLAYER and paints the widget black
     * behind it. It attaches a PlayerControlView that receives this widget both as its controller
     * and as its video view, drawn as the player's cover. Each call adds another player view, so
     * updateVideoParam calls it only while videoView is null.
     */
    public final void initVideoView(int displayMode) {
        Object[] objects = {Integer.valueOf(displayMode)};
        ChangeQuickRedirect changeQuickRedirect = MsiVideoWidget.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 10058655)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 10058655);
            return;
        }
        videoView = new MTVodVideoView(context,businessId);
        videoView.setPlayerType(PlayerType.TYPE_XPLAYER);
        // The listener only logs and returns false, so the long press is not consumed and other
        // handlers still see it.
        videoView.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Log.e("mtplayer", "onLongClick: ");
                return false;
            }
        });
        this.setBackgroundColor(Color.BLACK);
        controlView = new PlayerControlView(this.getContext());
        controlView.setPlayerControllerLocal(this);
        controlView.setVideoView(this);
        videoView.setCoverView(controlView);
        this.addView(videoView);
        videoView.setDisplayMode(displayMode);
    }

    public boolean isPlaying() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MsiVideoWidget.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 13845397)) {
            return ((Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 13845397)).booleanValue();
        }
        return videoView != null ? videoView.isPlaying() : false;
    }

    /**
     * Target of the player's onPlayerInfo callback (newState, oldState, what in that order). The
     * body is empty, so those reports are dropped.
     */
    public void onStateChanged(int code, int size, int state) {
    }

    /**
     * Called from the state callback installed in updateVideoParam. It stores the code in
     * playState and forwards it to the listener as an event with the same number. Some codes do
     * extra work: 2 applies the pending seek and the mute setting, 3 starts progress polling with
     * a wall-clock timestamp, 4 stops polling, and -1 wraps the error code. Codes other than 0-7,
     * 10 and -1 are stored but not forwarded.
     */
    public void onPlayerState(int paramInt, MTVodVideoView.PlayerStateInfo end) {
        Object[] objects = {Integer.valueOf(paramInt), end};
        ChangeQuickRedirect changeQuickRedirect = MsiVideoWidget.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 7063422)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 7063422);
            return;
        }
        playState = paramInt;
        // Runs before the switch, so the control view already holds the last frame when listeners
        // receive event 7.
        if (paramInt == 7 && null != controlView) {
            Bitmap view = videoView.getVideoBitmap();
            controlView.setVideoBottomImage(view);
        }
        // Read into a local once, so every branch below uses the same listener instance.
        VideoEventListener eventListener = this.eventListener;
        switch (paramInt) {
            case 0:
                if (eventListener != null) {
                    eventListener.onEvent(0, null);
                }
                break;
            case 1:
                if (eventListener != null) {
                    eventListener.onEvent(1, null);
                }
                break;
            case 2:
                // Only positive positions seek, so the -1 sentinel and 0 do nothing. The position
                // is not cleared here, so it is applied again on every state 2 report until a
                // reset or a new param overwrites it.
                if (pendingSeekPosition > 0) {
                    this.seekTo(pendingSeekPosition);
                }
                this.setVolumeMuted(muted);
                if (eventListener != null) {
                    eventListener.onEvent(2, null);
                }
                break;
            case 3:
                this.startProgressUpdates();
                if (eventListener != null) {
                    TimeInfo timeInfo = new TimeInfo();
                    timeInfo.timestamp = System.currentTimeMillis();
                    eventListener.onEvent(3, timeInfo);
                }
                break;
            case 4:
                this.stopProgressUpdates();
                if (eventListener != null) {
                    eventListener.onEvent(4, null);
                }
                break;
            case 5:
                if (eventListener != null) {
                    eventListener.onEvent(5, null);
                }
                break;
            case 6:
                if (eventListener != null) {
                    eventListener.onEvent(6, null);
                }
                break;
            case 7:
                if (eventListener != null) {
                    eventListener.onEvent(7, null);
                }
                break;
            // There is no break here, so case 10 falls into default, which only breaks; the effect
            // equals a break.
            case 10:
                if (eventListener != null) {
                    eventListener.onEvent(10, null);
                }
            default:
                break;
            case -1:
                if (eventListener != null) {
                    TextInfo errorInfo = new TextInfo();
                    // A missing state info gives -1 as the error code, and the text is always
                    // empty.
                    int errorCode = end != null ? end.errorCode : -1;
                    errorInfo.size = errorCode;
                    errorInfo.text = "";
                    eventListener.onEvent(-1, errorInfo);
                }
                break;
        }
    }
    /**
     * Prepares the loaded source without starting it. videoView is checked again inside the
     * Runnable because a posted action runs later.
     */
    public void prepareVideo() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MsiVideoWidget.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 4832349)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 4832349);
            return;
        }
        if (videoView != null) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (videoView != null) {
                        videoView.prepare();
                    }
                }
            });
        }
    }

    /**
     * The player release goes through runOnMainThread, but the state callback is cleared right
     * away. Off the main thread callbacks therefore stop before the release happens, and on the
     * main thread the release comes first. Polling then stops, and the progress looper is quit so
     * the executor's thread can finish before shutdown.
     */
    public void release() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MsiVideoWidget.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 32205)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 32205);
            return;
        }
        if (videoView != null) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    videoView.release();
                }
            });
            videoView.setPlayStateCallback(null);
        }
        stopProgressUpdates();
        if (progressHandler != null) {
            progressHandler.getLooper().quit();
        }
        progressExecutor.shutdown();
        pendingSeekPosition = -1;
    }

    @Override
    public void pause() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MsiVideoWidget.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 14225089)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 14225089);
            return;
        }
        if (videoView != null) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (videoView != null) {
                        // State is checked when the Runnable runs on the main thread, not when
                        // pause was called. It pauses only in state 5 or 2, or while the player
                        // reports playing.
                        if (playState == 5 || playState == 2 || isPlaying()) {
                            videoView.pause();
                        }
                    }
                }
            });
        }
    }

    /**
     * The player reset goes through runOnMainThread, while resetting the controls and clearing the
     * pending seek happen at once on the calling thread. dataSource is kept, so a later
     * updateVideoParam with the same path does not reload it.
     */
    public void resetPlayer() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MsiVideoWidget.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 5089680)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 5089680);
            return;
        }
        if (videoView != null) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    videoView.reset();
                }
            });
        }
        if (null != controlView) {
            controlView.resetControls();
        }
        pendingSeekPosition = -1;
    }

    /**
     * Runs inline when already on the main thread, otherwise posts to mainHandler. From the main
     * thread the action finishes before this returns; from another thread it runs later, after the
     * caller's following statements.
     */
    public final void runOnMainThread(Runnable action) {
        Object[] objects = {action};
        ChangeQuickRedirect changeQuickRedirect = MsiVideoWidget.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 12570128)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 12570128);
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }

    /**
     * Queued messages are removed before the first tick is sent, so repeated starts never leave
     * two tick chains running.
     */
    public final void startProgressUpdates() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MsiVideoWidget.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 10601172)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 10601172);
            return;
        }
        if (progressHandler != null) {
            progressRunning = true;
            progressHandler.removeCallbacksAndMessages(null);
            progressHandler.sendEmptyMessage(1);
        }
    }

    /**
     * Passed straight to the player on the calling thread, with no main-thread hop or range check.
     */
    @Override
    public void setBrightness(float val) {
        Object[] objects = {Float.valueOf(val)};
        ChangeQuickRedirect changeQuickRedirect = MsiVideoWidget.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 10468071)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 10468071);
            return;
        }
        if (videoView != null) {
            videoView.setBrightness(val);
        }
    }


    /**
     * The body is empty, so intervalMs has no effect on the progress tick.
     */
    public void setProgressCallbackInterval(int intervalMs) {
    }

    /**
     * Only hands the path to the player. The dataSource field is left unchanged, so
     * updateVideoParam's change check does not see paths set this way.
     */
    public void setDataSource(String path) {
        Object[] objects = {path};
        ChangeQuickRedirect changeQuickRedirect = MsiVideoWidget.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 2991960)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 2991960);
            return;
        }
        if (videoView != null) {
            videoView.setDataSource(path);
        }
    }

    public void setLooping(boolean looping) {
        Object[] objects = {Byte.valueOf(looping ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = MsiVideoWidget.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 15005876)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 15005876);
            return;
        }
        if (videoView != null) {
            videoView.setLooping(looping);
        }
    }

    /**
     * Clamps to 0.5..2.0 before the call is run or posted: 0.25 becomes 0.5 and 3.0 becomes 2.0.
     * Nothing happens before the player exists.
     */
    public void setPlaySpeed(final float speed) {
        Object[] objects = {Float.valueOf(speed)};
        ChangeQuickRedirect changeQuickRedirect = MsiVideoWidget.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 3293148)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 3293148);
            return;
        }
        float mSpeed = speed;
        if (videoView != null) {
            if (mSpeed < 0.5f) {
                mSpeed = 0.5f;
            } else if (mSpeed > 2.0f) {
                mSpeed = 2.0f;
            }
            final float target = mSpeed;
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    videoView.setPlaySpeed(target);
                }
            });
        }
    }

    /**
     * Posts to the main thread and passes values unchecked. The muted field is unchanged, so the
     * next state 2 report overrides these levels with the stored mute setting.
     */
    @Override
    public void setVolume(final float left, final float right) {
        Object[] objects = {Float.valueOf(left), Float.valueOf(right)};
        ChangeQuickRedirect changeQuickRedirect = MsiVideoWidget.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 1306991)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 1306991);
            return;
        }
        if (videoView != null) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    videoView.setVolume(left, right);
                }
            });
        }
    }
    @Override
    public void setScale(float v) {
        Object[] objects = {Float.valueOf(v)};
        ChangeQuickRedirect changeQuickRedirect = MsiVideoWidget.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 2976927)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 2976927);
            return;
        }
        this.setPlaySpeed(v);
    }

    @Override
    public void start() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MsiVideoWidget.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 7871472)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 7871472);
            return;
        }
        if (videoView != null) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (videoView != null) {
                        videoView.start();
                    }
                }
            });
        }
    }

    /**
     * The flag is cleared even while progressHandler is still null; only the queued-message
     * removal needs the handler.
     */
    public final void stopProgressUpdates() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MsiVideoWidget.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 3417992)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 3417992);
            return;
        }
        progressRunning = false;
        if (progressHandler != null) {
            progressHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void stop() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = MsiVideoWidget.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 9797080)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 9797080);
            return;
        }
        resetPlayer();
    }

    /**
     * Applies a whole param set in one pass and may be called repeatedly. A null param still
     * creates the player in mode 0, changes nothing else, and is passed on to the control view.
     */
    public void updateVideoParam(VideoWidgetParam param) {
        Object[] objects = {param};
        ChangeQuickRedirect changeQuickRedirect = MsiVideoWidget.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 9984589)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 9984589);
            return;
        }
        System.out.println("MsiVideo updateVideoParam ");
        if (videoView == null) {
            int displayMode = 0;
            if (param != null) {
                displayMode = toDisplayMode(param.scaleMode);
            }
            System.out.println("MsiVideo the displayMode is " + displayMode);
            initVideoView(displayMode);
        }
        if (videoView == null){
            return;
        }
        if (param != null) {
            pendingSeekPosition = (int) (param.seekSeconds * 1000);
        }
        // A load happens only for a non-empty path that differs from the current one; an empty or
        // identical path keeps the current source.
        if (param != null && !TextUtils.isEmpty(param.dataSource) && !TextUtils.equals(dataSource, param.dataSource)) {
            // A reset happens only when switching away from an existing source. The first load
            // skips it and leaves start or prepare to the playState check below, since playState
            // is still 0 then.
            boolean shouldReset = !TextUtils.isEmpty(dataSource);
            if (shouldReset) {
                System.out.println("MsiVideo reset video " + param.dataSource);
                resetPlayer();
            }
            this.playerParam = new VideoPlayerParam(param.dataSource);
            this.playerParam.setCacheConfig(this.getContext(), "mycache");
            dataSource = param.dataSource;
            setDataSource(dataSource);
            // Installed on each source change, this callback routes player reports to
            // onStateChanged and onPlayerState; onPlayerEvent is ignored.
            videoView.setPlayStateCallback(new MTVodVideoView.IPlayerStateCallback() {
                @Override
                public void onPlayerInfo(int newState, int oldState, int what) {
                    onStateChanged(newState, oldState, what);
                }

                @Override
                public void onPlayerEvent(int arg, Bundle extra) {

                }

                @Override
                public void onPlayStateChanged(int playerStateDesc, MTVodVideoView.PlayerStateInfo end) {
                    onPlayerState(playerStateDesc, end);
                }
            });
            // After a switch the player has just been reset, so it is started or prepared here
            // according to autoPlay.
            if (shouldReset) {
                if (param.autoPlay) {
                    start();
                } else {
                    prepareVideo();
                }
            }
        }
        if (videoView != null && param != null) {
            videoView.setDisplayMode(toDisplayMode(param.scaleMode));
            videoView.setLooping(param.looping);
            // playState 0 is the initial value, so this branch starts or prepares the first
            // source. With an empty dataSource nothing is loaded or started.
            if (playState == 0) {
                if (!TextUtils.isEmpty(this.dataSource)) {
                    if (param.autoPlay) {
                        start();
                    } else {
                        prepareVideo();
                    }
                }
            }
            // Volume is applied now and the flag is stored, so the next state 2 report reapplies
            // it.
            if (param.muted) {
                setVolumeMuted(true);
            } else {
                setVolumeMuted(false);
            }
            muted = param.muted;
            int displayMode = toDisplayMode(param.scaleMode);
            videoView.setDisplayMode(displayMode);
            // playCommand is matched exactly; the default empty string or any other value leaves
            // playback alone. It runs after the autoPlay handling, so "pause" with autoPlay true
            // issues start and then pause, in that order.
            if (TextUtils.equals(param.playCommand, "play")) {
                this.start();
            } else if (TextUtils.equals(param.playCommand, "pause")) {
                this.pause();
            }
            controlsVisible = param.showControls;
            progressVisible = param.showProgress;
        }


        // Receives the param even when it is null.
        if (controlView != null) {
            controlView.setParam(param);
        }
    }

    public void setBusinessId(String businessId) {
        this.businessId = businessId;
    }

}
