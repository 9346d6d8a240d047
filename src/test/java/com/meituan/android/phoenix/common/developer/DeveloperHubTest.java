/*
 * Exercises the developer tools in Robolectric: the hub's rows, the open-any-page popup, the
 * volume shortcut, the environment, RN and switch screens, the scan page, the privacy debug screen
 * and the MRN dev page. Every test starts from a setup that turns on online debugging and loads
 * the debug settings. Each then checks the activity that was started, or the values written to
 * DebugUtils statics and to preferences. Those statics outlive a test; the environment test
 * restores the API host when it ends.
 */
package com.meituan.android.phoenix.common.developer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import com.meituan.android.edfu.mbar.util.ScanResult;
import com.meituan.android.mrn.engine.MRNInitState;
import com.meituan.android.mrn.monitor.MrnMonitorConfig;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.android.phoenix.common.R;
import com.meituan.android.phoenix.common.ResourceIds;
import com.meituan.android.phoenix.common.developer.item.SwitchItem;
import com.meituan.android.phoenix.common.developer.popupwindow.UriJumpPopup;
import com.meituan.android.phoenix.common.developer.util.DeveloperTools;
import com.meituan.android.phoenix.common.qrcode.PhxScanQrCodeActivity;
import com.meituan.debug.PrivacyDebugActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DeveloperHubTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The app's start with online debugging opened: the developer settings are loaded. */
    @Before
    public void startApp() {
        // The flag is stored before init so that init loads settings with online debugging on.
        PhoenixAtom.getInstance(app);
        PhxStorageUtils.putBoolean(app, "sp_dev_config_is_online_open_debug", true);
        DebugUtils.init(app);
    }

    /**
     * Pops the next started activity off the shadow's queue; each call consumes one entry, so
     * checks follow the click order, and a click that started nothing gives null and throws here.
     */
    private static String nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void hubRowsOpenTheirScreens() {
        PhxDeveloperActivity hub = Robolectric.buildActivity(PhxDeveloperActivity.class).setup().get();

        hub.findViewById(ResourceIds.tv_more_switch).performClick();
        assertEquals(PhxDeveloperSwitchActivity.class.getName(), nextStarted(hub));
        hub.findViewById(ResourceIds.tv_native_ab_test).performClick();
        assertEquals(PhxDeveloperAbTestActivity.class.getName(), nextStarted(hub));
        // The environment row answers a long click, not a plain one.
        hub.findViewById(ResourceIds.tv_set_env).performLongClick();
        assertEquals(PhxDeveloperEnvActivity.class.getName(), nextStarted(hub));
        hub.findViewById(ResourceIds.tv_privacy_dev).performClick();
        assertEquals(PrivacyDebugActivity.class.getName(), nextStarted(hub));
    }

    /** A typed link is opened as a scanned one would be, and kept in the popup's history. */
    @Test
    public void openAnyPageRowOpensTheTypedLink() {
        PhxDeveloperActivity hub = Robolectric.buildActivity(PhxDeveloperActivity.class).setup().get();
        hub.findViewById(ResourceIds.tv_open_any_page).performClick();
        // The click puts the popup in the hub's popupWindow field, which the test then types into
        // directly.
        UriJumpPopup popup = (UriJumpPopup) hub.popupWindow;

        popup.setInputText("iaphx://router.example/guest/main?tabIndex=4");
        popup.findViewById(ResourceIds.tv_ok).performClick();

        Intent opened = shadowOf(hub).getNextStartedActivity();
        assertEquals(Uri.parse("iaphx://router.example/guest/main?tabIndex=4"), opened.getData());
        assertTrue(PhxStorageUtils.getString3(app, "sp_key_developer_uri_history").contains("router.example/guest/main"));
    }

    /** Two more volume changes within a second of the first, with the app in front, open the hub. */
    @Test
    public void volumeBurstOpensTheHub() throws Exception {
        DeveloperTools.initDeveloperTools(app);
        Activity front = Robolectric.buildActivity(PhxDeveloperPushDevActivity.class).setup().get();

        // Three broadcasts 80 ms apart fall well within one second; idling after each lets the
        // tools see every change before the next.
        for (int i = 0; i < 3; i++) {
            app.sendBroadcast(new Intent("android.media.VOLUME_CHANGED_ACTION"));
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(80);
        }
        assertEquals(PhxDeveloperActivity.class.getName(), nextStarted(front));
    }

    /** The API host is chosen and stored as the app's start loads it; the host shown is the one in use. */
    @Test
    public void envScreenStoresTheChosenApiHostForTheNextStart() {
        // The current host is saved for the restore at the end; a host is then stored and init
        // re-run so the screen shows it.
        String before = DebugUtils.apiHost;
        PhxStorageUtils.putString(app, "dev_config_host", "http://127.0.0.1:9");
        DebugUtils.init(app);
        PhxDeveloperEnvActivity env = Robolectric.buildActivity(PhxDeveloperEnvActivity.class).setup().get();
        assertEquals("http://127.0.0.1:9", ((TextView) env.findViewById(ResourceIds.api_host_info)).getText().toString());

        env.findViewById(ResourceIds.change_api_host).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Choosing item 1 shows ST_API_HOST at once, and the next init derives baseUrl from it by
        // appending a slash.
        shadowOf(dialog.getListView()).performItemClick(1);

        assertEquals(DebugUtils.ST_API_HOST, ((TextView) env.findViewById(ResourceIds.api_host_info)).getText().toString());
        DebugUtils.init(app);
        assertEquals(DebugUtils.ST_API_HOST + "/", DebugUtils.baseUrl);
        // The saved host is written back and reloaded before the key is removed, so the statics
        // end as they began.
        PhxStorageUtils.putString(app, "dev_config_host", before);
        DebugUtils.init(app);
        PhxStorageUtils.remove2(app, "dev_config_host");
    }

    @Test
    public void rnSettingsKeepTheEnvDebugFlagAndOpenTheDebugPage() {
        PhxDeveloperRNSettingActivity rn = Robolectric.buildActivity(PhxDeveloperRNSettingActivity.class).setup().get();
        // The switch is flipped to the opposite of the loaded flag, so the check sees a change
        // whichever way the flag started; the static and the stored preference must both follow.
        boolean before = DebugUtils.mrnEnvDebug;
        ((SwitchItem) rn.findViewById(ResourceIds.sw_mrn_env_debug)).switchView.setChecked(!before);
        assertEquals(!before, DebugUtils.mrnEnvDebug);
        assertEquals(!before, PhxStorageUtils.getBoolean2(app, "sp_dev_config_mrn_env_isdebug"));

        rn.findViewById(ResourceIds.tv_to_dev_page).performClick();
        assertEquals("mrn-debug", shadowOf(rn).getNextStartedActivity().getData().getQueryParameter("mrn_entry"));
    }

    @Test
    public void switchesScreenKeepsItsSettings() {
        PhxDeveloperSwitchActivity switches = Robolectric.buildActivity(PhxDeveloperSwitchActivity.class).setup().get();
        ((SwitchItem) switches.findViewById(ResourceIds.sw_mt_login_env)).switchView.setChecked(true);
        // The login-env switch stores 3 in the static and in preferences; the read's default of 0
        // makes a missing key fail.
        assertEquals(3, DebugUtils.loginEnv);
        assertEquals(3, PhxStorageUtils.getIntWithDefault(app, "dev_config_login_env", 0));
        ((SwitchItem) switches.findViewById(ResourceIds.fmp_debug)).switchView.setChecked(true);
        assertTrue(MrnMonitorConfig.fmpDebug);
        // The FMP flag lands in the default shared preferences as well as in the monitor's static.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("enable_fmp_debug", false));
    }

    /** The scan page opens a scanned app link through the manifest, and refuses a scheme it does not allow. */
    @Test
    public void scannedLinkOpensItsPageAndAnUnsupportedOneIsRefused() {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("iaphx://router.example/scan/qrcode"));
        // Resolving through the package manager confirms the manifest routes the scan link to this
        // activity before it is built with that intent.
        assertEquals(PhxScanQrCodeActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        PhxScanQrCodeActivity scan = Robolectric.buildActivity(PhxScanQrCodeActivity.class, link).setup().get();

        // A scheme the page does not allow shows a dialog and leaves the page open.
        scan.onScanResult(new ScanResult("ftp://files.example/a"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(scan.isFinishing());

        scan.onScanResult(new ScanResult("iaphx://router.example/guest/main"));
        // An allowed link is opened as a new intent that the manifest resolves to the main
        // activity, and the scan page then finishes.
        assertEquals("com.meituan.phoenix.MainActivity", app.getPackageManager().resolveActivity(shadowOf(scan).getNextStartedActivity(), 0).activityInfo.name);
        assertTrue(scan.isFinishing());
    }

    @Test
    public void privacyDebugScreenAsksForTheOverlayPermission() {
        PrivacyDebugActivity privacy = Robolectric.buildActivity(PrivacyDebugActivity.class).setup().get();
        // Setting the screen up is enough to start the overlay permission settings for a result.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(privacy).getNextStartedActivityForResult().intent.getAction());
    }

    /** The container is set up for the page when the app has not done it yet; the page is the MRN debug bundle. */
    @Test
    public void mrnDevScreenSetsTheContainerUpAndShowsTheDebugPage() {
        PhxMRNDevActivity dev = Robolectric.buildActivity(PhxMRNDevActivity.class).setup().get();
        // Idling runs the setup posted to the main looper, after which the container reports
        // itself initialized.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(MRNInitState.isInitialized());
        PhxMRNDevFragment page = (PhxMRNDevFragment) dev.getSupportFragmentManager().findFragmentById(R.id.content);
        // The fragment receives the page link under mrn_arg; its mrn_entry names the debug bundle.
        Uri link = page.getArguments().getParcelable("mrn_arg");
        assertEquals("mrn-debug", link.getQueryParameter("mrn_entry"));
    }
}
