/*
 * Verifies that handling an intent in CleanRecordFilesService removes the whole voice_record tree
 * under the app cache directory, nested folders and files included.
 */
package com.meituan.android.paybase.voiceprint.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CleanRecordFilesServiceTest {

    @Test
    public void serviceDeletesTheVoiceRecordingCache() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getCacheDir(), "voice_record/part");
        // The nested part folder and a file inside it make the final check prove that a non-empty
        // tree was removed, not just an empty directory.
        assertTrue(dir.mkdirs());
        assertTrue(new File(dir, "a.wav").createNewFile());
        Intent intent = new Intent(app, CleanRecordFilesService.class);
        assertNotNull(app.getPackageManager().resolveService(intent, 0));

        // onHandleIntent is called directly on the created service, so the deletion runs on the
        // test thread and has finished before the assertion.
        Robolectric.buildService(CleanRecordFilesService.class, intent).create().get().onHandleIntent(intent);

        assertFalse(new File(app.getCacheDir(), "voice_record").exists());
    }
}
