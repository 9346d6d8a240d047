/*
 * Shows one homepage operation slot as a rounded, center-cropped image inflated from a layout, and
 * makes the whole item clickable. bindActivityResult stores an ActivityResult and sets visibility
 * 8 when the result has no material map or no new image URL. Otherwise it loads the formatted
 * image URL and reports a module view with the ad delivery id. onClick reads the stored result
 * and, when it has a URL, opens it through RouterUtils, then adds a homepage tag and reports a
 * click carrying the URL and delivery id.
 */
package com.meituan.android.phoenix.common.main.v3.operation;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.meituan.android.phoenix.atom.common.glide.ImageLoader;
import com.meituan.android.phoenix.atom.common.view.RoundCornerImageView;
import com.meituan.android.phoenix.atom.router.RouterUtils;
import com.meituan.android.phoenix.atom.utils.StatisticsUtils;
import com.meituan.android.phoenix.atom.utils.UrlUtils;
import com.meituan.android.phoenix.common.R;
import com.meituan.android.phoenix.common.main.util.MainPageUtils;
import com.meituan.android.phoenix.model.main.MainService.OperationBean.ActivityResult;
import com.meituan.android.phoenix.model.main.MainService.OperationBean.AdMaterialMap;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 首页运营位View
 *
 */
public class MainOperationItemView extends LinearLayout implements OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Assigned in initView from the inflated layout's iv_image; each successful bind loads its
     * image into it.
     */
    public RoundCornerImageView imageView;
    /**
     * Holds the last non-null result passed to bindActivityResult and stays null until the first
     * such bind; onClick reads it.
     */
    private ActivityResult activityResult;

    public MainOperationItemView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "0652fef166da0b0f466f3105fb468fa7", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "0652fef166da0b0f466f3105fb468fa7", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Both constructors set orientation 1 and then call initView, so the view is built the
        // same way from code or from XML.
        setOrientation(1);
        initView(context);
    }

    public MainOperationItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (PatchProxy.isSupport(new Object[]{context, attributeSet}, this, quickRedirect, false, "cb4417da176e8d0ae5a9dc9d898e6292", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet}, this, quickRedirect, false, "cb4417da176e8d0ae5a9dc9d898e6292", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        setOrientation(1);
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "0d55a10fda0d6482d1993155cf4ac83b", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "0d55a10fda0d6482d1993155cf4ac83b", new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Inflating with attachToRoot true adds the layout under this LinearLayout and returns
        // this view, so findViewById searches the new children. The cast requires iv_image to be a
        // RoundCornerImageView.
        this.imageView = (RoundCornerImageView) LayoutInflater.from(context).inflate(R.layout.phx_view_main_operation_item_v3, this, true).findViewById(R.id.iv_image);
        this.imageView.setRectRadius(4.0f);
        this.imageView.setScaleType(ScaleType.CENTER_CROP);
        // The same listener is set again on each bind that shows an image; setting it twice has no
        // extra effect.
        setOnClickListener(this);
    }

    public final MainOperationItemView bindActivityResult(ActivityResult activityResult) {
        if (PatchProxy.isSupport(new Object[]{activityResult}, this, quickRedirect, false, "b57e90b411272caca3589d2e3343e3ab", 4611686018427387904L, new Class[]{ActivityResult.class}, MainOperationItemView.class)) {
            return (MainOperationItemView) PatchProxy.accessDispatch(new Object[]{activityResult}, this, quickRedirect, false, "b57e90b411272caca3589d2e3343e3ab", new Class[]{ActivityResult.class}, MainOperationItemView.class);
        } else if (activityResult == null) {
            // A null result returns early and keeps both the previous result and the current
            // visibility.
            return this;
        } else {
            // Stored before the image check, so the click target is replaced even when this result
            // leads to visibility 8.
            this.activityResult = activityResult;
            AdMaterialMap adMaterialMap = activityResult.adMaterialMap;
            if (adMaterialMap == null || TextUtils.isEmpty(adMaterialMap.newImageUrl)) {
                setVisibility(8);
            } else {
                setVisibility(0);
                // The same colour resource is passed twice to ImageLoader.load, and the image URL
                // goes through UrlUtils.formatImageUrl first.
                ImageLoader.load(this.imageView, R.color.phx_image_background, R.color.phx_image_background, 0, null, UrlUtils.formatImageUrl(adMaterialMap.newImageUrl), true);
                setOnClickListener(this);
                // A module view is reported on every bind that shows an image, so binding the same
                // result twice reports it twice. The id is passed as a key-then-value pair.
                StatisticsUtils.reportModuleView(getContext(), MainPageUtils.getCid(), R.string.phx_mv_main_page_operation, new String[]{"ad_delivery_id", activityResult.adDeliveryId});
            }
            // Returns the view itself so callers can chain the bind, for example when adding it to
            // a parent.
            return this;
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "6df1b2067b6e8c28bc3c2fc38286feed", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "6df1b2067b6e8c28bc3c2fc38286feed", new Class[]{View.class}, Void.TYPE);
        } else if (this.activityResult != null && !TextUtils.isEmpty(this.activityResult.url)) {
            // The route opens before the tag and the click report. The tag receives the same
            // ad_delivery_id that the click report then sends alongside jump_url.
            RouterUtils.open(getContext(), this.activityResult.url);
            StatisticsUtils.addTag(R.string.phx_tag_property_homepage, new String[]{"ad_delivery_id", this.activityResult.adDeliveryId});
            StatisticsUtils.reportClick(getContext(), MainPageUtils.getCid(), R.string.phx_act_click_main_page_operation, new String[]{"jump_url", this.activityResult.url, "ad_delivery_id", this.activityResult.adDeliveryId});
        }
    }
}
