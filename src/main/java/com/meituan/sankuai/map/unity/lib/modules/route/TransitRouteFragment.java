/*
 * Builds the transit tab of the route screen. Each answer is flattened so that every transit of
 * every route becomes one Plan, and planRoutes and planIndexes record where that plan came from.
 * plan() joins a transit's walk and line polylines into one line. A plan tapped in the tactics, or
 * the single plan's view, opens TransitRouteActivity on that route and index. searchRoute sends
 * the start, the destination point, the current time and the start city when it is known.
 */
package com.meituan.sankuai.map.unity.lib.modules.route;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.meituan.sankuai.map.unity.lib.models.route.RouteStep;
import com.meituan.sankuai.map.unity.lib.models.route.Transit;
import com.meituan.sankuai.map.unity.lib.models.route.TransitLine;
import com.meituan.sankuai.map.unity.lib.models.route.TransitRoute;
import com.meituan.sankuai.map.unity.lib.models.route.TransitSegment;
import com.meituan.sankuai.map.unity.lib.modules.route.viewmodel.TransitViewModel;
import com.meituan.sankuai.map.unity.lib.modules.transit.TransitRouteActivity;
import com.meituan.sankuai.map.unity.lib.network.response.APIResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The route screen's transit tab: the transit plans between the route's points, each drawn along
 * its walks and lines; a plan tapped opens the transit screen on it.
 */
public class TransitRouteFragment extends RouteTabFragment {
    public TransitViewModel transitViewModel;
    /** The route and the index in it of each plan shown. */
    public final List<TransitRoute> planRoutes = new ArrayList<>();
    /**
     * Runs parallel to planRoutes, and both follow the order of the Plans passed to showPlans, so
     * a tactics index i finds its route and transit at position i in each.
     */
    public final List<Integer> planIndexes = new ArrayList<>();

    public TransitRouteFragment() {
        // Type 2 marks this tab in the reports and the other map apps list.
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
                // Both lists are cleared before each answer so indexes match the new plans; after
                // a failed answer they stay empty and openPlan does nothing.
                planRoutes.clear();
                planIndexes.clear();
                if (response != null && response.result != null) {
                    for (TransitRoute route : response.result) {
                        if (route.transits != null) {
                            // One route can hold several transits, and each becomes its own plan.
                            // For example, routes A with 2 transits and B with 1 give planRoutes
                            // [A, A, B] and planIndexes [0, 1, 0].
                            for (int i = 0; i < route.transits.size(); i++) {
                                planRoutes.add(route);
                                planIndexes.add(i);
                                answered.add(plan(route.transits.get(i)));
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
        // Each segment adds one empty RouteStep, with no polyline, distance or duration of its
        // own; the line comes from the joined polyline.
        List<RouteStep> steps = new ArrayList<>();
        List<String> polylines = new ArrayList<>();
        if (transit.transitSegments != null) {
            for (TransitSegment segment : transit.transitSegments) {
                // A segment's walk is added before its vehicle lines, so the joined line follows
                // walk then ride. Empty polylines are skipped so the join holds no empty parts.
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
        // Joined with ";": a walk "a" and a line "b" give "a;b". With no segments the polyline is
        // "" and the step list is empty.
        return new Plan(TextUtils.join(";", polylines), steps, transit.duration, transit.distance, 0);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the single plan view is wired here; taps on multiple plans come through
        // tacticsClick.
        singleTacticsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                openPlan(0);
            }
        });
    }

    @Override
    public void tacticsClick(int index, boolean fromPolyline) {
        // The base handling runs first, and only taps on the tactics, not on a drawn polyline,
        // open the transit screen.
        super.tacticsClick(index, fromPolyline);
        if (!fromPolyline) {
            openPlan(index);
        }
    }

    /** The transit screen on the plan: its steps, its line on the map. */
    void openPlan(int index) {
        // Returns when there is no activity or when index is past the recorded plans, for example
        // after a failed answer cleared them.
        if (mActivity == null || index >= planRoutes.size()) {
            return;
        }
        // Passes the whole route with the transit's index in it, so the transit screen shows that
        // one transit.
        TransitRouteActivity.launch(mActivity, planRoutes.get(index), planIndexes.get(index), mActivity.getStartPointCityId(), mActivity.getOriginName(),
                mActivity.getDestinationName(), isOverSea, mMapSource, mActivity.getFrontImage(), null);
    }

    @Override
    public void searchRoute() {
        // A city id of 0 or less is sent as null rather than as a number.
        int cityId = mActivity.getStartPointCityId();
        transitViewModel.loadRoutes(startPoint, destination(), String.valueOf(System.currentTimeMillis()), cityId > 0 ? String.valueOf(cityId) : null, getLifecycle());
    }
}
