/*
 * Checks that the patch action resolves to PatchService and that handling a patch intent reports
 * back through the ResultReceiver passed in its extras. The intent carries old, new and patch file
 * paths plus the receiver. Robolectric creates the service, and onHandleIntent is called directly
 * on the test thread, so the result is stored before the assertions run.
 */
package com.meituan.android.bspatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The patch service, found by its action, reports each patch's outcome to the caller's receiver. */
@RunWith(RobolectricTestRunner.class)
public class PatchServiceTest {
    @Test
    public void reportsTheOutcomeOfAPatch() {
        Context app = RuntimeEnvironment.getApplication();
        // One-slot array so the anonymous receiver can store the bundle it gets; a receiver built
        // with a null handler runs onReceiveResult on the sending thread, so the slot is filled
        // when onHandleIntent returns.
        final Bundle[] answer = new Bundle[1];
        Intent intent = new Intent("com.meituan.android.bspatch.action.PATCH").setPackage(app.getPackageName())
                .putExtra("com.meituan.android.bspatch.extra.OLD_FILE", "/data/old.apk")
                .putExtra("com.meituan.android.bspatch.extra.NEW_FILE", "/data/new.apk")
                .putExtra("com.meituan.android.bspatch.extra.PATCH_FILE", "/data/app.patch")
                .putExtra("com.meituan.android.bspatch.extra.RESULTRECEIVER", new ResultReceiver(null) {
                    @Override
                    protected void onReceiveResult(int resultCode, Bundle resultData) {
                        answer[0] = resultData;
                    }
                });
        // Resolving by action and package confirms the manifest declares the service for that
        // action, the way a caller outside the app would find it.
        assertEquals(PatchService.class.getName(),
                app.getPackageManager().resolveService(intent, 0).serviceInfo.name);
        PatchService service = Robolectric.buildService(PatchService.class, intent).create().get();
        service.onHandleIntent(intent);
        // No native bspatch library ships here, so the patch fails and the receiver is told why.
        assertNull(answer[0].getString("com.meituan.android.bspatch.result.NEWFILE"));
        assertNotNull(answer[0].getString("com.meituan.android.bspatch.result.EXCEPTION"));
    }
}
