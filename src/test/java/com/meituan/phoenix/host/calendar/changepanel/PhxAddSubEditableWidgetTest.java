/*
 * Drives the add/subtract count widget through its view model, built here with a count of 9 and
 * bounds 0 and 10, as the steps that follow bear out. The main looper is idled after each change,
 * because the bound views update through posted work. Clicks on add and typed text both change the
 * model's count, and the enabled state of each button follows the bounds.
 */
package com.meituan.phoenix.host.calendar.changepanel;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhxAddSubEditableWidgetTest {

    @Test
    public void theCountStepsWithinItsBoundsAndTypingCounts() {
        PhxAddSubEditableWidget widget = new PhxAddSubEditableWidget(RuntimeEnvironment.getApplication());
        // The arguments behave as count, lower bound and upper bound: one add takes 9 to 10, which
        // disables add, and typing "0" disables subtract.
        PhxAddSubEditableWidget.AddSubViewModel count = new PhxAddSubEditableWidget.AddSubViewModel(9, 0, 10);
        widget.setViewModel(count);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("9", widget.getBinding().count.getText().toString());

        widget.getBinding().add.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("10", widget.getBinding().count.getText().toString());
        assertFalse(widget.getBinding().add.isEnabled());
        // performClick runs the listener even on a disabled view, so the count staying at 10 shows
        // that the model itself stops at the upper bound.
        widget.getBinding().add.performClick();
        assertEquals(10, count.getCount());

        // Typing goes through the text field, so the count is read back from the text, not only
        // from the buttons.
        widget.getBinding().count.setText("0");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, count.getCount());
        assertFalse(widget.getBinding().sub.isEnabled());
        assertTrue(widget.getBinding().add.isEnabled());
    }
}
