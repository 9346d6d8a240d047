/*
 * Sits in the Instrumentation chain and, on a first launch, sends whatever activity the system
 * creates to PermissionActivity while holding back Application.onCreate. The constructor decides
 * firstInstall once through isFirstLaunch. callApplicationOnCreate then either sets
 * redirectPending and withholds the call from the next link, or marks the launch and forwards it.
 * While redirectPending is true, both newActivity overloads substitute PermissionActivity unless
 * the intent carries isUITest=YES. callActivityOnCreate gives that activity a new intent carrying
 * its previous one as Base64 parcel text. Each execStartActivity overload forwards to super, then
 * calls markLaunched. The flag is cleared by resetRedirectPending, the UI-test path or a failed
 * redirect.
 */
package com.meituan.phoenix.hook;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.UserHandle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

import com.meituan.phoenix.guide.PermissionActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ProcessUtils;
import com.sankuai.meituan.arbiter.hook.MTInstrumentation;

public class PermissionRedirectInstrumentation extends MTInstrumentation {
    /**
     * Patch hook checked at the top of each method. When PatchProxy.isSupport accepts a call,
     * accessDispatch returns or handles it in place of the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fixed at construction and read only by callApplicationOnCreate.
     */
    public boolean firstInstall;
    public Application application;

    /**
     * Set by callApplicationOnCreate on a first launch. While true, activity creation is
     * redirected and markLaunched does nothing.
     */
    public boolean redirectPending = false;
    /**
     * Once set by markLaunched, it is never reset by this class.
     */
    public boolean launchHandled = false;

