// Stand-in for the JiaoZi video player's base view, a renderer: it keeps the
// player's state (currentState: 0 normal, 3 playing, 5 paused, 6 complete, 7 error), starts and pauses the
// shared media engine and tells the user-action listener of each event; nothing is drawn.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.LinkedHashMap;

public abstract class Jzvd extends FrameLayout {
    static JZUserAction jzUserAction;
    static Jzvd current;
    /** Settings the screen sets for all players: full-screen and normal orientations, and auto-rotation. */
    public static int FULLSCREEN_ORIENTATION;
    public static int NORMAL_ORIENTATION;
    public static boolean e_3;
    /** Whether the Wi-Fi warning was shown already. */
    public static boolean WIFI_TIP_DIALOG_SHOWED;
    public int currentState = -1;
    public int screen;
    public LinkedHashMap dataSource;
    public int currentIndex;

    public Jzvd(Context context) {
        super(context);
        init(context);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public static void setJzUserAction(JZUserAction listener) {
        jzUserAction = listener;
    }

    /** Back press: true when the player takes it (leaving full screen); no full screen here. */
    public static boolean backPress() {
        return false;
    }

    /** Releases all videos: the engine stops. */
    public static void releaseAllVideos() {
        JZMediaManager.instance().jzMediaInterface.pause();
        if (current != null) {
            current.currentState = 0;
            current = null;
        }
    }

    public void init(Context context) {
        inflate(context, getLayoutId(), this);
    }

    public abstract int getLayoutId();

    public void setUp(String url, int screen, Object... objects) {
        LinkedHashMap map = new LinkedHashMap();
        map.put("URL_KEY_DEFAULT", url);
        setUp(map, 0, screen, objects);
    }

    public void setUp(LinkedHashMap urlMap, int defaultUrlMapIndex, int screen, Object... objects) {
        dataSource = urlMap;
        currentIndex = defaultUrlMapIndex;
        this.screen = screen;
        currentState = 0;
    }

    /** Starts the video: the engine plays it. */
    public void startVideo() {
        current = this;
        JZMediaManager.instance().jzMediaInterface.start();
        onStatePlaying();
    }

    /** Tells the user-action listener of an event. */
    public void onEvent(int type) {
        if (jzUserAction != null && dataSource != null) {
            jzUserAction.onEvent(type, JZUtils.getCurrentFromDataSource(dataSource, currentIndex), screen);
        }
    }

    public void onStatePlaying() {
        currentState = 3;
    }

    public void onStatePause() {
        currentState = 5;
    }

    public void showWifiDialog(int screen) {
    }

    public void setState(int state) {
    }

    public void showProgressDialog(float x, String left, int time, String right, int duration) {
    }

    public void showVolumeDialog(float y, int percent) {
    }
}
