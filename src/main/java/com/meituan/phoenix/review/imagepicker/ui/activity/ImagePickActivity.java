/*
 * Shows a grid of device images read from the media store and lets the user tick images into the
 * inherited selectedImages list, which is then returned to the caller. Callers start it with an
 * intent built by one of the two static factories. Once permission is granted, loader id 0 runs
 * the query built in a(int, Bundle), and a(loader, data) turns the cursor into file URIs for
 * ImageGridAdapter. Grid cell 0 opens TakePhotoActivity and every other cell opens
 * ImagePreviewActivity with request code 1, whose result either finishes this activity or copies
 * the selection back. SelectedImageHolder is a static list filled before each preview and cleared
 * on destroy.
 */
package com.meituan.phoenix.review.imagepicker.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.s;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.meituan.android.pay.utils.ListUtils;
import com.meituan.phoenix.R;
import com.meituan.phoenix.construction.glide.GlideImageLoader;
import com.meituan.phoenix.construction.glide.GlideOptions;
import com.meituan.phoenix.review.imagepicker.ui.block.PickImageItemView;
import com.meituan.phoenix.review.imagepicker.util.MediaStoreCursorLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * This activity is passed as the callbacks object when loader id 0 is requested, so the three a
 * methods below receive the loader's creation, result and reset for the image query.
 */
