package com.sankuai.titans.protocol.bean;

/**
 * The page's visible state as its host knows it: appear while the page is shown, foreground
 * while the app is in front.
 */
public class HostState {
    public boolean appear;
    public boolean foreground;

    public HostState(boolean appear, boolean foreground) {
        this.appear = appear;
        this.foreground = foreground;
    }
}
