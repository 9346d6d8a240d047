// Stand-in for the IM SDK's text message (type 1): its text, font and cipher type.
package com.sankuai.xm.im.message.bean;

public class TextMessage extends IMMessage {
    private String text;
    private String fontName;
    private int fontSize;
    private boolean bold;
    private short cipherType;

    public TextMessage() {
        super(1);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getFontName() {
        return fontName;
    }

    public int getFontSize() {
        return fontSize;
    }

    public boolean isBold() {
        return bold;
    }

    public short getCipherType() {
        return cipherType;
    }

    public void setFontName(String fontName) {
        this.fontName = fontName;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public void setBold(boolean bold) {
        this.bold = bold;
    }

    public void setCipherType(short cipherType) {
        this.cipherType = cipherType;
    }
}
