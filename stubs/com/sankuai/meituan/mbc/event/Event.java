// Stand-in for the MBC page engine's event: a name and its values.
package com.sankuai.meituan.mbc.event;

import java.util.Map;

public class Event {
    public final String name;
    public final Map<String, Object> data;

    private Event(String name, Map<String, Object> data) {
        this.name = name;
        this.data = data;
    }

    public static Event create(String name, Map<String, Object> data) {
        return new Event(name, data);
    }
}
