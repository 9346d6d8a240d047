// Stand-in for the IM SDK's text message under its shipped name.
package com.sankuai.xm.im.message.bean;

public class b0 extends TextMessage {
}
