/*
 * Shows a product search result as price markers on a map and keeps those markers, a card pager
 * and a search-this-area button in step with the user's gestures. setSearchResult clears the old
 * markers and draws one marker per product. Each marker's snippet holds the product's list index,
 * and the markers list keeps the same order as the products, so clicks, restyling and the view
 * model can map between them by index. Marker clicks restyle the chosen marker, fade the pager in
 * and tell the view model's list controller which item to show; map clicks, new results and
 * settled camera moves fade it out again. After camera events settle, a zoom change or a pan
 * beyond 40 shows the area button, and its click sends the visible centre, spans and radius to the
 * view model. Most methods first ask PatchProxy whether to dispatch the call elsewhere and, if so,
 * use that result in place of their own body.
 */
package com.meituan.phoenix.guest.product.list.map;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Point;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.CoordinateUtils;
import com.meituan.android.phoenix.atom.utils.NumberUtils;
import com.meituan.android.phoenix.model.product.detail.ProductBean;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.databinding.MapProductBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.maps.CameraUpdateFactory;
import com.sankuai.meituan.mapsdk.maps.MTMap;
import com.sankuai.meituan.mapsdk.maps.MapUtils;
import com.sankuai.meituan.mapsdk.maps.TextureMapView;
import com.sankuai.meituan.mapsdk.maps.UiSettings;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptorFactory;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.meituan.mapsdk.maps.model.VisibleRegion;
import com.sankuai.model.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself in the constructor as the camera, marker-click and map-click listener and as
 * the map's location source; the area button's click also comes back to onClick.
 */
