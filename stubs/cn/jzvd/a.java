// Stand-in for the JiaoZi video player's media manager (a, shrunk name): one media engine (f_3) for all players.
package cn.jzvd;

public class a {
    private static final a INSTANCE = new a();
    public final b f_3 = new b();

    public static a a() {
        return INSTANCE;
    }
}
