package com.sankuai.meituan.keepalive.wrapper;

import com.sankuai.xm.coredata.processor.base.MessageProcessor;
import com.sankuai.xm.login.manager.LoginManager;
import com.sankuai.xm.network.setting.NetworkSetting;

/**
 * App上下文接口
 */
public interface AppContext {
    /**
     * 获取网络配置
     */
    NetworkSetting getNetworkSetting();

    /**
     * 获取应用ID
     */
    short getAppId();

    /**
     * 获取登录管理器
     */
    LoginManager getLoginManager();

    /**
     * 获取消息处理器
     */
    MessageProcessor getMessageProcessor();
}
