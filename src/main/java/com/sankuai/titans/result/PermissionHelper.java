/*
 * Wraps the privacy library's permission guard in static helpers that report every outcome through
 * ResultCallback as a success flag plus an ErrorCode-mapped code. Single checks and requests build
 * a guard with createGuard and translate the guard's integer result, counting any positive value
 * as granted. List variants copy the input into a queue and chain one asynchronous check or
 * request after another from inside the same callback, stopping at the first failure. Flows that
 * outlive one call hold the activity weakly and re-validate it before acting again. Each public
 * method first lets PatchProxy take over the call when a redirect is installed.
 */
package com.sankuai.titans.result;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.meituan.android.privacy.interfaces.GuidedPermissionCallback;
import com.meituan.android.privacy.interfaces.IPermissionGuard;
import com.meituan.android.privacy.interfaces.PermissionResultCallback;
import com.meituan.android.privacy.interfaces.Privacy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.titans.result.v4.permission.PermissionRequester;

import java.lang.ref.WeakReference;
import java.util.LinkedList;
import java.util.List;

public class PermissionHelper {
    /**
     * Passed to every PatchProxy.isSupport and accessDispatch pair below; a method's own body runs
     * only when isSupport returns false.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns null for a null or empty permission name, and every caller turns that into a failed
     * result. Otherwise it returns whatever Privacy.createPermissionGuard supplies; the permission
     * is only tested for emptiness, not passed to the guard factory.
     */
    public static IPermissionGuard createGuard(String permission) {
        // When PatchProxy reports a redirect for this method, the redirected code runs through
        // accessDispatch and the body is skipped; the same guard opens every method in this class.
        if (!PatchProxy.isSupport(new Object[]{permission}, null, changeQuickRedirect, 13361280)) {
            return TextUtils.isEmpty(permission) ? null : Privacy.createPermissionGuard();
        } else {
            return (IPermissionGuard) PatchProxy.accessDispatch(new Object[]{permission}, null, changeQuickRedirect, 13361280);
        }
    }

    /**
     * Synchronous check with no dialog: ContextCompat reads the current grant state, so the
     * callback fires before this method returns.
     */
    public static void hasPermission(Context context, String permission, ResultCallback callback) {
        if (PatchProxy.isSupport(new Object[]{context, permission, callback}, null, changeQuickRedirect, 15740847)) {
            PatchProxy.accessDispatch(new Object[]{context, permission, callback}, null, changeQuickRedirect, 15740847);
            return;
        }
        // A missing context or permission gives false with code -100, the same code the other
        // helpers use for invalid input.
        if (context == null || TextUtils.isEmpty(permission)) {
            if (callback != null) {
                callback.onResult(false, ErrorCode.fromCode(-100));
            }
            return;
        }
        // With no callback nothing is checked at all, since the result would have nowhere to go.
        if (callback != null) {
            boolean res = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            // Granted maps code 2 and denied maps code -7, both through ErrorCode.fromCode.
            callback.onResult(res, res ? ErrorCode.fromCode(2) : ErrorCode.fromCode(-7));
        }
    }

    /**
     * Shorthand for checkPermissionAsync with showGuideDialog always true.
     */
    public static void checkPermission(Context context, String permission, String rational, ResultCallback callback) {
        if (PatchProxy.isSupport(new Object[]{context, permission, rational, callback}, null, changeQuickRedirect, 1370216)) {
            PatchProxy.accessDispatch(new Object[]{context, permission, rational, callback}, null, changeQuickRedirect, 1370216);
            return;
        }
        checkPermissionAsync(context, permission, rational, true, callback);
    }

    /**
     * Shorthand for checkPermissionList with showGuideDialog always true.
     */
    public static void checkPermissions(Context context, List<String> permissions, String rational, ResultCallback callback) {
        if (PatchProxy.isSupport(new Object[]{context, permissions, rational, callback}, null, changeQuickRedirect, 12718651)) {
            PatchProxy.accessDispatch(new Object[]{context, permissions, rational, callback}, null, changeQuickRedirect, 12718651);
            return;
        }
        checkPermissionList(context, permissions, rational, true, callback);
    }

