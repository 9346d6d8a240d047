/*
 * Opens the calendar sync guide screen with no backend server started. It checks that the page
 * status view is sized to the full display height and ends up visible with the server-error
 * message.
 */
package com.meituan.phoenix.calendar;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.meituan.phoenix.HostUserApps;
import com.meituan.phoenix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CalendarSyncGuideActivityTest {

    @Test
    public void theStatusViewCoversTheScreenWhileTheGuideLoadsAndSaysWhenItCannotBeHad() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent().setClassName(app, CalendarSyncGuideActivity.class.getName());
        CalendarSyncGuideActivity screen = Robolectric.buildActivity(CalendarSyncGuideActivity.class, intent).setup().get();
        View status = screen.findViewById(R.id.page_status_view);
        // The assertion holds only if the screen sets an explicit pixel height equal to
        // heightPixels; a MATCH_PARENT value of -1 would fail it.
        assertEquals(app.getResources().getDisplayMetrics().heightPixels, status.getLayoutParams().height);
        TextView text = screen.findViewById(R.id.tv_page_status);
        // The guide loads asynchronously, so the condition is polled through HostUserApps.await
        // rather than asserted once. Checking the text as well as the visibility separates the
        // failure message from a loading state.
        HostUserApps.await(() -> status.getVisibility() == View.VISIBLE && "哎呀服务器开小差了，请稍后再试".equals(text.getText().toString()));
    }
}
