/*
 * Full-screen pager that shows picked image URIs one at a time and lets the user tick or untick
 * each one and toggle a send-original option. It then leaves with a cancel or confirm result.
 * onCreate reads the start page and mode from saved state or the intent, binds views and
 * listeners, and initData later copies the cached selection into selectedImages. showImages hands
 * that list by reference to PhotoPagerAdapter, so page indices and list indices stay aligned.
 * Page, checkbox and tap events come back through the listener methods, which share the
 * ignoreCheckChange flag, and updateBottomViews redraws the bottom bar from the base class's
 * checkedImages.
 */
package com.meituan.phoenix.guest.review.imagepicker.ui.activity;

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

import com.meituan.android.phoenix.atom.common.glide.GlideImageLoader;
import com.meituan.phoenix.guest.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;
import com.squareup.picasso.ForkImageLoader;

import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImagePreviewActivity extends BaseImagePickerActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener, PhotoViewAttacher.OnPhotoTapListener {
    /**
     * Passed to every PatchProxy.isSupport/accessDispatch pair below; when isSupport returns true
     * the call goes to accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView backButton;
    private TextView countText;
    private CompoundButton selectButton;
    private TextView completeText;
    private LinearLayout sendOriginLayout;
    private CheckBox sendOriginCheckBox;
    private TextView sendOriginText;
    private PreviewViewPager viewPager;
    /**
     * Index of the page on screen; starts at 0, is overwritten by readExtras, updated in
     * onPageSelected and written out in onSaveInstanceState.
     */
    private int position;
    private View titleView;
    private View bottomView;
    /**
     * Round-trips through intent extras and saved state under the key extra_select_mode.
     */
    private boolean selectMode;
    /**
     * Held true around programmatic setChecked calls so onCheckedChanged ignores them instead of
     * treating them as user toggles.
     */
    private boolean ignoreCheckChange;
    /**
     * Backing list for the pager; the adapter keeps this same reference, so index i here is page
     * i.
     */
    private ArrayList<Uri> selectedImages;

    /**
     * These defaults hold until readExtras runs in onCreate.
     */
    public ImagePreviewActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d1f39b36f2306cfd1659c36ef99b2f00", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d1f39b36f2306cfd1659c36ef99b2f00", new Class[0], Void.TYPE);
        } else {
            this.position = 0;
            this.selectMode = false;
            this.selectedImages = new ArrayList<>();
        }
    }

    /**
     * Required by ViewPager.OnPageChangeListener; only onPageSelected does any work.
     */
    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f2, int i2) {
    }

    /**
     * Tapping a photo toggles the title and bottom bars together; the test compares with 0
     * (View.VISIBLE), so an INVISIBLE title also falls to the branch that shows both.
     */
    @Override
    public final void onPhotoTap(View view, float f2, float f3) {
        if (PatchProxy.isSupport(new Object[]{view, new Float(f2), new Float(f3)}, this, changeQuickRedirect, false, "4d129516bb078c4549eec0f5f870979b", 4611686018427387904L, new Class[]{View.class, Float.TYPE, Float.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, new Float(f2), new Float(f3)}, this, changeQuickRedirect, false, "4d129516bb078c4549eec0f5f870979b", new Class[]{View.class, Float.TYPE, Float.TYPE}, Void.TYPE);
        } else if (this.titleView.getVisibility() == 0) {
            this.titleView.setVisibility(View.GONE);
            this.bottomView.setVisibility(View.GONE);
        } else {
            this.titleView.setVisibility(View.VISIBLE);
            this.bottomView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Runs the base initData first, then appends the URIs cached by
     * ImagePickActivity.SelectionHolder to selectedImages and shows them; appending keeps whatever
     * the list already held.
     */
    @Override
    public final void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4ea9dc280369cfe093913d5a541e6e36", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4ea9dc280369cfe093913d5a541e6e36", new Class[0], Void.TYPE);
            return;
        }
        super.initData();
        if (this.selectedImages == null) {
            this.selectedImages = new ArrayList<>();
        }
        if (!CollectionUtils.isEmpty(ImagePickActivity.SelectionHolder.getCachedImages())) {
            this.selectedImages.addAll(ImagePickActivity.SelectionHolder.getCachedImages());
        }
        showImages(this.selectedImages);
    }

    /**
     * An empty or null list returns before any adapter is set, leaving the pager blank and the
     * counter untouched.
     */
    private void showImages(ArrayList<Uri> images) {
        if (PatchProxy.isSupport(new Object[]{images}, this, changeQuickRedirect, false, "576363d1bd3991e6410ed07582f999e7", 4611686018427387904L, new Class[]{ArrayList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{images}, this, changeQuickRedirect, false, "576363d1bd3991e6410ed07582f999e7", new Class[]{ArrayList.class}, Void.TYPE);
            return;
        }
        if (CollectionUtils.isEmpty(images)) {
            return;
        }
        // The adapter is created only once; later calls reuse the adapter bound to the first list
        // and just reposition.
        if (this.viewPager.getAdapter() == null) {
            this.viewPager.setAdapter(new PhotoPagerAdapter(images));
        }
        // Passing false jumps straight to the restored page without a scroll animation.
        this.viewPager.setCurrentItem(this.position, false);
        this.viewPager.setOnPageChangeListener(this);
        // Guards against a position past the end of the list, e.g. position 4 with 3 images leaves
        // the checkbox as it was.
        if (this.position < images.size()) {
            this.selectButton.setChecked(checkedImages.contains(images.get(this.position)));
        }
        // With position 2 and 5 pages the counter reads 3/5.
        this.countText.setText(String.format("%d/%d", Integer.valueOf(this.position + 1), Integer.valueOf(this.viewPager.getAdapter().getCount())));
        updateBottomViews();
    }

    /**
     * Syncs position, checkbox and counter to page i; the setChecked is wrapped in
     * ignoreCheckChange so moving onto an already selected image is not taken as a toggle.
     */
    @Override
    public final void onPageSelected(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "23abe56b747c24e9494cc3e67e4fddcf", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, "23abe56b747c24e9494cc3e67e4fddcf", new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        this.position = i;
        this.ignoreCheckChange = true;
        this.selectButton.setChecked(checkedImages.contains(this.selectedImages.get(i)));
        this.ignoreCheckChange = false;
        this.countText.setText(String.format("%d/%d", Integer.valueOf(i + 1), Integer.valueOf(this.viewPager.getAdapter().getCount())));
    }

    @Override
    public final void onClose() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "68118198d2802391ec3b93f2f8545994", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "68118198d2802391ec3b93f2f8545994", new Class[0], Void.TYPE);
            return;
        }
        super.onClose();
        finish();
    }

    /**
     * The select box asks the base class's setImageSelected to add or remove the current image,
     * while the send-origin box just stores its state in sendOriginImage.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        if (PatchProxy.isSupport(new Object[]{compoundButton, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "62c608de93bd0f91da31ca84f07feda8", 4611686018427387904L, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{compoundButton, new Byte(z ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "62c608de93bd0f91da31ca84f07feda8", new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE);
        } else if (!this.ignoreCheckChange) {
            int id = compoundButton.getId();
            if (id == R.id.select) {
                if (!CollectionUtils.isEmpty(this.selectedImages)) {
                    // When setImageSelected returns false the box is flipped back to the opposite
                    // of z under ignoreCheckChange, so the revert does not re-enter this handler
                    // and the UI matches the unchanged selection.
                    if (!setImageSelected(this.selectedImages.get(this.position), z)) {
                        this.ignoreCheckChange = true;
                        this.selectButton.setChecked(z ? false : true);
                        this.ignoreCheckChange = false;
                    }
                    updateBottomViews();
                }
            } else if (id == R.id.cb_send_origin) {
                this.sendOriginImage = z;
            }
        }
    }

    /**
     * Back finishes with 0 (RESULT_CANCELED) and complete with -1 (RESULT_OK) through the base
     * class's finishWithResult.
     */
    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "39913aef045d9312da5b58606142fa5f", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "39913aef045d9312da5b58606142fa5f", new Class[]{View.class}, Void.TYPE);
            return;
        }
        int id = view.getId();
        if (id == R.id.back) {
            finishWithResult(0);
        } else if (id == R.id.btn_complete) {
            finishWithResult(-1);
        }
    }

    /**
     * The layout must be set before initViews looks views up, and readExtras runs before initViews
     * so position and mode are known for the later steps.
     */
    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "dac598bb647a19fb40891d1ddfa57ac2", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "dac598bb647a19fb40891d1ddfa57ac2", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        setContentView(R.layout.review_fragment_image_preview);
        readExtras(bundle);
        initViews();
        onViewsCreated();
    }

    private void readExtras(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "64f9e1f4d8508cc932e26e1f9aae7f51", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "64f9e1f4d8508cc932e26e1f9aae7f51", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // Saved state wins over the launching intent's extras
        if (bundle == null) {
            bundle = getIntent().getExtras();
        }
        // With neither bundle, position stays 0 and selectMode stays false from the constructor;
        // with one, a missing extra_select_mode defaults to true.
        if (bundle != null) {
            this.position = bundle.getInt("extra_pos", 0);
            this.selectMode = bundle.getBoolean("extra_select_mode", true);
        }
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "58d45e54dda83a89d55fe6b797df0c84", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "58d45e54dda83a89d55fe6b797df0c84", new Class[0], Void.TYPE);
            return;
        }
        this.backButton = (ImageView) findViewById(R.id.back);
        this.countText = (TextView) findViewById(R.id.count);
        this.selectButton = (CompoundButton) findViewById(R.id.select);
        this.viewPager = (PreviewViewPager) findViewById(R.id.pager);
        this.titleView = findViewById(R.id.title);
        this.bottomView = findViewById(R.id.bottom);
        this.completeText = (TextView) findViewById(R.id.btn_complete);
        this.sendOriginLayout = (LinearLayout) findViewById(R.id.ll_send_origin);
        this.sendOriginCheckBox = (CheckBox) findViewById(R.id.cb_send_origin);
        this.sendOriginText = (TextView) findViewById(R.id.tv_send_origin);
        // enableSendOrigin comes from the base class; when it is false the whole send-origin row
        // is hidden.
        this.sendOriginLayout.setVisibility(enableSendOrigin ? View.VISIBLE : View.GONE);
        this.backButton.setOnClickListener(this);
        this.completeText.setOnClickListener(this);
        this.sendOriginCheckBox.setOnCheckedChangeListener(this);
        this.selectButton.setOnCheckedChangeListener(this);
        // Draws the bottom bar once before any images load, so complete and send-origin start
        // disabled while checkedImages is empty.
        updateBottomViews();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "099ac551b5cfe63a0c6a0c98dbc059a0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "099ac551b5cfe63a0c6a0c98dbc059a0", new Class[0], Void.TYPE);
        } else {
            super.onDestroy();
        }
    }

    /**
     * Writes the same keys readExtras reads, so a recreated activity restores page and mode from
     * this bundle rather than from the intent.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "da39646d2aca7f7d9d8376f834cf7324", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "da39646d2aca7f7d9d8376f834cf7324", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onSaveInstanceState(bundle);
        bundle.putInt("extra_pos", this.position);
        bundle.putBoolean("extra_select_mode", this.selectMode);
    }

    /**
     * Pages are bare PhotoViews built on demand; the object instantiateItem returns is the view
     * itself, which isViewFromObject relies on.
     */
    private final class PhotoPagerAdapter extends PagerAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        private ArrayList<Uri> images;

        public PhotoPagerAdapter(ArrayList<Uri> arrayList) {
            if (PatchProxy.isSupport(new Object[]{ImagePreviewActivity.this, arrayList}, this, changeQuickRedirect, false, "ef813a9ba1e2627673dc028fa040ca26", 4611686018427387904L, new Class[]{ImagePreviewActivity.class, ArrayList.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{ImagePreviewActivity.this, arrayList}, this, changeQuickRedirect, false, "ef813a9ba1e2627673dc028fa040ca26", new Class[]{ImagePreviewActivity.class, ArrayList.class}, Void.TYPE);
            } else {
                this.images = arrayList;
            }
        }

        @Override
        public final int getCount() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "489fa51bfd0f6aaa45f55bdbc655d16a", 4611686018427387904L, new Class[0], Integer.TYPE)) {
                return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "489fa51bfd0f6aaa45f55bdbc655d16a", new Class[0], Integer.TYPE)).intValue();
            }
            // A null list gives zero pages.
            if (this.images != null) {
                return this.images.size();
            }
            return 0;
        }

        @Override
        public final Object instantiateItem(ViewGroup viewGroup, int i) {
            if (PatchProxy.isSupport(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, "2ce9ad6864a452f3ba3752bd4f656a42", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE}, View.class)) {
                return (View) PatchProxy.accessDispatch(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, false, "2ce9ad6864a452f3ba3752bd4f656a42", new Class[]{ViewGroup.class, Integer.TYPE}, View.class);
            }
            PhotoView photoView = new PhotoView(viewGroup.getContext());
            // Each page forwards taps to the activity so onPhotoTap can toggle the bars.
            photoView.setOnPhotoTapListener(ImagePreviewActivity.this);
            GlideImageLoader.loadImage(ImagePreviewActivity.this, this.images.get(i), photoView);
            // The two -1 values are MATCH_PARENT for width and height.
            viewGroup.addView(photoView, -1, -1);
            return photoView;
        }

        @Override
        public final void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            if (PatchProxy.isSupport(new Object[]{viewGroup, new Integer(i), obj}, this, changeQuickRedirect, false, "9d0c440640df161dab961b103506ea42", 4611686018427387904L, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{viewGroup, new Integer(i), obj}, this, changeQuickRedirect, false, "9d0c440640df161dab961b103506ea42", new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE);
                return;
            }
            // Cancels any pending ForkImageLoader request tied to the view before detaching it
            // from the pager.
            ForkImageLoader.cancelRequest((View) obj);
            viewGroup.removeView((View) obj);
        }

        @Override
        public final boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }
    }

    /**
     * Enables send-origin and complete only while checkedImages is non-empty, and prefixes the
     * count to completionText, e.g. 3 checked with completionText Done gives (3)Done, and none
     * gives Done.
     */
    private void updateBottomViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f3edd6a5f728472812fa3aa4098844b9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f3edd6a5f728472812fa3aa4098844b9", new Class[0], Void.TYPE);
            return;
        }
        this.sendOriginCheckBox.setEnabled(!CollectionUtils.isEmpty(checkedImages));
        // If this differs from the box's current state, onCheckedChanged fires and writes the same
        // value back into sendOriginImage.
        this.sendOriginCheckBox.setChecked(this.sendOriginImage);
        this.sendOriginText.setEnabled(!CollectionUtils.isEmpty(checkedImages));
        this.completeText.setEnabled(!CollectionUtils.isEmpty(checkedImages));
        this.completeText.setText((CollectionUtils.isEmpty(checkedImages) ? "" : "(" + checkedImages.size() + ")") + completionText);
    }

    /**
     * Launches the preview for a result with request code 1, passing the selection, limit, button
     * text and send-origin flags as extras.
     */
    public static void startPreview(Activity activity, int i, int i2, int i3, ArrayList<Uri> arrayList, String str, boolean z, boolean z2, boolean z3) {
        if (PatchProxy.isSupport(new Object[]{activity, new Integer(1), new Integer(i2), new Integer(i3), arrayList, str, new Byte(z ? (byte) 1 : (byte) 0), new Byte(z2 ? (byte) 1 : (byte) 0), new Byte(z3 ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "fc1bacc76a0d53b38d06585c081e1954", 4611686018427387904L, new Class[]{Activity.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, ArrayList.class, String.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, new Integer(1), new Integer(i2), new Integer(i3), arrayList, str, new Byte(z ? (byte) 1 : (byte) 0), new Byte(z2 ? (byte) 1 : (byte) 0), new Byte(z3 ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, "fc1bacc76a0d53b38d06585c081e1954", new Class[]{Activity.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, ArrayList.class, String.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(activity, ImagePreviewActivity.class);
        intent.putExtra("extra_select_mode", z);
        intent.putExtra("extra_initial_selected_images", arrayList);
        intent.putExtra("extra_select_limits", i2);
        intent.putExtra("extra_completion_text", str);
        intent.putExtra("extra_enable_send_origin", z2);
        intent.putExtra("extra_result_is_send_origin_image", z3);
        // A start page is only sent outside select mode; in select mode readExtras falls back to
        // page 0.
        if (!z) {
            intent.putExtra("extra_pos", i3);
        }
        activity.startActivityForResult(intent, 1);
    }
}
