/*
 * Holds a server-supplied group of MTPayment entries, plus the insert_index position and the label
 * that Gson maps from JSON, and serves them through DiagnosisController. The getters return the
 * public fields as Gson or the setters left them. Only getMtMorePaymentList does real work: it
 * copies the list into a new List<PaymentData>.
 */
package com.meituan.android.pay.common.selectdialog.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.pay.common.payment.bean.MTPayment;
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
public class InsertMTPayments implements DiagnosisController, Serializable{
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * payment自定义序列IDserialVersionUID
     */
    public static final long serialVersionUID = 6742359447825802732L;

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
    public List<MTPayment> mtMorePaymentList;



    @Override
    @SuppressWarnings("unchecked")
    public List<PaymentData> getMtMorePaymentList() {
        // If PatchProxy supports a redirect for this method's numeric id, the dispatched result is
        // cast unchecked and returned instead of running the body below.
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = InsertMTPayments.changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6787919)) {
            return (List<PaymentData>) PatchProxy.accessDispatch(args, this, redirect, 6787919);
        } else {
            // This call acts on the field itself, so any change it makes stays in
            // mtMorePaymentList for later calls.
            CollectionUtils.removeNullElements(mtMorePaymentList);
            // Each call builds a new list, so the result is never null and changes the caller
            // makes to it do not reach the field. addAll accepts the list because MTPayment is a
            // subtype of PaymentData.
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

    public void setMtMorePaymentList(List<MTPayment> mtMorePaymentList) {
        this.mtMorePaymentList = mtMorePaymentList;
    }
}
