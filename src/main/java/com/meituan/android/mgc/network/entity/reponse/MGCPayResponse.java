/*
 * Payment reply wrapping MGCPayResult; it is successful only with code 0 and a non-null data
 * payload.
 */
package com.meituan.android.mgc.network.entity.reponse;

import android.support.annotation.Keep;

import com.meituan.android.mgc.api.pay.MGCPayResult;

@Keep
public class MGCPayResponse {
    public int code;

    public String message;

    public MGCPayResult data;

    public boolean isSuccess() {
        return code == 0
                && data != null;
    }

}
