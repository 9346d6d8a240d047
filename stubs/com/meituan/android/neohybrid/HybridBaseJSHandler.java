// Stand-in for the Neo framework's bridge handler base: a web container bridge handler as the
// container's own `BaseJsHandler` is (its call's arguments, host and callbacks).
package com.meituan.android.neohybrid;

import com.dianping.titans.js.jshandler.BaseJsHandler;

public abstract class HybridBaseJSHandler extends BaseJsHandler {
}
