// Stand-in for the pay SDK's coupon dialog layout: the script's name and path and its data.
package com.meituan.android.paybase.moduleinterface.picasso.coupondialog;

import java.io.Serializable;

public class DynamicLayout implements Serializable {
    private String jsName;
    private String jsPath;
    private Object jsData;

    public DynamicLayout(String jsName, String jsPath, Object jsData) {
        this.jsName = jsName;
        this.jsPath = jsPath;
        this.jsData = jsData;
    }

    public String getJsName() {
        return jsName;
    }

    public String getJsPath() {
        return jsPath;
    }

    public Object getJsData() {
        return jsData;
    }
}
