// Stand-in for the JiaoZi video player's base view (e, shrunk name), a renderer: it keeps the
// player's state (n: 0 normal, 3 playing, 5 paused, 6 complete, 7 error), starts and pauses the
// shared media engine and tells the user-action listener of each event; nothing is drawn.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;

public abstract class e extends FrameLayout {
    static c jzUserAction;
    static e current;
    /** Settings the screen sets for all players: full-screen and normal orientations, and auto-rotation. */
    public static int c_3;
    public static int d_3;
    public static boolean e_3;
    /** Whether the Wi-Fi warning was shown already. */
    public static boolean f_3;
    public int n = -1;
    public int screen;
    public LinkedHashMap dataSource;
    public int currentIndex;

    public e(Context context) {
        super(context);
        a(context);
    }

    public e(Context context, AttributeSet attrs) {
        super(context, attrs);
        a(context);
    }

    public static void setJzUserAction(c listener) {
        jzUserAction = listener;
    }

    /** Back press: true when the player takes it (leaving full screen); no full screen here. */
    public static boolean b() {
        return false;
    }

    /** Releases all videos: the engine stops. */
    public static void a() {
        a.a().f_3.pause();
        if (current != null) {
            current.n = 0;
            current = null;
        }
    }

    public void a(Context context) {
        inflate(context, getLayoutId(), this);
    }

    public abstract int getLayoutId();

    public void a(String url, int screen, Object... objects) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("URL_KEY_DEFAULT", url);
        a(map, 0, screen, objects);
    }

    public void a(LinkedHashMap urlMap, int defaultUrlMapIndex, int screen, Object... objects) {
        dataSource = urlMap;
        currentIndex = defaultUrlMapIndex;
        this.screen = screen;
        n = 0;
    }

    /** Starts the video: the engine plays it. */
    public void c() {
        current = this;
        a.a().f_3.start();
        g();
    }

    /** Tells the user-action listener of an event. */
    public void a(int type) {
        if (jzUserAction != null && dataSource != null) {
            jzUserAction.a(type, d.a(dataSource, currentIndex), screen);
        }
    }

    public void g() {
        n = 3;
    }

    public void h() {
        n = 5;
    }

    public void b(int screen) {
    }

    public void c(int state) {
    }

    public void a(float x, String left, int time, String right, int duration) {
    }

    public void a(float y, int percent) {
    }
}
