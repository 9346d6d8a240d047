/*
 * Lets the user choose a time range of an input video, then trims, crops and watermarks it on a
 * background thread. The result is copied into the media cache directory, and one frame is saved
 * and uploaded as a cover image. The edited video and cover link are then returned to the calling
 * activity. onCreate reads the input MediaBean, decides whether the clip was already edited here,
 * sizes the player, builds the thumbnail strip, starts the preview and reads the metadata that
 * sets dimensions and crop fractions. Tapping the finish view runs startProcessing, runVideoEdit,
 * onProcessFinished, uploadCover and onUploadSuccess in that order, passing state through fields;
 * the checked failure paths go to handleError, and both outcomes send one analytics event.
 */
package com.meituan.phoenix.mediapicker.videoedit;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dianping.video.ProcessVideoFactory;
import com.dianping.video.model.EffectConfig;
import com.dianping.video.model.EffectItem;
import com.dianping.video.monitor.ResultCode;
import com.dianping.video.util.BitmapUtils;
import com.dianping.video.util.FileUtils;
import com.dianping.video.videofilter.gpuimage.GPUImageTransformFilter;
import com.dianping.video.videofilter.gpuimage.FilterGroup;
import com.dianping.video.videofilter.gpuimage.GPUImageOverlayFilter;
import com.dianping.video.videofilter.gpuimage.GPUImageFilter;
import com.dianping.video.videofilter.transcoder.format.FormatStrategyPresets;
import com.dianping.video.view.DPVideoPlayView;
import com.dianping.video.widget.VideoThumbnailListView;
import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.common.glide.ImageLoader;
import com.meituan.android.phoenix.atom.dynamicconfig.PhxDynamicCfgMgr;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.DateUtils;
import com.meituan.android.phoenix.atom.utils.DeviceUtils;
import com.meituan.android.phoenix.atom.utils.ImageUploadUtils;
import com.meituan.android.phoenix.atom.utils.NumberUtils;
import com.meituan.android.phoenix.atom.utils.PhoenixLogger;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.android.phoenix.model.image.ImageUploadResult;
import com.meituan.phoenix.mediapicker.CidCodes;
import com.meituan.phoenix.mediapicker.DrawableResources;
import com.meituan.phoenix.mediapicker.LayoutIds;
import com.meituan.phoenix.mediapicker.ResIds;
import com.meituan.phoenix.mediapicker.bean.MediaBean;
import com.meituan.phoenix.mediapicker.util.MediaPickerUtils;
import com.sankuai.common.utils.ParseUtils;
import com.squareup.picasso.ForkBitmapTarget;
import com.squareup.picasso.ForkPicasso;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the thumbnail strip's SelectionListener to track the chosen range, and as the click
 * listener for the finish view.
 */
public class VideoEditActivity extends BaseActivity implements VideoThumbnailListView.SelectionListener,View.OnClickListener {
    /**
     * 检测路径：
     * 入口：点击右上角完成
     *
     * 从视频裁剪到上传流程：
     * startProcessing
     * runVideoEdit
     * onProcessFinished
     *      FileUtils.copyFile
     *      MediaPickerUtils.scanMediaFile
     *      uploadCover
     * onUploadSuccess
     *
     */
    public DPVideoPlayView playerView;
    public ImageView waterMarkView;
    public String inputVideoPath;
    /**
     * Output file the video SDK writes into; set in startProcessing to a fixed name under the app
     * cache dir, so each run overwrites the last one.
     */
    public String tempVideoPath;
    /**
     * Timestamped copy of the processed video in outputDir; later read by uploadCover and
     * onUploadSuccess.
     */
    public String editedVideoPath;
    /**
     * Selection bounds reported by the thumbnail strip; passed to playRange as they are and
     * multiplied by 1000 before going to the SDK time range.
     */
    public long startTime; //视频裁剪开始时间
    public long endTime;//视频裁剪结束时间
    public int videoWidth;
    public int videoHeight;
    /**
     * Input duration truncated to whole seconds, used only for analytics.
     */
    public int durationSeconds;
    /**
     * Set by handleError just before a failure report and sent as fail_reason.
     */
    public String failReason;
    public TextView progressText;

