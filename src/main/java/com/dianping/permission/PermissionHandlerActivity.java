package com.dianping.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;

import com.dianping.util.PermissionCheckHelper;

/**
 * The see-through screen that the permission helper opens (dianping://handlepermission): it asks
 * the system for the permissions of each queued request in turn, records each answer and tells the
 * request's caller, then leaves.
 */
public class PermissionHandlerActivity extends Activity {
    public PermissionRequestInfo current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        askNext();
    }

    public void askNext() {
        current = PermissionCheckHelper.getInstance().nextRequest(this);
        if (current == null) {
            finish();
            return;
        }
        ActivityCompat.requestPermissions(this, current.getPermissionNames(-1), current.requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (current == null) {
            return;
        }
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            int code = grantResults[i] == PackageManager.PERMISSION_GRANTED ? 0 : -1;
            current.updatePermission(permissions[i], null, code, code == -1);
        }
        current.notifyCallback(10);
        askNext();
    }
}
