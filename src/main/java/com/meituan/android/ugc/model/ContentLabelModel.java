/*
 * Holds label data for a content input area: plain label strings, keyboard struct items and a
 * category id. Each LabelStructItem extends StructItem with a list of attribute values and an int
 * contentShowType.
 */
package com.meituan.android.ugc.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.util.List;

@NoProguard
public class ContentLabelModel {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final int SHOW_TYPE_NORMAL_LABEL = 0;         //普通标签点击后上屏类型
    public static final int SHOW_TYPE_JUMP = 10;                //点击后跳转
    public static final int SHOW_TYPE_POP_UP = 20;              //点击后弹框
    public static final int SHOW_TYPE_INSERT_CONTENT = 30;      //点击后直接插入

    public static final int LABEL_TAG_TYPE_DEAL = 50;           //点击后添加团购
    public static final int LABEL_TAG_TYPE_DISH = 60;           //点击后添加菜品

    public List<String> labels;

    public List<LabelStructItem> keyboardStructItemList;

    public int categoryId;

    @NoProguard
    public static class LabelStructItem extends StructItem {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<String> attrValList;
        /**
         * Per their own comments, the SHOW_TYPE_* constants above name the int codes this field
         * carries.
         */
        public int contentShowType;
    }
}
