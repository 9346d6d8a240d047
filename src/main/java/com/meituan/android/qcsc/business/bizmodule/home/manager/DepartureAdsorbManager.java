/*
 * Keeps the home map's departure point snapped ("adsorbed") to suggested POIs, and draws a
 * snapping indicator while doing so. updateSuggestions feeds each suggestion result into the
 * painter group, decides through applyAdsorbResult whether the indicator is active, and may
 * auto-select the nearest POI. Drags arrive through onCameraMoved and adsorbNearby, and taps
 * through onPoiClick and selectStationPoi; every choice funnels into selectPoi, which reports
 * analytics, moves the camera and notifies the AdsorbCallback. Camera callbacks write shared
 * state: location, zoomLevel, the visible-region corners and the readiness subject. Drawing reads
 * that state, so it waits for the first camera change.
 */
package com.meituan.android.qcsc.business.bizmodule.home.manager;

import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.qcsc.basesdk.GsonProvider;
import com.meituan.android.qcsc.basesdk.reporter.Reporter;
import com.meituan.android.qcsc.business.bizmodule.lbs.map.MapController;
import com.meituan.android.qcsc.business.bizmodule.lbs.map.business.painter.groups.SuggestPoiGroup;
import com.meituan.android.qcsc.business.model.location.SuggestPoi;
import com.meituan.android.qcsc.business.model.location.SuggestPoiResult;
import com.meituan.android.qcsc.business.statistics.PoiStatistics;
import com.meituan.android.qcsc.business.util.LatLngUtils;
import com.meituan.qcs.android.map.factory.CameraUpdateFactory;
import com.meituan.qcs.android.map.interfaces.CameraUpdate;
import com.meituan.qcs.android.map.interfaces.Projection;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.model.CameraPosition;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;

/**
 * Registers itself in the constructor as camera listener on the map and as expose and click
 * listener on the painter group, so one instance serves one map and one group.
 */
