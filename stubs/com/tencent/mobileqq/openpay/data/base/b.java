package com.tencent.mobileqq.openpay.data.base;

// Stands in for the QQ wallet SDK's answer: c is the result code (0 paid, -1 cancelled), d its
// message.
public class b {
    public int c;
    public String d;
}
