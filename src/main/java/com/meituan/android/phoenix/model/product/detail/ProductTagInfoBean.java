/*
 * Describes one listing tag and its display styling as public fields. The colors and image sit in
 * a nested bean that is also Serializable, so a tag with styleDetail set can be serialized whole,
 * and styleDetail may be null.
 */
package com.meituan.android.phoenix.model.product.detail;

import com.sankuai.model.NoProguard;

import java.io.Serializable;

/**
 * 房源标签信息
 */
@NoProguard
public class ProductTagInfoBean implements Serializable {
    public long id;//标签ID
    public String tagName;//标签名称
    public String tagDesc;//标签描述
    public int showPriority;//显示优先级
    public int tagType;//标签类型
    public int styleType;//样式类型
    public ProductTagStyleInfoBean styleDetail;//样式信息

    @NoProguard
    public static class ProductTagStyleInfoBean implements Serializable {
        public String backgroundColor;//标签的背景色
        public String textColor;//标签文字的颜色
        public String borderColor;//标签边框的颜色
        public String imageUrl;//标签的图片地址
    }
}
