/*
 * Ties Rx streams to the activity lifecycle, records timing steps, routes a launching data URI on
 * first creation, and sets up a portrait, edge-to-edge window with an optional toolbar.
 * getTransformer hands out a transformer built on bindLifecycle, which holds each item until the
 * activity is started and ends the stream at DESTROY. The speedMeter created in the constructor is
 * stamped at create, resume and stop, and on each window focus gain, where it also reports. Every
 * method except attachBaseContext, getTransformer, getContext4 and afterContentViewSet first asks
 * PatchProxy whether a replacement is registered on changeQuickRedirect and, if so, dispatches to
 * it in place of its own body.
 */
package com.meituan.android.phoenix.atom.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.Pair;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.meituan.android.phoenix.atom.IdRes;
import com.meituan.android.phoenix.atom.base.mvvm.contract.ContextTransformProvider;
import com.meituan.android.phoenix.atom.repository.UserDataRepository;
import com.meituan.android.phoenix.atom.router.UriRouter;
import com.meituan.android.phoenix.atom.stack.ActivityStack;
import com.meituan.android.phoenix.atom.utils.DeviceUtils;
import com.meituan.android.phoenix.atom.utils.StatusBarUtils;
import com.meituan.android.privacy.aop.PrivacyAop;
import com.meituan.metrics.speedmeter.SpeedMeter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.trello.rxlifecycle.ActivityEvent;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

public class BaseActivity extends RxAppCompatActivity implements ContextTransformProvider {

    /**
     * Static hook shared by all instances and passed to every PatchProxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Timing recorder for this activity, created in the constructor so it already exists when
     * onCreate stamps its first step.
     */
    public SpeedMeter speedMeter;

