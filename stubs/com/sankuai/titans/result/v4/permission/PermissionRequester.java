// Stand-in for the web container's permission requester (support library): asks through the
// container's headless PermissionFragment; granted when every permission is.
package com.sankuai.titans.result.v4.permission;

import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import com.sankuai.titans.result.ResultCallback;
import com.sankuai.titans.result.v4.FragmentProvider;
import com.sankuai.titans.result.v4.PermissionFragment;

public class PermissionRequester extends FragmentProvider<PermissionRequester.RequestFragment> {

    public PermissionRequester(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public RequestFragment createFragment() {
        return new RequestFragment();
    }

    public void request(String[] permissions, int requestCode, ResultCallback callback) {
        RequestFragment fragment = getOrCreateFragment();
        fragment.callback = callback;
        fragment.askPermissions(permissions, requestCode);
    }

    public static class RequestFragment extends PermissionFragment {
        public ResultCallback callback;

        @Override
        public void onPermissionResult(@NonNull String[] permissions, @NonNull int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (callback != null) {
                callback.onResult(granted, granted ? 2 : -7);
            }
        }
    }
}
