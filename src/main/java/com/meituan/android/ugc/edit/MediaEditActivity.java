/*
 * Hosts a pager of photos the user can decorate with a filter and stickers, then composes the
 * edited images in the background and returns them as the activity result. Photos arrive through
 * the intent or saved state. Each page's editor fragment is reached through the pager adapter by
 * the current index. The filter and sticker panels write their choices into the current photo
 * model and forward them to that editor. Page drags and submit both call savePicture, which queues
 * a composition task on a single background thread; each task removes itself from saveTasks, and
 * the task that empties the list posts MSG_PICTURE_SAVE_FINISH to the main-thread handler.
 * handleSaveFinish then steps through the saveStatus states: one retry pass over failed photos,
 * then either finishing with the edited list or showing an error.
 */
package com.meituan.android.ugc.edit;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dianping.archive.DPObject;
import com.dianping.codelog.CodeLog;
import com.dianping.dataservice.RequestHandler;
import com.dianping.dataservice.mapi.MapiRequest;
import com.dianping.dataservice.mapi.MapiResponse;
import com.dianping.feed.utils.ToastUtils;
import com.dianping.util.exception.ExceptionUtils;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.android.ugc.R;
import com.meituan.android.ugc.UgcStrings;
import com.meituan.android.ugc.cipugc.model.UploadPhotoData;
import com.meituan.android.ugc.common.widget.dialog.ConfirmDialogBuilder;
import com.meituan.android.ugc.edit.adapter.PhotoPagerAdapter;
import com.meituan.android.ugc.edit.apimodel.StickerListRequestBuilder;
import com.meituan.android.ugc.edit.listener.CanEditListener;
import com.meituan.android.ugc.edit.model.FilterModel;
import com.meituan.android.ugc.edit.model.StickerItem;
import com.meituan.android.ugc.edit.model.StickerModel;
import com.meituan.android.ugc.edit.utils.EditStatistics;
import com.meituan.android.ugc.edit.utils.FilterRenderer;
import com.meituan.android.ugc.edit.utils.PhotoFileUtils;
import com.meituan.android.ugc.edit.utils.StickerRenderer;
import com.meituan.android.ugc.edit.utils.download.DownloadManager;
import com.meituan.android.ugc.edit.view.EditTabItemView;
import com.meituan.android.ugc.edit.view.FilterLayout;
import com.meituan.android.ugc.edit.view.StickerEditGroup;
import com.meituan.android.ugc.edit.view.StickerLayout;
import com.meituan.android.ugc.utils.ArgumentUtils;
import com.meituan.android.ugc.utils.ImageSaver;
import com.meituan.android.ugc.utils.ViewStyler;
import com.sankuai.android.jarvis.Jarvis;
import com.sankuai.android.spawn.base.BaseActivity2;
import com.sankuai.common.utils.CollectionUtils;
import com.sankuai.network.NetworkRequestManager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ExecutorService;

/**
 * Receives sticker drag callbacks to hide the bottom panel, and answers canEditCurrentPhoto for
 * the filter and sticker panels, which ask it before an edit.
 */
public class MediaEditActivity extends BaseActivity2 implements StickerEditGroup.StickerDragListener, CanEditListener {

    /**
     * Sent to the save handler when the pending save tasks drain, or at once when savePicture has
     * nothing to compose and nothing is pending.
     */
    static final int MSG_PICTURE_SAVE_FINISH = 1001;

    /**
     * Submit progress states read by handleSaveFinish: DOING after submit, RETRY_COMPOSITION after
     * failed photos have been resubmitted once, DONE when idle or after a save triggered by a page
     * drag.
     */
    static final int STATUS_SAVE_PICTURE_DOING = 1;
    static final int STATUS_RETRY_COMPOSITION = 2;
    static final int STATUS_DONE = -1;

    /**
     * The photo models being edited. They are changed in place and returned as the result, so
     * filter and sticker choices live here rather than in the views.
     */
    public ArrayList<UploadPhotoData> photos;
    /**
     * Position of the current page. Each per-photo lookup, such as photos.get(index) and
     * getCurrentEditor, goes through it, and onPageSelected moves it.
     */
    public int index;
    public String source;
    public String poiId;
    public int referType;
    public String referId;

    public String pageInfoKey = AppUtil.generatePageInfoKey(this);
    public EditStatistics statisticsHelper;

    /**
     * Set only by filter or intensity changes reported with autoSelect true and by added stickers;
     * it decides whether back asks for confirmation.
     */
    public boolean hasChanges;
    public boolean destroyed;
    /**
     * Deep copy of a photo taken at selection time. savePicture compares the photo against it to
     * decide whether a composition is needed.
     */
    public UploadPhotoData previousPhoto;

