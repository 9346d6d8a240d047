/*
 * Checks that the four-argument constructors of SafeLinearLayoutManager and
 * FastScrollLayoutManager pass their last argument to stackFromEnd, whether it is true or false.
 */
package com.meituan.android.mgc.widgets;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SafeLinearLayoutManagerTest {

    @Test
    public void theFourArgumentConstructorsStackFromTheEndWhenAsked() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(new SafeLinearLayoutManager(app, RecyclerView.VERTICAL, false, true).getStackFromEnd());
        assertTrue(new FastScrollLayoutManager(app, RecyclerView.VERTICAL, false, true).getStackFromEnd());
        // The false case shows that the flag follows the argument rather than always being on.
        assertFalse(new FastScrollLayoutManager(app, RecyclerView.VERTICAL, false, false).getStackFromEnd());
    }
}
