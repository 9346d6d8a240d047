// Own code (the app's permission requests), kept here because its package holds no file of the
// first commit.
package com.meituan.phoenix.utils.permission;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import com.meituan.android.privacy.interfaces.GuidedPermissionCallback;
import com.meituan.android.privacy.interfaces.IPermissionGuard;
import com.meituan.android.privacy.interfaces.PermissionResultCallback;
import com.meituan.android.privacy.interfaces.Privacy;

/**
 * Asks for the location (the one permission the app requests this way) through the privacy guard.
 * The callback gets the guard's result (above 0 granted) and the listener is told granted or
 * denied; with guideToSettings a denial opens the app's system settings, where it can be granted.
 */
public class PhxPermissionRequest {
    public static final String LOCATE = "Locate.once";
    /** The main thread, for the checks that screens post around a request. */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public boolean guideToSettings;
    public PermissionListener listener;

    public static PhxPermissionRequest create() {
        return new PhxPermissionRequest();
    }

    public PhxPermissionRequest setGuideToSettings(boolean guideToSettings) {
        this.guideToSettings = guideToSettings;
        return this;
    }

    public PhxPermissionRequest setListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    /** With guided, the guard explains the request before the system asks. */
    public void request(final Activity activity, boolean guided, String token, final PhxPermissionCallback callback) {
        IPermissionGuard guard = Privacy.createPermissionGuard();
        PermissionResultCallback result = guided ? new GuidedPermissionCallback() {
            @Override
            public void onResult(String permission, int code) {
                onRequested(activity, permission, code, callback);
            }
        } : new PermissionResultCallback() {
            @Override
            public void onResult(String permission, int code) {
                onRequested(activity, permission, code, callback);
            }
        };
        guard.requestPermission(activity, LOCATE, token, result);
    }

    void onRequested(Activity activity, String permission, int code, PhxPermissionCallback callback) {
        if (listener != null) {
            if (code > 0) {
                listener.onGranted(permission);
            } else {
                listener.onDenied(permission);
            }
        }
        if (code <= 0 && guideToSettings && !activity.isFinishing()) {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
            activity.startActivity(intent);
        }
        if (callback != null) {
            callback.onResult(permission, code);
        }
    }
}
