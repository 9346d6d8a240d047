/*
 * Checks the five game services. Each must be declared outside the main process, and no two may
 * share a process. When created and bound, each must return a GameProcessBinder that reports the
 * current pid, and its onStartCommand must answer not sticky.
 */
package com.meituan.android.mgc.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.os.Process;

import com.meituan.android.mgc.utils.log.Logger2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MGCServicesTest {

    @Test
    public void eachGameServiceRunsInAProcessOfItsOwnAndBindsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Set<String> processes = new HashSet<>();
        Class<?>[] services = {MGCService.class, MGCService1.class, MGCService2.class, MGCService3.class, MGCService4.class};
        for (Class<?> type : services) {
            ServiceInfo info = app.getPackageManager().getServiceInfo(new ComponentName(app, type), 0);
            // Each service must run in a named process, never in the app's main one.
            assertNotEquals(app.getPackageName(), info.processName);
            // The set drops duplicate names, so the size check below proves that all the processes
            // differ.
            processes.add(info.processName);

            Intent intent = new Intent().setComponent(new ComponentName(app, type));
            @SuppressWarnings("unchecked")
            MGCBaseService service = (MGCBaseService) Robolectric.buildService((Class<Service>) type, intent).create().get();
            MGCBaseService.GameProcessBinder binder = (MGCBaseService.GameProcessBinder) service.onBind(intent);
            // Robolectric runs everything in one process, so the binder's pid is this process's
            // pid.
            assertEquals(Process.myPid(), binder.getPid());
            // START_NOT_STICKY means the system does not recreate the service after killing it
            // unless new start intents arrive.
            assertEquals(Service.START_NOT_STICKY, service.onStartCommand(intent, 0, 1));
        }
        assertEquals(services.length, processes.size());
        // Binding the last service is expected to log onBind under its own tag in Logger2.
        assertTrue(Logger2.getLines().contains("I/MGCService4: onBind"));
    }
}
