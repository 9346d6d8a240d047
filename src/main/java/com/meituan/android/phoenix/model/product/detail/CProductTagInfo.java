package com.meituan.android.phoenix.model.product.detail;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

/**
 * 标签相关信息
 */
@NoProguard
public class CProductTagInfo implements Serializable {
    /**
     * The color fields are plain strings and are not parsed here. A styleType outside 0 to 8 has
     * no listed meaning.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    //标签Id
    public long tagId;
    //业务线1:通用住宿2:民宿3:客房4酒店套餐
    public int bizType;
    //类型 0: 橙背景白字\n1: 白背景橙字橙边框\n2: 白背景橙字\n3: 橙背景橙字橙边框\n4: 白背景白字\n
    // 5: 白背景灰字\n6: 白背景黑字\n7: 白背景蓝字\n8: 灰背景白字
    public int styleType;
    //标签名称，带#可换行
    public String tagName;
    //文字颜色
    public String textColor;
    //背景颜色
    public String bgColor;
    //边框颜色
    public String borderColor;

    /**
     * Returns the raw name with any '#' markers still in it.
     */
    public String getTagName() {
        return tagName;
    }
}
