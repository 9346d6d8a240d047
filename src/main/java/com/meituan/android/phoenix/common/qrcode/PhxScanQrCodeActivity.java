/*
 * Scan screen that passes the decoded text to the QrScanExecutor chain with two flags. needResult
 * makes the chain hand the text back to the caller, and needCheck makes it vet the scheme and
 * block list first. The constructor sets the flags to true and false, and onCreate overwrites them
 * from the launch URI or from the extras that start writes. An empty scan or a rejected code shows
 * a dialog whose dismissal restarts scanning, while a camera failure shows one that closes the
 * screen.
 */
package com.meituan.android.phoenix.common.qrcode;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.meituan.android.edfu.mbar.util.ScanConfig;
import com.meituan.android.edfu.mbar.util.ScanResult;
import com.meituan.android.edfu.mbar.view.ScanBaseActivity;
import com.meituan.android.phoenix.common.qrcode.executor.QrScanExecutor;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PhxScanQrCodeActivity extends ScanBaseActivity {

    /**
     * When this is set and PatchProxy.isSupport accepts the call, each method passes its arguments
     * to PatchProxy.accessDispatch and skips its own body; the same guard opens every patched
     * method in these files.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean needCheck;
    public boolean needResult;

    public PhxScanQrCodeActivity() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12115944)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12115944);
            return;
        }
        this.needCheck = true;
        this.needResult = false;
    }

    /**
     * Opens the scanner for a result under request code i, and z asks for the URL check. The
     * context is cast to Activity, so any other Context throws ClassCastException.
     */
    public static void start(Context context, int i, boolean z) {
        Object[] objArr = {context, new Integer(i), Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12512647)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12512647);
            return;
        }
        Intent intent = new Intent(context, PhxScanQrCodeActivity.class);
        // The flag is stored inverted: z false puts ignore_check true, which onCreate turns into
        // needCheck false. need_result is always true here, so the chain returns the text unless
        // SchemeCheckExecutor rejects it first.
        intent.putExtra("ignore_check", !z);
        intent.putExtra("need_result", true);
        ((Activity) context).startActivityForResult(intent, i);
    }

    @Override
    public void onCameraError() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3738428)) {
            // The dialog cannot be cancelled, so its only button, which finishes the activity, is
            // the only way out of it.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("无法使用摄像头，请检查应用是否有访问摄像头权限");
            builder.setPositiveButton("知道了", (dialogInterface, i) -> onConfirmClicked(dialogInterface, i));
            builder.setCancelable(false);
            builder.show();
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3738428);
    }

    @Override
    public void onScanResult(ScanResult scanResult) {
        Object[] objArr = {scanResult};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6939178)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6939178);
        } else if (scanResult == null || TextUtils.isEmpty(scanResult.getText())) {
            showUnsupportedQr();
        } else {
            QrScanExecutor.getInstance().scan(this, scanResult.getText(), this.needResult, this.needCheck);
        }
    }

    /**
     * This is public because SchemeCheckExecutor calls it on this activity when it rejects a code.
     * Both the button and cancelling, such as a back press, call restartScan so the user can try
     * another code.
     */
    public void showUnsupportedQr() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10676930)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10676930);
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("暂不支持此二维码识别");
        builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                PhxScanQrCodeActivity.this.restartScan();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                PhxScanQrCodeActivity.this.restartScan();
            }
        });
        builder.show();
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6959573)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6959573);
            return;
        }
        setScanConfig(new ScanConfig.Builder().setToken("YOUR_SCAN_TOKEN").build());
        super.onCreate(bundle);
        getWindow().setFlags(1024, 1024);
        Intent intent = getIntent();
        // With no intent, the constructor defaults stay: needCheck true and needResult false.
        if (intent != null) {
            Uri data = intent.getData();
            // A launch through a URI always checks. Only the query value "1" requests a result, so
            // "need_result=true" or a missing parameter leaves needResult false.
            if (data != null) {
                this.needCheck = true;
                this.needResult = TextUtils.equals(data.getQueryParameter("need_result"), "1");
                return;
            }
            // With extras, a missing ignore_check gives needCheck true and a missing need_result
            // gives false; start(ctx, 7, false) yields needCheck false and needResult true.
            this.needCheck = !getIntent().getBooleanExtra("ignore_check", false);
            this.needResult = getIntent().getBooleanExtra("need_result", false);
        }
    }

    @Override // android.app.Activity
    public boolean onKeyUp(int i, KeyEvent keyEvent) {
        Object[] objArr = {new Integer(i), keyEvent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13253237)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13253237)).booleanValue();
        }
        // Key code 4 is KeyEvent.KEYCODE_BACK. Releasing it ends the screen with result code 0,
        // which is Activity.RESULT_CANCELED, and consumes the event.
        if (i == 4) {
            setResult(0);
            finish();
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

    /**
     * Target of the camera-error dialog button; it closes the scanner.
     */
    private void onConfirmClicked(DialogInterface dialogInterface, int i) {
        Object[] objArr = {dialogInterface, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14671722)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14671722);
        } else {
            finish();
        }
    }
}
