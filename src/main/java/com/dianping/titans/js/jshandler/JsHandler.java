package com.dianping.titans.js.jshandler;

import com.dianping.titans.js.JsBean;
import com.dianping.titans.js.JsHost;

/** A bridge handler as the page's bridge and its helpers see it: its page, its call, its run. */
public interface JsHandler {
    JsHost jsHost();

    JsBean jsBean();

    void exec();
}
