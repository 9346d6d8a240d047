/*
 * Contract for a network factory: it is initialised from a NetConfigBuilder, reports its config
 * and whether it is initialised, and turns configs or URLs into Request objects or raw calls.
 */
package com.sankuai.meituan.kernel.net;

import android.support.annotation.NonNull;

import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.raw.RawCall;

/**
 * 网络请求创建工厂
 */
public interface INetFactory {
    /**
     * 初始化
     */
    void init(NetConfigBuilder builder);

    /**
     * 获取网络配置
     */
    NetConfig getNetConfig();

    /**
     * 是否已初始化
     */
    boolean isInitialized();

    /**
     * 创建一个调用
     */
    Request createRequest(@NonNull NetBaseConfig config);

    RawCall createCall(
            @NonNull NetBaseConfigImpl config);

    /**
     * 创建一个URL请求
     */
    Request createRequestByUrl(String url);
}
