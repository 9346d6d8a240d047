/*
 * Renders a coupon card listing several listings, each row showing a title, a whole-number price
 * and a rounded image, and opens a listing's detail page when its row is tapped. Construction
 * inflates the card layout; setExtensionBean then sets the title and rebuilds the rows from the
 * bean's product list. Each row's click calls the base class's onCardClick first and then routes
 * with that row's product id.
 */
package com.meituan.android.phoenix.imui.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.common.glide.GlideImageLoader;
import com.meituan.android.phoenix.atom.common.view.RoundCornerImageView;
import com.meituan.android.phoenix.atom.router.Router;
import com.meituan.android.phoenix.atom.utils.ImageUrlUtils;
import com.meituan.android.phoenix.atom.utils.TextViewUtils;
import com.meituan.android.phoenix.model.im.bean.PhxMultiHostCouponExtensionBean;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;

import java.util.HashMap;

/**
 * 多房源优惠券会话卡片
 */
public class MultiHostCopuonView extends BaseMessageView {

    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * Kept from construction for the row click listeners, which pass it to Router.
     */
    public Context context;
    
    public View rootView;
    public TextView titleView;
    public LinearLayout productsContainer;
    
    public PhxMultiHostCouponExtensionBean extensionBean;
    
    public MultiHostCopuonView(Context context) {
        // Delegates to the two-argument constructor, which stores the context and inflates the
        // views.
        this(context, null);
        Object[] args = new Object[]{context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "5f5742f9a4787db7eda4073db9f28f1c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "5f5742f9a4787db7eda4073db9f28f1c");
            return;
        }
    }
    
    public MultiHostCopuonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Object[] args = new Object[]{context, attrs};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "d636d5c0fa7eea904aa3233f8db25581", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "d636d5c0fa7eea904aa3233f8db25581");
            return;
        }
        this.context = context;
        initViews();
    }
    
    private void initViews() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "b2bbe520e63d2e59dea855d7d1aed63e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "b2bbe520e63d2e59dea855d7d1aed63e");
            return;
        }
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.phx_im_view_msg_multi_host_coupon_card, this, true);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);
        productsContainer = (LinearLayout) rootView.findViewById(R.id.ll_products);
    }
    
    /**
     * The bean is stored even when null. A null bean or an empty product list returns before
     * touching the views, so the previous title and rows stay visible.
     */
    public void setExtensionBean(PhxMultiHostCouponExtensionBean extensionBean) {
        Object[] args = new Object[]{extensionBean};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "e73204810563d804fec4fba24bfa7ce1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "e73204810563d804fec4fba24bfa7ce1");
            return;
        }
        this.extensionBean = extensionBean;
        if (this.extensionBean == null || CollectionUtils.isEmpty(this.extensionBean.getProducts())) {
            return;
        }
        
        titleView.setText(extensionBean.getTitle());
        
        // Clearing first makes repeated calls replace the rows instead of adding duplicates.
        productsContainer.removeAllViews();
        for (final PhxMultiHostCouponExtensionBean.CouponProduct product : this.extensionBean.getProducts()) {
            View productView = createProductView(product);
            productsContainer.addView(productView);
        }
    }
    
    private View createProductView(final PhxMultiHostCouponExtensionBean.CouponProduct product) {
        Object[] args = new Object[]{product};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "84539a02e2b64dbab405a1283673e061", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "84539a02e2b64dbab405a1283673e061");
        }
        // Passing this as parent with attachToRoot false gives the row layout params generated by
        // this view without adding it; setExtensionBean adds it to productsContainer.
        View productView = LayoutInflater.from(getContext()).inflate(R.layout.phx_im_view_msg_multi_host_coupon_card_product_item,
                this, false);
        
        TextView productTitleView = (TextView) productView.findViewById(R.id.tv_product_title);
        productTitleView.setText(product.getTitle());
        
        TextView price = (TextView) productView.findViewById(R.id.tv_price);
        // The price is in hundredths and the int cast drops the decimals: 12399 becomes 123.99 and
        // is shown as "123".
        double finalPrice = product.getPrice() * 1.0 / 100;
        price.setText(String.valueOf((int)finalPrice));
        
        RoundCornerImageView productImageView = (RoundCornerImageView) productView.findViewById(R.id.iv_product_img);
        productImageView.setRectRadius(4);
        // Applies the typeface named by the phx_mt_fin string resource to the price only.
        TextViewUtils.setTypeface(price, getResources().getString(R.string.phx_mt_fin));
        GlideImageLoader.loadImage(getContext(), ImageUrlUtils.formatImageUrl(product.getImageUrl()), productImageView, true);
        
        // Tags the row with its product id.
        productView.setTag(product.getProductId());
        
        productView.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                Object[] args = new Object[]{v};
                if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "26a0372bfb9bfea9f21652a977fc1db5", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "26a0372bfb9bfea9f21652a977fc1db5");
                    return;
                }
                // onCardClick runs before navigation. The final product captured for this row
                // supplies the productId parameter as a string.
                onCardClick();
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("productId", String.valueOf(product.getProductId()));
                Router.openProductDetail(context, params);
            }
        });
        
        return productView;
    }
    
}
