/*
 * Holds the ETA state for the food POI card in one LiveData map keyed 0 and 1. queryDrivingEta and
 * queryWalkingEta send the origin and destination as "lon,lat" strings. On success, postEtaList
 * takes the first ETAInfo under each key and passes both to postEtaInfo, which sets their flags
 * and posts the map. On error, postEmptyEta posts two entries with empty text.
 * FoodPOICardView.setEtaText reads a map of this shape.
 */
package com.meituan.sankuai.map.unity.lib.modules.mapsearch.viewmodel;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.ETAInfo;
import com.meituan.sankuai.map.unity.lib.network.callback.ResponseCallback;
import com.meituan.sankuai.map.unity.lib.network.httpmanager.RouteApi;
import com.meituan.sankuai.map.unity.lib.network.subscriber.HttpSubscriber;

import java.util.HashMap;
import java.util.List;

public class FoodPOICardViewModel extends ViewModel {

    public static ChangeQuickRedirect changeQuickRedirect;

    public MutableLiveData<HashMap<Integer, ETAInfo>> etaLiveData;

    /**
     * etaLiveData is created only on the else branch, after the PatchProxy check returns false.
     */
    public FoodPOICardViewModel() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2305744)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2305744);
        } else {
            etaLiveData = new MutableLiveData<>();
        }
    }

    /**
     * Posts one ETAInfo under both keys, marked with roadInfoFlag and empty text, so setEtaText
     * hides the ETA view.
     */
    public final void postEmptyEta() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3543949)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3543949);
            return;
        }
        HashMap<Integer, ETAInfo> eta = new HashMap<>(2);
        ETAInfo eta1 = new ETAInfo();
        eta1.roadInfoFlag = true;
        eta1.etaInfo = "";
        eta.put(0, eta1);
        eta.put(1, eta1);
        etaLiveData.postValue(eta);
    }

    /**
     * A null map returns without posting, so observers keep the previous value.
     */
    public final void postEtaList(HashMap<Integer, List<ETAInfo>> etaInfo, boolean isDrivingQuery) {
        if (PatchProxy.isSupport(new Object[]{etaInfo, new Byte(isDrivingQuery ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 6917719)) {
            PatchProxy.accessDispatch(new Object[]{etaInfo, new Byte(isDrivingQuery ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 6917719);
        } else if (etaInfo == null) {
            return;
        } else {
            // 数据解析
            ETAInfo eta1 = etaInfo.get(0) != null && etaInfo.get(0).size() > 0 && etaInfo.get(0).get(0) != null ? etaInfo.get(0).get(0) : null;
            ETAInfo eta2 = etaInfo.get(1) != null && etaInfo.get(1).size() > 0 && etaInfo.get(1).get(0) != null ? etaInfo.get(1).get(0) : null;

            postEtaInfo(eta1, eta2, isDrivingQuery);
        }
    }

    /**
     * Clears roadInfoFlag and calls initDuration on each non-null entry before both are posted in
     * a new map.
     */
    public final void postEtaInfo(ETAInfo eta1, ETAInfo eta2, boolean isDrivingQuery) {
        if (PatchProxy.isSupport(new Object[]{eta1, eta2, new Byte(isDrivingQuery ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 8163820)) {
            PatchProxy.accessDispatch(new Object[]{eta1, eta2, new Byte(isDrivingQuery ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 8163820);
        } else {
            HashMap<Integer, ETAInfo> eta = new HashMap<>(2);
            if (eta1 != null) {
                eta1.roadInfoFlag = false;
                // Only the key 0 entry follows isDrivingQuery.
                eta1.drivingFlag = isDrivingQuery;
                eta1.initDuration();
            }
            if (eta2 != null) {
                eta2.roadInfoFlag = false;
                // The key 1 entry is never marked as driving, whatever isDrivingQuery is.
                eta2.drivingFlag = false;
                eta2.initDuration();
            }
            // Both keys are always put, even with null values; setEtaText then finds a null at
            // that key and shows the other entry alone.
            eta.put(0, eta1);
            eta.put(1, eta2);
            etaLiveData.postValue(eta);
        }
    }

    /**
     * 驾车ETA查询
     */
    public void queryDrivingEta(double startLon, double startLat, double endLon, double endLat, Lifecycle lifecycle) {
        if (PatchProxy.isSupport(new Object[]{new Double(startLon), new Double(startLat), new Double(endLon), new Double(endLat), lifecycle}, this, changeQuickRedirect, 10536597)) {
            PatchProxy.accessDispatch(new Object[]{new Double(startLon), new Double(startLat), new Double(endLon), new Double(endLat), lifecycle}, this, changeQuickRedirect, 10536597);
            return;
        }
        // The doubles are joined as text, so startLon 116.4 with startLat 39.9 gives "116.4,39.9".
        RouteApi.getInstance(false).getDrivingEta(startLon + "," + startLat, endLon + "," + endLat, "false",
                "true", "FASTEST", "BASE", new HttpSubscriber<>(new ResponseCallback<HashMap<Integer, List<ETAInfo>>>() {
                    @Override
                    public void onSuccess(final HashMap<Integer, List<ETAInfo>> etaInfo) {
                        // true marks the key 0 result as a driving ETA.
                        postEtaList(etaInfo, true);
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Any failure posts the empty map, so the card hides its ETA rather than
                        // showing stale text.
                        postEmptyEta();
                    }
                }, lifecycle));
    }

    public MutableLiveData<HashMap<Integer, ETAInfo>> getEtaLiveData() {
        return etaLiveData;
    }

    /**
     * 步行ETA查询
     */
    public void queryWalkingEta(double startLon, double startLat, double endLon, double endLat, Lifecycle lifecycle) {
        if (PatchProxy.isSupport(new Object[]{new Double(startLon), new Double(startLat), new Double(endLon), new Double(endLat), lifecycle}, this, changeQuickRedirect, 5365180)) {
            PatchProxy.accessDispatch(new Object[]{new Double(startLon), new Double(startLat), new Double(endLon), new Double(endLat), lifecycle}, this, changeQuickRedirect, 5365180);
            return;
        }
        RouteApi.getInstance(false).getWalkingEta(startLon + "," + startLat, endLon + "," + endLat, "false", "true", "FASTEST", "BASE", new HttpSubscriber<>(new ResponseCallback<HashMap<Integer, List<ETAInfo>>>() {
            @Override
            public void onSuccess(final HashMap<Integer, List<ETAInfo>> etaInfo) {
                // false leaves drivingFlag cleared on both entries.
                postEtaList(etaInfo, false);
            }

            @Override
            public void onError(int code, String message) {
                postEmptyEta();
            }
        }, lifecycle));
    }
}
