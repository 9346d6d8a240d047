package com.meituan.android.phoenix.imui.bean.phoenix;

import com.sankuai.model.NoProguard;

/**
 * Empty marker interface with no members, carrying only its annotation.
 */
@NoProguard
public interface PairKey {
}
