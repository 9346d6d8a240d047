// Stand-in for the sign-in SDK's face collection request: the user's token and the kind of apply.
package com.meituan.passport.pojo.request;

import com.meituan.passport.clickaction.Param;

public class ApplyRequest {
    public Param<String> token;
    public Param<Integer> type;
}
