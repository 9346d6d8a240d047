/*
 * Describes a feedback prompt made of a type string, a tip string and a list of FeedbackItem
 * choices. Only getSelectList has logic: it passes the list to ListUtils.check before returning
 * it. All other members are plain accessors.
 */
package com.meituan.android.wallet.paymanager.bean;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.paycommon.lib.utils.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;

@JsonBean
public class UserFeedback implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ArrayList<FeedbackItem> selectList;
    private String tip;
    private String type;

    public UserFeedback() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e6569b981d91c0b7aceb95602c8d55a6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e6569b981d91c0b7aceb95602c8d55a6", new Class[0], Void.TYPE);
        }
    }

    public ArrayList<FeedbackItem> getSelectList() {
        // When a patch is registered for this method, its ArrayList result is returned and the
        // normal body is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "14ddbe673a8f7645efd637a5df42d571", 4611686018427387904L, new Class[0], ArrayList.class)) {
            return (ArrayList) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "14ddbe673a8f7645efd637a5df42d571", new Class[0], ArrayList.class);
        }
        // The value that ListUtils.check returns is discarded, and the method still returns the
        // same list reference held in selectList rather than a copy.
        ListUtils.check(this.selectList);
        return this.selectList;
    }

    public String getTip() {
        return this.tip;
    }

    public String getType() {
        return this.type;
    }

    public void setSelectList(ArrayList<FeedbackItem> selectList) {
        this.selectList = selectList;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setType(String type) {
        this.type = type;
    }
}
