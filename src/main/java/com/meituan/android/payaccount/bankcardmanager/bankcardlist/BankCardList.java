/*
 * Gson-mapped bean holding three card lists (credit, debit, nobind), action buttons, quick-bind
 * data, account insurance and a help link read from the faq key. The four list getters pass the
 * stored list to CollectionUtils.removeNulls on every call, then return the field itself rather
 * than a copy, so callers share the stored list. The setters only store the reference they
 * receive, and the other getters return their fields unchanged.
 */
package com.meituan.android.payaccount.bankcardmanager.bankcardlist;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.pay.model.bean.AccountInsurance;
import com.meituan.android.payaccount.bankcardmanager.bean.Quickbind;
import com.meituan.android.payaccount.bankcardmanager.detail.BankCard;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class BankCardList
    implements Serializable
{

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Pinned so that Java serialization keeps matching instances of this class for as long as this
     * value is left unchanged.
     */
    private static final long serialVersionUID = 7213702109629946780L;
    private AccountInsurance accountInsurance;
    private List<BankCardButton> buttons;
    private List<BankCard> credit;
    private List<BankCard> debit;
    /**
     * The JSON key faq is mapped to and from this field rather than the field's own name.
     */
    @SerializedName("faq")
    private String menuHelpLink;
    private List<BankCard> nobind;
    private Quickbind quickbind;

    /**
     * Does nothing beyond the patch check, so every field stays null until Gson or a setter fills
     * it.
     */
    public BankCardList()
    {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE))
        {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], Void.TYPE);
            return;
        } else
        {
            return;
        }
    }

    public AccountInsurance getAccountInsurance()
    {
        return accountInsurance;
    }

    public List<BankCardButton> getButtons()
    {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], List.class))
        {
            return (List)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], List.class);
        } else
        {
            // Runs on every call rather than once at deserialization, so a list stored later
            // through setButtons goes through the same step.
            CollectionUtils.removeNulls(buttons);
            return buttons;
        }
    }

    public List<BankCard> getCredit()
    {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], List.class))
        {
            return (List)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], List.class);
        } else
        {
            // Same per-call handling as getButtons; the returned list is the stored field.
            CollectionUtils.removeNulls(credit);
            return credit;
        }
    }

    public List<BankCard> getDebit()
    {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], List.class))
        {
            return (List)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], List.class);
        } else
        {
            CollectionUtils.removeNulls(debit);
            return debit;
        }
    }

    public String getMenuHelpLink()
    {
        return menuHelpLink;
    }

    public List<BankCard> getNobind()
    {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L, new Class[0], List.class))
        {
            return (List)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "", new Class[0], List.class);
        } else
        {
            CollectionUtils.removeNulls(nobind);
            return nobind;
        }
    }

    public Quickbind getQuickbind()
    {
        return quickbind;
    }

    public void setAccountInsurance(AccountInsurance accountinsurance)
    {
        accountInsurance = accountinsurance;
    }

    /**
     * Stores the reference as given; removeNulls is applied to it only when the getter runs.
     */
    public void setButtons(List<BankCardButton> list)
    {
        buttons = list;
    }

    public void setCredit(List<BankCard> list)
    {
        credit = list;
    }

    public void setDebit(List<BankCard> list)
    {
        debit = list;
    }

    public void setMenuHelpLink(String s)
    {
        menuHelpLink = s;
    }

    public void setNobind(List<BankCard> list)
    {
        nobind = list;
    }

    public void setQuickbind(Quickbind quickbind1)
    {
        quickbind = quickbind1;
    }
}
