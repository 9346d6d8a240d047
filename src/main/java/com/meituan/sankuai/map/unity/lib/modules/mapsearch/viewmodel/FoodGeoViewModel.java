/*
 * Turns nested coordinate lists, in which each point is a list of Double values with longitude
 * first and latitude second, into LatLng collections. It also runs two geo requests whose results
 * arrive in LiveData: queryGeo feeds queryResult and queryGeoDetail feeds detailResult. Each
 * request posts the server result on success and null on error, so observers see null as a failed
 * request. The two converters are stand-alone helpers that share no state with the requests.
 */
package com.meituan.sankuai.map.unity.lib.modules.mapsearch.viewmodel;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.models.geo.GeoDetailResult;
import com.meituan.sankuai.map.unity.lib.models.geo.GeoQueryResult;
import com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback;
import com.meituan.sankuai.map.unity.lib.network.httpmanager.RouteApi;
import com.meituan.sankuai.map.unity.lib.network.subscriber.HttpSubscriber;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.ArrayList;
import java.util.Vector;

public class FoodGeoViewModel extends ViewModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MutableLiveData<GeoDetailResult> detailResult;
    public MutableLiveData<GeoQueryResult> queryResult;

    /**
     * Both LiveData fields are created here, after the PatchProxy check returns false.
     */
    public FoodGeoViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1308048)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1308048);
            return;
        }
        detailResult = new MutableLiveData<>();
        queryResult = new MutableLiveData<>();
    }

    /**
     * Reads coordinates as four levels deep: outer index i, inner index j, then a list of points,
     * each a [lng, lat] list. Builds one Vector of LatLng per (i, j) at latLngGroups[i][j]. A null
     * input returns null.
     */
    public Vector<LatLng>[][] toLatLngGroups(ArrayList<ArrayList<ArrayList<?>>> coordinates) {
        if (PatchProxy.isSupport(new Object[]{coordinates}, this, changeQuickRedirect, 9179876)) {
            return (Vector<LatLng>[][]) PatchProxy.accessDispatch(new Object[]{coordinates}, this, changeQuickRedirect, 9179876);
        }

        if (coordinates == null) {
            return null;
        }

        Vector<LatLng>[][] latLngGroups = new Vector[coordinates.size()][];
        for (int i = 0; i < coordinates.size(); i++) {
            latLngGroups[i] = new Vector[coordinates.get(i).size()];
            for (int j = 0; j < coordinates.get(i).size(); j++) {
                ArrayList<?> group = coordinates.get(i).get(j);
                Vector<LatLng> latLngList = new Vector<>();
                for (int k = 0; k < group.size(); k++) {
                    ArrayList point = (ArrayList) group.get(k);
                    // A null point or one with fewer than two values ends the current group; later
                    // points in that group are dropped, but the following groups are still read.
                    if (point == null || point.size() < 2) {
                        break;
                    }
                    Double lng = (Double) point.get(0);
                    Double lat = (Double) point.get(1);
                    // LatLng takes latitude first, so the point [116.4, 39.9] becomes LatLng(39.9,
                    // 116.4).
                    latLngList.add(new LatLng(lat, lng));
                }
                latLngGroups[i][j] = latLngList;
            }
        }
        return latLngGroups;
    }

    /**
     * Reads coordinates one level shallower than toLatLngGroups: each element is a group and each
     * group entry is a [lng, lat] point. The result holds one list per group. A null input gives
     * an empty list, not null, and a null or short point ends its group as in toLatLngGroups.
     */
    public ArrayList<ArrayList<LatLng>> toLatLngLists(ArrayList<ArrayList<ArrayList<?>>> coordinates) {
        if (PatchProxy.isSupport(new Object[]{coordinates}, this, changeQuickRedirect, 12977621)) {
            return (ArrayList<ArrayList<LatLng>>) PatchProxy.accessDispatch(new Object[]{coordinates}, this, changeQuickRedirect, 12977621);
        }

        ArrayList<ArrayList<LatLng>> latLngLists = new ArrayList<>();
        if (coordinates == null) {
            return latLngLists;
        }
        for (ArrayList<ArrayList<?>> group : coordinates) {
            ArrayList<LatLng> latLngList = new ArrayList<>();
            for (ArrayList point : group) {
                if (point == null || point.size() < 2) {
                    break;
                }
                Double lng = (Double) point.get(0);
                Double lat = (Double) point.get(1);
                latLngList.add(new LatLng(lat, lng));
            }
            latLngLists.add(latLngList);
        }
        return latLngLists;
    }

    /**
     * Sends the request id with lat and lon through RouteApi, and the answer is delivered through
     * queryResult.
     */
    public void queryGeo(String geoRequestId, String lat, String lon, Lifecycle lifecycle) {
        if (PatchProxy.isSupport(new Object[]{geoRequestId, lat, lon, lifecycle}, this, changeQuickRedirect, 16433496)) {
            PatchProxy.accessDispatch(new Object[]{geoRequestId, lat, lon, lifecycle}, this, changeQuickRedirect, 16433496);
            return;
        }
        RouteApi.getInstance(false).queryGeo(geoRequestId, lat, lon, new HttpSubscriber<>(new ResponseCallback<GeoQueryResult>() {
            @Override
            public void onSuccess(GeoQueryResult geoQueryResult) {
                // postValue hands the value to the main thread, and if several posts land before
                // it runs, observers see only the last one.
                queryResult.postValue(geoQueryResult);
            }

            @Override
            public void onError(int code, String message) {
                queryResult.postValue(null);
            }
        }, lifecycle));
    }

    /**
     * Same pattern as queryGeo, for the detail call, with the result or null delivered through
     * detailResult.
     */
    public void queryGeoDetail(String geoRequestId, Lifecycle lifecycle) {
        if (PatchProxy.isSupport(new Object[]{geoRequestId, lifecycle}, this, changeQuickRedirect, 5051194)) {
            PatchProxy.accessDispatch(new Object[]{geoRequestId, lifecycle}, this, changeQuickRedirect, 5051194);
            return;
        }
        RouteApi.getInstance(false).getGeoDetail(geoRequestId, new HttpSubscriber<>(new ResponseCallback<GeoDetailResult>() {
            @Override
            public void onSuccess(GeoDetailResult geoDetailResult) {
                detailResult.postValue(geoDetailResult);
            }

            @Override
            public void onError(int code, String message) {
                detailResult.postValue(null);
            }
        }, lifecycle));
    }
}
