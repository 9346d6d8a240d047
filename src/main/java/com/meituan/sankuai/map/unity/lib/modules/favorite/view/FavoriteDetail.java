/*
 * Draws one saved place as a card whose layout depends on the place's category. initView picks the
 * generic, hotel or travel layout through CategoryUtils, inflates it, binds each child view to a
 * field, and wires the close and detail clicks. updateView fills those fields from a CollectItem
 * and keeps the item in mMapSearchItemModel. updateETA later writes the distance or location line
 * from that stored item, so the three calls must come in that order. updateView never swaps the
 * inflated layout, so an item of another category needs initView first.
 */
package com.meituan.sankuai.map.unity.lib.modules.favorite.view;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.annotation.Keep;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.ColorRes2;
import com.meituan.sankuai.map.unity.lib.DimenRes;
import com.meituan.sankuai.map.unity.lib.DrawableRes2;
import com.meituan.sankuai.map.unity.lib.IdRes;
import com.meituan.sankuai.map.unity.lib.LayoutRes2;
import com.meituan.sankuai.map.unity.lib.StringRes2;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.CollectItem;
import com.meituan.sankuai.map.unity.lib.statistics.MapStatistics;
import com.meituan.sankuai.map.unity.lib.utils.CategoryUtils;
import com.meituan.sankuai.map.unity.lib.utils.DensityUtils;
import com.meituan.sankuai.map.unity.lib.utils.DrawableUtils;
import com.meituan.sankuai.map.unity.lib.utils.ImageLoader;
import com.meituan.sankuai.map.unity.lib.views.LabelsView;

import java.util.List;

