/*
 * Loads the ride bundle as the React container does: the config provider registered under qcsc is
 * found through the service loader, each package it lists makes its native modules against one
 * ReactApplicationContext, and every module is indexed by its bridge name. A plain
 * FragmentActivity is then resumed as that context's host, so modules that show dialogs or toasts
 * or start activities have a current page. Tests fetch a module by name, call its bridge methods
 * directly, idle the main looper where work is posted, and read results from Robolectric shadows
 * or from the callback arguments recorded in calls.
 */
package com.sankuai.rn.qcsc.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.meituan.android.mrn.config.IMRNConfigProvider;
import com.meituan.android.qcsc.basesdk.BaseSdkHelper;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.meituan.uuid.GetUUID;
import com.sankuai.meituan.serviceloader.ServiceLoader;
import com.sankuai.rn.qcsc.common.config.QcscABTestConfigJavaModule;
import com.sankuai.rn.qcsc.common.config.QcscEnvConfigJavaModule;
import com.sankuai.rn.qcsc.common.debug.QcscDebugModule;
import com.sankuai.rn.qcsc.common.dialog.QcsLoadingDialogModule;
import com.sankuai.rn.qcsc.common.dialog.QcsSimpleDialogModule;
import com.sankuai.rn.qcsc.common.passport.QcscUserCenterModule;
import com.sankuai.rn.qcsc.common.toast.QcscToastModule;
import com.sankuai.rn.qcsc.common.utils.QcscMrnUtilJavaModule;
import com.sankuai.rn.qcsc.fast.common.CommonModule;
import com.sankuai.rn.qcsc.fast.dialog.QcscFeeConfirmDialog;
import com.sankuai.rn.qcsc.fast.driver.QcscDriverUtilModule;
import com.sankuai.rn.qcsc.fast.flight.QcscFlightNativeModule;
import com.sankuai.rn.qcsc.fast.map.QcscLBSConfigJavaModule;
import com.sankuai.rn.qcsc.fast.reddot.QcscRedDotModule;
import com.sankuai.rn.qcsc.plane.PlanePreviewNativeModule;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The ride bundle's native modules, as the container gets them from the "qcsc" config provider. */
@RunWith(RobolectricTestRunner.class)
public class QcscNativeModulesTest {
    /**
     * Every module built in setup shares this one application and context, and the context is what
     * later receives the host page.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final ReactApplicationContext context = new ReactApplicationContext(app);
    /**
     * Keyed by getName, so a later module with the same name replaces an earlier one.
     */
    private final Map<String, NativeModule> modules = new HashMap<>();
    /**
     * Each callback appends its arguments here in call order, so calls.get(0) and calls.get(1)
     * show which callback ran and what it was given.
     */
    private final List<Object[]> calls = new ArrayList<>();
    private FragmentActivity page;

    @Before
    public void loadTheRideBundle() {
        // Takes the first provider registered under qcsc; if there is none, get(0) throws and
        // every test fails in setup.
        IMRNConfigProvider provider = ServiceLoader.loadInstances(IMRNConfigProvider.class, "qcsc").get(0);
        for (ReactPackage reactPackage : provider.getPackages()) {
            for (NativeModule module : reactPackage.createNativeModules(context)) {
                modules.put(module.getName(), module);
            }
        }
        page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Resuming the host after the modules exist makes page the context's current activity,
        // which the tests reading shadowOf(page) depend on.
        context.onHostResume(page);
    }

    @SuppressWarnings("unchecked")
    private <T> T module(String name) {
        return (T) modules.get(name);
    }

    private static void idle() {
        // Runs every task already posted to the main looper, so work a module posted there takes
        // effect before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void abTestStrategyFollowsTheDeveloperSwitch() {
        QcscABTestConfigJavaModule module = module("QcscABTestConfig");
        // With no switch stored, the strategy is the empty string; after 2 is stored under
        // test_ab_test_switch, the expected strategy is b.
        assertEquals("", module.getStrategy("home_style"));
        BaseSdkHelper.getInstance(app).putInt("test_ab_test_switch", 2);
        assertEquals("b", module.getStrategy("home_style"));
    }

