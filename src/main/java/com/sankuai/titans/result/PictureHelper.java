/*
 * Starts image flows (selecting, taking, processing, and processing to a given width and height)
 * only after the permissions they need are granted. Every entry point goes through
 * ensureStorageRead or ensureStorageAndCamera. These check permissions via PermissionHelper with
 * the guide dialog shown, then re-fetch the activity from a weak reference and hand it to an
 * ActivityCallback. That callback builds a requester by activity type, the v4 requester for a
 * FragmentActivity and the app-package requester otherwise, and forwards the request code,
 * rational and cancel callback. A denied permission, or an activity that is gone by then, ends the
 * flow through cancelCallback.onCancel, and no requester is built.
 */
package com.sankuai.titans.result;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.titans.result.v4.picture.PictureRequester;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PictureHelper {
    /**
     * Passed to every PatchProxy pair below; a method's body runs only when PatchProxy.isSupport
     * returns false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Continuation run once permissions are granted. It receives the activity still alive at that
     * moment, not the one passed at the start.
     */
    public interface ActivityCallback {
        void onActivityReady(Activity activity);
    }

    /**
     * Needs only Storage.read. The callback's activity parameter shadows the outer one, so the
     * requester is built on the re-validated activity.
     */
    public static void selectImage(final Activity activity, final int requestCode, final String rational, final CancelCallback cancelCallback) {
        if (PatchProxy.isSupport(new Object[]{activity, new Integer(requestCode), rational, cancelCallback}, null, changeQuickRedirect, 6064110)) {
            PatchProxy.accessDispatch(new Object[]{activity, new Integer(requestCode), rational, cancelCallback}, null, changeQuickRedirect, 6064110);
            return;
        }
        ensureStorageRead(activity, rational, cancelCallback, new ActivityCallback() {
            @Override
            public void onActivityReady(Activity activity) {
                // The FragmentActivity test picks the support-library requester; every other
                // Activity uses the app-package requester with the same arguments.
                if (activity instanceof FragmentActivity) {
                    new PictureRequester((FragmentActivity) activity).selectImage(requestCode, rational, cancelCallback);
                } else {
                    new com.sankuai.titans.result.app.picture.PictureRequester(activity).selectImage(requestCode, rational, cancelCallback);
                }
            }
        });
    }

    /**
     * Gated by the same Storage.read check as selectImage before the requester's takePicture runs.
     */
    public static void takePicture(final Activity activity, final int requestCode, final String rational, final CancelCallback cancelCallback) {
        if (PatchProxy.isSupport(new Object[]{activity, new Integer(requestCode), rational, cancelCallback}, null, changeQuickRedirect, 9550952)) {
            PatchProxy.accessDispatch(new Object[]{activity, new Integer(requestCode), rational, cancelCallback}, null, changeQuickRedirect, 9550952);
            return;
        }
        ensureStorageRead(activity, rational, cancelCallback, new ActivityCallback() {
            @Override
            public void onActivityReady(Activity activity) {
                if (activity instanceof FragmentActivity) {
                    new PictureRequester((FragmentActivity) activity).takePicture(requestCode, rational, cancelCallback);
                } else {
                    new com.sankuai.titans.result.app.picture.PictureRequester(activity).takePicture(requestCode, rational, cancelCallback);
                }
            }
        });
    }

    /**
     * Needs both Storage and Camera, checked in that order; inputFile is forwarded to the
     * requester unchanged.
     */
    public static void processImage(final Activity activity, final int requestCode, final String rational,
            final File inputFile, final CancelCallback cancelCallback) {
        if (PatchProxy.isSupport(new Object[]{activity, new Integer(requestCode), rational, inputFile, cancelCallback}, null, changeQuickRedirect, 16731701)) {
            PatchProxy.accessDispatch(new Object[]{activity, new Integer(requestCode), rational, inputFile, cancelCallback}, null, changeQuickRedirect, 16731701);
            return;
        }
        ensureStorageAndCamera(activity, rational, cancelCallback, new ActivityCallback() {
            @Override
            public void onActivityReady(Activity activity) {
                if (activity instanceof FragmentActivity) {
                    new PictureRequester((FragmentActivity) activity).processImage(requestCode, rational, inputFile, cancelCallback);
                } else {
                    new com.sankuai.titans.result.app.picture.PictureRequester(activity).processImage(requestCode, rational, inputFile, cancelCallback);
                }
            }
        });
    }

    /**
     * Like processImage, with width and height also forwarded to the requester's
     * processImageWithSize; no range is checked here.
     */
    public static void processImageWithSize(final Activity activity, final int requestCode, final String rational,
            final File inputFile, final int width, final int height, final CancelCallback cancelCallback) {
        if (PatchProxy.isSupport(new Object[]{activity, new Integer(requestCode), rational, inputFile, new Integer(width), new Integer(height), cancelCallback}, null, changeQuickRedirect, 6642934)) {
            PatchProxy.accessDispatch(new Object[]{activity, new Integer(requestCode), rational, inputFile, new Integer(width), new Integer(height), cancelCallback}, null, changeQuickRedirect, 6642934);
            return;
        }
        ensureStorageAndCamera(activity, rational, cancelCallback, new ActivityCallback() {
            @Override
            public void onActivityReady(Activity activity) {
                if (activity instanceof FragmentActivity) {
                    new PictureRequester((FragmentActivity) activity).processImageWithSize(requestCode, rational, inputFile, width, height, cancelCallback);
                } else {
                    new com.sankuai.titans.result.app.picture.PictureRequester(activity).processImageWithSize(requestCode, rational, inputFile, width, height, cancelCallback);
                }
            }
        });
    }

    /**
     * Checks Storage.read with the guide dialog on. Both cancelCallback and callback must be
     * non-null, since each is invoked without a null test.
     */
    public static void ensureStorageRead(final Activity activity, final String rational, final CancelCallback cancelCallback, final ActivityCallback callback) {
        if (PatchProxy.isSupport(new Object[]{activity, rational, cancelCallback, callback}, null, changeQuickRedirect, 4675004)) {
            PatchProxy.accessDispatch(new Object[]{activity, rational, cancelCallback, callback}, null, changeQuickRedirect, 4675004);
            return;
        }
        // Held weakly so the pending check does not keep the activity alive.
        final WeakReference<Activity> weakActivity = new WeakReference<>(activity);
        PermissionHelper.checkPermission(activity, "Storage.read", rational, new ResultCallback() {
            @Override
            public void onResult(boolean result, int code) {
                // Denial calls onCancel, and the result code is dropped. A null activity also
                // lands here, because PermissionHelper reports false for a null context.
                if (!result) {
                    cancelCallback.onCancel();
                    return;
                }
                Activity activity = weakActivity.get();
                // A destroyed or finishing activity is treated like a denial, so no requester is
                // ever built on a dead activity.
                if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                    cancelCallback.onCancel();
                    return;
                }
                callback.onActivityReady(activity);
            }
        });
    }

    /**
     * Same contract as ensureStorageRead, but for two permissions checked one after another by
     * PermissionHelper.checkPermissions.
     */
    public static void ensureStorageAndCamera(final Activity activity, final String rational, final CancelCallback cancelCallback, final ActivityCallback callback) {
        if (PatchProxy.isSupport(new Object[]{activity, rational, cancelCallback, callback}, null, changeQuickRedirect, 9722024)) {
            PatchProxy.accessDispatch(new Object[]{activity, rational, cancelCallback, callback}, null, changeQuickRedirect, 9722024);
            return;
        }
        // Order matters: Camera is checked only after Storage is granted, and a Storage denial
        // cancels without asking about Camera.
        List<String> permissionList = new ArrayList<>();
        permissionList.add("Storage");
        permissionList.add("Camera");

        final WeakReference<Activity> weakActivity = new WeakReference<>(activity);
        PermissionHelper.checkPermissions(activity, permissionList, rational, new ResultCallback() {
            @Override
            public void onResult(boolean result, int code) {
                // Any denial in the list cancels, and which permission failed is not passed on.
                if (!result) {
                    cancelCallback.onCancel();
                    return;
                }
                Activity activity = weakActivity.get();
                // As in ensureStorageRead, an activity that is gone after the checks cancels
                // instead of continuing.
                if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
                    cancelCallback.onCancel();
                    return;
                }
                callback.onActivityReady(activity);
            }
        });
    }
}
