/*
 * Exercises the UI inspection tool under Robolectric, opening its deep links through the manifest.
 * The functionType query chooses which function screen or menu action appears. The page under
 * inspection is a plain activity holding a white "hello" label on a red background. setUp clears
 * the tool's process-wide holders and points the tool's HTTP hosts at a freshly started backend
 * server that knows two staff ids. tearDown stops the tool, turns the network library's mock
 * switch off and stops the server. Answers arrive on other threads, so tests alternate real sleeps
 * with main-looper idling before they read toasts, lists or the server's records.
 */
package com.meituan.android.uitool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.meituan.android.uitool.base.net.HttpRequester;
import com.meituan.android.uitool.biz.attr.fragment.AttrFragment;
import com.meituan.android.uitool.biz.color.ColorFragment;
import com.meituan.android.uitool.biz.mark.MarkFragment;
import com.meituan.android.uitool.biz.measure.fragment.MeasureFragment;
import com.meituan.android.uitool.biz.mark.LongImageView;
import com.meituan.android.uitool.biz.mark.PxeMarkActivity;
import com.meituan.android.uitool.biz.mock.MockListFragment;
import com.meituan.android.uitool.biz.mock.PxeMockFragment;
import com.meituan.android.uitool.biz.mock2.MockCategoryFragment;
import com.meituan.android.uitool.biz.mock2.MockFragment;
import com.meituan.android.uitool.biz.uitest.fragment.PxeUiTestFragment;
import com.meituan.android.uitool.library.StringRes2;
import com.meituan.android.uitool.library.ViewIdRes;
import com.meituan.android.uitool.plugin.PxeDraggingRectView;
import com.meituan.android.uitool.plugin.PxeTakeColorView;
import com.meituan.android.uitool.utils.ActivityUtils;
import com.meituan.android.uitool.utils.ApplicationHolder;
import com.meituan.android.uitool.utils.MockState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class UiToolTest {
    /**
     * Robolectric gives each test a new application, so this field is not shared between tests.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer backend;
    /** The app's page that the tool inspects. */
    private Activity page;
    /**
     * The one view the attribute test taps, 300 by 100 pixels at the container's top-left corner.
     */
    private TextView label;

    @Before
    public void setUp() throws Exception {
        // the tool's holders live for the process; each test runs in an application of its own
        ApplicationHolder.setApplication(null);
        UiToolManager.plugin = null;
        ActivityUtils.activities.clear();
        ActivityUtils.current = null;
        MockState.setDebugMode(false);
        // A new server for every test, so its registered ids and posted cases start empty.
        backend = BackendServer.start();
        // These hosts are static fields, so they must be set before any tool screen sends a
        // request.
        HttpRequester.onionHost = backend.url();
        HttpRequester.mockHost = backend.url();
        PxeMockFragment.registerHost = PxeMockFragment.innerRegisterHost = backend.url();
        // the staff ids as the start command takes them (-Dstaff=ID,ID)
        System.setProperty("staff", "tester,reviewer");
        // The staff property is set only around this call and cleared right after, so it does not
        // reach later tests. With tester and reviewer known, the mock test's "stranger" id is
        // refused.
        com.meituan.phoenix.StartApp.addStaff(backend);
        System.clearProperty("staff");
        // The page is built before any tool link is opened, and the tool treats it as the page
        // under inspection; the measure and grid info labels end with its class name.
        page = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout content = new FrameLayout(page);
        content.setBackgroundColor(Color.RED);
        label = new TextView(page);
        label.setText("hello");
        label.setBackgroundColor(Color.WHITE);
        content.addView(label, new FrameLayout.LayoutParams(300, 100));
        page.setContentView(content);
        // Runs the layout and drawing that setContentView posted, so the label has a position and
        // the container has pixels to sample.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // Some tests never start the tool, and stop is called only when it is running.
        if (UiToolManager.isStarted()) {
            UiToolManager.stop();
        }
        // Shark's mock switch lives for the process
        com.dianping.nvnetwork.MockManager.getInstance().setMockEnabled(false);
        // The mock url is cleared as well as the flag, because the mock test sets both through a
        // successful registration.
        com.dianping.nvnetwork.MockManager.getInstance().setMockUrl(null);
        backend.stop();
    }

    /** Opens the tool's link as its menu does, through the manifest. */
    private <T extends Activity> T open(String link) throws Exception {
        // setPackage limits resolution to this app's own intent filters, as the tool's menu does.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(app.getPackageName());
        // If no filter matches the link, resolveActivity returns null and the test fails here.
        String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(name);
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Idling commits the fragment transactions posted during setup, so shown() can find the
        // function screen.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Starts the tool over the page, then opens the mark screen with the menu's mark button. */
    private PxeMarkActivity openMarkScreen() throws Exception {
        // Without the overlay permission the menu link only asks for it and finishes, as the first
        // test shows, so it is granted first.
        ShadowSettings.setCanDrawOverlays(true);
        open("demoapp://www.app.example/food/pxe?functionType=7");
        UiToolManager.getPlugin().markView.performClick();
        // The mark button starts the mark screen from the inspected page, so the intent is read
        // from the page's shadow and not the application's.
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(PxeMarkActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        PxeMarkActivity activity = Robolectric.buildActivity(PxeMarkActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private Fragment shown(AppCompatActivity host) {
        // Every function screen puts its fragment in the same container id; null means no fragment
        // is shown there.
        return host.getSupportFragmentManager().findFragmentById(ViewIdRes.frameLayout);
    }

    private void waitForAnswers() throws InterruptedException {
        // Always runs all 30 rounds, about 1.5 seconds of real time plus as much looper time. It
        // checks no condition, so callers assert afterwards.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /**
     * A tap is a DOWN and an UP at the same point 10 ms apart, dispatched straight into the view
     * without any real input pipeline.
     */
    private static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void exitFunctionAsksForTheOverlayThenStartsTheToolAndStopsItOnConfirm() throws Exception {
        // With no overlay permission, the host shows the exit confirm fragment, sends the user to
        // the system overlay setting, leaves the tool stopped and finishes.
        ShadowSettings.setCanDrawOverlays(false);
        Activity host = open("demoapp://www.app.example/food/pxe?functionType=7");
        assertTrue(shown((AppCompatActivity) host) instanceof ExitConfirmFragment);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app).getNextStartedActivity().getAction());
        assertFalse(UiToolManager.isStarted());
        assertTrue(host.isFinishing());

        ShadowSettings.setCanDrawOverlays(true);
        // With the permission granted, the same link starts the tool and attaches its floating
        // menu, and the host screen still finishes.
        host = open("demoapp://www.app.example/food/pxe?functionType=7");
        assertTrue(UiToolManager.isStarted());
        assertTrue(UiToolManager.getPlugin().isAttached());
        assertTrue(host.isFinishing());

        // lastExitTime is static and kept between opens, so it is reset before the third open; the
        // test then expects a confirm dialog.
        ExitConfirmFragment.lastExitTime = 0;
        open("demoapp://www.app.example/food/pxe?functionType=7");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Pressing the confirm dialog's positive button is what stops the tool.
        dialog.findViewById(ViewIdRes.positiveBtn).performClick();
        assertFalse(UiToolManager.isStarted());
    }

    /** The screen that the last link started, as Android creates it. */
    private AppCompatActivity started() {
        // The started intent is built as FoodUEToolsActivity, whatever component it names, and
        // idled so its fragment is committed.
        AppCompatActivity screen = Robolectric.buildActivity(FoodUEToolsActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void eachMenuFunctionOpensOnTheFirstTapAndClosesOnTheSecond() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        open("demoapp://www.app.example/food/pxe?functionType=7");
        com.meituan.android.uitool.plugin.PxeMenuView menu = UiToolManager.getPlugin();
        // Every menu item is tried except those with no function screen.
        for (int i = 0; i < menu.menuItems.size(); i++) {
            if (FoodUEToolsActivity.createFragment(menu.menuItems.get(i).getStartOffset()) == null) {
                continue; // the position function has no screen in the tree
            }
            // Item i sits at child index 2 * i of the container, so the third item (i = 2) is
            // child 4.
            View item = menu.menuItemContainer.getChildAt(2 * i);
            item.performClick();
            AppCompatActivity opened = started();
            assertFalse(opened.isFinishing());
            assertNotNull(shown(opened));
            // The second tap on the same item starts a screen that finishes itself and also closes
            // the screen the first tap opened.
            item.performClick();
            assertTrue(started().isFinishing());
            assertTrue(opened.isFinishing());
        }
    }

    @Test
    public void connectButtonDoesNothingWhileAFunctionIsOpenAndNoPageIsLeft() throws Exception {
        ShadowSettings.setCanDrawOverlays(true);
        open("demoapp://www.app.example/food/pxe?functionType=7");
        com.meituan.android.uitool.plugin.PxeMenuView menu = UiToolManager.getPlugin();
        // Child 0 is the first menu item; its function screen is opened so that one is open when
        // connect is pressed.
        menu.menuItemContainer.getChildAt(0).performClick();
        started();
        // Finishing the page leaves the tool nothing to connect to.
        page.finish();
        menu.connectView.performClick();
        // null means connect started no activity at all.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void measureFunctionAddsARectOnEachAddTap() throws Exception {
        // functionType=0 opens the measure function.
        AppCompatActivity host = open("demoapp://www.app.example/food/pxe?functionType=0");
        MeasureFragment fragment = (MeasureFragment) shown(host);
        // The measure screen starts with one draggable rect, and each tap on a rect's add icon
        // adds one more, so one tap gives two.
        assertEquals(1, fragment.measureContainer.getChildCount());
        PxeDraggingRectView rect = (PxeDraggingRectView) fragment.measureContainer.getChildAt(0);
        rect.addIconView.performClick();
        assertEquals(2, fragment.measureContainer.getChildCount());
        // The info label reads the function's name, " / ", then the inspected page's class name.
        assertEquals("测量 / " + page.getClass().getName(),
                ((TextView) fragment.getView().findViewById(ViewIdRes.pxe_view_info)).getText().toString());
    }

    @Test
    public void attrFunctionShowsThePickedViewsAttributes() throws Exception {
        AppCompatActivity host = open("demoapp://www.app.example/food/pxe?functionType=2");
        AttrFragment fragment = (AttrFragment) shown(host);
        int[] at = new int[2];
        // The label's position on screen, so the tap 10 pixels inside its top-left corner lands on
        // the label and not on the red container.
        label.getLocationOnScreen(at);
        tap(fragment.getView().findViewById(ViewIdRes.function_view), at[0] + 10, at[1] + 10);
        assertTrue(fragment.dialog.isShowing());
        RecyclerView list = fragment.dialog.findViewById(ViewIdRes.list);
        // The dialog's list gets no layout pass in the test, so it is measured 1080 wide and up to
        // 5000 tall, then laid out, which makes the RecyclerView create its rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 5000);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row becomes name=value; a row with no value view adds an empty value, giving
            // for example "Class=android.widget.TextView;Text=hello;".
            rows.append(((TextView) list.getChildAt(i).findViewById(ViewIdRes.attrName)).getText()).append('=');
            TextView value = list.getChildAt(i).findViewById(ViewIdRes.attrValue);
            rows.append(value == null ? "" : value.getText()).append(';');
        }
        // The joined rows are the failure message, so a failed check prints every attribute that
        // was shown.
        assertTrue(rows.toString(), rows.toString().contains("Class=android.widget.TextView;"));
        assertTrue(rows.toString(), rows.toString().contains("Text=hello;"));
    }

    @Test
    public void colorFunctionReadsThePagesColourUnderTheSampler() throws Exception {
        // functionType=4 opens the colour picker.
        AppCompatActivity host = open("demoapp://www.app.example/food/pxe?functionType=4");
        ColorFragment fragment = (ColorFragment) shown(host);
        PxeTakeColorView picker = fragment.getView().findViewById(ViewIdRes.pxe_color_view);
        picker.colorSampleView.onTouchUp(0, 0);
        // The expected colour is red, the container's background behind the label.
        assertEquals(Color.RED, (int) picker.colorSampleView.bottomRightColor);
    }

    private static String texts(View view) {
        // A TextView yields its text and a semicolon, and its children are not visited.
        if (view instanceof TextView) {
            return ((TextView) view).getText() + ";";
        }
        StringBuilder out = new StringBuilder();
        // Groups yield their children's texts depth first in child order; other views yield "", so
        // a row holding one TextView "首页" gives "首页;".
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    private static void layOut(View view) {
        // A fixed 1080 by 1920 pass so recycler views create rows that texts() can read.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    @Test
    public void gridFunctionNamesThePageUnderIt() throws Exception {
        // functionType=5 opens the grid function on PxeUiTestFragment; its info label shows the
        // grid size and the page's class name.
        AppCompatActivity host = open("demoapp://www.app.example/food/pxe?functionType=5");
        assertTrue(shown(host) instanceof PxeUiTestFragment);
        assertEquals("网格 5dp / " + page.getClass().getName(),
                ((TextView) host.findViewById(ViewIdRes.pxe_view_info)).getText().toString());
    }

    @Test
    public void mockFunctionChecksTheStaffIdThenListsProjectsAndPostsAScenesCases() throws Exception {
        // One project with one scene, a link, an API path and a JSON answer, for the list and the
        // posted case to show.
        backend.uiTool.addProject("首页", "home", "默认场景", "imeituan://www.example/home", "/api/home", "{\"ok\":1}");
        AppCompatActivity host = open("demoapp://www.app.example/food/pxe?functionType=3");
        assertTrue(shown(host) instanceof PxeMockFragment);
        View root = shown(host).getView();
        Switch mockSwitch = root.findViewById(ViewIdRes.pxe_mock_switch);
        ((EditText) root.findViewById(ViewIdRes.pxe_mock_mis_id)).setText("");
        mockSwitch.performClick();
        assertEquals(app.getString(StringRes2.pxe_mock_mis_error), ShadowToast.getTextOfLatestToast());
        assertFalse(mockSwitch.isChecked());

        ((EditText) root.findViewById(ViewIdRes.pxe_mock_mis_id)).setText("stranger");
        // An unknown id is sent to the server and refused there, so the test waits; the switch
        // stays off and the project pager stays hidden.
        mockSwitch.performClick();
        waitForAnswers();
        assertEquals(app.getString(StringRes2.pxe_mock_mis_error), ShadowToast.getTextOfLatestToast());
        assertFalse(mockSwitch.isChecked());
        assertEquals(View.GONE, root.findViewById(ViewIdRes.viewPager).getVisibility());

        ((EditText) root.findViewById(ViewIdRes.pxe_mock_mis_id)).setText("tester");
        // A known id is registered, so only "tester" appears in the server's registrations, and
        // the mock switch of the network library is turned on.
        mockSwitch.performClick();
        waitForAnswers();
        // the mock server registered the staff's device, and Shark's mock switch is on
        assertEquals(app.getString(StringRes2.pxe_mock_tip_register_success), ShadowToast.getTextOfLatestToast());
        assertTrue(mockSwitch.isChecked());
        assertEquals(java.util.Collections.singletonList("tester"), backend.uiTool.registered);
        assertTrue(com.dianping.nvnetwork.MockManager.getInstance().isMockEnabled());
        assertEquals(View.VISIBLE, root.findViewById(ViewIdRes.viewPager).getVisibility());
        MockListFragment all = allPage(host);
        // The project list is reloaded by hand before its rows are read.
        all.reloadProjects();
        waitForAnswers();
        layOut(all.projectRecycler);
        // Row 0 shows the project's name alone.
        assertEquals("首页;", texts(all.projectRecycler.getChildAt(0)));
        // Tapping the project expands its scenes below it, so row 1 is then the scene "默认场景".
        all.projectRecycler.getChildAt(0).performClick();
        waitForAnswers();
        layOut(all.projectRecycler);
        assertTrue(texts(all.projectRecycler), texts(all.projectRecycler).contains("默认场景;"));
        // Tapping the scene posts its case, and the case's rule is the scene's API path.
        all.projectRecycler.getChildAt(1).performClick();
        waitForAnswers();
        assertEquals("/api/home", backend.uiTool.postedCases.get(0).get("rule").getAsString());

        // 旧版数据 opens the mock platform, whose chosen case is posted to the mock server
        backend.uiTool.addTask("外卖", "首页", "首页大卡", "", "有数据", "/api/card", "{}");
        root.findViewById(ViewIdRes.oldData).performClick();
        AppCompatActivity oldData = started();
        MockCategoryFragment category = category(oldData);
        layOut(category.rightList);
        // The row at index 1 opens a case chooser dialog, whose first item is picked; the posted
        // case is the second one the server records.
        category.rightList.getChildAt(1).performClick();
        shadowOf(category.dialog.getListView()).performItemClick(0);
        waitForAnswers();
        assertEquals("/api/card", backend.uiTool.postedCases.get(1).get("rule").getAsString());

        // its switch (on, as the tool left it) registers each typed id's device in turn, and stays off without an id
        MockFragment old = (MockFragment) shown(oldData);
        for (String mis : new String[]{"reviewer", "tester"}) {
            // The switch starts on, so the first click turns it off; the id is typed while it is
            // off and the second click registers it.
            old.mockSwitch.performClick();
            old.misIdInput.setText(mis);
            old.mockSwitch.performClick();
            waitForAnswers();
            assertEquals(app.getString(StringRes2.pxe_mock_tip_register_success), ShadowToast.getTextOfLatestToast());
            assertTrue(old.mockSwitch.isChecked());
        }
        // Registrations accumulate across both screens: tester from the tool, then reviewer and
        // tester from this loop.
        assertEquals(java.util.Arrays.asList("tester", "reviewer", "tester"), backend.uiTool.registered);
        old.mockSwitch.performClick();
        old.misIdInput.setText("");
        // Turned on again with no id, the switch shows the open-mock tip and stays off.
        old.mockSwitch.performClick();
        assertEquals(app.getString(StringRes2.pxe_mock_tip_open_mock_switch), ShadowToast.getTextOfLatestToast());
        assertFalse(old.mockSwitch.isChecked());
    }

    /** The mock screen's page that lists every project, which its own child manager holds. */
    private MockListFragment allPage(AppCompatActivity host) {
        MockListFragment all = null;
        for (Fragment fragment : shown(host).getChildFragmentManager().getFragments()) {
            // Only a MockListFragment whose listType is "all" matches; the last match wins, and
            // null is returned if none is found.
            if (fragment instanceof MockListFragment && "all".equals(((MockListFragment) fragment).listType)) {
                all = (MockListFragment) fragment;
            }
        }
        return all;
    }

    @Test
    public void mockFunctionListsProjectsAgainAfterTheScreenIsRecreated() throws Exception {
        backend.uiTool.addProject("首页", "home", "默认场景", "imeituan://www.example/home", "/api/home", "{\"ok\":1}");
        // The screen is built directly so its controller can recreate it later.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("demoapp://www.app.example/food/pxe?functionType=3"));
        org.robolectric.android.controller.ActivityController<FoodUEToolsActivity> screen =
                Robolectric.buildActivity(FoodUEToolsActivity.class, intent).setup();
        View root = shown(screen.get()).getView();
        ((EditText) root.findViewById(ViewIdRes.pxe_mock_mis_id)).setText("tester");
        ((Switch) root.findViewById(ViewIdRes.pxe_mock_switch)).performClick();
        waitForAnswers();
        layOut(root);
        // recreate destroys the screen and builds a new one, so the fragments found before are
        // gone.
        screen.recreate();
        waitForAnswers();
        // The "all" page is looked up again in the new screen, and it must list the project
        // without a new switch click.
        MockListFragment all = allPage(screen.get());
        layOut(all.projectRecycler);
        assertEquals("首页;", texts(all.projectRecycler.getChildAt(0)));
    }

    private MockCategoryFragment category(AppCompatActivity host) throws InterruptedException {
        // There is one wait before the lookup and one after, so the child fragment has been added
        // and what it requested has had time to arrive.
        waitForAnswers();
        MockCategoryFragment category = null;
        for (Fragment fragment : shown(host).getChildFragmentManager().getFragments()) {
            // The last MockCategoryFragment among the child fragments is kept, and the assertion
            // below fails if there is none.
            if (fragment instanceof MockCategoryFragment) {
                category = (MockCategoryFragment) fragment;
            }
        }
        assertNotNull(category);
        waitForAnswers();
        return category;
    }

    @Test
    public void newMockFunctionShowsThePlatformsTasks() throws Exception {
        backend.uiTool.addTask("外卖", "首页", "首页大卡", "imeituan://www.example/home", "有数据", "/api/home", "{}");
        // functionType=10 opens the new mock platform screen, which lists the server's tasks.
        AppCompatActivity host = open("demoapp://www.app.example/food/pxe?functionType=10");
        assertTrue(shown(host) instanceof MockFragment);
        MockCategoryFragment category = category(host);
        layOut(category.rightList);
        assertTrue(texts(category.rightList), texts(category.rightList).contains("首页大卡;"));
        // a case is chosen only while mock is on
        category.rightList.getChildAt(1).performClick();
        assertEquals("请先开启快捷验收~~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newMockFunctionFailsAGeneratedCaseOfATaskWithoutCases() throws Exception {
        backend.uiTool.addTask("外卖", "首页", "首页大卡", "", "有数据", "/api/home", "{}");
        AppCompatActivity host = open("demoapp://www.app.example/food/pxe?functionType=10");
        MockCategoryFragment category = category(host);
        // A task built by hand with an empty case list, so the chooser can offer only a generated
        // case.
        com.meituan.android.uitool.biz.mock.MockSubCategory.Task task = new com.meituan.android.uitool.biz.mock.MockSubCategory.Task();
        task.taskName = "空任务";
        task.caseList = new java.util.ArrayList<>();
        category.showCaseChooser(task);
        // Picking the first item asks the server for the case's detail; with no such case the
        // request fails, the toast shows and nothing is posted.
        shadowOf(category.dialog.getListView()).performItemClick(0);
        waitForAnswers();
        assertEquals("case详情请求失败", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.uiTool.postedCases.isEmpty());
    }

    @Test
    public void markScreenAsksForTheDesignThenShowsItsImage() throws Exception {
        File image = new File(app.getCacheDir(), "design.png");
        // A 60 by 120 blue PNG written to the cache directory and registered under design id 123
        // as a file URI.
        Bitmap bitmap = Bitmap.createBitmap(60, 120, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        backend.uiTool.addDesign(123, image.toURI().toString());
        PxeMarkActivity activity = openMarkScreen();
        assertTrue(shown(activity) instanceof MarkFragment);
        Dialog idDialog = ShadowDialog.getLatestDialog();
        ((EditText) idDialog.findViewById(ViewIdRes.uiIdView)).setText("");
        // With an empty design id, pressing the positive button leaves the dialog open.
        idDialog.findViewById(ViewIdRes.positiveBtn).performClick();
        assertTrue(idDialog.isShowing());

        ((EditText) idDialog.findViewById(ViewIdRes.uiIdView)).setText("123");
        ((EditText) idDialog.findViewById(ViewIdRes.misIdView)).setText("tester");
        // With a design id and a staff id, the design is fetched, the dialog closes, the long
        // image view gets a bitmap and the tool's debug mode is turned on.
        idDialog.findViewById(ViewIdRes.positiveBtn).performClick();
        waitForAnswers();
        assertFalse(idDialog.isShowing());
        LongImageView longImage = activity.findViewById(ViewIdRes.loadImageView);
        assertNotNull(longImage.bitmap);
        assertTrue(MockState.isDebugMode());
    }

    @Test
    public void markScreensScanAsksForTheCameraThenTheScannerReturnsTheDecodedText() throws Exception {
        PxeMarkActivity mark = openMarkScreen();
        // The scan button is in the same id dialog the mark screen shows when it opens.
        ShadowDialog.getLatestDialog().findViewById(ViewIdRes.scanView).performClick();
        // the permission helper's screen asks the system, which grants the camera
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals("dianping://handlepermission", ask.getDataString());
        // Granting the camera to the shadow application lets the permission screen's check
        // succeed.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA);
        com.dianping.permission.PermissionHandlerActivity asking = Robolectric.buildActivity(com.dianping.permission.PermissionHandlerActivity.class, ask).setup().get();
        // The system's answer is delivered straight to the callback, with request code 0 and the
        // camera granted; the permission screen then finishes.
        asking.onRequestPermissionsResult(0, new String[]{android.Manifest.permission.CAMERA}, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        assertTrue(asking.isFinishing());

        // Once the camera is granted, the mark screen starts the scanner, so its intent is read
        // from the mark screen's shadow.
        Intent scan = shadowOf(mark).getNextStartedActivity();
        assertEquals(com.meituan.android.uitool.zxing.CaptureActivity.class.getName(),
                app.getPackageManager().resolveActivity(scan, 0).activityInfo.name);
        com.meituan.android.uitool.zxing.CaptureActivity scanner = Robolectric.buildActivity(com.meituan.android.uitool.zxing.CaptureActivity.class, scan).setup().get();
        // The decoder's listener is called directly with a QR result, as a camera frame would
        // produce it.
        scanner.decoder.decodeListener.onDecodeResult(new com.google.zxing.Result("design-code", null, null, com.google.zxing.BarcodeFormat.QR_CODE), null, 1f);
        assertTrue(scanner.isFinishing());
        // The scanner finishes and returns the decoded text in the SCAN_RESULT extra.
        assertEquals("design-code", shadowOf(scanner).getResultIntent().getStringExtra("SCAN_RESULT"));
    }
}
