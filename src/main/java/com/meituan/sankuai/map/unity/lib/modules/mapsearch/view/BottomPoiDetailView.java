/*
 * Renders the bottom detail card for one map search result and reports clicks on it. initView must
 * be called first: it chooses one of three layouts from the business type, inflates it into this
 * view, looks up the child views, and wires the close and detail click handlers. updateView then
 * stores the item in mMapSearchItemModel and fills the card. It adds at most three deal rows, or
 * tag rows for one category, into tagContainer, and shows description labels. The click handlers
 * read mMapSearchItemModel when they fire, so they act on the item from the latest updateView
 * call. updateETA can be called at any point after initView to show or hide the travel-time text.
 */
package com.meituan.sankuai.map.unity.lib.modules.mapsearch.view;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.Keep;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.ColorRes2;
import com.meituan.sankuai.map.unity.lib.IdRes;
import com.meituan.sankuai.map.unity.lib.LayoutRes2;
import com.meituan.sankuai.map.unity.lib.StringRes2;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.adapter.MapSearchResultItemListener;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.AbstractItemModel;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.BusinessInfo;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.DescriptionItemModel;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.GeoItem;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.MapSearchItem;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.TagItemModel;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.ETAInfo;
import com.meituan.sankuai.map.unity.lib.statistics.ClickStatistics;
import com.meituan.sankuai.map.unity.lib.statistics.Statistics3;
import com.meituan.sankuai.map.unity.lib.utils.CategoryUtils;
import com.meituan.sankuai.map.unity.lib.utils.DensityUtils;
import com.meituan.sankuai.map.unity.lib.utils.DrawableUtils;
import com.meituan.sankuai.map.unity.lib.utils.ImageLoader;
import com.meituan.sankuai.map.unity.lib.views.LabelsView;
import com.meituan.sankuai.map.unity.lib.views.RoundCornerTextView;

import java.util.ArrayList;
import java.util.HashMap;

@Keep
public class BottomPoiDetailView extends ConstraintLayout {
    /**
     * Every method first passes its arguments and a fixed method id to PatchProxy.isSupport with
     * this field. When that returns true, PatchProxy.accessDispatch handles the call and the
     * normal body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Every view field is null until initView runs, and initView assigns them again each time it
     * inflates a layout. Fields whose id is missing from the chosen layout get null from
     * findViewById.
     */
    public ImageView poiFrontIV;
    public TextView poiNameTV;
    public ImageView takeoutIV;
    public TextView ratingTV;
    public TextView salesTV;
    public TextView priceTV;
    public TextView roadInfoTV;
    public android.view.View fishFrame;
    public ImageView closeIV;
    public TextView categoryTV;
    public LinearLayout tagContainer;
    public View detail;
    public View salesContainer;
    public TextView etaTV;
    public LabelsView labelsView;

    /**
     * Called by the close button's handler with no null check, so it must be set before the user
     * can tap close.
     */
    public View.OnClickListener onCloseClickListener;

    /**
     * Assigned only by updateView. It is read later by the click handlers, the deal row builders
     * and createNewModel.
     */
    public MapSearchItem mMapSearchItemModel;

    /**
     * Receives detail and deal clicks. Like the close listener, it is used without a null check,
     * so it must be set before any click.
     */
    public MapSearchResultItemListener onMapSearchResultItemListener;
    public RatingBar poiRating;

