/*
 * Changes how the IM message list draws each message by overriding CommonAdapter hooks. Messages
 * whose MsgViewType.a value is 16 get style 3 and avatar visibility 8, and nickname visibility is
 * 8 for every message. Styles 1 and 2 get app-specific default avatar images, and every other case
 * falls back to the parent. getDefaultAvatarDrawableResource calls getStyle, so a change to
 * getStyle also changes which avatar is chosen.
 */
package com.meituan.android.qcsc.business.im.commonimpl;

import com.meituan.android.qcsc.business.DrawableRes2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.imui.session.entity.MessageEntity;
import com.sankuai.xm.imui.session.view.MsgViewType;
import com.sankuai.xm.imui.session.view.adapter.impl.CommonAdapter;

public class QcsCommonAdapter extends CommonAdapter {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public int getAvatarVisibility(MessageEntity sessionMsg) {
        Object[] args = {sessionMsg};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 9015078)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, redirect, 9015078)).intValue();
        } else if (MsgViewType.a(sessionMsg.getMessage()) == 16) {
            // 8 is the value of View.GONE.
            return 8;
        } else {
            return super.getAvatarVisibility(sessionMsg);
        }
    }

    @Override
    public int getDefaultAvatarDrawableResource(MessageEntity sessionMsg) {
        Object[] args = {sessionMsg};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 6813668)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, redirect, 6813668)).intValue();
        } else if (getStyle(sessionMsg) == 1) {
            return DrawableRes2.qcsc_img_im_driver;
        } else {
            if (getStyle(sessionMsg) == 2) {
                return DrawableRes2.qcsc_img_im_user;
            }
            return super.getDefaultAvatarDrawableResource(sessionMsg);
        }
    }

    @Override
    public int getStyle(MessageEntity sessionMsg) {
        Object[] args = {sessionMsg};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 2240632)) {
            return ((Integer) PatchProxy.accessDispatch(args, this, redirect, 2240632)).intValue();
        } else if (MsgViewType.a(sessionMsg.getMessage()) == 16) {
            return 3;
        } else {
            return super.getStyle(sessionMsg);
        }
    }

    @Override
    public int getNickNameVisibility(MessageEntity sessionMsg) {
        // Unlike the other overrides, this one has no redirect check and ignores the message, so
        // it returns 8 for every message.
        return 8;
    }
}
