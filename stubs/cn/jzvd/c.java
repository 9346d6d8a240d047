// Stand-in for the JiaoZi video player's user-action listener (c, shrunk name): told of each player event.
package cn.jzvd;

public interface c {
    void a(int type, String url, int screen, Object... objects);
}
