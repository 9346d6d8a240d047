/*
 * Base fragment for a route screen: it draws route polylines and start and end markers on the map
 * and drives a loading, failed, success or empty state across its bottom panels. Subclasses supply
 * the route search and the bottom panel content through the abstract hooks. Point changes, taxi
 * cost, polyline and marker clicks and front-image updates arrive as DataCenter events that feed
 * updateRoute and tacticsClick. startPoint and endPoint are shared by most methods, and every
 * route refresh first clears the polylines and markers tracked in mPolylineList and mMarkerList.
 * The view fields set in initClickListener must exist before updateState or moveCamera runs.
 */
package com.meituan.sankuai.map.unity.lib.base;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.sankuai.map.unity.lib.DimenRes;
import com.meituan.sankuai.map.unity.lib.DrawableRes2;
import com.meituan.sankuai.map.unity.lib.IdRes;
import com.meituan.sankuai.map.unity.lib.common.Constants;
import com.meituan.sankuai.map.unity.lib.common.DataCenter;
import com.meituan.sankuai.map.unity.lib.models.route.RouteStep;
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.FrontAndCommentsResult;
import com.meituan.sankuai.map.unity.lib.modules.route.MainRouteActivity;
import com.meituan.sankuai.map.unity.lib.modules.route.model.PointGatherModel;
import com.meituan.sankuai.map.unity.lib.modules.route.model.TaxiState;
import com.meituan.sankuai.map.unity.lib.network.httpmanager.NetworkStateHelper;
import com.meituan.sankuai.map.unity.lib.preference.PreferenceHelper;
import com.meituan.sankuai.map.unity.lib.theme.ThemeManager;
import com.meituan.sankuai.map.unity.lib.utils.FrontsAlbumLauncher;
import com.meituan.sankuai.map.unity.lib.utils.MarkerIconFactory;
import com.meituan.sankuai.map.unity.lib.views.ExceptionView;
import com.meituan.sankuai.map.unity.lib.views.TacticsView;
import com.sankuai.meituan.mapsdk.maps.AbstractMapView;
import com.sankuai.meituan.mapsdk.maps.CameraUpdateFactory;
import com.sankuai.meituan.mapsdk.maps.MapUtils;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptorFactory;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.meituan.mapsdk.maps.model.Polyline;
import com.sankuai.meituan.mapsdk.maps.model.PolylineOptions;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class BaseRouteMapViewFragment extends BaseMapViewFragment implements ExceptionView.ExceptionClickListener {
    public static final String BICYCLE_VALID_CHANGED = "bicycle_valid_changed";
    public static final String CANCELL_DOWNLOAD = "cancell_download";
    public static final String DESTINATION_LOCATION = "destination";
    /**
     * These four values are the state codes read by updateState: 1 shows the loading frame, 2
     * shows the exception view, 3 shows the bottom panel, and 4 hides all of them.
     */
    public static final int LOADING = 1;
    public static final int LOADING_FAILED = 2;
    public static final int LOADING_NO_BOTTOM = 4;
    public static final int LOADING_SUCCESS = 3;
    public static final String MAP_SOURCE = "map_source";
    public static final String MARKER_CLICK = "marker_click";
    public static final String NORMAL_MARKER_TAG = "normal_marker_tag";
    public static final String ORIGIN_CITY_ID = "city_id";
    public static final String OVERSEA_TAG = "oversea_tag";
    public static final String PAGE_INFO_KEY = "page_info_key";
    public static final String POLYLINE_CLICK = "poly_line_click";
    public static final String START_END_CHANGED = "start_end_changed";
    public static final String STORE_FRONT_IMAGE = "store_front_image";
    public static final String TAXI_COST_CHANGED = "taxi_cost_changed";
    /**
     * Holds the PatchProxy redirect that is checked at the start of each method with a body that
     * is declared directly on this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public View bottomContainer;
    public String endPoint;
    public boolean isOverSea;
    public View mFishFrame;
    /**
     * Set by moveToPoiCenter from the start and end points and read by moveCamera to fit both
     * points on screen.
     */
    public LatLngBounds mLatLngBounds;
    public String mMapSource;
    public String mPageInfoKey;
    /**
     * Passed to ExceptionView.initView when the failed state is shown.
     */
    public int mType;
    public View myLocationView;
    public TextView onlyOtherNavigation;
    public TextView otherMap;
    public ExceptionView routeException;
    public TacticsView singleTacticsView;
    /**
     * Coordinates are kept as strings and parsed with MapUtils.strToLatlng when needed, so an
     * empty or unparsable value counts as having no point.
     */
    public String startPoint;
    public View tacticsContainer;
    /**
     * Filled by initClickListener in order first, second, third, so list index i is the tactics
     * index that tacticsClick and updateTactics use.
     */
    public List<TacticsView> mTacticsViews;
    public int hornConfigMapType;
    /**
     * Polylines are appended in drawing order. The polyline click observer treats position i in
     * this list as tactics index i, so routes must be drawn in tactics order.
     */
    public List<Polyline> mPolylineList;
    /**
     * Holds every marker this class adds, so clearLineAndMarker can remove them on map type 1.
     */
    public List<Marker> mMarkerList;
    /**
     * The three paddings stay 0 until onCreate reads them from dimension resources. moveCamera
     * uses them as the camera padding around the route bounds.
     */
    public int paddingTop;
    public int paddingHorizontal;
    public int paddingBottom;
    public HashMap<String, Object> uploadParams;
    /**
     * Theme index read from preferences in onCreate and handed to ThemeManager.getTheme to style
     * the only-other-navigation button.
     */
    public int mTheme;

    public abstract void bicycleValidChanged(boolean valid);

    public abstract void bubbleReport(int eventType, int bubbleType);

    public abstract void clearData();

    @Override
    public abstract void otherNavigation();

    public abstract void searchRoute();

    public abstract void updateBottomInfo();

    public abstract void updateRoute(int index);

    public abstract void updateRoute(int index, boolean fromPolyline);

    public abstract void updateTaxiCost(TaxiState taxiState);

    public BaseRouteMapViewFragment() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When PatchProxy reports a patch for this id, the patch runs instead of the body. The
        // same guard, each with its own id, opens every later method with a body on this class.
        if (PatchProxy.isSupport(args, this, redirect, 7579492)) {
            PatchProxy.accessDispatch(args, this, redirect, 7579492);
            return;
        }
        this.mTacticsViews = new ArrayList<>();
        // The value -1 marks the config map type as not yet read. onCreate replaces it.
        this.hornConfigMapType = -1;
        this.mPolylineList = new ArrayList<>();
        this.mMarkerList = new ArrayList<>();
        this.paddingTop = 0;
        this.paddingHorizontal = 0;
        this.paddingBottom = 0;
        this.uploadParams = new HashMap<>();
        this.mTheme = 0;
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        Object[] args = {bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8224961)) {
            PatchProxy.accessDispatch(args, this, redirect, 8224961);
            return;
        }
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        // The literal keys here are the same strings as OVERSEA_TAG, PAGE_INFO_KEY and MAP_SOURCE.
        // Without arguments, the three fields keep their defaults: false and null.
        if (arguments != null) {
            this.isOverSea = arguments.getBoolean("oversea_tag");
            this.mPageInfoKey = arguments.getString("page_info_key");
            this.mMapSource = arguments.getString("map_source");
        }
        this.hornConfigMapType = ConfigManager.INSTANCE.getMapType();
        // The theme is read only while attached to an activity; otherwise mTheme stays 0.
        if (getActivity() != null) {
            this.mTheme = PreferenceHelper.getInstance(getActivity()).getMapTheme();
        }
        // These paddings must be loaded before moveCamera, which builds its camera rect from them.
        this.paddingHorizontal = getResources().getDimensionPixelOffset(DimenRes.padding_hor);
        this.paddingTop = getResources().getDimensionPixelOffset(DimenRes.padding_ver);
        this.paddingBottom = getResources().getDimensionPixelOffset(DimenRes.padding_ver_bottom);
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Object[] args = {layoutInflater, viewGroup, bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16345034)) {
            return (View) PatchProxy.accessDispatch(args, this, redirect, 16345034);
        }
        // The observers are registered here because initDataCenter binds them to this fragment's
        // lifecycle. The method itself returns null.
        super.onCreateView(layoutInflater, viewGroup, bundle);
        initDataCenter();
        return null;
    }

    public void drawEndMarker() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1645791)) {
            PatchProxy.accessDispatch(args, this, redirect, 1645791);
        } else if (mMTMap != null && this.mMarkerList != null && !TextUtils.isEmpty(this.endPoint)) {
            clearEndMarker();
            // Anchor (0.5, 1.0) puts the bottom centre of the icon on the point. zIndex 201 keeps
            // the end marker above the start markers, which use 198 to 200, and above the routes,
            // which use 99 and 100.
            final MarkerOptions markerOptions = new MarkerOptions().position(MapUtils.strToLatlng(this.endPoint)).anchor(0.5f, 1.0f).infoWindowEnable(false).zIndex(201.0f);
            // The cast assumes the host is MainRouteActivity. The same options object is reused by
            // the image callbacks below, and each draw replaces its icon.
            final FrontAndCommentsResult frontImage = ((MainRouteActivity) getActivity()).getFrontImage();
            // The plain end icon is used unless the fronts list has more than one entry and the
            // first entry has a non-empty small picture URL. For example, a list of two fronts
            // whose first has a URL takes the image branch.
            if (frontImage == null || frontImage.getFronts() == null || frontImage.getFronts().size() <= 1 || frontImage.getFronts().get(0) == null || TextUtils.isEmpty(frontImage.getFronts().get(0).getSmallPicUrl())) {
                if (getActivity() != null && !getActivity().isFinishing() && getContext() != null) {
                    Marker marker = mMTMap.addMarker(markerOptions.icon(BitmapDescriptorFactory.fromView(MarkerIconFactory.createIconView(getContext(), DrawableRes2.ic_end_marker))));
                    // This tag lets clearEndMarker find the marker again.
                    marker.setObject("normal_marker_tag");
                    this.mMarkerList.add(marker);
                }
            } else {
                // Tagging the request with CANCELL_DOWNLOAD lets clearLineAndMarker cancel a
                // pending load before it can redraw a stale end marker.
                Picasso.with(getContext()).load(frontImage.getFronts().get(0).getSmallPicUrl()).tag("cancell_download").into(new Target() {
                    @Override
                    public void onBitmapFailed(Drawable drawable) {
                    }

                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom loadedFrom) {
                        // The placeholder drawn in onPrepareLoad is removed before the marker is
                        // redrawn with the loaded picture. Without this step two front markers
                        // would overlap.
                        BaseRouteMapViewFragment.this.clearEndMarker();
                        try {
                            // Exceptions are printed and swallowed, so a failed draw leaves no end
                            // marker rather than crashing the callback.
                            BaseRouteMapViewFragment.this.drawTipMark(frontImage, markerOptions, bitmap);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onPrepareLoad(Drawable drawable) {
                        try {
                            // A null bitmap draws the front frame without a picture and skips the
                            // bubble report in drawTipMark.
                            BaseRouteMapViewFragment.this.drawTipMark(frontImage, markerOptions, null);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    private void clearEndMarker() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5933348)) {
            PatchProxy.accessDispatch(args, this, redirect, 5933348);
        } else if (this.mMarkerList != null && this.mMarkerList.size() > 0) {
            Iterator<Marker> it = this.mMarkerList.iterator();
            while (it.hasNext()) {
                Marker next = it.next();
                if (next.getObject() != null && (next.getObject() instanceof String) && (TextUtils.equals("normal_marker_tag", (String) next.getObject()) || TextUtils.equals(STORE_FRONT_IMAGE, (String) next.getObject()))) {
                    next.remove();
                }
            }
        }
    }

    private void drawTipMark(FrontAndCommentsResult frontAndCommentsResult, MarkerOptions markerOptions, Bitmap bitmap) {
        Object[] args = {frontAndCommentsResult, markerOptions, bitmap};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3647434)) {
            PatchProxy.accessDispatch(args, this, redirect, 3647434);
        } else if (getActivity() != null && !getActivity().isFinishing() && getContext() != null) {
            boolean hasComments = false;
            if (frontAndCommentsResult.getComments() != null && frontAndCommentsResult.getComments().size() > 0) {
                hasComments = true;
            }
            Marker marker = mMTMap.addMarker(markerOptions.icon(BitmapDescriptorFactory.fromView(MarkerIconFactory.createFrontImageView(getContext(), bitmap, DrawableRes2.unity_front_frame_red, DrawableRes2.unity_front_frame_tip, hasComments))));
            marker.setObject("store_front_image");
            this.mMarkerList.add(marker);
            // Reporting happens only for a real picture. The bubble type is 1 when there are
            // comments and 2 when there are none, so the placeholder draw reports nothing.
            if (bitmap != null) {
                bubbleReport(0, !hasComments ? 2 : 1);
            }
        }
    }

    /**
     * Returns the points of the drawn line, or null when there is no context, the step list is
     * null or empty, or points yields fewer than two coordinates. The coordinates come only from
     * the points string; steps only gates the call.
     */
    public List<LatLng> drawLineByStep(List<RouteStep> steps, String points, boolean selected) {
        Object[] args = {steps, points, new Byte(selected ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8562252)) {
            return (List) PatchProxy.accessDispatch(args, this, redirect, 8562252);
        }
        if (getContext() == null || steps == null || steps.size() < 1) {
            return null;
        }
        List<LatLng> latLngs = new ArrayList<>();
        boolean isMapTypeTwo = this.mMapView.getMapAdapter().getMapType() == 2;
        // The selected route gets zIndex 100 and the others get 99, so the selected line is drawn
        // on top wherever routes overlap.
        int zIndex = selected ? 100 : 99;
        if (latLngs.size() == 0 && !TextUtils.isEmpty(points)) {
            latLngs.addAll(MapUtils.strToLatLngs(points));
        }
        // A polyline needs at least two points. A string holding a single coordinate returns null
        // here and adds nothing to mPolylineList.
        if (latLngs.size() < 2) {
            return null;
        }
        PolylineOptions polylineOptions = new PolylineOptions();
        if (isMapTypeTwo) {
            // map type 2 draws a solid textured line without border
            polylineOptions.setDottedLine(false).addAll(latLngs)
                    .setCustomTexture(selected ? BitmapDescriptorFactory.fromResource(DrawableRes2.way_unknown_sel) : BitmapDescriptorFactory.fromResource(DrawableRes2.way_unknown_nor))
                    .width(getContext().getResources().getDimensionPixelSize(DimenRes.route_baidu_line_width)).zIndex(zIndex);
        } else {
            // Outside map type 2, selected and unselected lines get different widths from
            // resources. The selected line also uses a dotted arrow texture.
            int width = selected ? getContext().getResources().getDimensionPixelSize(DimenRes.route_selected_width) : getContext().getResources().getDimensionPixelSize(DimenRes.route_un_selected_width);
            if (selected) {
                polylineOptions.setUseTexture(true);
                polylineOptions.setDottedLine(true);
                polylineOptions.setCustomTexture(BitmapDescriptorFactory.fromResource(DrawableRes2.polyline_arrow_large));
            } else {
                polylineOptions.setDottedLine(false);
            }
            // Only this branch makes the line clickable. The colours and border colours switch on
            // selected.
            polylineOptions.addAll(latLngs).borderWidth(getContext().getResources().getDimensionPixelSize(DimenRes.border_line_width)).width(width)
                    .zIndex(zIndex).clickable(true).color(selected ? -12085249 : -4140053)
                    .borderColor(selected ? -15440692 : -6048825);
        }
        // The new polyline is appended at the end of the list. Its position later decides the
        // tactics index chosen when it is clicked.
        this.mPolylineList.add(mMTMap.addPolyline(polylineOptions));
        return latLngs;
    }

    public void initClickListener(View view, boolean skipBottomViews) {
        Object[] args = {view, new Byte(skipBottomViews ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5931889)) {
            PatchProxy.accessDispatch(args, this, redirect, 5931889);
            return;
        }
        // With skipBottomViews true, the tactics views, bottom containers and fish frame are never
        // looked up. Those fields stay null and updateState would then fail on them, so that mode
        // suits only screens that never call updateState.
        if (!skipBottomViews) {
            TacticsView tacticsView = (TacticsView) view.findViewById(IdRes.tactics_first);
            tacticsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    // Each tactics view passes its fixed index to tacticsClick, with fromPolyline
                    // false because the choice came from the panel.
                    BaseRouteMapViewFragment.this.tacticsClick(0, false);
                }
            });
            TacticsView tacticsView2 = (TacticsView) view.findViewById(IdRes.tactics_sec);
            tacticsView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    BaseRouteMapViewFragment.this.tacticsClick(1, false);
                }
            });
            TacticsView tacticsView3 = (TacticsView) view.findViewById(IdRes.tactics_third);
            tacticsView3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    BaseRouteMapViewFragment.this.tacticsClick(2, false);
                }
            });
            this.singleTacticsView = (TacticsView) view.findViewById(IdRes.tactics_single);
            // This call appends without clearing first, so calling initClickListener again would
            // add the three views once more.
            this.mTacticsViews.add(tacticsView);
            this.mTacticsViews.add(tacticsView2);
            this.mTacticsViews.add(tacticsView3);
            this.otherMap = (TextView) view.findViewById(IdRes.other_map);
            this.onlyOtherNavigation = (TextView) view.findViewById(IdRes.only_other_navigation);
            // The button colours come from the theme selected by mTheme and are applied only while
            // attached to an activity.
            if (getActivity() != null) {
                this.onlyOtherNavigation.setBackgroundResource(ThemeManager.getInstance().getTheme(this.mTheme).getButtonBackground());
                this.onlyOtherNavigation.setTextColor(ThemeManager.getInstance().getTheme(this.mTheme).getButtonTextColor(getActivity()));
            }
            this.bottomContainer = view.findViewById(IdRes.bottom_container);
            this.tacticsContainer = view.findViewById(IdRes.container);
            this.mFishFrame = view.findViewById(IdRes.fragment_bottom_fish_frame);
            this.otherMap.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    // Both navigation buttons defer to otherNavigation only while the activity is
                    // alive.
                    if (BaseRouteMapViewFragment.this.mActivity != null && !BaseRouteMapViewFragment.this.mActivity.isFinishing()) {
                        BaseRouteMapViewFragment.this.otherNavigation();
                    }
                }
            });
            this.onlyOtherNavigation.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clicked) {
                    if (BaseRouteMapViewFragment.this.mActivity != null && !BaseRouteMapViewFragment.this.mActivity.isFinishing()) {
                        BaseRouteMapViewFragment.this.otherNavigation();
                    }
                }
            });
        }
        // These two views are bound in both modes. moveToMyLocation and moveCamera read
        // routeException without a null check.
        this.myLocationView = view.findViewById(IdRes.my_location);
        this.routeException = (ExceptionView) view.findViewById(IdRes.route_exception);
        this.myLocationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clicked) {
                BaseRouteMapViewFragment.this.moveToMyLocation();
            }
        });
    }

    /**
     * Whether the given code means that no route was found.
     */
    public boolean isNoRoute(int code) {
        Object[] args = {new Integer(code)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11143308)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, 11143308)).booleanValue();
        }
        // updateRoute passes 605 as the code with the loading and empty states, so that code is in
        // this set.
        return code == 326 || code == 605 || code == 603 || code == 601;
    }

    public void clearLineAndMarker() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 10962101)) {
            PatchProxy.accessDispatch(args, this, redirect, 10962101);
            return;
        }
        // Pending front-image loads are cancelled first, so a late callback cannot redraw the end
        // marker after the clear.
        Picasso.with(getContext()).cancelTag(CANCELL_DOWNLOAD);
        AbstractMapView abstractMapView = this.mMapView;
        if (abstractMapView != null && abstractMapView.getMapAdapter() != null) {
            // Map type 1 removes each tracked polyline and marker one by one, while map type 2
            // clears the whole map. For any other type nothing is removed from the map, but both
            // lists are still emptied below.
            if (this.mMapView.getMapAdapter().getMapType() == 1) {
                List<Polyline> polylines = this.mPolylineList;
                if (polylines != null && polylines.size() > 0) {
                    for (Polyline polyline : this.mPolylineList) {
                        if (polyline != null) {
                            polyline.remove();
                        }
                    }
                }
                List<Marker> markers = this.mMarkerList;
                if (markers != null && markers.size() > 0) {
                    for (Marker marker : this.mMarkerList) {
                        if (marker != null) {
                            marker.remove();
                        }
                    }
                }
            } else if (this.mMapView.getMapAdapter().getMapType() == 2) {
                mMTMap.clear();
            }
            // The lists are emptied only when the map view and its adapter exist. Without them the
            // old references stay tracked.
            List<Polyline> polylines = this.mPolylineList;
            if (polylines != null) {
                polylines.clear();
            }
            List<Marker> markers = this.mMarkerList;
            if (markers != null) {
                markers.clear();
            }
        }
    }

    public void initDataCenter() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3338125)) {
            PatchProxy.accessDispatch(args, this, redirect, 3338125);
            return;
        }
        // Each observer is bound to this fragment as lifecycle owner, so it is released with the
        // fragment.
        DataCenter.getInstance().with(TAXI_COST_CHANGED, TaxiState.class).observe(this, new Observer<TaxiState>() {
            @Override
            public void onChanged(@Nullable TaxiState taxiState) {
                if (taxiState != null) {
                    BaseRouteMapViewFragment.this.updateTaxiCost(taxiState);
                }
            }
        });
        // The current taxi state is also applied right away, so a cost posted before this fragment
        // registered still reaches updateTaxiCost.
        if (DataCenter.getInstance().with(TAXI_COST_CHANGED, TaxiState.class) != null && DataCenter.getInstance().with(TAXI_COST_CHANGED, TaxiState.class).getValue() != null) {
            TaxiState taxiState = DataCenter.getInstance().with(TAXI_COST_CHANGED, TaxiState.class).getValue();
            if (taxiState != null) {
                updateTaxiCost(taxiState);
            }
        }
        DataCenter.getInstance().with(BICYCLE_VALID_CHANGED, Boolean.class).observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(@Nullable Boolean bool) {
                if (bool != null) {
                    BaseRouteMapViewFragment.this.bicycleValidChanged(bool.booleanValue());
                }
            }
        });
        DataCenter.getInstance().with(START_END_CHANGED, PointGatherModel.class).observe(this, new Observer<PointGatherModel>() {
            @Override
            public void onChanged(@Nullable PointGatherModel pointGatherModel) {
                if (pointGatherModel != null) {
                    // The new points are stored even while hidden. The route is rebuilt only when
                    // the fragment is visible; otherwise onHiddenChanged rebuilds it when the
                    // fragment is shown.
                    BaseRouteMapViewFragment.this.startPoint = pointGatherModel.getStartPoint();
                    BaseRouteMapViewFragment.this.endPoint = pointGatherModel.getEndPoint();
                    if (BaseRouteMapViewFragment.this.isVisible()) {
                        BaseRouteMapViewFragment.this.updateRoute();
                    }
                }
            }
        });
        DataCenter.getInstance().with(POLYLINE_CLICK, Polyline.class).observe(this, new Observer<Polyline>() {
            @Override
            public void onChanged(@Nullable Polyline polyline) {
                List<Polyline> polylines;
                if (polyline != null && (polylines = BaseRouteMapViewFragment.this.mPolylineList) != null && polylines.size() > 0) {
                    // The clicked polyline is found by id, and its list position is used as the
                    // tactics index. Every match calls tacticsClick, which ignores an index that
                    // is already selected.
                    for (int i = 0; i < BaseRouteMapViewFragment.this.mPolylineList.size(); i++) {
                        if (BaseRouteMapViewFragment.this.mPolylineList.get(i) != null && BaseRouteMapViewFragment.this.mPolylineList.get(i).getId() == polyline.getId()) {
                            BaseRouteMapViewFragment.this.tacticsClick(i, true);
                        }
                    }
                }
            }
        });
        DataCenter.getInstance().with(MARKER_CLICK, Marker.class).observe(this, new Observer<Marker>() {
            @Override
            public void onChanged(@Nullable Marker marker) {
                // Only taps on the store-front marker count, and only while visible. The report
                // (1, 0) comes before the album opens with the activity's front image.
                if (marker != null && marker.getObject() != null && (marker.getObject() instanceof String) && TextUtils.equals(BaseRouteMapViewFragment.STORE_FRONT_IMAGE, (String) marker.getObject()) && BaseRouteMapViewFragment.this.isVisible()) {
                    BaseRouteMapViewFragment.this.bubbleReport(1, 0);
                    FrontsAlbumLauncher.openFrontAlbum(BaseRouteMapViewFragment.this.getContext(), ((MainRouteActivity) BaseRouteMapViewFragment.this.getActivity()).getFrontImage(), "", "", BaseRouteMapViewFragment.this.mMapSource, "", "");
                }
            }
        });
        DataCenter.getInstance().with(STORE_FRONT_IMAGE, String.class).observe(this, new Observer<String>() {
            @Override
            public void onChanged(@Nullable String str) {
                // The posted string is ignored. It only triggers a redraw of the end marker while
                // visible.
                if (BaseRouteMapViewFragment.this.isVisible()) {
                    BaseRouteMapViewFragment.this.drawEndMarker();
                }
            }
        });
    }

    public void gotoBicycle() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5605456)) {
            PatchProxy.accessDispatch(args, this, redirect, 5605456);
            return;
        }
        Activity activity = this.mActivity;
        // Skipped once the activity is finishing.
        if (activity != null && !activity.isFinishing()) {
            FrontsAlbumLauncher.openBicycle(this.mActivity);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        Object[] args = {new Byte(hidden ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 3629308)) {
            PatchProxy.accessDispatch(args, this, redirect, 3629308);
            return;
        }
        super.onHiddenChanged(hidden);
        // On showing, the route is rebuilt when both points are set; otherwise the camera centres
        // on whichever point exists. On hiding, lines, markers and subclass data are cleared.
        if (!hidden) {
            if (TextUtils.isEmpty(this.startPoint) || TextUtils.isEmpty(this.endPoint)) {
                moveToPoiCenter();
            } else {
                updateRoute();
            }
        } else {
            clearLineAndMarker();
            clearData();
        }
    }

    @Override
    public void onResume() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11678091)) {
            PatchProxy.accessDispatch(args, this, redirect, 11678091);
            return;
        }
        super.onResume();
        // The points are seeded from MainRouteActivity only when both are empty. A fragment that
        // already has points, for example from START_END_CHANGED, keeps them across resumes.
        if (getActivity() != null && (getActivity() instanceof MainRouteActivity) && TextUtils.isEmpty(this.startPoint) && TextUtils.isEmpty(this.endPoint)) {
            this.startPoint = ((MainRouteActivity) getActivity()).getOriginLocation();
            this.endPoint = ((MainRouteActivity) getActivity()).getDestinationLocation();
            updateRoute();
        }
    }

    public boolean isLocalCity() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15763650)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, 15763650)).booleanValue();
        }
        // mActivity is a MainRouteActivity here. Without it, this method and isFar both default to
        // true.
        MainRouteActivity mainRouteActivity = this.mActivity;
        if (mainRouteActivity != null) {
            return mainRouteActivity.isLocalCityEnv();
        }
        return true;
    }

    public boolean isFar() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14149860)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, 14149860)).booleanValue();
        }
        MainRouteActivity mainRouteActivity = this.mActivity;
        if (mainRouteActivity != null) {
            return mainRouteActivity.isFar();
        }
        return true;
    }

    public void updateRoute() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 11210115)) {
            PatchProxy.accessDispatch(args, this, redirect, 11210115);
            return;
        }
        // The old route is cleared and the loading state shown before any branch runs, so every
        // outcome starts from an empty map.
        clearLineAndMarker();
        updateState(1, 605);
        Activity activity = this.mActivity;
        if (activity != null && !activity.isFinishing()) {
            // Missing points lead to state 4 and centring on the known point. A network type of 0
            // leads to state 2 with error code -2. Only with both points set and a non-zero
            // network type does the subclass search run.
            if (TextUtils.isEmpty(this.startPoint) || TextUtils.isEmpty(this.endPoint)) {
                updateState(4, 605);
                moveToPoiCenter();
            } else if (NetworkStateHelper.getNetworkType(this.mActivity) == 0) {
                updateState(2, -2);
                moveToPoiCenter();
            } else {
                searchRoute();
            }
        }
    }

    public void updateStartEndMarker(LatLng latLng, LatLng latLng2) {
        Object[] args = {latLng, latLng2};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4692995)) {
            PatchProxy.accessDispatch(args, this, redirect, 4692995);
        } else if (mMTMap != null) {
            if (latLng != null) {
                // Start and end markers here are centred on their points (anchor 0.5, 0.5) and
                // carry zIndex 198 and 199. They get no tag, so clearEndMarker leaves them alone.
                this.mMarkerList.add(mMTMap.addMarker(new MarkerOptions().position(latLng).anchor(0.5f, 0.5f).zIndex(198.0f).icon(BitmapDescriptorFactory.fromView(MarkerIconFactory.createIconView(getContext(), DrawableRes2.icon_map_startpoint)))));
            }
            if (latLng2 != null) {
                this.mMarkerList.add(mMTMap.addMarker(new MarkerOptions().position(latLng2).anchor(0.5f, 0.5f).zIndex(199.0f).icon(BitmapDescriptorFactory.fromView(MarkerIconFactory.createIconView(getContext(), DrawableRes2.icon_map_endpoint)))));
            }
        }
    }

    /**
     * Requires tacticsContainer, bottomContainer and routeException to be bound by
     * initClickListener with skipBottomViews false. Any state outside 1 to 4 changes nothing.
     */
    public void updateState(int state, int errorCode) {
        Object[] args = {new Integer(state), new Integer(errorCode)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7439066)) {
            PatchProxy.accessDispatch(args, this, redirect, 7439066);
            return;
        }
        if (state == 1) {
            setFishFrameVisible(true);
            // Visibility 8 is View.GONE and 0 is View.VISIBLE.
            this.tacticsContainer.setVisibility(8);
            this.bottomContainer.setVisibility(8);
            this.routeException.setVisibility(8);
        } else if (state == 2) {
            setFishFrameVisible(false);
            this.tacticsContainer.setVisibility(8);
            this.bottomContainer.setVisibility(8);
            this.routeException.setVisibility(0);
            // The exception view gets the error code with the city, type and distance flags, which
            // are true when no activity is attached.
            this.routeException.initView(errorCode, isLocalCity(), this.mType, isFar());
        } else if (state == 3) {
            setFishFrameVisible(false);
            this.routeException.setVisibility(8);
            this.bottomContainer.setVisibility(0);
            updateBottomInfo();
        } else if (state == 4) {
            setFishFrameVisible(false);
            this.tacticsContainer.setVisibility(8);
            this.routeException.setVisibility(8);
            this.bottomContainer.setVisibility(8);
        }
    }

    public void setFishFrameVisible(boolean visible) {
        Object[] args = {new Byte(visible ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2684698)) {
            PatchProxy.accessDispatch(args, this, redirect, 2684698);
            return;
        }
        View view = this.mFishFrame;
        if (view != null) {
            if (visible) {
                view.setVisibility(0);
            } else {
                view.setVisibility(8);
            }
        }
    }

    public void updateTactics(int count) {
        Object[] args = {new Integer(count)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 1758034)) {
            PatchProxy.accessDispatch(args, this, redirect, 1758034);
            return;
        }
        View view = this.tacticsContainer;
        if (view != null) {
            // count 0 hides the whole container. Otherwise the multi-route views show only when
            // count is above 1. For example, count 3 shows all three views and hides the single
            // view, while count 1 hides all three and shows the single view as selected.
            view.setVisibility(count == 0 ? 8 : 0);
        }
        for (int i = 0; i < this.mTacticsViews.size(); i++) {
            // Indexes at or beyond count stay hidden. With count 2, views 0 and 1 show and view 2
            // is hidden.
            if (i < count && count > 1) {
                this.mTacticsViews.get(i).setVisibility(0);
            } else {
                this.mTacticsViews.get(i).setVisibility(8);
            }
        }
        ViewGroup viewGroup = this.singleTacticsView;
        if (viewGroup != null) {
            viewGroup.setVisibility(count == 1 ? 0 : 8);
            this.singleTacticsView.setSelected(count == 1);
        }
    }

    /**
     * index must be below mTacticsViews.size(), which is three after one initClickListener call,
     * or get throws. A tap on the route that is already selected does nothing.
     */
    public void tacticsClick(int index, boolean fromPolyline) {
        Object[] args = {new Integer(index), new Byte(fromPolyline ? (byte) 1 : 0)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5090872)) {
            PatchProxy.accessDispatch(args, this, redirect, 5090872);
        } else if (!this.mTacticsViews.get(index).isSelected()) {
            for (TacticsView tacticsView : this.mTacticsViews) {
                tacticsView.setSelected(false);
            }
            try {
                // Exceptions from the subclass are printed and swallowed, so the tapped view is
                // still marked selected below even when the redraw fails.
                updateRoute(index, fromPolyline);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.mTacticsViews.get(index).setSelected(true);
        }
    }

    public void moveToPoiCenter() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14250528)) {
            PatchProxy.accessDispatch(args, this, redirect, 14250528);
        } else if (this.mMapView != null && this.mMapView.getMapAdapter() != null) {
            int mapType = this.mMapView.getMapAdapter().getMapType();
            // The zoom level is the default constant unless the map type is 2, which uses the
            // other constant.
            int zoomLevel = Constants.ZOOM_LEVEL_TENCENT;
            if (mapType == 2) {
                zoomLevel = Constants.ZOOM_LEVEL_BAIDU;
            }
            // With both points, both flag markers are drawn and the camera fits their bounds. With
            // only the start, the camera jumps to it at the chosen zoom.
            if (MapUtils.strToLatlng(this.startPoint) != null && MapUtils.strToLatlng(this.endPoint) != null) {
                updateFlagMarker(MapUtils.strToLatlng(this.startPoint), MapUtils.strToLatlng(this.endPoint));
                this.mLatLngBounds = LatLngBounds.builder().include(MapUtils.strToLatlng(this.startPoint)).include(MapUtils.strToLatlng(this.endPoint)).build();
                moveCamera();
            } else if (MapUtils.strToLatlng(this.startPoint) != null) {
                mMTMap.moveCamera(CameraUpdateFactory.newLatLngZoom(MapUtils.strToLatlng(this.startPoint), zoomLevel));
                updateFlagMarker(MapUtils.strToLatlng(this.startPoint), null);
            } else if (MapUtils.strToLatlng(this.endPoint) != null && this.mActivity != null && !this.mActivity.isFinishing()) {
                // With only the end point, the camera moves only when the activity reports a
                // non-local city or isSwitch. Otherwise the camera and markers are left as they
                // are.
                if (!this.mActivity.isLocalCityEnv() || this.mActivity.isSwitch()) {
                    mMTMap.moveCamera(CameraUpdateFactory.newLatLngZoom(MapUtils.strToLatlng(this.endPoint), zoomLevel));
                    updateFlagMarker(null, MapUtils.strToLatlng(this.endPoint));
                }
            }
        }
    }

    public void moveCamera() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2432473)) {
            PatchProxy.accessDispatch(args, this, redirect, 2432473);
        } else if (this.mLatLngBounds != null) {
            View view = this.tacticsContainer;
            // The bottom padding grows by paddingBottom when the tactics container or the
            // exception view shows. For example, with paddingTop 40 and paddingBottom 300 it
            // becomes 340 instead of 40.
            int bottomPadding = ((view != null && view.getVisibility() == 0) || this.routeException.getVisibility() == 0) ? this.paddingTop + this.paddingBottom : this.paddingTop;
            LatLngBounds latLngBounds = this.mLatLngBounds;
            int horizontal = this.paddingHorizontal;
            // The left and right padding both use paddingHorizontal. Unlike the single-point
            // cases, the camera animates here rather than jumping.
            mMTMap.animateCamera(CameraUpdateFactory.newLatLngBoundsRect(latLngBounds, horizontal, horizontal, this.paddingTop, bottomPadding));
        }
    }

    public void updateFlagMarker(LatLng latLng, LatLng latLng2) {
        Object[] args = {latLng, latLng2};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 14461480)) {
            PatchProxy.accessDispatch(args, this, redirect, 14461480);
        } else if (mMTMap != null) {
            if (latLng != null) {
                // The start flag sits on its point by the icon's bottom centre, at zIndex 200. The
                // end flag goes through drawEndMarker so it can show the store front.
                this.mMarkerList.add(mMTMap.addMarker(new MarkerOptions().position(latLng).anchor(0.5f, 1.0f).zIndex(200.0f).icon(BitmapDescriptorFactory.fromView(MarkerIconFactory.createIconView(getContext(), DrawableRes2.ic_start_marker)))));
            }
            if (latLng2 != null) {
                drawEndMarker();
            }
        }
    }

    public void moveToMyLocation() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13434178)) {
            PatchProxy.accessDispatch(args, this, redirect, 13434178);
        } else if (this.mActivity != null && !this.mActivity.isFinishing() && this.mActivity.checkLocationInfoEnable()) {
            Location currentLocation = this.mActivity.getCurrentLocation();
            if (currentLocation != null) {
                LatLng latLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
                View view = this.tacticsContainer;
                // With no panel showing, the camera simply centres on the location.
                if ((view == null || view.getVisibility() != 0) && this.routeException.getVisibility() != 0) {
                    mMTMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                    return;
                }
                int dimensionPixelSize = getResources().getDimensionPixelSize(DimenRes.route_fishframe_height);
                mMTMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                // With a panel showing, the view is then scrolled by half the fish frame height.
                // For example, a 400 px frame scrolls 200 px along y.
                mMTMap.moveCamera(CameraUpdateFactory.scrollBy2(0.0f, dimensionPixelSize / 2.0f));
            }
        }
    }

    public void routeParamReport(int routeType, int routeNumber) {
        Object[] args = {new Integer(routeType), new Integer(routeNumber)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 4182192)) {
            PatchProxy.accessDispatch(args, this, redirect, 4182192);
            return;
        }
        // The route type and route count are sent as a view event under a fixed event id.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("routetype", Integer.valueOf(routeType));
        hashMap.put("routenumber", Integer.valueOf(routeNumber));
        viewReport("b_ditu_z5g7fbut_mv", hashMap);
    }

    public void clickReport(String str, HashMap<String, Object> hashMap) {
        Object[] args = {str, hashMap};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16057938)) {
            PatchProxy.accessDispatch(args, this, redirect, 16057938);
        } else if (getActivity() != null && (getActivity() instanceof MainRouteActivity)) {
            ((MainRouteActivity) getActivity()).mcReport(str, hashMap);
        }
    }

    public void viewReport(String str, HashMap<String, Object> hashMap) {
        Object[] args = {str, hashMap};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5453760)) {
            PatchProxy.accessDispatch(args, this, redirect, 5453760);
        } else if (getActivity() != null && (getActivity() instanceof MainRouteActivity)) {
            ((MainRouteActivity) getActivity()).mvReport(str, hashMap);
        }
    }

    @Override
    public void reTryClicked() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 5115412)) {
            PatchProxy.accessDispatch(args, this, redirect, 5115412);
            return;
        }
        ((MainRouteActivity) getActivity()).requestFrontImage();
        updateRoute();
    }
}
