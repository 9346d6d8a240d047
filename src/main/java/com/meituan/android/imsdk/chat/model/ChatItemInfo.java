/*
 * Wraps one row of the chat list, tagged by chatType with one of three constants for IM, Daozong
 * or extended sessions. Besides the tag it carries holders for display, Daozong and dx data plus
 * an IMExtItemInfo; the constructor sets only the type, so every other field starts null and must
 * be filled by whoever builds the row.
 */
package com.meituan.android.imsdk.chat.model;

import android.support.annotation.Keep;

import com.meituan.android.imsdk.chat.ext.data.IMExtItemInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 会话的对象, 在此会话对象上, 根据类型不同, 适配不同的情况
 */
@Keep
public class ChatItemInfo {

    public static ChangeQuickRedirect changeQuickRedirect;

    //IM会话
    public static final int CHAT_TYPE_XM = 0;

    //到综会话
    public static final int CHAT_TYPE_DAOZONG = 1;

    //扩展会话
    public static final int CHAT_TYPE_EXT = 2;

    //会话类型
    public int chatType;

    public DisplayInfo displayInfo;

    /**
     * DisplayInfo, DaozongInfo and DxInfo declare no data fields beyond the patch hook, so an
     * instance carries no information of its own.
     */
    public static class DisplayInfo{
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    //到综信息
    public DaozongInfo daozongInfo;

    public static class DaozongInfo{
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    //dx信息
    public DxInfo dxInfo;

    public static class  DxInfo{
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public IMExtItemInfo extInfo;

    public ChatItemInfo(int type) {
        // type is stored as given; nothing limits it to the three constants above.
        if (!PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, 1535091)) {
            chatType = type;
        } else {
            PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, 1535091);
        }
    }
}
