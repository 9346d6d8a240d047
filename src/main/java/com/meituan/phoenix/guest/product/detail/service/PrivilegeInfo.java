/*
 * Holds one privilege entry offered to a user: its id, whether it can be used and the reason if
 * not, the user id, VIP flag, name, description, deduction amount and the text for viewing
 * details. The class is Serializable, so it can be passed whole.
 */
package com.meituan.phoenix.guest.product.detail.service;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

@NoProguard
public class PrivilegeInfo implements Serializable {
    /**
     * Patch hook read by the constructor; while it stays null no patch is looked up.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 特权id
     */
    private long actId;
    /**
     * 是否可用
     */
    private boolean useable;
    /**
     * 不可用原因
     */
    private String unuseableReason;
    /**
     * 用户ID
     */
    private long userId;
    /**
     * 是否VIP
     */
    private boolean vip;
    /**
     * 特权名称
     */
    private String privilegeName;
    /**
     * 特权描述
     */
    private String privilegeDesc;
    /**
     * 特权优惠金额
     */
    private int deductAmount;
    /**
     * 查看详情话术
     */
    private String actionDesc;

    public PrivilegeInfo() {
        // If PatchProxy reports a registered replacement for this constructor, the call is
        // forwarded through accessDispatch; otherwise construction does nothing beyond defaults.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ec517cf02be4179b8a7e92f2f4f80a25", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ec517cf02be4179b8a7e92f2f4f80a25", new Class[0], Void.TYPE);
        }
    }
}
