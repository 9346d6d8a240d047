// Stand-in for the IM SDK's dynamic card message (type 21): its fields, kept as given.
package com.sankuai.xm.im.message.bean;

public class DynamicCardMessage extends IMMessage {
    private String title;
    private String dxData;
    private String appData;

    public DynamicCardMessage() {
        super(21);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDxData() {
        return dxData;
    }

    public void setDxData(String dxData) {
        this.dxData = dxData;
    }

    public String getAppData() {
        return appData;
    }

    public void setAppData(String appData) {
        this.appData = appData;
    }

}