    public VideoThumbnailListView thumbnailListView;
    public RelativeLayout permissionGrantedLayout;
    public LinearLayout loadingView;
    public MediaBean mediaBean;
    /**
     * Set when runVideoEdit starts; reportEvent derives executed_time in whole seconds from it.
     */
    public long processStartTime;//裁剪耗时统计使用
    /**
     * Size of the input file from getFileSize, reported as data_length.
     */
    public long dataLength;
    /**
     * The processed values are filled by onUploadSuccess from the edited file, or by handleError
     * from the input file.
     */
    public int processedDuration;
    public long processedDataLength;
    public int processedWidth;
    public int processedHeight;
    /**
     * Ends with a separator so file names can be appended directly; resolveEditedState also uses
     * it to recognise files this screen produced.
     */
    public String outputDir = MediaPickerUtils.getMediaCacheDir() + File.separator;
    /**
     * Fractions of the frame to drop on each side, set in readVideoMetadata; only one symmetric
     * pair is assigned, so the other pair stays 0.
     */
    public float cropLeft = 0, cropRight = 0, cropTop = 0, cropBottom = 0;
    public TextView finishView;
    /**
     * True when the input path is one this screen wrote earlier; such clips skip the watermark,
     * effect config and crop in runVideoEdit.
     */
    public boolean alreadyEdited = false;//是否是二次剪辑
    public int retryCount = 0;
    /**
     * Seconds into the edited clip for the cover frame; set from dynamic config in onCreate and
     * reset to 0 by uploadCover when the clip is shorter.
     */
    public int frameTimeSeconds = 0;//设置首帧拿哪一帧，默认是0

