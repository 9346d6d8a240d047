/*
 * Exposes a Picasso bridge method that loads the pegasus bundle script and registers it as a
 * Picasso library. The bridge calls adReport, which acts only for a PicassoVCHost: it posts a task
 * to that host, and the task subscribes to fetchPicassoJS. The task then reports success or error
 * to the bridge callback depending on what the fetch yields. fetchPicassoJS asks PicassoClient for
 * one named script.
 */
package com.dianping.ad.commonsdk.pegasus;

import android.support.annotation.Keep;

import com.dianping.codelog.Logger;
import com.dianping.picassoclient.PicassoClient;
import com.dianping.picassoclient.model.PicassoRequestMaps;
import com.dianping.picassoclient.model.PicassoRequestParameter;
import com.dianping.picassocontroller.PicassoLibRegistry;
import com.dianping.picassocontroller.annotation.PCSBMethod;
import com.dianping.picassocontroller.annotation.PCSBModule;
import com.dianping.picassocontroller.bridge.BridgeCallback;
import com.dianping.picassocontroller.vc.PicassoHost;
import com.dianping.picassocontroller.vc.PicassoVCHost;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

import rx.Observable;
import rx.functions.Action1;

@Keep
@PCSBModule(name = "adPegasus", stringify = true)
public class PicassoAdPegasusModule {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Scripts call this as injectBaseJS on module adPegasus. param is not read, and for any host
     * that is not a PicassoVCHost the bridge callback is never invoked.
     */
    @Keep
    @PCSBMethod(name = "injectBaseJS")
    public void adReport(final PicassoHost vc, final JSONObject param, final BridgeCallback bridge) {
        Object[] objArr = {vc, param, bridge};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11800267)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11800267);
        } else if (vc instanceof PicassoVCHost) {
            ((PicassoVCHost) vc).post(new Runnable() { // from class: com.dianping.ad.commonsdk.pegasus.PicassoAdPegasusModule.1
                @Override // java.lang.Runnable
                public void run() {
                    try {
                        PicassoAdPegasusModule.this.fetchPicassoJS().subscribe(new Action1<PicassoRequestMaps>() { // from class: com.dianping.ad.commonsdk.pegasus.PicassoAdPegasusModule.1.1
                            @Override // rx.functions.Action1
                            public void call(PicassoRequestMaps picassoRequestMaps) {
                                // Success requires a non-empty result map; the entry for the
                                // bundle path is then registered under the library name
                                // @pegasus-lib before success is signalled.
                                if (picassoRequestMaps != null && picassoRequestMaps.values != null && picassoRequestMaps.values.size() != 0) {
                                    PicassoLibRegistry.registerLib("@pegasus-lib", picassoRequestMaps.values.get("picasso-ad-pegasus/pegasus-bundle.js"));
                                    bridge.success(null);
                                    return;
                                }
                                bridge.error(null);
                            }
                        }, new Action1<Throwable>() { // from class: com.dianping.ad.commonsdk.pegasus.PicassoAdPegasusModule.1.2
                            @Override // rx.functions.Action1
                            public void call(Throwable th) {
                                // Any fetch failure reaches the bridge as an error with no
                                // payload.
                                bridge.error(null);
                            }
                        });
                    } catch (Exception e) {
                        // Exceptions thrown while setting up the subscription are only logged, and
                        // the bridge callback gets neither success nor error.
                        Logger.info(PicassoAdPegasusModule.class, "json handle error:" + e.getMessage());
                    }
                }
            });
        }
    }

    public Observable<PicassoRequestMaps> fetchPicassoJS() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3975279)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3975279);
        }
        PicassoRequestParameter picassoRequestParameter = new PicassoRequestParameter(null, "picasso-ad-pegasus/pegasus-bundle.js", null);
        // Set on every call, so each fetch carries the time of that call as its minimum version
        // time.
        picassoRequestParameter.minVersionTime = System.currentTimeMillis();
        return PicassoClient.getInstance().getPicassoJS(picassoRequestParameter);
    }
}
