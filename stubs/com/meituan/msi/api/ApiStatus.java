// Stand-in for the MSI bridge's status of a failed call: the side that failed and its reason.
package com.meituan.msi.api;

public class ApiStatus {
    public final int type;
    public final int reason;

    public ApiStatus(int type, int reason) {
        this.type = type;
        this.reason = reason;
    }
}
