// Stand-in for the video debug kit's player record: one player instance, by its play id.
package com.dianping.videodebug.clickfilter;

public class PlayerInfo {
    public String pid;
    public String url;
    public String state;

    public PlayerInfo(String pid) {
        this.pid = pid;
    }

    @Override
    public String toString() {
        return "pid=" + pid + "\nurl=" + url + "\nstate=" + state;
    }
}
