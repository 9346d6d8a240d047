/*
 * Plays one looping video from a Uri onto this TextureView through a MediaPlayer, with an optional
 * cover image laid over it until playback starts. setVideoPath or setVideoURI stores the Uri and
 * calls openVideo. onSurfaceTextureAvailable stores the texture and calls openVideo again, so the
 * player is built by whichever of the two arrives second. Preparation is asynchronous: playState
 * goes to LOADING, then onPrepared sets PREPARED and starts playback if play() was already
 * requested. playState records what the player has reached and targetState what the caller last
 * asked for, so play() and pause() made too early are replayed once the player is ready.
 */
package com.meituan.phoenix.chat.msg.view;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.meituan.phoenix.chat.msg.util.ChatStateUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

public class ChatVideoView extends TextureView {
    /**
     * Values are only tested for equality, never ordered; isInPlaybackState treats ERROR, IDLE and
     * LOADING as not playable.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_LOADING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_COMPLETE = 5;

    /**
     * Passed to the PatchProxy checks in this class's methods; when PatchProxy.isSupport reports a
     * redirect for a method, PatchProxy.accessDispatch runs in place of its body.
     */
    public static ChangeQuickRedirect quickRedirect;
    private int videoWidth;
    private int videoHeight;
    /**
     * playState counts as playable only for PREPARED, PLAYING, PAUSED and COMPLETE; see
     * isInPlaybackState.
     */
    private int playState = STATE_IDLE;
    /**
     * Outlives a releasePlayer(false), so a play() issued before or during loading still takes
     * effect when onPrepared runs.
     */
    private int targetState = STATE_IDLE;
    /**
     * Wraps surfaceTexture for the current player; a new one is made on each openVideo and it is
     * released on completion.
     */
    private Surface surface;
    private SurfaceTexture surfaceTexture;
    private Context context;
    private boolean silent = false;
    private Uri videoUri;
    private int bufferPercent;
    /**
     * Null until openVideo creates it and again after releasePlayer; isInPlaybackState checks for
     * that.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Made visible while a video loads and hidden 500 ms after play().
     */
    public ImageView coverImage;

