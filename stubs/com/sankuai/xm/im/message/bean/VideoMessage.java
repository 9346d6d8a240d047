// Stand-in for the IM SDK's video message (type 3).
package com.sankuai.xm.im.message.bean;

public class VideoMessage extends MediaMessage {
    private String screenshotPath;
    private long timestamp;
    private int duration;
    private short width;
    private short height;

    public VideoMessage() {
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

    public String getScreenshotPath() {
        return screenshotPath;
    }

    public int getDuration() {
        return duration;
    }

    public short getWidth() {
        return width;
    }

    public short getHeight() {
        return height;
    }
    private String screenshotUrl;

    public String getScreenshotUrl() {
        return screenshotUrl;
    }

    public void setScreenshotUrl(String screenshotUrl) {
        this.screenshotUrl = screenshotUrl;
    }
}
