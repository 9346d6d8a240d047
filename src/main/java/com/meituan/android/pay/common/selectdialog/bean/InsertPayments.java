/*
 * Holds a group of Payment entries, plus the insert_index position and the label that Gson maps
 * from the insert_index, label and list keys, and exposes them through DiagnosisController. The
 * getters and setters read and write the public fields directly. getMtMorePaymentList returns its
 * own copy of the list, typed as List<PaymentData>.
 */
package com.meituan.android.pay.common.selectdialog.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.pay.common.payment.bean.Payment;
import com.meituan.android.pay.common.payment.data.PaymentData;
import com.meituan.android.pay.common.selectdialog.DiagnosisController;
import com.meituan.android.paybase.utils.CollectionUtils;
import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonBean
public class InsertPayments implements DiagnosisController, Serializable{
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * payment自定义序列IDserialVersionUID
     */
    public static final long serialVersionUID = 2002097708518849727L;

    /**
     * 在其他支付方式中展示的位置
     */
    @SerializedName("insert_index")
    public int insertIndex;

    /**
     * 折叠项
     */
    @SerializedName("label")
    public String label;

    /**
     * 归并到“其他”的sub支付方式
     */
    @SerializedName("list")
    public List<Payment> mtMorePaymentList;

    @Override
    @SuppressWarnings("unchecked")
    public List<PaymentData> getMtMorePaymentList() {
        // The body below runs only when PatchProxy reports no supported redirect for this method's
        // numeric id. Otherwise the dispatched object is cast unchecked to List<PaymentData> and
        // returned.
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = InsertPayments.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12302666)) {
            return (List<PaymentData>) PatchProxy.accessDispatch(args, this, redirect, 12302666);
        } else {
            // The call is made on the stored field rather than on a copy, so whatever it changes
            // persists in mtMorePaymentList.
            CollectionUtils.removeNullElements(mtMorePaymentList);
            // The result is a new list on every call, so it is never null and the caller can
            // change it without touching the field. Payment has to be a PaymentData subtype for
            // the addAll below to compile.
            List<PaymentData> paymentDataList = new ArrayList<>();
            if (!CollectionUtils.isEmpty(mtMorePaymentList)) {
                paymentDataList.addAll(mtMorePaymentList);
            }
            return paymentDataList;
        }
    }

    @Override
    public int getInsertIndex() {
        return insertIndex;
    }

    @Override
    public String getLabel() {
        return label;
    }


    public void setInsertIndex(int insertIndex) {
        this.insertIndex = insertIndex;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMtMorePaymentList(List<Payment> mtMorePaymentList) {
        this.mtMorePaymentList = mtMorePaymentList;
    }
}
