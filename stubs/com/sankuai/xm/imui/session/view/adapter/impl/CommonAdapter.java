// Stand-in for the IM UI SDK's default message view callbacks: a tap does nothing.
package com.sankuai.xm.imui.session.view.adapter.impl;

import android.view.View;

import com.sankuai.xm.imui.session.entity.MessageEntity;
import com.sankuai.xm.imui.session.view.adapter.ICommonAdapter;

public class CommonAdapter implements ICommonAdapter {
    @Override
    public void onAvatarClick(View view, MessageEntity info) {
    }
}
