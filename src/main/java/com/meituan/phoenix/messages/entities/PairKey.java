/*
 * Lets a pair build a string key, with a flag that puts the host first.
 */
package com.meituan.phoenix.messages.entities;

import com.sankuai.model.NoProguard;

@NoProguard
public interface PairKey {
    String buildKey(boolean hostFirst);
}
