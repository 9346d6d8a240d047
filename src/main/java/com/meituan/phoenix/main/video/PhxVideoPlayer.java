package com.meituan.phoenix.main.video;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cn.jzvd.JZUtils;
import cn.jzvd.JzvdStd;

import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedHashMap;

/**
 * Player built on layout_custom_jz_video_standard, with its own control icon and start layout;
 * taps on the icon go to onControlClick.
 */
public class PhxVideoPlayer extends JzvdStd {

    private ImageView controlIcon;
    private LinearLayout startLayout;

    /**
     * Raw map saved by setUp(LinkedHashMap, ...). While it is null, a tap on the control only shows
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
    public void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 26728, new Class[]{Context.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 26728, new Class[]{Context.class}, void.class);
            return;
        }
        // The lookups follow super.init(context). Both ids must be in the layout from getLayoutId, or
        // controlIcon is null and setting its listener throws.
        super.init(context);
        controlIcon = (ImageView) findViewById(R.id.iv_control);
        startLayout = (LinearLayout) findViewById(R.id.start_layout);
        controlIcon.setOnClickListener(view -> onControlClick());
    }

    @Override
    public void setUp(LinkedHashMap urlMap, int defaultUrlMapIndex, int screen, Object... objects) {
        if (PatchProxy.isSupport(new Object[]{urlMap, new Integer(defaultUrlMapIndex), new Integer(screen), objects}, this, changeQuickRedirect, false, 26730, new Class[]{LinkedHashMap.class, Integer.TYPE, Integer.TYPE, Object[].class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{urlMap, new Integer(defaultUrlMapIndex), new Integer(screen), objects}, this, changeQuickRedirect, false, 26730, new Class[]{LinkedHashMap.class, Integer.TYPE, Integer.TYPE, Object[].class}, void.class);
            return;
        }
        // Stored before delegating, so onControlClick sees the same map the superclass was given.
        this.urlMap = urlMap;
        super.setUp(urlMap, defaultUrlMapIndex, screen, objects);
    }

    @Override
    public void dismissControlView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26731, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26731, new Class[0], void.class);
        } else {
            bottomContainer.setVisibility(View.GONE);
            topContainer.setVisibility(View.GONE);
        }
    }


    @Override
    public int getLayoutId() {
        // This layout must contain iv_control and start_layout, which init(Context) looks up.
        return R.layout.layout_custom_jz_video_standard;
    }

    @Override
    public void updateStartImage() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26733, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26733, new Class[0], void.class);
            return;
        }
        // Every branch sets startLayout, startButton, replayTextView and bottomProgressBar, so
        // nothing from an earlier value of currentState stays visible. startLayout shows only for
        // 7 and 6. A value of 3 shows the pause image, 7 the error text, 6 the replay text, and
        // any other value the play image.
        if (currentState == 3) {
            startLayout.setVisibility(View.GONE);
            controlIcon.setImageResource(R.mipmap.phx_ic_video_pause_btn);
            startButton.setImageResource(R.drawable.jz_click_pause_selector);
            replayTextView.setVisibility(View.INVISIBLE);
            startButton.setVisibility(View.INVISIBLE);
            bottomProgressBar.setVisibility(View.VISIBLE);
        } else if (currentState == 7) {
            startLayout.setVisibility(View.VISIBLE);
            startButton.setImageResource(R.mipmap.phx_ic_video_play_error);
            startButton.setVisibility(View.VISIBLE);
            replayTextView.setVisibility(View.VISIBLE);
            replayTextView.setText("视频播放出了点问题");
            bottomProgressBar.setVisibility(View.GONE);
        } else if (currentState == 6) {
            startLayout.setVisibility(View.VISIBLE);
            startButton.setImageResource(R.mipmap.phx_ic_video_replay);
            startButton.setVisibility(View.VISIBLE);
            replayTextView.setVisibility(View.VISIBLE);
            replayTextView.setText("点击重新播放");
            bottomProgressBar.setVisibility(View.GONE);
        } else {
            startLayout.setVisibility(View.GONE);
            controlIcon.setImageResource(R.mipmap.phx_ic_video_play_btn);
            startButton.setImageResource(R.drawable.jz_click_play_selector);
            startButton.setVisibility(View.INVISIBLE);
            replayTextView.setVisibility(View.INVISIBLE);
            bottomProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showWifiDialog(int screen) {
        if (PatchProxy.isSupport(new Object[]{new Integer(screen)}, this, changeQuickRedirect, false, 26734, new Class[]{Integer.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(screen)}, this, changeQuickRedirect, false, 26734, new Class[]{Integer.TYPE}, void.class);
        } else {
            // The screen argument is ignored; every call runs onEvent(101) and then startVideo().
            onEvent(101);
            startVideo();
        }
    }

    /**
     * Empty override: the superclass version of setState(int) does not run.
     */
    @Override
    public void setState(int state) {
    }

    /**
     * Empty override: the superclass version of this call does not run.
     */
    @Override
    public void showProgressDialog(float x, String left, int time, String right, int duration) {
    }

    /**
     * Empty override: the superclass version of this call does not run.
     */
    @Override
    public void showVolumeDialog(float y, int percent) {
    }

    // pauses, resumes, replays or starts playback depending on the current state
    private void onControlClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26732, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26732, new Class[0], void.class);
            return;
        }
        // With no map, or an empty string at currentUrlIndex, the toast is all that happens.
        if (urlMap == null || TextUtils.isEmpty(JZUtils.getCurrentFromDataSource(urlMap, currentUrlIndex))) {
            Toast.makeText(getContext(), getResources().getString(R.string.no_url), Toast.LENGTH_SHORT).show();
            return;
        }
        // Only currentState values 0, 7, 3, 5 and 6 act; any other value makes a tap do nothing.
        if (currentState == 0 || currentState == 7) {
            // Strings starting with file or / skip the other two checks and go straight to startVideo().
            if (!JZUtils.getCurrentFromDataSource(urlMap, currentUrlIndex).startsWith("file") && !JZUtils.getCurrentFromDataSource(urlMap, currentUrlIndex).startsWith("/")
                    && !JZUtils.isWifiConnected(getContext()) && !WIFI_TIP_DIALOG_SHOWED) {
                showWifiDialog(0);
            } else {
                startVideo();
                // currentState is read again after startVideo(), so the argument follows
                // currentState as startVideo() leaves it: 7 gives onEvent(1), anything else gives
                // onEvent(0).
                onEvent(currentState == 7 ? 1 : 0);
            }
        } else if (currentState == 3) {
            onEvent(3);
            cn.jzvd.JZMediaManager.instance().jzMediaInterface.pause();
            onStatePause();
        } else if (currentState == 5) {
            onEvent(4);
            cn.jzvd.JZMediaManager.instance().jzMediaInterface.start();
            onStatePlaying();
        } else if (currentState == 6) {
            onEvent(2);
            startVideo();
        }
    }

}
