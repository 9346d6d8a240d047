// Stand-in for the scan center's scan callback: the scan's start, each device found, its failure and
// its end.
package com.android.scancenter.scan.callback;

import com.android.scancenter.scan.data.BleDevice;

import java.util.List;

public abstract class BleScanCallback {
    public abstract void onReceivedResult(BleDevice bleDevice);

    public abstract void onScanStarted(boolean success);

    public abstract void onLeScan(BleDevice bleDevice);

    public abstract void onScanFailed(Exception e);

    public abstract void onScanFinished(List<BleDevice> bleDeviceList);
}
