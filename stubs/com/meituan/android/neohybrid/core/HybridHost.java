// Stand-in for the Neo hybrid framework's page host (the framework is in no file): a host with a
// lifecycle, which the framework's helpers watch to drop their work when the page goes.
package com.meituan.android.neohybrid.core;

import android.arch.lifecycle.LifecycleOwner;

public interface HybridHost extends LifecycleOwner {
}
