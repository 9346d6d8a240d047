/*
 * Shows a full-screen gallery of image strings. Callers start it with a list and, optionally, the
 * entry to open on. onCreate reads both from the intent extras, feeds the list to a
 * ReviewGalleryAdapter on a ViewPager linked to a circle page indicator, and selects the chosen
 * page. The close button finishes the activity. Every method first asks the static redirect hook,
 * and when the hook accepts, the method body is skipped.
 */
package com.meituan.phoenix.product.detail.review.gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.meituan.phoenix.R;
import com.meituan.phoenix.base.BaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;

public class ImageGalleryPreviewActivity extends BaseActivity {
    public static ChangeQuickRedirect quickRedirect;
    private ArrayList<String> imageList;
    private String currentImage;

    /**
     * Sets no current-image extra, so onCreate reads null and opens on index 0.
     */
    public static void launch(Context context, ArrayList<String> arrayList) {
        if (PatchProxy.isSupport(new Object[]{context, arrayList}, null, quickRedirect, true, 27419, new Class[]{Context.class, ArrayList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, arrayList}, null, quickRedirect, true, 27419, new Class[]{Context.class, ArrayList.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, ImageGalleryPreviewActivity.class);
        intent.putExtra("extra_key_image_list", arrayList);
        context.startActivity(intent);
    }

    /**
     * Adds the image to open on, under the key that onCreate reads back, so the two string
     * literals must stay in step.
     */
    public static void launchWithCurrent(Context context, String currentImage2, ArrayList<String> arrayList) {
        if (PatchProxy.isSupport(new Object[]{context, currentImage2, arrayList}, null, quickRedirect, true, 27420, new Class[]{Context.class, String.class, ArrayList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, currentImage2, arrayList}, null, quickRedirect, true, 27420, new Class[]{Context.class, String.class, ArrayList.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, ImageGalleryPreviewActivity.class);
        intent.putExtra("extra_key_image_list", arrayList);
        intent.putExtra("extra_key_current_image_list", currentImage2);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, quickRedirect, false, 27421, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, quickRedirect, false, 27421, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        int i = 0;
        setContentView(R.layout.activity_evaluate_image_gallery);
        if (getIntent() != null) {
            // An absent or empty list is replaced by a new empty one, so that when an intent
            // exists the adapter and indexOf below never see null.
            this.imageList = (ArrayList) getIntent().getSerializableExtra("extra_key_image_list");
            this.currentImage = getIntent().getStringExtra("extra_key_current_image_list");
            if (CollectionUtils.isEmpty(this.imageList)) {
                this.imageList = new ArrayList<>();
            }
        }
        // A second redirect check covers the view setup; when it accepts, onCreate returns with
        // the layout set but no adapter attached here.
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 27422, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 27422, new Class[0], Void.TYPE);
            return;
        }
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_review_gallery);
        viewPager.setAdapter(new ReviewGalleryAdapter(getSupportFragmentManager(), this.imageList));
        ((CirclePageIndicator) findViewById(R.id.cpi_review_gallery)).setViewPager(viewPager);
        // The lambda sends the click to onCloseClick, so closing also passes through that method's
        // redirect check.
        findViewById(R.id.iv_close_review_gallery).setOnClickListener(view -> onCloseClick(view));
        // indexOf gives -1 for an image not in the list, which leaves i at 0. For example, list
        // [a, b, c] with current b opens page 1.
        if (this.imageList.indexOf(this.currentImage) != -1) {
            i = this.imageList.indexOf(this.currentImage);
        }
        viewPager.setCurrentItem(i);
    }

    private void onCloseClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, 27423, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, 27423, new Class[]{View.class}, Void.TYPE);
            return;
        }
        finish();
    }
}
