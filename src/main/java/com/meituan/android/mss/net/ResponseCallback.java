/*
 * Adapts Retrofit's two callbacks into onSuccess and onError for object storage calls. onResponse
 * and onFailure are final, so subclasses see only the two abstract methods, and each call to
 * onError passes exactly one non-null argument, telling a local failure from a service error.
 */
package com.meituan.android.mss.net;

import com.meituan.android.mss.net.error.ErrorInfo;
import com.meituan.android.mss.net.error.ServiceErrorParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Response;

/**
 * Mss Http 回调响应
 * @param <T> 响应结果
 */
public abstract class ResponseCallback<T> implements com.sankuai.meituan.retrofit2.Callback<T> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 响应消息
     */
    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        if (PatchProxy.isSupport(new Object[]{call, response}, this, changeQuickRedirect, 6593348)) {
            PatchProxy.accessDispatch(new Object[]{call, response}, this, changeQuickRedirect, 6593348);
            return;
        }
        // Only 200, 204, 205 and 206 count as success; any other status, such as 201 or 304, goes
        // to onError with a parser built from the response.
        if (response.code() == 200 || response.code() == 204 || response.code() == 205 ||
                response.code() == 206) {
            onSuccess(response);
        } else {
            onError(null, new ServiceErrorParser(response));
        }
    }

    /**
     * 错误回调
     *
     * @param error 本地网络错误，服务器错误时为 null
     * @param code 服务器错误，本地网络错误时为 null
     */
    public abstract void onError(ErrorInfo error, ServiceErrorParser code);

    /**
     * 请求成功
     */
    public abstract void onSuccess(Response<T> response);

    /**
     * 请求失败
     */
    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        if (PatchProxy.isSupport(new Object[]{call, t}, this, changeQuickRedirect, 7402300)) {
            PatchProxy.accessDispatch(new Object[]{call, t}, this, changeQuickRedirect, 7402300);
            return;
        }
        // Transport failures carry code 0 and the throwable, and the parser argument is null.
        onError(new ErrorInfo(0, t), null);
    }
}
