package com.meituan.android.qcsc.business.model.securityCenter;

/**
 * The ride server's risk notice pop-up for an order's event (no caller reads its content).
 */
public class SecurityNotifyPopupModel {
}
