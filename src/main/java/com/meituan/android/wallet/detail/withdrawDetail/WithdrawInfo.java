/*
 * Holds a title and a value string, an int currentNode and a list of WithdrawProcess entries as a
 * serializable JSON bean. Apart from the constructor, getNodeInfo is the one accessor that
 * consults PatchProxy: if a redirect is supported, it returns that result cast to List. Otherwise
 * it passes the stored list to ListUtils.sanitize and returns the same reference, so every caller
 * shares the sanitized list object.
 */
package com.meituan.android.wallet.detail.withdrawDetail;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.paycommon.lib.utils.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class WithdrawInfo implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int currentNode;
    /**
     * setNodeInfo stores the caller's reference as is, so sanitizing happens on each read through
     * getNodeInfo, not when the list is set.
     */
    private List<WithdrawProcess> nodeInfo;
    private String title;
    private String value;

    public WithdrawInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "eaa9a5557672c26a5f07d433154af8f8", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "eaa9a5557672c26a5f07d433154af8f8", new Class[0], Void.TYPE);
        }
    }

    public int getCurrentNode() {
        return this.currentNode;
    }

    public List<WithdrawProcess> getNodeInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9ec5318176a5e70c5c9d2f2074c7adb0", 4611686018427387904L, new Class[0], List.class)) {
            // The cast is unchecked: whatever the redirect returns is handed out as
            // List<WithdrawProcess> without any element checks.
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9ec5318176a5e70c5c9d2f2074c7adb0", new Class[0], List.class);
        }
        // Processes the list in place before handing it out
        ListUtils.sanitize(this.nodeInfo);
        return this.nodeInfo;
    }

    public String getTitle() {
        return this.title;
    }

    public String getValue() {
        return this.value;
    }

    public void setCurrentNode(int currentNode) {
        this.currentNode = currentNode;
    }

    public void setNodeInfo(List<WithdrawProcess> nodeInfo) {
        this.nodeInfo = nodeInfo;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