    /**
     * The field must be assigned before isFirstLaunch runs, because that method reads preferences
     * from this.application rather than from its parameter.
     */
    public PermissionRedirectInstrumentation(Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, this, changeQuickRedirect, 1721510)) {
            PatchProxy.accessDispatch(new Object[]{application}, this, changeQuickRedirect, 1721510);
            return;
        }
        this.application = application;
        firstInstall = isFirstLaunch(application);
    }

    /**
     * Sets launchHandled the first time it is called with no redirect pending. While a redirect is
     * pending, or once the flag is already set, it returns without change.
     */
    public final void markLaunched() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10797283)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10797283);
            return;
        }
        if (redirectPending) {
            return;
        }
        if (launchHandled) {
            return;
        }
        launchHandled = true;
    }

    /**
     * Returns null for a null intent and Base64 text of the marshalled parcel on success. If the
     * first write and the retry both fail, it returns an empty string. Callers test with
     * TextUtils.isEmpty, which covers both null and empty.
     */
    public final String encodeIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, 1649998)) {
            return (String) PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, 1649998);
        }
        if (intent == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        // Pooled parcel; the finally block recycles it on every path, including the retry.
        Parcel parcel = Parcel.obtain();
        try {
            // writeValue tags the value with its type before writing the intent, so the bytes can
            // later be read back with readValue.
            parcel.writeValue(intent);
            sb.append(Base64.encodeToString(parcel.marshall(), 0));
        } catch (RuntimeException e) {
            // Retry path for a RuntimeException thrown by the first write or marshall. Any
            // exception here is swallowed and leaves sb empty.
            Intent copiedIntent = new Intent(intent);
            try {
                if (copiedIntent.getExtras() != null) {
                    copiedIntent.getExtras().clear();
                }
                parcel.writeValue(intent);
                sb.append(Base64.encodeToString(parcel.marshall(), 0));
            } catch (Exception e1) {
                //do nothing
            }
        } finally {
            parcel.recycle();
        }
        return sb.toString();
    }

    @Override
    public void callActivityOnCreate(Activity activity, Bundle icicle) {
        if (PatchProxy.isSupport(new Object[]{activity, icicle}, this, changeQuickRedirect, 12567778)) {
            PatchProxy.accessDispatch(new Object[]{activity, icicle}, this, changeQuickRedirect, 12567778);
            return;
        }
        // Acts only while a redirect is pending, and only for the permission activity, matched by
        // class name.
        if (redirectPending
                && activity != null
                && activity.getClass().getName().equals(PermissionActivity.class.getName())) {
            // Discards saved state so the permission activity is created fresh rather than
            // restored.
            icicle = null;
            // The activity's current intent becomes the extra_pending_intent string. A null or
            // empty encoding leaves the activity's intent unchanged.
            String encodedIntent = encodeIntent(activity.getIntent());
            if (!TextUtils.isEmpty(encodedIntent)) {
                try {
                    // Replacement intent is explicit and pinned to this package. Any failure while
                    // building or setting it is ignored, and the activity keeps its current
                    // intent.
                    Intent intent = new Intent(application, PermissionActivity.class);
                    intent.setPackage(application.getPackageName());
                    intent.putExtra("extra_pending_intent", encodedIntent);
                    activity.setIntent(intent);
                } catch (Throwable e) {}
            }
        }
        // Always forwards to the next link, with icicle nulled in the redirect case.
        getNext().callActivityOnCreate(activity, icicle);
    }

    @Override
    public void callApplicationOnCreate(Application app) {
        if (PatchProxy.isSupport(new Object[]{app}, this, changeQuickRedirect, 3151518)) {
            PatchProxy.accessDispatch(new Object[]{app}, this, changeQuickRedirect, 3151518);
            return;
        }
        // On a first launch, Application.onCreate is not forwarded here. Only the UI-test branch
        // of newActivity later runs it, by calling onCreate directly.
        if (firstInstall) {
            redirectPending = true;
        } else {
            // markLaunched must come first: redirectPending is false on this path, so
            // launchHandled is set before the application starts.
            markLaunched();
            getNext().callApplicationOnCreate(app);
        }
    }

    /**
     * True only when all three hold: this is the main process, the package has not been updated
     * since install, and the phx_has_show_permission_dialog preference is not yet true. Example:
     * installed, never updated, flag unset, so true. After an update, lastUpdateTime moves past
     * firstInstallTime, so false.
     */
    public final boolean isFirstLaunch(Application application) {
        if (PatchProxy.isSupport(new Object[]{application}, this, changeQuickRedirect, 10086632)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{application}, this, changeQuickRedirect, 10086632);
        }
        if (!ProcessUtils.isMainProcess(application)) {
            return false;
        }
        // Stays false if the package lookup throws, so a lookup failure turns the redirect off.
        boolean isFirstInstall = false;
        try {
            PackageInfo packageInfo = application.getPackageManager().getPackageInfo(application.getPackageName(), 16384);
            // Equal timestamps mean no update has been installed over the first install.
            if (packageInfo.firstInstallTime == packageInfo.lastUpdateTime) {
                isFirstInstall = true;
            }
        } catch (Throwable ignored) {
        }
        return isFirstInstall && !PreferenceManager.getDefaultSharedPreferences(this.application)
                .getBoolean("phx_has_show_permission_dialog", false);
    }

    /**
     * Starts through super and only then records the launch. markLaunched is skipped if super
     * throws, and every execStartActivity overload follows this same pattern.
     */
    @Override
    public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, String target,
                                            Intent intent, int requestCode, Bundle options) {
        if (PatchProxy.isSupport(new Object[]{who, contextThread, token, target, intent, new Integer(requestCode), options},
                this, changeQuickRedirect, 5581696)) {
            return (ActivityResult) PatchProxy.accessDispatch(new Object[]{who, contextThread, token,
                    target, intent, requestCode, options}, this, changeQuickRedirect, 5581696);
        }
        ActivityResult result = super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
        markLaunched();
        return result;
    }

    /**
     * The ClassLoader-based overload. While a redirect is pending, any requested class name is
     * replaced by PermissionActivity, and the intent is passed on unchanged.
     */
    @Override
    public Activity newActivity(ClassLoader cl, String className, Intent intent) throws
            ClassNotFoundException,
            IllegalAccessException,
            InstantiationException {
        if (PatchProxy.isSupport(new Object[]{cl, className, intent}, this, changeQuickRedirect, 13179198)) {
            return (Activity) PatchProxy.accessDispatch(new Object[]{cl, className, intent}, this, changeQuickRedirect, 13179198);
        }
        if (redirectPending) {
            try {
                String s = intent.getStringExtra("isUITest");
                // isUITest=YES, compared case-insensitively, bypasses the redirect. The flag is
                // cleared and the withheld Application.onCreate runs here, before the requested
                // activity is created.
                if (!"YES".equalsIgnoreCase(s)) {
                    String newClass = "com.meituan.phoenix.guide.PermissionActivity";
                    return getNext()
                            .newActivity(cl, newClass, intent);
                } else {
                    redirectPending = false;
                    application.onCreate();
                }
            } catch (Throwable e) {
                // Any failure, including a null intent, drops the redirect and falls through to
                // creating the requested class.
                redirectPending = false;
            }
        }
        // Reached on normal launches and after the UI-test or failure paths. Because
        // redirectPending is false by now, markLaunched can set launchHandled.
        markLaunched();
        return getNext().newActivity(cl, className, intent);
    }

    @Override
    public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Fragment target,
                                            Intent intent, int requestCode) {
        if (PatchProxy.isSupport(new Object[]{who, contextThread, token, target, intent, new Integer(requestCode)},
                this, changeQuickRedirect, 8861986)) {
            return (ActivityResult) PatchProxy.accessDispatch(new Object[]{who,
                    contextThread, token, target, intent, requestCode}, this, changeQuickRedirect, 8861986);
        }
        // Fragment-target variant with no options bundle; the launch is recorded only after super
        // returns.
        ActivityResult result = super.execStartActivity(who, contextThread, token, target, intent, requestCode);
        markLaunched();
        return result;
    }

    @Override
    public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target,
                                            Intent intent, int requestCode) {
        if (PatchProxy.isSupport(new Object[]{who, contextThread, token, target, intent, new Integer(requestCode)},
                this, changeQuickRedirect, 5204736)) {
            return (ActivityResult) PatchProxy.accessDispatch(new Object[]{who,
                    contextThread, token, target, intent, requestCode}, this, changeQuickRedirect, 5204736);
        }
        // Activity-target variant with no options bundle; same start-then-mark order.
        ActivityResult result = super.execStartActivity(who, contextThread, token, target, intent, requestCode);
        markLaunched();
        return result;
    }

    @Override
    public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target,
                                            Intent intent, int requestCode, Bundle options) {
        if (PatchProxy.isSupport(new Object[]{who, contextThread, token, target, intent, new Integer(requestCode),
                options}, this, changeQuickRedirect, 15197996)) {
            return (ActivityResult) PatchProxy.accessDispatch(new Object[]{who, contextThread, token, target,
                    intent, requestCode, options}, this, changeQuickRedirect, 15197996);
        }
        // Activity-target variant with an options bundle; same start-then-mark order.
        ActivityResult result = super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
        markLaunched();
        return result;
    }

    @Override
    public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Fragment target,
                                            Intent intent, int requestCode, Bundle options) {
        if (PatchProxy.isSupport(new Object[]{who, contextThread, token, target, intent, new Integer(requestCode),
                options}, this, changeQuickRedirect, 15170279)) {
            return (ActivityResult) PatchProxy.accessDispatch(new Object[]{who, contextThread, token, target,
                    intent, requestCode, options}, this, changeQuickRedirect, 15170279);
        }
        // Fragment-target variant with an options bundle; same start-then-mark order.
        ActivityResult result = super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
        markLaunched();
        return result;
    }

    /**
     * The class-based overload, with the same redirect rules. Here both the class and the intent
     * are replaced, the intent by a fresh explicit PermissionActivity intent limited to the
     * context's package.
     */
    @Override
    public Activity newActivity(Class<?> clazz, Context context, IBinder token, Application application, Intent intent,
                                ActivityInfo info, CharSequence title, Activity parent, String id, Object lastNonConfigurationInstance)
            throws
            IllegalAccessException, InstantiationException {
        if (PatchProxy.isSupport(new Object[]{clazz, context, token, application, intent, info, title, parent,
                        id, lastNonConfigurationInstance}, this, changeQuickRedirect, 1967952)) {
            return (Activity) PatchProxy.accessDispatch(new Object[]{clazz, context, token, application, intent, info,
                    title, parent, id, lastNonConfigurationInstance}, this, changeQuickRedirect, 1967952);
        }
        if (redirectPending) {
            try {
                String s = intent.getStringExtra("isUITest");
                if (!"YES".equalsIgnoreCase(s)) {
                    clazz = PermissionActivity.class;
                    // The original intent is not kept on this path, so callActivityOnCreate later
                    // encodes this replacement intent instead.
                    intent = new Intent(context, PermissionActivity.class);
                    intent.setPackage(context.getPackageName());
                    // On failure the redirect is dropped and the permission activity is created once more below
                    return getNext().newActivity(clazz, context, token, application, intent, info, title,
                            parent, id, lastNonConfigurationInstance);
                } else {
                    // Runs onCreate on this.application, the field, not the parameter with the
                    // same name passed to this method.
                    redirectPending = false;
                    this.application.onCreate();
                }
            } catch (Throwable e) {
                // Failure drops the redirect. Creation then continues below with whatever class
                // and intent were set before the failure.
                redirectPending = false;
            }
        }
        markLaunched();
        return getNext().newActivity(clazz, context, token, application, intent, info, title,
                parent, id, lastNonConfigurationInstance);
    }

    @Override
    public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, String target,
                                            Intent intent, int requestCode, Bundle options, UserHandle user) {
        if (PatchProxy.isSupport(new Object[]{who, contextThread, token, target, intent, new Integer(requestCode),
                options, user}, this, changeQuickRedirect, 3781018)) {
            return (ActivityResult) PatchProxy.accessDispatch(new Object[]{who, contextThread, token, target,
                    intent, requestCode, options, user}, this, changeQuickRedirect, 3781018);
        }
        // String-target variant for a given user; records the launch only after super returns.
        ActivityResult result = super.execStartActivity(who, contextThread, token, target, intent, requestCode,
                options, user);
        markLaunched();
        return result;
    }

    @Override
    public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target,
                                            Intent intent, int requestCode, Bundle options, UserHandle user) {
        if (PatchProxy.isSupport(new Object[]{who, contextThread, token, target, intent, new Integer(requestCode),
                options, user}, this, changeQuickRedirect, 13960099)) {
            return (ActivityResult) PatchProxy.accessDispatch(new Object[]{who, contextThread, token, target,
                    intent, requestCode, options, user}, this, changeQuickRedirect, 13960099);
        }
        // Activity-target variant for a given user; same start-then-mark order.
        ActivityResult result = super.execStartActivity(who, contextThread, token, target, intent, requestCode,
                options, user);
        markLaunched();
        return result;
    }

    /**
     * Clears the pending redirect so later newActivity and callActivityOnCreate calls pass through
     * unchanged. It does not run the withheld Application.onCreate.
     */
    public void resetRedirectPending() {
        redirectPending = false;
    }
}