    public View backView;
    public ViewGroup countLayout;
    public TextView currentIndexText;
    public TextView totalCountText;
    public TextView submitText;
    public ViewPager viewPager;
    public FrameLayout stickerContainer;
    public EditTabItemView filterTab;
    public EditTabItemView stickerTab;
    public FilterLayout filterLayout;
    public StickerLayout stickerLayout;
    public ViewGroup bottomLayout;
    public View actionArea;
    public TextView deleteButton;
    public ProgressDialog loadingDialog;

    public List<EditTabItemView> tabs = new ArrayList<>();
    public List<View> tabContents = new ArrayList<>();

    public PhotoPagerAdapter pagerAdapter;

    /**
     * A single thread, so composition tasks run one at a time in the order they were queued.
     */
    public ExecutorService saveExecutor = Jarvis
            .newSingleThreadExecutor("save-picture");
    /**
     * Starts idle. It is written by submit and handleSaveFinish, both on the main thread.
     */
    public volatile int saveStatus = STATUS_DONE;
    /**
     * Tasks queued but not yet finished. The save thread removes entries while the main thread
     * adds them, and an empty list signals that all work is done.
     */
    public Vector<Runnable> saveTasks = new Vector<>();
    /**
     * Photos whose last composition failed. The save thread adds and removes entries;
     * handleSaveFinish copies and reads the list.
     */
    public Vector<UploadPhotoData> failedPhotos = new Vector<>();

    /**
     * Created on the main thread, so finish messages posted from the save thread are handled
     * there.
     */
    public Handler handler = new SaveHandler(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Statistics.resetPageName(pageInfoKey, "c_meishi_2jdrgqya");

        // Arguments come first because initStatistics puts source, poiId and referType into its
        // labels.
        readArguments(savedInstanceState);
        initStatistics();

        // No photos, including the case of a missing intent, ends the activity before any view is
        // built, since later steps index into photos.
        if (CollectionUtils.isEmpty(photos)) {
            finish();
            return;
        }

        // Filter defaults are placed on the models before the views and the pager adapter receive
        // the list.
        initPhotoFilters(savedInstanceState);
        initViews(savedInstanceState);
        bindListeners();
        showCurrentPhoto();
        trackTab(filterTab.getTitle());

        // Filters and stickers load asynchronously; their panels stay in the loading state until
        // the callbacks arrive.
        loadFilters();
        loadStickers();
    }

    @Override
    public void onDestroy() {
        // The flag stops showLoadingDialog from creating a dialog once destruction has begun.
        destroyed = true;
        super.onDestroy();
        dismissLoadingDialog();
        // Drops any queued save-finish message, so handleSaveFinish cannot run, or finish the
        // activity, after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onResume() {
        // Automatic page-view reporting is turned off before super.onResume;
        // statisticsHelper.resume is called after it instead.
        Statistics.disableAutoPV(pageInfoKey);
        super.onResume();
        statisticsHelper.resume(null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelableArrayList("photos", photos);
        outState.putInt("index", index);
        outState.putString("source", source);
        outState.putString("poiId", poiId);
        outState.putInt("referType", referType);
        outState.putString("referId", referId);
        // Copies the current editor's stickers into its photo model, which is one of the objects
        // in the saved list.
        saveStickersToPhoto();
    }

    @Override
    public void onBackPressed() {
        statisticsHelper.reportClick("b_meishi_glns8o8e_mc");
        // Leaving without changes needs no confirmation; both paths end with RESULT_CANCELED.
        if (hasChanges) {
            confirmAbandon();
        } else {
            closeWithoutSaving();
        }
    }

    /**
     * Fresh launches read the intent. Recreated instances read the keys written by
     * onSaveInstanceState, with empty-string defaults for the texts. A null intent leaves photos
     * null, which onCreate treats as empty.
     */
    public final void readArguments(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            if (intent != null) {
                photos = intent.getParcelableArrayListExtra("photos");
                index = ArgumentUtils.getInt(this, "index", 0);
                source = ArgumentUtils.getString(this, "source");
                poiId = ArgumentUtils.getString(this, "poiId");
                referType = ArgumentUtils.getInt(this, "referType", 0);
                referId = ArgumentUtils.getString(this, "referId");
            }
        } else {
            photos = savedInstanceState.getParcelableArrayList("photos");
            index = savedInstanceState.getInt("index", 0);
            source = savedInstanceState.getString("source", "");
            poiId = savedInstanceState.getString("poiId", "");
            referType = savedInstanceState.getInt("referType", 0);
            referId = savedInstanceState.getString("referId", "");
        }
    }

