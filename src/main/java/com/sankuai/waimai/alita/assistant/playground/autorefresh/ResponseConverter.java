/*
 * Turns a raw HTTP response and its body into a value of the caller's type R.
 */
package com.sankuai.waimai.alita.assistant.playground.autorefresh;

import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;

public interface ResponseConverter<R> {
    R convert(Response<ResponseBody> response);
}