public class ImagePickActivity extends BaseImageActivity implements s.a, View.OnClickListener, CompoundButton.OnCheckedChangeListener, AlbumFragment.AlbumSelectListener, AlbumFragment.ImageSelectListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Package-visible so the scroll listener and the title click handler can reach it.
     */
    GridView gridView;
    /**
     * Current album filter; null or empty means all albums. It is read by a(int, Bundle) each time
     * the query is built.
     */
    String bucketId;
    private LinearLayout sendOriginLayout;
    private CheckBox sendOriginCheckBox;
    private TextView sendOriginText;
    private LinearLayout progressContainer;
    private ImageGridAdapter adapter;
    private TextView previewButton;
    private TextView completeButton;
    /**
     * Readable image files from the last cursor, newest first; openPreview uses it when a grid
     * cell is tapped.
     */
    private ArrayList<Uri> deviceImages = new ArrayList<>();
    private String bucketName;
    /**
     * Shared request options applied to every grid thumbnail, with the loading mipmap passed to
     * the last call.
     */
    public static RequestOptions loadingOptions = GlideOptions.defaultOptions().c().c().c(R.mipmap.phx_ic_main_loading);
    /**
     * Grid scroll position captured whenever scrolling stops, then restored in onResume.
     */
    Parcelable gridState;

    public static Intent createPickIntent(int selectLimit, String completionText, ArrayList<Uri> initialSelectedImages, boolean enableSendOrigin) {
        // When PatchProxy.isSupport reports a redirect for this method, the call goes to
        // PatchProxy.accessDispatch and the body below is skipped; every method guarded the same
        // way behaves like this.
        if (PatchProxy.isSupport(new Object[]{new Integer(selectLimit), completionText, initialSelectedImages, new Byte(enableSendOrigin ? (byte) 1 : (byte) 0)}, null, quickRedirect, true, 30391, new Class[]{Integer.TYPE, String.class, ArrayList.class, Boolean.TYPE}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{new Integer(selectLimit), completionText, initialSelectedImages, new Byte(enableSendOrigin ? (byte) 1 : (byte) 0)}, null, quickRedirect, true, 30391, new Class[]{Integer.TYPE, String.class, ArrayList.class, Boolean.TYPE}, Intent.class);
        }
        // The picker is reached through this custom action rather than an explicit class, so a
        // matching intent filter must exist for it.
        Intent intent = new Intent("com.meituan.phoenix.intent.action.pick_review_photo");
        intent.putExtra("extra_select_limits", selectLimit);
        intent.putExtra("extra_completion_text", completionText);
        // The list is cast to Serializable, so it travels as a serialized extra rather than as a
        // parcelable list.
        intent.putExtra("extra_initial_selected_images", (Serializable) initialSelectedImages);
        intent.putExtra("extra_enable_send_origin", enableSendOrigin);
        return intent;
    }

    /**
     * Same extras as createPickIntent, except that extra_enable_send_origin is fixed to false, so
     * the send-origin row stays hidden.
     */
    public static Intent createPickIntentWithSelection(int selectLimit, String completionText, ArrayList<Uri> initialSelectedImages) {
        if (PatchProxy.isSupport(new Object[]{new Integer(selectLimit), completionText, initialSelectedImages}, null, quickRedirect, true, 30392, new Class[]{Integer.TYPE, String.class, ArrayList.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{new Integer(selectLimit), completionText, initialSelectedImages}, null, quickRedirect, true, 30392, new Class[]{Integer.TYPE, String.class, ArrayList.class}, Intent.class);
        }
        Intent intent = new Intent("com.meituan.phoenix.intent.action.pick_review_photo");
        intent.putExtra("extra_select_limits", selectLimit);
        intent.putExtra("extra_completion_text", completionText);
        intent.putExtra("extra_initial_selected_images", initialSelectedImages);
        intent.putExtra("extra_enable_send_origin", false);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false, 30393, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false, 30393, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // The content view is set before initViews because initViews looks up its views by id.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.review_activity_image_pick);
        initViews(savedInstanceState);
        // Permission is checked only after the views exist, because onPermissionGranted and the
        // loader callbacks use gridView, progressContainer and the buttons.
        checkPermissions();
    }

    @Override
    public final void onPermissionGranted() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 30394, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 30394, new Class[0], Void.TYPE);
            return;
        }
        super.onPermissionGranted();
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 30400, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 30400, new Class[0], Void.TYPE);
        } else {
            // The inline block stands in for a guarded helper. It sets up the title bar and makes
            // a title click check whether the album container already holds an AlbumFragment.
            initTitleBar();
            findViewById(R.id.title).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public final void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, 30363, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, 30363, new Class[]{View.class}, Void.TYPE);
                        return;
                    }
                    Fragment f = ImagePickActivity.this.getSupportFragmentManager().a(R.id.album);
                    if (f instanceof AlbumFragment) {
                        // An AlbumFragment is already present, so it goes into the same
                        // transaction call that removeAlbumFragment makes.
                        ImagePickActivity.this.getSupportFragmentManager().a().a(f).d();
                    } else {
                        // No AlbumFragment is present, so a new one is created for the current
                        // bucketId and handed to a transaction together with the album container
                        // id.
                        ImagePickActivity.this.getSupportFragmentManager().a().a(R.id.album, AlbumFragment.newInstance(ImagePickActivity.this.bucketId)).d();
                    }
                }
            });
        }
        // The image query is requested only after permission is granted. Loader id 0 is the same
        // id that onAlbumChanged uses later.
        getSupportLoaderManager().a(0, null, this);
    }

    @Override
    public final void onPermissionDenied() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 30395, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 30395, new Class[0], Void.TYPE);
            return;
        }
        super.onPermissionDenied();
        // Without permission the grid cannot be filled, so the activity closes.
        finish();
    }

    private void initViews(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false, 30399, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false, 30399, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        this.gridView = (GridView) findViewById(R.id.gridview);
        this.previewButton = (TextView) findViewById(R.id.btn_preview);
        this.completeButton = (TextView) findViewById(R.id.btn_complete);
        this.progressContainer = (LinearLayout) findViewById(R.id.progress_container);
        this.sendOriginLayout = (LinearLayout) findViewById(R.id.ll_send_origin);
        this.sendOriginCheckBox = (CheckBox) findViewById(R.id.cb_send_origin);
        this.sendOriginText = (TextView) findViewById(R.id.tv_send_origin);
        // 0 and 8 are View.VISIBLE and View.GONE, so the send-origin row is shown only when the
        // starting intent enabled it.
        this.sendOriginLayout.setVisibility(this.enableSendOrigin ? 0 : 8);
        // The empty-state view is attached only on a fresh start, not when the activity is
        // recreated from saved state.
        if (savedInstanceState == null) {
            View v = getLayoutInflater().inflate(R.layout.review_empty_image_view, null);
            this.gridView.setEmptyView(v);
        }
        this.completeButton.setOnClickListener(this);
        this.previewButton.setOnClickListener(this);
        this.sendOriginCheckBox.setOnCheckedChangeListener(this);
        this.gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onScrollStateChanged(AbsListView view, int scrollState) {
                if (PatchProxy.isSupport(new Object[]{view, new Integer(scrollState)}, this, quickRedirect, false, 30362, new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view, new Integer(scrollState)}, this, quickRedirect, false, 30362, new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE);
                } else if (scrollState == 0) {
                    ImagePickActivity.this.gridState = ImagePickActivity.this.gridView.onSaveInstanceState();
                    com.bumptech.glide.Glide.with(ImagePickActivity.this).resumeRequests();
                } else {
                    com.bumptech.glide.Glide.with(ImagePickActivity.this).pauseRequests();
                }
            }

            @Override
            public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
        // Sets the button states from any selection already present when the views are created.
        updateButtons();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 30396, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 30396, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // Both checks are needed: gridState is null until the first idle scroll, and gridView is
        // null if initViews was redirected.
        if (this.gridState != null && this.gridView != null) {
            this.gridView.onRestoreInstanceState(this.gridState);
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 30397, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 30397, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // The adapter's list is emptied and the reference dropped so no grid data outlives the
        // activity.
        if (this.adapter != null) {
            this.adapter.setImages(null);
            this.adapter = null;
        }
        // SelectedImageHolder is static and outlives this activity, so its staged list is released
        // here.
        SelectedImageHolder.clearSelection();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, quickRedirect, false, 30398, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, quickRedirect, false, 30398, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the ImagePreviewActivity.launch call in openPreview. A result
        // with null data is ignored whatever its code.
        if (requestCode == 1 && data != null) {
            // -1 is RESULT_OK: the preview confirmed, so its selection and send-origin flag become
            // this activity's result.
            if (resultCode == -1) {
                this.selectedImages = data.getParcelableArrayListExtra("extra_result_images");
                this.sendOriginImage = data.getBooleanExtra("extra_result_is_send_origin_image", false);
                finishWithResult(resultCode);
            } else if (resultCode == 0) {
                this.selectedImages = data.getParcelableArrayListExtra("extra_result_images");
                this.sendOriginImage = data.getBooleanExtra("extra_result_is_send_origin_image", false);
                if (this.adapter != null) {
                    this.adapter.notifyDataSetInvalidated();
                }
                updateButtons();
            }
        }
    }

    @Override
    public final void onAlbumChanged(String bucketId2, String bucketName2) {
        if (PatchProxy.isSupport(new Object[]{bucketId2, bucketName2}, this, quickRedirect, false, 30401, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bucketId2, bucketName2}, this, quickRedirect, false, 30401, new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        // The fields are set before the loader call because a(int, Bundle) reads bucketId and
        // bucketName when it builds the query.
        this.bucketId = bucketId2;
        this.bucketName = bucketName2;
        TextView mTitle = (TextView) findViewById(R.id.title);
        mTitle.setText(bucketName2);
        getSupportLoaderManager().b(0, null, this);
    }

    @Override
    public final void removeAlbumFragment() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 30402, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 30402, new Class[0], Void.TYPE);
            return;
        }
        // Runs the same check-and-transaction path as the first branch of the title click handler,
        // but does nothing when no AlbumFragment is present.
        Fragment f = getSupportFragmentManager().a(R.id.album);
        if (f instanceof AlbumFragment) {
            getSupportFragmentManager().a().a(f).d();
        }
    }

    @Override
    public final android.support.v4.content.f<Cursor> a(int id, Bundle args) {
        if (PatchProxy.isSupport(new Object[]{new Integer(id), args}, this, quickRedirect, false, 30403, new Class[]{Integer.TYPE, Bundle.class}, android.support.v4.content.f.class)) {
            return (android.support.v4.content.f) PatchProxy.accessDispatch(new Object[]{new Integer(id), args}, this, quickRedirect, false, 30403, new Class[]{Integer.TYPE, Bundle.class}, android.support.v4.content.f.class);
        }
        // Only the row id and the file path are fetched. Rows are kept only if the path contains a
        // dot and the size is above zero.
        String[] projection = {"_id", "_data"};
        String selection = "_data like '%.%' AND _size > 0 ";
        String[] selectionArgs = null;
        // The bucket filter needs both id and name set; if either is empty, images from every
        // album are listed.
        if (!TextUtils.isEmpty(this.bucketId) && !TextUtils.isEmpty(this.bucketName)) {
            // With a bucket chosen, the selection becomes "bucket_id=? AND _data like '%.%' AND
            // _size > 0 " with the bucket id as its one argument.
            selection = "bucket_id=? AND " + selection;
            selectionArgs = new String[]{this.bucketId};
        }
        // Sorted by date added, newest first; images added at the same time are ordered by
        // descending _id.
        return new MediaStoreCursorLoader(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, "date_added DESC, _id DESC");
    }

    @Override
    public final void a(android.support.v4.content.f loader, Object data) {
        Cursor cursor = (Cursor) data;
        if (PatchProxy.isSupport(new Object[]{loader, cursor}, this, quickRedirect, false, 30404, new Class[]{android.support.v4.content.f.class, Cursor.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{loader, cursor}, this, quickRedirect, false, 30404, new Class[]{android.support.v4.content.f.class, Cursor.class}, Void.TYPE);
            return;
        }
        // The list is rebuilt from scratch on each load, so switching albums replaces the old
        // images instead of adding to them.
        this.deviceImages.clear();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                int dataColumnIndex = cursor.getColumnIndex("_data");
                File file = new File(cursor.getString(dataColumnIndex));
                // Media store rows can point at files that were deleted or cannot be read, so only
                // files that exist and are readable become URIs.
                if (file.exists() && file.canRead()) {
                    this.deviceImages.add(Uri.fromFile(file));
                }
            } while (cursor.moveToNext());
        }
        // A new adapter is made for every load. setImages copies the list, so later changes to
        // deviceImages do not reach the grid until the next load.
        this.adapter = new ImageGridAdapter();
        this.adapter.setImages(this.deviceImages);
        this.gridView.setAdapter(this.adapter);
        // Hides the progress container once the first result arrives, including when the result
        // has no images.
        this.progressContainer.setVisibility(8);
    }

    @Override
    public final void a(android.support.v4.content.f loader) {
        if (PatchProxy.isSupport(new Object[]{loader}, this, quickRedirect, false, 30405, new Class[]{android.support.v4.content.f.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{loader}, this, quickRedirect, false, 30405, new Class[]{android.support.v4.content.f.class}, Void.TYPE);
            return;
        }
        // The adapter may still be null if the loader is reset before any result arrived.
        if (this.adapter != null) {
            this.adapter.setImages(null);
        }
        this.progressContainer.setVisibility(8);
    }

    final void updateButtons() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 30406, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 30406, new Class[0], Void.TYPE);
            return;
        }
        // Preview, the send-origin checkbox, its label and complete are all enabled only while the
        // selection is non-empty, including when selectedImages is null.
        this.previewButton.setEnabled(!ListUtils.isEmpty(this.selectedImages));
        this.sendOriginCheckBox.setEnabled(!ListUtils.isEmpty(this.selectedImages));
        // setChecked also fires onCheckedChanged, which writes back the same value, so
        // sendOriginImage does not change.
        this.sendOriginCheckBox.setChecked(this.sendOriginImage);
        this.sendOriginText.setEnabled(!ListUtils.isEmpty(this.selectedImages));
        this.completeButton.setEnabled(!ListUtils.isEmpty(this.selectedImages));
        // The count goes before completeLabel: with 2 images selected and the label "Done" the
        // button reads "(2)Done"; with none selected it reads just "Done".
        this.completeButton.setText((ListUtils.isEmpty(this.selectedImages) ? "" : "(" + this.selectedImages.size() + ")") + this.completeLabel);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, 30407, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, 30407, new Class[]{View.class}, Void.TYPE);
            return;
        }
        switch (v.getId()) {
            case R.id.btn_preview:
                // The preview button shows only the selected images, starting at the first one.
                openPreview(0, true);
                return;
            case R.id.btn_complete:
                // Completing returns RESULT_OK (-1) with the current selection.
                finishWithResult(-1);
                return;
            default:
                return;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // This listener is not redirected, so the flag always tracks the checkbox; updateButtons
        // later sets the box from this same field.
        this.sendOriginImage = isChecked;
    }

    private void openPreview(int initialPosition, boolean fromSelectedList) {
        if (PatchProxy.isSupport(new Object[]{new Integer(initialPosition), new Byte(fromSelectedList ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 30408, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(initialPosition), new Byte(fromSelectedList ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 30408, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // The selected list feeds the preview button and the full device list feeds a grid tap, so
        // initialPosition must index into whichever list is chosen.
        ArrayList<Uri> previewImages = fromSelectedList ? this.selectedImages : this.deviceImages;
        if (PatchProxy.isSupport(new Object[]{previewImages}, null, SelectedImageHolder.quickRedirect, true, 30411, new Class[]{ArrayList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{previewImages}, null, SelectedImageHolder.quickRedirect, true, 30411, new Class[]{ArrayList.class}, Void.TYPE);
        } else {
            // Any earlier list is released, then a new list holds a copy of previewImages. A null
            // or empty source leaves an empty, non-null list.
            SelectedImageHolder.clearSelection();
            SelectedImageHolder.selectedImages = new ArrayList<>();
            if (!CollectionUtils.isEmpty(previewImages)) {
                SelectedImageHolder.selectedImages.addAll(previewImages);
            }
        }
        // Request code 1 routes the preview's result back through onActivityResult.
        ImagePreviewActivity.launch(this, 1, this.selectLimit, initialPosition, this.selectedImages, this.completeLabel, fromSelectedList, this.enableSendOrigin, this.sendOriginImage);
    }

    /**
     * Adapts the image list to grid cells, with one extra cell at position 0 for the camera. Image
     * i is shown at position i + 1.
     */
    final class ImageGridAdapter extends BaseAdapter {
        public static ChangeQuickRedirect quickRedirect;
        /**
         * The adapter's own copy of the images, filled only by setImages.
         */
        private List<Uri> imageList = new ArrayList();

        private ImageGridAdapter() {
        }

        public final void setImages(List<Uri> images) {
            if (PatchProxy.isSupport(new Object[]{images}, this, quickRedirect, false, 30413, new Class[]{List.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{images}, this, quickRedirect, false, 30413, new Class[]{List.class}, Void.TYPE);
                return;
            }
            // Copies the given list instead of keeping a reference; passing null or an empty list
            // leaves the grid with only the camera cell.
            this.imageList.clear();
            if (!CollectionUtils.isEmpty(images)) {
                this.imageList.addAll(images);
            }
            notifyDataSetChanged();
        }

        // One extra cell at position 0 is the camera entry.
        @Override
        public final int getCount() {
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 30414, new Class[0], Integer.TYPE)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 30414, new Class[0], Integer.TYPE)).intValue();
            }
            // Example: 3 images give a count of 4, positions 0 to 3, where position 0 is the
            // camera cell.
            return this.imageList == null ? 1 : this.imageList.size() + 1;
        }

        @Override
        public final Object getItem(int position) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, quickRedirect, false, 30415, new Class[]{Integer.TYPE}, Uri.class)) {
                return (Uri) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, quickRedirect, false, 30415, new Class[]{Integer.TYPE}, Uri.class);
            }
            return this.imageList.get(position);
        }

        @Override
        public final long getItemId(int position) {
            // The id is the raw grid position, so the camera cell has id 0.
            return (long) position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            View v;
            if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, quickRedirect, false, 30416, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
                return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this, quickRedirect, false, 30416, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            }
            // The item listener is attached only when a cell is first created. A recycled cell
            // keeps its listener and is rebound below.
            if (convertView == null) {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 30417, new Class[0], PickImageItemView.class)) {
                    v = (PickImageItemView) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 30417, new Class[0], PickImageItemView.class);
                } else {
                    PickImageItemView item = new PickImageItemView(ImagePickActivity.this);
                    item.setListener(new PickImageItemView.ItemEventListener() {
                        public static ChangeQuickRedirect quickRedirect;

                        @Override
                        public final void onItemClick(View v, int position, long id, Uri uri) {
                            if (PatchProxy.isSupport(new Object[]{v, new Integer(position), new Long(id), uri}, this, quickRedirect, false, 30409, new Class[]{View.class, Integer.TYPE, Long.TYPE, Uri.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{v, new Integer(position), new Long(id), uri}, this, quickRedirect, false, 30409, new Class[]{View.class, Integer.TYPE, Long.TYPE, Uri.class}, Void.TYPE);
                            } else if (position > 0) {
                                ImagePickActivity.this.openPreview(position - 1, false);
                            } else {
                                // Tapping the camera cell starts TakePhotoActivity with the
                                // current limit, label and selection, then finishes this picker.
                                Intent intent = TakePhotoActivity.createIntent(ImagePickActivity.this.selectLimit, ImagePickActivity.this.completeLabel, ImagePickActivity.this.selectedImages);
                                // 33554432 is Intent.FLAG_ACTIVITY_FORWARD_RESULT, so the photo
                                // activity's result goes to whoever started this picker, which has
                                // already finished.
                                intent.addFlags(33554432);
                                ImagePickActivity.this.startActivity(intent);
                                ImagePickActivity.this.finish();
                            }
                        }

                        @Override
                        public final void onItemCheckedChanged(CompoundButton buttonView, int position, long id, Uri uri, boolean isChecked) {
                            if (PatchProxy.isSupport(new Object[]{buttonView, new Integer(position), new Long(id), uri, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 30410, new Class[]{CompoundButton.class, Integer.TYPE, Long.TYPE, Uri.class, Boolean.TYPE}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{buttonView, new Integer(position), new Long(id), uri, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 30410, new Class[]{CompoundButton.class, Integer.TYPE, Long.TYPE, Uri.class, Boolean.TYPE}, Void.TYPE);
                            } else {
                                // When toggleImageSelection refuses the change, the checkbox is
                                // set back to its previous state. preventSelectListener is raised
                                // around that setChecked call, the same way the bind code sets the
                                // box.
                                if (!ImagePickActivity.this.toggleImageSelection(uri, isChecked)) {
                                    item.setPreventSelectListener(true);
                                    buttonView.setChecked(!isChecked);
                                    item.setPreventSelectListener(false);
                                }
                                // Called after every check change, whether accepted or reverted,
                                // so the count and enabled states match the selection.
                                ImagePickActivity.this.updateButtons();
                            }
                        }
                    });
                    v = item;
                }
            } else {
                v = convertView;
            }
            // Cells above 0 are bound to image position - 1; cell 0 is turned into the camera
            // item.
            if (position > 0) {
                PickImageItemView itemView = (PickImageItemView) v;
                long itemId = (long) (position - 1);
                Uri uri = this.imageList.get(position - 1);
                // The checkbox state comes from membership in the activity's selectedImages, so
                // invalidating the adapter after a preview shows any changes made there.
                boolean isSelected = ImagePickActivity.this.selectedImages.contains(this.imageList.get(position - 1));
                if (PatchProxy.isSupport(new Object[]{new Integer(position), new Long(itemId), uri, new Byte(isSelected ? (byte) 1 : (byte) 0)}, itemView, PickImageItemView.quickRedirect, false, 30469, new Class[]{Integer.TYPE, Long.TYPE, Uri.class, Boolean.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(position), new Long(itemId), uri, new Byte(isSelected ? (byte) 1 : (byte) 0)}, itemView, PickImageItemView.quickRedirect, false, 30469, new Class[]{Integer.TYPE, Long.TYPE, Uri.class, Boolean.TYPE}, Void.TYPE);
                } else {
                    itemView.position = position;
                    itemView.itemId = itemId;
                    itemView.uri = uri;
                    // A recycled cell may still have a pending Glide load for another URI, so it
                    // is cleared before the new load targets the same ImageView.
                    com.bumptech.glide.Glide.with(itemView.getContext()).clear(itemView.imageView);
                    GlideImageLoader.load(itemView.getContext(), uri, false).apply(ImagePickActivity.loadingOptions).into(itemView.imageView);
                    // The flag is raised only while the checkbox is set from the selection,
                    // matching the guard used when a rejected toggle is reverted.
                    itemView.preventSelectListener = true;
                    itemView.selectCheckBox.setChecked(isSelected);
                    itemView.preventSelectListener = false;
                    // The placeholder is hidden and the image and checkbox are shown, so a
                    // recycled camera cell is turned back into an image cell.
                    itemView.placeholder.setVisibility(8);
                    itemView.imageView.setVisibility(0);
                    itemView.selectCheckBox.setVisibility(0);
                }
            } else {
                ((PickImageItemView) v).setCameraItem(0);
            }
            return v;
        }
    }

    /**
     * Static holder for the list staged by openPreview before ImagePreviewActivity is launched. It
     * is shared across instances, which is why onDestroy clears it.
     */
    public static final class SelectedImageHolder {
        public static ChangeQuickRedirect quickRedirect;
        static ArrayList<Uri> selectedImages;

        public static void clearSelection() {
            if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, 30412, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, 30412, new Class[0], Void.TYPE);
            } else if (!CollectionUtils.isEmpty(selectedImages)) {
                selectedImages.clear();
                selectedImages = null;
            }
        }
    }
}