    public ChatVideoView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ChatVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ChatVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * Shared by all three constructors; the listener is what lets openVideo run once the texture
     * exists.
     */
    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 29593, new Class[0],
                                                          Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 29593, new Class[0], Void.TYPE);
        } else {
            setFocusable(false);
            setSurfaceTextureListener(surfaceTextureListener);
        }
    }

    private MediaPlayer.OnBufferingUpdateListener bufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
        public static ChangeQuickRedirect quickRedirect;

        public final void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
            if (PatchProxy.isSupport(new Object[]{mediaPlayer, percent}, this, quickRedirect,
                                                              false, 29588, new Class[]{MediaPlayer.class, int.class},
                                                              Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{mediaPlayer, percent}, this, quickRedirect, false, 29588,
                                          new Class[]{MediaPlayer.class, int.class}, Void.TYPE);
            } else {
                // Last percentage from the player's buffering updates, replaced on each call.
                bufferPercent = percent;
            }
        }
    };

    public void setVideoPath(String path) {
        if (PatchProxy.isSupport(new Object[]{path}, this, quickRedirect, false, 29595,
                                                          new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{path}, this, quickRedirect, false, 29595, new Class[]{String.class},
                                      Void.TYPE);
        } else {
            // The path goes through Uri.parse, so loading follows the same route as setVideoURI.
            setVideoURI(Uri.parse(path));
        }
    }

    public void setVideoURI(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, this, quickRedirect, false, 29596,
                                                          new Class[]{Uri.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{uri}, this, quickRedirect, false, 29596, new Class[]{Uri.class},
                                      Void.TYPE);
        } else {
            videoUri = uri;
            // Returns early if the texture is not ready yet; onSurfaceTextureAvailable calls
            // openVideo again later.
            openVideo();
        }
    }

    @Override
    public void setSurfaceTexture(SurfaceTexture surface) {
        surfaceTexture = surface;
    }

    public Uri getVideoUri() {
        return videoUri;
    }

    /**
     * 加载视频
     */
    public final void openVideo() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 29597,
                                                          new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 29597, new Class[0], Void.TYPE);
            return;
        }

        // Without a Uri there is nothing to load, and without a texture there is no Surface to
        // draw to. Example: setVideoURI before layout returns here, then onSurfaceTextureAvailable
        // supplies the texture and loading proceeds.
        if (videoUri == null || surfaceTexture == null) {
            return;
        }

        // The cover is shown again so it stays over the view while the new player loads.
        if (coverImage != null) {
            coverImage.setVisibility(VISIBLE);
        }
        // Drops any previous player but keeps targetState, so a pending play request survives
        // reopening.
        releasePlayer(false);
        try {
            surface = new Surface(surfaceTexture);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setSurface(surface);
            mediaPlayer.setDataSource(context, videoUri);
            mediaPlayer.setOnBufferingUpdateListener(bufferingUpdateListener);
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnErrorListener(errorListener);
            mediaPlayer.setOnVideoSizeChangedListener(videoSizeChangedListener);
            mediaPlayer.setLooping(true);
            if (silent) {
                mediaPlayer.setVolume(0, 0);
            }
            // Returns at once; the player reports readiness later through preparedListener.
            mediaPlayer.prepareAsync();

            playState = STATE_LOADING;
        } catch (IllegalStateException | IOException ex) {

            // With playState ERROR, isInPlaybackState is false, so play() and pause() only record
            // targetState and leave the player alone.
            playState = STATE_ERROR;
            targetState = STATE_ERROR;
        }
    }

    /**
     * 停止播放,恢复状态
     */
    private void releasePlayer(boolean cleartargetstate) {
        if (PatchProxy.isSupport(new Object[]{new Byte(cleartargetstate ? (byte) 1 : (byte) 0)}, this,
                                                          quickRedirect, false,
                                                          29600, new Class[]{boolean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(cleartargetstate ? (byte) 1 : (byte) 0)}, this,
                                      quickRedirect, false, 29600,
                                      new Class[]{boolean.class}, Void.TYPE);
            return;
        }

        // Does nothing when no player exists, so the states are reset only when a player is
        // actually released.
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            playState = STATE_IDLE;
            if (cleartargetstate) {
                targetState = STATE_IDLE;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.isSupport(new Object[]{widthMeasureSpec, heightMeasureSpec}, this,
                                                          quickRedirect, false, 29601, new Class[]{int.class,
                                int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, quickRedirect, false,
                                      29601, new Class[]{int.class, int.class}, Void.TYPE);
        } else {
            setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public final void play() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 29603, new Class[0],
                                                          Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 29603, new Class[0], Void.TYPE);
        } else {
            // Before preparation only targetState changes. Example: play() right after setVideoURI
            // sees LOADING and skips start; onPrepared then sets PREPARED, sees PLAYING and calls
            // play() again, which starts the player.
            if (isInPlaybackState()) {
                mediaPlayer.start();
                playState = STATE_PLAYING;
            }
            targetState = STATE_PLAYING;
            // Posted on every call, even when the player has not started yet, so the cover hides
            // 500 ms later regardless.
            postDelayed(this::hideCoverImage, 500);
        }
    }

    // Hides the cover once playback has had a moment to start.
    private void hideCoverImage() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 29606, new Class[0],
                                                          Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 29606, new Class[0], Void.TYPE);
        } else if (coverImage != null) {
            coverImage.setVisibility(INVISIBLE);
        }
    }

    public final void pause() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 29599, new Class[0],
                                                          Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 29599, new Class[0], Void.TYPE);
        } else {
            // Called while loading, this sets targetState to PAUSED, so onPrepared will not start
            // playback.
            if (isInPlaybackState()) {
                mediaPlayer.pause();
                playState = STATE_PAUSED;
            }
            targetState = STATE_PAUSED;
        }
    }

    public boolean isInPlaybackState() {
        boolean statecheck = playState != STATE_ERROR && playState != STATE_IDLE && playState != STATE_LOADING;
        // The player must also exist, because releasePlayer nulls it while the state checks alone
        // could still pass.
        if (mediaPlayer != null && statecheck) {
            return true;
        }

        return false;
    }

    private MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        public static ChangeQuickRedirect quickRedirect;

        public final void onCompletion(MediaPlayer mediaPlayer) {
            if (PatchProxy.isSupport(new Object[]{mediaPlayer}, this, quickRedirect, false,
                                                              29589, new Class[]{MediaPlayer.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{mediaPlayer}, this, quickRedirect, false, 29589,
                                          new Class[]{MediaPlayer.class}, Void.TYPE);
            } else {
                // COMPLETE still counts as playable, so a later play() calls start on the same
                // player.
                playState = STATE_COMPLETE;
                targetState = STATE_COMPLETE;
                surface.release();
            }
        }
    };

    /**
     * A method reference, so onPrepared reads and writes this view's state fields.
     */
    private MediaPlayer.OnPreparedListener preparedListener = this::onPrepared;

    private void onPrepared(MediaPlayer mediaPlayer) {
        if (PatchProxy.isSupport(new Object[]{mediaPlayer}, this, quickRedirect, false, 29605,
                                                          new Class[]{MediaPlayer.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mediaPlayer}, this, quickRedirect, false, 29605,
                                      new Class[]{MediaPlayer.class}, Void.TYPE);
        } else {
            playState = STATE_PREPARED;
            // Starts playback only if play() was requested while loading and nothing changed the
            // request since.
            if (targetState == STATE_PLAYING) {
                play();
            }
        }
    }

    private MediaPlayer.OnVideoSizeChangedListener videoSizeChangedListener = (mp, width, height) -> {
    };

    /**
     * setErrorState returns true, telling MediaPlayer the error was handled, so the completion
     * listener is not called for it.
     */
    private MediaPlayer.OnErrorListener errorListener = (mp, what, extra) -> setErrorState();

    final boolean setErrorState() {
        playState = STATE_ERROR;
        targetState = STATE_ERROR;
        return true;
    }

    TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
        public static ChangeQuickRedirect quickRedirect;

        public final boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
            if (PatchProxy.isSupport(new Object[]{surface}, this, quickRedirect, false,
                                                              29592,
                                                              new Class[]{SurfaceTexture.class}, boolean.class)) {
                return (boolean) PatchProxy.accessDispatch(new Object[]{surface}, this, quickRedirect, false, 29592,
                                                           new Class[]{SurfaceTexture.class}, boolean.class);
            } else {
                // Returning false tells TextureView that it must not release the SurfaceTexture
                // itself; releasePlayer(false) keeps targetState for the next openVideo.
                releasePlayer(false);
                return false;
            }
        }

        public final void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
            if (PatchProxy.isSupport(new Object[]{surface, width, height}, this, quickRedirect,
                                                              false, 29590, new Class[]{SurfaceTexture.class,
                            int.class,
                            int.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{surface, width, height}, this, quickRedirect, false, 29590,
                                          new Class[]{SurfaceTexture.class, int.class, int.class}, Void.TYPE);
            } else {
                surfaceTexture = surface;
                openVideo();
            }
        }

        public final void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            if (PatchProxy.isSupport(new Object[]{surface, width, height}, this, quickRedirect,
                                                              false, 29591, new Class[]{SurfaceTexture.class,
                            int.class,
                            int.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{surface, width, height}, this, quickRedirect, false, 29591,
                                          new Class[]{SurfaceTexture.class, int.class, int.class}, Void.TYPE);
            } else {
                videoWidth = width;
                videoHeight = height;
                // Restarts playback after a size change only when the caller last asked to play;
                // play() still checks isInPlaybackState before touching the player.
                boolean isValidState = (targetState == STATE_PLAYING);
                if (mediaPlayer != null && isValidState) {
                    play();
                }
            }

        }

        public final void onSurfaceTextureUpdated(SurfaceTexture surface) {

        }
    };

    public void setImage(ImageView image) {
        if (PatchProxy.isSupport(new Object[]{image}, this, quickRedirect, false, 29604,
                                                          new Class[]{ImageView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{image}, this, quickRedirect, false, 29604, new Class[]{ImageView.class},
                                      Void.TYPE);
        } else {
            coverImage = image;
            if (coverImage != null) {
                // Uses the image's existing layout params and sets a fixed size of 144 by 176 dp,
                // converted to pixels through ChatStateUtils.dpToPx.
                ViewGroup.LayoutParams lp = coverImage.getLayoutParams();
                lp.width = ChatStateUtils.dpToPx(context, 144f);
                lp.height = ChatStateUtils.dpToPx(context, 176f);
                coverImage.setLayoutParams(lp);
            }
        }
    }

    public void setSilent(boolean silent) {
        // The volume is applied only in openVideo, so a change here affects the next player that
        // is built, not the current one.
        this.silent = silent;
    }
}
