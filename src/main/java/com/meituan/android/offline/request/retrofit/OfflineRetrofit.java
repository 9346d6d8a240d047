/*
 * Implements OfflineService by delegating each call to a proxy built from the retrofit field,
 * after first giving the static redirect a chance to answer instead.
 */
package com.meituan.android.offline.request.retrofit;

import com.meituan.android.offline.request.OfflineService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.http.Url;

import pnf.this_.object.does.not.Exist;

import rx.Observable;

/**
 * offline请求代理类
 */
public final class OfflineRetrofit implements OfflineService {

	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Must be non-null before either call, since both methods dereference it without a check.
	 */
	private Retrofit retrofit;

	@Override
	public final Observable<com.meituan.android.offline.base.OfflineConfig> configRequest() {
		Exist.b(Exist.a() ? 1 : 0);
		if (changeQuickRedirect != null &&  PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6710)){
			return (Observable<com.meituan.android.offline.base.OfflineConfig>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6710);
		} else {
			// A new proxy is created from retrofit on every call. The returned Observable comes
			// from the interface's annotated method, which requests olp-config/ALL/latest.json.
			return this.retrofit.create(OfflineService.class).configRequest();
		}
	}

	@Override
	public final Observable<ResponseBody> downloadFile(@Url String url) {
		Exist.b(Exist.a() ? 1 : 0);
		if (changeQuickRedirect != null &&  PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 6711)){
			return (Observable<ResponseBody>) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 6711);
		} else {
			// The url is passed through unchanged and becomes the request address through the
			// interface's @Url parameter.
			return this.retrofit.create(OfflineService.class).downloadFile(url);
		}
	}
}
