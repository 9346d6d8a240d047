/*
 * Checks that the download-complete receiver acts only on the developer download id the app
 * stored. A completion for any other id starts nothing, while the matching one starts an installer
 * view intent for the APK. The download is enqueued through the system DownloadManager, so the id
 * is a real one, and its destination under external storage sets the path inside the content URI
 * the intent carries.
 */
package com.meituan.android.phoenix.common.developer;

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

import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ApkInstallReceiverTest {
    @Test
    public void finishedDevDownloadIsHandedToTheInstallerAndOthersAreNot() {
        Application app = RuntimeEnvironment.getApplication();
        PhoenixAtom.getInstance(app);
        // Online debugging is stored before DebugUtils.init, so init reads it before any broadcast
        // is sent.
        PhxStorageUtils.putBoolean(app, "sp_dev_config_is_online_open_debug", true);
        DebugUtils.init(app);
        File apk = new File(Environment.getExternalStorageDirectory(), "Download/phx.apk");
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        long id = downloads.enqueue(new DownloadManager.Request(Uri.parse("http://localhost/phx.apk")).setDestinationUri(Uri.fromFile(apk)));
        PhxStorageUtils.putLong(app, "SP_KEY_DOWNLOAD_ID_DEV", id);

        // id + 1 names a different download, so nothing may start; this runs first so the install
        // intent later is the only one queued.
        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id + 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());

        app.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The APK is handed over as a content URI, not a file path: the download segment is
        // followed by the file's path relative to external storage.
        assertEquals(Uri.parse("content://com.meituan.phoenix.provider/download/Download/phx.apk"), install.getData());
    }
}
