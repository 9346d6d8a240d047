// Stand-in for the BLE SDK's failure when the characteristic is not on the device's service.
package com.meituan.mobike.ble.exception;

public class CharacteristicNotFoundException extends BleException {
    public CharacteristicNotFoundException(String description) {
        super(102, description);
    }
}
