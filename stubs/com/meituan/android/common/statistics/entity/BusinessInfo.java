// Stand-in for the analytics SDK's business fields of an event.
package com.meituan.android.common.statistics.entity;

import java.util.Map;

public class BusinessInfo {
    public String order_id;
    public String goods_id;
    public Map<String, Object> custom;
}
