/*
 * Runs Android runtime permission requests from a fragment. requestPermissionsWithRationale
 * appends a confirm hint to the reason text and passes PermissionUtils a PermissionRequestTask
 * bound to this fragment. When that task runs, it shows the rationale dialog if any permission
 * needs one, and otherwise requests directly. Requests go through the parent fragment when there
 * is one, so the result callback lands there. onCreate sets up mainHandler and the static
 * dialogWidth, and onDestroy clears the handler's queue.
 */
package com.meituan.android.phoenix.imui.chatkit.sendpannel;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;

import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.android.phoenix.imui.ImuiManager;
import com.meituan.android.phoenix.imui.chatkit.util.PermissionUtils;
import com.meituan.android.phoenix.imui.chatkit.util.UiUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Iterator;

public class PermissionFragment extends Fragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Screen width of the activity seen by the most recent onCreate. Being static, it is shared by
     * all instances and overwritten each time.
     */
    public static int dialogWidth;
    public HashMap<Integer, Object> requestCallbacks;
    /**
     * Null until onCreate creates it on the thread running the lifecycle.
     */
    public Handler mainHandler;

    /**
     * Carries the fragment, the dialog message and the request code. The inherited permissions
     * collection holds the permission names to request.
     */
    public static class PermissionRequestTask extends com.meituan.android.phoenix.imui.chatkit.util.PermissionRequestTask {
        public final PermissionFragment fragment;
        public final String message;
        public final int requestCode;

        /**
         * Handles the rationale dialog's positive button by repeating the routing of run() with
         * the same permissions and request code, so a change to that routing belongs in both
         * places.
         */
        public class RationaleClickListener implements DialogInterface.OnClickListener {

            public final PermissionRequestTask task;

            @Override
            public void onClick(DialogInterface dialog, int which) {
                String[] strArr = new String[this.task.permissions.size()];
                this.task.permissions.toArray(strArr);
                if (this.task.fragment.getParentFragment() != null) {
                    this.task.fragment.getParentFragment().requestPermissions(strArr, this.task.requestCode);
                } else {
                    this.task.fragment.requestPermissions(strArr, this.task.requestCode);
                }
            }


            public RationaleClickListener(final PermissionRequestTask task) {
                this.task = task;
            }

        }

        @Override
        public void run() {
            // Null or empty permissions end the task with a short toast saying there are no
            // permissions to request.
            if (this.permissions == null || this.permissions.isEmpty()) {
                ToastUtils.showShortToast(this.fragment.getActivity().getApplicationContext(), "没有权限需要申请。");
                return;
            }
            boolean showRationale = false;
            Iterator<String> it = this.permissions.iterator();
            // One permission that needs a rationale puts the whole set behind the dialog. For
            // example, [CAMERA, RECORD_AUDIO] where only CAMERA was denied before still shows it.
            while (it.hasNext()) {
                if (this.fragment.shouldShowRequestPermissionRationale(it.next())) {
                    showRationale = true;
                    break;
                }
            }
            if (showRationale) {
                this.fragment.showRationaleDialog(this.message, new RationaleClickListener(this));
                return;
            }
            String[] strArr = new String[this.permissions.size()];
            this.permissions.toArray(strArr);
            // With a parent fragment, the request is made on the parent, so the parent's
            // onRequestPermissionsResult receives requestCode; otherwise this fragment receives
            // it.
            if (this.fragment.getParentFragment() != null) {
                this.fragment.getParentFragment().requestPermissions(strArr, this.requestCode);
            } else {
                this.fragment.requestPermissions(strArr, this.requestCode);
            }
        }


        public PermissionRequestTask(final PermissionFragment permissionFragment, final String str, int i) {
            this.fragment = permissionFragment;
            this.message = str;
            this.requestCode = i;
        }


    }

    public PermissionFragment() {
        Object[] objArr = new Object[0];
        // When PatchProxy.isSupport reports a redirect, accessDispatch runs instead and the body
        // is skipped, which here leaves both fields unset. Every PermissionFragment method opens
        // with this check.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14077201)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14077201);
        } else {
            this.requestCallbacks = new HashMap<>();
            this.mainHandler = null;
        }
    }

    /**
     * Targets API 23 because runtime permission requests start there.
     */
    @TargetApi(23)
    public void requestPermissionsWithRationale(final int requestCode, final String[] permissions, final String str, final Runnable runnable) {
        Object[] objArr = {new Integer(requestCode), permissions, str, runnable};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5378594)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5378594);
            return;
        }
        // The hint "如果需要请点击确定。" (If needed, tap OK.) is joined with no separator, so a reason R
        // becomes R immediately followed by the hint.
        String str2 = str + "如果需要请点击确定。";
        PermissionUtils.requestPermissionsIfNeeded(getActivity(), permissions, runnable, new PermissionRequestTask(this, str2, requestCode));
    }

    public void showRationaleDialog(final String message, final DialogInterface.OnClickListener listener) {
        Object[] objArr = {message, listener};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14126473)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14126473);
        } else {
            // Confirm ("确定", OK) runs the listener; Cancel ("取消") has a null listener and only
            // dismisses the dialog.
            new AlertDialog.Builder(getActivity()).setMessage(message).setPositiveButton("确定", listener).setNegativeButton("取消", (android.content.DialogInterface.OnClickListener) null).create().show();
        }
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onCreate(final Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15492210)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15492210);
            return;
        }
        super.onCreate(savedInstanceState);
        // Finishes the activity when ImuiManager's SDK bridge reports it is not initialized, but
        // the setup below still runs.
        if (!ImuiManager.getInstance().getSdkBridge().isInitialized() && getActivity() != null) {
            getActivity().finish();
        }
        this.mainHandler = new Handler();
        dialogWidth = UiUtils.getScreenWidth(getActivity());
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, 255821)) {
            super.onDestroy();
            // Drops pending posts and messages. This relies on onCreate having created
            // mainHandler.
            this.mainHandler.removeCallbacksAndMessages(null);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 255821);
    }

    public void showSettingsDialog(final String message) {
        Object[] objArr = {message};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8166541)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8166541);
        } else {
            new AlertDialog.Builder(getActivity()).setMessage(message).setPositiveButton("设置", new DialogInterface.OnClickListener() {
                @Override // android.content.DialogInterface.OnClickListener
                public void onClick(DialogInterface dialogInterface, int i) {
                    // The Settings ("设置") button opens this app's details page in system settings
                    // through a package: URI; 268435456 is FLAG_ACTIVITY_NEW_TASK.
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.fromParts("package", PermissionFragment.this.getActivity().getPackageName(), null));
                    intent.addFlags(268435456);
                    // Skips startActivity when no activity handles the intent, because starting it
                    // would throw ActivityNotFoundException.
                    if (intent.resolveActivity(PermissionFragment.this.getActivity().getPackageManager()) != null) {
                        PermissionFragment.this.startActivity(intent);
                    }
                }
            }).setNegativeButton("取消", (android.content.DialogInterface.OnClickListener) null).create().show();
        }
    }

    /**
     * This override and the three that follow add nothing beyond the redirect check and the super
     * call.
     */
    @Override
    public void onPause() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7852506)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7852506);
            return;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 15828529)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 15828529);
            return;
        }
        super.onResume();
    }

    @Override
    public void onStart() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16379133)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16379133);
            return;
        }
        super.onStart();
    }

    @Override
    public void onStop() {
        Object[] objArr = new Object[0];
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12318243)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12318243);
            return;
        }
        super.onStop();
    }
}
