// Stand-in for the barcode-scanning SDK's camera screen. The camera is a device that is not
// driven here: the screen shows an empty viewfinder and reports the camera as unusable through
// onCameraError; a decoded code reaches the screen through onScanResult, as the SDK delivers it.
package com.meituan.android.edfu.mbar.view;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.meituan.android.edfu.mbar.util.ScanConfig;
import com.meituan.android.edfu.mbar.util.ScanResult;

public abstract class ScanBaseActivity extends Activity {
    protected ScanConfig scanConfig;

    public void setScanConfig(ScanConfig scanConfig) {
        this.scanConfig = scanConfig;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View viewfinder = new View(this);
        viewfinder.setBackgroundColor(Color.BLACK);
        setContentView(viewfinder);
        onCameraError();
    }

    /** Scanning starts again after a result was handled; without a camera there is nothing to restart. */
    public void restartScan() {
    }

    public void onCameraError() {
    }

    public abstract void onScanResult(ScanResult scanResult);
}
