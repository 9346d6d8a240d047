// Stand-in for the Horn dev kit's record of a config use before the SDK was initialized.
package com.sankuai.meituan.dev.horn.networkmonitor;

public class UninitializedInfo {
    public String time;
    public String stackInfo;

    public String getTime() {
        return time;
    }

    public String getStackInfo() {
        return stackInfo;
    }
}
