/*
 * Lets the user pick photos or one video and sends them as chat messages. execute asks for read
 * access to external storage under request code 104. showSourceDialog is reached from the callback
 * given to requestPermissionsWithRationale or from the granted branch of
 * onRequestPermissionsResult, and it offers a photo or a video choice. The chosen branch opens the
 * media picker, turns each picked item into an image or video message through IMMessageFactory,
 * and hands a non-empty batch to ConversationMessageSender. For videos, createVideoCover first
 * grabs a frame, writes it as a JPEG into the media cache directory and returns its path and size
 * in a CoverFrame.
 */
package com.meituan.android.phoenix.imui.chatkit.sendpannel.plugins;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;
import com.meituan.android.phoenix.atom.im.IMMessageFactory;
import com.meituan.android.phoenix.atom.utils.PhoenixLogger;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.android.phoenix.imui.conversation.ConversationMessageSender;
import com.meituan.android.phoenix.imui.util.ImLogger;
import com.meituan.phoenix.mediapicker.CancelableCallback;
import com.meituan.phoenix.mediapicker.MediaPickerFactory;
import com.meituan.phoenix.mediapicker.bean.MediaBean;
import com.meituan.phoenix.mediapicker.util.MediaPickerUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;
import com.sankuai.xm.im.message.bean.XmMessage;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PhotoPluginFragment extends SendPanelPlugin {

    /**
     * Passed to PatchProxy.isSupport at the top of each method declared directly in this class;
     * when that check succeeds, PatchProxy.accessDispatch runs in place of the method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Only read access is requested, and execute passes this same array, so permissions and
     * grantResults in onRequestPermissionsResult line up index by index with it.
     */
    public static final String[] storagePermissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    public void execute() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7872431)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7872431);
        } else {
            // Request code 104 must match the check in onRequestPermissionsResult, or the result
            // goes to the superclass and the source dialog is never opened from there. The
            // rationale text tells the user that access to their album is needed.
            requestPermissionsWithRationale(104, storagePermissions, "需要访问您的相册。", () -> showSourceDialog());
        }
    }

    public final void showSourceDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12493780)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12493780);
        } else {
            // Item order matters: onSourceSelected maps position 0 ("照片", photos) to pickPhotos
            // and every other position ("视频", videos) to pickVideos.
            List<String> sources = Arrays.asList("照片", "视频");
            new MaterialDialog.Builder(getContext()).items(sources).itemsCallback((dialog, itemView, position, text) -> onSourceSelected(dialog, itemView, position, text)).show();
        }
    }

    /**
     * Decides by position alone; dialog, itemView and text are only forwarded to PatchProxy.
     */
    private void onSourceSelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        if (PatchProxy.isSupport(new Object[]{dialog, itemView, Integer.valueOf(position), text}, this, changeQuickRedirect, 10940047)) {
            PatchProxy.accessDispatch(new Object[]{dialog, itemView, Integer.valueOf(position), text}, this, changeQuickRedirect, 10940047);
        } else if (position == 0) {
            pickPhotos();
        } else {
            pickVideos();
        }
    }

    public final void pickPhotos() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16215895)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16215895);
        } else {
            // Allows up to 9 images, with camera capture, the send-original option and GIFs
            // enabled; the anonymous callback receives the result.
            MediaPickerFactory.create(getContext()).image().maxCount(9).withCamera().withOriginal().withGif().start(new CancelableCallback<ArrayList<MediaBean>>() {
                @Override
                public void onSuccess(@NonNull ArrayList<MediaBean> medias) {

                    ArrayList<XmMessage> images = new ArrayList<>();
                    for (MediaBean mediaBean : medias) {
                        // The picker's per-item original flag becomes the message's original flag,
                        // except for GIFs below.
                        boolean isOrigin = mediaBean.isSendOrigin();
                        ImLogger.logDebugIfEnabled("PhotoPluginInteractFragment. uri = " + mediaBean.getUri().getPath() + ",origin=" + isOrigin);
                        // The suffix test is case-sensitive: a path ending in a.gif is forced to
                        // original, while one ending in a.GIF keeps the picker's flag.
                        if (!isOrigin && mediaBean.getUri().getPath().endsWith(".gif")) {
                            //gif 总是作为原图发出
                            isOrigin = true;
                        }
                        images.add(IMMessageFactory.createImageMessage(mediaBean.getUri().getPath(), isOrigin));
                    }
                    // An empty selection sends nothing; with 3 picked images, all 3 messages go
                    // out in one sendMessages call.
                    if (!CollectionUtils.isEmpty(images)) {
                        ConversationMessageSender.sendMessages(getContext(), images);
                    }
                }

                // Cancelling the picker sends and logs nothing.
                @Override
                public void onCancel() {

                }

                @Override
                public void onFailed(@Nullable Throwable t) {
                    // A null throwable logs only the fixed prefix.
                    ImLogger.logDebugIfEnabled("PhotoPluginInteractFragment. " + (t == null ? "" : t.toString()));
                }
            });
        }
    }

    public final void pickVideos() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1317909)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1317909);
        } else {
            // Limits the selection to one video, with recording enabled and a maximum duration
            // argument of 300000L.
            MediaPickerFactory.create(getContext()).video().maxCount(1).withRecord().maxDuration(300000L).start(new CancelableCallback<ArrayList<MediaBean>>() {
                @Override
                public void onSuccess(@NonNull ArrayList<MediaBean> medias) {
                    ArrayList<XmMessage> videos = new ArrayList<>();
                    for (MediaBean mediaBean : medias) {
                        // A video with no usable cover (null result or empty path) is skipped and
                        // not sent.
                        CoverFrame processVideoCoverImage = createVideoCover(mediaBean);
                        if (processVideoCoverImage == null || TextUtils.isEmpty(processVideoCoverImage.getFilePath())) {
                            continue;
                        }
                        // The message carries the video path, the cover path, the picker's
                        // creation time, the duration cast to int and the size; the cover's width
                        // and height are narrowed to short.
                        videos.add(IMMessageFactory.createVideoMessage(mediaBean.getUri().getPath(), processVideoCoverImage.getFilePath(), mediaBean.getCreateTime(), (int) mediaBean.getDuration(), (short) processVideoCoverImage.getWidth(), (short) processVideoCoverImage.getHeight(), mediaBean.getSize()));
                    }
                    if (!CollectionUtils.isEmpty(videos)) {
                        ConversationMessageSender.sendMessages(getContext(), videos);
                    }
                }

                @Override
                public void onCancel() {

                }

                @Override
                public void onFailed(@Nullable Throwable t) {
                    ImLogger.logDebugIfEnabled("PhotoPluginInteractFragment. " + (t == null ? "" : t.toString()));
                }
            });
        }
    }

    /**
     * Returns null when the bean or its URI is null, when the retriever throws a RuntimeException
     * for the path, or when no frame comes back; otherwise it returns a CoverFrame for a newly
     * named JPEG.
     */
    public final CoverFrame createVideoCover(MediaBean mediaBean) {
        if (PatchProxy.isSupport(new Object[]{mediaBean}, this, changeQuickRedirect, 640375)) {
            return (CoverFrame) PatchProxy.accessDispatch(new Object[]{mediaBean}, this, changeQuickRedirect, 640375);
        }
        if (mediaBean == null || mediaBean.getUri() == null) {
            return null;
        }

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        Bitmap bitmap;
        try {
            retriever.setDataSource(mediaBean.getUri().getPath());
            // Called with no time argument, getFrameAtTime lets the retriever choose a
            // representative frame.
            bitmap = retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            PhoenixLogger.logWarning("PhotoPluginInteractFragment", "processVideoCoverImage", e.toString());
            return null;
        }
        if (bitmap == null) {
            PhoenixLogger.logWarning("PhotoPluginInteractFragment", "processVideoCoverImage", "bitmap == null");
            return null;
        }

        String storePath = MediaPickerUtils.getMediaCacheDir() + File.separator;
        // The name joins the cache directory, a fixed prefix and the current time in milliseconds,
        // giving a path such as <cache>/videoConverImage<millis>.jpg.
        File coverFile = new File(storePath + "videoConverImage" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(coverFile);
            // Quality 100 is the highest JPEG quality setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            out.close();
        } catch (Exception ignore) {
        }
        // Width and height come from the grabbed bitmap, not from the media bean.
        return new CoverFrame(coverFile.getAbsolutePath(), bitmap.getWidth(), bitmap.getHeight());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (PatchProxy.isSupport(new Object[]{requestCode, permissions, grantResults}, this, changeQuickRedirect, 10286945)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, permissions, grantResults}, this, changeQuickRedirect, 10286945);
        } else if (requestCode == 104) {
            // granted stays false for a null or empty array and becomes true only if every entry
            // is PERMISSION_GRANTED; for example, [GRANTED] opens the source dialog and [DENIED]
            // goes to the denial branch.
            boolean granted = false;
            if (grantResults != null && grantResults.length > 0) {
                granted = true;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }
            }
            if (granted) {
                showSourceDialog();
            } else {
                // index walks permissions in step with grantResults. A denied permission whose
                // rationale should no longer be shown counts as refused for good, so the settings
                // dialog, which explains how to enable storage access in system settings, takes
                // the place of the toast.
                int index = 0;
                for (int grantResult : grantResults) {
                    if (grantResult != PackageManager.PERMISSION_GRANTED && !shouldShowRequestPermissionRationale(permissions[index])) {
                        showSettingsDialog("选择图片需要有读手机存储的权限。您已经勾选了不再显示，如果需要，请点击设置，进入系统设置界面->权限管理，设置读写手机存储，然后点击两次后退，可以回到应用。");
                        return;
                    }
                    index++;
                }
                // If no permission is refused for good, a short toast reports that storage read
                // permission was denied; it is skipped when the fragment has no activity.
                if (getActivity() != null) {
                    ToastUtils.showShortToast(getActivity().getApplicationContext(), "读手机存储的权限被禁止");
                }

            }
        } else {
            // Any other request code is handled by the superclass.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Holds the cover JPEG path and the pixel size of the frame for the caller of
     * createVideoCover. As a non-static inner class, each instance refers to the enclosing
     * fragment, which the constructor also passes to PatchProxy.
     */
    public class CoverFrame implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String filePath;
        public int width;
        public int height;


        public CoverFrame(String filePath, int width, int height) {
            if (PatchProxy.isSupport(new Object[]{PhotoPluginFragment.this, filePath, Integer.valueOf(width), Integer.valueOf(height)}, this, changeQuickRedirect, 2852647)) {
                PatchProxy.accessDispatch(new Object[]{PhotoPluginFragment.this, filePath, Integer.valueOf(width), Integer.valueOf(height)}, this, changeQuickRedirect, 2852647);
            } else {
                this.filePath = filePath;
                this.width = width;
                this.height = height;
            }
        }

        public int getHeight() {
            return height;
        }

        public String getFilePath() {
            return filePath;
        }

        public int getWidth() {
            return width;
        }

    }
}
