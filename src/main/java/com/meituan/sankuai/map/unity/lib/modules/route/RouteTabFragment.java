package com.meituan.sankuai.map.unity.lib.modules.route;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.sankuai.map.unity.lib.LayoutRes2;
import com.meituan.sankuai.map.unity.lib.base.BaseRouteMapViewFragment;
import com.meituan.sankuai.map.unity.lib.models.route.RouteStep;
import com.meituan.sankuai.map.unity.lib.modules.route.model.TaxiState;
import com.meituan.sankuai.map.unity.lib.network.response.APIResponse;
import com.sankuai.meituan.mapsdk.maps.MapUtils;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;

import java.util.HashMap;
import java.util.List;

/**
 * What the route screen's tabs of one travel mode share: up to three plans between the route's two
 * points, shown as tactics under the map and drawn on the screen's map, the selected one on top;
 * other map apps offered for the route. A tab asks its mode's view model in searchRoute and hands
 * the answer to showPlans.
 */
abstract class RouteTabFragment extends BaseRouteMapViewFragment {
    /** A plan as the tactics show it and the map draws it. */
    static class Plan {
        final String polyline;
        final List<RouteStep> steps;
        final double duration;
        final double distance;
        final int trafficLights;

        Plan(String polyline, List<RouteStep> steps, double duration, double distance, int trafficLights) {
            this.polyline = polyline;
            this.steps = steps;
            this.duration = duration;
            this.distance = distance;
            this.trafficLights = trafficLights;
        }
    }

    public List<Plan> plans;

    static <T extends RouteTabFragment> T withArguments(T fragment, boolean isOverseas, String pageInfoKey, String mapSource) {
        Bundle arguments = new Bundle();
        arguments.putBoolean(OVERSEA_TAG, isOverseas);
        arguments.putString(PAGE_INFO_KEY, pageInfoKey);
        arguments.putString(MAP_SOURCE, mapSource);
        fragment.setArguments(arguments);
        return fragment;
    }

    /** Registers the tab's observers of its view model. */
    abstract void observeRoutes();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(LayoutRes2.fragment_route, container, false);
        initClickListener(view, false);
        routeException.setExceptionOnClickListener(this);
        observeRoutes();
        return view;
    }

    /** The origin's and destination's poi ids as the route services know them. */
    String originPoiId() {
        return mActivity == null ? "" : mActivity.getTxPoiId(startPoint);
    }

    String destinationPoiId() {
        return mActivity == null ? "" : mActivity.getTxPoiId(endPoint);
    }

    /** Where the route ends: the destination's entrance when it has one. */
    String destination() {
        return mActivity == null ? endPoint : mActivity.getGuidancePoint(endPoint);
    }

    /**
     * Shows an answer: no answer is a failed load, a status other than 200 tells why there is no
     * route (605 when the answer holds no plan).
     */
    void showPlans(APIResponse<?> response, List<Plan> answered) {
        clearLineAndMarker();
        if (response == null || response.status != 200 || answered == null || answered.isEmpty()) {
            plans = null;
            updateState(LOADING_FAILED, response == null ? -1 : response.status != 200 ? response.status : 605);
            moveToPoiCenter();
            return;
        }
        plans = answered.size() > mTacticsViews.size() ? answered.subList(0, mTacticsViews.size()) : answered;
        int count = plans.size();
        for (int i = 0; i < count; i++) {
            Plan plan = plans.get(i);
            mTacticsViews.get(i).initView(plan.duration, plan.distance, plan.trafficLights, i, false);
            mTacticsViews.get(i).setSelected(i == 0);
        }
        if (count == 1) {
            singleTacticsView.initView(plans.get(0).duration, plans.get(0).distance, plans.get(0).trafficLights, 0, true);
        }
        updateTactics(count);
        updateState(LOADING_SUCCESS, 0);
        updateRoute(0, false);
        routeParamReport(mType, count);
    }

    @Override
    public void updateRoute(int index) {
        updateRoute(index, false);
    }

    /** Draws the plans in the tactics' order, the one at index selected, and fits the camera to them. */
    @Override
    public void updateRoute(int index, boolean fromPolyline) {
        if (plans == null || index >= plans.size()) {
            return;
        }
        clearLineAndMarker();
        LatLngBounds.Builder bounds = LatLngBounds.builder();
        LatLng start = MapUtils.strToLatlng(startPoint);
        LatLng end = MapUtils.strToLatlng(endPoint);
        for (LatLng point : new LatLng[]{start, end}) {
            if (point != null) {
                bounds.include(point);
            }
        }
        for (int i = 0; i < plans.size(); i++) {
            List<LatLng> points = drawLineByStep(plans.get(i).steps, plans.get(i).polyline, i == index);
            if (points != null && i == index) {
                for (LatLng point : points) {
                    bounds.include(point);
                }
            }
        }
        updateStartEndMarker(start, end);
        updateFlagMarker(start, end);
        if (start != null || end != null) {
            mLatLngBounds = bounds.build();
            if (!fromPolyline) {
                moveCamera();
            }
        }
    }

    /** Routes abroad are navigated by other map apps only. */
    @Override
    public void updateBottomInfo() {
        onlyOtherNavigation.setVisibility(isOverSea ? View.VISIBLE : View.GONE);
        otherMap.setVisibility(isOverSea ? View.GONE : View.VISIBLE);
    }

    @Override
    public void otherNavigation() {
        mActivity.showOtherMapList(mType);
    }

    @Override
    public void clearData() {
        plans = null;
    }

    /** The end marker's picture bubble: shown (event 0) or tapped, with comments (1) or without (2). */
    @Override
    public void bubbleReport(int eventType, int bubbleType) {
        HashMap<String, Object> values = new HashMap<>();
        values.put("routetype", mType);
        values.put("bubbletype", bubbleType);
        if (eventType == 0) {
            viewReport("b_ditu_route_bubble_mv", values);
        } else {
            clickReport("b_ditu_route_bubble_mc", values);
        }
    }

    /** The route tabs show neither the bike entry nor the taxi cost. */
    @Override
    public void bicycleValidChanged(boolean valid) {
    }

    @Override
    public void updateTaxiCost(TaxiState taxiState) {
    }
}
