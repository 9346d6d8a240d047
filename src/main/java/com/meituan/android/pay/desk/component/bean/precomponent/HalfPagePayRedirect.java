package com.meituan.android.pay.desk.component.bean.precomponent;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * Where a half-page payment is sent on to; the pages read none of its fields.
 */
@JsonBean
public class HalfPagePayRedirect implements Serializable {
}
