/*
 * Runs a grid media picker screen. It checks storage permission, then either hands off to the
 * system gallery through ACTION_PICK or loads media buckets through the session's data provider,
 * which reports back to onSuccess or onFailed. The bucket list and media grid are rebuilt from
 * BucketItem and MediaItem lists, while selectedMedia holds the current picks and
 * updateSelectionState copies it into the pick configuration. Camera capture, cropping, video
 * editing and the paging preview are started for result with request codes 910 to 914, and
 * onActivityResult routes each result back into the selection or to completion. finishWithResult
 * and cancelPick report to the session callback or set an activity result, finish the activity and
 * reset PickerSession.
 */
package com.meituan.phoenix.mediapicker.gridpicker;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.meituan.android.phoenix.atom.base.mvvm.BasePresenter;
import com.meituan.android.phoenix.atom.dynamicconfig.PhxDynamicCfgMgr;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.RomUtil;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.phoenix.mediapicker.CancelableCallback;
import com.meituan.phoenix.mediapicker.CidCodes;
import com.meituan.phoenix.mediapicker.PickerSession;
import com.meituan.phoenix.mediapicker.ResIds;
import com.meituan.phoenix.mediapicker.ResultCallback;
import com.meituan.phoenix.mediapicker.bean.BucketBean;
import com.meituan.phoenix.mediapicker.bean.MediaBean;
import com.meituan.phoenix.mediapicker.configuration.Configuration;
import com.meituan.phoenix.mediapicker.configuration.CropConfiguration;
import com.meituan.phoenix.mediapicker.constant.Constants;
import com.meituan.phoenix.mediapicker.dataprovider.BucketSource;
import com.meituan.phoenix.mediapicker.dataprovider.MediaBucketLoader;
import com.meituan.phoenix.mediapicker.pagepicker.PagePickerActivity;
import com.meituan.phoenix.mediapicker.util.ImageCaptureHelper;
import com.meituan.phoenix.mediapicker.util.MediaPickerUtils;
import com.meituan.phoenix.mediapicker.util.MediaTypeLabels;
import com.meituan.phoenix.mediapicker.util.PermissionPopupHelper;
import com.meituan.phoenix.mediapicker.videoedit.VideoEditActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Serves as the bucket-load callback (ResultCallback) and as the one click listener for the title,
 * confirm and preview buttons, the send-origin controls and the bucket mask, all registered in the
 * constructor.
 */
public class GridPickerPresenter extends BasePresenter implements ResultCallback<List<BucketBean>>, View.OnClickListener {
    /**
     * Each method first asks PatchProxy whether a redirect exists for its own numeric id on this
     * field. When one exists, the call is dispatched there and the rest of the body is skipped;
     * methods with a return value return the dispatched value instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public GridPickerActivity activity;
    public Configuration configuration;
    /**
     * Set only after openPermissionSettings has actually started a settings screen. onResume
     * clears it and calls start() again, so permission is checked anew when the user comes back.
     */
    public boolean awaitingSettingsResult;

    /**
     * Current picks in order. onSuccess and several onActivityResult branches replace the whole
     * list, and updateSelectionState writes it back into the pick configuration, so read it
     * through this field rather than keeping a reference to an old list.
     */
    public ArrayList<MediaBean> selectedMedia = new ArrayList<>();
    /**
     * The inverse of isMediaListDisabled, refreshed on each successful bucket load.
     */
    public boolean mediaListEnabled = true;

    public TextView titleView;
    public TextView previewButton, confirmButton;
    public RelativeLayout bottomToolBar;
    public LinearLayout sendOriginLayout;
    public AppCompatRadioButton sendOriginCheckBox;
    public TextView sendOriginText;
    /**
     * sendOriginVisible follows isOriginalEnabled and decides whether sendOriginLayout is shown.
     * sendOrigin is the checkbox state, which setSendOrigin keeps in step with the widget.
     */
    public boolean sendOriginVisible = true, sendOrigin = false;

    /**
     * Grid rows for the current bucket. When the camera is enabled, index 0 is the camera tile, so
     * every media position is shifted by one (see onItemClicked and onMediaScanned).
     */
    public ArrayList<MediaItem> mediaItems = new ArrayList<>();
    /**
     * One entry per loaded bucket, and the first entry starts out selected. onSuccess checks
     * whether this list is empty to tell a first load from a reload.
     */
    public ArrayList<BucketItem> bucketItems = new ArrayList<>();
    /**
     * Both adapters are null until the first showBucket or onSuccess and are rebuilt each time.
     * onBucketSelected and onMediaScanned check them for null before use.
     */
    public MediaGridAdapter mediaAdapter;
    public BucketAdapter bucketAdapter;

