/*
 * Login reply wrapping MGCGameLoginData; isSuccess needs code 0 and non-null data before callers
 * read it.
 */
package com.meituan.android.mgc.network.entity.reponse;

import android.support.annotation.Keep;

import com.meituan.android.mgc.api.user.MGCGameLoginData;

@Keep
public class MGCLoginResponse {
    public int code;

    public String message;

    public MGCGameLoginData data;

    public boolean isSuccess() {
        return code == 0
                && data != null;
    }

}
