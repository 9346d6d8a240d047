package com.meituan.android.paycommon.lib.wxpay.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The WeChat no-password pay section of the pay settings.
 */
@JsonBean
public class WxNoPassPay implements Serializable {
}
