/*
 * Gates the app's launch behind a privacy consent dialog and forwards the user to a launch target
 * once consent is given. The dialog only appears while the first-launch key is still true, which
 * GuidePageActivity sets to false. An optional target intent arrives as a Base64-encoded Parcel in
 * an extra; it is decoded and narrowed to an exported activity of this app before being stored. On
 * consent the activity records that the dialog was shown, runs the Application's onCreate again,
 * and starts SplashActivity or the stored intent, choosing by the target's launch mode; on refusal
 * it ends the process.
 */
package com.meituan.phoenix.guide;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Parcel;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.phoenix.PhoenixApplication;
import com.meituan.phoenix.guide.privacy.LaunchPrivacyDialogFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PermissionActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The target to open after consent, set by parsePendingIntent; null means SplashActivity is
     * opened instead.
     */
    public Intent pendingIntent;

    private void handlePermissionResult(boolean granted) {
        if (PatchProxy.isSupport(new Object[]{new Byte(granted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 16107181)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(granted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 16107181);
        } else if (granted) {
            startTargetActivity();
        } else {
            // System.exit(0) ends the whole process, not only this activity, so nothing else in
            // the app keeps running after a refusal.
            finish();
            System.exit(0);
        }
    }

    public final void reinitApplication() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11979889)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11979889);
        } else {
            // The platform has already called the Application's onCreate once at process start, so
            // any work it does runs again here.
            getApplication().onCreate();
            // The app has started: the instrumentation chain sends the launches to their screens again.
            PhoenixApplication.from(this).permissionRedirect.resetRedirectPending();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 6223442)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 6223442);
            return;
        }
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        // The dialog's callback needs user input, so by the time it fires, parsePendingIntent
        // below has already stored pendingIntent.
        showPrivacyDialog();
        parsePendingIntent(intent);
    }

    public final void showPrivacyDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11208063)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11208063);
            return;
        }
        // The default true means a fresh install, with no stored value, shows the dialog.
        boolean show = PhxStorageUtils.getBooleanWithDefault(this, "sp_key_first_launch_v4", true);
        if (!show) {
            return;
        }
        LaunchPrivacyDialogFragment dialogFragment = LaunchPrivacyDialogFragment.newInstance();
        dialogFragment.setRetainEnabled(true);
        dialogFragment.setListener(granted -> handlePermissionResult(granted));
        // The fragment is added with the tag "permission_dialog" and no container view.
        getSupportFragmentManager().beginTransaction().add(dialogFragment, "permission_dialog").commit();
    }

    public final void startTargetActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6863696)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6863696);
            return;
        }
        // This flag goes to the default shared preferences, separate from the PhxStorageUtils key;
        // apply() writes it asynchronously.
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).edit().putBoolean("phx_has_show_permission_dialog", true).apply();
        // The Application is started again before any target activity is launched.
        reinitApplication();
        if (this.pendingIntent == null) {
            Intent intent = new Intent();
            intent.setClassName(this, "com.meituan.phoenix.guide.SplashActivity");
            intent.setPackage(getPackageName());
            startActivity(intent);
            // Passing 0 for both animations starts the next screen with no transition.
            overridePendingTransition(0, 0);
            finish();
            return;
        }
        // Drop FLAG_ACTIVITY_SINGLE_TOP and FLAG_ACTIVITY_NEW_TASK from the pending intent
        int flags = (this.pendingIntent.getFlags() & (-536870913)) & (-268435457);
        if (isSingleTaskActivity(this.pendingIntent)) {
            // 32768 is FLAG_ACTIVITY_CLEAR_TASK and 268435456 is FLAG_ACTIVITY_NEW_TASK, so a
            // singleTask target with stripped flags 0 starts with 0x10008000 in a cleared new
            // task.
            flags |= 32768 | 268435456;
        } else if (isSingleTopActivity(this.pendingIntent)) {
            // A singleTop target is not started directly; it travels to SplashActivity in the
            // "mPendingIntent" extra.
            Intent intent2 = new Intent();
            intent2.setClassName(this, "com.meituan.phoenix.guide.SplashActivity");
            intent2.putExtra("mPendingIntent", this.pendingIntent);
            intent2.setPackage(getPackageName());
            startActivity(intent2);
            overridePendingTransition(0, 0);
            finish();
            return;
        }
        // Targets of any other launch mode start with the stripped flags, restricted to this
        // package.
        this.pendingIntent.setFlags(flags);
        this.pendingIntent.setPackage(getPackageName());
        startActivity(this.pendingIntent);
        overridePendingTransition(0, 0);
        finish();
    }

    public final boolean isSingleTaskActivity(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, 15568377)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, 15568377)).booleanValue();
        }
        // 65536 is PackageManager.MATCH_DEFAULT_ONLY, so an implicit intent only resolves to
        // activities that accept CATEGORY_DEFAULT; nothing resolved gives false.
        ResolveInfo resolveInfo = getPackageManager().resolveActivity(intent, 65536);
        if (resolveInfo == null) {
            return false;
        }
        ActivityInfo activityInfo = resolveInfo.activityInfo;
        if (activityInfo == null) {
            return false;
        }
        // Launch mode 2 is ActivityInfo.LAUNCH_SINGLE_TASK.
        return activityInfo.launchMode == 2;
    }

    public final boolean isSingleTopActivity(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, 13855366)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, 13855366)).booleanValue();
        }
        ResolveInfo resolveInfo = getPackageManager().resolveActivity(intent, 65536);
        if (resolveInfo == null) {
            return false;
        }
        ActivityInfo activityInfo = resolveInfo.activityInfo;
        if (activityInfo == null) {
            return false;
        }
        // Launch mode 1 is ActivityInfo.LAUNCH_SINGLE_TOP.
        return activityInfo.launchMode == 1;
    }

    public final void parsePendingIntent(Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, this, changeQuickRedirect, 14270447)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, changeQuickRedirect, 14270447);
            return;
        }
        Intent pendingIntent = null;
        String pendingBase64 = intent.getStringExtra("extra_pending_intent");
        if (!TextUtils.isEmpty(pendingBase64)) {
            Parcel parcel = Parcel.obtain();
            byte[] unserializedData = Base64.decode(pendingBase64, 0);
            parcel.unmarshall(unserializedData, 0, unserializedData.length);
            // unmarshall leaves the read position at the end of the data, so it is reset to 0
            // before reading the value back.
            parcel.setDataPosition(0);
            pendingIntent = (Intent) parcel.readValue(Intent.class.getClassLoader());
            // Once recycled, the Parcel goes back to the pool and must not be touched again.
            parcel.recycle();
            // Every decoded intent passes through this narrowing before it is stored, and it may
            // come back as null.
            pendingIntent = restrictToOwnActivity(pendingIntent);
        }
        // Once the consent dialog is no longer shown, an absent, empty or rejected extra ends with
        // RESULT_CANCELED (0).
        if (pendingIntent == null && !PhxStorageUtils.getBooleanWithDefault(this, "sp_key_first_launch_v4", true)) {
            setResult(0);
            finish();
        }
        // The field is assigned even when the activity has just been finished above.
        this.pendingIntent = pendingIntent;
    }

    /**
     * Returns the intent only when it can open an exported activity of this app, after clearing
     * its selector and URI-grant flags; returns null in every other case, including a null input.
     */
    private Intent restrictToOwnActivity(Intent intent) {
        if (intent == null) {
            return null;
        }
        // With a selector set, resolution and launch would use the selector intent, so clearing it
        // makes the checks below apply to this intent itself.
        intent.setSelector(null);
        // Removing the grant flags means starting the intent passes on none of this app's URI
        // permissions.
        intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
                | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
        String packageName = getPackageName();
        ComponentName component = intent.getComponent();
        // An explicit component in another package is rejected; an intent with no component is
        // limited by the package set below.
        if (component != null && !packageName.equals(component.getPackageName())) {
            return null;
        }
        // Setting the package limits implicit resolution to activities of this app.
        intent.setPackage(packageName);
        ResolveInfo resolveInfo = getPackageManager().resolveActivity(intent, 65536);
        if (resolveInfo == null || resolveInfo.activityInfo == null) {
            return null;
        }
        ActivityInfo activityInfo = resolveInfo.activityInfo;
        // Even a resolved activity is rejected unless it belongs to this package and is exported,
        // so a non-exported activity of this app gives null.
        if (!packageName.equals(activityInfo.packageName) || !activityInfo.exported) {
            return null;
        }
        return intent;
    }
}
