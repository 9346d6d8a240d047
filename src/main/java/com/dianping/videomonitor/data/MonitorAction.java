package com.dianping.videomonitor.data;

/**
 * What a video page reports to the player monitor, under the name its scripts use.
 */
public enum MonitorAction {
    UserPlay("userPlay"),
    PagePause("pagePause"),
    Prepared("prepared"),
    Render("render"),
    BufferStart("bufferStart"),
    BufferEnd("bufferEnd"),
    Error("error");

    public final String actionName;

    MonitorAction(String actionName) {
        this.actionName = actionName;
    }
}
