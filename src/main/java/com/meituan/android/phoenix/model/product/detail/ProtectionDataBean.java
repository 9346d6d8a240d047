/*
 * Holds one protection tag: its id and name, a single result for search display, and a list of
 * results for the detail view. Each result is an icon, a title and a description, and both classes
 * are Serializable.
 */
package com.meituan.android.phoenix.model.product.detail;

import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.List;

@NoProguard
public class ProtectionDataBean implements Serializable {
    public long tagId;//标签ID
    public String tagName;//标签名称
    public ProtectionResultBean searchResult;//搜索展示信息
    public List<ProtectionResultBean> detailResult;//详情展示信息列表

    @NoProguard
    public static class ProtectionResultBean implements Serializable {
        public String icon;//标签图标
        public String title;//标签标题
        public String desc;//标签描述
    }
}
