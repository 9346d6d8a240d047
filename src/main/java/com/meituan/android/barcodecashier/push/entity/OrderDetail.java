/*
 * Holds one order's display data, filled from JSON by Gson through the @SerializedName keys, and
 * is Serializable. The amounts, pay type and discount entries are OrderItem values, while the
 * title, subject and button text are plain strings. Every getter and setter reads or writes its
 * field directly, apart from getDiscount; getDiscount and the constructor first offer the call to
 * PatchProxy.
 */
package com.meituan.android.barcodecashier.push.entity;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class OrderDetail implements Serializable {
    /**
     * Passed to every PatchProxy check in this class; whenever isSupport reports true, the call
     * goes to accessDispatch instead of the body below it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Fixed so that Java serialization keeps accepting earlier serialized instances after the
     * class changes; altering it makes those forms fail to deserialize.
     */
    private static final long serialVersionUID = -6273036893433962839L;
    @SerializedName("button_txt")
    private String btnText;
    /**
     * List of OrderItem entries for the "discount" key; Gson leaves it null when the key is absent
     * from the JSON.
     */
    @SerializedName("discount")
    private List<OrderItem> discount;
    @SerializedName("needpay_amount")
    private OrderItem needpayAmount;
    @SerializedName("pay_type")
    private OrderItem payType;
    @SerializedName("subject")
    private String subject;
    @SerializedName("page_title")
    private String title;
    @SerializedName("total_amount")
    private OrderItem totalAmount;

    public OrderDetail() {
        // There is no return after accessDispatch, but the constructor body is empty, so nothing
        // else runs either way.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8cb1add6757b591202004961a7efbe4e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8cb1add6757b591202004961a7efbe4e", new Class[0], Void.TYPE);
        }
    }

    public String getBtnText() {
        return this.btnText;
    }

    public List<OrderItem> getDiscount() {
        // When PatchProxy takes the call, its dispatched list is returned and the field is not
        // read.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "50de21629961538c3c918e21fb20aa24", 4611686018427387904L, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "50de21629961538c3c918e21fb20aa24", new Class[0], List.class);
        }
        // The result of checkList is not used; on the unpatched path the method returns the field
        // exactly as stored.
        CollectionUtils.checkList(this.discount);
        return this.discount;
    }

    public OrderItem getNeedpayAmount() {
        return this.needpayAmount;
    }

    public OrderItem getPayType() {
        return this.payType;
    }

    public String getSubject() {
        return this.subject;
    }

    public String getTitle() {
        return this.title;
    }

    public OrderItem getTotalAmount() {
        return this.totalAmount;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setDiscount(List<OrderItem> discount) {
        this.discount = discount;
    }

    public void setNeedpayAmount(OrderItem needpayAmount) {
        this.needpayAmount = needpayAmount;
    }

    public void setPayType(OrderItem payType) {
        this.payType = payType;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalAmount(OrderItem totalAmount) {
        this.totalAmount = totalAmount;
    }
}
