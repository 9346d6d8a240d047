// The keep-alive wrapper's switches and location hook under the shipped name that the app calls.
package com.sankuai.meituan.keepalive.wrapper;

import com.meituan.android.common.locate.Locator;

public interface f {
    /** Location keep-alive. */
    boolean a();

    /** One-pixel keep-alive. */
    boolean b();

    /** Wake-up keep-alive. */
    boolean c();

    Locator d();
}
