/*
 * Holds the display and limit data for one bank card. Strings hold the name, type, icon,
 * background colour, tail number and watermark, two ints hold the id and the mark, and two floats
 * hold the per-day and per-time maximum amounts. Every setter copies its value straight through,
 * so no range or format is enforced here. The primitive fields read as 0 or 0.0f until they are
 * set, which a caller cannot tell apart from a real zero.
 */
package com.meituan.android.wallet.bankcard.detail;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

@JsonBean
public class BankCard implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String backgroundColor;
    private String bankName;
    /**
     * Kept as an int, so only ids within the 32-bit signed range, up to 2147483647, can be
     * represented.
     */
    private int bankcardId;
    private int cardMark;
    private String cardType;
    private String icon;
    /**
     * Stored as a float, which keeps about seven significant digits: a limit of 12345678.9 comes
     * back as 12345679.0, so code that shows or compares exact amounts must allow for that
     * rounding.
     */
    private float maxAmountPerDay;
    private float maxAmountPerTime;
    private String tailNo;
    private String watermark;

    public BankCard() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6813b0cfd2ad5b24e7bc824efb17e953", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6813b0cfd2ad5b24e7bc824efb17e953", new Class[0], Void.TYPE);
        }
    }

    public String getBackgroundColor() {
        return this.backgroundColor;
    }

    public String getBankName() {
        return this.bankName;
    }

    public int getBankcardId() {
        return this.bankcardId;
    }

    public int getCardMark() {
        return this.cardMark;
    }

    public String getCardType() {
        return this.cardType;
    }

    public String getIcon() {
        return this.icon;
    }

    public float getMaxAmountPerDay() {
        return this.maxAmountPerDay;
    }

    public float getMaxAmountPerTime() {
        return this.maxAmountPerTime;
    }

    public String getTailNo() {
        return this.tailNo;
    }

    public String getWatermark() {
        return this.watermark;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setBankcardId(int bankcardId) {
        this.bankcardId = bankcardId;
    }

    public void setCardMark(int cardMark) {
        this.cardMark = cardMark;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setMaxAmountPerDay(float maxAmountPerDay) {
        this.maxAmountPerDay = maxAmountPerDay;
    }

    public void setMaxAmountPerTime(float maxAmountPerTime) {
        this.maxAmountPerTime = maxAmountPerTime;
    }

    public void setTailNo(String tailNo) {
        this.tailNo = tailNo;
    }

    public void setWatermark(String watermark) {
        this.watermark = watermark;
    }
}
