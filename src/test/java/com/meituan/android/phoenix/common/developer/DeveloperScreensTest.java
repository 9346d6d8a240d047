package com.meituan.android.phoenix.common.developer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.app.Fragment;

import android.os.Looper;
import android.view.View;

import com.dianping.base.push.pushservice.PushService;
import com.dianping.nvnetwork.MockManager;
import com.meituan.android.base.AppInfo;
import com.meituan.android.phoenix.atom.repository.PhxAbTestRepository;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.android.phoenix.common.ResourceIds;
import com.meituan.android.phoenix.common.developer.item.SwitchItem;
import com.meituan.capturepackage.CaptureListFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import standin.BackendServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DeveloperScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** The app's start: atom singletons, then the debug settings (here with online debugging on). */
    @Before
    public void startApp() {
        PhoenixAtom.getInstance(app);
        PhxStorageUtils.putBoolean(app, "sp_dev_config_is_online_open_debug", true);
        DebugUtils.init(app);
    }

    @Test
    public void deviceInfoRowCopiesItsValue() {
        AppInfo.uuid = "uuid-for-test";
        PhxDeveloperDeviceInfoActivity activity = Robolectric.buildActivity(PhxDeveloperDeviceInfoActivity.class).setup().get();

        activity.findViewById(ResourceIds.tv_uuid).performClick();

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertFalse(activity.isFinishing());
        assertEquals("uuid-for-test", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void hornMockSwitchIsKeptInTheDebugSettings() {
        PhxDeveloperHornSettingActivity activity = Robolectric.buildActivity(PhxDeveloperHornSettingActivity.class).setup().get();
        SwitchItem mock = (SwitchItem) activity.findViewById(ResourceIds.sw_enable_horn_mock);
        boolean before = DebugUtils.hornMock;

        mock.switchView.setChecked(!before);

        assertEquals(!before, DebugUtils.hornMock);
        assertEquals(!before, PhxStorageUtils.getBooleanWithDefault(app, "config_enable_horn_mock", before));
    }

    @Test
    public void captureScreenShowsTheCaptureListAndBackWithoutADetailLeaves() {
        PhxDeveloperCpActivity activity = Robolectric.buildActivity(PhxDeveloperCpActivity.class).setup().get();

        Fragment list = activity.getSupportFragmentManager().findFragmentById(com.meituan.capturepackage.R.id.content);
        assertTrue(list instanceof CaptureListFragment);
        assertEquals("captureList", list.getTag());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pushRowsStartAndStopThePushServiceAndTheBetaSwitchIsKept() {
        PhxDeveloperPushDevActivity activity = Robolectric.buildActivity(PhxDeveloperPushDevActivity.class).setup().get();

        activity.findViewById(ResourceIds.tv_start_push).performClick();
        assertTrue(PushService.started);
        activity.findViewById(ResourceIds.tv_stop_push_and_auto_wakeup).performClick();
        assertFalse(PushService.started);
        assertFalse(PushService.autoWakeup);

        boolean before = DebugUtils.pushEnv;
        ((SwitchItem) activity.findViewById(ResourceIds.sw_mt_push_env)).switchView.setChecked(!before);
        assertEquals(!before, DebugUtils.pushEnv);
        assertEquals(!before, PhxStorageUtils.getBoolean2(app, "sp_dev_config_push_env"));
    }

    /** Through the app's own mock switch the build list is asked of the backend stand-in, which serves no builds. */
    @Test
    public void downloadScreenAsksForTheLatestBuildsAndHidesTheListWithoutOne() throws Exception {
        BackendServer backend = BackendServer.start();
        try {
            PhxStorageUtils.putBoolean(app, "enable_dianping_mock", true);
            PhxStorageUtils.putString(app, "dianping_mock_url", backend.url());
            DebugUtils.init(app);
            PhxDeveloperDownloadApkActivity activity = Robolectric.buildActivity(PhxDeveloperDownloadApkActivity.class).setup().get();
            // Both requests go out one after the other on an io thread; the main looper stays still
            // meanwhile, since the first answer (an error) delivered there ends the zip and would
            // cancel the second request if it had not gone out yet.
            for (int i = 0; i < 500 && backend.requests().stream().filter(r -> r.equals("GET /api/v1/apps.json")).count() < 2; i++) {
                Thread.sleep(50);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

            assertEquals(2, backend.requests().stream().filter(r -> r.equals("GET /api/v1/apps.json")).count());
            assertEquals(View.GONE, activity.findViewById(ResourceIds.ll_recent_apk).getVisibility());
            assertFalse(activity.isFinishing());
        } finally {
            PhxStorageUtils.putBoolean(app, "enable_dianping_mock", false);
            MockManager.getInstance().setMockEnabled(false);
            backend.stop();
        }
    }

    /** Strategies are asked of the backend stand-in as the app's API host; the local switch is kept in the debug settings. */
    @Test
    public void abTestScreenLoadsTheStrategiesAndKeepsTheLocalSwitch() throws Exception {
        BackendServer backend = BackendServer.start();
        try {
            PhxStorageUtils.putString(app, "dev_config_host", backend.url());
            DebugUtils.init(app);
            PhoenixAtom.instance = null;
            PhoenixAtom.getInstance(app);
            // A launch earlier in this process may have kept the strategies in the caches the screen reads first.
            PhxAbTestRepository.getMemoryCache().clear();
            PhxAbTestRepository.getDiskCache().clear();
            PhxDeveloperAbTestActivity activity = Robolectric.buildActivity(PhxDeveloperAbTestActivity.class).setup().get();
            for (int i = 0; i < 500 && !backend.requests().contains("POST /abtest/api/v2/query/getExpParamList"); i++) {
                Thread.sleep(50);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            assertTrue(backend.requests().contains("POST /abtest/api/v2/query/getExpParamList"));

            boolean before = DebugUtils.useLocalAbTest;
            ((SwitchItem) activity.findViewById(ResourceIds.sw_ab_test)).switchView.setChecked(!before);
            assertEquals(!before, DebugUtils.useLocalAbTest);
            assertEquals(!before, PhxStorageUtils.getBoolean2(app, "sp_dev_config_is_use_local_ab_test"));
        } finally {
            PhxStorageUtils.remove2(app, "dev_config_host");
            backend.stop();
        }
    }
}
