// Stand-in for the JiaoZi video player's user-action listener: told of each player event.
package cn.jzvd;

public interface JZUserAction {
    void onEvent(int type, String url, int screen, Object... objects);
}
