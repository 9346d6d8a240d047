// Stand-in for the player library's async-mode config: whether async mode is on, and for which
// businesses (by scheme).
package com.meituan.android.mtplayer.video.entity;

import java.util.HashSet;
import java.util.Set;

public class MtPlayerAsyncConfig {
    public boolean asyncModeEnabled;
    public final Set<String> businessSet = new HashSet<>();
}
