/*
 * Screen that pages through review image strings passed as an ArrayList under the extra
 * image_list. start packs the list into an intent and launches the activity. onCreate reads the
 * list back and turns an empty or missing list into an empty one. initView then wires a ViewPager
 * with a fragment adapter, a circle indicator tied to that pager, and a close button that finishes
 * the screen.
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

/**
 * 评价图片浏览页面
 */
public class ProductReviewImageGalleryActivity extends BaseActivity {

    public static ChangeQuickRedirect changeQuickRedirect;

    private ArrayList<String> imageList;

    public static void start(Context context, ArrayList<String> imageList){
        // For a static method the redirect check passes null as the target and true as the static
        // flag.
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{context, imageList}, null, changeQuickRedirect, true, 21810)) {
            PatchProxy.accessDispatchVoid(new Object[]{context, imageList}, null, changeQuickRedirect, true, 21810);
            return;
        }
        Intent intent = new Intent(context, ProductReviewImageGalleryActivity.class);
        // ArrayList is Serializable, so the list travels as a serializable extra that onCreate
        // reads back under the same key.
        intent.putExtra("image_list", imageList);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 21811)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 21811);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_image_gallery);
        if(getIntent() != null) {
            imageList = (ArrayList<String>) getIntent().getSerializableExtra("image_list");
            // Replacing null or an empty list means the adapter gets a list with no pages rather
            // than null when the extra is missing.
            if(CollectionUtils.isEmpty(imageList)) {
                imageList = new ArrayList<>();
            }
        }
        initView();
    }

    private void initView(){
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 21812)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 21812);
            return;
        }
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp_review_gallery);
        final ReviewImagePagerAdapter adapter = new ReviewImagePagerAdapter(getSupportFragmentManager(), imageList);
        viewPager.setAdapter(adapter);
        CirclePageIndicator pageIndicator = (CirclePageIndicator) findViewById(R.id.cpi_review_gallery);
        // The indicator is attached after setAdapter, since it takes its page count from the
        // pager's adapter.
        pageIndicator.setViewPager(viewPager);
        // The lambda routes through onCloseClick so that the patch check there also covers the
        // close action.
        findViewById(R.id.iv_close_review_gallery).setOnClickListener(view -> onCloseClick(view));
    }

    private void onCloseClick(View view) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 21813)) {
            PatchProxy.accessDispatchVoid(new Object[]{view}, this, changeQuickRedirect, false, 21813);
            return;
        }
        finish();
    }
}
