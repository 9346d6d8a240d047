package com.meituan.sankuai.map.unity.lib.modules.route;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.sankuai.map.unity.lib.models.route.RouteStep;
import com.meituan.sankuai.map.unity.lib.models.route.Transit;
import com.meituan.sankuai.map.unity.lib.models.route.TransitLine;
import com.meituan.sankuai.map.unity.lib.models.route.TransitRoute;
import com.meituan.sankuai.map.unity.lib.models.route.TransitSegment;
import com.meituan.sankuai.map.unity.lib.modules.route.viewmodel.TransitViewModel;
import com.meituan.sankuai.map.unity.lib.network.response.APIResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The route screen's transit tab: the transit plans between the route's points, each drawn along
 * its walks and lines.
 */
public class TransitRouteFragment extends RouteTabFragment {
    public TransitViewModel transitViewModel;

    public TransitRouteFragment() {
        mType = 2;
    }

    public static TransitRouteFragment newInstance(boolean isOverseas, String pageInfoKey, String mapSource) {
        return withArguments(new TransitRouteFragment(), isOverseas, pageInfoKey, mapSource);
    }

    @Override
    void observeRoutes() {
        transitViewModel = ViewModelProviders.of(this).get(TransitViewModel.class);
        transitViewModel.getRouteLiveData().observe(this, new Observer<APIResponse<List<TransitRoute>>>() {
            @Override
            public void onChanged(@Nullable APIResponse<List<TransitRoute>> response) {
                List<Plan> answered = new ArrayList<>();
                if (response != null && response.result != null) {
                    for (TransitRoute route : response.result) {
                        if (route.transits != null) {
                            for (Transit transit : route.transits) {
                                answered.add(plan(transit));
                            }
                        }
                    }
                }
                showPlans(response, answered);
            }
        });
    }

    /** A transit plan's line: its walks' and vehicles' polylines one after another. */
    static Plan plan(Transit transit) {
        List<RouteStep> steps = new ArrayList<>();
        List<String> polylines = new ArrayList<>();
        if (transit.transitSegments != null) {
            for (TransitSegment segment : transit.transitSegments) {
                if (segment.walkingRoute != null && !TextUtils.isEmpty(segment.walkingRoute.polyline)) {
                    polylines.add(segment.walkingRoute.polyline);
                }
                if (segment.transitRoute != null && segment.transitRoute.transitLines != null) {
                    for (TransitLine line : segment.transitRoute.transitLines) {
                        if (!TextUtils.isEmpty(line.polyline)) {
                            polylines.add(line.polyline);
                        }
                    }
                }
                steps.add(new RouteStep());
            }
        }
        return new Plan(TextUtils.join(";", polylines), steps, transit.duration, transit.distance, 0);
    }

    @Override
    public void searchRoute() {
        int cityId = mActivity.getStartPointCityId();
        transitViewModel.loadRoutes(startPoint, destination(), String.valueOf(System.currentTimeMillis()), cityId > 0 ? String.valueOf(cityId) : null, getLifecycle());
    }
}
