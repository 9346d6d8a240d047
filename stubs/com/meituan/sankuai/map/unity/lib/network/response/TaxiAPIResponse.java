// Stand-in for the map module's answer envelope of the ride service: its code, message and data.
package com.meituan.sankuai.map.unity.lib.network.response;

import android.support.annotation.Keep;

@Keep
public class TaxiAPIResponse<T> {
    public int code;
    public String msg;
    public T data;
}
