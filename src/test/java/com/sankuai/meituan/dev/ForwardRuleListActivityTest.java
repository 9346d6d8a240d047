/*
 * Builds ForwardRuleListActivity and checks that it is declared in the manifest and puts a
 * visible, adapter-backed list under the content view, also after being recreated.
 */
package com.sankuai.meituan.dev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ForwardRuleListActivityTest {
    /** The screen the manifest declares shows the rule list as its content. */
    @Test
    public void showsTheRuleListAsItsContent() {
        // This is an explicit intent by class name, and resolveActivity returns null when the
        // manifest lacks the activity.
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(), ForwardRuleListActivity.class.getName());
        assertNotNull(RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0));
        ForwardRuleListActivity activity = Robolectric.buildActivity(ForwardRuleListActivity.class, intent).setup().get();

        // The list is looked up inside the content view by the standard list id.
        ListView rules = (ListView) activity.findViewById(android.R.id.content).findViewById(android.R.id.list);
        assertEquals(View.VISIBLE, rules.getVisibility());
        assertNotNull(rules.getAdapter());
    }

    /** Made again (as on a turn), the screen shows its rule list once. */
    @Test
    public void aRecreatedScreenShowsOneRuleList() {
        // recreate tears the activity down and builds a new one, as a configuration change does.
        ForwardRuleListActivity activity = Robolectric.buildActivity(ForwardRuleListActivity.class).setup().recreate().get();
        // Exactly one child under content shows the list is not added twice.
        assertEquals(1, ((ViewGroup) activity.findViewById(android.R.id.content)).getChildCount());
    }
}
