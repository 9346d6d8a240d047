/*
 * One page of the host's housing list: the HousingResource entries, a top tip string and a
 * search-support flag. Its count, pageSize and pageNow values are available only as public fields.
 */
package com.meituan.phoenix.host.housing.list.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

@NoProguard
public class HousingResourceList implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<HousingResource> list;
    public String topTip;
    public boolean supportSearch;
    public int count;
    public int pageSize;
    public int pageNow;

    public List<HousingResource> getList() {
        return list;
    }

    public String getTopTip() {
        return topTip;
    }

    public boolean isSupportSearch() {
        return supportSearch;
    }
}
