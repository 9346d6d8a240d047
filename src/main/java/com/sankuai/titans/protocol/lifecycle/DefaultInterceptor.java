/*
 * Base Interceptor2 whose intercept returns false for every handler context and request, leaving
 * subclasses to override it.
 */
package com.sankuai.titans.protocol.lifecycle;

import com.sankuai.titans.protocol.context.HandlerContext;

public abstract class DefaultInterceptor implements Interceptor2 {


    @Override
    public boolean intercept(HandlerContext handlerContext, RequestInfo requestInfo) {

        return false;
    }
}
