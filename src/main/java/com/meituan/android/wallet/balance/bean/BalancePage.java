/*
 * Holds the balance page data that Gson reads from JSON: the amount, integer flags for the
 * withdraw and deposit buttons, a link to recent income and expense, and a bottom text with its
 * link. A missing string key leaves its field null, and a missing flag leaves it 0. The class is
 * Serializable, so a whole instance can pass through Java serialization.
 */
package com.meituan.android.wallet.balance.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class BalancePage implements Serializable {
    /**
     * Static redirect hook shared by all instances. The constructor and toString check it through
     * PatchProxy before they run their own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String amount;// 账户余额
    /**
     * A primitive, so an absent key and an explicit 0 cannot be told apart.
     */
    private int withdrawButtonFlag;
    /**
     * Gson reads this field from the JSON key rechargeButtonFlag. Renaming the Java field keeps
     * the mapping; changing the annotation value breaks it.
     */
    @SerializedName("rechargeButtonFlag")
    private int depositButtonFlag;
    private String balanceDetailLink; // 最近收支
    private String bottomText;
    private String bottomLink;

    /**
     * When PatchProxy.isSupport reports a redirect for this constructor, accessDispatch runs it.
     * Field defaults stay as the language sets them either way.
     */
    public BalancePage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0b863e227c1e2cfe93bacb57e494e87f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0b863e227c1e2cfe93bacb57e494e87f", new Class[0], Void.TYPE);
        }
    }

    public String getAmount() {
        return this.amount;
    }

    public String getBalanceDetailLink() {
        return this.balanceDetailLink;
    }

    public String getBottomLink() {
        return this.bottomLink;
    }

    public String getBottomText() {
        return this.bottomText;
    }

    public int getDepositButtonFlag() {
        return this.depositButtonFlag;
    }

    public int getWithdrawButtonFlag() {
        return this.withdrawButtonFlag;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBalanceDetailLink(String balanceDetailLink) {
        this.balanceDetailLink = balanceDetailLink;
    }

    public void setBottomLink(String bottomLink) {
        this.bottomLink = bottomLink;
    }

    public void setBottomText(String bottomText) {
        this.bottomText = bottomText;
    }

    public void setDepositButtonFlag(int depositButtonFlag) {
        this.depositButtonFlag = depositButtonFlag;
    }

    public void setWithdrawButtonFlag(int withdrawButtonFlag) {
        this.withdrawButtonFlag = withdrawButtonFlag;
    }

    @Override
    public String toString() {
        // If a redirect is registered for toString, its String result is returned and the field
        // dump below is skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "80ade127ab4e037037939f501c5411e9", 4611686018427387904L, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "80ade127ab4e037037939f501c5411e9", new Class[0], String.class);
        }
        // String fields are wrapped in single quotes and int flags are not. A null string prints
        // as amount='null', with the quotes around the word null.
        return "BalancePage{" +
                "amount='" + this.amount + '\'' +
                ", withdrawButtonFlag=" + this.withdrawButtonFlag +
                ", depositButtonFlag=" + this.depositButtonFlag +
                ", balanceDetailLink='" + this.balanceDetailLink + "'" +
                ", bottomText='" + this.bottomText + "'" +
                ", bottomLink='" + this.bottomLink + "'" +
                '}';
    }
}