    @Test
    public void environmentIsTheOneChosenOnTheDeveloperScreen() {
        QcscEnvConfigJavaModule module = module("QcscEnvConfig");
        // The default environment is the RELEASE constant, 3; once api_host_type is set to 1, the
        // module must report the TEST constant, whatever its value.
        assertEquals(3, module.getConstants().get(QcscEnvConfigJavaModule.RELEASE));
        assertEquals(3, module.getEnvironment());
        BaseSdkHelper.getInstance(app).putInt("api_host_type", 1);
        assertEquals(module.getConstants().get(QcscEnvConfigJavaModule.TEST), module.getEnvironment());
        assertEquals(Build.VERSION.RELEASE, module.getOSVersion());
    }

    @Test
    public void swimLaneIsTheSavedOne() {
        QcscDebugModule module = module("QCSCDebugModule");
        // With no saved lane the name reads as empty, and a saved name is returned unchanged.
        assertEquals("", module.swimlaneName());
        BaseSdkHelper.getInstance(app).putString("test_swim_lane_name", "lane-7");
        assertEquals("lane-7", module.swimlaneName());
    }

    @Test
    public void loadingDialogShowsTheMessageUntilDismissed() {
        QcsLoadingDialogModule module = module("QcscLoadingDialog");
        // The looper is idled after show and again after dismiss, before the dialog state is
        // checked.
        module.show("Calling a car");
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The message is looked for among every TextView in the window, so the check does not
        // depend on the dialog's view ids.
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("Calling a car"));
        module.dismiss();
        idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void simpleDialogAnswersTheButtonPressed() {
        QcsSimpleDialogModule module = module("QcscSimpleDialog");
        // The callbacks are passed in cancel, ok order; pressing the positive button must trigger
        // only the second, leaving exactly one recorded call.
        module.show("Cancel the ride?", "The driver is on the way", "Yes", "No",
                args -> calls.add(new Object[]{"cancel"}), args -> calls.add(new Object[]{"ok"}));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(1, calls.size());
        assertEquals("ok", calls.get(0)[0]);
    }

    @Test
    public void userCenterTellsTheSignedInUserAndLogsOut() {
        QcscUserCenterModule module = module("QcscUserCenter");
        // This first checkLogin runs before any login and must answer false; after loginSuccess
        // with user 42, the second call must answer true.
        module.checkLogin(args -> calls.add(args));
        User user = new User();
        user.id = 42;
        user.username = "rider";
        user.token = "t-42";
        UserCenter.getInstance(app).loginSuccess(user);
        module.checkLogin(args -> calls.add(args));

        ReadableMap info = module.getUserInfo();
        assertEquals(false, calls.get(0)[0]);
        assertEquals(true, calls.get(1)[0]);
        // The map's number is read as a double, so user id 42 is compared with a delta of 0.
        assertEquals(42, info.getDouble("userID"), 0);
        assertEquals("rider", info.getString("userName"));
        // No active info is expected for this user, so the map is empty, and logout must leave
        // UserCenter signed out.
        assertEquals(0, module.getActiveInfo().size());
        module.logout();
        assertFalse(UserCenter.getInstance(app).isLogin());
    }

    @Test
    public void toastShowsTheMessageOverThePage() {
        QcscToastModule module = module("QcscToast");
        // The message is found by walking the latest toast's view tree with texts.
        module.showFailure("No driver found");
        Toast toast = ShadowToast.getLatestToast();
        assertTrue(texts(toast.getView()).contains("No driver found"));
    }

    @Test
    public void utilBuildsRideLinksAndOpensTheSettings() {
        QcscMrnUtilJavaModule module = module("QcscMrnUtil");
        // The callback must receive the path appended to the app's ride link prefix, and with no
        // city setting stored the config reads as the empty JSON object.
        module.buildNativeUrl("/pay", args -> calls.add(args));
        assertEquals("exampleapp://www.app.example/cab/pay", calls.get(0)[0]);
        assertEquals("{}", module.getCitySettingConfig());
        module.openSysSettingPage();
        // This intent is read from the application's shadow rather than the page's, because that
        // is where the test expects it to start.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.getAction());
        assertEquals("package:" + app.getPackageName(), started.getDataString());
    }

