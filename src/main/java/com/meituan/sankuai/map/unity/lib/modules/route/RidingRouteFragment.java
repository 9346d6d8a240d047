/*
 * Builds the riding tab of the route screen. observeRoutes creates the view model and turns each
 * riding answer into Plans with no traffic lights for showPlans. searchRoute reports the search
 * through the activity and then asks for routes with both ends' poi ids, so riddingViewModel must
 * already be set by observeRoutes.
 */
package com.meituan.sankuai.map.unity.lib.modules.route;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.Nullable;

import com.meituan.sankuai.map.unity.lib.models.route.RidingRoute;
import com.meituan.sankuai.map.unity.lib.modules.route.viewmodel.RiddingViewModel;
import com.meituan.sankuai.map.unity.lib.network.response.APIResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The route screen's riding tab: the riding plans between the route's points; each search is
 * reported with its ends.
 */
public class RidingRouteFragment extends RouteTabFragment {
    public RiddingViewModel riddingViewModel;

    public RidingRouteFragment() {
        // Type 3 marks this tab in the reports and the other map apps list.
        mType = 3;
    }

    public static RidingRouteFragment newInstance(boolean isOverseas, String pageInfoKey, String mapSource) {
        return withArguments(new RidingRouteFragment(), isOverseas, pageInfoKey, mapSource);
    }

    @Override
    void observeRoutes() {
        riddingViewModel = ViewModelProviders.of(this).get(RiddingViewModel.class);
        riddingViewModel.getRidingRoutes().observe(this, new Observer<APIResponse<List<RidingRoute>>>() {
            @Override
            public void onChanged(@Nullable APIResponse<List<RidingRoute>> response) {
                List<Plan> answered = new ArrayList<>();
                if (response != null && response.result != null) {
                    for (RidingRoute route : response.result) {
                        // Riding steps are already RouteSteps and are handed on as they are, null
                        // included; 0 lights keeps the count off the tactics.
                        answered.add(new Plan(route.polyline, route.steps, route.duration, route.distance, 0));
                    }
                }
                showPlans(response, answered);
            }
        });
    }

    @Override
    public void searchRoute() {
        // The report goes out before the request on every search, whether or not the request later
        // fails.
        mActivity.riddingReport();
        riddingViewModel.requestRidingRoutes(startPoint, destination(), originPoiId(), destinationPoiId(), getLifecycle());
    }
}
