package com.meituan.android.pay.model.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The cashier's guide to real-name verification. Nothing reads its members, so it holds none.
 */
@JsonBean
public class RealNameGuide implements Serializable {
}
