package com.meituan.android.phoenix.imui.bean.phoenix;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable wrapper for a list of PubOrderInfoBean entries. imOrderInfoList stays null until it
 * is assigned, so readers must check for null.
 */
@NoProguard
public class PubOrderInfoListBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ArrayList<PubOrderInfoBean> imOrderInfoList;
}
