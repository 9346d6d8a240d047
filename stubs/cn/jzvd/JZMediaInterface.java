// Stand-in for the JiaoZi video player's media engine: a device, so no video
// decodes; it only keeps whether playback runs.
package cn.jzvd;

public class JZMediaInterface {
    public boolean playing;

    public void start() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }
}
