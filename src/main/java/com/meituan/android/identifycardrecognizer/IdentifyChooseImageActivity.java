/*
 * Lets the user pick two photos from the device's image folders or take a new one with the camera,
 * then compresses and uploads each photo and returns the uploaded URLs as the activity result.
 * onCreate reads the JSON configuration, builds a folder list and a four-column photo grid, and
 * loads folders in the background; the folder callback fills both adapters. The upload button
 * sends every selected path through compressPhotos, compressImage and uploadBase64, and each
 * response lands in onRequestSucc, which finishes once two URLs have come back. Any compression,
 * encoding, upload or camera failure ends the screen through finishWithError.
 */
package com.meituan.android.identifycardrecognizer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.android.identifycardrecognizer.bean.ChooseImageInfo;
import com.meituan.android.identifycardrecognizer.bean.PhotoFolder;
import com.meituan.android.identifycardrecognizer.bean.UploadImgResult;
import com.meituan.android.identifycardrecognizer.request.IdCardOcrRequestService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Also acts as the camera helper's callback and as the request callback for uploads, so all
 * asynchronous results come back to this one instance.
 */
public class IdentifyChooseImageActivity extends com.meituan.android.paybase.common.activity.PayBaseActivity
        implements View.OnClickListener, com.meituan.android.identifycardrecognizer.utils.CameraHelper.Callback,
        com.meituan.android.paybase.retrofit.IRequestCallback {
    /**
     * Patch hook read by every PatchProxy.isSupport guard below; when a patch is registered for a
     * method's id, the call goes to the patch and the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Request code given to the upload service and checked in onRequestSucc and
     * onRequestException, so that only upload responses are handled there.
     */
    private static final int ID_CARD_OCR_URL_UPLOAD = 60;
    public TextView titleView;
    public RecyclerView imageList;
    public RecyclerView folderList;
    public View maskingLayout;
    public ArrayList<PhotoFolder> photoFolders;
    public ArrayList<String> photoPaths;
    public com.meituan.android.identifycardrecognizer.adapter.PhotoGridAdapter photoAdapter;
    public com.meituan.android.identifycardrecognizer.adapter.PhotoFolderAdapter folderAdapter;
    public Drawable arrowUpIcon, arrowDownIcon;
    /**
     * Index into photoFolders of the folder currently shown in the grid; it is reused when folders
     * are reloaded after a camera shot.
     */
    public int selectedFolderIndex;
    public Button uploadButton;
    public com.meituan.android.paybase.dialog.progressdialog.PayProgressDialog progressDialog;
    public ChooseImageInfo modeInfo;
    /**
     * Set by onPhotoTaken and cleared by maybeAddSecondPhoto, so exactly one folder reload after a
     * camera shot auto-selects a photo.
     */
    public boolean pendingSecondPhoto;
    /**
     * Collects one URL per successful upload in arrival order; compressPhotos clears it before
     * each batch.
     */
    public ArrayList<String> uploadedUrls;
    /**
     * Created anew for each camera tap and kept so onActivityResult can forward the camera's
     * result to it; it stays null until the camera is first used.
     */
    public com.meituan.android.identifycardrecognizer.utils.CameraHelper imageSelector;

    /**
     * Only sets up empty collections and default state; views and modeInfo are filled later in
     * onCreate.
     */
    public IdentifyChooseImageActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4860854)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4860854);
            return;
        }
        photoFolders = new ArrayList<>();
        photoPaths = new ArrayList<>();
        uploadedUrls = new ArrayList<>(0);
        selectedFolderIndex = 0;
        pendingSecondPhoto = false;
    }

    /**
     * Launches this screen for a result, passing the configuration as a JSON string extra, or an
     * empty string when none is given (an empty string later parses to a null modeInfo).
     */
    public static void start2(Activity activity, JSONObject jsonObject) {
        if (PatchProxy.isSupport(new Object[]{activity, jsonObject}, null, changeQuickRedirect, 15953346)) {
            PatchProxy.accessDispatch(new Object[]{activity, jsonObject}, null, changeQuickRedirect, 15953346);
            return;
        }
        activity.startActivityForResult(
                new Intent(activity, IdentifyChooseImageActivity.class)
                        .putExtra("CHOOSE_IMAGE_INFO_TAG", jsonObject != null ? jsonObject.toString() : ""),
                48076);
    }

    /**
     * The order matters: modeInfo must be read before initViews, because the button styling and
     * the grid adapter use it. Views and adapters must exist before listeners are bound and before
     * the folder callback writes into them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 1744791)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 1744791);
            return;
        }
        super.onCreate(savedInstanceState);
        readModeInfo();
        initViews();
        bindListeners();
        requestFolders();
        reportPageView();
    }

    /**
     * The theme has no action bar because setupToolbar installs its own Toolbar as the support
     * action bar.
     */
    @Override
    public void setupTheme() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5915188)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5915188);
            return;
        }
        this.setTheme(R.style.NoActionBar_Overlay);
    }

    /**
     * Parsing runs inside ExceptionUtils.tryCall with a null fallback, so modeInfo can be null.
     * Every later use in this class checks for null before reading from it.
     */
    public final void readModeInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12379161)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12379161);
            return;
        }
        Intent intent = getIntent();
        String config = intent.getStringExtra("CHOOSE_IMAGE_INFO_TAG");
        modeInfo = com.meituan.android.paybase.utils.ExceptionUtils
                .tryCall(() -> parseModeInfo(config), null).get();
    }

    /**
     * Gson maps the JSON onto ChooseImageInfo. For an empty string Gson returns null rather than
     * throwing.
     */
    public static ChooseImageInfo parseModeInfo(String json) throws Throwable {
        if (PatchProxy.isSupport(new Object[]{json}, null, changeQuickRedirect, 13976515)) {
            return (ChooseImageInfo) PatchProxy.accessDispatch(new Object[]{json}, null, changeQuickRedirect, 13976515);
        }
        return com.meituan.android.paybase.utils.GsonProvider.getInstance().fromJson(json, ChooseImageInfo.class);
    }


    /**
     * The adapters are created over the activity's photoFolders and photoPaths lists, and the grid
     * uses four columns per row.
     */
    public final void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6362423)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6362423);
            return;
        }
        setContentView(R.layout.identifycard_recognizer_choose_image_layout);
        setupToolbar();
        imageList = (RecyclerView) findViewById(R.id.rv_image);
        maskingLayout = findViewById(R.id.lay_masking);
        folderList = (RecyclerView) findViewById(R.id.rv_folder);
        titleView = (TextView) findViewById(R.id.txt_title);
        uploadButton = (Button) findViewById(R.id.btn_prev_upload);
        styleUploadButton();

        arrowUpIcon = this.getResources().getDrawable(R.drawable.identifycard_recognizer_base_icon_up);
        arrowDownIcon = this.getResources().getDrawable(R.drawable.identifycard_recognizer_base_icon_down);
        // setCompoundDrawables draws with the bounds exactly as set, so they must be given here.
        // The top of 2 moves each arrow slightly down next to the title text.
        arrowUpIcon.setBounds(0, 2, arrowUpIcon.getMinimumWidth(), this.arrowUpIcon.getMinimumHeight());
        arrowDownIcon.setBounds(0, 2, arrowDownIcon.getMinimumWidth(), this.arrowDownIcon.getMinimumHeight());
        folderAdapter = new com.meituan.android.identifycardrecognizer.adapter.PhotoFolderAdapter(this, photoFolders);
        folderList.setLayoutManager(new LinearLayoutManager(this));
        folderList.setAdapter(folderAdapter);


        photoAdapter = new com.meituan.android.identifycardrecognizer.adapter.PhotoGridAdapter(this, photoPaths, 2, modeInfo);
        imageList.setLayoutManager(new GridLayoutManager(this, 4));
        imageList.setAdapter(photoAdapter);

    }

    /**
     * Wires folder taps, grid scrolling and photo actions to the adapters, and sends title, mask
     * and upload taps to onClick.
     */
    public final void bindListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 760411)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 760411);
            return;
        }
        folderAdapter.setOnFolderClickListener((position, folder) -> selectFolder(this, position, folder));
        imageList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // canScrollVertically(1) is false once the grid is at its bottom, so loadMore runs
                // on each scroll callback that arrives there.
                if (!recyclerView.canScrollVertically(1)) {
                    photoAdapter.loadMore();
                }
            }
        });
        photoAdapter.setOnPhotoActionListener(new com.meituan.android.identifycardrecognizer.adapter.PhotoGridAdapter.OnPhotoActionListener() {
            @Override
            public void onPhotoClick(int position, String path) {
                ArrayList<String> paths = new ArrayList<>();
                paths.add(path);
                PhotoPreviewActivity.startPreview(IdentifyChooseImageActivity.this, paths, 0, 0, true);

            }

            @Override
            public void onCameraClick() {
                //点击拍摄
                int countNow = photoAdapter.getSelectedPhotos().size();
                // With two photos already selected the camera is refused. The click is logged
                // either way, with the count taken before any action.
                if (countNow >= 2) {
                    com.meituan.android.paybase.dialog.ToastUtils.showToast(IdentifyChooseImageActivity.this, "最多上传两张照片");
                } else {
                    // A new helper is built on every tap and stored, because onActivityResult
                    // needs the same instance to finish the capture.
                    imageSelector = new com.meituan.android.identifycardrecognizer.utils.CameraHelper(modeInfo);
                    imageSelector.takePhoto(IdentifyChooseImageActivity.this, IdentifyChooseImageActivity.this);
                }
                com.meituan.android.paybase.common.analyse.AnalyseUtils.logEvent("c_pay_b99kkkna",
                        "b_pay_sgy1tbo1_mc",
                        null,
                        new com.meituan.android.paybase.common.analyse.AnalyseUtils.AnalyseParamsBuilder()
                                .add("modeId", modeInfo != null ? modeInfo.getModeId() : "")
                                .add("photo_num", countNow)
                                .add("utm_source", "-999")
                                .build(), com.meituan.android.paybase.common.analyse.AnalyseUtils.EventType.CLICK, -1);
            }

            // Keeps the count shown on the upload button in step with the selection.
            @Override
            public void onSelectChanged(int position) {
                updateUploadButtonText();
            }
        });
        titleView.setOnClickListener(this);
        maskingLayout.setOnClickListener(this);
        uploadButton.setOnClickListener(this);
    }

    public final void reportPageView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6812928)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6812928);
            return;
        }
        com.meituan.android.paybase.common.analyse.AnalyseUtils.logPageView("IdentifyChooseImageActivity"
                , "c_pay_b99kkkna", new com.meituan.android.paybase.common.analyse.AnalyseUtils.AnalyseParamsBuilder()
                        .add("modeId", modeInfo != null ? modeInfo.getModeId() : "")
                        .add("utm_source", "-999")
                        .build());
    }

    /**
     * The Toolbar's own title is blanked because the clickable txt_title view shows the folder
     * name instead. The navigation icon behaves like the system back button.
     */
    public final void setupToolbar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13834980)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13834980);
            return;
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.identifycard_recognizer_base_icon_back);
            toolbar.setTitle("");
            TextView titleText = (TextView) findViewById(R.id.txt_title);
            titleText.setText("所有照片");
            toolbar.setBackgroundColor(Color.WHITE);
            setSupportActionBar(toolbar);
            toolbar.setNavigationOnClickListener(view -> onBackClicked(this, view));
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayShowHomeEnabled(true);
                actionBar.setDisplayShowTitleEnabled(false);
            }
        }
    }

    public static void onBackClicked(IdentifyChooseImageActivity activity, View view) {
        if (PatchProxy.isSupport(new Object[]{activity, view}, null, changeQuickRedirect, 15961285)) {
            PatchProxy.accessDispatch(new Object[]{activity, view}, null, changeQuickRedirect, 15961285);
            return;
        }
        activity.onBackPressed();
    }

    /**
     * Folder loading is asynchronous, and the lambda only routes the result into onFoldersLoaded
     * on this activity.
     */
    public void requestFolders() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4429718)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4429718);
            return;
        }
        loadFolders(folders -> onFoldersLoaded(this, folders));
    }

    /**
     * The task holds the activity only through a WeakReference, so the background scan does not
     * keep a closed screen alive.
     */
    public final void loadFolders(final PhotoSelectorActivity.OnFoldersLoadedListener callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, 15414370)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, 15414370);
            return;
        }
        new com.meituan.android.paybase.asynctask.PayAsyncTask<WeakReference<Context>, String, List<PhotoFolder>>() {
            @Override
            public List<PhotoFolder> doInBackground(WeakReference<Context>... weakActivityArr) {
                // If the context has already been collected, the scan is skipped and null is
                // delivered, which onFoldersLoaded treats as an empty list.
                if (weakActivityArr != null && weakActivityArr[0] != null && weakActivityArr[0].get() != null) {
                    return com.meituan.android.identifycardrecognizer.adapter.PhotoFolderLoader.load(weakActivityArr[0].get());
                }
                return null;
            }

            @Override
            public void onPostExecute(List<PhotoFolder> photoFolders) {
                if (callback != null) {
                    callback.onLoaded(photoFolders);
                }
            }
        }.execute(new WeakReference<>(this));
    }

    /**
     * Rebuilds photoFolders from the scan result. It then shows the folder at selectedFolderIndex,
     * or clears the title when nothing was found, and refreshTitleArrow then puts back the default
     * title because the folder adapter has no items.
     */
    public static void onFoldersLoaded(IdentifyChooseImageActivity activity, List<PhotoFolder> folders) {
        if (PatchProxy.isSupport(new Object[]{activity, folders}, null, changeQuickRedirect, 14689055)) {
            PatchProxy.accessDispatch(new Object[]{activity, folders}, null, changeQuickRedirect, 14689055);
            return;
        }
        activity.photoFolders.clear();
        if (!com.meituan.android.paybase.utils.CollectionUtils.isEmpty(folders)) {
            activity.photoFolders.addAll(folders);
        }
        // 每个文件夹的第 0 位插入一个空的占位项
        for (PhotoFolder folder : activity.photoFolders) {
            // Example: a folder holding [a, b] becomes ["", a, b], so the first real photo is
            // always at index 1, which maybeAddSecondPhoto relies on.
            folder.getPhotoList().add(0, "");
        }
        activity.folderAdapter.notifyDataSetChanged();
        if (!activity.photoFolders.isEmpty()) {
            activity.photoAdapter.setPhotoList(activity.photoFolders.get(activity.selectedFolderIndex).getPhotoList());
            activity.titleView.setText(activity.photoFolders.get(activity.selectedFolderIndex).getName());
            // Runs after the grid has its new list, so a pending selection after a camera shot is
            // applied to the reloaded data.
            activity.maybeAddSecondPhoto();
        } else {
            activity.titleView.setText(null);
        }
        activity.refreshTitleArrow();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 15089635)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 15089635);
            return;
        }
        // Tapping the title toggles the mask layer, tapping the mask only hides it, and both
        // refresh the arrow to match.
        if (v.getId() == R.id.txt_title) {
            if (maskingLayout.getVisibility() == View.VISIBLE) {
                maskingLayout.setVisibility(View.GONE);
            } else {
                maskingLayout.setVisibility(View.VISIBLE);
            }
            refreshTitleArrow();
        } else if (v.getId() == R.id.lay_masking) {
            maskingLayout.setVisibility(View.GONE);
            refreshTitleArrow();
        } else if (v.getId() == R.id.btn_prev_upload) {
            int count = photoAdapter.getSelectedPhotos().size();
            // The upload needs at least two selected photos. With fewer, a toast asks for two and
            // nothing is compressed, but the click is still logged with the count.
            if (count < 2) {
                com.meituan.android.paybase.dialog.ToastUtils.showToast(this, "请勾选两张照片");
            } else {
                compressPhotos(photoAdapter.getSelectedPhotos().toArray(new String[0]));
            }
            com.meituan.android.paybase.common.analyse.AnalyseUtils.logEvent("c_pay_b99kkkna",
                    "b_pay_rwrmz5bf_mc",
                    null,
                    new com.meituan.android.paybase.common.analyse.AnalyseUtils.AnalyseParamsBuilder()
                            .add("modeId", modeInfo != null ? modeInfo.getModeId() : "")
                            .add("photo_num", count)
                            .add("utm_source", "-999")
                            .build(), com.meituan.android.paybase.common.analyse.AnalyseUtils.EventType.CLICK, -1);
        }
    }

    /**
     * Swaps the grid to the tapped folder's photo list and scrolls it to the top. It also closes
     * the mask and shows the folder name with a down arrow.
     */
    public static void selectFolder(IdentifyChooseImageActivity activity, int pos, PhotoFolder photoFolder) {
        if (PatchProxy.isSupport(new Object[]{activity, new Integer(pos), photoFolder}, null, changeQuickRedirect, 12682215)) {
            PatchProxy.accessDispatch(new Object[]{activity, new Integer(pos), photoFolder}, null, changeQuickRedirect, 12682215);
            return;
        }
        activity.selectedFolderIndex = pos;
        ArrayList<String> list = photoFolder.getPhotoList();
        activity.photoAdapter.setPhotoList(list);
        activity.imageList.scrollToPosition(0);
        activity.maskingLayout.setVisibility(View.GONE);
        activity.titleView.setText(photoFolder.getName());
        activity.refreshTitleArrow();
    }

    public final void refreshTitleArrow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15095722)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15095722);
            return;
        }
        // With no folders loaded, the title falls back to the default all-photos label set in
        // setupToolbar.
        if (folderAdapter.getItemCount() == 0) {
            titleView.setText("所有照片");
        }
        // The up arrow shows while the mask is open and the down arrow while it is closed.
        if (maskingLayout.getVisibility() == View.VISIBLE) {
            titleView.setCompoundDrawables(null, null, arrowUpIcon, null);
        } else {
            titleView.setCompoundDrawables(null, null, arrowDownIcon, null);
        }
    }

    /**
     * Applies the button colors from modeInfo. When modeInfo or the text color is missing, the
     * layout's default look is kept and background colors are skipped too.
     */
    public final void styleUploadButton() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8044840)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8044840);
            return;
        }
        if (modeInfo == null) {
            return;
        }
        String textColorString = modeInfo.getButtonTextColor();
        if (TextUtils.isEmpty(textColorString)) {
            return;
        }
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        uploadButton.setTextColor(Color.parseColor(textColorString));
        List<String> bgColors = modeInfo.getButtonBgColors();
        if (bgColors != null && !bgColors.isEmpty()) {
            // The cast requires the button's background in the layout to be a GradientDrawable.
            GradientDrawable drawable = (GradientDrawable) uploadButton.getBackground();
            // One color gives a solid fill. With two or more colors, only the first two are used,
            // as a top-left to bottom-right gradient; for example, [A, B, C] draws A to B and
            // ignores C.
            if (bgColors.size() == 1) {
                drawable.setColor(Color.parseColor(bgColors.get(0)));
            } else {
                drawable.setOrientation(GradientDrawable.Orientation.TL_BR);
                drawable.setColors(new int[]{Color.parseColor(bgColors.get(0)), Color.parseColor(bgColors.get(1))});
            }
            uploadButton.setBackground(drawable);
        }
    }


    /**
     * Adds the first real photo of the first folder (index 1, after the "" placeholder) to the
     * selection. This runs once after a camera shot, and only if that folder has at least one real
     * photo.
     */
    public final void maybeAddSecondPhoto() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14590334)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14590334);
            return;
        }
        if (pendingSecondPhoto) {
            pendingSecondPhoto = false;
            // 勾选第一个文件夹中占位项之后的第一张照片
            if (!photoFolders.isEmpty() && photoFolders.get(0).getPhotoList().size() > 1) {
                photoAdapter.getSelectedPhotos().add(photoFolders.get(0).getPhotoList().get(1));
                updateUploadButtonText();
            }
        }
    }

    public final void updateUploadButtonText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5980152)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5980152);
            return;
        }
        // Example: two selected gives "上传(2)", and none gives just "上传" without parentheses.
        int selectedCount = photoAdapter.getSelectedPhotos().size();
        String suffix = selectedCount > 0 ? "(" + selectedCount + ")" : "";
        uploadButton.setText("上传" + suffix);
    }

    /**
     * Empty paths are skipped. A missing file stops the loop at that point, shows a toast and
     * hides the dialog, while compression already started for earlier paths keeps running.
     */
    public void compressPhotos(String[] paths) {
        if (PatchProxy.isSupport(new Object[]{paths}, this, changeQuickRedirect, 8222602)) {
            PatchProxy.accessDispatch(new Object[]{paths}, this, changeQuickRedirect, 8222602);
            return;
        }
        // Clearing first makes onRequestSucc count the URLs of this batch from zero.
        uploadedUrls.clear();
        for (int i = 0; i < paths.length; i++) {
            String path = paths[i];
            if (!TextUtils.isEmpty(path)) {
                File imgFile = new File(path);
                if (!imgFile.exists()) {
                    com.meituan.android.paybase.dialog.ToastUtils.showToast(this, "文件不存在，请重新选择");
                    dismissProgressDialog();
                    return;
                }
                compressImage(path, i);
            }
        }
    }

    /**
     * Each image is compressed independently. showProgressDialog builds a dialog only when none is
     * showing, so two calls share one dialog.
     */
    public final void compressImage(String fileName, int index) {
        if (PatchProxy.isSupport(new Object[]{fileName, new Integer(index)}, this, changeQuickRedirect, 10115519)) {
            PatchProxy.accessDispatch(new Object[]{fileName, new Integer(index)}, this, changeQuickRedirect, 10115519);
            return;
        }
        showProgressDialog();
        com.meituan.android.identifycardrecognizer.compress.ImageCompressor.with(this).compress(fileName,
                new com.meituan.android.identifycardrecognizer.compress.OnCompressListener() {
            @Override
            public void start(String filePath) {
                com.meituan.android.paybase.utils.LogUtils.log("IdentifyChooseImageActivity:图片压缩开始");
            }

            @Override
            public void onSuccess(String file, String result) {
                com.meituan.android.paybase.utils.LogUtils.log("IdentifyChooseImageActivity:图片压缩成功");
                // The compressor's result string is handed on for Base64 encoding and upload.
                uploadBase64(result);
            }

            @Override
            public void onError(String file, Exception e) {
                com.meituan.android.paybase.utils.LogUtils.logError("IdentifyChooseImageActivity", e);
                // A compression failure ends the whole screen with an error result, not just this
                // one image.
                finishWithError(20121, "图片压缩失败");
            }
        });
    }

    /**
     * FileUtils.fileToBase64 turns the given value into Base64 text, and an IOException ends the
     * screen with an error.
     */
    public final void uploadBase64(String base64) {
        if (PatchProxy.isSupport(new Object[]{base64}, this, changeQuickRedirect, 15722738)) {
            PatchProxy.accessDispatch(new Object[]{base64}, this, changeQuickRedirect, 15722738);
            return;
        }
        String base64Encoded;
        try {
            base64Encoded = com.meituan.android.paybase.utils.FileUtils.fileToBase64(base64);
        } catch (IOException e) {
            finishWithError(20121, "图片Base64失败");
            return;
        }
        // The service is created with this activity as its callback and ID_CARD_OCR_URL_UPLOAD as
        // the request code, which routes the response back to onRequestSucc or onRequestException.
        IdCardOcrRequestService requestService = com.meituan.android.identifycardrecognizer.request.OcrRequestFactory.getInstance()
                .create(IdCardOcrRequestService.class, this, ID_CARD_OCR_URL_UPLOAD);
        requestService.uploadImages(base64Encoded, buildUploadParams());
    }

    /**
     * Builds a new map on each call with imageType, customerId and bizId from modeInfo, or an
     * empty map when modeInfo is null.
     */
    public final HashMap<String, String> buildUploadParams() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6235673)) {
            return (HashMap<String, String>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6235673);
        }
        HashMap<String, String> params = new HashMap<>();
        if (modeInfo != null) {
            params.put("imageType", modeInfo.getImageType());
            params.put("customerId", modeInfo.getCustomerId());
            params.put("bizId", modeInfo.getBizId());
        }
        return params;
    }

    public final void showProgressDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4980982)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4980982);
            return;
        }
        // A dialog is not shown on a screen that is finishing or destroyed, since Android rejects
        // windows for such an activity.
        if (isFinishing() || hasDestroyed) {
            return;
        }
        // Reuses the dialog already on screen, so several compressions show it only once.
        if (progressDialog == null || !progressDialog.isShowing()) {
            progressDialog =
                    new com.meituan.android.paybase.dialog.progressdialog.PayProgressDialog.Builder(this)
                            .setWidth(106)
                            .setHeight(96)
                            .setIcon(null)
                            .setIconSize(30)
                            .setMessage("照片上传中")
                            .setMessageTextSize(14)
                            .setCancelable(false)
                            .setShowLoading(Boolean.TRUE)
                            .build();
            progressDialog.show();
        }
    }

    public final void dismissProgressDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9729871)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9729871);
            return;
        }
        // Skipped on a finishing or destroyed screen. Otherwise the reference is dropped after
        // dismissing, so the next show builds a new dialog.
        if (isFinishing() || hasDestroyed) {
            return;
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onRequestSucc(int returnCode, Object result) {
        if (PatchProxy.isSupport(new Object[]{returnCode, result}, this, changeQuickRedirect, 8995954)) {
            PatchProxy.accessDispatch(new Object[]{returnCode, result}, this, changeQuickRedirect, 8995954);
            return;
        }
        // Example: the first upload adds one URL and the dialog stays up; the second brings the
        // count to two, hides the dialog and returns both URLs. The URLs are in response order,
        // not selection order.
        if (returnCode == ID_CARD_OCR_URL_UPLOAD) {
            // A successful response without data is treated as a failure and ends the screen.
            if (result == null) {
                finishWithError(20121, "图片上传接口 data 为空");
                return;
            }
            UploadImgResult uploadImgResult = (UploadImgResult) result;
            uploadedUrls.add(uploadImgResult.getUrl());
            if (uploadedUrls.size() == 2) {
                dismissProgressDialog();
                finishWithUrls(uploadedUrls);
            }
        }
    }

    /**
     * A failure of either upload ends the screen with an error, even if the other upload
     * succeeded.
     */
    @Override
    public void onRequestException(int returnCode, Exception e) {
        if (PatchProxy.isSupport(new Object[]{returnCode, e}, this, changeQuickRedirect, 2164551)) {
            PatchProxy.accessDispatch(new Object[]{returnCode, e}, this, changeQuickRedirect, 2164551);
            return;
        }
        if (returnCode == ID_CARD_OCR_URL_UPLOAD) {
            finishWithError(20121, "图片上传接口异常");
        }

    }

    /**
     * No per-request work is done here; the progress dialog is handled by compressImage and
     * onRequestSucc.
     */
    @Override
    public void onRequestStart(int returnCode) {

    }

    @Override
    public void onRequestFinal(int returnCode) {

    }

    /**
     * The flag has to be set before requestFolders, because the folder callback that reads it runs
     * only after the asynchronous reload.
     */
    @Override
    public void onPhotoTaken() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16579754)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16579754);
            return;
        }
        pendingSecondPhoto = true;
        requestFolders();
    }

    /**
     * Camera failures are not retried here; the helper's message is returned to the caller as the
     * error text.
     */
    @Override
    public void onPhotoFailed(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, 14510525)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, 14510525);
            return;
        }
        finishWithError(20121, message);
    }

    /**
     * Returns result code 48093 with errorCode and errorMsg extras, then closes the screen.
     */
    public final void finishWithError(int code, String msg) {
        if (PatchProxy.isSupport(new Object[]{code, msg}, this, changeQuickRedirect, 15922004)) {
            PatchProxy.accessDispatch(new Object[]{code, msg}, this, changeQuickRedirect, 15922004);
            return;
        }
        Intent result = new Intent();
        result.putExtra("errorCode", code);
        result.putExtra("errorMsg", msg);
        setResult(48093, result);
        finish();
    }

    /**
     * Returns RESULT_OK with the uploaded URLs under the "imageUrls" extra, then closes the
     * screen.
     */
    public final void finishWithUrls(ArrayList<String> urls) {
        if (PatchProxy.isSupport(new Object[]{urls}, this, changeQuickRedirect, 10589018)) {
            PatchProxy.accessDispatch(new Object[]{urls}, this, changeQuickRedirect, 10589018);
            return;
        }
        Intent result = new Intent();
        result.putStringArrayListExtra("imageUrls", urls);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    /**
     * The privacy hooks wrap both exits, so afterOnActivityResult also runs on the patched early
     * return.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        com.meituan.android.privacy.aop.ActivityResultAop.beforeOnActivityResult();
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, 8776959)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, 8776959);
            com.meituan.android.privacy.aop.ActivityResultAop.afterOnActivityResult();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request and result codes are forwarded. The camera helper exists only after a
        // camera tap, so other results are ignored here.
        if (imageSelector != null) {
            imageSelector.onActivityResult(requestCode, resultCode);
        }
        com.meituan.android.privacy.aop.ActivityResultAop.afterOnActivityResult();
    }

}
