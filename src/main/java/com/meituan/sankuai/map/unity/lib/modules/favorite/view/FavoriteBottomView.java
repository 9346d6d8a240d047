/*
 * Shows the bottom detail card for a saved place and reports what the user does with it. The
 * constructor inflates layout_favorite_detail into this view. initView then passes a CollectItem
 * to the nested FavoriteDetail and wires the view-road, collect-toggle and close clicks. The
 * distance field is shared state: updateETA stores it, updateView resets it to 0, and both click
 * handlers pass it to CollectItem.toPoiDetail, so the POIDetail they emit carries the last known
 * distance. initView must run before updateETA or updateView, because favoriteDetail is only
 * looked up there.
 */
package com.meituan.sankuai.map.unity.lib.modules.favorite.view;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.constraint.ConstraintLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.IdRes;
import com.meituan.sankuai.map.unity.lib.LayoutRes2;
import com.meituan.sankuai.map.unity.lib.StringRes2;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.adapter.MapSearchResultItemListener;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.POIDetailActivity;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.CollectItem;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.POIDetail;
import com.meituan.sankuai.map.unity.lib.statistics.MapStatistics;

@Keep
public class FavoriteBottomView extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ImageView closeIV;
    public FavoriteDetail favoriteDetail;
    public MapSearchResultItemListener onMapSearchResultItemListener;
    public CollectionDetailClickListener mCollectionDetailClickListener;
    /**
     * Distance in the same units updateETA receives; it stays 0 until updateETA supplies a value
     * for the current item.
     */
    public double distance;

    public FavoriteBottomView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect = FavoriteBottomView.changeQuickRedirect;
        // When PatchProxy reports a patch for this method id, the call goes to the patch and the
        // body is skipped; each method here except setOnClickListener starts with this check.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3938530)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3938530);
            return;
        }
        this.distance = 0;
        // Inflates with this view as the parent, so the favorite_detail and button ids that
        // initView looks up are children of this layout.
        inflate(getContext(), LayoutRes2.layout_favorite_detail, this);
    }

    public void initView(final CollectItem collectItem) {
        Object[] objArr = {collectItem};
        ChangeQuickRedirect changeQuickRedirect = FavoriteBottomView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 11407106)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 11407106);
        } else if (collectItem == null) {
        } else {
            // Caching the nested card here is what lets updateETA and updateView work later;
            // before initView runs, this field is null.
            this.favoriteDetail = (FavoriteDetail) findViewById(IdRes.favorite_detail);
            this.favoriteDetail.initView(collectItem);
            // The handler casts the context to POIDetailActivity, so this view must be hosted by
            // that activity or the click throws ClassCastException.
            findViewById(IdRes.item_viewRoadTV).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((POIDetailActivity) FavoriteBottomView.this.getContext()).viewRoadClick(null, collectItem.toPoiDetail(distance));
                    MapStatistics.reportViewRoadClick();
                }
            });
            final TextView myCollection = (TextView) findViewById(IdRes.my_collection);
            // A collected item has del false, so the button starts selected exactly when the item
            // is not marked deleted.
            myCollection.setSelected(!collectItem.getDel());
            myCollection.setText(myCollection.isSelected() ? getResources().getString(StringRes2.unity_my_collection_done) : getResources().getString(StringRes2.unity_my_collection));
            myCollection.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Toggles the selection first and writes the inverse back to del, keeping the
                    // item in step with the button. Example: selected true becomes false, so del
                    // becomes true and the cancel-collect statistic is reported.
                    v.setSelected(!v.isSelected());
                    collectItem.setDel(!v.isSelected());
                    myCollection.setText(myCollection.isSelected() ? getResources().getString(StringRes2.unity_my_collection_done) : getResources().getString(StringRes2.unity_my_collection));
                    if (!v.isSelected()) {
                        MapStatistics.reportCancelCollectClick();
                    } else {
                        MapStatistics.reportCollectClick();
                    }
                    // The listener gets the new checked state plus a fresh POIDetail built with
                    // the current distance; with no listener, the toggle only changes the item and
                    // the text.
                    if (mCollectionDetailClickListener != null) {
                        mCollectionDetailClickListener.onCollectionChanged(v.isSelected(), collectItem.toPoiDetail(distance));
                    }
                }
            });
            this.favoriteDetail.setOnCloseClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCollectionDetailClickListener != null) {
                        mCollectionDetailClickListener.onCloseClick();
                    }
                }
            });
        }
    }

    public void updateETA(String desc, double distance, boolean hasDistance) {
        Object[] objArr = {desc, new Double(distance), new Byte(hasDistance ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = FavoriteBottomView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3425774)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3425774);
            return;
        }
        // Stored so that later view-road and collect clicks build their POIDetail with this
        // distance.
        this.distance = distance;
        this.favoriteDetail.updateETA(desc, hasDistance);
    }

    public void updateView(CollectItem item) {
        Object[] objArr = {item};
        ChangeQuickRedirect changeQuickRedirect = FavoriteBottomView.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7076786)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7076786);
            return;
        }
        // Resets the distance so a newly shown item does not carry the previous item's distance
        // before updateETA runs for it.
        this.distance = 0;
        this.favoriteDetail.updateView(item);
    }

    /**
     * This overloads View.setOnClickListener with a different parameter type, so it does not
     * replace the view's own click listener. It only stores the callback used by the collect and
     * close handlers.
     */
    public void setOnClickListener(CollectionDetailClickListener collectionDetailClickListener) {
        this.mCollectionDetailClickListener = collectionDetailClickListener;
    }

    public interface CollectionDetailClickListener {
        void onCollectionChanged(boolean isChecked, POIDetail collectableDetail);

        void onCloseClick();
    }
}
