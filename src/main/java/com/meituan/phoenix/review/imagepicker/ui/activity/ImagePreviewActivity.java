/*
 * Shows a full-screen, swipeable preview of image Uris and lets the user check or uncheck each one
 * before returning a result. launch packs the options into an Intent. onCreate restores the
 * position and mode from saved state or extras, then binds the views. loadImages fills
 * selectedImages from ImagePickActivity.SelectedImageHolder and hands that same list to the pager
 * adapter. Page changes, the select toggle and the send-origin box update the inherited selection
 * state, and refreshState re-derives the bottom bar from it. suppressCheckEvent wraps each
 * programmatic selectToggle.setChecked so the listener can tell user taps apart from syncing.
 */
package com.meituan.phoenix.review.imagepicker.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.meituan.android.pay.utils.ListUtils;
import com.meituan.phoenix.R;
import com.meituan.phoenix.construction.glide.GlideImageLoader;
import com.meituan.phoenix.construction.glide.GlideOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 大图预览页
 */
public class ImagePreviewActivity extends BaseImageActivity implements ViewPager.OnPageChangeListener,
        View.OnClickListener, CompoundButton.OnCheckedChangeListener, PhotoViewAttacher.OnPhotoTapListener {

    /**
     * Redirect hook passed to each PatchProxy.isSupport call in this class; when isSupport reports
     * a match, the method hands its arguments to accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Index into selectedImages of the page on screen; saved and restored under extra_pos.
     */
    private int currentPosition = 0;        // 当前位置
    /**
     * Persisted under extra_select_mode so it survives activity recreation.
     */
    private boolean selectMode = false;     // 选择模式
    /**
     * Images shown by the pager; the adapter holds this same list object, so pager positions index
     * it directly.
     */
    private ArrayList<Uri> selectedImages = new ArrayList<>();

    /**
     * Starts the preview for a result with every option passed as an extra. The start position is
     * only sent when select mode is off, so in select mode onCreate falls back to position 0.
     */
    public static void launch(Activity ctx, int requestCode,
                              int selectLimit, int currentPosition, ArrayList<Uri> selected,
                              String completionText, boolean enableSelectMode, boolean enableSendOriginImage,
                              boolean isSendOriginImage) {

        if (PatchProxy.isSupport(new Object[]{ctx, new Integer(1), new Integer(selectLimit), new Integer(currentPosition), selected, completionText, new Byte(enableSelectMode ? (byte) 1 : (byte) 0), new Byte(enableSendOriginImage ? (byte) 1 : (byte) 0), new Byte(isSendOriginImage ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, 30364, new Class[]{Activity.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, ArrayList.class, String.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{ctx, new Integer(1), new Integer(selectLimit), new Integer(currentPosition), selected, completionText, new Byte(enableSelectMode ? (byte) 1 : (byte) 0), new Byte(enableSendOriginImage ? (byte) 1 : (byte) 0), new Byte(isSendOriginImage ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, 30364, new Class[]{Activity.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, ArrayList.class, String.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }

        Intent intent = new Intent(ctx, ImagePreviewActivity.class);
        intent.putExtra("extra_select_mode", enableSelectMode);
        intent.putExtra("extra_initial_selected_images", selected);
        intent.putExtra("extra_select_limits", selectLimit);
        intent.putExtra("extra_completion_text", completionText);
        intent.putExtra("extra_enable_send_origin", enableSendOriginImage);
        intent.putExtra("extra_result_is_send_origin_image", isSendOriginImage);
        if (!enableSelectMode) {
            intent.putExtra("extra_pos", currentPosition);
        }
        ctx.startActivityForResult(intent, 1);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, 30365, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, 30365, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);

            // Hides the inherited title bar; the layout's own title and bottom views are used
            // instead, and onPhotoTap toggles them.
            if (getTitleBar() != null) {
                getTitleBar().hide();
            }
            // Must precede findView, which looks up every view from this layout.
            setContentView(R.layout.review_fragment_image_preview);

            if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, 30366, new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, 30366, new Class[]{Bundle.class}, Void.TYPE);
            } else {
                // Saved state wins over launch extras. Both use the same keys because
                // onSaveInstanceState writes extra_pos and extra_select_mode, so one read path
                // covers first launch and recreation.
                Bundle preState = savedInstanceState;

                if (preState == null) {
                    preState = getIntent().getExtras();
                }
                if (preState != null) {
                    currentPosition = preState.getInt("extra_pos", 0);
                    // A missing key defaults select mode to true, and a missing position defaults
                    // to 0.
                    selectMode = preState.getBoolean("extra_select_mode", true);
                }
            }

            // findView runs before loadData so the view fields used by loadImages and refreshState
            // are set before anything loads.
            findView();
            loadData();
        }
    }

    private ImageView backButton;
    private TextView countText;
    private CompoundButton selectToggle;
    private PreviewViewPager viewPager;
    private TextView sendOriginText;
    private View titleView, bottomView;

    private LinearLayout sendOriginLayout;
    private CheckBox sendOriginCheckBox;
    private TextView completeText;

    /**
     * Binds the views, shows the send-origin row only when enableSendOrigin is set, registers this
     * activity as the click and checked-change listener, then draws the initial bar state.
     */
    protected void findView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 30367, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 30367, new Class[0], Void.TYPE);
            return;
        }

        backButton = (ImageView) findViewById(R.id.back);
        countText = (TextView) findViewById(R.id.count);
        selectToggle = (CompoundButton) findViewById(R.id.select);
        viewPager = (PreviewViewPager) findViewById(R.id.pager);
        titleView = findViewById(R.id.title);
        bottomView = findViewById(R.id.bottom);
        completeText = (TextView) findViewById(R.id.btn_complete);
        sendOriginLayout = (LinearLayout) findViewById(R.id.ll_send_origin);
        sendOriginCheckBox = (CheckBox) findViewById(R.id.cb_send_origin);
        sendOriginText = (TextView) findViewById(R.id.tv_send_origin);
        sendOriginLayout.setVisibility(enableSendOrigin ? View.VISIBLE : View.GONE);

        backButton.setOnClickListener(this);
        completeText.setOnClickListener(this);
        // Registered before refreshState runs, so refreshState's
        // sendOriginCheckBox.setChecked(sendOrigin) reaches onCheckedChanged, which just writes
        // the same value back into sendOrigin.
        sendOriginCheckBox.setOnCheckedChangeListener(this);
        selectToggle.setOnCheckedChangeListener(this);

        refreshState();
    }

    /**
     * Recomputes the bottom bar from checkedImages and sendOrigin. With no checked images, the
     * send-origin box, its label and the complete button are disabled, and the button shows only
     * completionText. With three checked images and completionText "Done", the button reads
     * "(3)Done".
     */
    private void refreshState() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 30368, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 30368, new Class[0], Void.TYPE);
            return;
        }

        sendOriginCheckBox.setEnabled(!ListUtils.isEmpty(checkedImages));
        sendOriginCheckBox.setChecked(sendOrigin);
        sendOriginText.setEnabled(!ListUtils.isEmpty(checkedImages));
        completeText.setEnabled(!ListUtils.isEmpty(checkedImages));
        String result = ListUtils.isEmpty(checkedImages) ? "" : "(" + checkedImages.size() + ")";
        completeText.setText(result + completionText);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 30369, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 30369, new Class[0], Void.TYPE);
        } else {
            super.onDestroy();
        }
    }

    /**
     * Set around each programmatic selectToggle.setChecked so onCheckedChanged ignores that
     * callback instead of toggling a selection.
     */
    private boolean suppressCheckEvent;

    /**
     * After the base load, appends every image from
     * ImagePickActivity.SelectedImageHolder.selectedImages to selectedImages and previews that
     * list; nothing is shown when it ends up empty. The adapter is created only once. Later calls
     * only move to currentPosition, re-sync the toggle and counter, and refresh the bar.
     */
    @Override
    public final void loadImages() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 30370, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 30370, new Class[0], Void.TYPE);
            return;
        }

        super.loadImages();
        // Guarantees addAll below has a list to append to.
        if (this.selectedImages == null) {
            this.selectedImages = new ArrayList<>();
        }

        final ArrayList<Uri> images;

        if (!CollectionUtils.isEmpty(ImagePickActivity.SelectedImageHolder.selectedImages)) {
            this.selectedImages.addAll(ImagePickActivity.SelectedImageHolder.selectedImages);
        }

        images = this.selectedImages;

        // A second redirect check, keyed on the image list, can take over the display step alone.
        if (PatchProxy.isSupport(new Object[]{images}, this, patchRedirect, false, 30373, new Class[]{ArrayList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{images}, this, patchRedirect, false, 30373, new Class[]{ArrayList.class}, Void.TYPE);
            return;
        }
        if (CollectionUtils.isEmpty(images)) {
            return;
        }

        if (viewPager.getAdapter() == null) {
            viewPager.setAdapter(new ImagePagerAdapter(images));
        }
        // false skips the scroll animation so the pager opens directly on the restored page.
        viewPager.setCurrentItem(currentPosition, false);
        // On the first load the listener is attached after setCurrentItem, so the initial jump
        // does not run onPageSelected; the toggle and counter are synced by hand below.
        viewPager.setOnPageChangeListener(this);

        // Keeps get in range when a restored position is past the end; for example, position 5
        // with 3 images skips the toggle sync.
        if (currentPosition < images.size()) {
            suppressCheckEvent = true;
            selectToggle.setChecked(checkedImages.contains(images.get(currentPosition)));
            suppressCheckEvent = false;
        }

        // Shows the 1-based position over the page count; position 0 of 5 pages gives "1/5".
        countText.setText(String.format("%d/%d", currentPosition + 1, viewPager.getAdapter().getCount()));

        refreshState();

    }

    /**
     * Lets the base class set the result, then closes the screen.
     */
    @Override
    public final void finishWithResult() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 30371, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 30371, new Class[0], Void.TYPE);
            return;
        }

        super.finishWithResult();
        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, patchRedirect, false, 30372, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, patchRedirect, false, 30372, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onSaveInstanceState(outState);
            // Same keys as the launch extras, so onCreate reads them back without special cases.
            outState.putInt("extra_pos", currentPosition);
            outState.putBoolean("extra_select_mode", selectMode);
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    /**
     * Records the new page and syncs the toggle to whether that image is in checkedImages. Pager
     * positions index selectedImages directly because the adapter shares that list.
     */
    @Override
    public final void onPageSelected(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, patchRedirect, false, 30374, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, patchRedirect, false, 30374, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }

        currentPosition = position;
        suppressCheckEvent = true;
        selectToggle.setChecked(checkedImages.contains(selectedImages.get(position)));
        suppressCheckEvent = false;
        countText.setText(String.format("%d/%d", position + 1, viewPager.getAdapter().getCount()));
    }

    /**
     * A tap on any page hides the title and bottom bars when the title is visible, and otherwise
     * shows both. The bottom bar follows the title's state, not its own.
     */
    @Override
    public final void onPhotoTap(View view, float v, float v2) {
        if (PatchProxy.isSupport(new Object[]{view, new Float(v), new Float(v2)}, this, patchRedirect, false, 30375, new Class[]{View.class, Float.TYPE, Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, new Float(v), new Float(v2)}, this, patchRedirect, false, 30375, new Class[]{View.class, Float.TYPE, Float.TYPE}, Void.TYPE);
            return;
        }

        if (titleView.getVisibility() == View.VISIBLE) {
            titleView.setVisibility(View.GONE);
            bottomView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            bottomView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Back finishes with RESULT_CANCELED and the complete button with RESULT_OK; other ids are
     * ignored.
     */
    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, 30376, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, 30376, new Class[]{View.class}, Void.TYPE);
            return;
        }

        int i = v.getId();
        if (i == R.id.back) {
            finishWithResultCode(Activity.RESULT_CANCELED);
        } else if (i == R.id.btn_complete) {
            finishWithResultCode(Activity.RESULT_OK);
        }
    }

    /**
     * Handles user changes to the select toggle and the send-origin box; callbacks raised while
     * suppressCheckEvent is set are dropped.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (PatchProxy.isSupport(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 30377, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 30377, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE);
            return;
        }

        if (!suppressCheckEvent) {
            switch (buttonView.getId()) {
                case R.id.select:
                    final ArrayList<Uri> localImages = selectedImages;
                    // There is nothing to select when no images are loaded.
                    if (CollectionUtils.isEmpty(localImages)) {
                        return;
                    }
                    // toggleSelection returns whether the checked set actually changed. When it
                    // did not, the toggle is flipped back under suppression so it keeps matching
                    // checkedImages.
                    boolean isChange = toggleSelection(localImages.get(currentPosition), isChecked);
                    if (!isChange) {
                        suppressCheckEvent = true;
                        selectToggle.setChecked(!isChecked);
                        suppressCheckEvent = false;
                    }
                    // Runs after either outcome so the count and the enabled states reflect the
                    // final selection.
                    refreshState();
                    break;
                case R.id.cb_send_origin:
                    // Only records the flag; the bar is not redrawn for it.
                    sendOrigin = isChecked;
                    break;
            }
        }
    }

    /**
     * Supplies one zoomable PhotoView per Uri in the shared list, each loaded through Glide and
     * wired to the activity's onPhotoTap.
     */
    private final class ImagePagerAdapter extends PagerAdapter {

        public static ChangeQuickRedirect patchRedirect;

        private final ArrayList<Uri> images;

        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            if (PatchProxy.isSupport(new Object[]{container, new Integer(position)}, this, patchRedirect, false, 30358, new Class[]{ViewGroup.class, Integer.TYPE}, View.class)) {
                return (View) PatchProxy.accessDispatch(new Object[]{container, new Integer(position)}, this, patchRedirect, false, 30358, new Class[]{ViewGroup.class, Integer.TYPE}, View.class);
            }

            final PhotoView view = new PhotoView(container.getContext());
            view.setOnPhotoTapListener(ImagePreviewActivity.this);

            // The load targets the PhotoView, so Glide binds the request to that view and
            // destroyItem can clear it later.
            GlideImageLoader.load(ImagePreviewActivity.this, images.get(position), false).apply(requestOptions).into(view);

            // Added at full size. The returned view is itself the page key, which isViewFromObject
            // checks by identity.
            container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

            return view;
        }

        /**
         * Glide options built once per adapter and applied to every page load, including the main
         * loading mipmap.
         */
        private RequestOptions requestOptions = GlideOptions.newOptions().c().c(R.mipmap.phx_ic_main_loading).e();


        public ImagePagerAdapter(ArrayList<Uri> images) {
            this.images = images;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            if (PatchProxy.isSupport(new Object[]{container, new Integer(position), object}, this, patchRedirect, false, 30359, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{container, new Integer(position), object}, this, patchRedirect, false, 30359, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE);
                return;
            }

            // Clears the page's Glide request before removing the view, so a page that leaves the
            // pager stops its image load.
            Glide.with(ImagePreviewActivity.this).clear((View) object);
            container.removeView((View) object);
        }

        @Override
        public final boolean isViewFromObject(View v, Object obj) {
            return v == obj;
        }

        @Override
        public final int getCount() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 30360, new Class[0], Integer.TYPE)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 30360, new Class[0], Integer.TYPE)).intValue();
            }

            // A null list counts as zero pages.
            return images != null ? images.size() : 0;
        }
    }

}