    public final void initStatistics() {
        HashMap<String, Object> labMap = new HashMap<>();
        labMap.put("source", source);
        labMap.put("poi_id", poiId);
        labMap.put("refertype", referType);
        statisticsHelper = new EditStatistics(pageInfoKey,
                "c_meishi_2jdrgqya", labMap);
    }

    /**
     * Photos without a filter get the origin filter at intensity 0.6. On a fresh launch,
     * lastShowPhotoPath records the path shown on entry, and save tasks never delete that file
     * when they replace showPhotoPath. After recreation the saved value is kept, so the entry path
     * survives.
     */
    public final void initPhotoFilters(Bundle savedInstanceState) {
        if (CollectionUtils.isEmpty(photos)) return;
        for (UploadPhotoData photo : photos) {
            if (photo.filterModel == null) {
                photo.filterModel = FilterModel.createOriginFilter();
                photo.filterIntensity = 0.6F;
            }
            if (savedInstanceState == null) {
                photo.lastShowPhotoPath = photo.showPhotoPath;
            }
        }
    }

    public final void initViews(Bundle savedInstanceState) {
        setContentView(R.layout.ugc_activity_media_edit);

        backView = findViewById(R.id.ivBack);
        countLayout = (ViewGroup) findViewById(R.id.countLayout);
        currentIndexText = (TextView) findViewById(R.id.tvCurrentIndex);
        totalCountText = (TextView) findViewById(R.id.tvAllCount);
        submitText = (TextView) findViewById(R.id.tvSubmit);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        stickerContainer = (FrameLayout) findViewById(R.id.editStickerLayout);
        filterTab = (EditTabItemView) findViewById(R.id.addFilterLayout);
        stickerTab = (EditTabItemView) findViewById(R.id.addStickerLayout);
        // Both lists are cleared first so that selectTab toggles exactly these two tabs and
        // panels.
        tabs.clear();
        tabs.add(filterTab);
        tabs.add(stickerTab);
        filterLayout = (FilterLayout) findViewById(R.id.filters_view);
        stickerLayout = (StickerLayout) findViewById(R.id.sticker);
        tabContents.clear();
        tabContents.add(filterLayout);
        tabContents.add(stickerLayout);
        bottomLayout = (ViewGroup) findViewById(R.id.bottomEditLayout);
        actionArea = findViewById(R.id.btnArea);
        deleteButton = (TextView) findViewById(R.id.btnDel);

        // The counter shows only for two or more photos; for example, index 0 of 3 photos reads 1
        // and /3.
        if (photos != null && photos.size() > 1) {
            countLayout.setVisibility(View.VISIBLE);
            ViewStyler.applyStyle(this, currentIndexText);
            ViewStyler.applyStyle(this, totalCountText);
            currentIndexText.setText(String.valueOf(index + 1));
            totalCountText.setText('/' + String.valueOf(photos.size()));
        } else {
            countLayout.setVisibility(View.GONE);
        }

        pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager(), photos,
                stickerContainer, actionArea, deleteButton, this, handler);
        viewPager.setAdapter(pagerAdapter);

