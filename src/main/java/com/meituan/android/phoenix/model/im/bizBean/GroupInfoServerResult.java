/*
 * Wraps the list of GroupInfoBean entries that IMService.queryGroupInfo returns.
 * getGroupBaseInfoList hands back the stored list itself, not a copy, and returns null if the
 * field was never set.
 */
package com.meituan.android.phoenix.model.im.bizBean;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description: 群组基模型
 */
@NoProguard
public class GroupInfoServerResult implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public ArrayList<GroupInfoBean> groupBaseInfoList;

    public ArrayList<GroupInfoBean> getGroupBaseInfoList() {
        return this.groupBaseInfoList;
    }

}
