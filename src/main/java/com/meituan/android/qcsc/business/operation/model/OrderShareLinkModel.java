package com.meituan.android.qcsc.business.operation.model;

/**
 * What the ride API answers with here (the interface that returns it has no caller in the build,
 * so no field is read).
 */
public class OrderShareLinkModel {
}
