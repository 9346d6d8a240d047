/*
 * Holds one A/B test's key, optional title, candidate values, default value and server-side value
 * as a serializable bean. The shorter constructors chain into the four-argument one, and when no
 * default is given they take the first candidate value.
 */
package com.meituan.android.base.abtestsupport.mode;

import com.meituan.android.turbo.annotations.JsonType;

import java.io.Serializable;

@JsonType
public class ABTestBean implements Serializable {

    public String key;
    public String title;
    public String[] values;
    public String defaultValue;
    /**
     * No constructor or accessor touches serverValue, so it is filled only by assigning the public
     * field directly.
     */
    public String serverValue;

    public ABTestBean() {
    }

    public ABTestBean(String key, String[] values) {
        this(key, null, values);
    }

    public ABTestBean(String key, String title, String[] values) {
        // For values {"a","b"} the default becomes "a"; a null or empty array gives a null
        // default.
        this(key, title, values, (values != null && values.length > 0) ? values[0] : null);
    }

    public ABTestBean(String key, String title, String[] values, String defaultValue) {
        this.key = key;
        this.title = title;
        this.values = values;
        this.defaultValue = defaultValue;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String[] getValues() {
        return values;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Replacing values leaves defaultValue as it was, even if it is no longer among the new
     * candidates.
     */
    public void setValues(String[] values) {
        this.values = values;
    }
}
