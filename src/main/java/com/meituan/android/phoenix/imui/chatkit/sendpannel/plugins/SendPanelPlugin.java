/*
 * Base for send-panel plugins: permission-capable fragments that each implement execute to run
 * their own action.
 */
package com.meituan.android.phoenix.imui.chatkit.sendpannel.plugins;

import com.meituan.android.phoenix.imui.chatkit.sendpannel.PermissionFragment;

public abstract class SendPanelPlugin extends PermissionFragment {

    /**
     * 执行插件对应的具体业务逻辑
     */
    public abstract void execute();

}
