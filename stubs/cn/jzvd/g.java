// Stand-in for the JiaoZi video player's standard view (g, shrunk name), a renderer: its bottom
// bar (af), top bar (ae), start button (t), replay text (ai) and bottom progress (ac) are plain
// views; it shows the start button's state (v) as playback starts and pauses.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class g extends e {
    public LinearLayout af;
    public LinearLayout ae;
    public ImageView t;
    public TextView ai;
    public View ac;

    public g(Context context) {
        super(context);
    }

    public g(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void a(Context context) {
        super.a(context);
        af = new LinearLayout(context);
        ae = new LinearLayout(context);
        t = new ImageView(context);
        ai = new TextView(context);
        ac = new View(context);
        for (View view : new View[]{af, ae, t, ai, ac}) {
            addView(view);
        }
    }

    @Override
    public void a(java.util.LinkedHashMap urlMap, int defaultUrlMapIndex, int screen, Object... objects) {
        super.a(urlMap, defaultUrlMapIndex, screen, objects);
        v();
    }

    @Override
    public void g() {
        super.g();
        v();
    }

    @Override
    public void h() {
        super.h();
        v();
    }

    /** Hides the bars. */
    public void u() {
    }

    /** Shows the start button for the state. */
    public void v() {
    }
}
