package com.meituan.android.barcodecashier.push.entity;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * A pushed order's failed WeChat password-free payment. Nothing reads its members, so it holds none.
 */
@JsonBean
public class WxnpPayFailInfo implements Serializable {
}
