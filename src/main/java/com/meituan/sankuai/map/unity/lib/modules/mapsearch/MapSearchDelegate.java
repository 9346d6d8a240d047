package com.meituan.sankuai.map.unity.lib.modules.mapsearch;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.MotionEvent;

import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;

/**
 * What the map search screen hands on to its business: its lifecycle, its map's callbacks, the
 * location button and the back key.
 */
public interface MapSearchDelegate {
    void onCreate(Bundle savedInstanceState);

    void onInitView();

    void onLocationClick();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onDestroy();

    void onPause();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onResume();

    void onStart();

    void onStop();

    void onTouch(MotionEvent motionEvent);

    void onLocationChanged(Location location);

    void onBackPressed();

    void onCameraChangeFinish(CameraPosition cameraPosition);
}
