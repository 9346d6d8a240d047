// Stand-in for the sign-in SDK's sign-in request that carries an earlier step's proof: the ticket
// of a face sign-in, or a third-party sign-in's result.
package com.meituan.passport.pojo.request;

import com.meituan.passport.clickaction.Param;

public class OAuthLoginRequest {
    public final Param<?> ticket;

    public OAuthLoginRequest(Param<?> ticket) {
        this.ticket = ticket;
    }
}
