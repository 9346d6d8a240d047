/*
 * Builds the walking tab of the route screen. observeRoutes creates the view model and maps each
 * walking route to a Plan with no traffic lights for showPlans. searchRoute asks for routes from
 * the start point to the destination's guidance point with both poi ids, and it relies on
 * walkingViewModel having been set by observeRoutes.
 */
package com.meituan.sankuai.map.unity.lib.modules.route;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.Nullable;

import com.meituan.sankuai.map.unity.lib.models.route.WalkingRoute;
import com.meituan.sankuai.map.unity.lib.modules.route.viewmodel.WalkingViewModel;
import com.meituan.sankuai.map.unity.lib.network.response.APIResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The route screen's walking tab: the walking plans between the route's points.
 */
public class WalkingRouteFragment extends RouteTabFragment {
    public WalkingViewModel walkingViewModel;

    public WalkingRouteFragment() {
        // Type 4 marks this tab in the reports and the other map apps list.
        mType = 4;
    }

    public static WalkingRouteFragment newInstance(boolean isOverseas, String pageInfoKey, String mapSource) {
        return withArguments(new WalkingRouteFragment(), isOverseas, pageInfoKey, mapSource);
    }

    @Override
    void observeRoutes() {
        walkingViewModel = ViewModelProviders.of(this).get(WalkingViewModel.class);
        walkingViewModel.getRoutesResult().observe(this, new Observer<APIResponse<List<WalkingRoute>>>() {
            @Override
            public void onChanged(@Nullable APIResponse<List<WalkingRoute>> response) {
                List<Plan> answered = new ArrayList<>();
                if (response != null && response.result != null) {
                    for (WalkingRoute route : response.result) {
                        // Steps are passed as the answer gives them, possibly null, with 0 traffic
                        // lights.
                        answered.add(new Plan(route.polyline, route.steps, route.duration, route.distance, 0));
                    }
                }
                showPlans(response, answered);
            }
        });
    }

    @Override
    public void searchRoute() {
        // The poi ids are "" when there is no activity, and the destination falls back to the end
        // point in that case.
        walkingViewModel.fetchWalkingRoutes(startPoint, destination(), originPoiId(), destinationPoiId(), getLifecycle());
    }
}
