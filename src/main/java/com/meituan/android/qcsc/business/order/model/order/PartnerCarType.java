/*
 * A plain holder of five public fields with no methods; @Keep keeps the class and its members from
 * being removed or renamed when the code is shrunk.
 */
package com.meituan.android.qcsc.business.order.model.order;

import android.support.annotation.Keep;

import com.meituan.robust.ChangeQuickRedirect;

@Keep
public class PartnerCarType {

    public static ChangeQuickRedirect changeQuickRedirect;

    public int partnerTypeId;

    public int partnerCarTypeId;

    public int carTypeId;

    public String estimateId;

    public int estimateAmout;
}
