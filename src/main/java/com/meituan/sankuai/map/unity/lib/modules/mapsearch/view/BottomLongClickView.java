/*
 * Shows a bottom card for a place picked on the map: its name, address, distance, drive time and
 * taxi cost, with buttons that route to it, search near it or close the card. The constructor
 * inflates the layout and wires the buttons. updateView then fills the card from a POIDetail, and
 * updateETA and updateTaxiView add drive and fare data afterwards. updateState switches between
 * the fishFrame view, the detail container and an error view. Clicks are passed to the delegate
 * and listeners stored by the three setters.
 */
package com.meituan.sankuai.map.unity.lib.modules.mapsearch.view;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.IdRes;
import com.meituan.sankuai.map.unity.lib.LayoutRes2;
import com.meituan.sankuai.map.unity.lib.StringRes2;
import com.meituan.sankuai.map.unity.lib.modules.mapsearch.business.GeneralMapSearchDelegate;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.ETAInfo;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.POIDetail;
import com.meituan.sankuai.map.unity.lib.modules.route.model.TaxiState;
import com.meituan.sankuai.map.unity.lib.statistics.Statistics3;
import com.meituan.sankuai.map.unity.lib.views.ExceptionView;

@Keep
public class BottomLongClickView extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView addressTV;
    public TextView distanceTV;
    public TextView driveTimeTV;
    public View.OnClickListener onCloseClickListener;
    public TextView poiNameTV;
    /**
     * Stored by updateView and read by the route and nearby click handlers, so those buttons act
     * on the last POIDetail shown.
     */
    public POIDetail poiDetail;
    public View fishFrame;
    public View detail;
    public View divideView;
    public TextView taxiCostTV;
    public ExceptionView exceptionView;
    /**
     * Receives the route and nearby-search requests raised by the card's buttons. It is set
     * through setHugeMapSearchActivity.
     */
    public GeneralMapSearchDelegate hugeMapSearchActivity;
    public ExceptionView.RetryClickListener onRetryClickListener;

    public BottomLongClickView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // When PatchProxy reports support for this method id, the call goes to accessDispatch and
        // the body is skipped. Every method here with a PatchProxy check follows this pattern.
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 12867824)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 12867824);
            return;
        }
        initView();
    }

    public void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12670598)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12670598);
            return;
        }
        // Passing this as the root attaches the layout's views as children. The findViewById
        // lookups below depend on it, so it must run first.
        inflate(getContext(), LayoutRes2.layout_mapsearch_longclick_detail, this);
        poiNameTV = findViewById(IdRes.longclick_poiNameTV);
        fishFrame = findViewById(IdRes.mapsearch_longclick_fishframe);
        exceptionView = findViewById(IdRes.layout_faild_view);
        // Retry taps are passed to whatever listener setOnRetryClickListener last stored.
        exceptionView.setOnRetryClickListener(new ExceptionView.RetryClickListener() {
            @Override
            public void onRetry() {
                onRetryClickListener.onRetry();
            }
        });
        detail = findViewById(IdRes.item_detail_container);
        // The close tap is passed to the listener stored by setOnCloseClickListener, with the
        // clicked view.
        findViewById(IdRes.longclick_close).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClickListener.onClick(v);
            }
        });

        distanceTV = findViewById(IdRes.distance_tv);
        addressTV = findViewById(IdRes.address_tv);
        driveTimeTV = findViewById(IdRes.drive_time_tv);
        taxiCostTV = findViewById(IdRes.taxi_cost_tv);

        findViewById(IdRes.longclick_view_roadTV).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no POIDetail yet, the tap is ignored and no click event is logged.
                if (poiDetail == null) {
                    return;
                }
                hugeMapSearchActivity.showRoute(null, poiDetail);
                Statistics3.logEvent("b_ditu_l91q6c2b_mc", null);
            }
        });
        // The view event is logged once, when the card is built, not each time it is filled.
        Statistics3.logEvent("b_ditu_l91q6c2b_mv", null);

        findViewById(IdRes.longclick_search_nearbyBtn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The centre is sent as "latitude,longitude". For example, 39.9 and 116.4 give
                // "39.9,116.4", along with the place's cityId.
                hugeMapSearchActivity.searchNearby(true, "",
                        poiDetail.latitude + "," + poiDetail.longitude, "", poiDetail.cityId);
                Statistics3.logClick("b_ditu_39lxujfq_mc", null);
            }
        });
        Statistics3.logEvent("b_ditu_39lxujfq_mv", null);

        divideView = findViewById(IdRes.divide_line);
    }

    public void updateETA(ETAInfo etaInfo) {
        if (PatchProxy.isSupport(new Object[]{etaInfo}, this, changeQuickRedirect, 9790133)) {
            PatchProxy.accessDispatch(new Object[]{etaInfo}, this, changeQuickRedirect, 9790133);
            return;
        }
        // Every check must pass to show the ETA. For example, duration 0 with non-empty text still
        // shows it, while distance -1 hides the drive time, distance and divider.
        if (etaInfo != null && etaInfo.etaInfo != null && !etaInfo.etaInfo.isEmpty() && etaInfo.distance >= 0 && etaInfo.duration >= 0) {
            driveTimeTV.setText(etaInfo.etaInfo);
            // This replaces the "km" text that updateView wrote with the ETA's own distance
            // string.
            distanceTV.setText(etaInfo.getDistanceKmString());
            driveTimeTV.setVisibility(VISIBLE);
            distanceTV.setVisibility(VISIBLE);
            divideView.setVisibility(VISIBLE);
        } else {
            driveTimeTV.setVisibility(GONE);
            distanceTV.setVisibility(GONE);
            divideView.setVisibility(GONE);
        }
    }

    public void updateState(int type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, 7663938)) {
            PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, 7663938);
            return;
        }
        // Each code shows exactly one of detail, fishFrame and exceptionView. Codes 2, 4 and 5 all
        // show the error view and differ only in the value passed to its initView (7, 2 and 11).
        switch (type) {
            case 1:
                detail.setVisibility(View.GONE);
                exceptionView.setVisibility(View.GONE);
                fishFrame.setVisibility(View.VISIBLE);
                break;
            case 2:
                detail.setVisibility(View.GONE);
                fishFrame.setVisibility(View.GONE);
                exceptionView.setVisibility(View.VISIBLE);
                exceptionView.initView(7);
                break;
            case 3:
                exceptionView.setVisibility(View.GONE);
                fishFrame.setVisibility(View.GONE);
                detail.setVisibility(View.VISIBLE);
                break;
            case 4:
                detail.setVisibility(View.GONE);
                fishFrame.setVisibility(View.GONE);
                exceptionView.setVisibility(View.VISIBLE);
                exceptionView.initView(2);
                break;
            case 5:
                detail.setVisibility(View.GONE);
                fishFrame.setVisibility(View.GONE);
                exceptionView.setVisibility(View.VISIBLE);
                exceptionView.initView(11);
                break;
            // Any other code leaves the current visibility unchanged.
            default:
                break;
        }
    }

    //用于出租车信息
    public void updateTaxiView(int fee) {
        if (PatchProxy.isSupport(new Object[]{fee}, this, changeQuickRedirect, 12317366)) {
            PatchProxy.accessDispatch(new Object[]{fee}, this, changeQuickRedirect, 12317366);
            return;
        }
        // Only fees above 100 are shown. For example, 100 leaves the cost invisible, while 101
        // builds a TaxiState and shows its formatted cost.
        if (fee > 100) {
            taxiCostTV.setVisibility(VISIBLE);
            TaxiState state = new TaxiState(true, fee);
            taxiCostTV.setText(getContext().getString(StringRes2.taxi_cost_text, state.getCost()));
        } else {
            // INVISIBLE keeps the row's space, so the layout does not shift when a fee arrives
            // later.
            taxiCostTV.setVisibility(INVISIBLE);
        }
    }

    public void updateView(POIDetail poiDetail) {
        if (PatchProxy.isSupport(new Object[]{poiDetail}, this, changeQuickRedirect, 16429845)) {
            PatchProxy.accessDispatch(new Object[]{poiDetail}, this, changeQuickRedirect, 16429845);
            return;
        }
        this.poiDetail = poiDetail;
        poiNameTV.setText(poiDetail.name);
        // For example, a distance of 3 shows "3km". The divider is only hidden here and is made
        // visible again only by a valid updateETA.
        if (poiDetail.distance <= 0) {
            distanceTV.setVisibility(GONE);
            divideView.setVisibility(GONE);
        } else {
            distanceTV.setVisibility(VISIBLE);
            distanceTV.setText(poiDetail.distance + "km");
        }
        if (TextUtils.isEmpty(poiDetail.addr)) {
            // INVISIBLE, unlike GONE, keeps the address row's space in the layout.
            addressTV.setVisibility(INVISIBLE);
        } else {
            addressTV.setVisibility(VISIBLE);
            addressTV.setText(getContext().getString(StringRes2.address_text, poiDetail.addr));
        }
        // Drive time and taxi cost are reset for the new place. Calling updateView after updateETA
        // or updateTaxiView hides their results until those are called again.
        driveTimeTV.setVisibility(INVISIBLE);
        taxiCostTV.setVisibility(INVISIBLE);
    }

    public void setHugeMapSearchActivity(GeneralMapSearchDelegate hugeMapSearchActivity) {
        this.hugeMapSearchActivity = hugeMapSearchActivity;
    }

    public void setOnCloseClickListener(OnClickListener onCloseClickListener) {
        this.onCloseClickListener = onCloseClickListener;
    }

    public void setOnRetryClickListener(ExceptionView.RetryClickListener onRetryClickListener) {
        this.onRetryClickListener = onRetryClickListener;
    }
}
