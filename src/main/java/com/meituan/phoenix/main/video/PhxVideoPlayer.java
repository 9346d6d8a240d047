package com.meituan.phoenix.main.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.jzvd.d;
import cn.jzvd.g;

import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedHashMap;

/**
 * Player built on layout_custom_jz_video_standard, with its own control icon and start layout;
 * taps on the icon go to onControlClick.
 */
public class PhxVideoPlayer extends g {

    private ImageView controlIcon;
    private LinearLayout startLayout;

    /**
     * Raw map saved by a(LinkedHashMap, ...). While it is null, a tap on the control only shows
     * the no_url toast.
     */
    LinkedHashMap urlMap;
    /**
     * Index used with urlMap on each tap; only its initializer sets it in this class.
     */
    int currentUrlIndex = 0;

    public static ChangeQuickRedirect changeQuickRedirect;

    public PhxVideoPlayer(Context context) {
        super(context);
    }

    public PhxVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void a(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 26728, new Class[]{Context.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 26728, new Class[]{Context.class}, void.class);
            return;
        }
        // The lookups follow super.a(context). Both ids must be in the layout from getLayoutId, or
        // controlIcon is null and setting its listener throws.
        super.a(context);
        controlIcon = (ImageView) findViewById(R.id.iv_control);
        startLayout = (LinearLayout) findViewById(R.id.start_layout);
        controlIcon.setOnClickListener(view -> onControlClick());
    }

    @Override
    public void a(LinkedHashMap urlMap, int defaultUrlMapIndex, int screen, Object... objects) {
        if (PatchProxy.isSupport(new Object[]{urlMap, new Integer(defaultUrlMapIndex), new Integer(screen), objects}, this, changeQuickRedirect, false, 26730, new Class[]{LinkedHashMap.class, Integer.TYPE, Integer.TYPE, Object[].class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{urlMap, new Integer(defaultUrlMapIndex), new Integer(screen), objects}, this, changeQuickRedirect, false, 26730, new Class[]{LinkedHashMap.class, Integer.TYPE, Integer.TYPE, Object[].class}, void.class);
            return;
        }
        // Stored before delegating, so onControlClick sees the same map the superclass was given.
        this.urlMap = urlMap;
        super.a(urlMap, defaultUrlMapIndex, screen, objects);
    }

    @Override
    public void u() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26731, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26731, new Class[0], void.class);
        } else {
            af.setVisibility(View.GONE);
            ae.setVisibility(View.GONE);
        }
    }


    @Override
    public int getLayoutId() {
        // This layout must contain iv_control and start_layout, which a(Context) looks up.
        return R.layout.layout_custom_jz_video_standard;
    }

    @Override
    public void v() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26733, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26733, new Class[0], void.class);
            return;
        }
        // Every branch sets startLayout, t, ai and ac, so nothing from an earlier value of n stays
        // visible. startLayout shows only for 7 and 6. A value of 3 shows the pause image, 7 the
        // error text, 6 the replay text, and any other value the play image.
        if (n == 3) {
            startLayout.setVisibility(View.GONE);
            controlIcon.setImageResource(R.mipmap.phx_ic_video_pause_btn);
            t.setImageResource(R.drawable.jz_click_pause_selector);
            ai.setVisibility(View.INVISIBLE);
            t.setVisibility(View.INVISIBLE);
            ac.setVisibility(View.VISIBLE);
        } else if (n == 7) {
            startLayout.setVisibility(View.VISIBLE);
            t.setImageResource(R.mipmap.phx_ic_video_play_error);
            t.setVisibility(View.VISIBLE);
            ai.setVisibility(View.VISIBLE);
            ai.setText("视频播放出了点问题");
            ac.setVisibility(View.GONE);
        } else if (n == 6) {
            startLayout.setVisibility(View.VISIBLE);
            t.setImageResource(R.mipmap.phx_ic_video_replay);
            t.setVisibility(View.VISIBLE);
            ai.setVisibility(View.VISIBLE);
            ai.setText("点击重新播放");
            ac.setVisibility(View.GONE);
        } else {
            startLayout.setVisibility(View.GONE);
            controlIcon.setImageResource(R.mipmap.phx_ic_video_play_btn);
            t.setImageResource(R.drawable.jz_click_play_selector);
            t.setVisibility(View.INVISIBLE);
            ai.setVisibility(View.INVISIBLE);
            ac.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void b(int screen) {
        if (PatchProxy.isSupport(new Object[]{new Integer(screen)}, this, changeQuickRedirect, false, 26734, new Class[]{Integer.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(screen)}, this, changeQuickRedirect, false, 26734, new Class[]{Integer.TYPE}, void.class);
        } else {
            // The screen argument is ignored; every call runs a(101) and then c().
            a(101);
            c();
        }
    }

    /**
     * Empty override: the superclass version of c(int) does not run.
     */
    @Override
    public void c(int state) {
    }

    /**
     * Empty override: the superclass version of this call does not run.
     */
    @Override
    public void a(float x, String left, int time, String right, int duration) {
    }

    /**
     * Empty override: the superclass version of this call does not run.
     */
    @Override
    public void a(float y, int percent) {
    }

    // pauses, resumes, replays or starts playback depending on the current state
    private void onControlClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26732, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26732, new Class[0], void.class);
            return;
        }
        // With no map, or an empty string at currentUrlIndex, the toast is all that happens.
        if (urlMap == null || TextUtils.isEmpty(d.a(urlMap, currentUrlIndex))) {
            Toast.makeText(getContext(), getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
            return;
        }
        // Only n values 0, 7, 3, 5 and 6 act; any other value makes a tap do nothing.
        if (n == 0 || n == 7) {
            // Strings starting with file or / skip the other two checks and go straight to c().
            if (!d.a(urlMap, currentUrlIndex).startsWith("file") && !d.a(urlMap, currentUrlIndex).startsWith("/")
                    && !d.a(getContext()) && !f_3) {
                b(0);
            } else {
                c();
                // n is read again after c(), so the argument follows n as c() leaves it: 7 gives
                // a(1), anything else gives a(0).
                a(n == 7 ? 1 : 0);
            }
        } else if (n == 3) {
            a(3);
            cn.jzvd.a.a().f_3.pause();
            h();
        } else if (n == 5) {
            a(4);
            cn.jzvd.a.a().f_3.start();
            g();
        } else if (n == 6) {
            a(2);
            c();
        }
    }

}
