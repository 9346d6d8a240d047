package com.sankuai.meituan.common.net.request;

/**
 * What IRequestListener.buildConfig gives back for a request.
 */
public class NetResult {
}
