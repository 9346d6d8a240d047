// Stand-in for the IM SDK's video message under its shipped name (type 3).
package com.sankuai.xm.im.message.bean;

public class e0 extends MediaMessage {
    private String screenshotPath;
    private long timestamp;
    private int duration;
    private short width;
    private short height;

    public e0() {
        super(3);
    }

    public void setScreenshotPath(String screenshotPath) {
        this.screenshotPath = screenshotPath;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /** Milliseconds. */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setWidth(short width) {
        this.width = width;
    }

    public void setHeight(short height) {
        this.height = height;
    }

    public String B() {
        return screenshotPath;
    }

    public int z() {
        return duration;
    }

    public short E() {
        return width;
    }

    public short A() {
        return height;
    }
    private String screenshotUrl;

    public String C() {
        return screenshotUrl;
    }

    public void I(String screenshotUrl) {
        this.screenshotUrl = screenshotUrl;
    }
}
