// Stand-in for the IM SDK's message under its shipped name: its extension bytes.
package com.sankuai.xm.coredata.bean;

public class b {
    public byte[] ext;

    public byte[] getExt() {
        return ext;
    }
}
