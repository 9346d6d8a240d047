/*
 * Declares a source of Picasso scripts that reports whether an id is cached and fetches the script
 * as an Observable.
 */
package com.dianping.picassoclient.debug

import com.dianping.picassoclient.model.PicassoJS
import rx.Observable

interface PicassoJSProvider {
    fun isCached(picassoId: String): Boolean;
    fun fetchPicassoJS(picassoId: String): Observable<PicassoJS>;
}
