package com.meituan.sankuai.map.unity.lib.models.base;

/**
 * A guide tip to show: its key in the guide sequence, its index there and its text.
 */
public class ShowItem {
    private String key;
    private int index;
    private String text;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
