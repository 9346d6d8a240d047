// Stand-in for the web container's UI settings: the icons and progress drawable that a screen gives
// its title bar (resource ids, 0 for the container's own).
package com.dianping.titans.ui;

public class TitansUIManager {
    private int backIconId;
    private int searchIconId;
    private int progressDrawableResId;

    public void setBackIconId(int backIconId) {
        this.backIconId = backIconId;
    }

    public int getBackIconId() {
        return backIconId;
    }

    public void setSearchIconId(int searchIconId) {
        this.searchIconId = searchIconId;
    }

    public int getSearchIconId() {
        return searchIconId;
    }

    public void setProgressDrawableResId(int progressDrawableResId) {
        this.progressDrawableResId = progressDrawableResId;
    }

    public int getProgressDrawableResId() {
        return progressDrawableResId;
    }
}