        filterLayout.setStatisticsHelper(statisticsHelper);
        stickerLayout.setStatisticsHelper(statisticsHelper);
    }

    public final void bindListeners() {
        // The back arrow follows the same confirm-or-cancel path as the system back key.
        backView.setOnClickListener(view -> onBackPressed());
        submitText.setOnClickListener(view -> submit());
        bindFilterListeners();
        bindStickerListeners();
        bindPageChangeListener();
    }

    public final void bindFilterListeners() {
        // Tapping the tab that is already selected does nothing; switching to filters also calls
        // clearFilters on the panel.
        filterTab.setOnClickListener(view -> {
            if (filterTab.isTabSelected()) {
                return;
            }
            selectTab(filterTab, filterLayout);
            filterLayout.clearFilters();
        });
        filterLayout.setCanEditListener(this);
        filterLayout.setOnFilterChangedListener(new FilterLayout.FilterListener() {
            @Override
            public void onFilterChanged(FilterModel filterModel, boolean autoSelect) {
                UploadPhotoData photo = photos.get(index);
                if (photo != null) {
                    photo.filterModel = filterModel;
                    if (autoSelect) {
                        hasChanges = true;
                    }
                }
                StickerFragment editor = getCurrentEditor();
                if (editor != null) {
                    editor.applyFilter(filterModel, autoSelect);
                }
            }

            @Override
            public void onIntensityChanged(float intensity, boolean autoSelect) {
                UploadPhotoData photo = photos.get(index);
                if (photo != null) {
                    photo.filterIntensity = intensity;
                    if (autoSelect) {
                        hasChanges = true;
                    }
                }
                StickerFragment editor = getCurrentEditor();
                if (editor != null) {
                    editor.applyFilterIntensity(intensity);
                }
            }

            @Override
            public void onRetryClick() {
                statisticsHelper.reportEvent("b_meishi_2fmerfiv_mc", "type", filterTab.getTitle());
                loadFilters();
            }
        });
    }

    public final void bindStickerListeners() {
        stickerTab.setOnClickListener(view -> {
            if (stickerTab.isTabSelected()) {
                return;
            }
            selectTab(stickerTab, stickerLayout);
        });
        stickerLayout.setCanEditListener(this);
        // The sticker panel's retry reports the tab title, then refetches the sticker list.
        stickerLayout.setOnRetryListener(() -> {
            statisticsHelper.reportEvent("b_meishi_2fmerfiv_mc", "type", stickerTab.getTitle());
            loadStickers();
        });
        stickerLayout.setOnStickerSelectedListener(sticker -> addSticker(sticker));
    }

    public final void bindPageChangeListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // At the start of a drag, while index still names the page being left, that page's
                // stickers are copied into its model and its composition is queued.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    saveStickersToPhoto();
                    savePicture(MediaEditActivity.this.index);
                }
            }

            @Override
            public void onPageSelected(int position) {
                CodeLog.info(MediaEditActivity.class, "onPageSelected() called with: position = [" + position + "], mIndex:" + MediaEditActivity.this.index);

                UploadPhotoData photo = MediaEditActivity.this.photos.get(MediaEditActivity.this.index);
                if (photo != null) {
                    MediaEditActivity.this.previousPhoto = copyPhoto(photo);
                }

                MediaEditActivity.this.index = position;
                MediaEditActivity.this.currentIndexText.setText(String.valueOf(MediaEditActivity.this.index + 1));
                // getCurrentEditor is called after index changes, so it looks up the new page's
                // fragment, which may be null.
                if (MediaEditActivity.this.getCurrentEditor() != null) {
                    MediaEditActivity.this.getCurrentEditor().refreshOnPageSelected();
                    MediaEditActivity.this.getCurrentEditor().setUserVisibleHint(true);
                }
                refreshFilterView();
                MediaEditActivity.this.statisticsHelper.reportClick("b_meishi_fqehqn28_mc");
            }
        });
    }

    /**
     * Selects the current photo's filter in the panel, passing false, and shows the photo's
     * intensity. The key OR is used when the photo has no filter name.
     */
    public final void refreshFilterView() {
        UploadPhotoData photo = photos.get(index);
        if (photo != null) {
            filterLayout.onFilterTypeSelected(TextUtils.isEmpty(photo.getFilterName()) ?
                    "OR" : photo.getFilterName(), false);
            filterLayout.setIntensity(photo.filterIntensity);
            if (filterLayout.getVisibility() == View.VISIBLE) filterLayout.clearFilters();
        }
    }

    /**
     * The panel is in state 1 while downloading, state 0 with the list after success, and state 2
     * after failure. Callbacks that arrive after the activity starts finishing are ignored.
     * Success also reselects the current photo's filter in the new list.
     */
    public void loadFilters() {
        filterLayout.setState(1);
        DownloadManager.getInstance().download(this, new DownloadManager.DownloadCallback() {
            @Override
            public void onSuccess(List<FilterModel> models) {
                if (isFinishing()) return;
                filterLayout.setState(0);
                filterLayout.setFilters(models);
                refreshFilterView();
            }

            @Override
            public void onFailure() {
                if (isFinishing()) return;
                filterLayout.setState(2);
                statisticsHelper.reportEvent(
                        "b_meishi_b6th1ikw_mv", "type", filterTab.getTitle());
            }
        });
    }

    /**
     * Uses the same state codes as loadFilters. A response that is not a DPObject, or that has no
     * stickers array, still ends in state 0 with the list left as it was.
     */
    public final void loadStickers() {
        final MapiRequest request = new StickerListRequestBuilder().build();
        stickerLayout.setState(1);
        NetworkRequestManager.getInstance(this).getService()
                .exec(request, new RequestHandler<MapiRequest, MapiResponse>() {
                    @Override
                    public void onRequestFailed(MapiRequest request, MapiResponse error) {
                        if (isFinishing()) return;
                        stickerLayout.setState(2);
                        statisticsHelper.reportEvent(
                                "b_meishi_b6th1ikw_mv", "type", stickerTab.getTitle());
                    }

                    @Override
                    public void onRequestFinish(MapiRequest request, MapiResponse result) {
                        if (isFinishing()) return;
                        if (result != null &&
                                result.result() instanceof DPObject) {
                            DPObject dpResult = (DPObject) result.result();
                            DPObject[] dpStickers = dpResult.getArray("stickers");
                            if (dpStickers != null) {
                                List<StickerItem> stickers = new ArrayList<>();
                                for (DPObject dpSticker : dpStickers) {
                                    stickers.add(new StickerItem(dpSticker));
                                }
                                stickerLayout.setStickers(stickers);
                            }
                        }
                        stickerLayout.setState(0);
                    }
                });
    }

    /**
     * Copies stickers from the current editor into the current photo only when the editor reports
     * edits; otherwise the model's stickers are left unchanged.
     */
    public final void saveStickersToPhoto() {
        StickerFragment editor = getCurrentEditor();
        if (editor == null || !editor.isStickerEdited()) return;
        final UploadPhotoData photo = photos.get(index);
        if (photo == null) return;
        photo.stickerModels = editor.getStickerModels();
    }

    /**
     * Returns true when the stickers differ or filterChanged holds. savePicture passes the
     * snapshot as photo1 and the current model as photo2.
     */
    public final boolean photoChanged(UploadPhotoData photo1, UploadPhotoData photo2) {

        return hasStickersChanged(photo1.stickerModels, photo2.stickerModels) ||
                filterChanged(photo1, photo2);
    }

    /**
     * There are three cases. In the first, photo1 has no filter name while photo2 has one that is
     * not marked applied. In the second, photo1's filter name differs from photo2's. In the third,
     * photo1 has an unapplied filter and the intensities differ. For example, a snapshot without a
     * filter and a current photo with an unapplied one gives true by the first case, while two
     * empty names give false whatever the intensities.
     */
    public final boolean filterChanged(UploadPhotoData photo1, UploadPhotoData photo2) {
        return (TextUtils.isEmpty(photo1.getFilterName()) && !TextUtils.isEmpty(photo2.getFilterName()) && !photo2.isFilterApplied()) ||   //filter added
                (!TextUtils.isEmpty(photo1.getFilterName()) && !photo1.getFilterName().equals(photo2.getFilterName())) ||     //filter change
                (!TextUtils.isEmpty(photo1.getFilterName()) && !photo1.isFilterApplied() && photo1.filterIntensity != photo2.filterIntensity);    //intensity change
    }

    /**
     * Null and empty count as equal. Otherwise, a null side or a size difference counts as a
     * change, and same-size lists are compared position by position with StickerModel.isChanged,
     * stopping at the first difference.
     */
    public boolean hasStickersChanged(
            List<StickerModel> models1, List<StickerModel> models2) {
        if (CollectionUtils.isEmpty(models1) && CollectionUtils.isEmpty(models2)) {
            return false;
        } else if (models1 == null || models2 == null || models1.size() != models2.size()) {
            return true;
        } else {
            for (int i = 0; i < models1.size(); i++) {
                if (StickerModel.isChanged(models1.get(i), models2.get(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void closeWithoutSaving() {
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * Deep-copies the photo through a Parcel round trip: write it, rewind to position 0, then read
     * it back with the photo class's loader. Any exception yields null, and the parcel is recycled
     * in every case.
     */
    public final UploadPhotoData copyPhoto(UploadPhotoData photo) {
        Parcel parcel = null;

        try {
            parcel = Parcel.obtain();
            parcel.writeParcelable(photo, 0);
            parcel.setDataPosition(0);

            return parcel.readParcelable(photo.getClass().getClassLoader());
        } catch (Exception e) {
            return null;
        } finally {
            if (parcel != null) parcel.recycle();
        }
    }

    /**
     * Out-of-range positions, including -1 from savePhoto for a photo no longer in the list, are
     * only logged. A task is queued when the position is not the current page, when the photo
     * differs from previousPhoto, or when it has no composed path yet. Otherwise, if nothing is
     * pending, the finish message is sent at once so that a waiting submit still completes.
     */
    public final void savePicture(final int position) {
        if (position >= 0 && position < MediaEditActivity.this.photos.size()) {
            final UploadPhotoData photo = MediaEditActivity.this.photos.get(position);
            if (index != position ||
                    photoChanged(MediaEditActivity.this.previousPhoto, photo) ||
                    TextUtils.isEmpty(photo.showPhotoPath)) {

                Runnable saveTask = new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Without filter and stickers the photo rolls back to the original;
                            // otherwise a new picture is composed and becomes showPhotoPath.

                            String protoPath = photo.getPhotoFilePath(getApplicationContext());

                            List<StickerModel> needWriteStickerModels = photo.stickerModels;
                            long startTime = System.currentTimeMillis();
                            // A filter counts only when it is named, not already applied and has
                            // positive intensity; at intensity 0, the task composes stickers alone
                            // or rolls back.
                            boolean hasFilter = !TextUtils.isEmpty(photo.getFilterName())
                                    && !photo.isFilterApplied()
                                    && photo.filterIntensity > 0;
                            boolean hasSticker = !CollectionUtils.isEmpty(photo.stickerModels);
                            if (!hasFilter && !hasSticker) {

                                // The previous composed file is deleted unless it is the path
                                // recorded on entry in lastShowPhotoPath.
                                if (!TextUtils.equals(photo.lastShowPhotoPath, photo.showPhotoPath))
                                    PhotoFileUtils.deleteFile(photo.showPhotoPath);
                                // rollback
                                photo.showPhotoPath = null;
                                // The key and id are cleared only when the original file exists
                                // locally.
                                if (PhotoFileUtils.isFileExists(protoPath)) {
                                    photo.photoKey = null;
                                    photo.photoId = null;
                                }
                                // A successful rollback clears any earlier failure for this photo.
                                if (failedPhotos.contains(photo))
                                    failedPhotos.remove(photo);
                                // Every exit from the task removes it from saveTasks, and the exit
                                // that empties the list posts the finish message.
                                saveTasks.remove(this);
                                if (saveTasks.size() == 0) {
                                    handler.sendEmptyMessage(MSG_PICTURE_SAVE_FINISH);
                                }
                                return;
                            }
                            // A source that cannot be decoded marks the photo as failed;
                            // handleSaveFinish retries it once.
                            Bitmap filterBitmap = PhotoFileUtils.decodeBitmap(protoPath);
                            if (filterBitmap == null) {
                                if (!failedPhotos.contains(photo))
                                    failedPhotos.add(photo);
                                saveTasks.remove(this);
                                if (saveTasks.size() == 0) {
                                    handler.sendEmptyMessage(MSG_PICTURE_SAVE_FINISH);
                                }
                                return;
                            }
                            // render filter
                            if (hasFilter) {
                                // The filter goes first, so stickers are drawn on top of the
                                // filtered image at its width and height.
                                filterBitmap = FilterRenderer.renderFilter(
                                        filterBitmap, getApplicationContext(),
                                        photo.filterModel, photo.filterIntensity);
                            }
                            // render stickers
                            Bitmap newBitmap = filterBitmap;
                            if (hasSticker) {
                                newBitmap = StickerRenderer.renderStickers(
                                        needWriteStickerModels, filterBitmap, filterBitmap.getWidth(),
                                        filterBitmap.getHeight(), 0);
                            }
                            // save image
                            String localP = ImageSaver.saveImage(getApplicationContext(), referId, newBitmap);
                            int time = (int) (System.currentTimeMillis() - startTime);
                            CodeLog.info(MediaEditActivity.class, "synthetic photo cost time is " + time);
                            // An empty path from ImageSaver counts as a failure. On success, the
                            // new file replaces showPhotoPath, and the old composed file is
                            // removed unless it is the entry path.
                            if (!TextUtils.isEmpty(localP)) {
                                if (!TextUtils.equals(photo.lastShowPhotoPath, photo.showPhotoPath))
                                    PhotoFileUtils.deleteFile(photo.showPhotoPath);
                                photo.showPhotoPath = localP;
                                photo.photoKey = null;
                                photo.photoId = null;
                                if (failedPhotos.contains(photo))
                                    failedPhotos.remove(photo);
                            } else {
                                if (!failedPhotos.contains(photo))
                                    failedPhotos.add(photo);
                            }
                            CodeLog.info(MediaEditActivity.class, "savePicture task " + position + " end");
                            saveTasks.remove(this);
                            if (saveTasks.size() == 0) {
                                handler.sendEmptyMessage(MSG_PICTURE_SAVE_FINISH);
                            }
                        } catch (Exception e) {
                            // Any exception marks the photo as failed and still releases the task,
                            // so the queue can drain and the finish message is sent.
                            String msg = ExceptionUtils.getStackTrace(e);
                            CodeLog.error(MediaEditActivity.class, "save picture fail, info is " + msg);
                            if (!failedPhotos.contains(photo))
                                failedPhotos.add(photo);
                            saveTasks.remove(this);
                            if (saveTasks.size() == 0) {
                                handler.sendEmptyMessage(MSG_PICTURE_SAVE_FINISH);
                            }
                        }

                    }
                };
                // The task is listed before it is executed, so the list cannot be empty while the
                // task is pending.
                saveTasks.add(saveTask);
                CodeLog.info(MediaEditActivity.class, "savePicture task " + position + " start");
                saveExecutor.execute(saveTask);
            } else {
                if (saveTasks.size() == 0) {
                    handler.sendEmptyMessage(MSG_PICTURE_SAVE_FINISH);
                }
            }
        } else {
            int length = MediaEditActivity.this.photos.size();
            CodeLog.errorWithTag(MediaEditActivity.class, "sticker", "savePicture fail,index is " + position + " size is " + length);
        }
    }

    /**
     * Runs on the main thread each time the saves drain. After submit (DOING), failed photos are
     * resubmitted once from a copy of the list, since tasks edit it concurrently, and the state
     * moves to RETRY; with no failures, the result is returned. After the retry, any remaining
     * failures show an error toast and keep the activity open; otherwise the result is returned.
     * Finish messages from page drags arrive in DONE and change nothing.
     */
    public final void handleSaveFinish() {
        int status = saveStatus;
        CodeLog.info(MediaEditActivity.class, "msg what is  MSG_PICTURE_SAVE_FINISH ,status is " + status);
        if (saveStatus == STATUS_SAVE_PICTURE_DOING) {
            CodeLog.info(MediaEditActivity.class, "msg what is  MSG_PICTURE_SAVE_FINISH status is STATUS_SAVE_PICTURE_DOING");
            if (failedPhotos.size() > 0) {
                for (final UploadPhotoData photo : new ArrayList<>(failedPhotos)) {
                    savePhoto(photo);
                }
                int size = failedPhotos.size();
                CodeLog.info(MediaEditActivity.class, "mCompositeFailQueues size is " + size);
                // The status is set after resubmitting; the finish message from those tasks can
                // only be handled once this method returns on the same thread.
                saveStatus = STATUS_RETRY_COMPOSITION;
            } else {
                dismissLoadingDialog();
                finishWithResult();
                saveStatus = STATUS_DONE;
            }

        } else if (saveStatus == STATUS_RETRY_COMPOSITION) {
            // retry finished: report a failure if any photo still could not be composed
            CodeLog.info(MediaEditActivity.class, "msg what is  MSG_PICTURE_SAVE_FINISH status is STATUS_RETRY_COMPOSITION");
            dismissLoadingDialog();
            if (failedPhotos.size() > 0) {
                ToastUtils.show(this, getResources().getString(UgcStrings.ugc_submit_error), true);
            } else {
                finishWithResult();
            }
            saveStatus = STATUS_DONE;

        } else {
            saveStatus = STATUS_DONE;
        }
    }

    /**
     * Resolves the photo's current position. indexOf gives -1 when the photo is absent, which
     * savePicture logs, and a position other than the current page always queues a composition.
     */
    public final void savePhoto(UploadPhotoData upd) {
        int index = this.photos.indexOf(upd);
        savePicture(index);
    }

    /**
     * Entry paths are cleared before the list is returned, so the caller receives only current
     * paths.
     */
    public final void finishWithResult() {
        for (UploadPhotoData p : photos) {
            p.lastShowPhotoPath = null;
        }
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("editedPhotos", photos);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Flushes stickers into the model, reports a usage type, shows the loading dialog and composes
     * the current page. saveStatus is set after savePicture, yet it still precedes the finish
     * handling, because the handler processes that message only after submit returns on the main
     * thread.
     */
    public final void submit() {
        saveStickersToPhoto();
        boolean noOriginModel = false;
        boolean noEmptyStickers = false;
        for (UploadPhotoData photo : photos) {
            if (!noOriginModel && !TextUtils.isEmpty(photo.getFilterName()) && !photo.isFilterApplied()) {
                noOriginModel = true;
            }
            if (!noEmptyStickers && !CollectionUtils.isEmpty(photo.stickerModels)) {
                noEmptyStickers = true;
            }
            if (noOriginModel && noEmptyStickers) break;
        }
        // The type is 1 for filter only, 2 for stickers only, 3 for both and 4 for neither, where
        // a filter counts if it is named and not applied. For example, one photo with an unapplied
        // filter and another with a sticker gives 3.
        int type = 0;
        if (noOriginModel) {
            type = noEmptyStickers ? 3 : 1;
        } else {
            type = noEmptyStickers ? 2 : 4;
        }
        statisticsHelper.reportValue("b_meishi_dqjy7shd_mc", "type", type);
        showLoadingDialog(getResources().getString(UgcStrings.ugc_submitting));
        savePicture(index);
        saveStatus = STATUS_SAVE_PICTURE_DOING;
    }

    /**
     * The positive button leaves with RESULT_CANCELED; the negative button only closes the dialog.
     */
    public final void confirmAbandon() {
        new ConfirmDialogBuilder(this)
                .setTitle(getResources().getString(UgcStrings.ugc_abandon_edit))
                .setPositiveButton(getResources().getString(UgcStrings.ugc_ensure_abandon_edit), view -> closeWithoutSaving())
                .setNegativeButton(getResources().getString(UgcStrings.ugc_cancel_abandon_edit), null)
                .setCancelable(true)
                .create().show();
    }

    /**
     * The reference is always dropped, so showLoadingDialog builds a fresh dialog.
     */
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = null;
    }

    /**
     * Skipped after destruction. The show call is guarded, so a failure there is logged rather
     * than thrown.
     */
    public final void showLoadingDialog(String msg) {
        if (destroyed) return;
        dismissLoadingDialog();
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setIndeterminate(true);
            loadingDialog.setCancelable(false);
        }
        loadingDialog.setMessage(msg);
        try {
            loadingDialog.show();
        } catch (Exception e) {
            String s = ExceptionUtils.getStackTrace(e);
            CodeLog.info(MediaEditActivity.class, "mLoadingDialog.show() error: " + s);
        }
    }

    /**
     * Looks up the fragment for the current index through the adapter; callers handle a null
     * result.
     */
    public StickerFragment getCurrentEditor() {
        return pagerAdapter.getFragment(index);
    }

    /**
     * Load states 1, 2 and 3 each block editing with their own toast, as does a missing editor;
     * any other state allows editing.
     */
    @Override
    public boolean canEditCurrentPhoto() {
        StickerFragment editor = getCurrentEditor();
        if (editor != null) {
            int editLoadState = editor.getLoadState();
            switch (editLoadState) {
                case 1:
                    ToastUtils.show(this, getResources().getString(UgcStrings.ugc_photo_loading_can_not_edit), true);
                    return false;
                case 3:
                    ToastUtils.show(this, getResources().getString(UgcStrings.ugc_photo_delete_can_not_edit), true);
                    return false;
                case 2:
                    ToastUtils.show(this, getResources().getString(UgcStrings.ugc_photo_load_error_can_not_edit), true);
                    return false;
                default:
                    return true;
            }
        } else {
            ToastUtils.show(this, getResources().getString(UgcStrings.ugc_photo_loading_can_not_edit), true);
            return false;
        }
    }

    @Override
    public void onDragBegin() {
        // INVISIBLE hides the bottom panel during a sticker drag while keeping its layout space.
        bottomLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDragEnd() {
        bottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Snapshots the starting photo for later change checks, then jumps to its page without
     * animation.
     */
    public final void showCurrentPhoto() {
        final UploadPhotoData photo = photos.get(index);
        if (photo != null) {
            previousPhoto = copyPhoto(photo);
        }
        viewPager.setCurrentItem(index, false);
    }

    public final void trackTab(String tabName) {
        statisticsHelper.reportValue(
                "b_meishi_2898fr8f_mc", "type", tabName);
    }

    /**
     * Reports the tab, marks only that tab as selected and shows only its panel, using the lists
     * filled in initViews.
     */
    public final void selectTab(EditTabItemView tab, View tabContent) {
        trackTab(tab.getTitle());
        for (EditTabItemView t : tabs) {
            t.setTabSelected(tab == t);
        }
        for (View v : tabContents) {
            v.setVisibility(tabContent == v ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Allows at most 10 stickers per photo: the tenth is accepted and the eleventh shows a limit
     * toast. hasChanges is set only when a sticker is actually added, and nothing happens when the
     * current editor is missing.
     */
    private void addSticker(final StickerItem sticker) {
        StickerFragment editor = getCurrentEditor();
        if (editor != null) {
            if (editor.getStickerCount() >= 10) {
                ToastUtils.show(this,
                        getResources().getString(UgcStrings.ugc_sticker_exceed_limit_count_message), true);
            } else {
                hasChanges = true;
                editor.addSticker(sticker);
            }
        }
    }

    /**
     * Holds the activity weakly so that queued messages do not keep a finished activity alive;
     * messages that arrive after it has been collected are dropped.
     */
    public static class SaveHandler extends Handler {
        public WeakReference<MediaEditActivity> activityRef;

        public SaveHandler(MediaEditActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void dispatchMessage(Message msg) {
            // Normal dispatch runs first, then finish messages are passed to handleSaveFinish.
            super.dispatchMessage(msg);
            MediaEditActivity activity = activityRef.get();
            if (activity == null) return;

            switch (msg.what) {
                case MSG_PICTURE_SAVE_FINISH:
                    activity.handleSaveFinish();
                    break;
            }
        }
    }

}
