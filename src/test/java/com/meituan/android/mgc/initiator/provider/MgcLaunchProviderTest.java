/*
 * Runs the game process launch provider MgcLaunchProvider2 the way the system would in its own
 * process, and checks the effects of its launch tasks. The config is saved and a stale cache file
 * is created first, because the tasks read that config and clean the cache while the provider is
 * created. Some tasks end on background threads, so the test polls the launch monitor before it
 * checks the bundle list, the folders, the helpers and the removed file.
 */
package com.meituan.android.mgc.initiator.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;

import com.meituan.android.common.babel.BabelManager;
import com.meituan.android.common.horn.Horn;
import com.meituan.android.mgc.engine.BundleConstants;
import com.meituan.android.mgc.horn.global.HornGlobalConfig;
import com.meituan.android.mgc.initiator.monitor.LaunchMonitor;
import com.meituan.android.mgc.utils.dd.DdInitHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MgcLaunchProviderTest {

    @Test
    public void gameProcessProviderRunsTheLaunchTasks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Horn.init(app);
        // The preload list names one bundle, puzzle, which the global config is expected to return
        // as its bundle names.
        Horn.saveHornConfig("mgc_horn_config_android", "{\"mgc_game_preload\":[\"puzzle\"]}");
        File stale = new File(app.getCacheDir(), "mgc/stale.tmp");
        stale.getParentFile().mkdirs();
        // createNewFile returns false if the file already exists, so a leftover from an earlier
        // run fails here.
        assertTrue(stale.createNewFile());

        ProviderInfo info = app.getPackageManager().getProviderInfo(
                new ComponentName(app, MgcLaunchProvider2.class), PackageManager.GET_META_DATA);
        // The provider is declared in the :mgc2 process.
        assertEquals(app.getPackageName() + ":mgc2", info.processName);
        // Creating the provider from the resolved info starts the launch tasks.
        Robolectric.buildContentProvider(MgcLaunchProvider2.class).create(info);

        // the main thread waited for the tasks that ask it to; the others finish on their threads
        for (int i = 0; i < 500 && LaunchMonitor.getInstance().getLastLaunchTime() < 0; i++) {
            Thread.sleep(20);
        }
        assertTrue(LaunchMonitor.getInstance().getLastLaunchTime() >= 0);
        assertEquals(Collections.singletonList("puzzle"), HornGlobalConfig.getInstance().getBundleNames());
        assertTrue(new File(app.getFilesDir(), "mgc").isDirectory());
        assertTrue(BundleConstants.getInstance().getBundleDir() != null);
        assertTrue(DdInitHelper.isInitialized());
        assertTrue(BabelManager.getInstance() != null);
        // The cleanup task is expected to delete the stale file in the cache mgc folder.
        assertFalse(stale.exists());
    }
}
