/*
 * Overlay view that sits on a video widget, turns player state callbacks into visible controls,
 * and turns taps and drags into player commands. Callers supply the collaborators through
 * setVideoView, setPlayerControllerLocal, setPlayStateListener and setParam. After that,
 * onPlayStateChanged and onProgressUpdate drive what is shown, while onClick, onTouch and
 * onStopTrackingTouch call back into the VideoControl. playState and screenMode are the shared
 * state these handlers consult: playState uses -1 for error and 1 to 7 for preparing, prepared,
 * playing, paused, buffering, ended and stopped, and screenMode is 1 while the widget has been
 * moved into the activity's decor view. Nearly every method first asks PatchProxy whether it
 * supports the call and, if so, hands the call to PatchProxy.accessDispatch instead of running its
 * own body.
 */
package com.meituan.android.phoenix.common.video.widget;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.meituan.android.mtplayer.video.callback.PlayerController;
import com.meituan.android.mtplayer.video.callback.PlayerCoverView;
import com.meituan.android.phoenix.common.Layout2;
import com.meituan.android.phoenix.common.ResourceIds;
import com.meituan.android.phoenix.common.ShapeDrawableIds;
import com.meituan.android.phoenix.common.video.data.FullScreenEvent;
import com.meituan.android.phoenix.common.video.utils.TimeUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.Picasso;

