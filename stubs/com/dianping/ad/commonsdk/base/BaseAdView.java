// Stand-in for the ad SDK's base ad view, which is not rebuilt: a frame that keeps its slot (channel), its
// arguments and its business, and sends the ad request through the business's MAPI service, whose
// stand-in answers no ad.
package com.dianping.ad.commonsdk.base;

import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.dianping.dataservice.RequestHandler;
import com.dianping.dataservice.mapi.MApiRequest;
import com.dianping.dataservice.mapi.MApiResponse;
import com.dianping.dataservice.mapi.MApiService;

public abstract class BaseAdView extends FrameLayout {
    public int channel;
    public Bundle arguments;
    public Bundle params;
    public AdViewBusiness business;

    public BaseAdView(Context context) {
        super(context);
    }

    public void onCreate(int slot, Bundle bundle) {
        channel = slot;
        arguments = bundle;
        params = bundle;
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void loadData(MApiRequest request, RequestHandler<MApiRequest, MApiResponse> handler) {
        MApiService service = business != null ? business.getMApiService() : null;
        if (service != null) {
            service.exec(request, handler);
        }
    }
}
