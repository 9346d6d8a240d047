package com.sankuai.conch.discount.platforminfo.bean;

import android.support.annotation.Keep;

import java.io.Serializable;

/**
 * The bank discount of a platform activity (PlatformActive.bankInfo), as the discount info's JSON
 * carries it.
 */
@Keep
public class PlatformBankDiscountTag implements Serializable {
}
