/*
 * Hosts a map view inside a fragment, passes the fragment lifecycle on to it, and draws the device
 * location as a rotated marker with an accuracy circle. onCreate builds the MapHostView and binds
 * a MaxLinesWatcher. onCreateView wraps the view in a full-size FrameLayout, and onViewCreated
 * creates the map, stores it in map and applies UI settings, so the marker and circle methods do
 * nothing until then. A debug switch read from BaseSdkHelper can attach a listener that prints the
 * zoom level on screen. Every method of the fragment except the two getters first asks PatchProxy
 * whether changeQuickRedirect handles its id and, if so, returns that result instead of running
 * the body.
 */
package com.meituan.android.qcsc.business.bizmodule.lbs.map.business;

import android.graphics.BitmapFactory;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.android.qcsc.basesdk.BaseSdkHelper;
import com.meituan.android.qcsc.business.ColorRes2;
import com.meituan.android.qcsc.business.DrawableRes2;
import com.meituan.android.qcsc.business.bizmodule.lbs.map.LbsMapView;
import com.meituan.android.qcsc.business.bizmodule.lbs.map.MapHostView;
import com.meituan.android.qcsc.business.util.GeoUtils;
import com.meituan.android.qcsc.util.DensityUtils;
import com.meituan.qcs.android.map.factory.BitmapDescriptorFactory;
import com.meituan.qcs.android.map.interfaces.Circle;
import com.meituan.qcs.android.map.interfaces.Marker;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.interfaces.UiSettings;
import com.meituan.qcs.android.map.model.CircleOptions;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.map.model.MapStatus;
import com.meituan.qcs.android.map.model.MarkerOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MapFragment extends Fragment implements ContentChangeListener<Object> {

	/**
	 * Created in onCreate with the application context, not the activity; each lifecycle callback
	 * below forwards to it behind a null check.
	 */
	public MapHostView mapView;
	/**
	 * Null until onViewCreated fetches it from mapView; updateLocationMarker and
	 * updateAccuracyCircle return early while it is null.
	 */
	public LbsMapView map;
	/**
	 * Added on the first location and afterwards only moved, rotated, shown or hidden, never added
	 * again.
	 */
	public Marker locationMarker;
	/**
	 * Follows the same pattern as locationMarker: added once, then updated in place.
	 */
	public Circle accuracyCircle;
	/**
	 * Bound in onCreate; onPause and onResume call it without a null check, so they rely on
	 * onCreate having run first.
	 */
	public MaxLinesWatcher maxLinesWatcher;
	/**
	 * Created at most once by registerMapListener and reused on later registrations; removing it
	 * from the map in updateDebugText or onDestroy leaves this reference set.
	 */
	public QcsMap.OnMapStatusChangeListener mapStatusListener;
	/**
	 * Added to the fragment's root FrameLayout on the first zoom update while the switch is on,
	 * and hidden with GONE rather than removed when the switch is off.
	 */
	public TextView debugText;

	// Shows the current zoom level while the map status test switch is on, otherwise stops listening
	public final void updateDebugText (float zoom){
		if(PatchProxy.isSupport(new Object[]{new Float(zoom)}, this, changeQuickRedirect, 107929)){
	    	PatchProxy.accessDispatch(new Object[]{new Float(zoom)}, this, changeQuickRedirect, 107929);
	    	return;
	    }
		// The switch is read on every call, so turning it off at runtime takes effect on the next
		// zoom event: the listener is removed from the map and the label is hidden.
		if (!BaseSdkHelper.getInstance(getContext()).getBoolean("test_open_map_status_listen", false)) {
			if(map != null && mapStatusListener != null){
				getMap().removeMapStatusListener(mapStatusListener);
				if(debugText != null) debugText.setVisibility(View.GONE);
			}
			return;
		}
		// The label is built once and only while the fragment is attached; later calls just
		// replace its text, so a zoom of 15.5 shows "15.5".
		if(isAdded() && debugText == null){
			debugText = new TextView(getContext());
			debugText.setText(zoom + "");
			debugText.setTextColor(getContext().getResources().getColor(android.R.color.holo_blue_dark));
			debugText.setBackgroundColor(getContext().getResources().getColor(android.R.color.transparent));
			FrameLayout.LayoutParams price_params = new  FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
			// The top margin puts the label a third of the way down the screen, e.g. 640 px on a
			// screen 1920 px tall.
			price_params.setMargins(0, DensityUtils.getScreenHeight(getContext()) / 3,0 , 0);
			debugText.setLayoutParams(price_params);
			// getView() is the FrameLayout from onCreateView, so the label is stacked above the
			// map view.
			if (getView() instanceof ViewGroup) {
				ViewGroup viewGroup = (ViewGroup) getView();
				viewGroup.addView(debugText);
			}
		}else {
			debugText.setText(zoom + "");
		}
	}

	/**
	 * Passes on whether zooming out and zooming in are still possible; the call is dropped if the
	 * watcher has not been created.
	 */
	public final void notifyControllerState(boolean canZoomOut, boolean canZoomIn){
		if(PatchProxy.isSupport(new Object[]{new Byte(canZoomOut ? (byte) 1 : (byte) 0), new Byte(canZoomIn ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5827230)){
	    	PatchProxy.accessDispatch(new Object[]{new Byte(canZoomOut ? (byte) 1 : (byte) 0), new Byte(canZoomIn ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 5827230);
	    	return;
	    }
		if(maxLinesWatcher != null){
			maxLinesWatcher.notifyState(canZoomOut, canZoomIn);
		}
	}

	@Override
	public void hideAccuracyCircle() {
		if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6327815)){
	    	PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6327815);
	    	return;
	    }
		if(accuracyCircle != null){
			accuracyCircle.setVisible(false);
		}
	}

	@Override
	public void updateLocationMarker(Location location) {
		if(PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, 9278126)){
	    	PatchProxy.accessDispatch(new Object[]{location}, this, changeQuickRedirect, 9278126);
	    	return;
	    }
		// Updates that arrive before onViewCreated has set map, or after the fragment is detached,
		// are discarded, not queued.
		if (location == null || map == null || !isAdded()) {
			return;
		}
		LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
		if (locationMarker == null) {
			// Anchor 0.5, 0.5 centres the icon on the coordinate, its rotation comes from the
			// location bearing, and zIndex 4 sets its draw order among map overlays.
			MarkerOptions markerOptions = new MarkerOptions()
					.position(latLng)
					.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(),
							DrawableRes2.qcsc_ic_location)))
					.anchor(0.5f, 0.5f)
					.rotateAngle(GeoUtils.toRotateAngle(location.getBearing()))
					.zIndex(4);
			locationMarker = map.addMarker(markerOptions);
		} else {
			// A marker hidden by hideLocationMarker is shown again here, so hiding lasts only
			// until the next location update.
			locationMarker.setVisible(true);
			locationMarker.setPosition(latLng);
			locationMarker.setRotateAngle(GeoUtils.toRotateAngle(location.getBearing()));
		}
	}

	@Override
	public void updateAccuracyCircle(Location location) {
		if(PatchProxy.isSupport(new Object[]{location}, this, changeQuickRedirect, 10136857)){
	    	PatchProxy.accessDispatch(new Object[]{location}, this, changeQuickRedirect, 10136857);
	    	return;
	    }
		if (location == null || map == null || !isAdded()) {
			return;
		}
		LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
		// The radius is capped at 100: an accuracy of 250 gives 100, while 35 stays 35.
		float markerRadius = location.getAccuracy() > 100
				? 100
				: location.getAccuracy();
		if (accuracyCircle == null) {
			// The stroke colour is transparent, so only the fill shows even though the stroke
			// width is 2.
			CircleOptions circleOptions = new CircleOptions()
					.center(latLng)
					.radius(markerRadius)
					.fillColor(
							ContextCompat.getColor(getContext(),
									ColorRes2.qcsc_map_my_location_radius_fill_color))
					.strokeColor(ContextCompat.getColor(getContext(), ColorRes2.qcsc_transparent))
					.strokeWidth(2)
					.visible(true);
			accuracyCircle = map.addCircle(circleOptions);
		} else {
			// As with the marker, an update shows again a circle hidden by hideAccuracyCircle.
			accuracyCircle.setVisible(true);
			accuracyCircle.setCenter(latLng);
			accuracyCircle.setRadius(markerRadius);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		if(PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 2785082)){
	    	PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 2785082);
	    	return;
	    }
		super.onCreate(savedInstanceState);
		mapView = new MapHostView(getActivity().getApplicationContext());
		maxLinesWatcher = new MaxLinesWatcher();
		// The watcher receives both the activity and this fragment; binding it here, before any
		// view exists, is what lets onPause and onResume use it unconditionally.
		maxLinesWatcher.bind(getActivity(), this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
			savedInstanceState) {
		if(PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, 6459987)){
	    	return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, 6459987);
	    }
		// A FrameLayout filling its parent wraps mapView, so other views, such as the debug label,
		// can be layered over the map.
		FrameLayout layout = new FrameLayout(getActivity());
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		layout.setLayoutParams(params);
		layout.addView(mapView);
		return layout;
	}

	@Override
	public void onDestroy() {
		if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12559004)){
	    	PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12559004);
	    	return;
	    }
		super.onDestroy();
		// release is called before onDestroy on the map view, and the status listener is removed
		// afterwards through the still-held map reference.
		if (mapView != null) {
			mapView.release();
			mapView.onDestroy();
		}
		if(map != null){
			map.removeMapStatusListener(mapStatusListener);
		}
	}

	@Override
	public void onLowMemory() {
		if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13860760)){
	    	PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13860760);
	    	return;
	    }
		super.onLowMemory();
		if (mapView != null) {
			mapView.onLowMemory();
		}
	}

	@Override
	public void onPause() {
		if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11516795)){
	    	PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11516795);
	    	return;
	    }
		super.onPause();
		if (mapView != null) {
			mapView.onPause();
		}
		maxLinesWatcher.pause();
	}

	@Override
	public void onResume() {
		if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6916813)){
	    	PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6916813);
	    	return;
	    }
		super.onResume();
		if (mapView != null) {
			mapView.onResume();
		}
		maxLinesWatcher.resume();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		if(PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, 11091845)){
	    	PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, 11091845);
	    	return;
	    }
		super.onSaveInstanceState(outState);
		if (mapView != null) {
			mapView.onSaveInstanceState(outState);
		}
	}

	@Override
	public void onStart() {
		if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16739316)){
	    	PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16739316);
	    	return;
	    }
		super.onStart();
		if (mapView != null) {
			mapView.onStart();
		}
	}

	@Override
	public void onStop() {
		if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8759669)){
	    	PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8759669);
	    	return;
	    }
		super.onStop();
		if (mapView != null) {
			mapView.onStop();
		}
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		if(PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 15417904)){
	    	PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 15417904);
	    	return;
	    }
		super.onViewCreated(view, savedInstanceState);
		// mapView.onCreate must come before getMap, and map must be set before
		// configureUiSettings, which calls getMap() without a null check.
		mapView.onCreate(savedInstanceState);
		map = mapView.getMap();
		// The debug listener is registered only if the same switch that updateDebugText reads is
		// on at the moment the view is created.
		if(getContext() != null && BaseSdkHelper.getInstance(getContext()).getBoolean("test_open_map_status_listen", false)){
			registerMapListener();
		}
		configureUiSettings();
	}

	@Override
	public void hideLocationMarker() {
		if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12802988)){
	    	PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12802988);
	    	return;
	    }
		if(locationMarker != null){
			locationMarker.setVisible(false);
		}
	}

	/**
	 * Turns off zoom buttons, the compass, and tilt and rotate gestures, and makes gesture scaling
	 * centre on the map centre; it expects map to be non-null.
	 */
	public final void configureUiSettings(){
		if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8156014)){
	    	PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8156014);
	    	return;
	    }
		UiSettings uiSettings = getMap().getUiSettings();
		if(uiSettings != null){
			uiSettings.setZoomControlsEnabled(false);
			uiSettings.setCompassEnabled(false);
			uiSettings.setGestureScaleByMapCenter(true);
			uiSettings.setTiltGesturesEnabled(false);
			uiSettings.setRotateGesturesEnabled(false);
		}
	}

	public final void registerMapListener() {
		if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9398969)){
	    	PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9398969);
	    	return;
	    }
		// Because the listener is created only once, repeated calls hand the same instance to
		// addMapStatusListener.
		if(mapStatusListener == null){
			mapStatusListener = new QcsMap.OnMapStatusChangeListener() {
				@Override
				public void onMapStatusChange(MapStatus mapStatus) {}

				@Override
				public void onMapStatusChangeFinish(MapStatus mapStatus) {
					if (mapStatus == null) {
						return;
					}
					updateDebugText(mapStatus.zoom);
				}
			};
		}
		if(map != null){
			map.addMapStatusListener(mapStatusListener);
		}
	}

	/**
	 * Returns null until onViewCreated has run.
	 */
	public final LbsMapView getMap() {
		return map;
	}

	public final MapHostView getMapView() {
		return mapView;
	}
	/**
	 * Static hook that PatchProxy.isSupport inspects at the start of each method above.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
}
