/*
 * Runs instant upload commands through the command parser and checks what they wrote to the log
 * under the report tag. setUp initializes the module with the Robolectric application before each
 * test. reported scans the captured log entries for a request id together with an expected
 * message. One test expects the local-log command to say no log file exists. The other writes a
 * file, waits for the upload command's report, and expects no zipped copy to be left behind.
 */
package com.meituan.android.common.holmes.commands.v1.instant;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.meituan.android.common.holmes.Holmes;
import com.meituan.android.common.holmes.HolmesParser;

import java.io.File;
import java.io.FileWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UploadCommandsTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Holmes.init(app, true);
    }

    /**
     * True when any captured report line holds both the id and the text; requiring both keeps one
     * command's message from satisfying another command's check.
     */
    private static boolean reported(String id, String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("HolmesLogReport")) {
            if (item.msg.contains(id) && item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void localLogCommandTellsThatThereIsNoLog() {
        HolmesParser.parse("{\"commands\":[{\"id\":\"req-log\",\"name\":\"instant_local_log\"}]}");
        assertTrue(reported("req-log", "filePath is not exists."));
    }

    @Test
    public void fileUploadCommandZipsTheFileAndReportsWhyItWasNotSent() throws Exception {
        File file = new File(app.getFilesDir(), "trace.txt");
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("trace");
        }
        HolmesParser.parse("{\"commands\":[{\"id\":\"req-up\",\"name\":\"instant_file_upload\",\"args\":{\"filePath\":\""
                + file.getAbsolutePath() + "\"}}]}");
        // Polls up to 500 times at 50 ms, about 25 seconds at most, and stops as soon as the
        // report line appears.
        for (int i = 0; i < 500 && !reported("req-up", "context is null."); i++) {
            Thread.sleep(50);
        }
        assertTrue(reported("req-up", "context is null."));
        String[] left = app.getFilesDir().list((dir, name) -> name.startsWith("trace.txt.zip"));
        // A null listing also fails, so the directory must be readable and hold no file whose name
        // starts with the zip name.
        assertFalse(left == null || left.length > 0);
    }
}