    /**
     * Binds no child views. Callers must call initView before updateView or updateETA.
     */
    public BottomPoiDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 8015947)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 8015947);
        }
    }

    /**
     * The item is only used here to pick a layout, and query is only captured for the detail-click
     * log. A null item, business or display returns before anything is removed, so the old content
     * stays on screen.
     */
    public void initView(final MapSearchItem mapSearchItemModel, final String query) {
        if (PatchProxy.isSupport(new Object[]{mapSearchItemModel, query}, this, changeQuickRedirect, 3026625)) {
            PatchProxy.accessDispatch(new Object[]{mapSearchItemModel, query}, this, changeQuickRedirect, 3026625);
            return;
        }
        if (mapSearchItemModel == null || mapSearchItemModel.getBusiness() == null || mapSearchItemModel.getDisplay() == null) {
            return;
        }
        int businessType = CategoryUtils.getCategoryType(mapSearchItemModel.getBusiness().getTypeId());
        // Clears the previously inflated layout and its rows, so calling initView again replaces
        // the card instead of stacking a second one.
        removeAllViews();

        // 旅游或者酒店
        int layoutId = LayoutRes2.layout_mapsearch_poi_detail;
        // Type 2 selects the hotel layout and type 1 the travel layout. Any other value from
        // CategoryUtils.getCategoryType keeps the default layout.
        if (businessType == 2) {
            layoutId = LayoutRes2.layout_mapsearch_poi_detail_hotel;
        } else if (businessType == 1) {
            layoutId = LayoutRes2.layout_mapsearch_poi_detail_travel;
        }

        // Passing this as the root attaches the inflated layout directly to this ConstraintLayout.
        inflate(getContext(), layoutId, this);

        poiFrontIV = (ImageView) findViewById(IdRes.poiFrontIV);
        poiNameTV = (TextView) findViewById(IdRes.poiNameTV);
        takeoutIV = findViewById(IdRes.takeoutIV);
        poiRating = (RatingBar) findViewById(IdRes.poiRating);
        ratingTV = findViewById(IdRes.ratingTV);
        salesTV = findViewById(IdRes.bottom_detail_salesTV);
        priceTV = findViewById(IdRes.bottom_detail_priceTV);
        salesContainer = findViewById(IdRes.sales_container);
        roadInfoTV = findViewById(IdRes.roadInfoTV);
        fishFrame = findViewById(IdRes.item_fish_frame);
        detail = findViewById(IdRes.item_detail);
        categoryTV = (TextView) findViewById(IdRes.bottom_detail_categoryTV);
        tagContainer = (LinearLayout) findViewById(IdRes.tags_container);

        closeIV = (ImageView) findViewById(IdRes.close_poi_detail);
        closeIV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards the tap before logging it. The log gets whatever item the most recent
                // updateView stored.
                onCloseClickListener.onClick(view);
                ClickStatistics.clickButton("关闭按钮", mMapSearchItemModel);
            }
        });

        labelsView = (LabelsView) findViewById(IdRes.labels_view);

        etaTV = (TextView) findViewById(IdRes.etaTV);

        findViewById(IdRes.item_detail_container).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item stored by the latest updateView is passed, not the one given to
                // initView.
                onMapSearchResultItemListener.onItemClick(view, mMapSearchItemModel);

                // 统计
                if (null != mMapSearchItemModel && null != mMapSearchItemModel.getBusiness() && !TextUtils.isEmpty(query)) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("cate_id", mMapSearchItemModel.getBusiness().getCates());
                    map.put("mapsearchquery", query);
                    Statistics3.sendClick("b_ditu_3f6frg9g_mc", map);
                }

                ClickStatistics.clickButton("详情", mMapSearchItemModel);
            }
        });
    }

    /**
     * etaInfo must not be null, and initView must already have bound etaTV.
     */
    public void updateETA(ETAInfo etaInfo) {
        if (PatchProxy.isSupport(new Object[]{etaInfo}, this, changeQuickRedirect, 10061480)) {
            PatchProxy.accessDispatch(new Object[]{etaInfo}, this, changeQuickRedirect, 10061480);
            return;
        }
        // The text is always set, but the view is shown only when the text is non-empty and both
        // distance and duration are zero or more. For example, distance -1 hides it whatever the
        // text says.
        etaTV.setText(etaInfo.etaInfo);
        if (etaInfo.etaInfo != null && !etaInfo.etaInfo.isEmpty() && etaInfo.distance >= 0 && etaInfo.duration >= 0) {
            etaTV.setVisibility(View.VISIBLE);
        } else {
            etaTV.setVisibility(View.GONE);
        }
    }

    /**
     * 更新显示
     */
    public void updateView(MapSearchItem mapSearchItemModel) {
        if (PatchProxy.isSupport(new Object[]{mapSearchItemModel}, this, changeQuickRedirect, 1108192)) {
            PatchProxy.accessDispatch(new Object[]{mapSearchItemModel}, this, changeQuickRedirect, 1108192);
            return;
        }
        // The model is stored before the null check below. So if geoItemA is null, the click
        // handlers see the new item while the views still show the old one.
        this.mMapSearchItemModel = mapSearchItemModel;
        // A null display throws here. Only initView checks display for null.
        GeoItem shop = mapSearchItemModel.getDisplay().getGeoItemA();
        if (shop == null) {
            return;
        }
        poiNameTV.setText(shop.getTitle());
        salesTV.setText(shop.getSales());
        if (TextUtils.isEmpty(shop.getSales()))
            salesTV.setVisibility(GONE);
        else
            salesTV.setVisibility(VISIBLE);
        priceTV.setText(shop.getPrice());
        if (TextUtils.isEmpty(shop.getPrice()))
            priceTV.setVisibility(GONE);
        else
            priceTV.setVisibility(VISIBLE);

        // findViewById returns null when the inflated layout has no view with this id, hence the
        // check.
        if (salesContainer != null) {
            // The container is hidden only when both price and sales are empty. It shows if either
            // one has text.
            if (priceTV.getVisibility() == View.GONE && salesTV.getVisibility() == View.GONE)
                salesContainer.setVisibility(View.GONE);
            else
                salesContainer.setVisibility(View.VISIBLE);
        }

        poiFrontIV.setVisibility(VISIBLE);
        poiFrontIV.setBackground(DrawableUtils.createCornerDrawable(10, getContext().getResources().getColor(ColorRes2.color_FAFAFA), true, 0));
        // The old bitmap is cleared before ImageLoader.load is asked for the new URL.
        poiFrontIV.setImageBitmap(null);
        ImageLoader.load(poiFrontIV, shop.getImageUrl());

        float reviewScore = shop.getReviewScore();
        // Only scores in (0, 5] count as a rating. For example, 4.5 sets the stars to 4.5 and
        // shows "4.5分" in the highlight color, while 0 or 5.5 set the stars to 0 and show the
        // no_star text in the muted color.
        if (reviewScore <= 0 || reviewScore > 5) {
            poiRating.setRating(0);
            ratingTV.setText(getContext().getString(StringRes2.no_star));
            ratingTV.setTextColor(getContext().getResources().getColor(ColorRes2.color_3D000000));

        } else {
            poiRating.setRating(reviewScore);
            // Float concatenation always keeps a decimal, so a score of 4 is shown as "4.0分".
            String ratingString = reviewScore + "分";
            ratingTV.setText(ratingString);
            ratingTV.setTextColor(getContext().getResources().getColor(ColorRes2.color_FF6200));

        }
        categoryTV.setText(shop.getSubtitle());
        if (TextUtils.isEmpty(shop.getSubtitle())) {
            categoryTV.setVisibility(GONE);
        } else {
            categoryTV.setVisibility(VISIBLE);
        }

        final String categoryType = mapSearchItemModel.getBusiness().getTypeId();

        //标签
        if ("217".equals(categoryType)) {
            if (shop.getTags() != null && shop.getTags().length > 0) {
                for (int i = 0; i < shop.getTags().length; i++) {
                    TagItemModel tagItem = shop.getTags()[i];
                    // A tag is added only when CategoryUtils gives a non-zero color id for its
                    // type. The original index i is passed on, so logged positions can skip
                    // numbers.
                    if (tagItem != null && CategoryUtils.getCategoryColorId(tagItem.getType()) != 0) {
                        addTagItem(i, tagItem);
                    }
                }
            }
        } else if (!"209".equals(categoryType) && !"2327".equals(categoryType)) {
            if (shop.getAbstracts() != null && shop.getAbstracts().length > 0) {
                // At most three deal rows are shown. For example, five abstracts give showNum 3,
                // and index 2 is flagged as last so its divider is hidden.
                int showNum = 3;
                if(shop.getAbstracts().length <= 3){
                    showNum = shop.getAbstracts().length;
                }
                for (int i = 0; i < showNum; i++) {
                    AbstractItemModel abstractItem = shop.getAbstracts()[i];
                    if (abstractItem != null) {
                        addAbstractItem(abstractItem, i, i == showNum - 1);
                    }
                }
                // 代金券展示日志
                Statistics3.sendView("b_ditu_s3ytm9j0_mv", null);
            }
        }

        // No view here removes earlier children from tagContainer. Rows therefore build up across
        // repeated updateView calls, and only initView's re-inflation empties the container.
        if (tagContainer != null && tagContainer.getChildCount() == 0 && !TextUtils.equals(categoryType, "217")
                && !TextUtils.equals(categoryType, "209") && !TextUtils.equals(categoryType, "2327")) {
            // Even with no rows, a row-capable category keeps the container visible as a 9dp
            // full-width spacer. The tag and no-row categories hide it instead.
            ViewGroup.LayoutParams layoutParams = tagContainer.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = DensityUtils.dipToPx(getContext(), 9f);
            tagContainer.setLayoutParams(layoutParams);
        } else if (tagContainer != null && tagContainer.getChildCount() == 0) {
            tagContainer.setVisibility(GONE);
        }

        //标签
        if (shop.getDescriptions() != null && shop.getDescriptions().length > 0) {
            ArrayList<String> labels = new ArrayList<>();
            // Each description's text is used as-is, so a null description entry would throw here.
            for (DescriptionItemModel descriptionItemModel : shop.getDescriptions()) {
                labels.add(descriptionItemModel.getText());
            }
            if (labelsView != null) {
                labelsView.setLabels(labels);
                labelsView.setVisibility(View.VISIBLE);
            }
        } else {
            if (labelsView != null) {
                labelsView.setVisibility(View.GONE);
            }
        }
    }

    //支持团购、优惠
    private void addAbstractItem(final AbstractItemModel abstractItemModel, final int position, boolean isLast) {
        // The boolean is boxed as a Byte, 1 or 0, for the dispatch argument array.
        if (PatchProxy.isSupport(new Object[]{abstractItemModel, new Integer(position), new Byte(isLast ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 15248279)) {
            PatchProxy.accessDispatch(new Object[]{abstractItemModel, new Integer(position), new Byte(isLast ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 15248279);
            return;
        }
        View view;
        // A null or empty icon selects the deal layout with prices and sales. Any other icon
        // selects the coupon layout with a colored category label.
        if (abstractItemModel.getIcon() == null || "".equals(abstractItemModel.getIcon())) {
            // With a null root the row is not attached here. It is added to tagContainer at the
            // end of this method.
            view = inflate(getContext(), LayoutRes2.layout_group_abstract_item, null);
            TextView itemPriceTV = (TextView) view.findViewById(IdRes.item_price);
            TextView itemDiscountTV = (TextView) view.findViewById(IdRes.item_discount);
            TextView itemMsgTV = (TextView) view.findViewById(IdRes.item_tag_content);
            TextView salesTV = (TextView) view.findViewById(IdRes.item_sales);
            TextView itemBtnTV = (TextView) view.findViewById(IdRes.item_btn);
            itemPriceTV.setText(abstractItemModel.getPrice());

            itemDiscountTV.setText(abstractItemModel.getOriginPrice());
            TextPaint pin = itemDiscountTV.getPaint();
            int color = this.getResources().getColor(ColorRes2.color_6D000000);
            pin.setColor(color);
            // setFlags replaces all of the paint's flags, leaving only strike-through and
            // anti-aliasing on the original price.
            itemDiscountTV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            itemMsgTV.setText(android.text.Html.fromHtml(abstractItemModel.getMessage()));
            salesTV.setText(abstractItemModel.getRefInfoA());
            view.findViewById(IdRes.divide_line).setVisibility(isLast ? GONE : View.VISIBLE);
            // Only types "pay" and "group" change the button text. Any other type keeps whatever
            // text the layout defines.
            if ("pay".equals(abstractItemModel.getType())) {
                itemBtnTV.setText(StringRes2.mapsearch_item_pay);
            } else if ("group".equals(abstractItemModel.getType())) {
                itemBtnTV.setText(StringRes2.mapsearch_item_purchase);
            }
        } else {
            view = inflate(getContext(), LayoutRes2.layout_group_coupon_item, null);
            ImageView itemTagIconIV = view.findViewById(IdRes.item_tag_icon);
            TextView itemTagContentTV = ((TextView) view.findViewById(IdRes.item_tag_content));
            TextView itemBtnTV = (TextView) view.findViewById(IdRes.item_btn);
            RoundCornerTextView tagLabelTV = ((RoundCornerTextView) view.findViewById(IdRes.item_tag_label));
            tagLabelTV.setText(CategoryUtils.getCategoryName(abstractItemModel.getType()));
            tagLabelTV.setColor(ContextCompat.getColor(getContext(), CategoryUtils.getCategoryColorId(abstractItemModel.getType())));
            tagLabelTV.setCorner(2);
            itemTagContentTV.setText(android.text.Html.fromHtml(abstractItemModel.getMessage()));
            view.findViewById(IdRes.divide_line).setVisibility(isLast ? GONE : View.VISIBLE);
            if ("pay".equals(abstractItemModel.getType())) {
                itemBtnTV.setText(StringRes2.mapsearch_item_pay);
            } else if ("group".equals(abstractItemModel.getType())) {
                itemBtnTV.setText(StringRes2.mapsearch_item_purchase);
            }
        }

        if (mMapSearchItemModel != null && mMapSearchItemModel.getBusiness() != null) {
            // This log is sent when the row is built, once per row, with the row index and the
            // deal id.
            ClickStatistics.sendDealClick(mMapSearchItemModel.getBusiness().getId() + "", position + "", abstractItemModel.getDealId() + "");
        }

        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                Long dealId = abstractItemModel.getDealId();
                // The listener gets a new item built from the deal id, not the stored search item.
                onMapSearchResultItemListener.onItemClick(view, createNewModel(String.valueOf(dealId)));

                // 代金券点击日志
                Statistics3.sendClick("b_ditu_s3ytm9j0_mc", null);

                if (mMapSearchItemModel != null && mMapSearchItemModel.getBusiness() != null) {
                    // 外卖，商品点击日志
                    ClickStatistics.sendDealExpose(mMapSearchItemModel.getBusiness().getId() + "", position + "", dealId + "");
                }
            }
        });
        // tagContainer must be non-null here. Deal rows are only added for layouts that provide
        // it.
        tagContainer.addView(view);
    }

    //支持标签
    private void addTagItem(final int position, final TagItemModel tagItemModel) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), tagItemModel}, this, changeQuickRedirect, 7721005)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position), tagItemModel}, this, changeQuickRedirect, 7721005);
            return;
        }
        // Tag rows have a label and a message but no button or divider.
        View view = inflate(getContext(), LayoutRes2.layout_tag_item, null);
        ImageView itemTagIconIV = view.findViewById(IdRes.item_tag_icon);

        TextView itemTagContentTV = ((TextView) view.findViewById(IdRes.item_tag_content));
        itemTagContentTV.setText(android.text.Html.fromHtml(tagItemModel.getMessage()));
        RoundCornerTextView tagLabelTV = ((RoundCornerTextView) view.findViewById(IdRes.item_tag_label));
        tagLabelTV.setText(CategoryUtils.getCategoryName(tagItemModel.getType()));
        tagLabelTV.setColor(ContextCompat.getColor(getContext(), CategoryUtils.getCategoryColorId(tagItemModel.getType())));
        tagLabelTV.setCorner(2);

        // The handler does nothing, so taps on a tag row go no further.
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        tagContainer.addView(view);

        if (mMapSearchItemModel != null && mMapSearchItemModel.getBusiness() != null) {
            // Uses the literal "-999" as the deal id, because tag rows carry no deal.
            ClickStatistics.sendDealClick(mMapSearchItemModel.getBusiness().getId() + "", position + "", "-999");
        }

    }

    /**
     * Looks up businessId in the stored business's dealBusiness map and copies the matching entry
     * into a new BusinessInfo. If there is no stored business or no match, it returns a
     * MapSearchItem with no business set.
     */
    private MapSearchItem createNewModel(String businessId) {
        if (PatchProxy.isSupport(new Object[]{businessId}, this, changeQuickRedirect, 16325841)) {
            return (MapSearchItem) PatchProxy.accessDispatch(new Object[]{businessId}, this, changeQuickRedirect, 16325841);
        }
        MapSearchItem value = new MapSearchItem();
        if (mMapSearchItemModel != null && mMapSearchItemModel.getBusiness() != null) {
            BusinessInfo businessFatherInfo = mMapSearchItemModel.getBusiness();
            // getDealBusiness must not return null on the stored business, because get is called
            // on it directly.
            BusinessInfo businessInfo = businessFatherInfo.getDealBusiness().get(String.valueOf(businessId));
            if (businessInfo == null) {
                return value;
            }
            BusinessInfo info = new BusinessInfo();
            info.setId(businessInfo.getId());
            info.setLocation(businessInfo.getLocation());
            info.setCates(businessInfo.getCates());
            info.setChannel(businessInfo.getChannel());
            // The nested map is copied entry by entry, and only when it is non-empty. Otherwise
            // the new BusinessInfo keeps the map it was created with.
            if (businessInfo.getDealBusiness() != null && businessInfo.getDealBusiness().size() > 0) {
                info.getDealBusiness().clear();
                info.getDealBusiness().putAll(businessInfo.getDealBusiness());
            }
            info.setIUrl(businessInfo.getIUrl());
            info.setModelType(businessInfo.getModelType());
            info.setShowType(businessInfo.getShowType());
            info.setTypeId(businessInfo.getTypeId());
            value.setBusiness(info);
        }
        return value;
    }

    public void setOnCloseClickListener(OnClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }

    public void setOnMapSearchResultItemListener(MapSearchResultItemListener onMapSearchResultItemListener) {
        this.onMapSearchResultItemListener = onMapSearchResultItemListener;
    }


}
