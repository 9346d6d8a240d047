package com.meituan.android.phoenix.imui.bean.phoenix;

import com.sankuai.model.NoProguard;

import java.io.Serializable;

/**
 * Reply of the forbidden-conversation query.
 */
@NoProguard
public class ConversationForbiddenBean implements Serializable {
}
