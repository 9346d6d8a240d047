// Stand-in for the business component SDK's preview settings: the item the preview opens at.
package com.dianping.bizcomponent.preview.bean;

public class LargePreviewConfigModel {
    private int startIndex;

    public int getStartIndex() {
        return startIndex;
    }

    public void setStartIndex(int startIndex) {
        this.startIndex = startIndex;
    }
}
