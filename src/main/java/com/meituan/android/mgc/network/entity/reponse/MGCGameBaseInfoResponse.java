/*
 * Reply wrapper around MGCGameBaseInfo; isSuccess requires code 0 and a present data object before
 * data is used.
 */
package com.meituan.android.mgc.network.entity.reponse;

import android.support.annotation.Keep;

import com.meituan.android.mgc.container.gameinfo.MGCGameBaseInfo;

@Keep
public class MGCGameBaseInfoResponse {
    public int code;

    public String message;

    public MGCGameBaseInfo data;

    public boolean isSuccess() {
        return code == 0
                && data != null;
    }
}
