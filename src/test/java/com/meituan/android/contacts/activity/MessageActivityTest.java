/*
 * Captures the intent that launchMessage starts from a plain host activity and builds the message
 * screen from it. The test then checks the title and the message text, and that the home menu item
 * finishes the screen.
 */
package com.meituan.android.contacts.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.sankuai.meituan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The contacts message screen, opened by launchMessage, shows its title and message. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {
    @Test
    public void showsTheMessageItWasOpenedWith() {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        MessageActivity.launchMessage(caller, "Contacts", "Allow access to your contacts in the settings.");
        // Robolectric only records the start, so the message screen is built by hand from that
        // same intent.
        Intent opened = shadowOf(caller).getNextStartedActivity();
        MessageActivity page = Robolectric.buildActivity(MessageActivity.class, opened).setup().get();
        assertEquals("Contacts", page.getTitle().toString());
        assertEquals("Allow access to your contacts in the settings.",
                ((TextView) page.findViewById(R.id.message)).getText().toString());
        // A menu item carrying the home id is passed the way an up press would pass it.
        page.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(android.R.id.home));
        assertTrue(page.isFinishing());
    }
}
