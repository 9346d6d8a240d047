package com.tencent.mobileqq.openpay.data.base;

// Stands in for the QQ wallet SDK's request base.
public abstract class BaseApi {
    /** The request's fields are complete. */
    public abstract boolean b();
}
