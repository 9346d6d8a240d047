/*
 * Runs under Robolectric: a bare host activity asks XmDevTools to open its screen, the recorded
 * intent is resolved and launched, then a click on the first row's switch must change the IM
 * client's environment and the info text.
 */
package com.sankuai.xm.devtools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Switch;

import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.network.setting.EnvType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The dev panel's IM tools: the screen XmDevTools.open starts switches the IM environment. */
@RunWith(RobolectricTestRunner.class)
public class XmDevToolsActivityTest {

    @Test
    public void openedFromTheDevPanelItSwitchesTheImEnvironment() {
        Activity panel = Robolectric.buildActivity(Activity.class).setup().get();
        XmDevTools.getInstance().open(panel);
        // Robolectric records started activities instead of launching them, so the intent is read
        // back from the host's shadow.
        Intent started = shadowOf(panel).getNextStartedActivity();
        assertEquals(XmDevToolsActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0).activityInfo.name);
        // Built from the captured intent, so the screen gets exactly what open sent.
        XmDevToolsActivity tools = Robolectric.buildActivity(XmDevToolsActivity.class, started).setup().get();
        assertTrue(tools.infoView.getText().toString().startsWith("当前环境为: ENV_RELEASE"));

        // A null convertView makes the adapter build a fresh row 0, whose switch the test expects
        // to select the test environment.
        View testRow = tools.listView.getAdapter().getView(0, null, tools.listView);
        ((Switch) testRow.findViewById(DevToolsIds.switcher)).performClick();

        assertEquals(EnvType.ENV_TEST, IMClient.getInstance().getSettings().getEnvironment());
        assertTrue(tools.infoView.getText().toString().startsWith("当前环境为: ENV_TEST"));
    }
}