    public BaseActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14281401)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14281401);
        } else {
            speedMeter = SpeedMeter.create(this);
        }
    }

    /**
     * Pairs each item with the latest lifecycle event, holds it through delayUntilStart until the
     * activity is started, unwraps it with extractFirst and ends the stream at DESTROY; items are
     * delivered on the main thread.
     */
    private Observable bindLifecycle(Observable observable) {
        if (PatchProxy.isSupport(new Object[]{observable}, this, changeQuickRedirect, 5143793)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{observable}, this, changeQuickRedirect, 5143793);
        }
        // Shared so that withLatestFrom and each delay selector listen to one lifecycle stream
        // instead of each subscribing on its own.
        final Observable<ActivityEvent> sharedLifecycle = lifecycle().share();

        // Example: an item arrives while the latest event is STOP, so delayUntilStart returns a
        // stream that waits for the next START. The item is emitted when the activity starts
        // again, or never if DESTROY comes first and bindUntilEvent ends the chain.
        return observable
                .observeOn(AndroidSchedulers.mainThread())
                .withLatestFrom(sharedLifecycle, (obj, a) -> new Pair<>(obj, a))
                .delay(pair -> delayUntilStart(sharedLifecycle, (Pair) pair))
                .map(pair -> extractFirst((Pair) pair))
                .compose(bindUntilEvent(ActivityEvent.DESTROY));
    }

    /**
     * Delay selector that decides how long an item waits. ActivityEvent is ordered CREATE, START,
     * RESUME, PAUSE, STOP, DESTROY. A pair carrying CREATE, STOP or DESTROY means the activity is
     * not started, so the item waits for the first START on the shared stream. START, RESUME or
     * PAUSE releases it at once through just(START).
     */
    public static Observable delayUntilStart(Observable sharedLifecycle, Pair pair) {
        if (PatchProxy.isSupport(new Object[]{sharedLifecycle, pair}, null, changeQuickRedirect, 8469914)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{sharedLifecycle, pair}, null, changeQuickRedirect, 8469914);
        } else if (((ActivityEvent) pair.second).compareTo(ActivityEvent.START) < 0
                || ((ActivityEvent) pair.second).compareTo(ActivityEvent.STOP) >= 0) {
            // take(1) completes the delay at the first START, so later starts have no effect on
            // this item.
            return sharedLifecycle
                    .filter((Func1<ActivityEvent, Boolean>) event -> isStartEvent(event))
                    .take(1);
        } else {
            return Observable.just(ActivityEvent.START);
        }
    }

    /**
     * Drops the lifecycle event that withLatestFrom attached and returns the original item.
     */
    public static Object extractFirst(Pair pair) {
        if (PatchProxy.isSupport(new Object[]{pair}, null, changeQuickRedirect, 16232268)) {
            return PatchProxy.accessDispatch(new Object[]{pair}, null, changeQuickRedirect, 16232268);
        } else {
            return pair.first;
        }
    }

    /**
     * Filter predicate used by delayUntilStart to find the next START.
     */
    public static Boolean isStartEvent(ActivityEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, null, changeQuickRedirect, 11783478)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{event}, null, changeQuickRedirect, 11783478);
        } else {
            return event == ActivityEvent.START;
        }
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Every resource lookup in this activity goes through the context returned by
        // DeviceUtils.resetFontScale, not through newBase itself.
        super.attachBaseContext(DeviceUtils.resetFontScale(newBase));
    }

    @Override
    public <T> Observable.Transformer<T, T> getTransformer() {
        // Callers apply it with compose, and each application builds a fresh chain through
        // bindLifecycle.
        return observable -> BaseActivity.this.bindLifecycle(observable);
    }

    @Override
    public Context getContext4() {
        // The activity itself serves as the context for ContextTransformProvider users.
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 14189224)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 14189224);
            return;
        }
        super.onCreate(savedInstanceState);
        speedMeter.recordStep("create");
        // A null bundle means a fresh launch rather than a recreation, so URI routing runs once
        // per launch and a restored activity is not rerouted or finished again.
        if (savedInstanceState == null) {
            handleIntentData();
        }
        // Orientation is locked on every creation, restored or not.
        setPortraitOrientation();
    }

    public void setPortraitOrientation() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15007672)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15007672);
        } else {
            //锁定竖屏
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14453704)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14453704);
            return;
        }
        super.onResume();
        speedMeter.recordStep("resume");
    }

    public Intent getLaunchIntent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11038572)) {
            return (Intent) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11038572);
        }
        // Public and not final, so a subclass can supply a different intent; by default it is the
        // intent that started the activity.
        return getIntent();
    }

    /** Called by a page once its content view is set and bound: sets up the toolbar. */
    public void afterContentViewSet() {
        initToolbar();
    }

    public void initToolbar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12515921)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12515921);
            return;
        }
        // Layouts with no view of id IdRes.toolbar skip toolbar setup entirely.
        Toolbar toolbar = (Toolbar) findViewById(IdRes.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // The up arrow enabled here is handled in onOptionsItemSelected, which finishes the
            // activity.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, 14125408)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, 14125408)).booleanValue();
        }
        if (item.getItemId() == android.R.id.home) {
            // finish() does not return early, so the home item still reaches super and its result
            // is returned.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The PrivacyAop calls wrap both the patched path and the normal path, so every before
        // call is matched by an after call.
        PrivacyAop.beforeActivityResult();
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, 15203198)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, 15203198);
            PrivacyAop.afterActivityResult();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        PrivacyAop.afterActivityResult();
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 6179654)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 6179654);
            return;
        }
        super.onPostCreate(savedInstanceState);
        Window w = getWindow();
        // setStatusBarColor takes effect only when system bar backgrounds are drawn and the
        // translucent status flag is cleared.
        w.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        w.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        w.setStatusBarColor(Color.TRANSPARENT);
        w.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE); //设置布局显示在状态栏下面
        StatusBarUtils.applyStatusBarStyle(this);
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14958518)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14958518);
            return;
        }
        super.onStop();
        speedMeter.recordStep("stop");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.isSupport(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 9582490)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 9582490);
            return;
        }
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Every focus gain stamps and reports, so returning to the activity reports again.
            speedMeter.recordStep("interactive").report();
        }
    }

    /**
     * Routes a data URI only when ActivityStack tracks at most one activity. Intents without data
     * and main-tab URIs are left alone. Otherwise, with a count of 0 or 1, the URI string is
     * reopened through the landlord or guest push route chosen by isSpecificUserRole and this
     * activity finishes. With two or more activities nothing happens.
     */
    public final void handleIntentData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13347821)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13347821);
            return;
        }
        if (getIntent().getData() != null) {
            if (UriRouter.isMainTabUri(getIntent().getData())) {
                return;
            }

            // Only screen in the stack: reopen the link through the router and close this one
            if (getActivityCount() <= 1) {
                if (isSpecificUserRole(this)) {
                    UriRouter.openLandlordPush(this, getIntent().getData().toString());
                } else {
                    UriRouter.openGuestPush(this, getIntent().getData().toString());
                }
                finish();
            }
        }
    }

    public int getActivityCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3094442)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3094442)).intValue();
        } else {
            return ActivityStack.getCount();
        }
    }

    private boolean isSpecificUserRole(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 15028286)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 15028286)).booleanValue();
        } else {
            // True only when the stored user mode equals 2; any other value sends links through
            // openGuestPush.
            return UserDataRepository.getUserMode() == 2;
        }
    }
}
