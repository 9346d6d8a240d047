/*
 * Handles preloadBiz by choosing a preload provider and forwarding its outcome to the callback.
 * With the feature switch on, the mt_preload service is used if it accepts the params. Otherwise a
 * provider is loaded by the container name in params. Provider success passes the response
 * through, and errors are mapped to MsiError codes.
 */
package com.meituan.msi.api.preload;

import com.meituan.msi.annotations.MsiApiMethod;
import com.meituan.msi.api.IMsiApi;
import com.meituan.msi.api.MsiError;
import com.meituan.msi.bean.MsiCallback;
import com.meituan.msi.util.FeatureSwitch;
import com.sankuai.meituan.serviceloader.ServiceLoader;
import com.sankuai.meituan.serviceloader.ServiceReference;

public class PreloadBizApi implements IMsiApi {

    /**
     * Reassigned only on calls that fall through to the container lookup, so it holds the last
     * loaded reference across calls.
     */
    public ServiceReference<IContainerPreloadBizProvider> providerLoader;
    @MsiApiMethod(name = "preloadBiz", request = PreloadBizParam.class, response = PreloadBizResp.class)
    public void preloadBiz(PreloadBizParam params, final MsiCallback callback) {
        IContainerPreloadBizProvider msiPreloadBizProvider = null;
        if (FeatureSwitch.isEnabled("1245200_91814501_preloadWithSDK")) {
            ServiceReference<MtPreloadProvider> serviceReference = ServiceLoader.load(MtPreloadProvider.class, "mt_preload");
            if (serviceReference != null) {
                MtPreloadProvider mtPreloadProvider = serviceReference.get();
                if (mtPreloadProvider != null && mtPreloadProvider.canPreload(params)) {
                    msiPreloadBizProvider = mtPreloadProvider;
                    // Overwrites any source sent by the caller with the configured one before
                    // preloading.
                    params.source = MtPreloadProvider.getConfig().source;
                }
            }
        }
        if (msiPreloadBizProvider == null) {
            providerLoader = ServiceLoader.load(IContainerPreloadBizProvider.class, params.preloadContainer);
            // A null reference ends the call with code 10001, before any provider is asked to
            // preload.
            if(providerLoader != null){
                msiPreloadBizProvider = providerLoader.get();
            }else{
                callback.error(params.preloadContainer + " preload provider not impl", MsiError.create(10001));
                return;
            }
        }

        // The reference can exist yet yield null from get(), which also ends in 10001, with a
        // different message.
        if(msiPreloadBizProvider != null){
            msiPreloadBizProvider.preload(params, new PreloadListener() {
                @Override
                public void success(PreloadBizResp data) {
                    callback.onSuccess(data);
                }

                @Override
                public void error(String error, int reason) {
                    MsiError msiError;
                    // Reason 1 maps to the fixed code 10002; any other reason is kept by building
                    // the MsiError from it together with 20001.
                    if (reason == 1) {
                        msiError = MsiError.create(10002);
                    } else {
                        msiError = new MsiError(reason, 20001);
                    }
                    callback.error(error, msiError);
                }
            });
        }else{
            callback.error(params.preloadContainer + " provider create service fail", MsiError.create(10001));
        }
    }
}
