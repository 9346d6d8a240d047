// Stand-in for the IM UI SDK's account info under its shipped name: avatar, name, id and type.
package com.sankuai.xm.ui.entity;

public class c {
    public String a;
    public String c;
    public long d;
    public int e;
}
