// Stand-in for the sign-in SDK's registration request: the ticket of the refused sign-in.
package com.meituan.passport.pojo.request;

import com.meituan.passport.clickaction.Param;

public class RegisterRequest {
    public Param<String> ticket;
}
