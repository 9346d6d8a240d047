/*
 * Recommendation card for a two-column grid. initView inflates the card layout into this
 * RelativeLayout and sets its border. It then looks up the picture, title, description and price
 * views and sizes the picture and text from the screen width. The setters fill those views one at
 * a time. They use the fields without null checks, so they rely on initView having run in the
 * constructor.
 */
package com.dianping.voyager.house.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dianping.agentsdk.framework.ViewUtils;
import com.dianping.imagemanager.DPNetworkImageView;
import com.dianping.voyager.DimenRes;
import com.dianping.voyager.DrawableRes;
import com.dianping.voyager.IdRes;
import com.dianping.voyager.LayoutRes;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HouseMaterialRecommendItemView extends RelativeLayout {
    /**
     * Robust redirect hook: each method asks PatchProxy.isSupport with its own id, and a reported
     * replacement runs through accessDispatch instead of the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Child views found in initView; every setter below dereferences one of them, so the inflated
     * layout must contain each id.
     */
    public DPNetworkImageView picView;
    public TextView titleView;
    public TextView priceView;
    public TextView descView;

    public HouseMaterialRecommendItemView(Context context) {
        super(context);
        Object[] objects = {context};
        ChangeQuickRedirect changeQuickRedirect = HouseMaterialRecommendItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 3583755)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 3583755);
            return;
        }
        initView(context);
    }

    public HouseMaterialRecommendItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] objects = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect = HouseMaterialRecommendItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 13109972)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 13109972);
            return;
        }
        initView(context);
    }

    /**
     * Inflates with this card as parent, then overrides sizes in code, so the widths do not depend
     * on what the layout file declares.
     */
    public final void initView(Context context) {
        Object[] objects = {context};
        ChangeQuickRedirect changeQuickRedirect = HouseMaterialRecommendItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 2985988)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 2985988);
            return;
        }

        LayoutInflater.from(context).inflate(LayoutRes.vy_house_material_recommend_item, this);
        setBackgroundResource(DrawableRes.vy_house_recommend_item_border);
        picView = (DPNetworkImageView) findViewById(IdRes.vy_house_recommend_pic);
        //按屏幕宽度减去边距和间隔计算两列中每列图片的宽度，高度取宽度的0.75
        float picWith = (ViewUtils.getScreenWidthPixels(getContext()) - getResources().getDimension(DimenRes.vy_standard_padding) * 2 - ViewUtils.dip2px(getContext(), 8f) - 4) / 2;
        // For example with a 1080 px screen, a 45 px standard padding and a density of 3 (8 dp =
        // 24 px), picWith is (1080 - 90 - 24 - 4) / 2 = 481 px, and the picture becomes 481 x 360
        // px after truncating 360.75.
        picView.setLayoutParams(new RelativeLayout.LayoutParams((int) picWith, (int) (picWith * 0.75)));
        picView.setCornerRadius(2, 10f, true, true, false, false);

        titleView = (TextView) findViewById(IdRes.vy_house_recommend_title);
        ViewGroup.LayoutParams layoutParams = titleView.getLayoutParams();
        // The title is 10 dp narrower than the picture; in the example above 481 - 30 = 451 px.
        layoutParams.width = ((int) picWith) - ViewUtils.dip2px(getContext(), 10f);
        titleView.setLayoutParams(layoutParams);
        titleView.setLayoutParams(layoutParams);

        descView = (TextView) findViewById(IdRes.vy_house_material_desc);
        layoutParams = descView.getLayoutParams();
        // Same width rule as the title, 10 dp less than the picture width.
        layoutParams.width = ((int) picWith) - ViewUtils.dip2px(getContext(), 10f);
        descView.setLayoutParams(layoutParams);

        priceView = (TextView) findViewById(IdRes.vy_house_price_item);
    }

    /**
     * Measurement is left entirely to RelativeLayout; the sizes come from the layout params set in
     * initView.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Object[] objects = {widthMeasureSpec, heightMeasureSpec};
        ChangeQuickRedirect changeQuickRedirect = HouseMaterialRecommendItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 10876928)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 10876928);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setDesc(String desc) {
        Object[] objects = {desc};
        ChangeQuickRedirect changeQuickRedirect = HouseMaterialRecommendItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 7041276)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 7041276);
            return;
        }

        // GONE rather than empty text, so an absent description takes no space in the card.
        if (TextUtils.isEmpty(desc)) {
            descView.setVisibility(View.GONE);
        } else {
            descView.setVisibility(View.VISIBLE);
            descView.setText(desc);
        }
    }

    public void setImg(String img) {
        Object[] objects = {img};
        ChangeQuickRedirect changeQuickRedirect = HouseMaterialRecommendItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 12042415)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 12042415);
            return;
        }
        // The string is handed to DPNetworkImageView as given; loading and display are up to that
        // view.
        picView.setImage(img);
    }

    public void setTitle(String title) {
        Object[] objects = {title};
        ChangeQuickRedirect changeQuickRedirect = HouseMaterialRecommendItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 4397019)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 4397019);
            return;
        }

        titleView.setText(title);
    }

    public void setPrice(String price) {
        Object[] objects = {price};
        ChangeQuickRedirect changeQuickRedirect = HouseMaterialRecommendItemView.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, 5190865)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, 5190865);
            return;
        }

        // A null or empty price writes an empty string, which clears any earlier price on a reused
        // card.
        if (!TextUtils.isEmpty(price)) {
            priceView.setText(price);
        } else {
            priceView.setText("");
        }
    }
}
