// Stand-in for the BLE SDK's failure when the service is not on the device.
package com.meituan.mobike.ble.exception;

public class ServiceNotFoundException extends BleException {
    public ServiceNotFoundException(String description) {
        super(102, description);
    }
}
