/*
 * Round-trips a value through a GsonSerializer built from a Class, then reads a JSON array through
 * one built from a generic Type.
 */
package com.meituan.android.neohybrid.storage;

import static org.junit.Assert.assertEquals;

import com.google.gson.reflect.TypeToken;

import org.junit.Test;

import java.util.List;

/** A stored string comes back as the type the serializer was made for. */
public class GsonSerializerTest {
    /**
     * A static nested class with public fields and an implicit no-argument constructor lets Gson
     * create and fill Entry.
     */
    public static class Entry {
        public String name;
        public int count;
    }

    @Test
    public void aStoredStringComesBackAsItsType() {
        GsonSerializer<Entry> serializer = new GsonSerializer<>(Entry.class);
        Entry entry = new Entry();
        entry.name = "order";
        entry.count = 2;

        Entry back = serializer.deserializeFromString(serializer.serializeAsString(entry));
        assertEquals("order", back.name);
        assertEquals(2, back.count);

        // The anonymous TypeToken subclass keeps List<Entry> as a full Type, which a Class cannot
        // carry after erasure.
        GsonSerializer<List<Entry>> lists = new GsonSerializer<>(new TypeToken<List<Entry>>() {
        }.getType());
        List<Entry> entries = lists.deserializeFromString("[{\"name\":\"a\",\"count\":1}]");
        assertEquals("a", entries.get(0).name);
    }
}
