package com.sankuai.meituan.common.net.request;

/**
 * A network request as handed to IRequestListener and NetControllerCenterService.
 */
public class NetRequest {
}