    /**
     * 获取文件大小
     */
    public static long getFileSize(String filePath) {
        // Returns 0 for an empty path, a missing file or any exception while opening it.
        if (TextUtils.isEmpty(filePath)) {
            return 0;
        }
        long length = 0;
        try {
            File file = new File(filePath);
            if (file.exists()) {
                try (FileInputStream fis = new FileInputStream(file)) {
                    // The stream's available() count is taken as the file size.
                    length = fis.available();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return length;
    }


    /**
     * Touches a view, so callers post it to the UI thread, as onProgressUpdate does.
     */
    private void updateProgressText(int progress) {
        progressText.setText(progress + "");
    }

    /**
     * 权限处理回调
     */
    private void onStoragePermissionResult(Boolean granted) {
        // Only a denial is acted on; a grant changes nothing here.
        if (!granted) {
            ToastUtils.showToast(this, "需要开启SD卡权限后才能使用");
            permissionGrantedLayout.setVisibility(View.GONE);
            permissionGrantedLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Exits with RESULT_CANCELED and no intent, so the caller receives no media bean.
     */
    private void onExitConfirmed(MaterialDialog dialog, DialogAction dialogAction) {
        dialog.dismiss();
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Undoes what onClick did: re-enables the finish view and thumbnail strip and hides the
     * loading overlay. It touches views, so handleError posts it to the UI thread.
     */
    private void showError(String toastMessage) {
        finishView.setEnabled(true);
        thumbnailListView.setEnabled(true);
        loadingView.setVisibility(View.GONE);
        ToastUtils.showToast(this, toastMessage);
    }

    /**
     * The result extra key output_media_bean mirrors input_media_bean used by start2 and
     * loadInputMedia.
     */
    private void onEditSuccess(MediaBean result) {
        loadingView.setVisibility(View.GONE);
        finishView.setEnabled(true);
        thumbnailListView.setEnabled(true);
        Intent intent = new Intent();
        intent.putExtra("output_media_bean", result);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Progress arrives as a fraction and is turned into a truncated percent; only multiples of 5
     * are posted to the UI. For example, 0.25 becomes 25 and is shown, while 0.537 becomes 53 and
     * is dropped.
     */
    private void onProgressUpdate(float progress) {
        int value = (int) (progress * 100F);
        if (value % 5 == 0) {
            runOnUiThread(() -> updateProgressText(value));
        }
    }

    /**
     * Runs on the worker thread started by startProcessing; processVideo returns a ResultCode
     * directly, so onProcessFinished runs on that same thread afterwards.
     */
    private void runVideoEdit() {
        processStartTime = DateUtils.getNowMillis();
        final ProcessVideoFactory processVideoFactory = new ProcessVideoFactory(VideoEditActivity.this, inputVideoPath, tempVideoPath, "YOUR_PRIVACY_TOKEN");
        // The selection bounds are scaled by 1000 on their way to setTimeRange.
        processVideoFactory.setVideoPath("", 2)
                .setTimeRange(startTime * 1000, endTime * 1000)
                .setFormatStrategy(FormatStrategyPresets.createDefaultStrategy());

        // Re-edited clips skip the effect config, watermark and crop, so the earlier crop and
        // watermark are not applied a second time.
        if (!alreadyEdited) {
            EffectConfig effectConfig = new EffectConfig();
            effectConfig.setScaleType(EffectConfig.ScaleType.CENTER_INSIDE);
            effectConfig.setFilterName("Nomal");
            processVideoFactory.setEffectConfig(effectConfig, createWatermarks())
                    .setCropRegion(cropLeft, cropTop, cropRight, cropBottom);
        }

        // The progress listener is registered before processVideo starts, so every progress
        // callback reaches onProgressUpdate.
        ResultCode resultCode = processVideoFactory.setProgressListener(progress -> onProgressUpdate(progress)).processVideo();
        onProcessFinished(resultCode);
    }


    /**
     * Callers receive the edited bean in onActivityResult under requestCode; the extra key must
     * match loadInputMedia.
     */
    public static void start2(Activity activity, MediaBean mediaBean, int requestCode) {
        Intent intent = new Intent(activity, VideoEditActivity.class);
        intent.putExtra("input_media_bean", mediaBean);
        activity.startActivityForResult(intent, requestCode);
    }


    /**
     * 加载封面图
     */
    public final void loadCoverImage(final String coverImageUrl) {
        if (TextUtils.isEmpty(coverImageUrl)) {
            ImageLoader.loadImage(this, coverImageUrl, new ForkBitmapTarget() {
                @Override
                public void onBitmapFailed(Drawable drawable) {

                }

                @Override
                public void onBitmapLoaded(Bitmap bitmap, ForkPicasso.LoadedFrom loadedFrom) {

                }

                @Override
                public void onPrepareLoad(Drawable drawable) {

                }
            });
        }
    }

    /**
     * 读取视频信息并计算裁剪比例
     */
    public final void readVideoMetadata() {
        // Missing metadata keys parse to 0, so dimensions and duration fall back to 0; exceptions
        // such as a failing setDataSource go to handleError.
        try {
            dataLength = VideoEditActivity.getFileSize(inputVideoPath);
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(inputVideoPath);
            videoWidth = NumberUtils.parseIntOrDefault(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH), 0);
            videoHeight = NumberUtils.parseIntOrDefault(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT), 0);
            int duration = NumberUtils.parseIntOrDefault(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION), 0);
            durationSeconds = duration / 1000;
            int minSize = Math.min(videoWidth, videoHeight);
            int maxSize = Math.max(videoWidth, videoHeight);

            //通过视频旋转角度判断视频是横屏还是竖屏
            int rotateInt = NumberUtils.parseIntOrDefault(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION), 0);
            // Both branches keep a 3:2 region matching the player. For a 1920x1080 clip rotated
            // 90: (1920 - 1080/3*2)/1920/2 = (1920 - 720)/1920/2 = 0.3125 per side. Unrotated,
            // (1920 - 1080*1.5)/1920/2 = 300/3840 = 0.078125 per side, which leaves 1620x1080.
            if (rotateInt == 90 || rotateInt == 270) {
                //视频是竖屏的时候，剔除高宽比以外的部分。
                cropTop = cropBottom = ((float) maxSize - (float) minSize / 3f * 2f) / (float) maxSize / 2f;
            } else {
                //视频是横屏的时候，剔除高宽比以外的部分。
                cropLeft = cropRight = ((float) maxSize - (float) minSize / 2f * 3f) / (float) maxSize / 2f;
            }
        } catch (Exception e) {
            handleError("视频文件格式信息获取失败，更换一个视频文件试试", "视频文件格式信息获取失败" + e.getMessage());
        }
    }

    //申请读写权限。
    public final void requestStoragePermission() {
        // Null emissions are filtered out by isNotNull before reaching onStoragePermissionResult.
        new RxPermissions(this).l(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .filter(aBoolean -> isNotNull(aBoolean))
                .subscribe(aBoolean -> {
                    onStoragePermissionResult(aBoolean);
                });


    }

    /**
     * 判断是否是二次编辑的视频，二次编辑的视频不需要添加视频水印
     */
    public final void resolveEditedState() {
        // inputVideoPath is assigned from the URI path here; later setup steps in onCreate read
        // it, so this must run first.
        if (mediaBean != null && !TextUtils.isEmpty(mediaBean.getUriString())) {
            String url = Uri.parse(mediaBean.getUriString()).getPath();
            inputVideoPath = url;
            if (TextUtils.isEmpty(url)) {
                return;
            }
            // Matches the edit_video and edit_image names that onProcessFinished and uploadCover
            // write into outputDir.
            alreadyEdited = url.startsWith(outputDir + "edit");
        }

    }

    /**
     * Returns a list holding one inner list with a single overlay item; if any Throwable occurs it
     * is logged and the outer list is returned empty. The result depends on videoWidth and
     * videoHeight from readVideoMetadata.
     */
    public final ArrayList<ArrayList<EffectItem>> createWatermarks() {
        //构造水印图
        ArrayList<ArrayList<EffectItem>> watermarkList = new ArrayList<ArrayList<EffectItem>>();
        try {
            ArrayList<EffectItem> effectItems = new ArrayList<>();
            FilterGroup gpuImageFilterGroup = new FilterGroup();
            gpuImageFilterGroup.addFilter(new GPUImageTransformFilter());

            Bitmap logo = BitmapUtils.drawableToBitmap(getResources().getDrawable(DrawableResources.phx_ic_video_water_mark_v2));
            // The logo is first scaled to 18.8dp in pixels, then by video width over screen width,
            // so it covers the same share of the frame as in the on-screen preview.
            int logoHeight = DeviceUtils.dpToPxWithContext(this, 18.8f);
            float var_scaleY = 1.0f * logoHeight / logo.getHeight();
            //缩放到相应高度
            logo = BitmapUtils.scale(logo, var_scaleY);

            float var_scale = 1.0f * videoWidth / DeviceUtils.getScreenWidth(this);
            //缩放到相应大小
            logo = BitmapUtils.scale(logo, var_scale);
            // Places the logo 12dp, scaled, from the top-right corner. Example: screen 1080, video
            // 1920, density 3 gives a scale of about 1.778 and a margin of 36 * 1.778, about 64
            // px, so left = 1920 - logoWidth - 64.
            int var_left = videoWidth - logo.getWidth() - (int) ((float) DeviceUtils.dpToPxWithContext(this, 12) * var_scale);
            int var_top = (int) ((float) DeviceUtils.dpToPxWithContext(this, 12) * var_scale);
            // The logo is drawn onto a bitmap the size of the whole video frame, which the overlay
            // filter then blends over each frame.
            logo = BitmapUtils.placeBitmap(videoWidth, videoHeight, var_left, var_top, logo);
            GPUImageFilter gpuImageFilter = new GPUImageOverlayFilter();
            gpuImageFilter.setBitmap(logo);
            EffectItem effectItem = new EffectItem();
            effectItem.filter = gpuImageFilter;

            effectItems.add(effectItem);
            watermarkList.add(effectItems);
        } catch (Throwable e) {
            PhoenixLogger.logThrowable("视频编辑添加水印失败", e);
        }
        return watermarkList;
    }

    /**
     * 播放器宽度为屏幕宽度，高度为宽度的2/3
     */
    public final void adjustPlayerLayout() {
        // Example: a 1080 px wide screen gives a 720 px tall player, the same 3:2 ratio as the
        // crop in readVideoMetadata.
        int playerWidth = DeviceUtils.getScreenWidth(this);
        int playerHeight = (int) (((float) playerWidth) / 3f * 2f);
        FrameLayout.LayoutParams playerParams = (FrameLayout.LayoutParams) playerView.getLayoutParams();
        if (playerParams != null) {
            playerParams.width = playerWidth;
            playerParams.height = playerHeight;
            playerView.setLayoutParams(playerParams);
        }
        //保存过的视频不再添加水印
        if (alreadyEdited) {
            // This view is the on-screen watermark preview; it is hidden because runVideoEdit
            // applies no watermark to re-edited clips.
            waterMarkView.setVisibility(View.INVISIBLE);
        }


    }

    /**
     * 初始化缩略图
     */
    public final void initThumbnailList() {
        // Returns without setup when there is no bean or path; otherwise it caps the selection at
        // 60 * 1000 and registers this activity to receive range changes.
        if (mediaBean == null || TextUtils.isEmpty(inputVideoPath)) {
            return;
        }
        thumbnailListView.setMaxSelectedDuration(60 * 1000);
        thumbnailListView.setMinClickTime(10 * 1000);
        thumbnailListView.setVideo(inputVideoPath, mediaBean.getDuration());
        thumbnailListView.setOnVideoSelectionChangedListener(this);
    }

    @Override
    public void onSelectionChanged(long startTime, long endTime) {
        // Until the strip reports a selection, both bounds keep their default of 0.
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public void onTouchEnd() {
        // The long bounds are truncated to int for playRange.
        if (playerView != null) {
            //播放某一段视频
            playerView.playRange((int) startTime, (int) endTime);
        }
    }

    /**
     * @param isSuccess 是否视频裁剪上传成功
     */
    public final void reportEvent(boolean isSuccess) {
        // Sends a single event whose id depends on success; original and processed sizes share one
        // map, and executed_time is measured in whole seconds.
        String eventName = "b_airbnb_292d17g5_mc";
        if (isSuccess) {
            eventName = "b_airbnb_z4e9al1y_mc";
        }

        Map<String, Object> callbackParams = new HashMap<>();
        callbackParams.put("cid", "c_airbnb_jpmq3gag");

        callbackParams.put("type", 0);
        callbackParams.put("data_length", dataLength);
        callbackParams.put("duration", durationSeconds);
        callbackParams.put("width", videoWidth);
        callbackParams.put("height", videoHeight);

        callbackParams.put("processed_duration", processedDuration);
        callbackParams.put("processed_data_length", processedDataLength);
        callbackParams.put("processed_width", processedWidth);
        callbackParams.put("processed_height", processedHeight);

        callbackParams.put("executed_time", (DateUtils.getNowMillis() - processStartTime) / 1000);
        if (!TextUtils.isEmpty(failReason)) {
            callbackParams.put("fail_reason", failReason);
        }
        AnalyticsHelper.sendClick(getContext4(), "c_airbnb_srtzv3h1", eventName, callbackParams);
    }

    /**
     * May be called from any thread: only the UI work is posted. Metadata errors are swallowed so
     * that the failure report is still sent.
     */
    public final void handleError(@NonNull String toastMessage, @NonNull String errorMessage) {
        runOnUiThread(() -> showError(toastMessage));
        try {
            //读取视频信息
            if (!TextUtils.isEmpty(inputVideoPath)) {
                MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
                metadataRetriever.setDataSource(inputVideoPath);
                processedDuration = (int) (NumberUtils.parseLongOrDefault(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION), 0) / 1000);
                processedDataLength = VideoEditActivity.getFileSize(inputVideoPath);
                processedWidth = NumberUtils.parseIntOrDefault(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH), 0);
                processedHeight = NumberUtils.parseIntOrDefault(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT), 0);
            }
        } catch (Exception ignored) {
        }

        failReason = errorMessage;
        reportEvent(false);
        PhoenixLogger.logWarning("VideoEditActivity", "VideoEditActivity", errorMessage);
    }

    public final boolean loadInputMedia() {
        // Returns false when there is no intent, no bean or an empty URI; onCreate then finishes
        // at once.
        if (getIntent() == null) {
            return false;
        }
        mediaBean = getIntent().getParcelableExtra("input_media_bean");
        return mediaBean != null && !TextUtils.isEmpty(mediaBean.getUriString());
    }

    @Override
    public void onClick(View v) {
        // The finish view and strip are disabled so processing cannot start twice; showError or
        // onEditSuccess re-enables them.
        if (v == finishView) {
            loadingView.setVisibility(View.VISIBLE);
            finishView.setEnabled(false);
            thumbnailListView.setEnabled(false);
            startProcessing();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_video_edit);
        String frameTimeStr = PhxDynamicCfgMgr.getConfig().getStringMap().get("videoFrameTime");
        // A missing or unparsable videoFrameTime falls back to 0, which means the default frame.
        frameTimeSeconds = ParseUtils.parseInt(frameTimeStr, 0);
        initToolbar();
        // The permission request is issued before the input is checked, so it runs even when the
        // activity then finishes.
        requestStoragePermission();

        if (!loadInputMedia()) {
            finish();
            return;
        }
        progressText = findViewById(ResIds.progress);
        loadingView = findViewById(ResIds.loading_view);
        thumbnailListView = findViewById(ResIds.thumbnail_list_view);
        waterMarkView = findViewById(ResIds.water_mark);
        playerView = findViewById(ResIds.player);
        permissionGrantedLayout = findViewById(ResIds.permission_granted);
        finishView = findViewById(ResIds.tv_finish);
        finishView.setOnClickListener(this);

        // Order matters: resolveEditedState sets inputVideoPath and alreadyEdited, which the later
        // steps read.
        resolveEditedState();
        adjustPlayerLayout();
        initThumbnailList();
        setupPreview();
        readVideoMetadata();
    }

    public final void setupPreview() {
        // Preview starts only if the file exists, muted and looping; startProcessing stops it
        // before editing.
        if (FileUtils.exists(inputVideoPath)) {
            playerView.setPlayVideoPath(inputVideoPath);
            playerView.setMute(true);
            playerView.setLooping(true);
            playerView.setFullMode(true);
            playerView.startPlay();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home arrow goes through the same exit confirmation as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Player pause and resume follow the activity lifecycle; the checks guard against
        // finishing before the views were bound.
        if (playerView != null) {
            playerView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsHelper.sendContextPageViewWithParams(this, CidCodes.cid_edit_video);
        if (playerView != null) {
            playerView.onResume();
        }
    }

    @Override
    public void onBackPressed() {
        // Back always asks for confirmation: the positive button exits with RESULT_CANCELED, the
        // negative one only dismisses.
        new MaterialDialog.Builder(this)
                .title("确认退出视频编辑么？")
                .content("退出后本次编辑的内容将不会保存")
                .positiveText("退出")
                .negativeText("取消")
                .onPositive((dialog1, which) -> onExitConfirmed(dialog1, which))
                .onNegative((dialog, which) -> dismissExitDialog(dialog, which))
                .build().show();
    }

    public final void startProcessing() {
        // Processing starts only when the player exists; the heavy work runs off the main thread.
        if (playerView != null) {
            //关闭播放器
            playerView.stopPlay();

            //使用应用私有缓存目录
            tempVideoPath = getCacheDir().getAbsolutePath() + File.separator + "phoenix.mp4";
            new Thread(() -> runVideoEdit()).start();
        }
    }

    public final void uploadCover() {//获取视频首帧，用于获取大小，上传图片

        // Runs on the worker thread via onProcessFinished.
        MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
        metadataRetriever.setDataSource(editedVideoPath);
        // 媒体时长
        String mDuration = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        try {
            long timeS = Long.parseLong(mDuration);
            // Example: a 5 s config on a 3000 ms clip gives 5000 > 3000, so it resets to 0. A
            // non-numeric duration leaves the config value unchanged.
            if (frameTimeSeconds * 1000 > timeS) {//如果媒体时间小于配置时间，应该拿首帧
                frameTimeSeconds = 0;
            }
        } catch (NumberFormatException e) {

        }

        Bitmap firstFrame;
        if (frameTimeSeconds > 0) {
            // getFrameAtTime takes microseconds, so 5 s becomes 5,000,000.
            firstFrame = metadataRetriever.getFrameAtTime(frameTimeSeconds * 1000 * 1000); //image/video time unit is different
        } else {
            firstFrame = metadataRetriever.getFrameAtTime();
        }
        if (firstFrame == null) {
            handleError("处理视频首帧失败，请重新编辑", "获取视频首帧失败");
            return;
        }
        // The cover is written as a quality-100 JPEG with a timestamped name; write errors are
        // ignored and the upload is still attempted.
        File cover = new File(outputDir + "edit_image" + System.currentTimeMillis() + ".jpg");
        FileOutputStream coverImageStream = null;
        try {
            coverImageStream = new FileOutputStream(cover);
            firstFrame.compress(Bitmap.CompressFormat.JPEG, 100, coverImageStream);
            coverImageStream.flush();
            coverImageStream.close();
        } catch (Exception e) {
        }
        List<Uri> uris = new ArrayList<>();
        uris.add(Uri.fromFile(cover));
        // Both callbacks go through the static helpers back into onUploadSuccess or handleError.
        ImageUploadUtils.uploadImages(this, uris, videoWidth, videoHeight, 100, new ImageUploadUtils.UploadCallback() {
            @Override
            public void onSuccess(List<ImageUploadResult> params) {
                notifyUploadSuccess(VideoEditActivity.this, params);
            }

            @Override
            public void onFailure(ImageUploadResult params) {
                notifyUploadError(VideoEditActivity.this, "上传视频封面图失败，请重试", "上传视频封面图失败:" + params.fileName);
            }
        });
    }

    public final void onProcessFinished(ResultCode resultCode) {

        //视频裁剪完毕，复制文件到上传路径，并通知媒体库
        //检测输出路径是否存在
        if (!new File(outputDir).exists()) {
            new File(outputDir).mkdirs();
        }


        if (resultCode.getCode() == ResultCode.SUCCESS.getCode()) {
            // The timestamp keeps names unique, and the edit prefix lets resolveEditedState
            // recognise this file if it is picked again.
            editedVideoPath = outputDir + "edit_video" + System.currentTimeMillis() + ".mp4";
            boolean rst = FileUtils.copyFile(tempVideoPath, editedVideoPath);
            if (rst) {
                //通知媒体库扫描文件
                MediaPickerUtils.scanMediaFile(this, editedVideoPath);
                //裁剪完毕，获取首帧，进行首帧的上传。
                uploadCover();
            } else {//复制文件失败
                handleError("视频处理失败请重试(-1001)", "复制视频到上传目录失败");
            }

        } else {//视频裁剪失败
            // Both the SDK message and its code are kept: one for the toast, one for the log and
            // report.
            handleError("处理失败：" + resultCode.getMessage(), "SDK编辑视频失败" + resultCode.getCode());
        }
    }

    /**
     * Builds the result from the edited file and the first upload's originalLink, records
     * processed stats, and posts onEditSuccess to the UI thread. Any exception, such as an empty
     * result list, goes to handleError instead.
     */
    public final void onUploadSuccess(List<ImageUploadResult> params) {
        try {
            Uri uri = Uri.fromFile(new File(editedVideoPath));
            MediaBean result = new MediaBean();
            result.uri = uri;
            result.coverImageUrl = params.get(0).result.originalLink;
            MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
            metadataRetriever.setDataSource(editedVideoPath);
            result.duration = NumberUtils.parseLongOrDefault(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION), 0);
            processedDuration = (int) (result.duration / 1000);
            processedDataLength = VideoEditActivity.getFileSize(editedVideoPath);
            processedWidth = NumberUtils.parseIntOrDefault(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH), 0);
            processedHeight = NumberUtils.parseIntOrDefault(metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT), 0);
            loadCoverImage(params.get(0).result.originalLink);
            runOnUiThread(() -> onEditSuccess(result));
            // The success report is sent from this thread after onEditSuccess is posted.
            reportEvent(true);
        } catch (Exception e) {
            handleError("视频信息上传失败", "整理编辑后的视频信息出错" + e.getMessage());
        }

    }

    /**
     * The raw List is passed on to onUploadSuccess without a check.
     */
    public static void notifyUploadSuccess(VideoEditActivity target, List result) {
        target.onUploadSuccess(result);
    }

    public static void notifyUploadError(VideoEditActivity target, String toastText, String logMessage) {
        target.handleError(toastText, logMessage);
    }

    /**
     * Used as the filter predicate in requestStoragePermission.
     */
    public static Boolean isNotNull(Boolean aBoolean) {
        return aBoolean != null;
    }

    /**
     * Only closes the dialog; editing state is left as it was.
     */
    public static void dismissExitDialog(MaterialDialog dialog, DialogAction dialogAction) {
        dialog.dismiss();
    }
}
