// Stand-in for the sign-in SDK's face sign-in request: the ticket of the earlier sign-in step.
package com.meituan.passport.pojo.request;

import com.meituan.passport.clickaction.Param;

public class OAuthLoginRequest {
    public final Param<String> ticket;

    public OAuthLoginRequest(Param<String> ticket) {
        this.ticket = ticket;
    }
}
