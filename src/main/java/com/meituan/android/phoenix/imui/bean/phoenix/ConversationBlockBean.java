package com.meituan.android.phoenix.imui.bean.phoenix;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.model.NoProguard;

import java.io.Serializable;

/**
 * Serializable record of whether a conversation is blocked, with the block time kept as a long.
 */
@NoProguard
public class ConversationBlockBean implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long blockTime;
    public boolean blocked;
}
