// Stand-in for the IM UI SDK's message view callbacks (taps on a message's parts).
package com.sankuai.xm.imui.session.view.adapter;

import android.view.View;

import com.sankuai.xm.imui.session.entity.MessageEntity;

public interface ICommonAdapter {
    void onAvatarClick(View view, MessageEntity info);
}
