/*
 * Creates a SendPanelPlugin and gives a string tag that identifies it.
 */
package com.meituan.android.phoenix.imui.chatkit.sendpannel.plugins;

/**
 * 功能面板工厂
 */
public interface PluginFactory {
    SendPanelPlugin create();

    String getTag();
}
