package com.meituan.android.pay.desk.component.bean.precomponent;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * The pay guide a half-page cashier may come with; the pages read none of its fields.
 */
@JsonBean
public class PayGuide implements Serializable {
}
