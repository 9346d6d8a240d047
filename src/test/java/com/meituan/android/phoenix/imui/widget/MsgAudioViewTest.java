/*
 * Inflates a voice bubble with bubbleSide set to 0, checks the layout the view chose, and checks
 * that playing starts the icon's animation.
 */
package com.meituan.android.phoenix.imui.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.AnimationDrawable;
import android.view.ViewGroup;

import com.meituan.phoenix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A voice bubble takes its side from the message row's attribute: side 0 is the right-hand bubble, which plays its animation. */
@RunWith(RobolectricTestRunner.class)
public class MsgAudioViewTest {
    @Test
    public void theRowsSideAttributePicksTheRightHandBubble() {
        // The attribute set is built by hand, so only bubbleSide is given and everything else
        // takes its default.
        MsgAudioView right = new MsgAudioView(RuntimeEnvironment.getApplication(),
                Robolectric.buildAttributeSet().addAttribute(R.attr.bubbleSide, "0").build());
        ViewGroup row = (ViewGroup) right.getChildAt(0);
        // In the right-hand layout the duration text is the row's first child, ahead of the icon.
        assertEquals(R.id.tv_chat_voice_duration, row.getChildAt(0).getId());

        right.setPlaying(true);
        // The icon keeps its AnimationDrawable in its tag, and setPlaying(true) starts it.
        assertTrue(((AnimationDrawable) right.voiceIcon.getTag()).isRunning());
    }
}
