/*
 * Shows the card for one food POI. bindCard inflates the card layout into this view and connects
 * the close, collection, route, discounts and card-body clicks to listener fields that the setOn…
 * methods fill. addSingleView then asks a FoodListItemInterface for the POI's own view and places
 * it in the card container. setEtaText asks the same interface for the POI's ETA text view and
 * fills it from a map keyed 0 and 1, the shape FoodPOICardViewModel posts. bindCard has to run
 * before addSingleView, because cardContainer is only assigned there.
 */
package com.meituan.sankuai.map.unity.lib.modules.mapsearch.view;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.IdRes;
import com.meituan.sankuai.map.unity.lib.LayoutRes2;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.model.FoodPoiItem;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.ETAInfo;

import java.util.HashMap;

public class FoodPOICardView extends ConstraintLayout {
    /**
     * Passed to every PatchProxy.isSupport check in this class; when that check reports true, the
     * call goes to PatchProxy.accessDispatch, and in methods other than the constructors the body
     * below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView collectionView;
    public View.OnClickListener closeClickListener;
    public View.OnClickListener collectionClickListener;
    public View.OnClickListener routeClickListener;
    public View.OnClickListener discountsClickListener;
    public View.OnClickListener cardClickListener;
    public RelativeLayout cardContainer;

    public FoodPOICardView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 14515324)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 14515324);
        }
    }

    public FoodPOICardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 71930)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 71930);
        }
    }

    /**
     * A null poi returns before anything changes. Otherwise the old children are removed first, so
     * that binding again replaces the layout rather than adding a second copy inside this view.
     */
    public void bindCard(FoodPoiItem poi, String tagsDes) {
        if (PatchProxy.isSupport(new Object[]{poi, tagsDes}, this, changeQuickRedirect, 13486957)) {
            PatchProxy.accessDispatch(new Object[]{poi, tagsDes}, this, changeQuickRedirect, 13486957);
            return;
        }
        if (poi == null) {
            return;
        }
        removeAllViews();
        ViewGroup.inflate(getContext(), LayoutRes2.food_poicard_view, this);

        // Kept in a field because addSingleView later adds the POI's own view into this container
        // and getSingleView receives it as the parent.
        cardContainer = (RelativeLayout) findViewById(IdRes.food_poicard_layout);
        // Each handler reads its listener field at click time, so a setter called after bindCard
        // still takes effect; the matching setter has to have run before the first click arrives.
        findViewById(IdRes.food_poicard_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                closeClickListener.onClick(v);
            }

        });

        collectionView = (TextView) findViewById(IdRes.bottom_btn_container_collection);
        collectionView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                collectionClickListener.onClick(v);
            }
        });
        findViewById(IdRes.bottom_btn_container_route).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                routeClickListener.onClick(v);

            }
        });
        findViewById(IdRes.bottom_btn_container_dicounts).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                discountsClickListener.onClick(v);
            }
        });
        cardContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                cardClickListener.onClick(v);
            }
        });
    }

    /**
     * Finds the ETA text view through listItem using the poi's index and fills it from etaMap,
     * where key 0 and key 1 each hold one ETAInfo or null. A null listItem or poi returns with the
     * view unchanged.
     */
    public void setEtaText(final FoodPoiItem poi, final HashMap<Integer, ETAInfo> etaMap, FoodListItemInterface listItem) {
        if (PatchProxy.isSupport(new Object[]{poi, etaMap, listItem}, this, changeQuickRedirect, 2878878)) {
            PatchProxy.accessDispatch(new Object[]{poi, etaMap, listItem}, this, changeQuickRedirect, 2878878);
            return;
        }
        if (listItem == null || poi == null) {
            return;
        }
        // Any exception is caught and ignored. With a null etaMap the view has already been set to
        // GONE, so it stays hidden.
        try {
            final TextView etaView = listItem.getSingleViewText(poi.getIndex());
            if (etaView != null) {
                // The view is hidden first, so it stays hidden when neither entry has text. An
                // example is the map from postEmptyEta, whose two keys share one entry with an
                // empty string.
                etaView.setVisibility(GONE);
                if (etaMap.get(0) != null && etaMap.get(1) != null) {
                    // 两条ETA都有时的处理
                    if (!TextUtils.isEmpty(etaMap.get(0).etaInfo) && !TextUtils.isEmpty(etaMap.get(1).etaInfo)) {
                        etaView.setVisibility(VISIBLE);
                        etaView.setText(String.format("%s|%s", etaMap.get(0).etaInfo, etaMap.get(1).etaInfo));
                        // For entries A and B the view first reads "A|B". The posted check runs
                        // once the view has a layout, and if "A|B" wraps past one line only A is
                        // kept.
                        etaView.post(new Runnable() {
                            @Override
                            public void run() {
                                if (etaView.getLayout() != null && etaView.getLayout().getLineCount() > 1) {
                                    etaView.setText(etaMap.get(0).etaInfo);
                                }
                            }
                        });
                    }
                } else {
                    // Only one key holds an entry here, as when postEtaInfo got a null for the
                    // other. Key 0 is shown if it has text; otherwise key 1 is shown if it has
                    // text.
                    if (etaMap.get(0) != null && !TextUtils.isEmpty(etaMap.get(0).etaInfo)) {
                        etaView.setText(etaMap.get(0).etaInfo);
                        etaView.setVisibility(VISIBLE);
                    } else if (etaMap.get(1) != null && !TextUtils.isEmpty(etaMap.get(1).etaInfo)) {
                        etaView.setText(etaMap.get(1).etaInfo);
                        etaView.setVisibility(VISIBLE);
                    }
                }
            }
        } catch (Exception ignored) {

        }
    }

    /**
     * Falls back to a lookup when bindCard has not stored the view yet. Android's findViewById
     * returns null while the layout is not inflated, so callers can get null.
     */
    public TextView getCollectionView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6692154)) {
            return (TextView) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6692154);
        } else {
            if (this.collectionView == null) {
                this.collectionView = (TextView) this.findViewById(IdRes.bottom_btn_container_collection);
            }
            return this.collectionView;
        }
    }

    /**
     * Adds the view returned by getSingleView for this poi's index to cardContainer; nothing is
     * added when listItem is null or returns no view.
     */
    public void addSingleView(FoodPoiItem poi, FoodListItemInterface listItem) {
        if (PatchProxy.isSupport(new Object[]{poi, listItem}, this, changeQuickRedirect, 8761550)) {
            PatchProxy.accessDispatch(new Object[]{poi, listItem}, this, changeQuickRedirect, 8761550);
            return;
        }
        if (listItem != null) {
            // 将view添加到容器当中
            View poiView = listItem.getSingleView(poi.getIndex(), cardContainer);
            if (poiView != null) {
                cardContainer.addView(poiView);
            }
        }
    }


    /**
     * The setters only store the listener; the handlers set up in bindCard forward each click to
     * it.
     */
    public void setOnCardViewClick(View.OnClickListener cardClickListener) {
        this.cardClickListener = cardClickListener;
    }

    public void setOnCloseClickListener(View.OnClickListener closeClickListener) {
        this.closeClickListener = closeClickListener;
    }

    public void setOnCollectionClick(View.OnClickListener collectionClickListener) {
        this.collectionClickListener = collectionClickListener;
    }

    public void setOnRouteClick(View.OnClickListener routeClickListener) {
        this.routeClickListener = routeClickListener;
    }

    public void setOndiscountsClick(View.OnClickListener discountsClickListener) {
        this.discountsClickListener = discountsClickListener;
    }
}
