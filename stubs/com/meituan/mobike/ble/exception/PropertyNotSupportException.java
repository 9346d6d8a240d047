// Stand-in for the BLE SDK's failure when the characteristic does not support the operation.
package com.meituan.mobike.ble.exception;

public class PropertyNotSupportException extends BleException {
    public PropertyNotSupportException(String description) {
        super(102, description);
    }
}
