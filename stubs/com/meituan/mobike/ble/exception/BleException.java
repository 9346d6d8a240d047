// Stand-in for the BLE SDK's failure of a device operation: its code and description.
package com.meituan.mobike.ble.exception;

public class BleException extends Exception {
    private final int code;
    private final String description;

    public BleException(int code, String description) {
        super(description);
        this.code = code;
        this.description = description;
    }

    public int getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }
}
