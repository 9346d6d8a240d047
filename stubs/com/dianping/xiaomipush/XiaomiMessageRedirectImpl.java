// Stand-in for the Xiaomi push channel: there is no Xiaomi push service here, so loading it
// registers no transit handler.
package com.dianping.xiaomipush;

import com.meituan.robust.ChangeQuickRedirect;

public class XiaomiMessageRedirectImpl {
    public static ChangeQuickRedirect changeQuickRedirect;
}