public class MapProductView extends FrameLayout implements MTMap.InfoWindowAdapter,
        MTMap.OnCameraChangeListener,
        View.OnClickListener,
        MTMap.OnMapClickListener,
        MTMap.OnMapLoadedListener,
        MTMap.OnMarkerClickListener,
        com.sankuai.meituan.mapsdk.maps.interfaces.p {

    /**
     * Static, so it is shared by all instances; every PatchProxy.isSupport check in this class
     * reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Card pager for the selected product; it stays null until setMapItemPage runs, and
     * setDetailVisible skips its fade steps while it is null.
     */
    ViewPager mapItemPage;
    /**
     * Current search; its products index matches both the marker snippets and positions in
     * markers.
     */
    public ProductSearchResult result;
    /**
     * Marker now drawn in the selected style, or null. replaceMarker removes the marker it is
     * given, so this field is reassigned to the marker it returns rather than kept.
     */
    Marker selectedMarker;
    // Set once camera changes have settled; until then camera moves do not offer a new area search
    boolean mapStable;
    private MapProductBinding binding;
    public TextureMapView mapView;
    private MapViewModel viewModel;
    /**
     * Time in ms of the previous onCameraChangeFinish; it starts at 0, so the first settled event
     * after construction always passes the 500 ms gap.
     */
    private long lastCameraChangeTime;
    /**
     * Position from the previous finish event; setSearchResult resets it to null so the first move
     * after new results cannot show the area button.
     */
    private CameraPosition lastCameraPosition;
    /**
     * Product markers in product order, so markers.get(i) has snippet "i"; landmark markers are
     * never added here.
     */
    List<Marker> markers;
    private MTMap map;
    private UiSettings uiSettings;

    public MapProductView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // When PatchProxy takes the call, none of the fields below are initialised and no layout
        // is inflated.
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "919979d6f156e7d4876a8534c7528ae0", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "919979d6f156e7d4876a8534c7528ae0", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
            return;
        }
        // Fields are set before inflating, so they are valid even if the try block below throws.
        this.markers = new ArrayList();
        this.selectedMarker = null;
        this.mapStable = false;
        this.lastCameraPosition = null;

        try {
            // Inflates with attachToRoot true, so the layout's views become children of this
            // FrameLayout and the binding exposes the map view, area button and no-product hint.
            this.binding = (MapProductBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.phx_view_map_product, this, true);
            this.mapView = this.binding.mapView;
            setClipChildren(false);
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "fd54e90de614a08066c9e11ccaebb6ad", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "fd54e90de614a08066c9e11ccaebb6ad", new Class[0], Void.TYPE);
            } else {
                // Map setup must run before any other method, since they all use map, uiSettings
                // or the listeners registered here.
                this.map = this.mapView.getMap();
                this.uiSettings = this.map.getUiSettings();
                this.map.setMyLocationEnabled(false);
                this.uiSettings.setZoomControlsEnabled(false);
                this.mapView.getMap().setOnCameraChangeListener(this);
                this.mapView.getMap().setOnMarkerClickListener(this);
                // Passing this works because the class implements the location-source interface
                // declared on it.
                this.map.setLocationSource(this);
                this.uiSettings.setMyLocationButtonEnabled(false);
                this.map.setMyLocationEnabled(true);
                this.uiSettings.setZoomControlsEnabled(false);
                this.map.setOnMapClickListener(this);
                this.binding.searchAreaButton.setOnClickListener(this);
            }
        } catch (Exception e) {
            AnalyticsHelper.sendModelViewWithParams(getContext(), R.string.phx_cid_custom, R.string.phx_act_guest_custom_map_x86_crash);
        }
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (PatchProxy.isSupport(new Object[]{cameraPosition}, this, changeQuickRedirect, false, "8be81b985ef59983ab38aeafbdbe8d5d", 4611686018427387904L, new Class[]{CameraPosition.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cameraPosition}, this, changeQuickRedirect, false, "8be81b985ef59983ab38aeafbdbe8d5d", new Class[]{CameraPosition.class}, Void.TYPE);
            return;
        }
        // Both branches below end by storing this time, so the 500 ms gap is measured between
        // consecutive finish events.
        long currentTimeMillis = System.currentTimeMillis();
        // While stable, each settled move is compared with the previous one; no comparison is made
        // while lastCameraPosition is null after new results.
        if (this.mapStable) {
            if (this.lastCameraPosition != null) {
                // Zoom is compared for exact equality, so any zoom change, however small, hides
                // the pager and shows the area button.
                if (cameraPosition.zoom == this.lastCameraPosition.zoom) {
                    // Same zoom: only a centre shift above 40, as calculateLineDistance measures
                    // it, counts as a pan. Since lastCameraPosition updates on every event,
                    // several small pans of 30 each never show the button.
                    if (MapUtils.calculateLineDistance(cameraPosition.target, this.lastCameraPosition.target) > 40.0d) {
                        setDetailVisible(false);
                        this.binding.searchAreaButton.setVisibility(0);
                    }
                } else {
                    setDetailVisible(false);
                    this.binding.searchAreaButton.setVisibility(0);
                }
            }
        } else if (currentTimeMillis - this.lastCameraChangeTime >= 500) {
            this.mapStable = true;
        }
        this.lastCameraPosition = cameraPosition;
        this.lastCameraChangeTime = currentTimeMillis;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "edb7bf9c30a4653f06c2a6192dedfce1", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "edb7bf9c30a4653f06c2a6192dedfce1", new Class[]{View.class}, Void.TYPE);
        } else if (v.getId() == R.id.map_search_area_button) {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "55d9a0df3a6b8dd8aed6062a1f71a6d4", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "55d9a0df3a6b8dd8aed6062a1f71a6d4", new Class[0], Void.TYPE);
            } else {
                // Drops the selection reference before the new search; the button is hidden until
                // a later settled camera move shows it again.
                this.selectedMarker = null;
                this.binding.searchAreaButton.setVisibility(8);
                // The centre comes from the pixel midpoint of the map view, projected to map
                // coordinates by getMapCenterPoint.
                LatLng mapCenterPoint = getMapCenterPoint();
                VisibleRegion visibleRegion = this.map.getProjection().getVisibleRegion();
                // Longitude and latitude spans of the visible region, from the near-left to the
                // far-right corner, converted by toMicroDegreeInt.
                int microdegrees = CoordinateUtils.toMicroDegreeInt(visibleRegion.getFarRight().longitude - visibleRegion.getNearLeft().longitude);
                int microdegrees2 = CoordinateUtils.toMicroDegreeInt(visibleRegion.getFarRight().latitude - visibleRegion.getNearLeft().latitude);
                // The radius is the distance from the centre to the far-right corner, truncated to
                // int by the cast.
                int calculateLineDistance = (int) MapUtils.calculateLineDistance(mapCenterPoint, visibleRegion.getFarRight());
                AnalyticsHelper.sendModelViewWithParams(getContext(), R.string.phx_cid_guest_product_page, R.string.phx_act_map_view_retry, new String[]{"search_type", "map", "search_longitude", String.valueOf(mapCenterPoint.longitude), "search_latitude", String.valueOf(mapCenterPoint.latitude)});
                MapViewModel mapViewModel = this.viewModel;
                if (PatchProxy.isSupport(new Object[]{mapCenterPoint, new Integer(microdegrees), new Integer(microdegrees2), new Integer(calculateLineDistance)}, mapViewModel, MapViewModel.changeQuickRedirect, false, "b649e2bcfc4f63e5116cd467869e40e2", 4611686018427387904L, new Class[]{LatLng.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{mapCenterPoint, new Integer(microdegrees), new Integer(microdegrees2), new Integer(calculateLineDistance)}, mapViewModel, MapViewModel.changeQuickRedirect, false, "b649e2bcfc4f63e5116cd467869e40e2", new Class[]{LatLng.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                } else {
                    // The view model runs the area search, and its results are expected to return
                    // through setSearchResult.
                    mapViewModel.searchArea(mapCenterPoint, microdegrees, microdegrees2, calculateLineDistance);
                }
            }
        }
    }

    @Override
    public void onMapClick(LatLng latLng) {
        if (PatchProxy.isSupport(new Object[]{latLng}, this, changeQuickRedirect, false, "e814c29d5dbf613198bcdf57c9495280", 4611686018427387904L, new Class[]{LatLng.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{latLng}, this, changeQuickRedirect, false, "e814c29d5dbf613198bcdf57c9495280", new Class[]{LatLng.class}, Void.TYPE);
        } else {
            // Tapping empty map hides the pager and, through setDetailVisible, restores the
            // selected marker's normal style.
            setDetailVisible(false);
        }
    }

    @Override
    public void onMapLoaded() {
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (PatchProxy.isSupport(new Object[]{marker}, this, changeQuickRedirect, false, "20af3525bc87f73323f261f4e34982d7", 4611686018427387904L, new Class[]{Marker.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{marker}, this, changeQuickRedirect, false, "20af3525bc87f73323f261f4e34982d7", new Class[]{Marker.class}, Boolean.TYPE)).booleanValue();
        }
        if (marker != null) {
            // Cleared so that the camera animation started by selectMarker is not taken as a user
            // pan; the next settled event can only re-arm stability, not show the area button.
            this.mapStable = false;
            String snippet = marker.getSnippet();
            // Markers without a snippet, such as those from addLandmarkMarker, or with the fixed
            // own-location text only toggle their info window, and the method returns false.
            if (snippet == null || "我的位置".equals(snippet)) {
                if (marker.isInfoWindowShown()) {
                    marker.hideInfoWindow();
                } else {
                    marker.showInfoWindow();
                }
            } else {
                // A snippet that is not a number parses to -1, which the range check below
                // rejects.
                int parseIntOrDefault = NumberUtils.parseIntOrDefault(marker.getSnippet(), -1);
                // The index must lie in [0, products.size()); e.g. snippet "3" with 3 products is
                // rejected and the click falls through to false.
                if (parseIntOrDefault >= 0 && parseIntOrDefault < this.result.products.size()) {
                    selectMarker(marker, parseIntOrDefault);
                    setDetailVisible(true);
                    MapViewModel mapViewModel = this.viewModel;
                    if (PatchProxy.isSupport(new Object[]{new Integer(parseIntOrDefault)}, mapViewModel, MapViewModel.changeQuickRedirect, false, "1bf82ff94a854962a3c42fc762c0c208", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{new Integer(parseIntOrDefault)}, mapViewModel, MapViewModel.changeQuickRedirect, false, "1bf82ff94a854962a3c42fc762c0c208", new Class[]{Integer.TYPE}, Void.TYPE);
                    } else {
                        // Keeps the view model's list controller on the same product as the
                        // selected marker.
                        mapViewModel.listController.selectItem(parseIntOrDefault);
                    }
                    // True tells the map the click is consumed, after selection, pager and list
                    // are updated.
                    return true;
                }
            }
        }
        return false;
    }

    public void setMapItemPage(ViewPager viewPager) {
        if (PatchProxy.isSupport(new Object[]{viewPager}, this, changeQuickRedirect, false, "84f4878fc1dbbfb700f26077554b9304", 4611686018427387904L, new Class[]{ViewPager.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewPager}, this, changeQuickRedirect, false, "84f4878fc1dbbfb700f26077554b9304", new Class[]{ViewPager.class}, Void.TYPE);
            return;
        }
        this.mapItemPage = viewPager;
        // Keeps up to 3 pages on each side of the current card alive while the user swipes.
        this.mapItemPage.setOffscreenPageLimit(3);
        this.mapItemPage.setPageMargin(getResources().getDimensionPixelSize(R.dimen.phx_page_margin));
    }

    public void setViewModel(MapViewModel mapViewModel) {
        if (PatchProxy.isSupport(new Object[]{mapViewModel}, this, changeQuickRedirect, false, "75fb039272efd5313736590ae0b07cb3", 4611686018427387904L, new Class[]{MapViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mapViewModel}, this, changeQuickRedirect, false, "75fb039272efd5313736590ae0b07cb3", new Class[]{MapViewModel.class}, Void.TYPE);
            return;
        }
        this.viewModel = mapViewModel;
        // Also handed to the binding, so layout expressions can read the view model.
        this.binding.viewModel = mapViewModel;
        if (PatchProxy.isSupport(new Object[]{this}, mapViewModel, MapViewModel.changeQuickRedirect, false, "5b2c317842583f762e106d3808d9ca8c", 4611686018427387904L, new Class[]{MapProductView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{this}, mapViewModel, MapViewModel.changeQuickRedirect, false, "5b2c317842583f762e106d3808d9ca8c", new Class[]{MapProductView.class}, Void.TYPE);
        } else {
            // Links back both ways, so the view model and its list controller can call this view,
            // for example after searchArea.
            mapViewModel.mapProductView = this;
            mapViewModel.listController.mapProductView = this;
        }
    }

    /**
     * z is the move-camera flag for showSearchResult: true jumps to the result location, false
     * fits the camera to the markers.
     */
    public final void setSearchResult(ProductSearchResult productSearchResult, boolean z) {
        if (PatchProxy.isSupport(new Object[]{productSearchResult, new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "a71b63282d7914deb619cb7b62d7bb3b", 4611686018427387904L, new Class[]{ProductSearchResult.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{productSearchResult, new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "a71b63282d7914deb619cb7b62d7bb3b", new Class[]{ProductSearchResult.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Clears the map and removes each tracked product marker, then empties the list so indexes
        // restart at 0 for the new products.
        this.mapView.getMap().clear();
        if (!CollectionUtils.isEmpty(this.markers)) {
            for (Marker marker : this.markers) {
                marker.remove();
            }
            this.markers.clear();
        }
        this.result = null;
        this.selectedMarker = null;
        this.result = productSearchResult;
        // Null here means the next settled camera move has nothing to compare against, so it
        // cannot show the area button.
        this.lastCameraPosition = null;
        // selectedMarker is already null, so this only fades out the pager and skips the marker
        // restyle step.
        setDetailVisible(false);
        showSearchResult(productSearchResult, z);
    }

    private void showSearchResult(ProductSearchResult productSearchResult, boolean z) {
        boolean z2 = false;
        if (PatchProxy.isSupport(new Object[]{productSearchResult, new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "78047873d07fa82fe9565f7200ad1909", 4611686018427387904L, new Class[]{ProductSearchResult.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{productSearchResult, new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "78047873d07fa82fe9565f7200ad1909", new Class[]{ProductSearchResult.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Camera moves made while drawing the results must not count as user pans, so stability is
        // re-earned by the 500 ms rule.
        this.mapStable = false;
        // With no location nothing is drawn and no hint is shown; the map stays cleared.
        if (productSearchResult.location != null) {
            // (0, 0) is treated as no location, so the camera only jumps when z is true and either
            // coordinate is non-zero.
            if (!(productSearchResult.location.longitude == 0.0d && productSearchResult.location.latitude == 0.0d) && z) {
                this.mapView.getMap().moveCamera(CameraUpdateFactory.newLatLng(productSearchResult.location));
            }
            List<ProductBean> list = productSearchResult.products;
            boolean isEmpty = CollectionUtils.isEmpty(list);
            // An empty or null product list shows the hint and draws no markers.
            if (isEmpty) {
                showNoProductHint();
                return;
            }
            this.binding.noProductHint.setVisibility(8);
            // Walks products from last to first; with 3 products, i = 2, 1, 0 gives markers [m2],
            // then [m1, m2], then [m0, m1, m2], so markers.get(i) matches products.get(i).
            int size = list.size() - 1;
            while (true) {
                int i = size;
                if (i < 0) {
                    break;
                }
                MarkerOptions markerOptions = new MarkerOptions();
                markerOptions.position(new LatLng(CoordinateUtils.toDouble(list.get(i).getLatitude()), CoordinateUtils.toDouble(list.get(i).getLongitude())));
                setMarkerStyle(markerOptions, NumberUtils.formatPrice(list.get(i).getPrice()), list.get(i).getRentType() == 0 ? "整套" : "单间", false);
                // The snippet stores the product index as text, which onMarkerClick, selectMarker
                // and setDetailVisible parse back.
                Marker addMarker = this.map.addMarker(markerOptions.snippet(String.valueOf(i)));
                // The product is attached so replaceMarker can rebuild the marker without looking
                // up result.
                addMarker.setObject(list.get(i));
                this.markers.add(0, addMarker);
                size = i - 1;
            }
            // Without a camera jump, the camera is fitted to all markers plus the location, or to
            // the markers alone when the location is (0, 0).
            if (!z) {
                if (productSearchResult.location.longitude == 0.0d && productSearchResult.location.latitude == 0.0d) {
                    z2 = true;
                }
                if (z2) {
                    fitCameraToMarkers(this.markers, null);
                    return;
                } else {
                    fitCameraToMarkers(this.markers, productSearchResult.location);
                    return;
                }
            }
            // After a jump to the location, the hint appears only if no product falls inside the
            // now visible region.
            if (!hasProductInView(productSearchResult.products)) {
                showNoProductHint();
            }
        }
    }

    private LatLng getMapCenterPoint() {
        LatLng fromScreenLocation;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c64044ebfae983cc357a49d13f4bdead", 4611686018427387904L, new Class[0], LatLng.class)) {
            fromScreenLocation = (LatLng) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c64044ebfae983cc357a49d13f4bdead", new Class[0], LatLng.class);
        } else {
            // Example: left 0, right 1080 and x 0 give 540 for the horizontal centre; (right -
            // left) / 2 is integer division, so an odd width rounds down.
            int left = this.mapView.getLeft();
            int top = this.mapView.getTop();
            int right = this.mapView.getRight();
            int bottom = this.mapView.getBottom();
            float x = this.mapView.getX();
            int width = (int) (((float) ((right - left) / 2)) + x);
            float y = this.mapView.getY();
            // The projection converts this pixel point into map coordinates.
            fromScreenLocation = this.map.getProjection().fromScreenLocation(new Point(width, (int) (((float) ((bottom - top) / 2)) + y)));
        }
        return fromScreenLocation;
    }

    // True as soon as one product lies inside the visible map region
    private boolean hasProductInView(List<ProductBean> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "270b32ff8009f0e452a8d3a5f13482c4", 4611686018427387904L, new Class[]{List.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "270b32ff8009f0e452a8d3a5f13482c4", new Class[]{List.class}, Boolean.TYPE)).booleanValue();
        }
        // The visible region is read once, before the loop, and used for every product.
        VisibleRegion visibleRegion = this.map.getProjection().getVisibleRegion();
        for (ProductBean productBean : list) {
            LatLng latLng = new LatLng(CoordinateUtils.toDouble(productBean.getLatitude()), CoordinateUtils.toDouble(productBean.getLongitude()));
            // Bounds are inclusive on all four sides, measured from the near-left to the far-right
            // corner; PatchProxy may answer this test instead.
            if (PatchProxy.isSupport(new Object[]{latLng, visibleRegion}, this, changeQuickRedirect, false, "fe3037a77b9a2940a332bad32ad63205", 4611686018427387904L, new Class[]{LatLng.class, VisibleRegion.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{latLng, visibleRegion}, this, changeQuickRedirect, false, "fe3037a77b9a2940a332bad32ad63205", new Class[]{LatLng.class, VisibleRegion.class}, Boolean.TYPE)).booleanValue() : latLng.latitude >= visibleRegion.getNearLeft().latitude && latLng.latitude <= visibleRegion.getFarRight().latitude && latLng.longitude >= visibleRegion.getNearLeft().longitude && latLng.longitude <= visibleRegion.getFarRight().longitude) {
                return true;
            }
        }
        return false;
    }

    private void fitCameraToMarkers(List<Marker> list, LatLng latLng) {
        if (PatchProxy.isSupport(new Object[]{list, latLng}, this, changeQuickRedirect, false, "fba5c44f37a80898859feba65d83ec1d", 4611686018427387904L, new Class[]{List.class, LatLng.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list, latLng}, this, changeQuickRedirect, false, "fba5c44f37a80898859feba65d83ec1d", new Class[]{List.class, LatLng.class}, Void.TYPE);
            return;
        }
        // Bounds grow to cover every marker position and, when given, the location.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        if (!CollectionUtils.isEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                builder.include(list.get(i).getPosition());
            }
        }
        if (latLng != null) {
            builder.include(latLng);
        }
        // The camera only animates when at least one point was included, with a padding of 100
        // around the bounds.
        if (!CollectionUtils.isEmpty(list) || latLng != null) {
            this.map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
        }
    }

    private void showNoProductHint() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "371487bd60c90120e28b34626bc4f025", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "371487bd60c90120e28b34626bc4f025", new Class[0], Void.TYPE);
            return;
        }
        // Reads this.result.location; on the paths through setSearchResult it has already been
        // checked as non-null.
        this.binding.noProductHint.setVisibility(0);
        AnalyticsHelper.sendModelViewWithParams(getContext(), R.string.phx_cid_guest_product_page, R.string.phx_act_map_view_noproduct, new String[]{"search_type", "map", "search_longitude", String.valueOf(this.result.location.longitude), "search_latitude", String.valueOf(this.result.location.latitude)});
    }

    public void setDetailVisible(boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "64b6598ff75c04ca6e05ef39ed43dd87", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "64b6598ff75c04ca6e05ef39ed43dd87", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Without a pager only the marker restyle step further down runs.
        if (this.mapItemPage != null) {
            if (z) {
                // Fades in only from GONE, so repeated show calls do not restart the animation.
                if (this.mapItemPage.getVisibility() == 8) {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e4672cbceadfca9caf21e458c0ba435b", 4611686018427387904L, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e4672cbceadfca9caf21e458c0ba435b", new Class[0], Void.TYPE);
                    } else {
                        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
                        alphaAnimation.setDuration(500);
                        if (this.mapItemPage != null) {
                            this.mapItemPage.setAnimation(alphaAnimation);
                            this.mapItemPage.setVisibility(0);
                        }
                    }
                    // The area button is hidden only when the pager actually appears, so the two
                    // never show together from this path.
                    this.binding.searchAreaButton.setVisibility(8);
                }
            } else if (this.mapItemPage.getVisibility() == 0) {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "4dc50a36c73cf6ad52a3a682b18f98a9", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "4dc50a36c73cf6ad52a3a682b18f98a9", new Class[0], Void.TYPE);
                } else {
                    AlphaAnimation alphaAnimation2 = new AlphaAnimation(1.0f, 0.0f);
                    alphaAnimation2.setDuration(500);
                    if (this.mapItemPage != null) {
                        this.mapItemPage.setAnimation(alphaAnimation2);
                        this.mapItemPage.setVisibility(8);
                    }
                }
            }
        }
        // When hiding, the selected marker is redrawn in its normal style. E.g. snippet "2"
        // redraws the marker for products[2] unselected and replaces markers[2]; an unparsable
        // snippet leaves selectedMarker set.
        if (!z && this.selectedMarker != null && this.result != null && !CollectionUtils.isEmpty(this.result.products)) {
            int parseIntOrDefault = NumberUtils.parseIntOrDefault(this.selectedMarker.getSnippet(), -1);
            if (parseIntOrDefault >= 0) {
                replaceMarker(this.selectedMarker, parseIntOrDefault, false);
                this.selectedMarker = null;
            }
        }
    }

    public final void addLandmarkMarker(String str, Long l, Long l2) {
        if (PatchProxy.isSupport(new Object[]{str, l, l2}, this, changeQuickRedirect, false, "e63c806d3f1109eb023457aeabd00d48", 4611686018427387904L, new Class[]{String.class, Long.class, Long.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str, l, l2}, this, changeQuickRedirect, false, "e63c806d3f1109eb023457aeabd00d48", new Class[]{String.class, Long.class, Long.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(str) && l != null && l2 != null && l.longValue() != 0 && l2.longValue() != 0) {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(CoordinateUtils.toDouble(l.intValue()), CoordinateUtils.toDouble(l2.intValue())));
            if (PatchProxy.isSupport(new Object[]{markerOptions, str}, this, changeQuickRedirect, false, "9849ec2c8faeb7469d2c08191fdb783e", 4611686018427387904L, new Class[]{MarkerOptions.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{markerOptions, str}, this, changeQuickRedirect, false, "9849ec2c8faeb7469d2c08191fdb783e", new Class[]{MarkerOptions.class, String.class}, Void.TYPE);
            } else {
                // A custom view with the title becomes the marker icon.
                View inflate = LayoutInflater.from(getContext()).inflate(R.layout.phx_map_landmark_marker, null);
                ((TextView) inflate.findViewById(R.id.tv_marker_title)).setText(str);
                markerOptions.icon(BitmapDescriptorFactory.fromView(inflate));
            }
            // It gets no snippet and is not added to markers, so clicks on it only toggle its info
            // window and setSearchResult's removal loop skips it.
            this.map.addMarker(markerOptions);
        }
    }

    void selectMarker(Marker marker, int i) {
        if (PatchProxy.isSupport(new Object[]{marker, new Integer(i)}, this, changeQuickRedirect, false, "43f6fa9c8012ee542c3b0f5dd1ec0df0", 4611686018427387904L, new Class[]{Marker.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{marker, new Integer(i)}, this, changeQuickRedirect, false, "43f6fa9c8012ee542c3b0f5dd1ec0df0", new Class[]{Marker.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Callers must first check that i is within result.products; onMarkerClick does so before
        // calling.
        ProductBean productBean = this.result.products.get(i);
        // With no selection the clicked marker is simply redrawn as selected.
        if (this.selectedMarker == null) {
            this.selectedMarker = replaceMarker(marker, i, true);
        } else if (!TextUtils.equals(marker.getSnippet(), this.selectedMarker.getSnippet())) {
            // The old marker is restored to normal before the new one is selected, so at most one
            // marker uses the selected style.
            int parseIntOrDefault = NumberUtils.parseIntOrDefault(this.selectedMarker.getSnippet(), -1);
            if (parseIntOrDefault >= 0) {
                replaceMarker(this.selectedMarker, parseIntOrDefault, false);
                this.selectedMarker = replaceMarker(marker, i, true);
            }
        }
        AnalyticsHelper.sendModelViewWithParams(getContext(), R.string.phx_cid_guest_product_page, R.string.phx_act_map_view_select_marker, new String[]{"search_type", "map", "goods_id", String.valueOf(productBean.getProductId())});
        // The camera centres on the selected marker over 500 ms; onMarkerClick has already cleared
        // mapStable so this move does not show the area button.
        this.mapView.getMap().animateCamera(CameraUpdateFactory.newLatLng(this.selectedMarker.getPosition()), 500, null);
    }

    private void setMarkerStyle(MarkerOptions markerOptions, String str, String str2, boolean z) {
        if (PatchProxy.isSupport(new Object[]{markerOptions, str, str2, new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "25cd46e6e6fa4d2b581fea574f8700c0", 4611686018427387904L, new Class[]{MarkerOptions.class, String.class, String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{markerOptions, str, str2, new Byte(z ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "25cd46e6e6fa4d2b581fea574f8700c0", new Class[]{MarkerOptions.class, String.class, String.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // A new view is inflated per call and rendered into a bitmap icon, so later edits to it do
        // not change the marker.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.phx_map_marker, null);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_marker_number);
        TextView textView2 = (TextView) inflate.findViewById(R.id.tv_marker_style);
        textView.setText(str);
        textView2.setText(str2);
        // Selected markers get the selected background and black label text; others get the normal
        // background and gray text.
        if (z) {
            inflate.setBackground(getResources().getDrawable(R.drawable.phx_map_marker_item_selected));
            textView2.setTextColor(getResources().getColor(R.color.phx_black_000000));
        } else {
            inflate.setBackground(getResources().getDrawable(R.drawable.phx_map_marker_item));
            textView2.setTextColor(getResources().getColor(R.color.phx_light_gray_999999));
        }
        markerOptions.icon(BitmapDescriptorFactory.fromView(inflate));
    }

    private Marker replaceMarker(Marker marker, int i, Boolean bool) {
        if (PatchProxy.isSupport(new Object[]{marker, new Integer(i), bool}, this, changeQuickRedirect, false, "83433ead1999c31e2070a16aa169f3a4", 4611686018427387904L, new Class[]{Marker.class, Integer.TYPE, Boolean.class}, Marker.class)) {
            return (Marker) PatchProxy.accessDispatch(new Object[]{marker, new Integer(i), bool}, this, changeQuickRedirect, false, "83433ead1999c31e2070a16aa169f3a4", new Class[]{Marker.class, Integer.TYPE, Boolean.class}, Marker.class);
        } else if (marker == null || marker.getObject() == null) {
            return null;
        } else {
            ProductBean productBean = (ProductBean) marker.getObject();
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(new LatLng(CoordinateUtils.toDouble(productBean.getLatitude()), CoordinateUtils.toDouble(productBean.getLongitude())));
            // The icon is rebuilt from the attached product with the same price and rent-type
            // label; only the selected style differs.
            setMarkerStyle(markerOptions, NumberUtils.formatPrice(productBean.getPrice()), productBean.getRentType() == 0 ? "整套" : "单间", bool.booleanValue());
            // The old marker is removed before its replacement is added, so the caller must switch
            // to the returned marker.
            marker.remove();
            // The same index snippet is reused, so selection and list lookups keep working on the
            // new marker.
            Marker addMarker = this.map.addMarker(markerOptions.snippet(String.valueOf(i)));
            addMarker.setObject(productBean);
            // Only indexes inside markers are updated, which keeps the list aligned with products
            // when a marker is swapped.
            if (i >= 0 && i < this.markers.size()) {
                this.markers.set(i, addMarker);
            }
            return addMarker;
        }
    }

    public TextureMapView getMapView() {
        return this.mapView;
    }
}
