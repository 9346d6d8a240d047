/*
 * Robolectric tests check that each sync service is the one the manifest resolves for its
 * framework action. They also check that binding it returns the binder of the object it holds.
 */
package com.sankuai.meituan.keepalive.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SyncServicesTest {
    /**
     * The helper resolves the action within the app's package and returns the matching service's
     * class name. If no service matches, info is null and reading it throws, which fails the test.
     */
    private static String resolve(String action) {
        Intent intent = new Intent(action).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveService(intent, 0);
        return info.serviceInfo.name;
    }

    @Test
    public void authenticatorServiceBindsAuthenticator() throws Exception {
        assertEquals(AuthenticatorService.class.getName(), resolve("android.accounts.AccountAuthenticator"));
        AuthenticatorService service = Robolectric.buildService(AuthenticatorService.class).create().get();
        // onBind must return the very binder the authenticator exposes, compared by identity, and
        // that binder's descriptor must be the framework's account-authenticator interface.
        assertSame(service.authenticator.getIBinder(), service.onBind(new Intent("android.accounts.AccountAuthenticator")));
        assertEquals("android.accounts.IAccountAuthenticator", service.authenticator.getIBinder().getInterfaceDescriptor());
    }

    @Test
    public void syncServiceBindsSyncAdapter() throws Exception {
        assertEquals(SyncService.class.getName(), resolve("android.content.SyncAdapter"));
        SyncService service = Robolectric.buildService(SyncService.class).create().get();
        // every instance binds the one adapter that the first of them built
        SyncAdapter built = SyncService.syncAdapter;
        // The adapter is read from the static field after the first create. Both identity checks
        // then show that the second create did not replace it.
        SyncService again = Robolectric.buildService(SyncService.class).create().get();
        assertSame(built.getSyncAdapterBinder(), service.onBind(new Intent("android.content.SyncAdapter")));
        assertSame(built.getSyncAdapterBinder(), again.onBind(new Intent("android.content.SyncAdapter")));
        assertEquals("android.content.ISyncAdapter", built.getSyncAdapterBinder().getInterfaceDescriptor());
    }
}
