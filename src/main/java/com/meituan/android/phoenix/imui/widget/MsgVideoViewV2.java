/*
 * Shows a video message in a chat: a cover image sized to the video's aspect ratio, a mm:ss
 * duration label, and either a play icon or a round download progress bar. setMessage stores a
 * ConversationInfoBean and binds it only when its content is a VideoMessageBean. setProgress
 * switches between the downloading and idle states, and setScreenShotPath reloads the cover from
 * the local file. Every image load goes through loadImage, whose listener resizes the cover again
 * from the decoded bitmap's own size. Most methods first ask PatchProxy whether a replacement is
 * registered; if one is, they dispatch to it and skip their own body.
 */
package com.meituan.android.phoenix.imui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.common.glide.GlideImageLoader;
import com.meituan.android.phoenix.imui.bean.ConversationInfoBean;
import com.meituan.android.phoenix.imui.bean.chatkit.VideoMessageBean;
import com.meituan.android.phoenix.imui.video.RoundProgressBar;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public class MsgVideoViewV2 extends FrameLayout {

    /**
     * Static and shared by every instance; each method passes it to PatchProxy.isSupport, so one
     * registered redirect applies to all views of this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public View rootView;
    public TextView durationView = null;
    public ImageView screenshotView = null;
    public ImageView iconView = null;
    public RoundProgressBar progressBar = null;
    public ViewGroup bottomBar;
    public ConversationInfoBean message;

    /**
     * A negative value (initially -1) means no download is running; 0 or more shows the progress
     * bar instead of the play icon. bindMessage reads it, so rebinding a message keeps the current
     * state.
     */
    public int progress = -1;
    
    /**
     * Chains through the two-argument constructor to the three-argument one, so the layout is
     * inflated before this body's PatchProxy check runs.
     */
    public MsgVideoViewV2(Context context) {
        this(context, null);
        Object[] args = new Object[]{context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "cdb36a5a9c5dffd285027b77011a3971", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "cdb36a5a9c5dffd285027b77011a3971");
            return;
        }
    }
    
    public MsgVideoViewV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] args = new Object[]{context, attrs};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "47f07209be765106e15b925b305bdf23", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "47f07209be765106e15b925b305bdf23");
            return;
        }
    }
    
    /**
     * Only this constructor calls initViews; the other two delegate here.
     */
    public MsgVideoViewV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] args = new Object[]{context, attrs, new Integer(defStyleAttr)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "9ce2e54c1c3ffdc6d16044bb90d41b30", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "9ce2e54c1c3ffdc6d16044bb90d41b30");
            return;
        }
        // Runs only when PatchProxy did not take over the constructor above.
        initViews();
    }

    private void initViews() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "0653fd91ba342e206bf3871c7d167c89", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "0653fd91ba342e206bf3871c7d167c89");
            return;
        }

        // With attachToRoot true, the layout is added as a child of this FrameLayout and the
        // returned root is this view, so the lookups below search its children.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.phx_im_view_video_v2, this, true);
        screenshotView = (ImageView) rootView.findViewById(R.id.xmui_iv_chat_video_screenshot);
        durationView = (TextView) rootView.findViewById(R.id.xmui_tv_chat_video_dur);
        progressBar = (RoundProgressBar) rootView.findViewById(R.id.progress_chat_video_download);
        iconView = (ImageView) rootView.findViewById(R.id.xmui_iv_chat_video_icon);
        bottomBar = (ViewGroup) rootView.findViewById(R.id.xmui_rl_chat_video_bottom_bar);
    }

    private void bindMessage() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "191d5c4ebac731641ec48a10829c51e2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "191d5c4ebac731641ec48a10829c51e2");
            return;
        }

        // A missing message or non-video content binds nothing and leaves the previous display as
        // it was.
        if (null == message || !(message.content instanceof VideoMessageBean)) return;
        VideoMessageBean videoMessage = (VideoMessageBean) message.content;

        File imgFile = new File(videoMessage.localPath);
        // 计算宽高
        if (videoMessage.width > 0 && videoMessage.height > 0) {
            // Sizes the cover from metadata so the bubble has the right proportions before any
            // image arrives; loadImage's listener later resizes it from the real bitmap.
            adjustScreenshotSize(videoMessage.width, videoMessage.height);
        }

        screenshotView.setVisibility(View.VISIBLE);
        // Priority order: the downloaded local file, then the server cover URL, then a placeholder
        // drawable.
        if (imgFile.exists()) {
            // 显示下载的图片
            loadImage(screenshotView, videoMessage.localPath);
        } else if (!TextUtils.isEmpty(videoMessage.coverUrl)) {
            //显示服务端的地址
            loadImage(screenshotView, videoMessage.coverUrl);
        } else {
            // Passes a drawable resource id as the model, which is why loadImage takes any Object.
            loadImage(screenshotView, R.drawable.phx_im_image_background_drawable);
        }

        //视频时长显示
        durationView.setText(formatDuration(videoMessage.duration));

        // Only toggles visibility here; the bar's value and the bottom bar are set by setProgress.
        if (progress >= 0) {
            progressBar.setVisibility(View.VISIBLE);
            iconView.setVisibility(View.GONE);
        } else {
            progressBar.setVisibility(View.GONE);
            iconView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Input is milliseconds, and integer division truncates: 125900 ms gives 125 s, so minutes 2
     * and seconds 5 make "02:05". Minutes are not capped at 59, so 3725000 ms gives "62:05".
     */
    private String formatDuration(int secondMill) {
        Object[] args = new Object[]{new Integer(secondMill)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "9f11b9734fa99fe4bcb714c0c619c561", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "9f11b9734fa99fe4bcb714c0c619c561");
        }
        long second = secondMill / 1000;
        long minutes = second / 60;
        second = second % 60;

        // Each ternary yields either the long itself or a zero-padded string, and both are joined
        // as text.
        return (minutes >= 10 ? minutes : "0" + minutes) +
            ":" + (second >= 10 ? second : "0" + second);
    }

    /**
     * Fixes one side to the default dimen and scales the other by width/height. With a 150 px
     * dimen, a portrait 720x1280 video gives ratio 0.5625, height 150 and width 84. A landscape
     * 1280x720 video gives width 150 and height 150 / 1.778, also 84.
     */
    private void adjustScreenshotSize(int videoW, int videoH) {
        Object[] args = new Object[]{new Integer(videoW), new Integer(videoH)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "ac87219c88616dc6465e6e26c13b3475", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "ac87219c88616dc6465e6e26c13b3475");
            return;
        }
        // Guards the division below, since a zero height would make the ratio infinite.
        if (videoW <= 0 || videoH <= 0) {
            return;
        }
        // Multiplying by 1.0 makes this floating-point division rather than integer division.
        double ratio = videoW * 1.0 / videoH;
        // Square videos fall into the landscape branch.
        if (videoH > videoW) {
            //竖屏视频
            ViewGroup.LayoutParams maskParams = screenshotView.getLayoutParams();
            maskParams.height = (int) getResources().getDimension(R.dimen.xmui_chat_video_height_default);
            maskParams.width = (int) (ratio * maskParams.height);
            // Setting the params again requests a new layout with the changed size.
            screenshotView.setLayoutParams(maskParams);
        } else {
            //横屏视频
            ViewGroup.LayoutParams maskParams = screenshotView.getLayoutParams();
            maskParams.width = (int) getResources().getDimension(R.dimen.xmui_chat_video_height_default);
            maskParams.height = (int) (maskParams.width / ratio);
            screenshotView.setLayoutParams(maskParams);
        }
    }

    /**
     * A null argument is ignored and keeps the earlier message; a non-null one is bound
     * immediately.
     */
    public void setMessage(ConversationInfoBean message) {
        Object[] args = new Object[]{message};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "74f586f95898ec265d2a6d6b211183f5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "74f586f95898ec265d2a6d6b211183f5");
            return;
        }
        if (null != message) {
            this.message = message;
            bindMessage();
        }
    }

    /**
     * Stores the value first so a later bindMessage shows the same state.
     */
    public void setProgress(int progress) {
        Object[] args = new Object[]{new Integer(progress)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "ce423fbed7c52bd26fec80b47f0c3d7d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "ce423fbed7c52bd26fec80b47f0c3d7d");
            return;
        }
        this.progress = progress;
        // Only progressBar is checked; iconView and bottomBar are found in the same initViews
        // call.
        if (null != progressBar) {
            // While downloading, the play icon and the bottom bar with the duration are hidden. A
            // negative value restores both and resets the bar to 0.
            if (progress >= 0) {
                progressBar.setVisibility(View.VISIBLE);
                progressBar.setProgress(progress);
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

    /**
     * 为 true 时从本地路径重新加载视频截图
     * @param isSucc
     */
    public void setScreenShotPath(boolean isSucc) {
        Object[] args = new Object[]{new Byte(isSucc ? (byte) 1 : (byte) 0)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "de806a66c0d2c332a98e1dddc68d4962", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "de806a66c0d2c332a98e1dddc68d4962");
            return;
        }
        if(isSucc
            && null != message && message.content instanceof VideoMessageBean) {
            String path = "file://" + ((VideoMessageBean)(message.content)).localPath;
            if (null != screenshotView) {
                loadImage(screenshotView, path);
            }
        }
    }

    /**
     * imagePath may be a local path, a URL or a drawable resource id, and it is handed to the
     * loader unchanged.
     */
    private void loadImage(@NonNull ImageView imageView,
                           @NonNull Object imagePath) {
        Object[] args = new Object[]{imageView, imagePath};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "472cc69b4f71f4c0385c1d023389bfb6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "472cc69b4f71f4c0385c1d023389bfb6");
            return;
        }
        GlideImageLoader.loadImageWithListener(getContext(), imagePath, imageView,
            new com.squareup.picasso.ForkImageListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onException(Exception e, Object model, boolean b) {
                    // Failures are not handled here, so the cover keeps whatever bindMessage sized
                    // it to.
                    return false;
                }

                @Override
                public boolean onResourceReady(Object model, Object target, boolean isFromMemoryCache,
                                 boolean b1) {
                    Object[] args = new Object[]{model, target, new Byte(isFromMemoryCache ? (byte) 1 : (byte) 0),
                        new Byte(b1 ? (byte) 1 : (byte) 0)};
                    if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "ccb87405680b0d2cc084d7224f1188bf", 4611686018427387904L)) {
                        return (Boolean) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "ccb87405680b0d2cc084d7224f1188bf");
                    }
                    // Takes the bitmap either from a ForkLoadedBitmap wrapper or from a raw
                    // Bitmap; any other model type leaves temp null and skips resizing.
                    Bitmap temp = null;
                    if (model instanceof com.squareup.picasso.ForkLoadedBitmap
                        && ((com.squareup.picasso.ForkLoadedBitmap)model).get() != null) {
                        temp = ((com.squareup.picasso.ForkLoadedBitmap)model).get();
                    } else if (model instanceof Bitmap) {
                        temp = (Bitmap)model;
                    }

                    // The decoded image's dimensions override the metadata-based sizing done in
                    // bindMessage.
                    if (null != temp && temp.getWidth() > 0 && temp.getHeight() > 0) {
                        adjustScreenshotSize(temp.getWidth(), temp.getHeight());
                    }
                    return false;
                }
            });
    }
}
