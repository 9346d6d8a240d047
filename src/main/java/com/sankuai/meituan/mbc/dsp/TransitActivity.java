/*
 * Unwraps the intent stored under _originRealIntent and starts it, or a copy aimed at
 * MainActivity, then usually finishes with no transition animation. routeOriginIntent picks the
 * destination and returns whether onCreate should finish. When the activity stays open, hasJumped
 * is set and saved in onSaveInstanceState; onCreate reads it back, so a recreated instance goes to
 * the home page instead of routing again. onRestart always goes home and finishes, and the
 * lifecycle steps are reported through DspCoreHelper.reportLifecycle.
 */
package com.sankuai.meituan.mbc.dsp;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.dianping.networklog.Logan;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mbc.dsp.core.DspCoreHelper;

public class TransitActivity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * True once the origin intent was launched while this activity stayed open; it survives
     * recreation through the saved-state bundle.
     */
    public boolean hasJumped;

    public TransitActivity() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, redirect, 721838)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, 721838);
        } else {
            this.hasJumped = false;
        }
    }

    // Returns true when this activity should finish right away.
    public final boolean routeOriginIntent(@NonNull Intent intent) {
        Object[] args = {intent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 7294931)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, 7294931)).booleanValue();
        }
        // Any case that cannot launch the stored intent falls back to the home page and finishes:
        // no origin intent, or one that does not resolve to an exported activity.
        Intent originIntent = (Intent) intent.getParcelableExtra("_originRealIntent");
        if (originIntent == null) {
            DspCoreHelper.startHomePage(this);
            return true;
        }
        // Lets the nested intent's extras unparcel with the app's class loader before its flags
        // are read below.
        originIntent.setExtrasClassLoader(getClassLoader());
        // This call also clears the URI grant flags on originIntent itself, so whatever is
        // launched afterwards carries none of them.
        if (!isLaunchableTarget(originIntent)) {
            DspCoreHelper.startHomePage(this);
            return true;
        }
        new StringBuilder("onCreate intent:").append(intent).append(" originIntent:").append(originIntent);
        Logan.w("Logan_dsp : TransitActivity onCreate ---> intent:" + intent + " originIntent:" + originIntent, 3);
        // Magic-window intents skip all further routing and are launched unchanged.
        if (originIntent.getBooleanExtra("_magic_window_intent", false)) {
            startActivity(originIntent);
            return true;
        }
        boolean isDspWake = originIntent.getBooleanExtra("_isDspWake", false);
        boolean isColdStart = originIntent.getBooleanExtra("_isDspColdStart", false);
        // Cold start is read from the origin intent, but double start from the outer intent;
        // either one counts.
        boolean isColdOrDoubleStart = isColdStart | intent.getBooleanExtra("_isDspDoubleStart", false);
        int schemeType = originIntent.getIntExtra("_dspSchemeType", 0);
        boolean targetsMain = DspCoreHelper.isTargetActivity(this, originIntent, "com.meituan.android.pt.homepage.activity.MainActivity");
        // Example: a DSP wake whose target is neither MainActivity nor WXEntryActivity, with a
        // non-zero scheme type and a cold start, launches the intent and returns false. The
        // activity then stays open with hasJumped set. With scheme type 0 and a cold start,
        // startColdLaunch takes over and the activity finishes.
        if (isDspWake) {
            if (targetsMain) {
                // A copy is launched, so originIntent keeps its own target. The copy is forced to
                // MainActivity in this package with fixed flags.
                Intent homeIntent = new Intent(originIntent);
                homeIntent.setClassName(this, "com.meituan.android.pt.homepage.activity.MainActivity");
                homeIntent.setFlags(335544320);
                homeIntent.setPackage(getPackageName());
                startActivity(homeIntent);
                return true;
            } else if (DspCoreHelper.isTargetActivity(this, originIntent, "com.sankuai.meituan.wxapi.WXEntryActivity")) {
                new StringBuilder().append(isColdOrDoubleStart ? "冷启," : "热启,").append("微信跳链唤起，直接去WXEntryActivity");
                startActivity(originIntent);
                return true;
            } else if (schemeType == 0) {
                if (isColdOrDoubleStart) {
                    DspCoreHelper.startColdLaunch(this, originIntent);
                } else {
                    startActivity(originIntent);
                }
                return true;
            } else {
                startActivity(originIntent);
                return !isColdOrDoubleStart;
            }
        } else {
            // Intents without the wake flag always go to MainActivity, whatever they targeted; the
            // copy keeps their extras and data.
            Intent homeIntent = new Intent(originIntent);
            homeIntent.setClassName(this, "com.meituan.android.pt.homepage.activity.MainActivity");
            homeIntent.setFlags(335544320);
            homeIntent.setPackage(getPackageName());
            startActivity(homeIntent);
            return true;
        }
    }

    /**
     * Clears the four URI grant flags on target in place, then resolves it with the package
     * manager. Returns true only when an activity matches and that activity is exported.
     */
    private boolean isLaunchableTarget(Intent target) {
        target.setFlags(target.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        ActivityInfo info = target.resolveActivityInfo(getPackageManager(), 0);
        return info != null && info.exported;
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] args = {bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 851176)) {
            PatchProxy.accessDispatch(args, this, redirect, 851176);
            return;
        }
        // The intent is taken before super.onCreate; a null intent sends the user home.
        Intent intent = getIntent();
        super.onCreate(bundle);
        if (intent == null) {
            DspCoreHelper.startHomePage(this);
            overridePendingTransition(0, 0);
            finish();
            DspCoreHelper.reportLifecycle(this, "onCreate");
            return;
        }
        // A restored bundle with hasJumped set means an earlier instance already launched the
        // origin intent, so it is not launched again.
        if (bundle != null) {
            this.hasJumped = bundle.getBoolean("com.sankuai.meituan.mbc.dsp.TransitActivity.hasJumped", false);
            if (this.hasJumped) {
                DspCoreHelper.startHomePage(this);
                overridePendingTransition(0, 0);
                finish();
                DspCoreHelper.reportLifecycle(this, "onCreate");
                return;
            }
        }
        // Needed so getParcelableExtra in routeOriginIntent can unparcel the nested Intent.
        intent.setExtrasClassLoader(getClassLoader());
        if (routeOriginIntent(intent)) {
            overridePendingTransition(0, 0);
            finish();
        } else {
            // The activity stays open; onRestart sends the user home when they return to it.
            this.hasJumped = true;
        }
        DspCoreHelper.reportLifecycle(this, "onCreate");
    }

    @Override
    public void onPostCreate(@Nullable Bundle bundle) {
        Object[] args = {bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 13467740)) {
            PatchProxy.accessDispatch(args, this, redirect, 13467740);
            return;
        }
        super.onPostCreate(bundle);
        DspCoreHelper.reportLifecycle(this, "onPostCreate");
    }

    @Override
    public void onRestart() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, redirect, 5386393)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, 5386393);
            return;
        }
        super.onRestart();
        new StringBuilder("TransitActivity 回到前台：兜底跳转首页, hasJumped = ").append(this.hasJumped);
        // Returning to this activity always leads home and closes it, whether or not hasJumped is
        // set.
        DspCoreHelper.startHomePage(this);
        overridePendingTransition(0, 0);
        finish();
        DspCoreHelper.reportLifecycle(this, "onCreate");
    }

    @Override
    public void onResume() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, redirect, 7273614)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, 7273614);
            return;
        }
        // Automatic page-view reporting is turned off for this page before it resumes.
        Statistics.disableAutoPV(AppUtil.generatePageInfoKey(this));
        try {
            super.onResume();
        } catch (Exception e) {
            // If super.onResume throws, the result of reportLifecycle decides: true rethrows,
            // false swallows the error and skips the "onResume2" report.
            if (DspCoreHelper.reportLifecycle(this, "onResume")) {
                throw e;
            }
            return;
        }
        DspCoreHelper.reportLifecycle(this, "onResume2");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        Object[] args = {bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 529230)) {
            PatchProxy.accessDispatch(args, this, redirect, 529230);
            return;
        }
        super.onSaveInstanceState(bundle);
        // The flag goes into the same bundle that onCreate reads when the activity is recreated.
        bundle.putBoolean("com.sankuai.meituan.mbc.dsp.TransitActivity.hasJumped", this.hasJumped);
    }
}
