/*
 * Send-panel plugin whose execute runs the action of the callback registered in the ImuiManager
 * observable under pluginIndex. It does nothing when the fragment has no context or no callback is
 * registered.
 */
package com.meituan.android.phoenix.imui.chatkit.sendpannel.plugins;

import com.meituan.android.phoenix.imui.ImuiManager;

/**
 * 回调
 */
public class NotifyPlugin extends SendPanelPlugin {
    public int pluginIndex;

    /**
     * 执行发送子面板开启回调的具体逻辑
     */
    @Override
    public void execute() {
        if (getContext() == null) {
            return;
        }
        if (ImuiManager.getInstance().getObservable().getCallback(pluginIndex) != null) {
            ImuiManager.getInstance().getObservable().getCallback(pluginIndex).runAction();
        }
    }

    public void setPluginIndex(int pluginIndex) {
        this.pluginIndex = pluginIndex;
    }
}