    @Test
    public void commonModuleDialsTheNumber() {
        CommonModule module = module("QcscCommonModule");
        // The dial intent is expected on the host page, with tel: followed by the number as its
        // data.
        module.callPhone("10086");
        Intent started = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, started.getAction());
        assertEquals("tel:10086", started.getDataString());
    }

    @Test
    public void detourFeeIsShownAndConfirmed() {
        QcscFeeConfirmDialog module = module("QcscFeeConfirmDialog");
        // estimatePrice 2350 must appear as 23.50, that is divided by 100 and shown with two
        // decimals, while popTips and the first popValues entry appear as given.
        String bill = "{\"orderBase\":{\"anomalyFeeShow\":{\"popTips\":\"The route was longer\","
                + "\"popValues\":[\"3 km more\"],\"popButtonLeft\":\"Back\",\"popButtonRight\":\"Pay\","
                + "\"extra\":{\"estimatePrice\":2350}}}}";
        // The first callback is confirm and the second cancel; clicking the button labelled with
        // popButtonRight, Pay, must record confirm and close the dialog.
        module.showDetour(bill, args -> calls.add(new Object[]{"confirm"}), args -> calls.add(new Object[]{"cancel"}));
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> shown = texts(dialog.getWindow().getDecorView());
        assertTrue(shown.containsAll(java.util.Arrays.asList("The route was longer", "23.50", "3 km more")));
        ArrayList<View> pay = new ArrayList<>();
        // The Pay button is found by its text, so the dialog's view ids are not needed.
        dialog.getWindow().getDecorView().findViewsWithText(pay, "Pay", View.FIND_VIEWS_WITH_TEXT);
        pay.get(0).performClick();
        assertEquals("confirm", calls.get(0)[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void callingTheDriverAsksFirstThenDials() {
        QcscDriverUtilModule module = module("QcscDriverUtil");
        // Nothing is dialled until the confirm dialog's positive button is pressed; the intent
        // then starts on the host page with tel: plus the number.
        module.handleCallDriver("13800000000", "Call the driver?");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("tel:13800000000", shadowOf(page).getNextStartedActivity().getDataString());
    }

    @Test
    public void flightTerminalPickedIsAnsweredByIndex() {
        QcscFlightNativeModule module = module("QcscSelectFlightUtil");
        String terminals = "{\"terminals\":[{\"terminalName\":\"T1\"},{\"terminalName\":\"T2\"}]}";
        // The expected title is the flight number and the date joined by a space, the list holds
        // each terminalName in order, and picking row 1 must answer the callback with a JSON
        // object holding index 1 and close the dialog.
        module.selectFlightDestCity(terminals, "T1", "MU5101", "2030-01-10", args -> calls.add(args));
        idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("MU5101 2030-01-10", shadowOf(dialog).getTitle().toString());
        assertEquals("T2", dialog.getListView().getAdapter().getItem(1));
        shadowOf(dialog).clickOnItem(1);
        idle();
        assertEquals("{\"index\":1}", calls.get(0)[0]);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void mapTypeIsTheModulesOwnMap() {
        QcscLBSConfigJavaModule module = module("QcscLBSConfig");
        assertEquals(1, module.getMapType());
    }

    @Test
    public void redDotsAreNoneWithoutTheRideServer() {
        QcscRedDotModule module = module("QcscRedDot");
        module.registerRefreshListener();
        // The test expects checkShowById to answer false and getLocRedDotById an empty JSON object
        // for id 3, and synCheckShowById to be false, with the refresh listener registered and
        // then unregistered around the calls.
        module.checkShowById(3, args -> calls.add(args));
        module.getLocRedDotById(3, args -> calls.add(args));
        module.unRegisterRefreshListener();
        assertFalse(module.synCheckShowById(3));
        assertEquals(false, calls.get(0)[0]);
        assertEquals("{}", calls.get(1)[0]);
    }

    @Test
    public void planePreviewTellsTheAppAndDevice() throws Exception {
        PlanePreviewNativeModule module = module("QcscMrnPlaneSubmit");
        // getNBParams returns a JSON string whose nbApp must be the package name and whose nbUuid
        // must be the id GetUUID gives for the same application.
        JSONObject params = new JSONObject(module.getNBParams());
        assertEquals(app.getPackageName(), params.getString("nbApp"));
        assertEquals(GetUUID.getInstance().getUUID(app), params.getString("nbUuid"));
    }

    /**
     * Walks the tree depth first in child index order, collecting each TextView's text before
     * visiting any children; a view that is neither a TextView nor a ViewGroup adds nothing.
     */
    static List<String> texts(View view) {
        List<String> found = new ArrayList<>();
        if (view instanceof TextView) {
            found.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }
}
