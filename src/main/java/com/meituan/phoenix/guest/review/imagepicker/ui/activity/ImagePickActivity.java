/*
 * Shows device images in a grid for picking review photos. The grid has a camera cell first, plus
 * an album switcher, a preview button and a complete button. A MediaStore cursor loader feeds it:
 * onPermissionGranted starts the loader, onAlbumSelected restarts it with a bucket filter, and
 * onLoadFinished turns readable rows into file Uris that ImageAdapter shows. Tapping a cell opens
 * ImagePreviewActivity or hands off to TakePhotoActivity, and each checkbox toggle goes through
 * setImageSelected and then updateButtons. Before the preview starts, SelectionHolder keeps a
 * static copy of the list to page through; the preview's result either replaces the selection and
 * finishes, or replaces it and redraws.
 */
package com.meituan.phoenix.guest.review.imagepicker.ui.activity;

import com.meituan.phoenix.guest.R;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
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

import com.meituan.phoenix.guest.review.imagepicker.ui.block.ImageItemView;
import com.meituan.phoenix.guest.review.imagepicker.util.ImageCursorLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own loader callback, click and check listener, and album-fragment callback.
 * Many methods begin with a PatchProxy check: when that check reports a redirect, the call is
 * dispatched there and the rest of the body is skipped. checkedImages, selectLimit,
 * completionText, enableSendOrigin and sendOriginImage are read and written here but not declared
 * in this class.
 */
