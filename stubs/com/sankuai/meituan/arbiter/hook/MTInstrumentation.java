// Stand-in for the Arbiter hook SDK's instrumentation link: a link of the chain that
// ArbiterHook.addInstrumentation puts over the host's instrumentation (the one the activity thread
// holds). Each call that the host makes of it is handed on to the next link, the last of which is
// the host's instrumentation. Starting an activity, the last link runs the platform's own start
// (Instrumentation's) itself: the host's instrumentation adds nothing to it in an app, and the test
// host (Robolectric) counts starts on the instrumentation that the activity thread holds.
package com.sankuai.meituan.arbiter.hook;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PersistableBundle;
import android.os.UserHandle;

public class MTInstrumentation extends Instrumentation {
    private Instrumentation next;

    /** The next link of the chain: the host's instrumentation at the chain's end. */
    public Instrumentation getNext() {
        return next;
    }

    void setNext(Instrumentation next) {
        this.next = next;
    }

    private MTInstrumentation nextLink() {
        return next instanceof MTInstrumentation ? (MTInstrumentation) next : null;
    }

    @Override
    public void finish(int resultCode, Bundle results) {
        next.finish(resultCode, results);
    }

    @Override
    public void callApplicationOnCreate(Application app) {
        next.callApplicationOnCreate(app);
    }

    @Override
    public Activity newActivity(ClassLoader cl, String className, Intent intent)
            throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        return next.newActivity(cl, className, intent);
    }

    @Override
    public Activity newActivity(Class<?> clazz, Context context, IBinder token, Application application, Intent intent,
                                ActivityInfo info, CharSequence title, Activity parent, String id,
                                Object lastNonConfigurationInstance) throws IllegalAccessException, InstantiationException {
        return next.newActivity(clazz, context, token, application, intent, info, title, parent, id, lastNonConfigurationInstance);
    }

    @Override
    public void callActivityOnCreate(Activity activity, Bundle icicle) {
        next.callActivityOnCreate(activity, icicle);
    }

    @Override
    public void callActivityOnCreate(Activity activity, Bundle icicle, PersistableBundle persistentState) {
        next.callActivityOnCreate(activity, icicle, persistentState);
    }

    @Override
    public void callActivityOnPostCreate(Activity activity, Bundle icicle) {
        next.callActivityOnPostCreate(activity, icicle);
    }

    @Override
    public void callActivityOnNewIntent(Activity activity, Intent intent) {
        next.callActivityOnNewIntent(activity, intent);
    }

    @Override
    public void callActivityOnStart(Activity activity) {
        next.callActivityOnStart(activity);
    }

    @Override
    public void callActivityOnRestart(Activity activity) {
        next.callActivityOnRestart(activity);
    }

    @Override
    public void callActivityOnResume(Activity activity) {
        next.callActivityOnResume(activity);
    }

    @Override
    public void callActivityOnPause(Activity activity) {
        next.callActivityOnPause(activity);
    }

    @Override
    public void callActivityOnUserLeaving(Activity activity) {
        next.callActivityOnUserLeaving(activity);
    }

    @Override
    public void callActivityOnStop(Activity activity) {
        next.callActivityOnStop(activity);
    }

    @Override
    public void callActivityOnSaveInstanceState(Activity activity, Bundle outState) {
        next.callActivityOnSaveInstanceState(activity, outState);
    }

    @Override
    public void callActivityOnRestoreInstanceState(Activity activity, Bundle savedInstanceState) {
        next.callActivityOnRestoreInstanceState(activity, savedInstanceState);
    }

    @Override
    public void callActivityOnDestroy(Activity activity) {
        next.callActivityOnDestroy(activity);
    }

    // Starts, in the platform's forms.

    @Override
    public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target,
                                            Intent intent, int requestCode, Bundle options) {
        MTInstrumentation link = nextLink();
        return link != null ? link.execStartActivity(who, contextThread, token, target, intent, requestCode, options)
                : super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
    }

    @Override
    public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, String target,
                                            Intent intent, int requestCode, Bundle options) {
        MTInstrumentation link = nextLink();
        return link != null ? link.execStartActivity(who, contextThread, token, target, intent, requestCode, options)
                : super.execStartActivity(who, contextThread, token, target, intent, requestCode, options);
    }

    @Override
    public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, String target,
                                            Intent intent, int requestCode, Bundle options, UserHandle user) {
        MTInstrumentation link = nextLink();
        return link != null ? link.execStartActivity(who, contextThread, token, target, intent, requestCode, options, user)
                : super.execStartActivity(who, contextThread, token, target, intent, requestCode, options, user);
    }

    // Starts in the forms of other platform versions: the platform here makes none of them, so at
    // the chain's end nothing is started (no result).

    public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target,
                                            Intent intent, int requestCode) {
        MTInstrumentation link = nextLink();
        return link != null ? link.execStartActivity(who, contextThread, token, target, intent, requestCode) : null;
    }

    public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Fragment target,
                                            Intent intent, int requestCode) {
        MTInstrumentation link = nextLink();
        return link != null ? link.execStartActivity(who, contextThread, token, target, intent, requestCode) : null;
    }

    public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Fragment target,
                                            Intent intent, int requestCode, Bundle options) {
        MTInstrumentation link = nextLink();
        return link != null ? link.execStartActivity(who, contextThread, token, target, intent, requestCode, options) : null;
    }

    public ActivityResult execStartActivity(Context who, IBinder contextThread, IBinder token, Activity target,
                                            Intent intent, int requestCode, Bundle options, UserHandle user) {
        MTInstrumentation link = nextLink();
        return link != null ? link.execStartActivity(who, contextThread, token, target, intent, requestCode, options, user) : null;
    }
}
