/*
 * Draws one area-of-interest shape on an LbsMapView from a JSON string, and removes it again.
 * showAoi is the entry point. It first queues removal of whatever shape is held, then picks a
 * parser by shape type: one point with a radius becomes a circle, and an array of coordinates
 * becomes a polygon. Removal and drawing are both posted to the map view instead of running on the
 * calling thread, so the polygon and polyline fields are written inside those posted tasks, and a
 * true result only means the drawing task was queued.
 */
package com.meituan.android.qcsc.business.bizmodule.lbs.map.business.aoi;

import android.text.TextUtils;

import com.meituan.android.qcsc.business.bizmodule.lbs.map.LbsMapView;
import com.meituan.android.qcsc.business.bizmodule.lbs.map.business.aoi.model.AoiCoordinate;
import com.meituan.android.qcsc.business.bizmodule.lbs.map.business.aoi.model.AoiPoint;
import com.meituan.android.qcsc.business.util.JsonUtils;
import com.meituan.android.qcsc.util.DensityUtils;
import com.meituan.qcs.android.map.interfaces.Circle;
import com.meituan.qcs.android.map.interfaces.Polygon;
import com.meituan.qcs.android.map.model.CircleOptions;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.map.model.PolygonOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class AoiVisualManager {
    /**
     * Each method first asks PatchProxy.isSupport whether a replacement is registered for its id;
     * if so, accessDispatch handles the call and the rest of the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the circle drawn for shape type 1, or null when none is drawn; it is set and cleared
     * only inside tasks posted to the map view.
     */
    public Circle polygon;
    /**
     * Holds the polygon drawn for shape types 2 and 3, or null; it is assigned on the map view's
     * queue, so it can still be null just after showAoi returns true.
     */
    public Polygon polyline;
    /**
     * Given in dp and converted with DensityUtils.dp2px each time a shape is built.
     */
    public float strokeWidth;
    public int fillColor;
    public int strokeColor;

    public AoiVisualManager() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15993193)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15993193);
            return;
        }
        // Styling shared by circle and polygon; the fields are public and read at build time, so
        // changing them affects only shapes drawn afterwards.
        this.strokeWidth = 1.5f;
        this.fillColor = -1725664001;
        this.strokeColor = 254047487;
    }

    /**
     * Queues removal of both held shapes and nulls the fields; with a null view or map view it
     * does nothing.
     */
    public synchronized void clearAoi(final LbsMapView lbsMapView) {
        Object[] objArr = {lbsMapView};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8073433)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8073433);
        } else if (lbsMapView == null || lbsMapView.getMapView() == null) {
        } else {
            // Removal runs on the map view's queue, where the add tasks are also posted, so it
            // runs after any add queued before it.
            lbsMapView.getMapView().post(new Runnable() {
                @Override
                public final void run() {
                    try {
                        if (AoiVisualManager.this.polygon != null) {
                            AoiVisualManager.this.polygon.remove();
                            AoiVisualManager.this.polygon = null;
                        }
                        if (AoiVisualManager.this.polyline != null) {
                            AoiVisualManager.this.polyline.remove();
                            AoiVisualManager.this.polyline = null;
                        }
                    } catch (Exception e) {
                        // Exceptions thrown inside the task are caught and printed here, so they
                        // do not leave the posted run.
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Returns true only when a shape was queued: type 1 draws a circle, types 2 and 3 a polygon.
     * Any other type, an empty string or a missing view yields false; for example type 4 clears
     * the old shape and returns false without parsing.
     */
    public synchronized boolean showAoi(LbsMapView lbsMapView, int i, String str) {
        Object[] objArr = {lbsMapView, Integer.valueOf(i), str};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 3467639)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 3467639);
        }
        // Clearing comes before validation, so even a call that returns false removes the shape
        // drawn earlier.
        clearAoi(lbsMapView);
        if (TextUtils.isEmpty(str) || lbsMapView == null || lbsMapView.getMapView() == null) {
            return false;
        }
        if (i == 1) {
            // Errors from parsing or from building the options are caught and turned into false.
            try {
                return showPointAoi(lbsMapView, str);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        if (i != 2 && i != 3) {
            return false;
        }
        try {
            return showPolygonAoi(lbsMapView, str);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public final boolean showPointAoi(LbsMapView lbsMapView, String str) {
        Object[] objArr = {lbsMapView, str};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12541783)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12541783);
        }
        // Expects one JSON object carrying latitude, longitude and radius; a null parse result
        // returns false and draws nothing.
        AoiPoint aoiPoint = JsonUtils.fromJson(AoiPoint.class, str);
        if (aoiPoint == null) {
            return false;
        }
        CircleOptions circleOptions = new CircleOptions();
        circleOptions.strokeWidth(DensityUtils.dp2px(lbsMapView.getContext(), this.strokeWidth)).fillColor(this.fillColor).strokeColor(this.strokeColor).zIndex(1).visible(true).center(new LatLng(aoiPoint.latitude, aoiPoint.longitude))
                .radius(aoiPoint.radius);
        // The lambda captures the options built above; the circle returned by addCircle replaces
        // the field only when the task runs.
        lbsMapView.getMapView().post(() -> polygon = lbsMapView.addCircle(circleOptions));
        return true;
    }

    public final boolean showPolygonAoi(LbsMapView lbsMapView, String str) {
        Object[] objArr = {lbsMapView, str};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12099412)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12099412);
        }
        // Expects a JSON array of coordinate objects; a null or empty array returns false.
        AoiCoordinate[] aoiCoordinateArr = JsonUtils.fromJson(AoiCoordinate[].class, str);
        if (aoiCoordinateArr == null || aoiCoordinateArr.length <= 0) {
            return false;
        }
        PolygonOptions polygonOptions = new PolygonOptions();
        polygonOptions.strokeWidth(DensityUtils.dp2px(lbsMapView.getContext(), this.strokeWidth)).fillColor(this.fillColor).strokeColor(this.strokeColor).zIndex(1).visible(true);
        // Vertices are added in array order and null entries are skipped, so an array holding only
        // nulls still posts a polygon with no vertices and returns true.
        for (AoiCoordinate aoiCoordinate : aoiCoordinateArr) {
            if (aoiCoordinate != null) {
                polygonOptions.add(new LatLng(aoiCoordinate.latitude, aoiCoordinate.longitude));
            }
        }
        lbsMapView.getMapView().post(() -> polyline = lbsMapView.addPolygon(polygonOptions));
        return true;
    }

    /**
     * Marker with source retention and no members: it does not reach the class file and puts no
     * limit on the shape type values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface AoiShape {}
}
