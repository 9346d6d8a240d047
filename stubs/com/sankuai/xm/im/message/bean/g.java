// Stand-in for the IM SDK's dynamic card message under its shipped name (type 21): its fields, kept as given.
package com.sankuai.xm.im.message.bean;

public class g extends IMMessage {
    private String title;
    private String dxData;
    private String appData;

    public g() {
        super(21);
    }

    public String n() {
        return title;
    }

    public void r(String title) {
        this.title = title;
    }

    public String l() {
        return dxData;
    }

    public void p(String dxData) {
        this.dxData = dxData;
    }

    public String k() {
        return appData;
    }

    public void o(String appData) {
        this.appData = appData;
    }

}
