/*
 * Shows a chat video message either as a still screenshot with size and duration labels or as an
 * inline muted video surface, and switches between a download progress ring and a play icon.
 * setMessage reads the message's VideoContent and picks the layout from which local files exist: a
 * local video file switches to the surface, and otherwise the screenshot container shows a local
 * screenshot, a remote screenshot URL or a placeholder drawable. setProgress stores a progress
 * value that setMessage reads again on each bind to choose between ring and icon. setPlay starts
 * or pauses the video only when the local video file exists, swapping containers when needed.
 * Every method first asks the patch proxy whether redirectTarget takes the call; when it
 * dispatches, the method's own body is skipped.
 */
package com.meituan.android.phoenix.imui.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.common.glide.GlideImageLoader;
import com.meituan.android.phoenix.imui.bean.ChatMessage;
import com.meituan.android.phoenix.imui.bean.chatkit.VideoContent;
import com.meituan.android.phoenix.imui.video.ChatVideoView;
import com.meituan.android.phoenix.imui.video.RoundProgressBar;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MsgVideoView extends FrameLayout {
    /**
     * Last non-null message given to setMessage; setScreenShotPath and setPlay read its
     * VideoContent and do nothing while it is null or holds other content.
     */
    public ChatMessage message;
    public View rootView;
    public TextView durationView;
    public TextView sizeView;
    public ImageView screenshotView;
    public FrameLayout screenshotContainer;
    public FrameLayout surfaceContainer;
    public ChatVideoView videoView;
    public ImageView surfaceImageView;
    public ImageView iconView;
    public RoundProgressBar progressBar;
    public ViewGroup bottomBar;
    /**
     * Negative (the constructor sets -1) means no download is shown; zero or more means the ring
     * is visible with that value.
     */
    public int progress;

    /**
     * Delegates to the two-argument constructor, which delegates to the three-argument one, so
     * init runs once; this patch check only runs after that whole chain has finished.
     */
    public MsgVideoView(Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, redirectTarget, false, "57f8604c2abd6c415e465b4ef7ec4452", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, redirectTarget, false, "57f8604c2abd6c415e465b4ef7ec4452");
        }
    }

    public MsgVideoView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, redirectTarget, false, "34f9ea74fedb005539679291d7f4821b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, redirectTarget, false, "34f9ea74fedb005539679291d7f4821b");
        }
    }

    /**
     * Static target consulted by every PatchProxy.isSupport call in this class.
     */
    public static ChangeQuickRedirect redirectTarget;

    public MsgVideoView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, new Integer(i)}, this, redirectTarget, false, "395476984a60f8f3d6b3f3bdf45da113", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, new Integer(i)}, this, redirectTarget, false, "395476984a60f8f3d6b3f3bdf45da113");
            return;
        }
        // Fields are cleared before init looks them up again; progress starts at -1 so a fresh
        // view shows the play icon rather than the ring.
        this.durationView = null;
        this.sizeView = null;
        this.screenshotView = null;
        this.screenshotContainer = null;
        this.surfaceContainer = null;
        this.videoView = null;
        this.surfaceImageView = null;
        this.iconView = null;
        this.progressBar = null;
        this.progress = -1;
        init();
    }


    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, "c1e553032e3890da724623fd71687bfd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, "c1e553032e3890da724623fd71687bfd");
            return;
        }
        // With attachToRoot true, inflate returns this view itself, so rootView is this and the
        // lookups below search the inflated children.
        this.rootView = LayoutInflater.from(getContext()).inflate(R.layout.phx_im_view_video, this, true);
        this.screenshotView = (ImageView) rootView.findViewById(R.id.xmui_iv_chat_video_screenshot);
        this.durationView = (TextView) rootView.findViewById(R.id.xmui_tv_chat_video_dur);
        this.sizeView = (TextView) rootView.findViewById(R.id.xmui_tv_chat_video_size);
        this.screenshotContainer = (FrameLayout) rootView.findViewById(R.id.xmui_rl_chat_video_screenshot);
        this.surfaceContainer = (FrameLayout) rootView.findViewById(R.id.xmui_rl_chat_video_surface);
        this.videoView = (ChatVideoView) rootView.findViewById(R.id.xmui_surface_chat_video);
        this.surfaceImageView = (ImageView) rootView.findViewById(R.id.xmui_surface_chat_video_img);
        this.progressBar = (RoundProgressBar) rootView.findViewById(R.id.progress_chat_video_download);
        this.iconView = (ImageView) rootView.findViewById(R.id.xmui_iv_chat_video_icon);
        this.bottomBar = (ViewGroup) rootView.findViewById(R.id.xmui_rl_chat_video_bottom_bar);
        // The video view gets the surface image view and is made visible here; whether it is seen
        // depends on surfaceContainer, which setMessage and setPlay toggle.
        videoView.setImage(surfaceImageView);
        videoView.setVisibility(View.VISIBLE);
    }

    // Children never receive touch events; the whole view handles them.
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }

    public void setProgress(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, redirectTarget, false, "4090fc251dc96164f5b4aabd69c886b6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, redirectTarget, false, "4090fc251dc96164f5b4aabd69c886b6");
            return;
        }
        this.progress = i;
        // Example: setProgress(40) shows the ring at 40 and hides the play icon and bottom bar;
        // setProgress(-1) resets the ring to 0, hides it and brings both back.
        if (progressBar != null) {
            if (i >= 0) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(i);
                iconView.setVisibility(View.GONE);
                bottomBar.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.GONE);
                progressBar.setProgress(0);
                iconView.setVisibility(View.VISIBLE);
                bottomBar.setVisibility(View.VISIBLE);
            }
        }
    }

    public void setMessage(ChatMessage chatMessage) {
        if (PatchProxy.isSupport(new Object[]{chatMessage}, this, redirectTarget, false, "e9857fd31d926a7ad55ff1cdfff1e5a1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{chatMessage}, this, redirectTarget, false, "e9857fd31d926a7ad55ff1cdfff1e5a1");
            return;
        }
        // A null message is ignored, leaving the previous message and layout in place.
        if (chatMessage == null) {
            return;
        }
        this.message = chatMessage;
        // The message is already stored when this second patch check runs, so even if it
        // dispatches, setPlay and setScreenShotPath still see the new message.
        if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, "2170e324be15d5555687b9ce970b1941", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, "2170e324be15d5555687b9ce970b1941");
            return;
        }
        if (message == null) {
            return;
        }
        // Non-video content leaves the views exactly as the previous bind left them.
        if (!(message.content instanceof VideoContent)) {
            return;
        }
        VideoContent videoContent = (VideoContent) message.content;
        File imageFile = new File(videoContent.screenshotPath);
        File videoFile = new File(videoContent.videoPath);
        // A local video file wins over everything else: the surface is shown, sound is off and the
        // path is set without starting playback; the screenshot overlay is loaded only when the
        // local screenshot file also exists.
        if (videoFile.exists()) {
            screenshotContainer.setVisibility(View.GONE);
            surfaceContainer.setVisibility(View.VISIBLE);
            if (imageFile.exists()) {
                loadImage(surfaceImageView, videoContent.screenshotPath);
                surfaceImageView.setVisibility(VISIBLE);
            }
            videoView.setSilent(true);
            videoView.setVideoPath(videoFile.getAbsolutePath());
            return;
        }
        // No local video and no local screenshot: fill the labels, pick ring or icon from the
        // stored progress, and load the remote screenshot URL, or the placeholder drawable id when
        // the URL is null or empty, into both image views.
        if (!imageFile.exists()) {
            sizeView.setText(formatSize(((VideoContent) message.content).size));
            durationView.setText(formatDuration(((VideoContent) message.content).duration));
            screenshotContainer.setVisibility(View.VISIBLE);
            surfaceContainer.setVisibility(View.GONE);
            // Unlike setProgress, this branch leaves the bottom bar's visibility unchanged.
            if (progress >= 0) {
                progressBar.setVisibility(View.VISIBLE);
                iconView.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.GONE);
                iconView.setVisibility(View.VISIBLE);
            }
            if (TextUtils.isEmpty(videoContent.screenshotUrl)) {
                loadImage(screenshotView, R.drawable.phx_im_image_background_drawable);
                loadImage(surfaceImageView, R.drawable.phx_im_image_background_drawable);
            } else {
                loadImage(screenshotView, videoContent.screenshotUrl);
                loadImage(surfaceImageView, videoContent.screenshotUrl);
            }
            return;
        }
        // Only reached when the screenshot file exists, because the branch above returns
        // otherwise; the local path goes into both image views.
        if (imageFile.exists()) {
            sizeView.setText(formatSize(((VideoContent) message.content).size));
            durationView.setText(formatDuration(((VideoContent) message.content).duration));
            screenshotContainer.setVisibility(View.VISIBLE);
            surfaceContainer.setVisibility(View.GONE);
            if (progress >= 0) {
                progressBar.setVisibility(View.VISIBLE);
                iconView.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.GONE);
                iconView.setVisibility(View.VISIBLE);
            }
            loadImage(screenshotView, videoContent.screenshotPath);
            loadImage(surfaceImageView, videoContent.screenshotPath);
            surfaceImageView.setVisibility(View.VISIBLE);
        }
    }

    public void setScreenShotPath(boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, redirectTarget, false, "95d02588b7360183f1746a631aafb154", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, redirectTarget, false, "95d02588b7360183f1746a631aafb154");
            return;
        }
        // With z false, or without a video message, nothing is reloaded.
        if (z && message != null && (message.content instanceof VideoContent)) {
            String str = "file://" + ((VideoContent) message.content).screenshotPath;
            if (screenshotView != null) {
                loadImage(screenshotView, str);
            }
            if (surfaceImageView != null) {
                loadImage(surfaceImageView, str);
            }
        }
    }


    public void setPlay(boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, redirectTarget, false, "4ae522d4694e3aa0ab770d12842d36f2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : (byte) 0)}, this, redirectTarget, false, "4ae522d4694e3aa0ab770d12842d36f2");
        } else if (z) {
            if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, "09b5d1145716f8b324940b9f0436e14b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, "09b5d1145716f8b324940b9f0436e14b");
                return;
            }
            if (message != null && (message.content instanceof VideoContent)) {
                VideoContent videoContent = (VideoContent) message.content;
                File file = new File(videoContent.videoPath);
                if (surfaceContainer != null && videoView != null && file.exists()) {
                    // The path is set again only when no URI is loaded or the loaded URI does not
                    // end with this file's absolute path, so repeated play calls on the same file
                    // do not reset the video.
                    if (videoView.getVideoUri() == null || !videoView.getVideoUri().toString().endsWith(file.getAbsolutePath())) {
                        videoView.setVideoPath(file.getAbsolutePath());
                    }
                    // Both branches play; the hidden case first swaps the screenshot container out
                    // for the surface.
                    if (surfaceContainer.getVisibility() == View.VISIBLE) {
                        videoView.play();
                    } else {
                        screenshotContainer.setVisibility(View.GONE);
                        surfaceContainer.setVisibility(View.VISIBLE);
                        videoView.play();
                    }
                    // Sound is switched off again after each play call.
                    videoView.setSilent(true);
                }
            }
        } else {
            if (PatchProxy.isSupport(new Object[0], this, redirectTarget, false, "ab29ea970640121f888cd308a39bbf6e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, redirectTarget, false, "ab29ea970640121f888cd308a39bbf6e");
            } else if (message != null && (message.content instanceof VideoContent) && (surfaceContainer != null && videoView != null)) {
                // If the video file is there, playback pauses with the surface shown; if not, the
                // view falls back to the screenshot container.
                if (new File(((VideoContent) message.content).videoPath).exists()) {
                    if (surfaceContainer.getVisibility() == View.VISIBLE) {
                        videoView.pause();
                    } else {
                        screenshotContainer.setVisibility(View.GONE);
                        surfaceContainer.setVisibility(View.VISIBLE);
                        videoView.pause();
                    }
                } else {
                    screenshotContainer.setVisibility(View.VISIBLE);
                    surfaceContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    private String formatSize(long j) {
        if (PatchProxy.isSupport(new Object[]{new Long(j)}, this, redirectTarget, false, "13bf8ba51e2b6f05bfff2191e224de6d", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Long(j)}, this, redirectTarget, false, "13bf8ba51e2b6f05bfff2191e224de6d");
        }
        // Below 1024 the raw count plus "byte" is shown (512 gives "512byte"); from 1024 up to
        // 1048575 it is megabytes with two decimals (524288 gives "0.50M"); from 1048576 up,
        // integer division drops the fraction (3670016, i.e. 3.5 MB, gives "3M").
        return j >= 1024 ? j >= 1048576 ? (j / 1048576) + "M" : new DecimalFormat("0.00").format((((float) j) / 1024.0f) / 1024.0f) + "M" : j + "byte";
    }

    // Shows only the seconds part of the duration, without a leading zero.
    private String formatDuration(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, redirectTarget, false, "de278cc1917c32783187d330bec7e8de", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, redirectTarget, false, "de278cc1917c32783187d330bec7e8de");
        }
        // new Date(i) treats i as milliseconds since the epoch and "ss" takes the seconds field in
        // the default time zone; for example 7000 gives "07", trimmed to "7''", and 65000 gives
        // "05", then "5''".
        String format = new SimpleDateFormat("ss").format(new Date(i));
        if (format.startsWith("0")) {
            format = format.substring(1);
        }
        return format + "''";
    }

    private void loadImage(@NonNull ImageView imageView, @NonNull Object obj) {
        if (PatchProxy.isSupport(new Object[]{imageView, obj}, this, redirectTarget, false, "16fc0c6b74710e7bcc00c274c5a90939", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{imageView, obj}, this, redirectTarget, false, "16fc0c6b74710e7bcc00c274c5a90939");
        } else {
            GlideImageLoader.load(getContext(), obj, imageView, true);
        }
    }
}
