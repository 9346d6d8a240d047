/*
 * Declares the query contract through which callers fetch script metadata as an Observable.
 */
package com.dianping.picassoclient.network

import com.dianping.picassoclient.model.InputOption
import com.dianping.picassoclient.model.PicassoCdnDo
import rx.Observable

interface PicassoJsQuery{
    fun queryJs(id:Int,type:String,inputOptions: List<InputOption>): Observable<PicassoCdnDo>
}
