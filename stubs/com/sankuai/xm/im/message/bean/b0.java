// Stand-in for the IM SDK's text message under its shipped name.
package com.sankuai.xm.im.message.bean;

public class b0 extends TextMessage {

    private String fontName;
    private int fontSize;
    private boolean bold;
    private short cipherType;

    // The text's fields under their shipped names.
    public String n() {
        return getText();
    }

    public String l() {
        return fontName;
    }

    public int m() {
        return fontSize;
    }

    public boolean o() {
        return bold;
    }

    public short k() {
        return cipherType;
    }

    public void r(String fontName) {
        this.fontName = fontName;
    }

    public void s(int fontSize) {
        this.fontSize = fontSize;
    }

    public void p(boolean bold) {
        this.bold = bold;
    }

    public void q(short cipherType) {
        this.cipherType = cipherType;
    }
}
