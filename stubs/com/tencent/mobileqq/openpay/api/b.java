package com.tencent.mobileqq.openpay.api;

// Stands in for the QQ wallet SDK's answer listener.
public interface b {
    void a(com.tencent.mobileqq.openpay.data.base.b response);
}
