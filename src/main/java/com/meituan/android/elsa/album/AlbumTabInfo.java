/*
 * Pairs a media category with the tab title shown for it; @Keep keeps the class from being removed
 * or renamed when shrinking.
 */
package com.meituan.android.elsa.album;

import android.support.annotation.Keep;

@Keep
public class AlbumTabInfo {
    public AlbumCategory category;
    public String name;

    public AlbumTabInfo(AlbumCategory category, String name) {
        this.category = category;
        this.name = name;
    }

    @Override
    public String toString() {
        return "AlbumTabInfo{" + "category=" + category + ", name='" + name + '\'' + '}';
    }
}