    /**
     * The views found here are dereferenced straight away, so the activity's layout must already
     * contain every one of these ids when the presenter is built. Every click is routed to
     * onClick.
     */
    public GridPickerPresenter(GridPickerActivity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeQuickRedirect, 15408298)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeQuickRedirect, 15408298);
            return;
        }
        this.activity = activity;
        // Read once here; onSuccess and onActivityResult read it from the session again.
        this.configuration = PickerSession.getInstance().getConfiguration();

        titleView = (TextView) activity.findViewById(ResIds.title);
        titleView.setOnClickListener(this);

        confirmButton = (TextView) activity.findViewById(ResIds.tv_positive_btn);
        confirmButton.setOnClickListener(this);
        confirmButton.setText("确定");
        confirmButton.setVisibility(View.VISIBLE);

        previewButton = (TextView) activity.findViewById(ResIds.btn_preview);
        previewButton.setOnClickListener(this);
        previewButton.setText("预览");

        bottomToolBar = (RelativeLayout) activity.findViewById(ResIds.rl_bottom_tool);
        sendOriginLayout = (LinearLayout) activity.findViewById(ResIds.ll_send_origin);
        sendOriginLayout.setOnClickListener(this);
        sendOriginCheckBox = (AppCompatRadioButton) activity.findViewById(ResIds.cb_send_origin);
        sendOriginText = (TextView) activity.findViewById(ResIds.tv_send_origin);
        sendOriginCheckBox.setOnClickListener(this);

        // Tapping the dimmed mask behind the bucket panel closes the panel (see onClick).
        activity.getBucketMask().setOnClickListener(this);
    }

    @Override
    public void start() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15513604)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15513604);
            return;
        }
        viewModel.navigateTo(BasePresenter.PageViewModel.NavigationTarget.LOADING);


        boolean hasStorage = ContextCompat.checkSelfPermission(activity.getContext4(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;

        // The explanation popup appears only while the permission is missing.
        // onStoragePermissionResult closes it whatever the outcome.
        if (!hasStorage) {
            PermissionPopupHelper.showPopup((Activity) activity.getContext4(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
        }


        // The request is made even when the permission is already held. RxPermissions then emits
        // true at once, so launchPicker runs on both first and repeat visits.
        new RxPermissions((Activity) activity.getContext4()).request(
                Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(
                granted -> onStoragePermissionResult(granted)
        );
    }

    /**
     * Called through bucketListener. It records the bucket as current in the data provider,
     * rebuilds the grid for it, moves the highlight in the bucket list and collapses the panel.
     */
    private void onBucketSelected(final BucketItem item, BucketBean bucket) {
        if (PatchProxy.isSupport(new Object[]{item, bucket}, this, changeQuickRedirect, 13214609)) {
            PatchProxy.accessDispatch(new Object[]{item, bucket}, this, changeQuickRedirect, 13214609);
            return;
        }

        PickerSession.getInstance().getDataProvider().setCurrentBucket(bucket);

        showBucket(bucket);
        if (bucketAdapter != null) {
            bucketAdapter.selectBucket(item);
        }
        activity.animateBucketPanel(false);
    }

    /*
    媒体列表回调
 */
    public MediaItem.MediaItemListener mediaListener = new MediaItem.MediaItemListener() {
        @Override
        public void onCameraClicked() {
            new RxPermissions((Activity) activity.getContext4()).request(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).subscribe(
                    granted -> onPermissionResult(granted),
                    error -> onPermissionError(error)
            );
        }

        @Override
        public void onItemClicked(MediaItem item, MediaBean bean) {
            if (isSingleMode()) {
                openEditor(bean);
            } else {
                PagePickerActivity.start((Activity) activity.getContext4(), 911, mediaItems.indexOf(item) - (configuration.getPickConfiguration().isCameraEnabled() ? 1 : 0), 0);
            }
        }

        @Override
        public void onCheckChanged(boolean isChecked, MediaItem item, MediaBean bean) {
            if (isChecked) {
                // Uses >= because the check would add one more item. For example, with a maximum
                // of 9 and 9 already picked, the 10th is refused.
                if (selectedMedia.size() >= configuration.getPickConfiguration().getMaxCount()) {
                    // The message depends on the media type: 1 names videos, 2 names images or
                    // videos, and any other value names images.
                    String msg = String.format(Locale.CHINA, configuration.getPickConfiguration().getMediaType() == 1 ?
                            "最多只能选择%d个视频" :
                            configuration.getPickConfiguration().getMediaType() == 2 ?
                                    "最多只能选择%d个图片或视频" : "最多只能选择%d张图片", configuration.getPickConfiguration().getMaxCount());
                    Toast.makeText(activity.getContext4(), msg, Toast.LENGTH_SHORT).show();
                } else if (MediaPickerUtils.isVideo(bean) && bean.getDuration() < configuration.getPickConfiguration().getMinDuration()) {
                    Toast.makeText(activity.getContext4(), String.format(Locale.CHINA,
                            "无法选择少于%d秒的视频",
                            configuration.getPickConfiguration().getMinDuration() / 1000), Toast.LENGTH_SHORT).show();
                } else if (!MediaPickerUtils.containsMedia(selectedMedia, bean)) {
                    selectedMedia.add(bean);
                }
            } else {
                // An uncheck removes the bean only when it is in the list, so unchecking an
                // unknown item changes nothing.
                if (MediaPickerUtils.containsMedia(selectedMedia, bean)) {
                    selectedMedia.remove(bean);
                }
            }
            mediaAdapter.updateSelection(selectedMedia);
            updateSelectionState();
        }

        private void onPermissionResult(Boolean granted) {
            if (granted) {
                // Captures in video mode only when the media type is 1. The result comes back to
                // onActivityResult under request code 912.
                ImageCaptureHelper.startCapture((Activity) activity.getContext4(), configuration.getPickConfiguration().getMediaType() == 1,
                        null, 912);
            } else {
                Toast.makeText(activity.getContext4(), "请先授权拍照权限", Toast.LENGTH_SHORT).show();
            }
        }

        // An error from the permission stream is handled the same way as a denial.
        private void onPermissionError(Throwable throwable) {
            Toast.makeText(activity.getContext4(), "请先授权拍照权限", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * A null bucket is ignored. An empty bucket leaves the current grid in place and shows the
     * empty state only when no items have been shown yet. Otherwise mediaItems is rebuilt with
     * check marks taken from selectedMedia, and a new adapter is set on a three-column grid.
     */
    public final void showBucket(BucketBean bucket) {
        if (PatchProxy.isSupport(new Object[]{bucket}, this, changeQuickRedirect, 16340206)) {
            PatchProxy.accessDispatch(new Object[]{bucket}, this, changeQuickRedirect, 16340206);
            return;
        }
        if (bucket == null) {
            return;
        }
        titleView.setText(bucket.getName());
        titleView.setVisibility(View.VISIBLE);
        if (CollectionUtils.isEmpty(bucket.getImages())) {
            if (mediaItems.isEmpty()) {
                activity.showEmptyState("没有" + MediaTypeLabels.getMediaTypeLabel(configuration.getPickConfiguration().getMediaType()));
            }
            return;
        }
        // The list is cleared only after the empty check, so switching to an empty bucket keeps
        // the previous grid.
        mediaItems.clear();
        for (MediaBean bean : bucket.getImages()) {
            MediaItem item = new MediaItem(bean, isSingleMode(), mediaListener);
            mediaItems.add(item);
            // The check state comes from the current selection, so items picked in another bucket
            // or on an earlier load appear checked.
            item.checked = MediaPickerUtils.containsMedia(selectedMedia, item.getMedia());
        }

        if (configuration.getPickConfiguration().isCameraEnabled()) {
            // The camera tile is inserted after the loop so the media keep the bucket's order
            // behind it.
            mediaItems.add(0, new MediaItem(mediaListener));
        }
        mediaAdapter = new MediaGridAdapter(activity, mediaItems);
        activity.getImageRecycler().setLayoutManager(new GridLayoutManager(activity, 3));
        activity.getImageRecycler().setAdapter(mediaAdapter);
    }

    public final void onPermissionDenied() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16196228)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16196228);
            return;
        }
        activity.showPermissionError();
    }

    /**
     * Runs on the UI thread through runOnUiThread in the 912 branch. The bean is built from the
     * captured path and added to the front of the data provider's selected media. It is
     * auto-checked only while the selection is below the maximum, and it is placed at grid
     * position 1 when the camera tile holds position 0.
     */
    private void onMediaScanned(String path, String mediaPath, Uri contentUri) {
        if (PatchProxy.isSupport(new Object[]{path, mediaPath, contentUri}, this, changeQuickRedirect, 7714646)) {
            PatchProxy.accessDispatch(new Object[]{path, mediaPath, contentUri}, this, changeQuickRedirect, 7714646);
            return;
        }


        MediaBean bean = MediaPickerUtils.createMediaBeanFromPath(activity.getContext4().getApplicationContext(), path, configuration.getPickConfiguration().getMediaType());
        if (bean != null) {
            MediaItem item = new MediaItem(bean, isSingleMode(), mediaListener);
            PickerSession.getInstance().getDataProvider().getSelectedMedia().add(0, bean);

            // A capture made with a full selection is still added to the grid but left unchecked.
            if (selectedMedia.size() < configuration.getPickConfiguration().getMaxCount()) {
                selectedMedia.add(0, bean);
                item.checked = true;
                updateSelectionState();
            }
            if (mediaAdapter != null) {
                mediaAdapter.insertItem(configuration.getPickConfiguration().isCameraEnabled() ? 1 : 0, item);
            }
        }

    }

    /**
     * Writes the selection into the pick configuration so the preview screen and the finish paths
     * read the same picks, then updates the labels. For example, 2 picks out of a maximum of 9
     * give 确定(2/9) and 预览(2). An empty selection restores the plain labels and hides the bottom
     * bar.
     */
    public final void updateSelectionState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10458241)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10458241);
            return;
        }
        configuration.getPickConfiguration().setMediaBeans(selectedMedia);

        if (CollectionUtils.isEmpty(selectedMedia)) {
            confirmButton.setText("确定");
            previewButton.setText("预览");
            setBottomEnabled(false);
        } else {

            confirmButton.setText(String.format(Locale.CHINA, "确定(%1$d/%2$d)",
                    selectedMedia.size(), configuration.getPickConfiguration().getMaxCount()));
            previewButton.setText(String.format(Locale.CHINA, "预览(%1d)", selectedMedia.size()));
            setBottomEnabled(true);
        }
    }

    /**
     * Builds an image loader with mediaType 0 and no duration or size limits.
     */
    public final BucketSource createImageDataProvider(Activity activity, Configuration configuration) {
        if (PatchProxy.isSupport(new Object[]{activity, configuration}, this, changeQuickRedirect, 4017019)) {
            return (BucketSource) PatchProxy.accessDispatch(new Object[]{activity, configuration}, this, changeQuickRedirect, 4017019);
        }

        Bundle args = new Bundle();
        args.putInt("mediaType", 0);
        return new MediaBucketLoader(activity, args);
    }

    /**
     * Builds a video loader that passes the pick configuration's duration and size bounds together
     * with mediaType 1.
     */
    public final BucketSource createVideoDataProvider(Activity activity, Configuration configuration) {
        if (PatchProxy.isSupport(new Object[]{activity, configuration}, this, changeQuickRedirect, 7540246)) {
            return (BucketSource) PatchProxy.accessDispatch(new Object[]{activity, configuration}, this, changeQuickRedirect, 7540246);
        }

        Bundle args = new Bundle();
        args.putLong("maxDuration", configuration.getPickConfiguration().getMaxDuration());
        args.putLong("minDuration", configuration.getPickConfiguration().getMinDuration());

        args.putLong("maxDataLength", configuration.getPickConfiguration().getMaxSize());
        args.putLong("minDataLength", configuration.getPickConfiguration().getMinSize());

        args.putInt("mediaType", 1);
        return new MediaBucketLoader(activity, args);
    }

    /**
     * Checks only the lower bound, with the same rule and toast as onCheckChanged, and returns
     * false when the video is too short.
     */
    public final boolean checkVideoDuration(MediaBean mediaBean) {
        if (PatchProxy.isSupport(new Object[]{mediaBean}, this, changeQuickRedirect, 7753320)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{mediaBean}, this, changeQuickRedirect, 7753320);
        }

        if (mediaBean.getDuration() < configuration.getPickConfiguration().getMinDuration()) {
            Toast.makeText(activity.getContext4(), String.format(Locale.CHINA,
                    "无法选择少于%d秒的视频",
                    configuration.getPickConfiguration().getMinDuration() / 1000), Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Flips the flag and the checkbox, then stores the new value in the pick configuration, which
     * finishWithResult reads when marking beans.
     */
    public void toggleSendOrigin() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8952276)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8952276);
            return;
        }
        setSendOrigin(!sendOrigin);
        configuration.getPickConfiguration().setSendOrigin(sendOrigin);
    }

    /**
     * Updates only the field and the checkbox, not the configuration. Callers use it to restore
     * the state from the configuration.
     */
    public final void setSendOrigin(boolean sendOrigin) {
        if (PatchProxy.isSupport(new Object[]{sendOrigin ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 5212833)) {
            PatchProxy.accessDispatch(new Object[]{sendOrigin ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 5212833);
            return;
        }
        this.sendOrigin = sendOrigin;
        sendOriginCheckBox.setChecked(sendOrigin);
    }

    /**
     * In single mode with a pick, the editor is tried on the first item. If it cannot start (a
     * video that is too short, or no app to crop), the selection is returned unedited. In every
     * other case the pick finishes directly.
     */
    public void onConfirm() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15469089)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15469089);
            return;
        }
        if (isSingleMode() && !selectedMedia.isEmpty()) {
            if (!openEditor(selectedMedia.get(0))) {
                finishWithResult();
            }
        } else {
            finishWithResult();
        }
    }

    public void openPreview() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6798512)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6798512);
            return;
        }
        // Opens the paging preview at position 0 with the same request code as item taps, so its
        // result is handled by the 911 branch.
        PagePickerActivity.start((Activity) activity.getContext4(), 911, 0, 1);
    }

    /**
     * Videos pass the duration check and then open VideoEditActivity with code 914. Images get a
     * crop intent built from the crop configuration, with the aspect ratio cut to int, so 1.5
     * becomes 1. Returns true only when a screen was started, and callers fall back when it
     * returns false.
     */
    public final boolean openEditor(MediaBean bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, 4231704)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, 4231704);
        }

        if (MediaPickerUtils.isVideo(bean)) {
            if (!checkVideoDuration(bean)) {
                return false;
            }
            VideoEditActivity.start2((Activity) activity.getContext4(), bean, 914);
            return true;
        }

        CropConfiguration cropConfiguration = configuration.getCropConfiguration();
        Intent cropIntent = ImageCaptureHelper.buildCropIntent(activity, bean.getUri(),
                cropConfiguration.getMaxResultWidth(), cropConfiguration.getMaxResultHeight(),
                (int) cropConfiguration.getAspectRatioX(), (int) cropConfiguration.getAspectRatioY());
        // Starting only a resolvable intent avoids ActivityNotFoundException when no app handles
        // the crop.
        if (cropIntent != null && cropIntent.resolveActivity(((Activity) activity.getContext4()).getPackageManager()) != null) {
            ((Activity) activity.getContext4()).startActivityForResult(cropIntent, 913);
            return true;
        }
        return false;
    }

    /**
     * A null or empty list shows the empty state only on a first load. A later load with no
     * buckets keeps the buckets already shown.
     */
    @Override
    public void onSuccess(@Nullable List<BucketBean> buckets) {
        if (PatchProxy.isSupport(new Object[]{buckets}, this, changeQuickRedirect, 12187292)) {
            PatchProxy.accessDispatch(new Object[]{buckets}, this, changeQuickRedirect, 12187292);
            return;
        }

        if (CollectionUtils.isEmpty(buckets)) {
            if (bucketItems.isEmpty()) {
                activity.showEmptyState("没有找到" + MediaTypeLabels.getMediaTypeLabel(configuration.getPickConfiguration().getMediaType()));
            } else {
                viewModel.navigateTo(BasePresenter.PageViewModel.NavigationTarget.NORMAL);
            }
            return;
        }

        // Reads the configuration from the session again before the flags and the selection below
        // are taken from it.
        configuration = PickerSession.getInstance().getConfiguration();
        sendOriginVisible = configuration.getPickConfiguration().isOriginalEnabled();
        sendOriginLayout.setVisibility(sendOriginVisible ? View.VISIBLE : View.GONE);
        setSendOrigin(configuration.getPickConfiguration().isSendOrigin());
        mediaListEnabled = !configuration.getPickConfiguration().isMediaListDisabled();

        bucketItems.clear();
        int index = 0;
        for (BucketBean bucket : buckets) {
            // Only the first bucket starts out selected, which matches showBucket(buckets.get(0))
            // below.
            BucketItem item = new BucketItem(bucket, (index++ == 0), bucketListener);
            bucketItems.add(item);
        }

        bucketAdapter = new BucketAdapter(activity, bucketItems);
        activity.getBucketRecycler().setLayoutManager(new LinearLayoutManager(activity));
        activity.getBucketRecycler().setAdapter(bucketAdapter);
        // The selection is restored from the configuration before showBucket runs, because
        // showBucket sets the check marks from selectedMedia.
        selectedMedia = configuration.getPickConfiguration().getMediaBeans();

        if (selectedMedia.size() > configuration.getPickConfiguration().getMaxCount()) {
            selectedMedia.subList(0, configuration.getPickConfiguration().getMaxCount() - 1);
        }
        updateSelectionState();

        // The first bucket is shown on every successful load, whichever bucket was current before.
        showBucket(buckets.get(0));

        viewModel.navigateTo(BasePresenter.PageViewModel.NavigationTarget.NORMAL);
    }

    /**
     * Held as a field so that every BucketItem built in onSuccess shares the same handler.
     */
    public BucketItem.BucketClickListener bucketListener = (item, bucket) -> onBucketSelected(item, bucket);

    @Override
    public void onFailed(@Nullable Throwable e) {
        if (PatchProxy.isSupport(new Object[]{e}, this, changeQuickRedirect, 10867449)) {
            PatchProxy.accessDispatch(new Object[]{e}, this, changeQuickRedirect, 10867449);
            return;
        }
        viewModel.navigateTo(BasePresenter.PageViewModel.NavigationTarget.API_ERROR);
    }

    @Override
    public void onRetry() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15396324)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15396324);
            return;
        }
        start();
    }

    /**
     * Uses a vendor-specific permission editor action when RomUtil.isMiui() is true, and otherwise
     * the standard app details page for this package. awaitingSettingsResult is set only when the
     * intent resolves, so onResume reruns start() only after settings were really opened.
     */
    public void openPermissionSettings() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12698861)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12698861);
            return;
        }

        Intent settingsIntent;
        if (RomUtil.isMiui()) {
            settingsIntent = new Intent("miui.intent.action.APP_PERM_EDITOR");
            settingsIntent.putExtra("extra_pkgname", activity.getContext4().getPackageName());
        } else {
            settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            settingsIntent.setData(Uri.fromParts("package", activity.getContext4().getPackageName(), null));
        }
        settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (settingsIntent.resolveActivity(activity.getContext4().getPackageManager()) != null) {
            activity.getContext4().startActivity(settingsIntent);
            awaitingSettingsResult = true;
        }
    }

    /**
     * Either loads the media or shows the permission error. The explanation popup from start() is
     * closed in both cases.
     */
    private void onStoragePermissionResult(Boolean granted) {
        if (PatchProxy.isSupport(new Object[]{granted}, this, changeQuickRedirect, 3015976)) {
            PatchProxy.accessDispatch(new Object[]{granted}, this, changeQuickRedirect, 3015976);
            return;
        }
        if (granted) {
            launchPicker();
        } else {
            onPermissionDenied();
        }
        PermissionPopupHelper.dismissPopup((Activity) activity.getContext4(), -1, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new int[]{-1});
    }

    /**
     * The callback is fetched and notified before the activity finishes and the session is reset,
     * because releasePickerState resets the PickerSession that holds it.
     */
    public final void cancelPick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6758792)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6758792);
            return;
        }
        CancelableCallback<ArrayList<MediaBean>> callback = PickerSession.getInstance().getCallback();
        if (callback != null) {
            callback.onCancel();
        }
        ((Activity) activity.getContext4()).finish();
        releasePickerState();
    }

    /**
     * With a session callback, each bean is marked with the send-origin flag and the callback gets
     * a new list copied from the selection. Without one, the URI paths of the picks, skipping null
     * URIs, are put under selectedPhotosKey with result code -1, which is RESULT_OK. Either way
     * the activity finishes and the session is reset.
     */
    public final void finishWithResult() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2330109)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2330109);
            return;
        }
        CancelableCallback<ArrayList<MediaBean>> callback = PickerSession.getInstance().getCallback();
        if (callback != null) {
            MediaPickerUtils.setAllSelected(selectedMedia, configuration.getPickConfiguration().isSendOrigin());
            callback.onSuccess(new ArrayList<>(selectedMedia));
        } else {
            ArrayList<String> paths = new ArrayList<>();
            if (!CollectionUtils.isEmpty(selectedMedia)) {
                for (MediaBean bean : selectedMedia) {
                    Uri uri = bean.getUri();
                    if (uri != null) {
                        paths.add(uri.getPath());
                    }
                }
            }
            if (activity instanceof Activity) {
                Bundle bundle = new Bundle();
                bundle.putStringArrayList(Constants.selectedPhotosKey, paths);

                Intent data = new Intent();
                data.putExtras(bundle);

                activity.setResult(-1, data);
            }
        }
        ((Activity) activity.getContext4()).finish();
        releasePickerState();
    }

    /**
     * An open bucket panel is closed first and the press is reported as consumed. Otherwise the
     * cancel is reported to the callback or as RESULT_CANCELED, the session is reset, and false is
     * returned.
     */
    public boolean onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13896881)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13896881);
        }
        if (activity.isBucketShowing()) {
            activity.animateBucketPanel(false);
            return true;
        }

        CancelableCallback<ArrayList<MediaBean>> callback = PickerSession.getInstance().getCallback();

        if (callback != null) {
            callback.onCancel();
        } else if (activity instanceof Activity) {
            activity.setResult(Activity.RESULT_CANCELED);
        }
        releasePickerState();

        return false;
    }

    /**
     * Resets the session. Each exit path (cancelPick, finishWithResult, onBackPressed) calls it
     * last, after the callback has been used.
     */
    public final void releasePickerState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9456452)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9456452);
            return;
        }
        PickerSession.getInstance().reset();
    }

    /**
     * The dynamic config chooses between the system gallery and the in-app loader. The gallery
     * gets video or image content for media type 1 or any other type, allows multiple picks when
     * the maximum is above 1, and answers with code 910. If no gallery resolves, a toast is shown
     * and the pick is cancelled. The loader path fetches buckets with this presenter as the
     * callback.
     */
    public final void launchPicker() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8090329)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8090329);
            return;
        }

        if (PhxDynamicCfgMgr.getConfig().isEnableSystemAlbum()) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            if (configuration.getPickConfiguration().getMediaType() == 1) {
                intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
            } else {
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            }
            if (configuration.getPickConfiguration().getMaxCount() > 1) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }

            if (intent.resolveActivity(((Activity) GridPickerPresenter.this.activity.getContext4()).getPackageManager()) != null) {
                ((Activity) GridPickerPresenter.this.activity.getContext4()).startActivityForResult(intent, 910);
            } else {
                ToastUtils.showShortToast(GridPickerPresenter.this.activity.getContext4(), "无法打开相册");
                cancelPick();
            }
        } else {
            Activity activity = ((Activity) GridPickerPresenter.this.activity.getContext4());
            BucketSource source = configuration.getPickConfiguration().getMediaType() == 1 ?
                    createVideoDataProvider(activity, configuration) : createImageDataProvider(activity, configuration);
            PickerSession.getInstance().getDataProvider().withLoader(source).requestBuckets(GridPickerPresenter.this);
        }
    }

    /**
     * Sends a page view with the media type on each resume. When returning from the settings
     * screen, it reruns start() so a newly granted permission takes effect.
     */
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5633653)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5633653);
            return;
        }

        Configuration configuration = PickerSession.getInstance().getConfiguration();
        AnalyticsHelper.sendContextPageViewWithParams((Activity) activity.getContext4(), CidCodes.cid_grid_pick,
                "media_type", String.valueOf(configuration.getPickConfiguration().getMediaType()));

        if (awaitingSettingsResult) {
            awaitingSettingsResult = false;
            start();
        }
    }

    /**
     * Each request code sets or replaces selectedMedia and then finishes, cancels, or goes back to
     * the grid. A result that cannot be read goes to onFailed with a toast.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, 10351514)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, 10351514);
            return;
        }
        // The configuration is filled in from the session when it is null.
        if (configuration == null) {
            configuration = PickerSession.getInstance().getConfiguration();
        }
        String path;
        MediaBean bean;

        switch (requestCode) {
            case 912:
                // A cancelled capture falls through, leaving the grid as it was.
                if (resultCode == Activity.RESULT_OK) {
                    CropConfiguration cropConfiguration = configuration.getCropConfiguration();
                    String capturedPath = ImageCaptureHelper.handleActivityResult((Activity) activity.getContext4(), requestCode, resultCode, data, configuration.getPickConfiguration().isCropEnabled(), cropConfiguration.getMaxResultWidth(), cropConfiguration.getMaxResultHeight(),
                            (int) cropConfiguration.getAspectRatioX(), (int) cropConfiguration.getAspectRatioY());
                    if (!TextUtils.isEmpty(capturedPath)) {
                        // The scan callback can arrive on another thread, so onMediaScanned is
                        // posted to the UI thread before it touches the views and lists.
                        MediaScannerConnection.scanFile(activity.getContext4().getApplicationContext(),
                                new String[]{capturedPath}, new String[]{"image/jpeg", "image/png"},
                                (path1, uri) -> ((Activity) activity.getContext4()).runOnUiThread(() -> onMediaScanned(capturedPath, path1, uri)));
                    } else {
                        ToastUtils.showShortToast(activity.getContext4(), "文件信息获取异常，请检查系统文件选择器后重试");
                        onFailed(new Throwable("文件信息获取异常，请检查系统文件选择器后重试"));
                    }
                }
                break;

            case 913:
                if (resultCode == Activity.RESULT_OK) {
                    path = ImageCaptureHelper.getResultPath(activity, requestCode, resultCode, data);
                    if (!TextUtils.isEmpty(path)) {
                        bean = MediaPickerUtils.createMediaBeanFromPath(activity, path, configuration.getPickConfiguration().getMediaType());
                        if (bean != null) {
                            // A crop result replaces the whole selection with the single cropped
                            // bean.
                            selectedMedia = new ArrayList<>();
                            selectedMedia.add(0, bean);
                            finishWithResult();
                        } else {
                            cancelPick();
                        }
                    } else {
                        ToastUtils.showShortToast(activity.getContext4(), "文件信息获取异常，请检查系统文件选择器后重试");
                        onFailed(new Throwable("文件信息获取异常，请检查系统文件选择器后重试"));
                    }
                } else {
                    // Backing out of the crop cancels the whole pick rather than going back to the
                    // grid.
                    cancelPick();
                }
                break;

            case 910:
                if (resultCode == Activity.RESULT_OK) {
                    // Multiple picks are read only when the maximum is above 1 and ClipData is
                    // present, and they are capped at the maximum. For example, 12 items with a
                    // maximum of 9 read the first 9. Each bean is inserted at the front, so A, B,
                    // C come out as C, B, A. Unreadable items are skipped.
                    if (configuration.getPickConfiguration().getMaxCount() > 1 && data.getClipData() != null) {
                        ClipData clipData = data.getClipData();
                        selectedMedia = new ArrayList<>();
                        int max = Math.min(clipData.getItemCount(), configuration.getPickConfiguration().getMaxCount());
                        for (int i = 0; i < max; i++) {
                            Uri uri = clipData.getItemAt(i).getUri();
                            path = MediaPickerUtils.getPathFromUri(activity, uri);
                            if (!TextUtils.isEmpty(path)) {
                                bean = MediaPickerUtils.createMediaBeanFromPath(activity, path, configuration.getPickConfiguration().getMediaType());
                                if (bean != null) {
                                    selectedMedia.add(0, bean);
                                }
                            }
                        }
                        finishWithResult();
                    } else {
                        // For a single pick, a crop is requested only for images (type 0) in
                        // single mode. A video in single mode goes to the editor, and anything
                        // else finishes with that one bean.
                        path = ImageCaptureHelper.handleActivityResult((Activity) activity.getContext4(), requestCode, resultCode, data,
                                configuration.getPickConfiguration().getMediaType() == 0 && isSingleMode(), configuration.getCropConfiguration().getMaxResultWidth(), configuration.getCropConfiguration().getMaxResultHeight(),
                                (int) configuration.getCropConfiguration().getAspectRatioX(), (int) configuration.getCropConfiguration().getAspectRatioY());
                        if (!TextUtils.isEmpty(path)) {
                            bean = MediaPickerUtils.createMediaBeanFromPath(activity, path, configuration.getPickConfiguration().getMediaType());
                            if (bean != null) {
                                if (configuration.getPickConfiguration().getMediaType() == 1 && isSingleMode()) {
                                    openEditor(bean);
                                } else {
                                    selectedMedia = new ArrayList<>();
                                    selectedMedia.add(0, bean);
                                    finishWithResult();
                                }
                            } else {
                                ToastUtils.showShortToast(activity.getContext4(), "文件信息获取异常，请检查系统文件选择器后重试");
                                onFailed(new Throwable("文件信息获取异常，请检查系统文件选择器后重试"));
                            }
                        } else {
                            // An empty path is reported as an error when crop is enabled and as a
                            // cancel when it is not.
                            if (configuration.getPickConfiguration().isCropEnabled()) {
                                ToastUtils.showShortToast(activity.getContext4(), "文件信息获取异常，请检查系统文件选择器后重试");
                                onFailed(new Throwable("文件信息获取异常，请检查系统文件选择器后重试"));
                            } else {
                                cancelPick();
                            }
                        }
                    }
                } else {
                    cancelPick();
                }
                break;

            case 911:
                // Adopts the picks kept in the configuration by the preview screen. An OK result
                // with picks finishes; anything else restores the checkbox, the labels and the
                // grid's check marks from them.
                ArrayList<MediaBean> result = selectedMedia = configuration.getPickConfiguration().getMediaBeans();
                if (resultCode == Activity.RESULT_OK && !result.isEmpty()) {
                    finishWithResult();
                } else {
                    setSendOrigin(configuration.getPickConfiguration().isSendOrigin());
                    updateSelectionState();
                    mediaAdapter.updateSelection(selectedMedia);
                }
                break;

            case 914:
                // On OK the edited bean comes from the output_media_bean extra and becomes the
                // only pick.
                if (resultCode == Activity.RESULT_OK) {
                    bean = data.getParcelableExtra("output_media_bean");
                    selectedMedia = new ArrayList<>();
                    selectedMedia.add(0, bean);
                    finishWithResult();
                } else if (PhxDynamicCfgMgr.getConfig().isEnableSystemAlbum()) {
                    cancelPick();
                }
                break;
        }
    }

    /**
     * Single mode needs crop to be enabled and a maximum of at most 1. For example, crop off with
     * a maximum of 1 gives false, so taps open the preview instead of the editor.
     */
    public final boolean isSingleMode() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7613979)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7613979);
        }
        return configuration.getPickConfiguration().isCropEnabled() && configuration.getPickConfiguration().getMaxCount() <= 1;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 2700917)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 2700917);
            return;
        }

        // The send-origin row and its checkbox both toggle the same flag. A tap on the mask only
        // closes the bucket panel.
        int id = v.getId();
        if (id == ResIds.title) {
            onTitleClick();
        } else if (id == ResIds.tv_positive_btn) {
            onConfirm();
        } else if (id == ResIds.btn_preview) {
            openPreview();
        } else if (id == ResIds.ll_send_origin || id == ResIds.cb_send_origin) {
            toggleSendOrigin();
        } else if (id == ResIds.fl_bucket_mask) {
            activity.animateBucketPanel(false);
        }
    }

    public void onTitleClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7575653)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7575653);
            return;
        }
        // Toggles the bucket panel: opens it when closed and closes it when open.
        activity.animateBucketPanel(!activity.isBucketShowing());
    }

    /**
     * A disabled bottom bar is hidden entirely, and its buttons and send-origin controls are also
     * disabled. updateSelectionState calls this with false whenever the selection is empty.
     */
    public final void setBottomEnabled(boolean enabled) {
        if (PatchProxy.isSupport(new Object[]{enabled ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 8699606)) {
            PatchProxy.accessDispatch(new Object[]{enabled ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 8699606);
            return;
        }
        bottomToolBar.setVisibility(enabled ? View.VISIBLE : View.GONE);
        confirmButton.setClickable(enabled);
        confirmButton.setEnabled(enabled);
        previewButton.setEnabled(enabled);
        sendOriginLayout.setClickable(enabled);
        sendOriginCheckBox.setEnabled(enabled);
        sendOriginText.setEnabled(enabled);
    }
}