    /**
     * Shorthand for requestPermissionListAsync with showGuideDialog always true.
     */
    public static void requestPermissionList(Activity activity, List<String> permissions, String rational, ResultCallback callback) {
        if (PatchProxy.isSupport(new Object[]{activity, permissions, rational, callback}, null, changeQuickRedirect, 3246803)) {
            PatchProxy.accessDispatch(new Object[]{activity, permissions, rational, callback}, null, changeQuickRedirect, 3246803);
            return;
        }
        requestPermissionListAsync(activity, permissions, rational, true, callback);
    }

    /**
     * Asks the guard for the permission's state. A null context, or a permission that createGuard
     * rejects, ends at once with false and -100; otherwise the callback fires whenever the guard
     * answers.
     */
    public static void checkPermissionAsync(Context context, String permission, String rational, boolean showGuideDialog, ResultCallback callback) {
        // The boolean travels in the PatchProxy argument array as a Byte of 1 or 0.
        if (PatchProxy.isSupport(new Object[]{context, permission, rational, new Byte((byte) (showGuideDialog ? 1 : 0)), callback}, null, changeQuickRedirect, 8271718)) {
            PatchProxy.accessDispatch(new Object[]{context, permission, rational, new Byte((byte) (showGuideDialog ? 1 : 0)), callback}, null, changeQuickRedirect, 8271718);
            return;
        }
        if (context == null) {
            if (callback != null) {
                callback.onResult(false, ErrorCode.fromCode(-100));
            }
            return;
        }

        IPermissionGuard guard = createGuard(permission);
        if (guard == null) {
            if (callback != null) {
                callback.onResult(false, ErrorCode.fromCode(-100));
            }
            return;
        }

        // Both branches map the guard's code the same way, so a code of 0 or below is reported as
        // false. Only the callback interface handed to the guard differs.
        if (showGuideDialog) {
            guard.checkPermissionAsync(context, permission, rational, new GuidedPermissionCallback() {
                @Override
                public void onResult(String s, int i) {
                    // A null callback is tolerated; the guard's answer is then dropped.
                    if (callback != null) {
                        callback.onResult(i > 0, ErrorCode.fromCode(i));
                    }
                }
            });
        } else {
            guard.checkPermissionAsync(context, permission, rational, new PermissionResultCallback() {
                @Override
                public void onResult(String s, int i) {
                    if (callback != null) {
                        callback.onResult(i > 0, ErrorCode.fromCode(i));
                    }
                }
            });
        }
    }

    /**
     * Checks permissions one at a time in list order, starting the next check only from inside the
     * previous one's callback.
     */
    public static void checkPermissionList(Context context, List<String> permissionList, String rational, boolean showGuideDialog, ResultCallback callback) {
        if (PatchProxy.isSupport(new Object[]{context, permissionList, rational, new Byte((byte) (showGuideDialog ? 1 : 0)), callback}, null, changeQuickRedirect, 18144)) {
            PatchProxy.accessDispatch(new Object[]{context, permissionList, rational, new Byte((byte) (showGuideDialog ? 1 : 0)), callback}, null, changeQuickRedirect, 18144);
            return;
        }
        // A null context, a null list or an empty list gives false with -100 before any guard is
        // built.
        if (context == null || permissionList == null || permissionList.size() == 0) {
            if (callback != null) {
                callback.onResult(false, ErrorCode.fromCode(-100));
            }
            return;
        }
        // Copying into a LinkedList leaves the caller's list untouched and provides poll(), which
        // returns null once the queue is empty.
        final LinkedList<String> pList = new LinkedList<>(permissionList);
        // The anonymous callback passes itself as this to each later check, so one instance drives
        // the whole chain.
        checkPermissionAsync(context, pList.poll(), rational, showGuideDialog, new ResultCallback() {
            @Override
            public void onResult(boolean result, int code) {
                // The first denial ends the chain with that permission's code; later permissions
                // are never checked.
                if (!result) {
                    pList.clear();
                    if (callback != null) {
                        callback.onResult(false, code);
                    }
                    return;
                }
                String perm = pList.poll();
                // An exhausted queue means every permission passed, and the reported code is the
                // last permission's. Example: [Storage, Camera] checks Storage, then Camera, then
                // poll returns null and onResult(true, Camera's code) fires.
                if (perm == null) {
                    if (callback != null) {
                        callback.onResult(true, code);
                    }
                    return;
                }
                // A null or empty element is not skipped: checkPermissionAsync rejects it through
                // createGuard and the chain ends with false and -100.
                checkPermissionAsync(context, perm, rational, showGuideDialog, this);
            }
        });
    }

