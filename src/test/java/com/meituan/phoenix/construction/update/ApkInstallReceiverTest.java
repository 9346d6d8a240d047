/*
 * Records a DownloadManager id in the app's update storage, broadcasts that download's completion,
 * and checks whether an install intent is started. The silence flag in the same storage decides
 * the outcome. When it is true, no activity starts. When it is false, the package installer starts
 * on a FileProvider content URI. FileProvider's cached roots are cleared before and after the
 * test, because they are static and built from storage folders that differ between tests.
 */
package com.meituan.phoenix.construction.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.support.v4.content.FileProvider;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

/** The app update's finished download is handed to the installer, unless it was a silent one. */
@RunWith(RobolectricTestRunner.class)
public class ApkInstallReceiverTest {
    @Test
    public void theRecordedUpdateDownloadIsInstalledAndASilentOneIsNot() throws Exception {
        // Clears roots cached by earlier tests before any URI is built here.
        forgetFileProviderRoots();
        Application app = RuntimeEnvironment.getApplication();
        File apk = new File(Environment.getExternalStorageDirectory(), "Download/update.apk");
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Enqueuing gives a real download id and a destination file under external storage.
        long id = downloads.enqueue(new DownloadManager.Request(Uri.parse("http://localhost/update.apk")).setDestinationUri(Uri.fromFile(apk)));
        CIPStorageCenter updateData = PhxStorageUtils.getStorage(app, "phx_sp_update_data_file");
        // Stored under sp_key_download_id so that the completion broadcast below matches the
        // recorded update.
        updateData.setLong("sp_key_download_id", id);
        updateData.setBoolean("sp_key_is_silence_download", true);
        try {

        // The same intent is sent twice, first with the silence flag true and then false.
        Intent done = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id);
        app.sendBroadcast(done);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        updateData.setBoolean("sp_key_is_silence_download", false);
        app.sendBroadcast(done);
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Download/update.apk under external storage maps to the root named download, so the URI
        // keeps that relative path after the authority.
        assertEquals(Uri.parse("content://com.meituan.phoenix.provider/download/Download/update.apk"), install.getData());
        } finally {
            // Clears the stored id and flags so later tests start with empty update data.
            updateData.clearByDefaultConfig();
            forgetFileProviderRoots();
        }
    }

    /** FileProvider keeps each authority's roots for the process, and each test has other storage folders. */
    public static void forgetFileProviderRoots() throws Exception {
        // sCache is FileProvider's private static map from authority to path strategy, reached by
        // reflection to clear it.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }
}