public class ImagePickActivity extends BaseImagePickerActivity implements LoaderManager.LoaderCallbacks,
        View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        AlbumFragment.AlbumCallbacks, AlbumFragment.SelectionCallbacks {
    public static ChangeQuickRedirect patchRedirect;

    public static final class SelectionHolder {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Static, so the list is shared process-wide rather than held by one activity instance. It
         * is null until setCachedImages runs, and null again after clearCachedImages drops a
         * non-empty list.
         */
        static ArrayList<Uri> cachedImages;

        public SelectionHolder() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "936f89a931f801a4e86856f8cb0f2c61", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "936f89a931f801a4e86856f8cb0f2c61", new Class[0], Void.TYPE);
            }
        }

        @Nullable
        public static ArrayList<Uri> getCachedImages() {
            // Returns the static list itself, not a copy, so a caller that changes it changes the
            // shared cache; it may also return null.
            return PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "04d631aeefded7aa333cbb35c8bc646c", 4611686018427387904L, new Class[0], ArrayList.class) ? (ArrayList) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "04d631aeefded7aa333cbb35c8bc646c", new Class[0], ArrayList.class) : cachedImages;
        }

        /**
         * openPreview calls this just before starting the preview, passing either checkedImages or
         * defaultImages.
         */
        public static void setCachedImages(ArrayList<Uri> images) {
            if (PatchProxy.isSupport(new Object[]{images}, null, patchRedirect, true, "0d16065dc558cdb9707340f3c30751b9", 4611686018427387904L, new Class[]{ArrayList.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{images}, null, patchRedirect, true, "0d16065dc558cdb9707340f3c30751b9", new Class[]{ArrayList.class}, Void.TYPE);
                return;
            }
            // Always rebuilds a new list from a copy, so later changes to defaultImages or
            // checkedImages do not change what the preview is showing. A null or empty input
            // leaves an empty, non-null list.
            clearCachedImages();
            cachedImages = new ArrayList<>();
            if (!CollectionUtils.isEmpty(images)) {
                cachedImages.addAll(images);
            }
        }

        public static void clearCachedImages() {
            if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, "ab65ac4b1018d7bcd5e77ee1219f5713", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, "ab65ac4b1018d7bcd5e77ee1219f5713", new Class[0], Void.TYPE);
            } else if (!CollectionUtils.isEmpty(cachedImages)) {
                cachedImages.clear();
                cachedImages = null;
            }
        }
    }

    /**
     * Builds an action-only Intent; the selection limit, button text and initial selection travel
     * as extras under the keys below.
     */
    public static Intent createIntent(int selectLimit, String completionText, ArrayList<Uri> checkedImages) {
        if (PatchProxy.isSupport(new Object[]{new Integer(selectLimit), completionText, checkedImages}, null, patchRedirect, true, "04216f7c0a2b8d6f1dffda1c2d5f6006", 4611686018427387904L, new Class[]{Integer.TYPE, String.class, ArrayList.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{new Integer(selectLimit), completionText, checkedImages}, null, patchRedirect, true, "04216f7c0a2b8d6f1dffda1c2d5f6006", new Class[]{Integer.TYPE, String.class, ArrayList.class}, Intent.class);
        }
        Intent intent = new Intent("com.meituan.phoenix.intent.action.pick_review_photo");
        intent.putExtra("extra_select_limits", selectLimit);
        intent.putExtra("extra_completion_text", completionText);
        intent.putExtra("extra_initial_selected_images", checkedImages);
        // Screens started through this factory always begin with the send-origin option turned
        // off.
        intent.putExtra("extra_enable_send_origin", false);
        return intent;
    }

    /**
     * Backs the grid, with one camera cell at position 0 and then one cell per image, so a grid
     * position maps to images index position - 1.
     */
    final class ImageAdapter extends BaseAdapter {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * The adapter's own list; setImages copies into it, so changes to the caller's list do not
         * show until setImages runs again.
         */
        private List<Uri> images;

        private ImageAdapter() {
            if (PatchProxy.isSupport(new Object[]{ImagePickActivity.this}, this, patchRedirect, false, "154cf010ea626dc8aaf254a17428af38", 4611686018427387904L, new Class[]{ImagePickActivity.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{ImagePickActivity.this}, this, patchRedirect, false, "154cf010ea626dc8aaf254a17428af38", new Class[]{ImagePickActivity.class}, Void.TYPE);
            } else {
                this.images = new ArrayList();
            }
        }

        public final void setImages(List<Uri> images) {
            if (PatchProxy.isSupport(new Object[]{images}, this, patchRedirect, false, "3591d493f712cf0bf242a2940c1903d1", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{images}, this, patchRedirect, false, "3591d493f712cf0bf242a2940c1903d1", new Class[]{List.class}, Void.TYPE);
                return;
            }
            // Clear, then copy, so a null or empty argument (as onDestroy and onLoaderReset pass)
            // leaves only the camera cell.
            this.images.clear();
            if (!CollectionUtils.isEmpty(images)) {
                this.images.addAll(images);
            }
            notifyDataSetChanged();
        }

        public final int getCount() {
            // Adds one for the camera cell: 10 images give 11 cells, and an empty list still gives
            // 1.
            return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "28e3cd7e464fbbf46815e235ac6534b6", 4611686018427387904L, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "28e3cd7e464fbbf46815e235ac6534b6", new Class[0], Integer.TYPE)).intValue() : this.images == null ? 1 : this.images.size() + 1;
        }

        public final Object getItem(int position) {
            return PatchProxy.isSupport(new Object[]{new Integer(position)}, this, patchRedirect, false, "027fdc45037d82d0a069e57ebb6222f5", 4611686018427387904L, new Class[]{Integer.TYPE}, Uri.class) ? (Uri) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, patchRedirect, false, "027fdc45037d82d0a069e57ebb6222f5", new Class[]{Integer.TYPE}, Uri.class) : this.images.get(position);
        }

        public final long getItemId(int position) {
            // The id is simply the grid position, with no link to the MediaStore _id.
            return (long) position;
        }

        public final View getView(final int position, View convertView, ViewGroup parent) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, patchRedirect, false, "e2cdb99df140314b7a50d9f15d2e8fa6", 4611686018427387904L, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
                return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this, patchRedirect, false, "e2cdb99df140314b7a50d9f15d2e8fa6", new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            }
            ImageItemView sv;
            // A listener is attached only when a new view is built; recycled views keep theirs, so
            // the callbacks must rely on the position and Uri they are given, not on this getView
            // call.
            if (convertView == null) {
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "72e98bee440a5036b6bb961f69c9766c", 4611686018427387904L, new Class[0], ImageItemView.class)) {
                    sv = (ImageItemView) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "72e98bee440a5036b6bb961f69c9766c", new Class[0], ImageItemView.class);
                } else {
                    sv = new ImageItemView(ImagePickActivity.this);
                    sv.setListener(new ImageItemView.ItemActionListener() {
                        public static ChangeQuickRedirect patchRedirect;

                        @Override
                        public final void onItemClick(View view, int position, long itemId, Uri uri) {
                            if (PatchProxy.isSupport(new Object[]{view, new Integer(position), new Long(itemId), uri}, this, patchRedirect, false, "92917ea103439b8d8551249498e010d3", 4611686018427387904L, new Class[]{View.class, Integer.TYPE, Long.TYPE, Uri.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{view, new Integer(position), new Long(itemId), uri}, this, patchRedirect, false, "92917ea103439b8d8551249498e010d3", new Class[]{View.class, Integer.TYPE, Long.TYPE, Uri.class}, Void.TYPE);
                            } else if (position > 0) {
                                ImagePickActivity.openPreviewAt(ImagePickActivity.this, position - 1, false);
                            } else {
                                // The camera cell hands the current limit, text and selection to
                                // TakePhotoActivity. FLAG_ACTIVITY_FORWARD_RESULT makes that
                                // activity answer whoever started this one, which is why this
                                // screen finishes right after.
                                Intent intent = TakePhotoActivity.createLaunchIntent(ImagePickActivity.this.selectLimit, ImagePickActivity.this.completionText, ImagePickActivity.this.checkedImages);
                                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                                ImagePickActivity.this.startActivity(intent);
                                ImagePickActivity.this.finish();
                            }
                        }

                        @Override
                        public final void onItemCheckChanged(CompoundButton buttonView, int position, long itemId, Uri uri, boolean isChecked) {
                            if (PatchProxy.isSupport(new Object[]{buttonView, new Integer(position), new Long(itemId), uri, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "50c722de719073d4f7027c4b704b0ee9", 4611686018427387904L, new Class[]{CompoundButton.class, Integer.TYPE, Long.TYPE, Uri.class, Boolean.TYPE}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{buttonView, new Integer(position), new Long(itemId), uri, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "50c722de719073d4f7027c4b704b0ee9", new Class[]{CompoundButton.class, Integer.TYPE, Long.TYPE, Uri.class, Boolean.TYPE}, Void.TYPE);
                                return;
                            }
                            // Revert the check state when the selection is rejected.
                            if (!ImagePickActivity.this.setImageSelected(uri, isChecked)) {
                                // Guarding the programmatic setChecked keeps the revert from
                                // reaching setImageSelected again as a fresh user toggle.
                                sv.setPreventSelectListener(true);
                                buttonView.setChecked(true ^ isChecked);
                                sv.setPreventSelectListener(false);
                            }
                            // Runs whether the toggle was accepted or reverted, so the count in
                            // the complete button always matches checkedImages.
                            ImagePickActivity.refreshState(ImagePickActivity.this);
                        }
                    });
                }
            } else {
                sv = (ImageItemView) convertView;
            }
            // Position 0 is the camera entry; images start at position 1.
            if (position > 0) {
                // The item id is the list index, and the checkbox state comes from whether that
                // Uri is in checkedImages.
                sv.setThumbnail(position, (long) (position - 1), this.images.get(position - 1), ImagePickActivity.this.checkedImages.contains(this.images.get(position - 1)));
            } else {
                // The camera cell gets no Uri and no check state.
                sv.setCameraItem(0);
            }
            return sv;
        }
    }

    /**
     * Grid scroll state, captured each time scrolling goes idle and restored in onResume; null
     * until the first idle.
     */
    private Parcelable gridState;
    private GridView gridView;
    private LinearLayout progressContainer;
    /**
     * Album filter set by onAlbumSelected; onCreateLoader filters on bucket_id only when both this
     * and bucketName are non-empty.
     */
    private String bucketId;
    private String bucketName;
    /**
     * Rebuilt on every finished load; null before the first load and after onDestroy, so code that
     * touches it checks for null first.
     */
    private ImageAdapter adapter;
    /**
     * Every readable image from the latest load, in query order (newest first); the constructor
     * creates it so onLoadFinished can always clear it.
     */
    private ArrayList<Uri> defaultImages;
    private TextView previewButton;
    private TextView completeButton;

    private LinearLayout sendOriginLayout;
    private CheckBox sendOriginCheckBox;
    private TextView sendOriginText;
    

    public ImagePickActivity() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "d1d6cb66c462460d9535a2d0b4e59cbc", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "d1d6cb66c462460d9535a2d0b4e59cbc", new Class[0], Void.TYPE);
        } else {
            this.defaultImages = new ArrayList();
        }
    }

    /**
     * Called from the grid's tap handler and passes onlySelected as false, so the preview pages
     * through every loaded image, starting at position.
     */
    public static void openPreviewAt(ImagePickActivity activity, int position, boolean onlySelected) {
        activity.openPreview(position, false);
    }

    private void openPreview(int position, boolean onlySelected) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), new Byte(onlySelected ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "1dcc7a4e034554325e4ff0408869a2e5", 4611686018427387904L, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position), new Byte(onlySelected ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "1dcc7a4e034554325e4ff0408869a2e5", new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // The cache must be filled before the preview starts, because the list of all images is
        // not among the startPreview arguments.
        SelectionHolder.setCachedImages(onlySelected ? this.checkedImages : this.defaultImages);
        // Request code 1 is the code onActivityResult checks to take back the preview's selection.
        ImagePreviewActivity.startPreview(this, 1, this.selectLimit, position, this.checkedImages, this.completionText, onlySelected, this.enableSendOrigin, this.sendOriginImage);
    }

    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "e9f672e5cdec78622fae11804786cb21", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "e9f672e5cdec78622fae11804786cb21", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.review_activity_image_pick);
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "e11bea44471969df9412cc34ec3ff462", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "e11bea44471969df9412cc34ec3ff462", new Class[]{Bundle.class}, Void.TYPE);
        } else {
            this.gridView = (GridView) findViewById(R.id.gridview);
            this.previewButton = (TextView) findViewById(R.id.btn_preview);
            this.completeButton = (TextView) findViewById(R.id.btn_complete);
            this.progressContainer = (LinearLayout) findViewById(R.id.progress_container);
            this.sendOriginLayout = (LinearLayout) findViewById(R.id.ll_send_origin);
            this.sendOriginCheckBox = (CheckBox) findViewById(R.id.cb_send_origin);
            this.sendOriginText = (TextView) findViewById(R.id.tv_send_origin);

            // enableSendOrigin must already be set when this runs, because visibility is decided
            // once here.
            this.sendOriginLayout.setVisibility(this.enableSendOrigin ? View.VISIBLE : View.GONE);
            // The empty view is attached only on a fresh start, not when the activity is recreated
            // from saved state.
            if (savedInstanceState == null) {
                this.gridView.setEmptyView(getLayoutInflater().inflate(R.layout.review_empty_image_view, null));
            }
            this.completeButton.setOnClickListener(this);
            this.previewButton.setOnClickListener(this);
            this.sendOriginCheckBox.setOnCheckedChangeListener(this);
            this.gridView.setOnScrollListener(new AbsListView.OnScrollListener() {
                public static ChangeQuickRedirect patchRedirect;

                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    if (PatchProxy.isSupport(new Object[]{view, new Integer(scrollState)}, this, patchRedirect, false, "a70ac2b379e842bc4c3dd101fff1b37a", 4611686018427387904L, new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{view, new Integer(scrollState)}, this, patchRedirect, false, "a70ac2b379e842bc4c3dd101fff1b37a", new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE);
                    } else if (scrollState == 0) {
                        ImagePickActivity.this.gridState = ImagePickActivity.this.gridView.onSaveInstanceState();
                        com.squareup.picasso.ForkImageLoader.resume(ImagePickActivity.this);
                    } else {
                        com.squareup.picasso.ForkImageLoader.pause(ImagePickActivity.this);
                    }
                }

                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                }
            });
            // Sets the initial button states and text from whatever selection exists at creation.
            updateButtons();
        }
        // No images load here; the loader is started only in onPermissionGranted, and
        // onPermissionDenied closes the screen.
        requestPermissionIfNeeded();
    }

    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "619633fac7d295aa1d1cd46340875255", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "619633fac7d295aa1d1cd46340875255", new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // Both checks are needed: gridState is null until the grid first stops scrolling, and
        // gridView is null if onCreate was redirected.
        if (this.gridState != null && this.gridView != null) {
            this.gridView.onRestoreInstanceState(this.gridState);
        }
    }

    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ac8435b468e15c23ab30dd25ee7dc679", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ac8435b468e15c23ab30dd25ee7dc679", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        if (this.adapter != null) {
            // Clears the adapter's list before dropping it, then drops the static preview cache so
            // it does not outlive this screen.
            this.adapter.setImages(null);
            this.adapter = null;
        }
        SelectionHolder.clearCachedImages();
    }

    private void updateButtons() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "a9920c2d858738359d446ca61d97bc95", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "a9920c2d858738359d446ca61d97bc95", new Class[0], Void.TYPE);
            return;
        }
        // Preview, send-origin and complete are enabled only while at least one image is checked.
        this.previewButton.setEnabled(!CollectionUtils.isEmpty(this.checkedImages));

        this.sendOriginCheckBox.setEnabled(!CollectionUtils.isEmpty(this.checkedImages));
        // setChecked fires onCheckedChanged, which writes the same value back into
        // sendOriginImage, so the state stays unchanged.
        this.sendOriginCheckBox.setChecked(this.sendOriginImage);
        this.sendOriginText.setEnabled(!CollectionUtils.isEmpty(this.checkedImages));

        TextView textView = this.completeButton;
        textView.setEnabled(!CollectionUtils.isEmpty(this.checkedImages));
        // With 3 images checked and completionText "Done", the button reads "(3)Done"; with none
        // checked it reads just "Done" and is disabled.
        String countText = CollectionUtils.isEmpty(this.checkedImages) ? "" : "(" + this.checkedImages.size() + ")";
        textView.setText(countText + this.completionText);
    }

    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "44896434bb5249ce053b5f1c3baa6d23", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "44896434bb5249ce053b5f1c3baa6d23", new Class[]{View.class}, Void.TYPE);
            return;
        }
        int id = v.getId();
        if (id == R.id.btn_preview) {
            // The preview button pages only through the checked images, starting at the first.
            openPreview(0, true);
        } else if (id == R.id.btn_complete) {
            // -1 is Activity.RESULT_OK; the complete button returns the current selection.
            finishWithResult(-1);
        }
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only records the choice; updateButtons pushes it back onto the checkbox.
        this.sendOriginImage = isChecked;
    }

    /**
     * Static entry point that the adapter's item listener uses to refresh the buttons after a
     * toggle.
     */
    public static void refreshState(ImagePickActivity activity) {
        activity.updateButtons();
    }

    public final Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (PatchProxy.isSupport(new Object[]{new Integer(id), args}, this, patchRedirect, false, "eb6d120912a88f085674ab9d7d1f536f", 4611686018427387904L, new Class[]{Integer.TYPE, Bundle.class}, Loader.class)) {
            return (Loader) PatchProxy.accessDispatch(new Object[]{new Integer(id), args}, this, patchRedirect, false, "eb6d120912a88f085674ab9d7d1f536f", new Class[]{Integer.TYPE, Bundle.class}, Loader.class);
        }
        // Keeps only rows whose path contains a dot and whose size is above zero.
        String condition = "_data like '%.%' AND _size > 0 ";
        String[] selectionArgs = null;
        // Without a bucket the query covers every external image. For example, bucketId "42" gives
        // "bucket_id=? AND _data like '%.%' AND _size > 0 " with "42" bound as the argument.
        if (!(TextUtils.isEmpty(this.bucketId) || TextUtils.isEmpty(this.bucketName))) {
            condition = new StringBuilder("bucket_id=? AND ").append(condition).toString();
            selectionArgs = new String[]{this.bucketId};
        }
        // Only _id and _data are fetched; rows are ordered newest first, with _id breaking ties
        // between rows added at the same time.
        return new ImageCursorLoader(this, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_data"}, condition, selectionArgs, "date_added DESC, _id DESC");
    }

    public final void onLoaderReset(Loader loader) {
        if (PatchProxy.isSupport(new Object[]{loader}, this, patchRedirect, false, "2849a6fbce0294ba57a57947d23881d7", 4611686018427387904L, new Class[]{Loader.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{loader}, this, patchRedirect, false, "2849a6fbce0294ba57a57947d23881d7", new Class[]{Loader.class}, Void.TYPE);
            return;
        }
        // The adapter may not exist yet if the reset comes before the first load finishes.
        if (this.adapter != null) {
            this.adapter.setImages(null);
        }
        this.progressContainer.setVisibility(View.GONE);
    }

    public final void onLoadFinished(Loader loader, Object data) {
        Cursor cursor = (Cursor) data;
        if (PatchProxy.isSupport(new Object[]{loader, cursor}, this, patchRedirect, false, "598e8da43480d00bd04ae84268f7804d", 4611686018427387904L, new Class[]{Loader.class, Cursor.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{loader, cursor}, this, patchRedirect, false, "598e8da43480d00bd04ae84268f7804d", new Class[]{Loader.class, Cursor.class}, Void.TYPE);
            return;
        }
        // Each load replaces the list rather than adding to it, so switching albums does not mix
        // images from two buckets.
        this.defaultImages.clear();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                File pickedFile = new File(cursor.getString(cursor.getColumnIndex("_data")));
                // Rows whose file is missing or unreadable are skipped, so the grid can hold fewer
                // cells than the cursor has rows.
                if (pickedFile.exists() && pickedFile.canRead()) {
                    this.defaultImages.add(Uri.fromFile(pickedFile));
                }
            } while (cursor.moveToNext());
        }
        // A null or empty cursor still yields a fresh adapter with only the camera cell. Each load
        // installs a new adapter, which replaces the grid's contents.
        this.adapter = new ImageAdapter();
        this.adapter.setImages(this.defaultImages);
        this.gridView.setAdapter(this.adapter);
        // The spinner is hidden only when a load finishes or is reset.
        this.progressContainer.setVisibility(View.GONE);
    }

    @Override
    public final void onAlbumSelected(String bucketId, String bucketName) {
        if (PatchProxy.isSupport(new Object[]{bucketId, bucketName}, this, patchRedirect, false, "a487131d9d6400484e4617f6ed7f0e35", 4611686018427387904L, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bucketId, bucketName}, this, patchRedirect, false, "a487131d9d6400484e4617f6ed7f0e35", new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        this.bucketId = bucketId;
        this.bucketName = bucketName;
        ((TextView) findViewById(R.id.title)).setText(bucketName);
        // Uses the same loader id 0 as initLoader, so the old query is dropped and onCreateLoader
        // runs again with the new bucket.
        getSupportLoaderManager().restartLoader(0, null, this);
    }

    @Override
    public final void onPermissionDenied() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c6a4d50858de26bbaac192db03f41a90", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c6a4d50858de26bbaac192db03f41a90", new Class[0], Void.TYPE);
            return;
        }
        super.onPermissionDenied();
        // Without permission there is nothing to show, so the screen closes after the base class
        // has handled the denial.
        finish();
    }

    @Override
    public final void closeAlbum() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "aa072029326d8f40dac5f931302f9e09", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "aa072029326d8f40dac5f931302f9e09", new Class[0], Void.TYPE);
            return;
        }
        Fragment as = getSupportFragmentManager().findFragmentById(R.id.album);
        if (as instanceof AlbumFragment) {
            // commitAllowingStateLoss lets the album list close even after the activity state has
            // been saved, where commit() would throw.
            getSupportFragmentManager().beginTransaction().remove(as).commitAllowingStateLoss();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, patchRedirect, false, "e7e23ff269a52c4d908a3718d2e96a8e", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, patchRedirect, false, "e7e23ff269a52c4d908a3718d2e96a8e", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the preview (request code 1) that carry data are handled; anything
        // else leaves the selection unchanged.
        if (requestCode == 1 && data != null) {
            if (resultCode == -1) {
                // RESULT_OK (-1) from the preview: adopt its selection and send-origin flag, then
                // finish with them right away.
                this.checkedImages = data.getParcelableArrayListExtra("extra_result_images");
                this.sendOriginImage = data.getBooleanExtra("extra_result_is_send_origin_image", false);
                finishWithResult(resultCode);
            } else if (resultCode == 0) {
                // RESULT_CANCELED (0): adopt the preview's edits to the selection but stay on this
                // screen.
                this.checkedImages = data.getParcelableArrayListExtra("extra_result_images");
                this.sendOriginImage = data.getBooleanExtra("extra_result_is_send_origin_image", false);

                if (this.adapter != null) {
                    // Invalidating makes the grid rebind every cell, so the checkboxes match the
                    // new checkedImages.
                    this.adapter.notifyDataSetInvalidated();
                }
                updateButtons();
            }
        }
    }

    @Override
    public final void onPermissionGranted() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3ad45e323925850a35e2f227aa8acb5c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3ad45e323925850a35e2f227aa8acb5c", new Class[0], Void.TYPE);
            return;
        }
        super.onPermissionGranted();
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "789de106deef586c48d556620810699a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "789de106deef586c48d556620810699a", new Class[0], Void.TYPE);
        } else {
            // The title bar is set up only after permission is granted; the title then toggles the
            // album list.
            initTitleBar();
            findViewById(R.id.title).setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                public final void onClick(View v) {
                    if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "eab8b0fcbf4d0b00da25923463b673d3", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "eab8b0fcbf4d0b00da25923463b673d3", new Class[]{View.class}, Void.TYPE);
                        return;
                    }
                    // Toggles the album list: remove it when shown, add it otherwise.
                    Fragment as = ImagePickActivity.this.getSupportFragmentManager().findFragmentById(R.id.album);
                    if (as instanceof AlbumFragment) {
                        ImagePickActivity.this.getSupportFragmentManager().beginTransaction().remove(as).commitAllowingStateLoss();
                    } else {
                        // The album fragment gets the current bucketId, which is null until an
                        // album has been picked.
                        ImagePickActivity.this.getSupportFragmentManager().beginTransaction().add(R.id.album, AlbumFragment.newInstance(ImagePickActivity.getBucketId(ImagePickActivity.this))).commitAllowingStateLoss();
                    }
                }
            });
        }
        // Loader id 0 is the id that onAlbumSelected restarts; this is the only place loading
        // first begins.
        getSupportLoaderManager().initLoader(0, null, this);
    }

    /**
     * Static accessor to the grid; it is null if onCreate never reached findViewById.
     */
    public static GridView getGridView(ImagePickActivity activity) {
        return activity.gridView;
    }

    /**
     * Static accessor used by the title click to pass the current album to a new AlbumFragment.
     */
    public static String getBucketId(ImagePickActivity activity) {
        return activity.bucketId;
    }

    /**
     * Stores the given scroll state for onResume and returns the same object.
     */
    public static Parcelable setGridState(ImagePickActivity activity, Parcelable state) {
        activity.gridState = state;
        return state;
    }
}
