/*
 * Headless fragment that makes either a runtime-permission request or an activity launch,
 * remembers the request code it used, and on the matching callback hands the outcome to
 * overridable hooks before removing itself from its activity. Permission results go to
 * onPermissionResult. Activity results go to onPermissionGranted when the result is RESULT_OK and
 * to onPermissionDenied otherwise. Because it removes itself, a FragmentProvider lookup after a
 * completed request finds nothing and creates a fresh instance.
 */
package com.sankuai.titans.result.v4;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.meituan.android.privacy.aop.PrivacyAop;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PermissionFragment extends Fragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    public int requestCode;

    public PermissionFragment() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = PermissionFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8999760)) {
            PatchProxy.accessDispatch(args, this, redirect, 8999760);
            return;
        }
        // The value -1 marks that no request is pending, and it stays the filter value until
        // askPermissions or startActivityForResult replaces it.
        this.requestCode = -1;
    }

    public void askPermissions(String[] permissions, int requestCode) {
        Object[] args = {permissions, new Integer(requestCode)};
        ChangeQuickRedirect redirect = PermissionFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2829600)) {
            PatchProxy.accessDispatch(args, this, redirect, 2829600);
            return;
        }
        // The code is stored before the request so the callback can drop results that carry any
        // other code.
        this.requestCode = requestCode;
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        Object[] args = {intent, new Integer(requestCode)};
        ChangeQuickRedirect redirect = PermissionFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8302755)) {
            PatchProxy.accessDispatch(args, this, redirect, 8302755);
            return;
        }
        this.requestCode = requestCode;
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // beforeActivityResult is paired with afterActivityResult on each return path below,
        // including the patch exit and the mismatched-code exit.
        PrivacyAop.beforeActivityResult();
        Object[] args = {new Integer(requestCode), new Integer(resultCode), data};
        ChangeQuickRedirect redirect = PermissionFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 16010386)) {
            PatchProxy.accessDispatch(args, this, redirect, 16010386);
            PrivacyAop.afterActivityResult();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // For example, after startActivityForResult with code 5, a result with code 7 returns here
        // and leaves this fragment attached and waiting.
        if (requestCode != this.requestCode) {
            PrivacyAop.afterActivityResult();
            return;
        }

        if (resultCode == Activity.RESULT_OK) {
            onPermissionGranted(data);
        } else {
            onPermissionDenied();
        }

        // getActivity is null once the fragment is detached, so removal is skipped then.
        // executePendingTransactions makes the removal immediate, so a lookup by tag no longer
        // finds it.
        if (getActivity() != null) {
            FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
            fragmentManager.beginTransaction().remove(this).commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }
        PrivacyAop.afterActivityResult();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        Object[] args = {new Integer(requestCode), permissions, grantResults};
        ChangeQuickRedirect redirect = PermissionFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8536793)) {
            PatchProxy.accessDispatch(args, this, redirect, 8536793);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != this.requestCode) {
            return;
        }

        // All permissions and grant results are passed through unfiltered, and the subclass
        // decides what counts as granted.
        onPermissionResult(permissions, grantResults);
        if (getActivity() != null) {
            FragmentManager mgr = getActivity().getSupportFragmentManager();
            mgr.beginTransaction().remove(this).commitAllowingStateLoss();
            mgr.executePendingTransactions();
        }
    }

    /**
     * 请求权限的回调, 子类完成逻辑
     *
     * @param permissions  请求权限的permissions
     * @param grantResults 请求权限的结果
     */
    public void onPermissionResult(@NonNull String[] permissions, @NonNull int[] grantResults) {

    }

    /**
     * startActivityForResult 返回 RESULT_OK 时的回调
     *
     * @param data 系统返回的 intent
     */
    public void onPermissionGranted(Intent data) {

    }

    /**
     * startActivityForResult 未返回 RESULT_OK 时的回调
     */
    public void onPermissionDenied() {

    }

}
