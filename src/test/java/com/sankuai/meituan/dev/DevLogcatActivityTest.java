/*
 * Feeds two fixed log lines to DevLogcatActivity and checks that its error filter leaves only the
 * error line in the text view.
 */
package com.sankuai.meituan.dev;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DevLogcatActivityTest {
    @Test
    public void errorFilterKeepsErrorLines() throws InterruptedException {
        DevLogcatActivity activity = Robolectric.buildActivity(DevLogcatActivity.class).setup().get();
        TextView log = (TextView) activity.findViewById(R.id.text_log);
        // Waits up to 500 times at 20 ms each for the screen's own log read to set logLines, so
        // that read does not replace the lines set next.
        for (int i = 0; i < 500 && activity.logLines == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        activity.logLines = Arrays.asList(
                "12-15 00:00:00.000 I/Phoenix( 1): started",
                "12-15 00:00:01.000 E/AndroidRuntime( 1): FATAL EXCEPTION: main");
        // Selecting search_error filters logLines, and the text is filled in later, so the loop
        // below waits for FATAL to appear.
        activity.onOptionsItemSelected(new RoboMenuItem(R.id.search_error));
        for (int i = 0; i < 500 && !log.getText().toString().contains("FATAL"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Only the E/ line survives; the I/ line is dropped.
        assertEquals("12-15 00:00:01.000 E/AndroidRuntime( 1): FATAL EXCEPTION: main", log.getText().toString().trim());
    }
}
