/*
 * Checks two push pieces that the manifest declares. A token broadcast must be handled by
 * PushTokenReceiver, which copies PushService.token into AppBaseInfo.pushToken and sets a reported
 * flag in storage. The push content provider must hand back through query a user id given to it
 * through update.
 */
package com.meituan.android.pt.mtpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;

import com.dianping.base.push.pushservice.PushService;
import com.meituan.android.base.AppBaseInfo;
import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.cipstorage.CIPStorageSPAdapter;
import com.meituan.android.pt.mtpush.notify.push.PushTokenReceiver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * tearDown resets the static push token, so a token set here does not leak into other tests.
 */
@RunWith(RobolectricTestRunner.class)
public class PushJoinsTest {
    /**
     * A field initializer is enough here, because the Robolectric application is already in place
     * when the test instance is created.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        PushService.token = "";
    }

    @Test
    public void tokenBroadcastKeepsTheIssuedTokenAndMarksItReported() {
        PushService.token = "device-token-1";
        // Setting the package makes the broadcast explicit, so it resolves to this app's receiver.
        Intent token = new Intent("com.dianping.dpmtpush.RECEIVE_TOKEN").setPackage(app.getPackageName());
        // Asserts the manifest routes the action to PushTokenReceiver first, before anything is
        // sent.
        assertEquals(PushTokenReceiver.class.getName(), app.getPackageManager().queryBroadcastReceivers(token, 0).get(0).activityInfo.name);
        app.sendBroadcast(token);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("device-token-1", AppBaseInfo.pushToken);
        // The reported flag is read from the mtplatform_status storage under the status category
        // and defaults to false, so it passes only if the receiver wrote true.
        assertTrue(CIPStorageSPAdapter.create(CIPStorageCenter.instance(app, "mtplatform_status", 2)).getBoolean("status_pushtoken_reported", false, "status"));
    }

    @Test
    public void providerSharesTheUserIdItIsGiven() {
        ContentValues values = new ContentValues();
        values.put("userId", 4242L);
        // A single row updated is expected for the update path.
        assertEquals(1, app.getContentResolver().update(Uri.parse("content://com.sankuai.meituan.PushContentProvider/update"), values, null, null));
        // try-with-resources closes the cursor even if an assertion fails.
        try (Cursor cursor = app.getContentResolver().query(Uri.parse("content://com.sankuai.meituan.PushContentProvider/query"), null, null, null, null)) {
            assertTrue(cursor.moveToFirst());
            assertEquals(4242L, cursor.getLong(cursor.getColumnIndex("userId")));
        }
    }
}
