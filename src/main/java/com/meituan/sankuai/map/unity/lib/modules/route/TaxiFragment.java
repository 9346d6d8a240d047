/*
 * Shows the taxi fare for the route and a button to the ride channel. onCreateView inflates the
 * layout, wires the button to the activity's gotoTaxi, and subscribes to the TaxiState that
 * DataCenter posts on TAXI_COST_CHANGED. Each state that arrives rewrites the fare text, either as
 * a quoted fare or as the unknown-fare text.
 */
package com.meituan.sankuai.map.unity.lib.modules.route;

import android.arch.lifecycle.Observer;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.sankuai.map.unity.lib.IdRes;
import com.meituan.sankuai.map.unity.lib.LayoutRes2;
import com.meituan.sankuai.map.unity.lib.StringRes2;
import com.meituan.sankuai.map.unity.lib.base.BaseMapViewFragment;
import com.meituan.sankuai.map.unity.lib.base.BaseRouteMapViewFragment;
import com.meituan.sankuai.map.unity.lib.common.DataCenter;
import com.meituan.sankuai.map.unity.lib.modules.route.model.TaxiState;

/**
 * The route screen's taxi tab where the ride channel's own tab isn't hosted: the fare that the taxi
 * service quotes for the route, and the way to the ride channel.
 */
public class TaxiFragment extends BaseMapViewFragment {
    public TextView taxiCost;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(LayoutRes2.fragment_taxi, container, false);
        // Kept in a field so the observer below can update it after the view is built.
        taxiCost = view.findViewById(IdRes.taxi_cost);
        view.findViewById(IdRes.go_taxi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "taxi_tab" tells the activity that the ride channel was opened from this tab.
                mActivity.gotoTaxi("taxi_tab");
            }
        });
        // Bound to this fragment's lifecycle, so states arrive only while it is active and the
        // observer is removed when it is destroyed.
        DataCenter.getInstance().with(BaseRouteMapViewFragment.TAXI_COST_CHANGED, TaxiState.class).observe(this, new Observer<TaxiState>() {
            @Override
            public void onChanged(@Nullable TaxiState taxiState) {
                // A fare counts as quoted only when the state is present, valid and its cost is
                // not the string "0". For example, a valid state with cost "0" shows the unknown
                // text, and cost "25" is shown through the taxi_cost format.
                boolean quoted = taxiState != null && taxiState.isValid() && !"0".equals(taxiState.getCost());
                taxiCost.setText(quoted ? getString(StringRes2.taxi_cost, taxiState.getCost()) : getString(StringRes2.taxi_cost_unknown));
            }
        });
        return view;
    }
}
