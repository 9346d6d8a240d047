/*
 * A serializable card record mapped from the JSON keys bank_card, name_ext and tailno, exposed
 * through getters and setters that store and return values unchanged.
 */
package com.meituan.android.barcodecashier.barcode.entity;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

@JsonBean
public class CardInfo implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed serialization version, so instances serialized earlier still load while it is kept.
     */
    public static final long serialVersionUID = -2784068002088942083L;

    @SerializedName("bank_card")
    public String bankCard;  //快捷银行卡流水号

    @SerializedName("name_ext")
    public String nameExt;  //卡名称扩展

    /**
     * Kept as text, so the digits are held exactly as received.
     */
    @SerializedName("tailno")
    public String tailNo;   //卡尾号


    public String getBankCard() {
        return bankCard;
    }


    public String getNameExt() {
        return nameExt;
    }


    public String getTailNo() {
        return tailNo;
    }


    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }


    public void setNameExt(String nameExt) {
        this.nameExt = nameExt;
    }


    public void setTailNo(String tailNo) {
        this.tailNo = tailNo;
    }
}
