// Stand-in for the ride order SDK's check of an order against the enterprise's rules: "0" when the
// order keeps to them.
package com.meituan.android.qcsc.business.order.model.trip.enterprise;

public class EnterpriseRuleInfo {
    public String code;
}