    /**
     * Shorthand for requestPermissionAsync with showGuideDialog always true.
     */
    public static void requestPermission(Activity activity, String permission, String rational, ResultCallback callback) {
        if (PatchProxy.isSupport(new Object[]{activity, permission, rational, callback}, null, changeQuickRedirect, 4072735)) {
            PatchProxy.accessDispatch(new Object[]{activity, permission, rational, callback}, null, changeQuickRedirect, 4072735);
            return;
        }
        requestPermissionAsync(activity, permission, rational, true, callback);
    }

    /**
     * Requests permissions one at a time like checkPermissionList, but through
     * requestPermissionAsync, so each step can prompt the user.
     */
    public static void requestPermissionListAsync(Activity activity, List<String> permissionList, String rational,
            boolean showGuideDialog, ResultCallback callback) {
        if (PatchProxy.isSupport(new Object[]{activity, permissionList, rational, new Byte((byte) (showGuideDialog ? 1 : 0)), callback}, null, changeQuickRedirect, 4354085)) {
            PatchProxy.accessDispatch(new Object[]{activity, permissionList, rational, new Byte((byte) (showGuideDialog ? 1 : 0)), callback}, null, changeQuickRedirect, 4354085);
            return;
        }
        // A null activity, a null list or an empty list gives false with -100 before anything is
        // requested.
        if (activity == null || permissionList == null || permissionList.size() == 0) {
            if (callback != null) {
                callback.onResult(false, ErrorCode.fromCode(-100));
            }
            return;
        }
        final LinkedList<String> pList = new LinkedList<>(permissionList);
        // Only this weak reference reaches the chain callback, so an open prompt does not pin the
        // activity; the first request uses the strong reference directly.
        final WeakReference<Activity> weakReference = new WeakReference<>(activity);
        requestPermissionAsync(activity, pList.poll(), rational, showGuideDialog, new ResultCallback() {
            @Override
            public void onResult(boolean result, int code) {
                if (!result) {
                    pList.clear();
                    if (callback != null) {
                        callback.onResult(false, code);
                    }
                    return;
                }
                // As in checkPermissionList, a null poll means every permission was granted, and
                // the reported code is the last request's.
                String perm = pList.poll();
                if (perm == null) {
                    if (callback != null) {
                        callback.onResult(true, code);
                    }
                    return;
                }
                // The local shadows the parameter. The activity is re-read and must be neither
                // destroyed nor finishing before the next prompt; otherwise the chain ends with
                // false and -100.
                Activity activity = weakReference.get();
                if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                    requestPermissionAsync(activity, perm, rational, showGuideDialog, this);
                } else if (callback != null) {
                    callback.onResult(false, ErrorCode.fromCode(-100));
                }
            }
        });
    }

    /**
     * A permission that createGuard rejects is reported as false with the raw code -1, not mapped
     * through ErrorCode. The activity goes to the guard as given.
     */
    public static void requestPermissionAsync(Activity activity, String permission, String rational, boolean showGuideDialog, ResultCallback callback) {
        if (PatchProxy.isSupport(new Object[]{activity, permission, rational, new Byte((byte) (showGuideDialog ? 1 : 0)), callback}, null, changeQuickRedirect, 10069258)) {
            PatchProxy.accessDispatch(new Object[]{activity, permission, rational, new Byte((byte) (showGuideDialog ? 1 : 0)), callback}, null, changeQuickRedirect, 10069258);
            return;
        }
        IPermissionGuard guard = createGuard(permission);
        if (guard == null) {
            if (callback != null) {
                callback.onResult(false, -1);
            }
            return;
        }
        // As in checkPermissionAsync, only the callback type differs between branches, and
        // positive codes count as granted.
        if (showGuideDialog) {
            guard.requestPermission(activity, permission, rational, new GuidedPermissionCallback() {
                @Override
                public void onResult(String s, int i) {
                    if (callback != null) {
                        callback.onResult(i > 0, ErrorCode.fromCode(i));
                    }
                }
            });
        } else {
            guard.requestPermission(activity, permission, rational, new PermissionResultCallback() {
                @Override
                public void onResult(String s, int i) {
                    if (callback != null) {
                        callback.onResult(i > 0, ErrorCode.fromCode(i));
                    }
                }
            });
        }
    }

    /**
     * Bypasses the guard and hands the raw permission names and requestCode to a requester chosen
     * by activity type: the v4 requester for a support-library FragmentActivity, the app-package
     * requester for any other Activity.
     */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode, ResultCallback callback) {
        if (PatchProxy.isSupport(new Object[]{activity, permissions, new Integer(requestCode), callback}, null, changeQuickRedirect, 7519314)) {
            PatchProxy.accessDispatch(new Object[]{activity, permissions, new Integer(requestCode), callback}, null, changeQuickRedirect, 7519314);
            return;
        }
        // A null activity fails the instanceof test and goes to the app-package requester.
        if (activity instanceof FragmentActivity) {
            new PermissionRequester((FragmentActivity) activity).request(permissions, requestCode, callback);
        } else {
            new com.sankuai.titans.result.app.permission.PermissionRequester(activity).request(permissions, requestCode, callback);
        }
    }

    /**
     * Same as checkOrRequest with showGuideDialog forced on. With failFast true, a failed check is
     * reported without prompting the user.
     */
    public static void checkAndRequestPermission(Activity activity, String permission, String rational, boolean failFast, ResultCallback callback) {
        if (PatchProxy.isSupport(new Object[]{activity, permission, rational, new Byte((byte) (failFast ? 1 : 0)), callback}, null, changeQuickRedirect, 5500534)) {
            PatchProxy.accessDispatch(new Object[]{activity, permission, rational, new Byte((byte) (failFast ? 1 : 0)), callback}, null, changeQuickRedirect, 5500534);
            return;
        }
        checkOrRequest(activity, permission, rational, failFast, true, callback);
    }

    // Checks the permission first; when it is missing and failFast is off, requests it from the still-alive activity.
    public static void checkOrRequest(final Activity activity, final String permission, final String rational,
            final boolean failFast, final boolean showGuideDialog, final ResultCallback callback) {
        if (PatchProxy.isSupport(new Object[]{activity, permission, rational, new Byte(failFast ? (byte) 1 : (byte) 0), new Byte(showGuideDialog ? (byte) 1 : (byte) 0), callback}, null, changeQuickRedirect, 6773591)) {
            PatchProxy.accessDispatch(new Object[]{activity, permission, rational, new Byte(failFast ? (byte) 1 : (byte) 0), new Byte(showGuideDialog ? (byte) 1 : (byte) 0), callback}, null, changeQuickRedirect, 6773591);
            return;
        }
        // An empty permission is rejected here before any guard is built, giving false and -100.
        if (activity == null || TextUtils.isEmpty(permission)) {
            if (callback != null) {
                callback.onResult(false, ErrorCode.fromCode(-100));
            }
            return;
        }
        // Only the weak reference is used inside the callback, because the local there shadows the
        // parameter, so the pending check does not pin the activity.
        final WeakReference<Activity> weakActivity = new WeakReference<>(activity);
        checkPermissionAsync(activity, permission, rational, showGuideDialog, new ResultCallback() {
            @Override
            public void onResult(boolean result, int code) {
                // A granted check finishes at once with the check's code, and nothing is
                // requested.
                if (result) {
                    if (callback != null) {
                        callback.onResult(true, code);
                    }
                    return;
                }
                // failFast passes on the check's own denial code.
                if (failFast) {
                    if (callback != null) {
                        callback.onResult(false, code);
                    }
                } else {
                    Activity activity = weakActivity.get();
                    // An activity that is gone by the time the check answers gives false and -100
                    // instead of a request.
                    if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                        if (callback != null) {
                            callback.onResult(false, ErrorCode.fromCode(-100));
                        }
                        return;
                    }
                    // The caller's callback is passed straight through, so the request's result is
                    // the final result and this wrapper is not called again.
                    requestPermissionAsync(activity, permission, rational, showGuideDialog, callback);
                }
            }
        });
    }
}
