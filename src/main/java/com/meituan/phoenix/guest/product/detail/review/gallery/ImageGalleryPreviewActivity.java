/*
 * A full-screen activity that pages through a list of images passed in the launching intent, with
 * a circle indicator and a close button. onCreate reads the list, plus the key of the image to
 * show first, from the intent extras. It then builds an ImagePagerAdapter over the list, links the
 * indicator to the pager, and finally jumps to the requested image.
 */
package com.meituan.phoenix.guest.product.detail.review.gallery;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.phoenix.guest.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;

import java.util.ArrayList;

import me.relex.circleindicator.CircleIndicator;

public class ImageGalleryPreviewActivity extends BaseActivity {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Not null once the intent has been read, because a null or empty extra is replaced with an
     * empty list.
     */
    private ArrayList<String> imageList;
    private String currentImageKey;

    public ImageGalleryPreviewActivity() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "f0b040e529c1c929d1f42684b04a01bd", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "f0b040e529c1c929d1f42684b04a01bd", new Class[0], Void.TYPE);
        }
    }

    /**
     * Static so that a caller can close a given instance. It finishes that activity; the view
     * argument is only passed to the dispatch check.
     */
    public static void closePreview(ImageGalleryPreviewActivity imageGalleryPreviewActivity, View view) {
        if (PatchProxy.isSupport(new Object[]{view}, imageGalleryPreviewActivity, patchRedirect, false, "36e7d01bd4e717ef0459843ba1b010cc", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, imageGalleryPreviewActivity, patchRedirect, false, "36e7d01bd4e717ef0459843ba1b010cc", new Class[]{View.class}, Void.TYPE);
        } else {
            imageGalleryPreviewActivity.finish();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "c2a3dbc171890f3f9766dd1c1449eeca", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "c2a3dbc171890f3f9766dd1c1449eeca", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_evaluate_image_gallery);
        if (getIntent() != null) {
            this.imageList = (ArrayList) getIntent().getSerializableExtra("extra_key_image_list");
            this.currentImageKey = getIntent().getStringExtra("extra_key_current_image_list");
            if (CollectionUtils.isEmpty(this.imageList)) {
                this.imageList = new ArrayList<>();
            }
        }
        // A second dispatch point covers the view setup separately from reading the extras.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7cedf33624d18cfd1c3d08ab3f02ba64", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7cedf33624d18cfd1c3d08ab3f02ba64", new Class[0], Void.TYPE);
            return;
        }
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_review_gallery);
        viewPager.setAdapter(new ImagePagerAdapter(getSupportFragmentManager(), this.imageList));
        ((CircleIndicator) findViewById(R.id.indicator)).setViewPager(viewPager);
        findViewById(R.id.iv_close_review_gallery).setOnClickListener(PreviewCloseListener.create(this));
        // Opens on the position of currentImageKey in the list, or on the first page when the key
        // is absent. For example, list [a, b, c] with key b opens page 1, key d opens page 0, and
        // an empty list also yields 0.
        viewPager.setCurrentItem(this.imageList.indexOf(this.currentImageKey) != -1 ? this.imageList.indexOf(this.currentImageKey) : 0);
    }
}
