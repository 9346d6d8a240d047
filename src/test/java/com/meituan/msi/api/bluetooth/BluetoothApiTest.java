/*
 * Gets the Bluetooth API from the service loader and walks it through its states. One
 * EventDispatcher acts as the page, and each call gets a fresh ApiContext from which its error
 * code or result is read. It first checks the refusals before LE is available. It then turns on
 * the LE feature and an enabled adapter in Robolectric's shadows, opens the adapter, starts a scan
 * and reads the discovering state. Finally it checks that a malformed service UUID and a malformed
 * device address are both refused with 10013.
 */
package com.meituan.msi.api.bluetooth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.bean.ApiContext;
import com.meituan.msi.bean.EventDispatcher;
import com.sankuai.meituan.serviceloader.ServiceLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The MSI Bluetooth API (service loader key bluetooth) opens the adapter, scans and refuses what it can't do. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothApiTest {
    @Test
    public void opensTheAdapterScansAndRefusesABadAddress() {
        Application app = RuntimeEnvironment.getApplication();
        // Gives the service loader the application context before any instance is loaded.
        ServiceLoader.saveAppContext(app);
        BluetoothApi api = (BluetoothApi) ServiceLoader.loadInstances(IMsiApi.class, "bluetooth").get(0);
        EventDispatcher page = new EventDispatcher();

        ApiContext state = new ApiContext("page", page);
        api.getBluetoothAdapterState(new MtPrivacyParam(), state);
        // Asking for the state before the adapter was opened fails with 10000.
        assertEquals(10000, state.errorCode);

        ApiContext noLe = new ApiContext("page", page);
        api.openBluetoothAdapter(new OpenBluetoothAdapterParam(), noLe);
        // With the LE feature not yet declared, opening the adapter fails with 10009.
        assertEquals(10009, noLe.errorCode);

        // Opening is expected to succeed with errCode 0 only after these two shadow changes.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        ApiContext open = new ApiContext("page", page);
        api.openBluetoothAdapter(new OpenBluetoothAdapterParam(), open);
        assertEquals(0, ((BaseBlueToothApiResult) open.result).getErrCode());

        DevicesDiscoveryParam discovery = new DevicesDiscoveryParam();
        discovery.services = Collections.singletonList("180D");
        ApiContext scan = new ApiContext("page", page);
        api.startBluetoothDevicesDiscovery(discovery, scan);
        assertTrue(scan.result instanceof BaseBlueToothApiResult);
        // Starting the scan dispatched an adapter state event to the page, and it is the first
        // event recorded.
        assertEquals("onBluetoothAdapterStateChange", page.events.get(0)[0]);
        ApiContext scanning = new ApiContext("page", page);
        api.getBluetoothAdapterState(new MtPrivacyParam(), scanning);
        // The state read back now reports discovering, so the scan left the adapter in that state.
        assertTrue(((BluetoothAdapterState) scanning.result).discovering);

        // Reuses the same param object with a service string that is not a UUID.
        discovery.services = Collections.singletonList("not-a-uuid");
        ApiContext badService = new ApiContext("page", page);
        api.startBluetoothDevicesDiscovery(discovery, badService);
        assertEquals(10013, badService.errorCode);

        BLEConnectionParam connect = new BLEConnectionParam();
        connect.deviceId = "not an address";
        ApiContext badAddress = new ApiContext("page", page);
        api.createBLEConnection(connect, badAddress);
        // A device id that is not an address gets the same 10013 code as a bad service UUID.
        assertEquals(10013, badAddress.errorCode);
    }
}