public final class PlayerControlView extends FrameLayout implements View.OnTouchListener, PlayerCoverView, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Redirect target handed to the PatchProxy.isSupport checks throughout this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public LinearLayout bottomLayout;
    public LinearLayout topLayout;
    public LinearLayout changeBrightnessLayout;
    public ProgressBar changeBrightnessProgress;
    public LinearLayout changePositionLayout;
    public TextView changePositionCurrent;
    public ProgressBar changePositionProgress;
    public TextView changeSpeedButton;
    public LinearLayout changeVolumeLayout;
    public ProgressBar changeVolumeProgress;
    /**
     * True while the top and bottom bars are visible; setTopBottomVisible is its only writer, and
     * a tap on the overlay flips it.
     */
    public boolean controlsShown;
    /**
     * Offsets of the current touch from the press point, recomputed on each move; deltaY is
     * negated in place before the brightness or volume math, so an upward drag counts as positive.
     */
    public float deltaX;
    public float deltaY;
    /**
     * Touch point recorded on press; downX also picks the side of a vertical gesture, the left
     * half for brightness and the right half for volume.
     */
    public float downX;
    public float downY;
    public TextView durationView;
    public LinearLayout errorLayout;
    public ImageView fullScreenButton;
    public ImageView volumeMuteView;
    public boolean initialized;
    public Boolean initialMuted;
    /**
     * The three gesture flags are cleared on press, and at most one is set per gesture, by the
     * first move whose offset passes 80 pixels; once set, the gesture keeps its kind until the
     * next press.
     */
    public boolean isAdjustingBrightness;
    public boolean isAdjustingVolume;
    /**
     * Current mute choice, taken from VideoWidgetParam.muted in setParam, flipped by the mute
     * button and applied again when playback reaches the prepared state.
     */
    public Boolean isMuted;
    public boolean isSeeking;
    public LinearLayout loadingLayout;
    /**
     * Parent the video widget had before enterTinyWindow moved it into the decor view;
     * exitTinyWindow puts the widget back here and does nothing while this is null.
     */
    public ViewGroup originalParent;
    public TextView positionView;
    public VideoEventListener playStateListener;
    public VideoControl player;
    /**
     * Last reported play state; it starts at 0, and state 10 is never stored here (see
     * isValidPlayState).
     */
    public int playState;
    /**
     * Decor view system UI flags saved by hideSystemUi and restored by showSystemUi, so hiding
     * must happen before showing for the restore to bring back real values.
     */
    public int savedSystemUiVisibility;
    public ImageView startOrPauseButton;
    /**
     * Device volume captured at the first move of a volume drag, with -1 meaning not captured yet;
     * it is reset to -1 when the drag ends, so the next drag starts from the volume at that time.
     */
    public int startVolume;
    /**
     * 0 while the widget sits in its original parent, 1 after enterTinyWindow has moved it into
     * the activity's decor view.
     */
    public int screenMode;
    /**
     * Hides the top and bottom bars; it is posted with a 5000 ms delay after playback starts or a
     * control is used, and removed before each repost, so at most one hide is pending.
     */
    public Runnable hideControlsTask;
    /**
     * Bound to the main looper so the delayed hide runs on the UI thread.
     */
    public Handler uiHandler;
    public TextView clarityButton;
    public ImageView centerPosterView;
    public ImageView centerStartButton;
    public ImageView backButton;
    public ImageView coverImage;
    public TextView loadText;
    public TextView retryButton;
    public SeekBar seekBar;
    public TextView titleView;
    public float touchX;
    public float touchY;
    public float absDeltaX;
    public float absDeltaY;
    public MsiVideoWidget videoView;
    public VideoWidgetParam videoParam;

    public PlayerControlView(Context context) {
        // Delegates to the two-argument constructor, which passes -1 as defStyle; the PatchProxy
        // check here runs only after the full construction has finished.
        this(context, null);
        Object[] objArr = {context};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12858698)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12858698);
        }
    }

    public PlayerControlView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
        Object[] objArr = {context, attrs};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5901396)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5901396);
        }
    }


    public PlayerControlView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyle)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14770649)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14770649);
            return;
        }
        // Defaults are set before initView, which comes last because it inflates the layout that
        // every view field depends on.
        this.playState = 0;
        this.screenMode = 0;
        Boolean valueOf = Boolean.FALSE;
        this.initialMuted = valueOf;
        this.isMuted = valueOf;
        this.startVolume = -1;
        this.initialized = false;
        this.uiHandler = new Handler(Looper.getMainLooper());
        this.hideControlsTask = new Runnable() {

            @Override
            public void run() {
                PlayerControlView.updateTopBottomVisible(PlayerControlView.this, false);
            }
        };
        initView();
    }

    /**
     * Static bridge that lets the anonymous hideControlsTask reach the private
     * setTopBottomVisible.
     */
    public static void updateTopBottomVisible(PlayerControlView view, boolean visible) {
        view.setTopBottomVisible(visible);
    }

    private void setTopBottomVisible(boolean visible) {
        Object[] objArr = {Byte.valueOf(visible ? (byte) 1 : (byte) 0)};
        int i = 0;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14203021)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14203021);
            return;
        }
        this.controlsShown = visible;
        // Bars are set INVISIBLE (4) rather than GONE, so they keep their layout space while
        // hidden; resetControls, in contrast, sets the bottom bar GONE.
        this.topLayout.setVisibility(visible ? 0 : 4);
        LinearLayout linearLayout = this.bottomLayout;
        if (!visible) {
            i = 4;
        }
        linearLayout.setVisibility(i);
    }


    /**
     * Muting sets both channels to 0.0001 and unmuting restores 1.0; nothing happens while no
     * player is set, and the prepared branch of onPlayStateChanged applies isMuted again.
     */
    private void setVolumeMuted(boolean muted) {
        Object[] objArr = {Byte.valueOf(muted ? (byte) 1 : (byte) 0)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12436139)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12436139);
            return;
        }
        VideoControl videoControl = this.player;
        if (videoControl != null) {
            if (muted) {
                videoControl.setVolume(0.0001f, 0.0001f);
            } else {
                videoControl.setVolume(1.0f, 1.0f);
            }
        }
    }

    /**
     * Moves the video widget out of its parent into the activity's decor view at match-parent
     * size, then applies the orientation for angle. It does nothing when there is no video widget
     * or its activity is missing or finishing; the full-screen button passes 90.
     */
    public void enterTinyWindow(int angle) {
        Object[] objArr = {Integer.valueOf(angle)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3292884)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3292884);
        } else if (this.videoView != null) {
            Activity activity = this.videoView.getActivity();
            if (activity != null && !activity.isFinishing()) {
                hideSystemUi();
                // The original parent is captured only on the first entry, so calling this again
                // while screenMode is 1 does not overwrite it with the decor view.
                if (!isInTinyWindow()) {
                    this.originalParent = (ViewGroup) this.videoView.getParent();
                }
                this.screenMode = 1;
                this.fullScreenButton.setImageResource(ShapeDrawableIds.mtplayer_player_to_small_icon);
                this.backButton.setVisibility(0);
                // The color value -16777216 is the ARGB int 0xFF000000, opaque black, drawn behind
                // the video while it fills the window.
                this.videoView.setBackgroundColor(-16777216);
                // An empty click listener makes the widget clickable, so taps on it are consumed
                // while it fills the window; exitTinyWindow removes the listener and clears
                // clickable again.
                this.videoView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                });
                ((ViewGroup) this.videoView.getParent()).removeView(this.videoView);
                ((ViewGroup) activity.getWindow().getDecorView()).addView(this.videoView, new ViewGroup.LayoutParams(-1, -1));
                applyOrientation(angle, true);
            }
        }
    }

    /**
     * Maps angle to a requested orientation: 0 gives portrait, 90 landscape and -90 reverse
     * landscape. Any other angle picks portrait when the widget is measured taller than wide, and
     * landscape otherwise. It then reports event 13 with a FullScreenEvent to the play state
     * listener, if one is set.
     */
    public final void applyOrientation(int angle, boolean fullScreen) {
        Object[] objArr = {Integer.valueOf(angle), Byte.valueOf(fullScreen ? (byte) 1 : (byte) 0)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7765312)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7765312);
        } else if (this.videoView != null) {
            Activity activity = this.videoView.getActivity();
            if (activity != null && !activity.isFinishing()) {
                if (angle == 0) {
                    activity.setRequestedOrientation(1);
                } else if (angle == 90) {
                    activity.setRequestedOrientation(0);
                } else if (angle == -90) {
                    activity.setRequestedOrientation(8);
                } else if (this.videoView.getMeasuredWidth() < this.videoView.getMeasuredHeight()) {
                    activity.setRequestedOrientation(1);
                } else {
                    activity.setRequestedOrientation(0);
                }
                FullScreenEvent data = new FullScreenEvent();
                data.fullScreen = fullScreen;
                // direction is "vertical" only for angle 0; -90, 90 and any other value, even one
                // that led to portrait above, report "horizontal".
                data.direction = angle == 0 ? "vertical" : "horizontal";
                if (this.playStateListener != null) {
                    this.playStateListener.onEvent(13, data);
                }
            }
        }
    }

    /**
     * Returns the overlay to its idle look: seek bar at zero, cover and center start button
     * visible, top bar visible, and bottom bar, loading and error panels gone. initView calls it
     * during construction.
     */
    public void resetControls() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11222299)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11222299);
            return;
        }
        this.seekBar.setProgress(0);
        this.seekBar.setSecondaryProgress(0);
        this.centerStartButton.setVisibility(0);
        this.coverImage.setVisibility(0);
        this.topLayout.setVisibility(0);
        this.bottomLayout.setVisibility(8);
        this.loadingLayout.setVisibility(8);
        this.errorLayout.setVisibility(8);
    }

    public final void showBrightnessProgress(int progress) {
        Object[] objArr = {Integer.valueOf(progress)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5733700)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5733700);
            return;
        }
        // The panel is made visible only when it is GONE, so repeated calls during a drag just
        // update the progress; hideBrightnessLayout sets it GONE again when the drag ends.
        if (this.changeBrightnessLayout.getVisibility() == 8) {
            this.changeBrightnessLayout.setVisibility(0);
        }
        this.changeBrightnessProgress.setProgress(progress);
    }

    /**
     * progress is a 0–100 percentage for the bar, and time is the target position, formatted by
     * PlayerUtils.formatTime.
     */
    public final void showSeekProgress(int progress, long time) {
        Object[] objArr = {Integer.valueOf(progress), Long.valueOf(time)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3368194)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3368194);
            return;
        }
        // Shown on the first call of a seek drag and hidden by hideSeekLayout when the finger
        // lifts.
        if (this.changePositionLayout.getVisibility() == 8) {
            this.changePositionLayout.setVisibility(0);
        }
        this.changePositionProgress.setProgress(progress);
        this.changePositionCurrent.setText(PlayerUtils.formatTime(time));
    }

    public final void showVolumeProgress(int progress) {
        Object[] objArr = {Integer.valueOf(progress)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 10122091)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 10122091);
            return;
        }
        // Shown on the first call of a volume drag and hidden by hideVolumeLayout when the drag
        // ends.
        if (this.changeVolumeLayout.getVisibility() == 8) {
            this.changeVolumeLayout.setVisibility(0);
        }
        this.changeVolumeProgress.setProgress(progress);
    }

    @Override
    public void onProgressUpdate(int position, int duration, int bufferPercentage) {
        Object[] objArr = {Integer.valueOf(position), Integer.valueOf(duration), Integer.valueOf(bufferPercentage)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4702681)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4702681);
            return;
        }
        // Progress is the position as a whole percentage of duration: position 30000 of 120000
        // gives 25. bufferPercentage goes straight into the secondary progress.
        this.seekBar.setProgress((position * 100) / duration);
        this.seekBar.setSecondaryProgress(bufferPercentage);
        this.durationView.setText(PlayerUtils.formatTime((long) duration));
        this.positionView.setText(PlayerUtils.formatTime((long) position));
    }

    @Override
    public void onPlayStateChanged(int state) {
        Object[] objArr = {Integer.valueOf(state)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3214199)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3214199);
            return;
        }
        // State 10 is refused by isValidPlayState and not stored, but it still passes through the
        // switch below, where it matches no case.
        if (isValidPlayState(state)) {
            this.playState = state;
        }
        System.out.println("MsiVideo onPlayStateChanged " + state);
        switch (state) {
            // -1, error: show the error panel with its retry button, cancel any pending auto-hide
            // and hide the bars.
            case -1:
                this.errorLayout.setVisibility(0);
                this.loadingLayout.setVisibility(8);
                this.centerStartButton.setVisibility(8);
                this.uiHandler.removeCallbacks(this.hideControlsTask);
                setTopBottomVisible(false);
                break;
            // 1, preparing: show the loading panel with a preparing message and hide the error
            // panel and center button.
            case 1:
                this.loadingLayout.setVisibility(0);
                this.loadText.setText("正在准备中......");
                this.errorLayout.setVisibility(8);
                this.centerStartButton.setVisibility(8);
                break;
            // 2, prepared: apply the stored mute choice to the player and hide the cover and
            // loader.
            case 2:
                setVolumeMuted(this.isMuted.booleanValue());
                this.coverImage.setVisibility(4);
                this.loadingLayout.setVisibility(8);
                break;
            // 3, playing: hide cover, poster, loader and center button, switch to the pause icon
            // and restart the 5000 ms auto-hide.
            case 3:
                this.coverImage.setVisibility(4);
                this.centerPosterView.setVisibility(8);
                this.loadingLayout.setVisibility(8);
                this.centerStartButton.setVisibility(8);
                this.uiHandler.removeCallbacks(this.hideControlsTask);
                this.uiHandler.postDelayed(this.hideControlsTask, 5000);
                this.startOrPauseButton.setImageResource(ShapeDrawableIds.msi_mtplayer_player_pause_normal);
                break;
            // 4, paused: show the play icon, cancel the auto-hide and keep the bars shown.
            case 4:
                this.loadingLayout.setVisibility(8);
                this.startOrPauseButton.setImageResource(ShapeDrawableIds.msi_mtplayer_player_play_icon);
                this.uiHandler.removeCallbacks(this.hideControlsTask);
                setTopBottomVisible(true);
                break;
            // 5, buffering: show the loading panel with a buffering message and the play icon.
            case 5:
                this.loadingLayout.setVisibility(0);
                this.loadText.setText("正在缓冲中......");
                this.startOrPauseButton.setImageResource(ShapeDrawableIds.msi_mtplayer_player_play_icon);
                break;
            // 7, stopped: unless the parameters ask for looping, return to the start look with the
            // cover, a zero seek bar and position, and the bars kept shown. State 6, ended, and
            // any other state change nothing here.
            case 7:
                if (this.videoParam != null && !this.videoParam.looping) {
                    this.coverImage.setVisibility(0);
                    this.seekBar.setProgress(0);
                    this.startOrPauseButton.setImageResource(ShapeDrawableIds.msi_mtplayer_player_play_icon);
                    this.positionView.setText(TimeUtils.formatTime(0L));
                    this.uiHandler.removeCallbacks(this.hideControlsTask);
                    setTopBottomVisible(true);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only state 10 is refused; every other value, including 0, is stored by onPlayStateChanged.
     */
    public final boolean isValidPlayState(int state) {
        switch (state) {
            case 10:
                return false;
            default:
                return true;
        }
    }

    /**
     * Hides the action bar, adds window flag 1024 (FLAG_FULLSCREEN) and replaces the decor view's
     * system UI flags with 5126, after saving the old flags in savedSystemUiVisibility.
     */
    public final void hideSystemUi() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13089118)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13089118);
        } else if (this.videoView != null) {
            Activity activity = this.videoView.getActivity();
            if (activity != null && !activity.isFinishing()) {
                ActionBar actionBar = activity.getActionBar();
                if (actionBar != null) {
                    actionBar.hide();
                }
                activity.getWindow().addFlags(1024);
                ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
                this.savedSystemUiVisibility = decor.getSystemUiVisibility();
                decor.setSystemUiVisibility(5126);
            }
        }
    }


    /**
     * Reverses enterTinyWindow: it restores the system UI, moves the widget back into
     * originalParent at match-parent size and requests portrait through applyOrientation(0,
     * false). It does nothing unless enterTinyWindow has set originalParent.
     */
    public void exitTinyWindow() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13383610)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13383610);
        } else if (this.videoView != null) {
            Activity activity = this.videoView.getActivity();
            if (this.originalParent != null && activity != null && !activity.isFinishing()) {
                showSystemUi();
                this.fullScreenButton.setImageResource(ShapeDrawableIds.msi_mtplayer_player_to_full_icon);
                this.screenMode = 0;
                this.backButton.setVisibility(0);
                // Clearing the listener and clickable undoes the empty listener set on entry, so
                // the widget no longer consumes taps.
                this.videoView.setOnClickListener(null);
                this.videoView.setClickable(false);
                ((ViewGroup) this.videoView.getParent()).removeView(this.videoView);
                this.originalParent.addView(this.videoView, new ViewGroup.LayoutParams(-1, -1));
                applyOrientation(0, false);
            }
        }
    }

    /**
     * Restores the saved system UI flags, shows the action bar and clears flag 1024; the restored
     * value is whatever the last hideSystemUi saved, or 0 if none has run.
     */
    public final void showSystemUi() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 526474)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 526474);
        } else if (this.videoView != null) {
            Activity activity = this.videoView.getActivity();
            if (activity != null && !activity.isFinishing()) {
                activity.getWindow().getDecorView().setSystemUiVisibility(this.savedSystemUiVisibility);
                ActionBar actionBar = activity.getActionBar();
                if (actionBar != null) {
                    actionBar.show();
                }
                activity.getWindow().clearFlags(1024);
            }
        }
    }

    /**
     * Returns the context itself when it is an Activity, or the base context of a ContextWrapper
     * when that is one. Only one level is unwrapped, so a wrapper around a wrapper around an
     * activity yields null.
     */
    public final Activity findActivity(Context context) {
        Object[] objArr = {context};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3036561)) {
            return (Activity) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3036561);
        }
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            if (baseContext instanceof Activity) {
                return (Activity) baseContext;
            }
        }
        return null;
    }

    /**
     * Order matters: findViews inflates and looks up the views, bindListeners needs those views,
     * and resetControls sets their starting visibility.
     */
    public final void initView() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8349403)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8349403);
            return;
        }
        findViews();
        bindListeners();
        resetControls();
    }

    public final void bindListeners() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14789315)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14789315);
            return;
        }
        // The buttons, the seek bar and the overlay itself all route into this class; onClick
        // tells the sources apart by view id, and the overlay by identity.
        this.centerStartButton.setOnClickListener(this);
        this.retryButton.setOnClickListener(this);
        this.backButton.setOnClickListener(this);
        this.changeSpeedButton.setOnClickListener(this);
        this.startOrPauseButton.setOnClickListener(this);
        this.seekBar.setOnSeekBarChangeListener(this);
        this.fullScreenButton.setOnClickListener(this);
        this.volumeMuteView.setOnClickListener(this);
        // The overlay's own click toggles the bars, and its touch listener handles the full-screen
        // drag gestures.
        setOnClickListener(this);
        setOnTouchListener(this);
    }

    public final void findViews() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1433766)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1433766);
            return;
        }
        // Inflates with attachToRoot set to true, so the layout's views become children of this
        // FrameLayout and the findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(Layout2.phx_msi_video_conver_layout, this, true);
        this.coverImage = (ImageView) findViewById(ResourceIds.image);
        this.centerStartButton = (ImageView) findViewById(ResourceIds.center_start);
        this.centerPosterView = (ImageView) findViewById(ResourceIds.center_poster);
        this.loadingLayout = (LinearLayout) findViewById(ResourceIds.loading);
        this.loadText = (TextView) findViewById(ResourceIds.load_text);
        this.changePositionLayout = (LinearLayout) findViewById(ResourceIds.change_position);
        this.changePositionCurrent = (TextView) findViewById(ResourceIds.change_position_current);
        this.changePositionProgress = (ProgressBar) findViewById(ResourceIds.change_position_progress);
        this.changeBrightnessLayout = (LinearLayout) findViewById(ResourceIds.change_brightness);
        this.changeBrightnessProgress = (ProgressBar) findViewById(ResourceIds.change_brightness_progress);
        this.changeVolumeLayout = (LinearLayout) findViewById(ResourceIds.change_volume);
        this.changeVolumeProgress = (ProgressBar) findViewById(ResourceIds.change_volume_progress);
        this.errorLayout = (LinearLayout) findViewById(ResourceIds.error);
        this.retryButton = (TextView) findViewById(ResourceIds.retry);
        this.topLayout = (LinearLayout) findViewById(ResourceIds.top);
        this.backButton = (ImageView) findViewById(ResourceIds.back);
        this.titleView = (TextView) findViewById(ResourceIds.title);
        this.changeSpeedButton = (TextView) findViewById(ResourceIds.change_speed);
        this.bottomLayout = (LinearLayout) findViewById(ResourceIds.bottom);
        this.startOrPauseButton = (ImageView) findViewById(ResourceIds.start_or_pause);
        this.positionView = (TextView) findViewById(ResourceIds.position);
        this.durationView = (TextView) findViewById(ResourceIds.duration);
        this.seekBar = (SeekBar) findViewById(ResourceIds.seek);
        this.clarityButton = (TextView) findViewById(ResourceIds.clarity);
        this.volumeMuteView = (ImageView) findViewById(ResourceIds.volume_mute);
        this.fullScreenButton = (ImageView) findViewById(ResourceIds.full_screen);
        // Title and speed button start GONE, and nothing in this class makes them visible again.
        this.backButton.setVisibility(0);
        this.titleView.setVisibility(8);
        this.changeSpeedButton.setVisibility(8);
    }

    @Override
    public void onClick(View view) {
        Object[] objArr = {view};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 2715484)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 2715484);
            return;
        }
        int id = view.getId();
        if (id == ResourceIds.center_start) {
            this.player.start();
            this.centerStartButton.setVisibility(8);
        } else if (id == ResourceIds.retry) {
            this.player.stop();
            this.player.start();
        } else if (id == ResourceIds.back) {
            if (this.screenMode == 1) {
                exitTinyWindow();
            } else if (findActivity(getContext()) != null) {
                findActivity(getContext()).finish();
            }
        } else if (id == ResourceIds.start_or_pause) {
            if (isPlaying() || isBuffering()) {
                this.player.pause();
            } else {
                this.player.start();
            }
        } else if (id == ResourceIds.full_screen) {
            if (this.screenMode == 1) {
                exitTinyWindow();
            } else if (this.screenMode == 0) {
                enterTinyWindow(90);
            }
            this.uiHandler.removeCallbacks(this.hideControlsTask);
            this.uiHandler.postDelayed(this.hideControlsTask, 5000);
        } else if (id == ResourceIds.change_speed) {
            // The current speed lives in the view's tag and starts at 1.0. Each click adds 1 and
            // wraps modulo 7 with a floor of 1, so speeds run 2, 3, 4, 5, 6 and then back to 1 (6
            // + 1 = 7, 7 % 7 = 0, raised to 1).
            if (view.getTag() == null) {
                view.setTag(Float.valueOf(1.0f));
            }
            float speed = Math.max((1.0f + ((Float) view.getTag()).floatValue()) % 7.0f, 1.0f);
            this.player.setScale(speed);
            view.setTag(Float.valueOf(speed));
        } else if (id == ResourceIds.volume_mute) {
            // Flips mute while keeping the player volume, the icon, isMuted and videoParam.muted
            // in step; the auto-hide restarts afterward.
            if (this.isMuted.booleanValue()) {
                setVolumeMuted(false);
                this.volumeMuteView.setImageResource(ShapeDrawableIds.mtplayer_palyer_volume);
                this.isMuted = Boolean.FALSE;
                this.videoParam.muted = false;
            } else {
                setVolumeMuted(true);
                this.volumeMuteView.setImageResource(ShapeDrawableIds.mtplayer_palyer_volume_mute);
                this.isMuted = Boolean.TRUE;
                this.videoParam.muted = true;
            }
            this.uiHandler.removeCallbacks(this.hideControlsTask);
            this.uiHandler.postDelayed(this.hideControlsTask, 5000);
        } else if (view == this && (isPrepared() || isPlaying() || isPaused() || isBuffering() || isEnded())) {
            this.uiHandler.removeCallbacks(this.hideControlsTask);
            setTopBottomVisible(!this.controlsShown);
            if (this.controlsShown) {
                this.uiHandler.postDelayed(this.hideControlsTask, 5000);
            }
        }
    }

    public final boolean isEnded() {
        return this.playState == 6;
    }

    public final boolean isBuffering() {
        return this.playState == 5;
    }

    public final boolean isPaused() {
        return this.playState == 4;
    }

    public final boolean isPlaying() {
        return this.playState == 3;
    }

    public final boolean isPrepared() {
        return this.playState == 2;
    }

    public final boolean isPreparing() {
        return this.playState == 1;
    }

    public final boolean isStopped() {
        return this.playState == 7;
    }

    public final boolean isError() {
        return this.playState == -1;
    }

    public boolean isInTinyWindow() {
        return this.screenMode == 1;
    }

    /**
     * Left empty, so dragging the seek bar does not seek until the finger lifts and
     * onStopTrackingTouch runs.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        Object[] objArr = {seekBar};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6106846)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6106846);
            return;
        }
        // Converts the 0–100 progress back into a position: duration 200000 and progress 25 give
        // 50000.
        this.player.seekTo((this.player.getDuration() * seekBar.getProgress()) / 100);
    }

    // In full screen, a horizontal drag seeks, a vertical drag on the left half changes brightness
    // and on the right half changes volume.
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        Object[] objArr = {view, event};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6435772)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6435772)).booleanValue();
        }
        // Gestures are handled only while screenMode is 1; returning false in mode 0 leaves normal
        // click handling in place.
        if (this.screenMode == 0) {
            return false;
        }
        // In the error, preparing, prepared or stopped states no gesture is tracked, and the three
        // drag panels are hidden instead at the end of the method.
        if (!isError() && !isPreparing() && !isPrepared() && !isStopped()) {
            this.touchX = event.getX();
            this.touchY = event.getY();
            // Action codes are MotionEvent constants: 0 down, 1 up, 2 move, 3 cancel. Up and
            // cancel both reach the end-of-gesture block below.
            int action = event.getAction();
            if (action != 0) {
                if (action != 1) {
                    if (action == 2) {
                        this.deltaX = this.touchX - this.downX;
                        this.deltaY = this.touchY - this.downY;
                        this.absDeltaX = Math.abs(this.deltaX);
                        this.absDeltaY = Math.abs(this.deltaY);
                        // The gesture kind is chosen once, and horizontal travel over 80 pixels is
                        // checked before vertical travel: offsets of (90, 120) choose seeking.
                        if (!this.isSeeking && !this.isAdjustingVolume && !this.isAdjustingBrightness) {
                            if (this.absDeltaX > 80.0f) {
                                this.isSeeking = true;
                            } else if (this.absDeltaY > 80.0f) {
                                if (this.downX < getWidth() * 0.5f) {
                                    this.isAdjustingBrightness = true;
                                } else {
                                    this.isAdjustingVolume = true;
                                }
                            }
                        }
                        // Target is the current position plus the horizontal offset scaled by
                        // duration per view width, clamped to [0, duration]. With width 1000,
                        // duration 60000, position 10000 and deltaX 200, it is 22000 with progress
                        // 36. This only previews the seek; the seek itself happens when the finger
                        // lifts.
                        if (this.isSeeking) {
                            int duration = this.player.getDuration();
                            int currentPosition = this.player.getCurrentPosition();
                            float durationFloat = duration;
                            int newPosition = (int) Math.max(0.0f, Math.min(durationFloat, currentPosition + this.deltaX * durationFloat / getWidth()));
                            int progress = (int) (newPosition / durationFloat * 100.0f);
                            this.seekBar.setProgress(progress);
                            showSeekProgress(progress, newPosition);
                        }
                        // Brightness is the current screen brightness plus the upward travel as a
                        // fraction of view height, clamped to 0–1. Dragging up 250 on a 1000-pixel
                        // view from 0.4 gives 0.65, shown as 65.
                        if (this.isAdjustingBrightness && getContext() instanceof Activity) {
                            this.deltaY = -this.deltaY;
                            float brightness = Math.max(0.0f, Math.min(1.0f, PlayerUtils.getScreenBrightness((Activity) getContext()) + this.deltaY / getHeight())) / 1.0f;
                            this.player.setBrightness(brightness);
                            showBrightnessProgress((int) (brightness * 100.0f));
                        }
                        // Volume is the start volume plus the upward travel scaled by maxVolume
                        // per view height, truncated and clamped. With maxVolume 15, height 1000,
                        // start 5 and an upward drag of 400, the change is 6 and the volume 11,
                        // shown as 73.
                        if (this.isAdjustingVolume) {
                            this.deltaY = -this.deltaY;
                            int maxVolume = PlayerUtils.getMaxVolume(getContext());
                            float maxVolumeFloat = maxVolume;
                            int volumeChange = (int) (this.deltaY * maxVolumeFloat / getHeight());
                            if (this.startVolume == -1) {
                                this.startVolume = PlayerUtils.getVolume(getContext());
                            }
                            int volume = Math.max(0, Math.min(maxVolume, this.startVolume + volumeChange));
                            PlayerUtils.setVolume(getContext(), volume);
                            showVolumeProgress((int) (volume / maxVolumeFloat * 100.0f));
                        }
                        // Moves return false, so the view's own touch handling still receives
                        // them.
                        return false;
                    }
                    if (action != 3) {
                        return false;
                    }
                }
                // At up or cancel, a finished gesture returns true, which consumes the event so
                // the overlay's click handler does not also toggle the bars. Seeking commits
                // seekTo with the last previewed progress.
                if (this.isSeeking) {
                    hideSeekLayout();
                    if (this.player != null) {
                        this.player.seekTo((this.player.getDuration() * this.seekBar.getProgress()) / 100);
                    }
                    return true;
                }
                if (this.isAdjustingBrightness) {
                    hideBrightnessLayout();
                    return true;
                }
                if (this.isAdjustingVolume) {
                    // Resetting startVolume makes the next volume drag capture the device volume
                    // afresh.
                    this.startVolume = -1;
                    hideVolumeLayout();
                    return true;
                }
            } else {
                // A new press records the origin and clears all gesture flags.
                this.downX = this.touchX;
                this.downY = this.touchY;
                this.isSeeking = false;
                this.isAdjustingVolume = false;
                this.isAdjustingBrightness = false;
            }
            return false;
        }
        hideSeekLayout();
        hideVolumeLayout();
        hideBrightnessLayout();
        return false;
    }

    /**
     * The hiders set their panels GONE, which lets the show methods make them visible again on the
     * next drag.
     */
    public final void hideSeekLayout() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5187772)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5187772);
        } else {
            this.changePositionLayout.setVisibility(8);
        }
    }

    public final void hideBrightnessLayout() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15279243)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15279243);
        } else {
            this.changeBrightnessLayout.setVisibility(8);
        }
    }

    public final void hideVolumeLayout() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16385828)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16385828);
        } else {
            this.changeVolumeLayout.setVisibility(8);
        }
    }

    public void setPlayStateListener(VideoEventListener playStateListener) {
        this.playStateListener = playStateListener;
    }

    /**
     * Empty: the player that the controls and gestures call is set through
     * setPlayerControllerLocal.
     */
    @Override
    public void setPlayerController(PlayerController controller) {
    }

    /**
     * setParam auto-starts only when this player is already set, so this must be called before
     * setParam for autoPlay to take effect.
     */
    public void setPlayerControllerLocal(VideoControl player) {
        this.player = player;
    }

    public void setTitle(String title) {
        Object[] objArr = {title};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1755600)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1755600);
            return;
        }
        this.titleView.setText(title);
    }

    @Override
    public View getView() {
        return this;
    }

    public void setVideoView(MsiVideoWidget videoView) {
        this.videoView = videoView;
    }

    /**
     * Applies display options from param; a null param is ignored and leaves videoParam unchanged.
     */
    public void setParam(VideoWidgetParam param) {
        Object[] objArr = {param};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6483662)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6483662);
        } else if (param != null) {
            this.videoParam = param;
            int i = 8;
            // A non-empty title is passed to Picasso as the image to load into the center poster,
            // which is made visible only while canShowCenterStart holds; an empty title makes the
            // poster INVISIBLE.
            if (!TextUtils.isEmpty(param.title)) {
                Context context = getContext();
                Picasso.with(context).load(param.title).into(this.centerPosterView);
                if (canShowCenterStart()) {
                    this.centerPosterView.setVisibility(0);
                }
            } else {
                this.centerPosterView.setVisibility(4);
            }
            // Each flag makes one control VISIBLE or GONE: autoLoad the bottom bar,
            // primaryOnSwitch play/pause, secondaryOnSwitch the position text, auxiliaryOnSwitch
            // the duration text, showProgress the seek bar, and spareOnSwitch the full-screen
            // button.
            this.bottomLayout.setVisibility(param.autoLoad ? 0 : 8);
            this.startOrPauseButton.setVisibility(param.primaryOnSwitch ? 0 : 8);
            this.positionView.setVisibility(param.secondaryOnSwitch ? 0 : 8);
            this.durationView.setVisibility(param.auxiliaryOnSwitch ? 0 : 8);
            this.seekBar.setVisibility(param.showProgress ? 0 : 8);
            this.fullScreenButton.setVisibility(param.spareOnSwitch ? 0 : 8);
            // The center start button shows only when reservedOnSwitch is set and
            // canShowCenterStart holds; otherwise it stays GONE.
            if (param.reservedOnSwitch && canShowCenterStart()) {
                i = 0;
            }
            this.centerStartButton.setVisibility(i);
            this.isMuted = Boolean.valueOf(param.muted);
            // spareOffSwitch shows the mute button with the icon matching isMuted; without it the
            // button is GONE. In every branch the player volume follows isMuted.
            if (param.spareOffSwitch && this.isMuted.booleanValue()) {
                this.volumeMuteView.setVisibility(0);
                this.volumeMuteView.setImageResource(ShapeDrawableIds.mtplayer_palyer_volume_mute);
                setVolumeMuted(true);
            } else if (param.spareOffSwitch && !this.isMuted.booleanValue()) {
                this.volumeMuteView.setVisibility(0);
                this.volumeMuteView.setImageResource(ShapeDrawableIds.mtplayer_palyer_volume);
                setVolumeMuted(false);
            } else {
                this.volumeMuteView.setVisibility(8);
                setVolumeMuted(this.isMuted.booleanValue());
            }
            // Auto-play starts only from state 0 and only once a player is set.
            if (param.autoPlay && this.player != null && this.playState == 0) {
                this.player.start();
            }
        }
    }

    /**
     * True for state 0 and any code outside -1 and 1–7.
     */
    public final boolean canShowCenterStart() {
        switch (this.playState) {
            case -1:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
                return false;
            default:
                return true;
        }
    }

    /**
     * Sets the cover image, which is shown before playback and again when a non-looping video
     * stops.
     */
    public void setVideoBottomImage(Bitmap bitmap) {
        Object[] objArr = {bitmap};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11028989)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11028989);
            return;
        }
        this.coverImage.setImageBitmap(bitmap);
    }

    public void setVideoBottomImage(@DrawableRes int drawableId) {
        Object[] objArr = {Integer.valueOf(drawableId)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1238087)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1238087);
            return;
        }
        this.coverImage.setImageResource(drawableId);
    }

    public ImageView getVideoBottomImage() {
        return this.coverImage;
    }
}
