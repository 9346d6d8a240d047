// Stand-in for the JiaoZi video player's media manager: one media engine (jzMediaInterface) for all players.
package cn.jzvd;

public class JZMediaManager {
    private static final JZMediaManager INSTANCE = new JZMediaManager();
    public final JZMediaInterface jzMediaInterface = new JZMediaInterface();

    public static JZMediaManager instance() {
        return INSTANCE;
    }
}
