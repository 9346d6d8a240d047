// Stand-in for the MBC page engine's layout helper with a background view callback.
package com.sankuai.meituan.mbc.helper.base;

public abstract class BaseLayoutHelper extends HelperCell {
    public LayoutCallback layoutCallback;

    public void setLayoutCallback(LayoutCallback layoutCallback) {
        this.layoutCallback = layoutCallback;
    }
}
