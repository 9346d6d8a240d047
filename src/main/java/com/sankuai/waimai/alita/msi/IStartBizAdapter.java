package com.sankuai.waimai.alita.msi;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiCustomApi;
import com.meituan.msi.api.k;
import com.meituan.msi.api.s;
import com.meituan.msi.bean.g;

public abstract class IStartBizAdapter implements IMsiCustomApi {

    /**
     * Entry point for "alitaStartBiz". The result reaches msiContext only through the callback
     * passed to startBiz.
     */
    @MsiApiMethod(name = "alitaStartBiz", request = StartBizRequest.class, response = StartBizResponse.class)
    public void msiStartBiz(StartBizRequest request, g msiContext) {
        startBiz(msiContext, request, new k<StartBizResponse>() {
            @Override
            public void onSuccess(StartBizResponse returnVal) {
                msiContext.n(returnVal);
            }

            @Override
            public void onFail(int code, String msg) {
                // Failures are always reported with 500. The implementation's own code is only
                // passed through s.f.
                msiContext.m(500, msg, s.f(code));
            }
        });
    }


    /**
     * The callback may fire later. StartBizMSI calls it from the platform load listener.
     */
    public abstract void startBiz(g msiContext, StartBizRequest request, k<StartBizResponse> callback);
}
