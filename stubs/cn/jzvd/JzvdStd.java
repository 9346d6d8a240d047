// Stand-in for the JiaoZi video player's standard view, a renderer: its bottom bar, top bar,
// start button, replay text and bottom progress are plain views; it shows the start button's state as playback starts and pauses.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class JzvdStd extends Jzvd {
    public LinearLayout bottomContainer;
    public LinearLayout topContainer;
    public ImageView startButton;
    public TextView replayTextView;
    public View bottomProgressBar;

    public JzvdStd(Context context) {
        super(context);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        bottomContainer = new LinearLayout(context);
        topContainer = new LinearLayout(context);
        startButton = new ImageView(context);
        replayTextView = new TextView(context);
        bottomProgressBar = new View(context);
        for (View view : new View[]{bottomContainer, topContainer, startButton, replayTextView, bottomProgressBar}) {
            addView(view);
        }
    }

    @Override
    public void setUp(java.util.LinkedHashMap urlMap, int defaultUrlMapIndex, int screen, Object... objects) {
        super.setUp(urlMap, defaultUrlMapIndex, screen, objects);
        updateStartImage();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        updateStartImage();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        updateStartImage();
    }

    /** Hides the bars. */
    public void dismissControlView() {
    }

    /** Shows the start button for the state. */
    public void updateStartImage() {
    }
}
