// Stand-in for the binary archive library's generic object: a named set of fields, built through
// an editor. It is kept in memory only (no archive is written).
package com.dianping.archive;

import java.util.LinkedHashMap;
import java.util.Map;

public class DPObject {
    private final String className;
    private final Map<String, Object> fields = new LinkedHashMap<>();

    public DPObject(String className) {
        this.className = className;
    }

    public DPObject[] getArray(String name) {
        Object value = fields.get(name);
        return value instanceof DPObject[] ? (DPObject[]) value : null;
    }

    public String[] getStringArray(String name) {
        Object value = fields.get(name);
        return value instanceof String[] ? (String[]) value : null;
    }

    /**
     * Reading an object from bytes needs the binary archive format, which is not available.
     */
    public static DPObject fromBytes(byte[] data, int offset, int length) throws ArchiveException {
        throw Unarchiver.unsupported();
    }

    /**
     * Decoding into a model goes through the binary archive format, which is not available.
     */
    public <T> T decodeToObject(DecodingFactory<T> factory) throws ArchiveException {
        throw Unarchiver.unsupported();
    }

    public String getString(String name) {
        Object value = fields.get(name);
        return value instanceof String ? (String) value : null;
    }

    public boolean getBoolean(String name) {
        return Boolean.TRUE.equals(fields.get(name));
    }

    public Editor edit() {
        return new Editor(this);
    }

    public static class Editor {
        private final DPObject object;

        Editor(DPObject source) {
            object = new DPObject(source.className);
            object.fields.putAll(source.fields);
        }

        Editor put(String name, Object value) {
            object.fields.put(name, value);
            return this;
        }

        public Editor putBoolean(String name, boolean value) {
            return put(name, value);
        }

        public Editor putString(String name, String value) {
            return put(name, value);
        }

        public Editor putObject(String name, DPObject value) {
            return put(name, value);
        }

        public Editor putArray(String name, DPObject[] value) {
            return put(name, value);
        }

        public DPObject generate() {
            return object;
        }

        public DPObject build() {
            return object;
        }
    }
}
