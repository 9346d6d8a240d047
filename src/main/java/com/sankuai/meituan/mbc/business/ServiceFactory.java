/*
 * Returns an MbcService implemented as a method reference to MbcIniter.initInner, so running the
 * service runs that method.
 */
package com.sankuai.meituan.mbc.business;

import com.sankuai.meituan.mbc.service.MbcService;

/**
 * 创建业务侧的初始化服务：引擎启动它时完成MbcIniter的注册
 */
final class ServiceFactory {
    private ServiceFactory() {
    }

    static MbcService create() {
        return MbcIniter::initInner;
    }
}
