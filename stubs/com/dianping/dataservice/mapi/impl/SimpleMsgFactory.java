// Stand-in for the MAPI network library's error message factory: a message with the status code and the
// error's text.
package com.dianping.dataservice.mapi.impl;

import com.dianping.model.SimpleMsg;

public class SimpleMsgFactory {
    public static SimpleMsg create(int statusCode, Object error) {
        SimpleMsg msg = new SimpleMsg();
        msg.statusCode = statusCode;
        msg.content = String.valueOf(error);
        return msg;
    }
}