public class DepartureAdsorbManager implements QcsMap.OnCameraChangeListener,
        SuggestPoiGroup.OnPoiExposeListener, SuggestPoiGroup.OnPoiClickListener {
    /**
     * Hook checked by PatchProxy.isSupport at the top of every method. When support is reported,
     * the call is routed to PatchProxy.accessDispatch and the method body is skipped; the same
     * guard repeats throughout the class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These values are passed to selectPoi, reported there as the integer sugPoiEvent, and mapped
     * to a text label in trackAdsorbEvent.
     */
    @IntDef({STRATEGY_CLICK_STATION, STRATEGY_CLICK_POI, STRATEGY_DRAG, STRATEGY_AUTO})
    public @interface AdsorbStrategy {
    }

    /**
     * 点击站点吸附事件
     */
    public static final int STRATEGY_CLICK_STATION = 4;

    /**
     * 点击周边 POI 吸附事件
     */
    public static final int STRATEGY_CLICK_POI = 3;

    /**
     * 拖动上车点吸附事件
     */
    public static final int STRATEGY_DRAG = 2;

    /**
     * 自动选点事件
     */
    public static final int STRATEGY_AUTO = 1;

    // Managers
    public HomePickerViewManager pickerViewManager;
    /**
     * Assumed non-null: the constructor and most methods call it without a check.
     */
    public SuggestPoiGroup painterGroup;

    // Views
    public AdsorbOverlay adsorbOverlay;

    // Deps
    public MapController map;
    /**
     * Supplies the context and root view for the overlay, and is the page argument given to
     * Reporter.
     */
    public Fragment fragment;

    /**
     * May be null; every call through it is guarded.
     */
    public AdsorbCallback listener;

    /**
     * Follows the camera target in both camera callbacks unless lockLocation is set. selectPoi
     * overrides it with the chosen POI, and it supplies the start coordinates in the selection
     * event.
     */
    public LatLng location; // current location
    /**
     * Only set from outside; isOutsideAnchor compares against it, so a drag ending at the same
     * position is ignored by adsorbNearby.
     */
    public LatLng anchorLocation; // start location
    /**
     * Changed only through updateZoom.
     */
    public float zoomLevel = 16; // current zoom level

    /**
     * Corners of the map's visible region, read from the projection. They stay null until first
     * read, and drawAdsorb draws nothing while either is null.
     */
    public LatLng farLeft;
    public LatLng nearRight;

    /**
     * When true, camera callbacks stop overwriting location; only setLocation still changes it.
     */
    public boolean lockLocation = false; // 位置锁定, 默认不锁定
    /**
     * Set by updateZoom and cleared in onCameraChangeFinish. Once the zoom changes during a
     * gesture, every further camera change in that gesture triggers a refresh.
     */
    public boolean zoomDirty; // zoom 是否发生变化

    /**
     * Reset to empty on every updateSuggestions and set again in selectPoi.
     */
    public String adsorbedPoiId = "";
    /**
     * Written only by applyAdsorbResult; it gates indicator drawing in the camera and drag paths.
     */
    public boolean adsorbing; // 吸附开关
    public boolean adsorbAllowed = true; // 允许吸附标记
    public SuggestPoi adsorbedPoi; // 当前吸附点

    // Rx 相关
    public BehaviorSubject<Integer> readySubject = BehaviorSubject.create();

    /**
     * Size of the last poiList, reported as num with exposure events rather than the size of the
     * exposed list.
     */
    public int poiCount = 0;

    // 是否响应点击 POI 吸附
    public boolean enabled = true;
    /**
     * Set by animateTo; moveCallback's onFinish jumps the camera there and clears it.
     */
    public LatLng pendingLocation = null;

    /**
     * The overlay is created only when the fragment has a context and its view is a ViewGroup, so
     * the fragment's view must already exist. Otherwise adsorbOverlay stays null, drawing and
     * loading calls do nothing, and applyAdsorbResult never enables adsorbing.
     */
    public DepartureAdsorbManager(@NonNull HomePickerViewManager pickerViewManager,
                                  SuggestPoiGroup painterGroup, MapController map, Fragment fragment) {
        if (PatchProxy.isSupport(new Object[]{pickerViewManager, painterGroup, map, fragment}, this, changeQuickRedirect, 9190291)) {
            PatchProxy.accessDispatch(new Object[]{pickerViewManager, painterGroup, map, fragment}, this, changeQuickRedirect, 9190291);
            return;
        }

        this.pickerViewManager = pickerViewManager;
        this.painterGroup = painterGroup;
        this.map = map;
        this.fragment = fragment;

        if (this.map != null) {
            this.map.setOnCameraChangeListener(this);
        }

        this.painterGroup.setOnPoiExposeListener(this);
        this.painterGroup.setOnPoiClickListener(this);

        // 仅当有父 fragment 时开启吸附效果
        if (null != fragment && null != fragment.getContext() && (fragment.getView() instanceof ViewGroup)) {
            this.adsorbOverlay = new AdsorbOverlay(fragment.getContext(), (ViewGroup) fragment.getView(), map);
        }
    }

    /**
     * Stores the target in pendingLocation before animating so moveCallback can land exactly on
     * it. A zoom below 3 keeps the current zoom: 17 gives newLatLngZoom(latLng, 17), while the -1
     * used by taps and drags gives newLatLng. With no map it does nothing and pendingLocation is
     * left unchanged.
     */
    public static void animateTo(DepartureAdsorbManager self,
                                 @NonNull LatLng latLng, float zoom, final QcsMap.CancelableCallback callback) {
        if (PatchProxy.isSupport(new Object[]{self, latLng, new Float(zoom), callback}, null, changeQuickRedirect, 1802784)) {
            PatchProxy.accessDispatch(new Object[]{self, latLng, new Float(zoom), callback}, null, changeQuickRedirect, 1802784);
            return;
        }

        if (null != self.map) {
            self.pendingLocation = latLng;
            CameraUpdate update;
            if (zoom >= 3.f) {
                update = CameraUpdateFactory.newLatLngZoom(latLng, zoom);
            } else {
                update = CameraUpdateFactory.newLatLng(latLng);
            }
            self.map.animateCamera(update, callback);
        }
    }

    public final void applyAdsorbResult(SuggestPoiResult mapInfo) {
        if (PatchProxy.isSupport(new Object[]{mapInfo}, this, changeQuickRedirect, 13323552)) {
            PatchProxy.accessDispatch(new Object[]{mapInfo}, this, changeQuickRedirect, 13323552);
            return;
        }

        // Adsorbing is true only when every check passes: adsorbing is allowed, the overlay exists
        // and is not suppressed, adsorbInfo is present, enableStatus is 1 and adsorbStatus is 1.
        // For example, enableStatus 1 with adsorbStatus 0 gives false.
        if (!adsorbAllowed || null == adsorbOverlay || adsorbOverlay.isSuppressed()) {
            adsorbing = false;
        } else if ((null == mapInfo || null == mapInfo.adsorbInfo || mapInfo.adsorbInfo.enableStatus != 1)) {
            adsorbing = false;
        } else if (mapInfo.adsorbInfo.adsorbStatus != 1) {
            adsorbing = false;
        } else {
            adsorbing = true;
        }

        // Keeps the overlay's loading state in step with the flag just computed.
        setLoading(adsorbing);
    }

    public final void adsorbWhenReady(final @NonNull LatLng latLng) {
        if (PatchProxy.isSupport(new Object[]{latLng}, this, changeQuickRedirect, 15798500)) {
            PatchProxy.accessDispatch(new Object[]{latLng}, this, changeQuickRedirect, 15798500);
            return;
        }

        // Only farLeft is tested here; drawAdsorb checks both corners. Without a region, drawing
        // is deferred until readySubject emits, observed on the main thread, with errors sent to
        // logError. Once the subject has terminated, this branch draws nothing. Each call made
        // before readiness adds its own subscription, so each deferred point is drawn once.
        if (null == farLeft) {
            if (!readySubject.hasCompleted() && !readySubject.hasThrowable()) {
                readySubject
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                                ignore -> adsorbAt(this, latLng, ignore),
                                DepartureAdsorbManager::logError);
            }
        } else {
            drawAdsorb(latLng, false);
        }
    }

    public final void drawAdsorb(@NonNull LatLng latLng, boolean animate) {
        if (PatchProxy.isSupport(new Object[]{latLng, new Byte(animate ? (byte) 1: (byte) 0)}, this, changeQuickRedirect, 8200355)) {
            PatchProxy.accessDispatch(new Object[]{latLng, new Byte(animate ? (byte) 1: (byte) 0)}, this, changeQuickRedirect, 8200355);
            return;
        }

        // 绘制定位指示符
        if (null != adsorbOverlay && null != map && null != farLeft && null != nearRight) {
            // The map view is cast to ViewGroup for the overlay to draw into.
            adsorbOverlay.draw(latLng, farLeft, nearRight, (ViewGroup) map.getMapView(), animate);
        }
    }

    public void updateSuggestions(final SuggestPoiResult mapInfo,
                                  final boolean shouldSelectFirst,
                                  final float oldZoom) {
        if (PatchProxy.isSupport(new Object[]{mapInfo, new Byte(shouldSelectFirst ? (byte) 1: (byte) 0), new Float(oldZoom)}, this, changeQuickRedirect, 2150890)) {
            PatchProxy.accessDispatch(new Object[]{mapInfo, new Byte(shouldSelectFirst ? (byte) 1: (byte) 0), new Float(oldZoom)}, this, changeQuickRedirect, 2150890);
            return;
        }

        // Runs first so that adsorbing is settled before the center-snap step at the end of this
        // method.
        applyAdsorbResult(mapInfo);
        adsorbedPoiId = "";

        final SuggestPoiGroup painterGroup = this.painterGroup;

        SuggestPoi autoAdsorbPoi = null;

        // fill poi infos
        if (null != mapInfo) {
            // mapInfo.poiList must be non-null on this path.
            poiCount = mapInfo.poiList.size();
            // Icons are replaced only by a non-empty map; a missing or empty map keeps the
            // previous icons.
            if (null != mapInfo.getIconInfo() && null != mapInfo.getIconInfo().iconMap && mapInfo.getIconInfo().iconMap.keySet().size() > 0) {
                painterGroup.setIconMap(mapInfo.getIconInfo().iconMap);
            }
            // Fills the corners when no camera change has reported them yet, so the region is
            // known before POIs are laid out and drawn.
            if (null == farLeft || null == nearRight) {
                if (null != map) {
                    Projection projection = map.getProjection();
                    if (null != projection) {
                        farLeft = projection.getVisibleRegion().getFarLeft();
                        nearRight = projection.getVisibleRegion().getNearRight();
                    }
                }
            }

            painterGroup.updatePois(mapInfo.poiList, mapInfo.extraInfo, zoomLevel);

            // Auto-selection happens only when the caller asks for it and a map exists. A positive
            // oldZoom picks findNearestPoiForZoom, otherwise findNearestPoi; both receive whether
            // recommendType equals 1. selectPoi then receives oldZoom, so a value of 3 or more
            // also zooms the camera.
            if (shouldSelectFirst && null != map) {
                if (oldZoom > 0) {
                    autoAdsorbPoi = painterGroup.findNearestPoiForZoom(mapInfo.recommendType == 1, map.getCameraPosition().target, zoomLevel);
                } else {
                    autoAdsorbPoi = painterGroup.findNearestPoi(mapInfo.recommendType == 1, map.getCameraPosition().target, zoomLevel);
                }

                // Auto adsorb
                if (null != autoAdsorbPoi) {
                    selectPoi(autoAdsorbPoi, oldZoom, STRATEGY_AUTO);
                }
            }

        } else {
            // A null result clears the painted POIs at the current zoom.
            painterGroup.updatePois(null, null, zoomLevel);
        }

        // auto adsorb to center if needed
        if (null == autoAdsorbPoi && adsorbing) {
            final SuggestPoi candidate = painterGroup.findPoiNearCenter(100);
            if (null != candidate) {
                adsorbWhenReady(new LatLng(candidate.lat, candidate.lng));
            }
        }
    }

    public final void setLoading(final boolean loading) {
        if (PatchProxy.isSupport(new Object[]{new Byte(loading ? (byte) 1: (byte) 0)}, this, changeQuickRedirect, 7812790)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(loading ? (byte) 1: (byte) 0)}, this, changeQuickRedirect, 7812790);
            return;
        }

        if (null != adsorbOverlay) {
            adsorbOverlay.setLoading(loading);
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        if (PatchProxy.isSupport(new Object[]{cameraPosition}, this, changeQuickRedirect, 15913570)) {
            PatchProxy.accessDispatch(new Object[]{cameraPosition}, this, changeQuickRedirect, 15913570);
            return;
        }

        // The corners are re-read on every camera change, so the drawn indicator tracks the
        // current viewport.
        if (null != map) {
            Projection projection = map.getProjection();
            if (null != projection) {
                farLeft = projection.getVisibleRegion().getFarLeft();
                nearRight = projection.getVisibleRegion().getNearRight();
            }
            if (null != farLeft && null != nearRight) {
                // The first call releases pending adsorbWhenReady subscribers; later calls have no
                // effect on the completed subject.
                readySubject.onNext(0);
                readySubject.onCompleted();
            }
        }

        if (null != cameraPosition) {
            // Because of zoomDirty, updateZoom keeps returning true after a zoom change until
            // onCameraChangeFinish, so the group refreshes on every frame of that gesture.
            if (updateZoom(cameraPosition.zoom)) {
                // refresh when zoom gets changed
                painterGroup.refresh(zoomLevel);
            }

            if (!lockLocation) {
                location = cameraPosition.target;
            }
        }

        // Animates the indicator to location, which stays at the locked point while lockLocation
        // is true.
        if (adsorbing) {
            drawAdsorb(location, true);
        }
    }

    @Override
    public void onPoisExposed(List<SuggestPoi> poiList, String requestId) {
        if (PatchProxy.isSupport(new Object[]{poiList, requestId}, this, changeQuickRedirect, 9383693)) {
            PatchProxy.accessDispatch(new Object[]{poiList, requestId}, this, changeQuickRedirect, 9383693);
            return;
        }

        // Nothing is reported for a null list or an empty requestId; the list is sent as JSON
        // together with poiCount.
        if (null == poiList || TextUtils.isEmpty(requestId)) {
            return;
        }

        final Map<String, Object> params = new HashMap<>();
        params.put("requestId", requestId);
        params.put("sugPoiList", GsonProvider.get().toJson(poiList));
        params.put("num", poiCount);

        Reporter.reportExpose(fragment, "b_d7elaba9", params);
    }

    @Override
    public void onPoiClick(SuggestPoi poi) {
        if (PatchProxy.isSupport(new Object[]{poi}, this, changeQuickRedirect, 2499818)) {
            PatchProxy.accessDispatch(new Object[]{poi}, this, changeQuickRedirect, 2499818);
            return;
        }

        // Taps are ignored while disabled or without a map.
        if (!enabled) {
            return;
        }

        if (null == poi || null == map) {
            return;
        }

        // Tapping the POI already adsorbed does nothing while the camera still sits on it. Its
        // coordinates are compared with exact equality, and the camera target with
        // LatLngUtils.isSamePosition.
        if (null != adsorbedPoi) {
            if (LatLngUtils.isSamePosition(map.getCameraPosition().target, new LatLng(adsorbedPoi.lat, adsorbedPoi.lng))) {
                if (poi.lat == adsorbedPoi.lat && poi.lng == adsorbedPoi.lng) {
                    // do not adsorb adsorbed poi
                    return;
                }
            }
        }

        // The -1 zoom keeps the current zoom level. The listener is told the snap is complete
        // before the overlay is cleared.
        selectPoi(poi, -1, STRATEGY_CLICK_POI);
        if (null != listener) {
            listener.onAdsorbComplete();
        }
        clearAdsorb();
    }

    /**
     * 选择一个 poi, 具体逻辑:
     * <ol>
     * <li>上报吸附上车点</li>
     * <li>更新当前 location 为指定 poi</li>
     * <li>移动地图到指定点</li>
     * <li>回调 listener, 吸附并在地图上绘制 poi</li>
     * </ol>
     *
     * @param oldZoom 如果 oldZoom >= 3, 表示移动时将地图缩放到指定层级
     * @param strategy 吸附点的 strategy
     */
    public final void selectPoi(SuggestPoi poi, float oldZoom, @DepartureAdsorbManager.AdsorbStrategy int strategy) {
        if (PatchProxy.isSupport(new Object[]{poi, new Float(oldZoom), new Integer(strategy)}, this, changeQuickRedirect, 2360340)) {
            PatchProxy.accessDispatch(new Object[]{poi, new Float(oldZoom), new Integer(strategy)}, this, changeQuickRedirect, 2360340);
            return;
        }

        if (null == poi) {
            return;
        }

        PoiStatistics.record(poi);

        // EVENT
        if (null != location) {
            final Map<String, Object> params = new HashMap<>();
            params.put("start_lat", location.latitude);
            params.put("start_lng", location.longitude);
            params.put("auto_lat", poi.lat);
            params.put("auto_lng", poi.lng);
            params.put("sugPoiEvent", strategy);
            params.put("sugPoi", GsonProvider.get().toJson(poi));
            Reporter.reportEvent("c_xu4f2f0", "b_17khdg5m", params);
        }

        final LatLng anchor = new LatLng(poi.lat, poi.lng);

        // location changes right away, but moveCameraTo only posts the animation.
        setLocation(anchor);
        moveCameraTo(anchor, oldZoom, moveCallback);

        if(null != listener){
            listener.onPoiAdsorbed(poi, strategy, painterGroup.getRequestId());
        }

        // Because the animation is posted, this still reads the pre-move camera position. For
        // taps, removeCommendIfNeeded therefore acts on the old camera target.
        if(null != map) {
            trackAdsorbEvent(poi, strategy, map.getCameraPosition());
        }

        // Updated last, so any remove_commend report raised inside trackAdsorbEvent carries the
        // previously adsorbed POI.
        adsorbedPoi = poi;
        adsorbedPoiId = poi.poiId;
        painterGroup.setSelectedPoi(poi);
    }

    /**
     * The animation is posted to the map view's queue and runs after the current call returns.
     * onLoadingChanged(false) fires immediately, and moveCallback turns it back to true when the
     * animation finishes or is cancelled. Without a map or map view, neither happens.
     */
    public final void moveCameraTo(LatLng latLng, float zoom, QcsMap.CancelableCallback callback) {
        if (PatchProxy.isSupport(new Object[]{latLng, new Float(zoom), callback}, this, changeQuickRedirect, 4759770)) {
            PatchProxy.accessDispatch(new Object[]{latLng, new Float(zoom), callback}, this, changeQuickRedirect, 4759770);
            return;
        }

        if (null == map) {
            return;
        }

        final View container = map.getMapView();
        if (null == container) {
            return;
        }

        container.post(() -> animateTo(this, latLng, zoom, callback));

        if (null != listener) {
            listener.onLoadingChanged(false);
        }
    }

    public final void adsorbNearby(LatLng cardinal) {
        if (PatchProxy.isSupport(new Object[]{cardinal}, this, changeQuickRedirect, 6344368)) {
            PatchProxy.accessDispatch(new Object[]{cardinal}, this, changeQuickRedirect, 6344368);
            return;
        }

        // Points at the same position as anchorLocation are ignored. Otherwise the nearest POI to
        // the point is selected without the recommend flag, or onAdsorbFailed is reported. Unlike
        // taps, this does not clear the overlay.
        if (!isOutsideAnchor(cardinal)) {
            return;
        }
        final SuggestPoi poi = painterGroup.findNearestPoi(false, cardinal, zoomLevel);
        if (null != poi) {
            selectPoi(poi, -1, STRATEGY_DRAG);
            if (null != listener) {
                listener.onAdsorbComplete();
            }

        } else {
            if (null != listener) {
                listener.onAdsorbFailed(cardinal);
            }
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (PatchProxy.isSupport(new Object[]{cameraPosition}, this, changeQuickRedirect, 8895718)) {
            PatchProxy.accessDispatch(new Object[]{cameraPosition}, this, changeQuickRedirect, 8895718);
            return;
        }

        // flush dirty flag
        zoomDirty = false;
        if (!lockLocation) {
            location = cameraPosition.target;
        }
    }

    /**
     * The order is: show loading while adsorbing, try the drag snap, then draw the indicator
     * without animation at a POI within 100 of the point if adsorbing is still on.
     */
    public void onCameraMoved(LatLng cardinal) {
        if (PatchProxy.isSupport(new Object[]{cardinal}, this, changeQuickRedirect, 6046943)) {
            PatchProxy.accessDispatch(new Object[]{cardinal}, this, changeQuickRedirect, 6046943);
            return;
        }

        if (adsorbing) {
            // while map moving, set loading
            setLoading(true);
        }

        adsorbNearby(cardinal);

        // trigger auto adsorb
        if (adsorbing) {
            final SuggestPoi candidate = painterGroup.findPoiNear(cardinal, 100);
            if (null != candidate) {
                drawAdsorb(new LatLng(candidate.lat, candidate.lng), false);
            }
        }
    }

    /**
     * clearAdsorb, 将 loading 设置为 false 并清除吸附指示
     */
    public void clearAdsorb() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13111412)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13111412);
            return;
        }

        setLoading(false);

        if (null != adsorbOverlay) {
            adsorbOverlay.clear();
        }
    }

    public final void trackAdsorbEvent(SuggestPoi poi, @AdsorbStrategy int adsorbStrategy, CameraPosition cameraPosition) {
        if (PatchProxy.isSupport(new Object[]{poi, new Integer(adsorbStrategy), cameraPosition}, this, changeQuickRedirect, 11359580)) {
            PatchProxy.accessDispatch(new Object[]{poi, new Integer(adsorbStrategy), cameraPosition}, this, changeQuickRedirect, 11359580);
            return;
        }

        // Only STRATEGY_CLICK_POI also runs removeCommendIfNeeded, and that report goes out before
        // this one. Any other value leaves sugPoiEvent unset.
        final Map<String, Object> params = new HashMap<>();
        switch (adsorbStrategy) {
            case STRATEGY_CLICK_STATION:
                params.put("sugPoiEvent", "station_card");
                break;
            case STRATEGY_CLICK_POI:
                removeCommendIfNeeded(cameraPosition, adsorbStrategy);
                params.put("sugPoiEvent", "click_commend");
                break;
            case STRATEGY_DRAG:
                params.put("sugPoiEvent", "drag_commend");
                break;
            case STRATEGY_AUTO:
                params.put("sugPoiEvent", "auto_commend");
                break;
        }
        params.put("sugPoi", GsonProvider.get().toJson(poi));

        Reporter.reportClick(fragment, "b_zxgiyh3a", params);
    }

    /**
     * 选中一个车站, 具体逻辑:
     * <ol>
     * <li>更新 adsorbedPoi</li>
     * </ol>
     *
     * @param stationPoi 车站信息
     */
    public void selectStationPoi(SuggestPoi stationPoi, float oldZoom) {
        if (PatchProxy.isSupport(new Object[]{stationPoi, new Float(oldZoom)}, this, changeQuickRedirect, 1577732)) {
            PatchProxy.accessDispatch(new Object[]{stationPoi, new Float(oldZoom)}, this, changeQuickRedirect, 1577732);
            return;
        }

        // Uses the same already-adsorbed guard as onPoiClick, but passes oldZoom through, so a
        // value of 3 or more also zooms the camera. It refreshes the group after selecting,
        // notifies the listener, then clears the overlay.
        if (null == stationPoi || null == map) {
            return;
        }

        if (null != adsorbedPoi) {
            if (LatLngUtils.isSamePosition(map.getCameraPosition().target, new LatLng(adsorbedPoi.lat, adsorbedPoi.lng))) {
                if (stationPoi.lat == adsorbedPoi.lat && stationPoi.lng == adsorbedPoi.lng) {
                    // do not adsorb adsorbed poi
                    return;
                }
            }
        }
        selectPoi(stationPoi, oldZoom, STRATEGY_CLICK_STATION);
        painterGroup.refresh(zoomLevel);
        if (null != listener) {
            listener.onAdsorbComplete();
        }
        clearAdsorb();
    }


    public void destroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11388243)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11388243);
            return;
        }

        // Afterwards map is null, so methods that check map do nothing, and the camera listener is
        // detached.
        painterGroup.destroy();
        pickerViewManager.cancelAnimation();
        if (null != map) {
            map.setOnCameraChangeListener(null);
            map = null;
        }

        if (null != adsorbOverlay) {
            adsorbOverlay.destroy();
        }
    }

    /**
     * Worked values: with zoomLevel 16 and zoomDirty false, zoom 16 returns false. Zoom 17 stores
     * 17, sets the flag and returns true. Another 17 still returns true until onCameraChangeFinish
     * clears the flag.
     */
    public boolean updateZoom(float zoom) {
        if (PatchProxy.isSupport(new Object[]{new Float(zoom)}, this, changeQuickRedirect, 401270)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{new Float(zoom)}, this, changeQuickRedirect, 401270);
        }

        if (zoomLevel != zoom || zoomDirty) {
            zoomLevel = zoom;
            zoomDirty = true;
            return true;
        }
        return false;
    }

    public void redraw() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10149607)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10149607);
            return;
        }

        if (null != adsorbOverlay) {
            adsorbOverlay.redraw();
        }
    }

    public void removeCommendIfNeeded(CameraPosition cameraPosition, @AdsorbStrategy int adsorbStrategy) {
        if (PatchProxy.isSupport(new Object[]{cameraPosition, new Integer(adsorbStrategy)}, this, changeQuickRedirect, 9611685)) {
            PatchProxy.accessDispatch(new Object[]{cameraPosition, new Integer(adsorbStrategy)}, this, changeQuickRedirect, 9611685);
            return;
        }

        // Within this class it is called only with STRATEGY_CLICK_POI, which removes the commend
        // at the camera target. For STRATEGY_DRAG with an anchor, it removes the commend at the
        // anchor only after the camera has left it, and then also removes the departure pointer.
        if (null == cameraPosition) {
            return;
        }
        boolean commendRemoved = false;
        if (adsorbStrategy == STRATEGY_CLICK_POI) {
            commendRemoved = painterGroup.removeCommend(new LatLng(cameraPosition.target.latitude, cameraPosition.target.longitude));
        } else if (adsorbStrategy == STRATEGY_DRAG && null != anchorLocation) {
            if (isOutsideAnchor(cameraPosition.target) && painterGroup.removeCommend(anchorLocation)) {
                // 去掉上车点紫色指针
                painterGroup.removeDeparturePointer();
                commendRemoved = true;
            }
        }

        // The remove_commend click is reported only when something was removed and an adsorbed POI
        // exists.
        if (commendRemoved && null != adsorbedPoi) {
            final Map<String, Object> sourcePoiRemovedEventParams = new HashMap<>();
            sourcePoiRemovedEventParams.put("sugPoiEvent", "remove_commend");
            sourcePoiRemovedEventParams.put("sugPoi", GsonProvider.get().toJson(adsorbedPoi));
            Reporter.reportClick(fragment, "b_zxgiyh3a", sourcePoiRemovedEventParams);
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Shared callback passed by selectPoi. onFinish jumps the camera without animation to any
     * pending target and clears it; onCancel leaves pendingLocation for the next animateTo to
     * overwrite. Both report onLoadingChanged(true).
     */
    public QcsMap.CancelableCallback moveCallback = new QcsMap.CancelableCallback() {
        @Override
        public void onFinish() {
            if (null != pendingLocation) {
                if (null != map) {
                    map.moveCamera(CameraUpdateFactory.newLatLng(pendingLocation));
                }
                pendingLocation = null;
            }
            if (null != listener) {
                listener.onLoadingChanged(true);
            }
        }

        @Override
        public void onCancel() {
            if (null != listener) {
                listener.onLoadingChanged(true);
            }
        }
    };

    /**
     * Error handler for the readiness subscription; failures are dropped.
     */
    public static void logError(final Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, null, changeQuickRedirect, 15874248)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, null, changeQuickRedirect, 15874248);
            return;
        }

        // errors are ignored
    }

    /**
     * Subscriber body for readySubject: the emitted value is ignored and the captured point is
     * drawn without animation.
     */
    public static void adsorbAt(DepartureAdsorbManager self, LatLng boundMark, Integer ignore) {
        if (PatchProxy.isSupport(new Object[]{self, boundMark, ignore}, null, changeQuickRedirect, 8286031)) {
            PatchProxy.accessDispatch(new Object[]{self, boundMark, ignore}, null, changeQuickRedirect, 8286031);
            return;
        }

        self.drawAdsorb(boundMark, false);
    }

    public void setLocation(LatLng target) {
        if (PatchProxy.isSupport(new Object[]{target}, this, changeQuickRedirect, 4379051)) {
            PatchProxy.accessDispatch(new Object[]{target}, this, changeQuickRedirect, 4379051);
            return;
        }

        // A null target leaves location unchanged.
        if (null != target) {
            location = target;
        }
    }

    public final boolean isOutsideAnchor(LatLng cameraLatLng) {
        if (PatchProxy.isSupport(new Object[]{cameraLatLng}, this, changeQuickRedirect, 16354987)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{cameraLatLng}, this, changeQuickRedirect, 16354987);
        }

        return !LatLngUtils.isSamePosition(anchorLocation, cameraLatLng);
    }

    public String getAdsorbedPoiId() {
        return adsorbedPoiId;
    }

    public void setAdsorbAllowed(boolean adsorbAllowed) {
        this.adsorbAllowed = adsorbAllowed;
    }

    public void setLockLocation(boolean lockLocation) {
        this.lockLocation = lockLocation;
    }

    public void setAnchorLocation(LatLng anchorLocation) {
        this.anchorLocation = anchorLocation;
    }

    public void setListener(AdsorbCallback listener) {
        this.listener = listener;
    }

    /**
     * onLoadingChanged receives false when a move starts and true when it ends or is cancelled.
     * onPoiAdsorbed fires on every selectPoi with the group's request id. onAdsorbComplete follows
     * taps, drags and station picks, and onAdsorbFailed follows a drag with no nearby POI.
     */
    public interface AdsorbCallback {
        void onLoadingChanged(final boolean loading);
        void onAdsorbComplete();
        void onAdsorbFailed(LatLng cardinal);
        void onPoiAdsorbed(SuggestPoi adsorbedPoi, @AdsorbStrategy int adsorbStrategy, String requestId);
    }
}
