/*
 * Holds one report record: an id and category, a format version, tags, keywords, timings, trace
 * groups, a stack trace, attributes, and a command's text, result map, rows, errors, infos, links
 * and objects. The constructor fills the id, category and version and creates the collections
 * callers add into, while attributes is created only on the first getAttributes call. Callers add
 * entries through the add methods or through the live collections the getters return, and
 * TraceDBManager fills traces and turns the record into JSON with Gson.
 */
package com.meituan.android.common.holmes.bean;

import com.meituan.android.common.holmes.util.Util;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public final class Data {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Map<String, Attribute> attributes;
    public String category;
    /**
     * Marked transient, so Java serialization and Gson with default settings leave these values
     * out; the constructor creates it as an insertion-ordered map.
     */
    public transient Map<String, Object> extraInfo;
    public String label;
    public List<String> keywords;
    /**
     * Left null by the constructor; TraceDBManager sets it to a list holding one group of records
     * before serializing.
     */
    public List<List<TraceRecord>> traces;
    public List<String> tags;
    public Map<String, Long> timings;
    public String traceId;
    public int version;

    @Retention(RetentionPolicy.SOURCE)
    public @interface TYPE {
    }

    public Data(String traceId, String category) {
        Object[] objArr = {traceId, category};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy.isSupport accepts the call, accessDispatch handles it and the body below
        // is skipped, leaving version at 0 and tags, keywords, timings and extraInfo null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9e910332e3fb647a3e5ae7e512da8c21", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9e910332e3fb647a3e5ae7e512da8c21");
            return;
        }
        this.version = 2;
        this.tags = new ArrayList();
        this.keywords = new ArrayList();
        // A TreeMap keeps timing keys in String natural order, not insertion order, so getTime and
        // the serialized output list them sorted; a null key makes put throw NullPointerException.
        this.timings = new TreeMap();
        this.extraInfo = new LinkedHashMap();
        this.traceId = traceId;
        this.category = category;
    }

    public List<StackTraceElement> stackTrace;

    /**
     * What a command found: a text, a key-value result, rows, the objects it cloned (converted
     * into objects before the report), and its infos, errors and links.
     */
    public String text;
    public Map<String, String> resultMap;
    public List<Map<String, String>> mapList;
    /**
     * These final collections are built by their initializers, which run before the constructor
     * body, so they exist even when a patch skips that body.
     */
    private final List<String> errors = new ArrayList<>();
    private final List<String> infos = new ArrayList<>();
    private final List<String> links = new ArrayList<>();
    private final Map<String, Object> objects = new LinkedHashMap<>();
    /**
     * Transient like extraInfo, so the originals kept here stay out of serialized output while
     * objects is written.
     */
    private final transient Map<String, Object> originalObjects = new LinkedHashMap<>();

    public String getId() {
        return traceId;
    }

    public String getType() {
        return category;
    }

    public Map<String, Long> getTime() {
        return timings;
    }

    /**
     * A repeated key replaces the earlier time: addTime("db", 12) followed by addTime("db", 30)
     * leaves db=30.
     */
    public void addTime(String key, long time) {
        timings.put(key, time);
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setResultMap(Map<String, String> resultMap) {
        this.resultMap = resultMap;
    }

    public void setMapList(List<Map<String, String>> mapList) {
        this.mapList = mapList;
    }

    /**
     * Returns the live list, so anything added or removed through it changes this record.
     */
    public List<String> getErrors() {
        return errors;
    }

    public void addError(String error) {
        errors.add(error);
    }

    public void addError(Throwable throwable) {
        errors.add(Util.getError(throwable));
    }

    public List<String> getInfos() {
        return infos;
    }

    public void addInfo(String info) {
        infos.add(info);
    }

    public void addLink(String link) {
        links.add(link);
    }

    public Map<String, Object> getObjects() {
        return objects;
    }

    public Map<String, Object> getOriginalObjects() {
        return originalObjects;
    }

    public void addOriginalObject(String key, Object object) {
        originalObjects.put(key, object);
    }

    public final Map<String, Attribute> getAttributes() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2150a3ed6ce1386dcc2e9ef2666a064f", 4611686018427387904L)) {
            return (Map) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2150a3ed6ce1386dcc2e9ef2666a064f");
        }
        // Created on first use and kept, so later calls return the same insertion-ordered map.
        if (this.attributes == null) {
            this.attributes = new LinkedHashMap();
        }
        return this.attributes;
    }
}