@Keep
public class FavoriteDetail extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView poiFrontIV;
    public TextView poiNameTV;
    public RatingBar poiRating;
    public TextView ratingTV;
    public TextView salesTV;
    public TextView priceTV;
    public View salesContainer;
    public TextView categoryTV;
    public ImageView closeIV;
    public LabelsView labelsView;
    public TextView etaTV;
    /**
     * The item last passed to updateView; updateETA reads its city and business-area names, so
     * updateETA depends on updateView having run.
     */
    public CollectItem mMapSearchItemModel;
    /**
     * Receives close-icon clicks; the close handler calls it without a null check, so it should be
     * set before the icon can be tapped.
     */
    public OnClickListener onCloseClickListener;

    public FavoriteDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect = FavoriteDetail.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15277946)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15277946);
        }
    }

    public void initView(final CollectItem item) {
        Object[] objArr = {item};
        ChangeQuickRedirect changeQuickRedirect = FavoriteDetail.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15611713)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15611713);
        } else if (item == null) {
        } else {
            // The numeric type id is turned into a string for CategoryUtils; the category it
            // returns picks the layout below.
            int category = CategoryUtils.getPoiCategory("" + item.getTypeId());
            // Clears any layout from an earlier initView call, so a repeated call replaces the
            // card instead of stacking a second copy.
            removeAllViews();
            int layout = LayoutRes2.layout_mapsearch_poi_detail;
            // category 2 is hotel, 1 is travel
            if (category == 2) {
                layout = LayoutRes2.layout_mapsearch_poi_detail_hotel;
            } else if (category == 1) {
                layout = LayoutRes2.layout_mapsearch_poi_detail_travel;
            }
            inflate(getContext(), layout, this);

            // Every field is bound again after each inflate, because views from a removed layout
            // are no longer children of this card.
            this.poiFrontIV = findViewById(IdRes.poiFrontIV);
            this.poiNameTV = findViewById(IdRes.poiNameTV);
            this.poiRating = findViewById(IdRes.poiRating);
            this.ratingTV = findViewById(IdRes.ratingTV);
            this.salesTV = findViewById(IdRes.bottom_detail_salesTV);
            this.priceTV = findViewById(IdRes.bottom_detail_priceTV);
            this.salesContainer = findViewById(IdRes.sales_container);
            this.categoryTV = findViewById(IdRes.bottom_detail_categoryTV);
            this.closeIV = findViewById(IdRes.close_poi_detail);
            closeIV.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onCloseClickListener.onClick(v);
                }
            });
            this.labelsView = findViewById(IdRes.labels_view);
            this.etaTV = findViewById(IdRes.etaTV);
            findViewById(IdRes.item_detail_container).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The stored item URL is opened as an ACTION_VIEW intent, and the click
                    // statistic is reported whether or not an activity was started.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(item.getUrl()));
                    List<ResolveInfo> resolveInfo = getContext().getPackageManager().queryIntentActivities(intent, 0);
                    // startActivity runs only when some activity resolves the intent, which avoids
                    // ActivityNotFoundException for URLs nothing can handle.
                    if (!resolveInfo.isEmpty()) {
                        getContext().startActivity(intent);
                    }
                    MapStatistics.reportDetailClick();
                }
            });
        }
    }

    public void updateETA(String desc, boolean hasDistance) {
        Object[] objArr = {desc, new Byte(hasDistance ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = FavoriteDetail.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 9721052)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 9721052);
            return;
        }
        // Without a distance, the given text is replaced by the city name. Example: hasDistance
        // false, with city C and business area B, shows "C·B".
        if (!hasDistance) {
            desc = mMapSearchItemModel.getCityName();
        }
        // The business area is appended after a middle dot only when it is non-empty. Example:
        // desc "1.2km" with area B becomes "1.2km·B".
        if (!TextUtils.isEmpty(mMapSearchItemModel.getBizAreaName())) {
            desc += "·" + mMapSearchItemModel.getBizAreaName();
        }
        etaTV.setText(desc);
        etaTV.setVisibility(VISIBLE);
    }

    public void updateView(CollectItem item) {
        Object[] objArr = {item};
        ChangeQuickRedirect changeQuickRedirect = FavoriteDetail.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14757004)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14757004);
            return;
        }
        int category = CategoryUtils.getPoiCategory("" + item.getTypeId());
        mMapSearchItemModel = item;
        poiNameTV.setText(item.getName());

        // Casting truncates the price: an average of 88.9 shows as 88, and 0.6 becomes 0, which
        // hides the price.
        int averagePrice = (int) item.getAvgPrice();
        priceTV.setText(getResources().getString(StringRes2.unity_favorite_avg_price, averagePrice));
        if (averagePrice <= 0) {
            priceTV.setVisibility(GONE);
        } else {
            priceTV.setVisibility(VISIBLE);
        }

        // For hotels the lowest price replaces the average price. A lowest price of 0 or less
        // hides the price even when the average is positive.
        if (CategoryUtils.getPoiCategory("" + item.getTypeId()) == 2) {
            int lowestPrice = (int) item.getLowestPrice();
            if (lowestPrice <= 0) {
                priceTV.setVisibility(GONE);
            } else {
                priceTV.setText(getResources().getString(StringRes2.unity_favorite_loweast_price, lowestPrice));
                priceTV.setVisibility(VISIBLE);
            }
        }

        // The sales text is always hidden here; the null check covers layouts without that view.
        if (salesTV != null) {
            salesTV.setVisibility(GONE);
        }
        if (salesContainer != null) {
            // The container collapses only when both price and sales are hidden, so no empty row
            // takes up space.
            if (priceTV.getVisibility() == GONE && salesTV.getVisibility() == GONE) {
                salesContainer.setVisibility(GONE);
            } else {
                salesContainer.setVisibility(VISIBLE);
            }
        }

        poiFrontIV.setVisibility(VISIBLE);
        poiFrontIV.setBackground(DrawableUtils.createRoundedDrawable(
                10, getContext().getResources().getColor(ColorRes2.color_FAFAFA), true, 0));
        // Clears any bitmap left from a previous item before ImageLoader sets the new front image
        // on the rounded placeholder.
        poiFrontIV.setImageBitmap(null);
        ImageLoader.loadImage(poiFrontIV, item.getFrontImg());

        float score = (float) item.getAvgScore();
        // Scores outside (0, 5] show an empty rating bar and the no-star text in grey. Example: 0
        // or 5.5 takes this branch, while 4.5 sets the bar to 4.5.
        if (score <= 0 || score > 5) {
            poiRating.setRating(0);
            ratingTV.setText(getContext().getString(StringRes2.no_star));
            ratingTV.setTextColor(getContext().getResources().getColor(ColorRes2.color_3D000000));
        } else {
            poiRating.setRating(score);
            // The score is shown with one fixed suffix character appended, so 4.5 becomes "4.5"
            // followed by that suffix.
            ratingTV.setText(score + "分");
            ratingTV.setTextColor(getContext().getResources().getColor(ColorRes2.color_FF6200));
        }

        // Hotels show their star text and other places their back-category name; an empty or null
        // value hides the label.
        String categoryContent;
        if (category == 2) {
            categoryContent = item.getHotelStar();
        } else {
            categoryContent = item.getBackCateName();
        }
        categoryTV.setText(categoryContent);
        if (TextUtils.isEmpty(categoryContent)) {
            categoryTV.setVisibility(GONE);
        } else {
            categoryTV.setVisibility(VISIBLE);
        }

        // Labels are always hidden, and the null check covers layouts without a labels view.
        if (labelsView != null) {
            labelsView.setVisibility(GONE);
        }

        // The name width is capped at the screen width minus three horizontal margins, the close
        // icon's width and 81dp. Example: 1080px screen, 48px margins, a 72px icon and 81dp =
        // 243px give 1080 - 144 - 72 - 243 = 621px.
        poiNameTV.setMaxWidth(
                DensityUtils.getScreenWidth() -
                        getResources().getDimensionPixelSize(DimenRes.common_margin_horizontal) * 3 -
                        closeIV.getDrawable().getIntrinsicWidth() -
                        DensityUtils.dp2px(getContext(), 81));
        // A ktvStatus of 1 puts the pre-order drawable to the right of the name. The else branch
        // clears it, so a reused card does not keep the marker from an earlier item.
        if (item.getKtvStatus() == 1) {
            poiNameTV.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    getResources().getDrawable(DrawableRes2.unity_pre_order),
                    null);
        } else {
            poiNameTV.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null);
        }
    }

    public void setOnCloseClickListener(OnClickListener listener) {
        this.onCloseClickListener = listener;
    }
}
