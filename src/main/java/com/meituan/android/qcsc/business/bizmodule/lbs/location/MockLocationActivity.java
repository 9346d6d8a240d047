/*
 * Developer screen for setting a mocked device location. Moving the map camera copies its target
 * into the latitude and longitude inputs, the radio group turns mocking on or off, and the
 * settings button stores the typed values. All state lives in BaseSdkHelper under the keys
 * enable_location_mock, location_mock_lat, location_mock_lng and location_mock_accuracy. onCreate
 * loads those values into the form before it starts listening for changes, and onDestroy
 * unregisters from the map. Each method first offers the call to PatchProxy and returns early if a
 * redirect handles it.
 */
package com.meituan.android.qcsc.business.bizmodule.lbs.location;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.meituan.android.qcsc.basesdk.BaseSdkHelper;
import com.meituan.android.qcsc.basesdk.reporter.EventReporter;
import com.meituan.android.qcsc.business.IdRes;
import com.meituan.android.qcsc.business.LayoutRes2;
import com.meituan.android.qcsc.business.base.BaseActivity2;
import com.meituan.android.qcsc.business.bizmodule.lbs.map.business.MapFragment;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.model.CameraPosition;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.uicomponents.widgets.toast.QcsToaster;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class MockLocationActivity extends BaseActivity2 implements QcsMap.OnMapChangeListener,
        RadioGroup.OnCheckedChangeListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    public EditText latInput;
    public EditText lngInput;
    public EditText accuracyInput;
    public RadioGroup mockSwitchGroup;
    /**
     * Mirrors the stored enable_location_mock flag. onCreate loads it, onCheckedChanged updates
     * it, and it decides whether onClick saves anything.
     */
    public boolean mockLocationEnabled;

    public static void launch(Activity activity) {
        // The method is static, so the patch check passes null as the receiver.
        if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, 13422851)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, 13422851);
            return;
        }
        activity.startActivity(new Intent(activity, MockLocationActivity.class));
    }

    @Override
    public void onMapLocationChange(CameraPosition cameraPosition) {
        if (PatchProxy.isSupport(new Object[]{cameraPosition}, this, changeQuickRedirect, 7682556)) {
            PatchProxy.accessDispatch(new Object[]{cameraPosition}, this, changeQuickRedirect, 7682556);
            return;
        }
        // Only the camera target is used, not zoom or bearing. Values are written with
        // String.valueOf, so a latitude of 31.2304 appears as "31.2304".
        LatLng latLng = cameraPosition.target;
        latInput.setText(String.valueOf(latLng.latitude));
        lngInput.setText(String.valueOf(latLng.longitude));
    }

    @Override
    public void onMapStatusChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (PatchProxy.isSupport(new Object[]{group, checkedId}, this, changeQuickRedirect, 1317873)) {
            PatchProxy.accessDispatch(new Object[]{group, checkedId}, this, changeQuickRedirect, 1317873);
            return;
        }
        // Any id other than the open button, including the close button, counts as disabled.
        if (checkedId == IdRes.rb_mock_location_open) {
            mockLocationEnabled = true;
        } else {
            mockLocationEnabled = false;
        }
        // The flag is saved on every change, without the settings button being pressed.
        BaseSdkHelper.getInstance(this).putBoolean("enable_location_mock", mockLocationEnabled);
    }

    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 2340156)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 2340156);
            return;
        }
        if (v.getId() != IdRes.btn_setting) {
            return;
        }
        // While mocking is off, the button does nothing, not even a toast. The three texts are
        // stored verbatim and unparsed, so an empty field is saved as an empty string.
        if (mockLocationEnabled) {
            String lat = latInput.getText().toString();
            String lng = lngInput.getText().toString();
            String accuracyText = accuracyInput.getText().toString();
            BaseSdkHelper helper = BaseSdkHelper.getInstance(this);
            helper.putString("location_mock_lat", lat);
            helper.putString("location_mock_lng", lng);
            helper.putString("location_mock_accuracy", accuracyText);
            QcsToaster.showToast(this, "Mock定位设置成功");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 3596643)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 3596643);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.qcsc_activity_dev_mock_location);
        EventReporter.initPageInfo(this);
        EventReporter.attachPage(this);
        latInput = (EditText) findViewById(IdRes.et_lat);
        lngInput = (EditText) findViewById(IdRes.et_lng);
        accuracyInput = (EditText) findViewById(IdRes.et_accuracy);
        mockSwitchGroup = (RadioGroup) findViewById(IdRes.rg_mock_location_switch);
        MapFragment mapFragment = (MapFragment) getSupportFragmentManager().findFragmentById(IdRes.fragment_map);
        // If the map fragment is missing, the screen still works, but the inputs only change by
        // typing.
        if (mapFragment != null) {
            mapFragment.getMap().addOnMapChangeListener(this);
        }
        BaseSdkHelper helper = BaseSdkHelper.getInstance(this);
        latInput.setText(helper.getString("location_mock_lat", ""));
        lngInput.setText(helper.getString("location_mock_lng", ""));
        accuracyInput.setText(helper.getString("location_mock_accuracy", ""));
        // With these defaults, a first run shows empty fields and selects the close option.
        mockLocationEnabled = helper.getBoolean("enable_location_mock", false);
        // first radio button is "open", second is "close"
        int checkedIndex = mockLocationEnabled ? 0 : 1;
        ((RadioButton) mockSwitchGroup.getChildAt(checkedIndex)).setChecked(true);
        // The listener is registered only after the initial setChecked above. This way, restoring
        // the saved state does not trigger onCheckedChanged and write the flag back.
        mockSwitchGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15560924)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15560924);
            return;
        }
        super.onDestroy();
        // The fragment is looked up again rather than kept as a field, and the listener is removed
        // so the map stops calling this activity after it is destroyed.
        MapFragment mapFragment = (MapFragment) getSupportFragmentManager().findFragmentById(IdRes.fragment_map);
        if (mapFragment != null) {
            mapFragment.getMap().removeOnMapChangeListener(this);
        }
    }
}
