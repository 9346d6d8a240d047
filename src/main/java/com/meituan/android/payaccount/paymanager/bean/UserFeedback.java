/*
 * Holds a tip, a type and a list of FeedbackItem entries parsed from JSON, and hands out the list
 * through a getter that first passes it to CollectionUtils.removeNullElements.
 */
package com.meituan.android.payaccount.paymanager.bean;

import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.wallet.paymanager.bean.FeedbackItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;

@JsonBean
public class UserFeedback implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final long serialVersionUID = -3755081928502126732L;

    private String tip;

    private String type;

    private ArrayList<FeedbackItem> selectList;

    public UserFeedback() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
        }
    }

    /**
     * Runs removeNullElements on the stored list on every call and then returns that same list, so
     * whatever that call changes stays in this object and in any list handed in through
     * setSelectList.
     */
    public ArrayList<FeedbackItem> getSelectList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], ArrayList.class)) {
            return (ArrayList) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], ArrayList.class);
        }
        CollectionUtils.removeNullElements(selectList);
        return selectList;
    }

    public String getTip() {
        return tip;
    }

    public String getType() {
        return type;
    }

    /**
     * Stores the caller's list by reference, without a copy; a null list is kept as null.
     */
    public void setSelectList(ArrayList<FeedbackItem> selectedItems) {
        selectList = selectedItems;

    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public void setType(String type) {
        this.type = type;
    }
}
