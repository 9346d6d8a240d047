/*
 * For each declared row, resolves the provider from the merged manifest by its authority and
 * checks its class name and process name. It then acquires a client and checks that the local
 * instance is an IpcProviderBase. A non-null local provider means the instance lives in this
 * process.
 */
package com.meituan.mmp.lib.mp.ipc.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.pm.ProviderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Each mini-program process's provider is reached by its authority, in its own process. */
@RunWith(RobolectricTestRunner.class)
public class IpcProvidersTest {
    @Test
    public void eachProcessProviderIsReachedByItsAuthority() throws Exception {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        // Each row is authority suffix, class simple name and process suffix. For example, "0"
        // gives authority com.meituan.phoenix.mmp.ipc.0, class MMP0Provider in IpcProviderBase's
        // package, and process com.meituan.phoenix:mmp0.
        String[][] declared = {{"core", "MMPCoreProvider", ":mmp"}, {"0", "MMP0Provider", ":mmp0"},
                {"3", "MMP3Provider", ":mmp3"}};
        for (String[] provider : declared) {
            String authority = "com.meituan.phoenix.mmp.ipc." + provider[0];
            ProviderInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveContentProvider(authority, 0);
            assertEquals(IpcProviderBase.class.getPackage().getName() + "." + provider[1], info.name);
            assertEquals("com.meituan.phoenix" + provider[2], info.processName);
            ContentProviderClient client = resolver.acquireContentProviderClient(authority);
            assertTrue(client.getLocalContentProvider() instanceof IpcProviderBase);
            // Releases each client before the next authority is acquired.
            client.close();
        }
    }
}
