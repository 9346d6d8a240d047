// Stand-in for the IM SDK's sticker (custom emotion) message under its shipped name (type 19): its fields, kept as given.
package com.sankuai.xm.im.message.bean;

public class e extends IMMessage {
    private String packageId;
    private String packageName;
    private String emotionId;
    private String name;
    private String type;
    private String params;
    private int fileType;

    public e() {
        super(19);
    }

    public String s() {
        return packageId;
    }

    public void y(String packageId) {
        this.packageId = packageId;
    }

    public String t() {
        return packageName;
    }

    public void z(String packageName) {
        this.packageName = packageName;
    }

    public String r() {
        return emotionId;
    }

    public void x(String emotionId) {
        this.emotionId = emotionId;
    }

    public String l() {
        return name;
    }

    public void o(String name) {
        this.name = name;
    }

    public String m() {
        return type;
    }

    public void p(String type) {
        this.type = type;
    }

    public String u() {
        return params;
    }

    public void A(String params) {
        this.params = params;
    }

    public int q() {
        return fileType;
    }

    public void v(int fileType) {
        this.fileType = fileType;
    }

}
