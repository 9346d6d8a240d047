package com.meituan.phoenix.chat.msg.titlebar;

import static org.junit.Assert.assertEquals;

import com.meituan.phoenix.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chat bubble page's toolbar: two quick taps on its title are a double tap, and one tap alone is not. */
@RunWith(RobolectricTestRunner.class)
public class ChatBubbleToolBarTest {
    @Test
    public void twoQuickTitleTapsAreADoubleTap() {
        ChatBubbleToolBar bar = new ChatBubbleToolBar(RuntimeEnvironment.getApplication(), null);
        int[] doubles = {0};
        bar.setOnTitleDoubleClickListener(() -> doubles[0]++);
        bar.findViewById(R.id.btn_title).performClick();
        assertEquals(0, doubles[0]);
        bar.findViewById(R.id.btn_title).performClick();
        assertEquals(1, doubles[0]);
    }
}
