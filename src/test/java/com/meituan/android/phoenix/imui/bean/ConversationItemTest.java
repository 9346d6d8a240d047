package com.meituan.android.phoenix.imui.bean;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class ConversationItemTest {

    private static ConversationItem item(String title, int sortWeight, long lastTime) {
        ConversationItem item = new ConversationItem();
        item.title = title;
        item.sortWeight = sortWeight;
        item.lastTime = lastTime;
        return item;
    }

    @Test
    public void conversationsSortByWeightThenNewestMessage() {
        List<ConversationItem> items = new ArrayList<>(Arrays.asList(
                item("old", 0, 100), item("pinned", 2, 1), item("new", 0, 300), item("top", 5, 0)));
        Collections.sort(items);
        List<String> titles = new ArrayList<>();
        for (ConversationItem item : items) {
            titles.add(item.title);
        }
        assertEquals(Arrays.asList("top", "pinned", "new", "old"), titles);
    }
}
