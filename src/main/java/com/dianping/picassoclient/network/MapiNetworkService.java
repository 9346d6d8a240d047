/*
 * Turns a PicassoRequest into a request on the injected MapiService and exposes the outcome as an
 * RxJava Observable of PicassoResponse. request builds the form body and headers eagerly, once,
 * but nothing is sent until someone subscribes. Each subscription calls exec with the same
 * prepared request. A finished call is turned into a PicassoResponse by toResponse and followed by
 * completion, while a failed call ends the stream with an error.
 */
package com.dianping.picassoclient.network;

import com.dianping.dataservice.RequestHandler;
import com.dianping.dataservice.mapi.BasicMapiRequest;
import com.dianping.dataservice.mapi.CacheType;
import com.dianping.dataservice.mapi.FormBody;
import com.dianping.dataservice.mapi.MapiRequest;
import com.dianping.dataservice.mapi.MapiResponse;
import com.dianping.dataservice.mapi.MapiService;
import com.dianping.picassoclient.model.PicassoThrowable;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;

public class MapiNetworkService implements NetworkService {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MapiService mapiService;

    public MapiNetworkService(MapiService mapiService) {
        Object[] objArr = {mapiService};
        ChangeQuickRedirect changeQuickRedirect = MapiNetworkService.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 16124590)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 16124590);
            return;
        }
        this.mapiService = mapiService;
    }

    @Override
    public Observable<PicassoResponse> request(final PicassoRequest picassoRequest) {
        Object[] objArr = {picassoRequest};
        ChangeQuickRedirect changeQuickRedirect = MapiNetworkService.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 8901286)) {
            return (Observable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 8901286);
        }
        // Only the picassolist and lastupdatetime entries of the body are sent. Other keys are
        // dropped, and a missing key passes null as its value.
        FormBody formBody = new FormBody("picassolist", picassoRequest.body.get("picassolist"), "lastupdatetime", picassoRequest.body.get("lastupdatetime"));
        // Uses normal caching. The request object built here is shared by every subscription to
        // the returned Observable.
        final BasicMapiRequest mapiRequest = new BasicMapiRequest(picassoRequest.url, picassoRequest.method, formBody, CacheType.NORMAL, false, null);
        // Every header is copied except User-Agent. The match is exact and case-sensitive, so a
        // key spelled differently is still copied.
        List<com.dianping.apache.http.NameValuePair> headerList = new ArrayList<>();
        for (String str : picassoRequest.headers.keySet()) {
            if (!"User-Agent".equals(str)) {
                headerList.add(new com.dianping.apache.http.message.BasicNameValuePair(str, picassoRequest.headers.get(str)));
            }
        }
        mapiRequest.addHeaders(headerList);
        return Observable.create(new Observable.OnSubscribe<PicassoResponse>() {
            public void call(final Subscriber<? super PicassoResponse> subscriber) {
                MapiNetworkService.this.mapiService.exec(mapiRequest, new RequestHandler<MapiRequest, MapiResponse>() {
                    public void onRequestFinish(MapiRequest request, MapiResponse response) {
                        // Emits exactly one item and then completes.
                        subscriber.onNext(MapiNetworkService.this.toResponse(response));
                        subscriber.onCompleted();
                    }

                    public void onRequestFailed(MapiRequest request, MapiResponse response) {
                        // Failure is reported through onError, built from the response's message
                        // text, or an empty string when there is none.
                        String message = response != null && response.message() != null ? response.message().getContent() : "";
                        subscriber.onError(PicassoThrowable.ErrorFactory.newMapi(message));
                    }
                });
            }
        });
    }

    /**
     * A null response yields an empty byte array and an empty message rather than an error.
     * Otherwise the raw data is passed on as returned, and the message stays empty when the
     * response has no message.
     */
    public final PicassoResponse toResponse(MapiResponse response) {
        Object[] objArr = {response};
        ChangeQuickRedirect changeQuickRedirect = MapiNetworkService.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4075730)) {
            return (PicassoResponse) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4075730);
        }
        byte[] bArr = new byte[0];
        String str = "";
        if (response != null) {
            bArr = response.getRawData();
            if (response.message() != null) {
                str = response.message().getContent();
            }
        }
        PicassoResponse picassoResponse = new PicassoResponse();
        picassoResponse.data = bArr;
        picassoResponse.message = str;
        return picassoResponse;
    }
}
