package com.sankuai.meituan.dev;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ForwardRuleListActivityTest {
    @Test
    public void hostsRuleList() {
        ForwardRuleListActivity activity = Robolectric.buildActivity(ForwardRuleListActivity.class).setup().get();
        assertTrue(activity.getFragmentManager().findFragmentById(android.R.id.content) instanceof RuleListFragment);
    }
}
