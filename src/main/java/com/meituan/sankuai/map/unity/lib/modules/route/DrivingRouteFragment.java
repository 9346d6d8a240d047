/*
 * Builds the driving tab of the route screen. observeRoutes, run from the base class's
 * onCreateView, creates the view model and turns each driving answer into Plans, including its
 * traffic lights, for showPlans. searchRoute asks for routes between the start point and the
 * destination's guidance point with both poi ids, so it needs observeRoutes to have run first.
 */
package com.meituan.sankuai.map.unity.lib.modules.route;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.Nullable;

import com.meituan.sankuai.map.unity.lib.models.route.DrivingRoute;
import com.meituan.sankuai.map.unity.lib.models.route.DrivingStep;
import com.meituan.sankuai.map.unity.lib.models.route.RouteStep;
import com.meituan.sankuai.map.unity.lib.modules.route.viewmodel.DrivingViewModel;
import com.meituan.sankuai.map.unity.lib.network.response.APIResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The route screen's driving tab: the driving plans between the route's points, with their traffic
 * lights.
 */
public class DrivingRouteFragment extends RouteTabFragment {
    public DrivingViewModel drivingViewModel;

    public DrivingRouteFragment() {
        // Type 1 is the value that reports, the bubble report and the other map apps list receive
        // for this tab.
        mType = 1;
    }

    public static DrivingRouteFragment newInstance(boolean isOverseas, String pageInfoKey, String mapSource) {
        return withArguments(new DrivingRouteFragment(), isOverseas, pageInfoKey, mapSource);
    }

    @Override
    void observeRoutes() {
        // Scoped to this fragment; drivingViewModel is set only here, so searchRoute before the
        // view exists would find it null.
        drivingViewModel = ViewModelProviders.of(this).get(DrivingViewModel.class);
        drivingViewModel.getDrivingRoutes().observe(this, new Observer<APIResponse<List<DrivingRoute>>>() {
            @Override
            public void onChanged(@Nullable APIResponse<List<DrivingRoute>> response) {
                // Stays empty when the response or its result is null, and showPlans then shows a
                // failed load.
                List<Plan> answered = new ArrayList<>();
                if (response != null && response.result != null) {
                    for (DrivingRoute route : response.result) {
                        // A route with null steps gets an empty step list rather than null.
                        List<RouteStep> steps = new ArrayList<>();
                        if (route.steps != null) {
                            for (DrivingStep drivingStep : route.steps) {
                                // Only polyline, distance and duration are copied from a
                                // DrivingStep; the other RouteStep fields keep their defaults.
                                RouteStep step = new RouteStep();
                                step.polyline = drivingStep.polyline;
                                step.distance = drivingStep.distance;
                                step.duration = drivingStep.duration;
                                steps.add(step);
                            }
                        }
                        // Driving is the only tab shown that passes the real traffic light count;
                        // the others pass 0.
                        answered.add(new Plan(route.polyline, steps, route.duration, route.distance, route.traffic_lights));
                    }
                }
                showPlans(response, answered);
            }
        });
    }

    @Override
    public void searchRoute() {
        drivingViewModel.requestDrivingRoutes(startPoint, destination(), originPoiId(), destinationPoiId(), getLifecycle());
    }
}
