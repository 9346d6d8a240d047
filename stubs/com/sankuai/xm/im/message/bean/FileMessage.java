// Stand-in for the IM SDK's file message under its real name: the same message as j.
package com.sankuai.xm.im.message.bean;

public class FileMessage extends j {
}
