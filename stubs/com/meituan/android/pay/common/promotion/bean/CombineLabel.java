package com.meituan.android.pay.common.promotion.bean;

import java.io.Serializable;

// Stands in for the payment SDK's CombineLabel: a bean the pay backend's JSON fills.
public class CombineLabel extends com.meituan.android.paybase.widgets.label.Label {
}
