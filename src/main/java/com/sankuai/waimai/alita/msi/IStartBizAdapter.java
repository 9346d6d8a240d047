/*
 * Exposes the MSI custom API "alitaStartBiz" and forwards each call to the abstract startBiz,
 * which subclasses implement. The handler bridges the callback back to the MSI context: a success
 * passes the response object through unchanged, and a failure becomes an error reply.
 */
package com.sankuai.waimai.alita.msi;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.ApiCallback;
import com.meituan.msi.api.ApiStatus;
import com.meituan.msi.api.IMsiCustomApi;
import com.meituan.msi.bean.MsiContext;

public abstract class IStartBizAdapter implements IMsiCustomApi {

    @MsiApiMethod(name = "alitaStartBiz", request = StartBizRequest.class, response = StartBizResponse.class)
    public void msiStartBiz(StartBizRequest request, final MsiContext msiContext) {
        // msiContext is final so that the anonymous callback can reach it; this class replies only
        // from inside that callback.
        startBiz(msiContext, request, new ApiCallback<StartBizResponse>() {
            @Override
            public void onSuccess(StartBizResponse returnVal) {
                msiContext.onSuccess(returnVal);
            }

            @Override
            public void onFail(int code, String msg) {
                // Failures are always reported with 500. The implementation's own code is only
                // passed on in the status.
                msiContext.onError(500, msg, new ApiStatus(2, code));
            }
        });
    }


    /**
     * An implementation that never calls onSuccess or onFail leaves msiContext without any reply
     * from this class.
     */
    public abstract void startBiz(MsiContext msiContext, StartBizRequest request, ApiCallback<StartBizResponse> callback);
}
