// Stand-in for the analytics SDK's page record: the page's name (cid), its values, and whether
// page views and page disappearances are written for it on its own.
package com.meituan.android.common.statistics.pageinfo;

import java.util.Map;

public class PageInfo {
    public String cid;
    public String channelName;
    public Map<String, Object> valLab;
    public boolean autoPV = true;
    public boolean autoPD = true;
    public boolean identify = true;
}
