/*
 * Holds a user's bank cards split into a debit list and a credit list, plus a list of buttons,
 * filled from JSON through the setters. Each getter first asks PatchProxy whether a patch takes
 * over the call and, if so, returns the patch's result. Otherwise it passes its field to
 * CollectionUtils.check and returns that same field. The setters store the given list reference as
 * is, with no check and no copy.
 */
package com.meituan.android.wallet.bankcard.bankcardlist;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.paycommon.lib.utils.CollectionUtils;
import com.meituan.android.wallet.bankcard.bean.BankCardButton;
import com.meituan.android.wallet.bankcard.detail.BankCard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class BankCardList implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    private List<BankCard> debit;
    private List<BankCard> credit;
    private List<BankCardButton> buttons;

    public BankCardList() {
        // A patched constructor is forwarded to PatchProxy; otherwise the body is empty and all
        // three lists stay null until a setter runs.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bbd715b85f9ab22a501dd404a9983495", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bbd715b85f9ab22a501dd404a9983495", new Class[0], Void.TYPE);
        }
    }

    public List<BankCard> getDebit() {
        List<BankCard> list;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "07b56db1ff84928e5d10cdf39fa2d309", 4611686018427387904L, new Class[0], List.class)) {
            list = (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "07b56db1ff84928e5d10cdf39fa2d309", new Class[0], List.class);
        } else {
            // The value returned by check is ignored, so this getter returns the stored reference
            // unchanged, null included.
            CollectionUtils.check(this.debit);
            list = this.debit;
        }
        return list;
    }

    public List<BankCard> getCredit() {
        List<BankCard> list;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0307dbde7d5de7c3e473f515c3442a61", 4611686018427387904L, new Class[0], List.class)) {
            list = (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0307dbde7d5de7c3e473f515c3442a61", new Class[0], List.class);
        } else {
            CollectionUtils.check(this.credit);
            list = this.credit;
        }
        return list;
    }

    public List<BankCardButton> getButtons() {
        List<BankCardButton> list;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "23985a4a1cc2eb4c09bc5aa07641a946", 4611686018427387904L, new Class[0], List.class)) {
            list = (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "23985a4a1cc2eb4c09bc5aa07641a946", new Class[0], List.class);
        } else {
            CollectionUtils.check(this.buttons);
            list = this.buttons;
        }
        return list;
    }

    /**
     * No null or empty check here; a null stored now is what getDebit later returns.
     */
    public void setDebit(List<BankCard> list) {
        this.debit = list;
    }

    public void setCredit(List<BankCard> list) {
        this.credit = list;
    }

    public void setButtons(List<BankCardButton> list) {
        this.buttons = list;
    }
}
