/*
 * Sends a PicassoRequest and delivers its PicassoResponse as an Observable.
 */
package com.dianping.picassoclient.network;

import rx.Observable;

public interface NetworkService {
    Observable<PicassoResponse> request(PicassoRequest picassoRequest);
}
