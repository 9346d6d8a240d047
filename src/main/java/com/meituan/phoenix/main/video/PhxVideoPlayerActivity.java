/*
 * A full-screen video screen. `start` puts a title and URL into an Intent; `onCreate` reads them
 * back through `initData`, wires the close button and a Jzvd listener, resets the saved progress
 * for the URL to 0 and calls `setUp`. `onResume` calls `startVideo` each time, and `onPause`
 * releases every Jzvd video. `onDestroy` clears the progress saved for the same URL. Listener
 * events and orientation changes both go through `refreshFullscreenState`, which reapplies the
 * fullscreen window flag 100 ms later.
 */
package com.meituan.phoenix.main.video;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;

import com.meituan.phoenix.R;
import com.meituan.phoenix.base.BaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PhxVideoPlayerActivity extends BaseActivity {

    /**
     * Shared by all instances. Each method passes it to `PatchProxy.isSupport`; when that returns
     * true, `accessDispatch` runs and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until `onCreate` looks it up, which is why `onResume` checks it before use.
     */
    private PhxVideoPlayer player;

    /**
     * Both fields are set only by `initData` from the Intent extras, and each stays null if its
     * extra is missing.
     */
    private String videoTitle;
    private String videoUrl;

    private ImageView closeButton;

    /**
     * The extra keys here must match the ones `initData` reads. A null title or URL is put into
     * the Intent unchanged.
     */
    public static void start(Context context, String title, String url) {
        if (PatchProxy.isSupport(new Object[]{context, title, url}, null, changeQuickRedirect, true, 26736, new Class[]{Context.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, title, url}, null, changeQuickRedirect, true, 26736, new Class[]{Context.class, String.class, String.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, PhxVideoPlayerActivity.class);
        intent.putExtra("extra_key_video_url", url);
        intent.putExtra("extra_key_video_title", title);
        context.startActivity(intent);
    }

    @Override
    public final void onInitialize() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 26737, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 26737, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_phx_video_player);
        // Must run before the `saveProgress` and `setUp` calls below, which read `videoUrl`.
        initData();
        closeButton = (ImageView) findViewById(R.id.iv_close_video);
        closeButton.setOnClickListener(view -> onCloseClick(view));

        player = (PhxVideoPlayer) findViewById(R.id.phx_video_player);
        // This is a static setter, so the listener gets events from any Jzvd player until another
        // listener replaces it.
        Jzvd.setJzUserAction(new VideoStateListener());
        // Overwrites any position previously saved for this URL with 0 before the player is set
        // up.
        JZUtils.saveProgress(this, videoUrl, 0);
        player.setUp(videoUrl, 0, videoTitle);
        player.bottomContainer.setVerticalGravity(8);

        // These are static fields on Jzvd, so the values are shared by every user of Jzvd, not just this
        // screen, and they stay set after it closes.
        Jzvd.FULLSCREEN_ORIENTATION = 0;
        Jzvd.NORMAL_ORIENTATION = 1;
        Jzvd.e_3 = true;
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26739, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26739, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        if (player != null) {
            try {
                // Because `onPause` releases all videos, each resume has to start playback again
                // here.
                player.startVideo();
            } catch (Throwable e) {
                // Any Throwable from `startVideo`, including Errors, is caught, so a failed start
                // does not crash the resume. The player is then sent event 1.
                player.onEvent(1);
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26740, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26740, new Class[0], Void.TYPE);
            return;
        }
        // Back only leaves the screen when Jzvd.backPress() returns false; otherwise the press is consumed
        // here and the activity stays open.
        if (!Jzvd.backPress()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26741, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26741, new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
        // Releases every Jzvd video, not only this screen's player.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26742, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26742, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // Uses the same videoUrl that onCreate passed to JZUtils.saveProgress.
        JZUtils.clearSavedProgress(this, videoUrl);
    }

    private void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26738, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26738, new Class[0], Void.TYPE);
            return;
        }
        if (getIntent() != null) {
            videoTitle = getIntent().getStringExtra("extra_key_video_title");
            videoUrl = getIntent().getStringExtra("extra_key_video_url");
        } else {
            // When there is no Intent, both fields stay null.
            finish();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (PatchProxy.isSupport(new Object[]{newConfig}, this, changeQuickRedirect, false, 26743, new Class[]{Configuration.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{newConfig}, this, changeQuickRedirect, false, 26743, new Class[]{Configuration.class}, Void.TYPE);
            return;
        }
        super.onConfigurationChanged(newConfig);
        // Landscape and portrait take the same path. Any other orientation value leaves the window
        // flags untouched.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            refreshFullscreenState();
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            refreshFullscreenState();
        }
    }

    private void refreshFullscreenState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26744, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26744, new Class[0], Void.TYPE);
        } else {
            // The flag change is posted to the player view's queue, so it runs on the UI thread
            // 100 ms later rather than inside the calling callback. Each call posts a separate
            // task.
            player.postDelayed(() -> applyFullscreenFlags(), 100L);
        }
    }

    private void onCloseClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 26746, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 26746, new Class[]{View.class}, Void.TYPE);
            return;
        }
        finish();
    }

    private void applyFullscreenFlags() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26745, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26745, new Class[0], Void.TYPE);
            return;
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * A non-static inner class, so it can reach the activity's `closeButton` and `player`.
     * `onCreate` registers it through `Jzvd.setJzUserAction`.
     */
    private final class VideoStateListener implements cn.jzvd.JZUserAction {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onEvent(int screenCurrentState, String url, int position_in_list,
                            Object... objects) {
            if (PatchProxy.isSupport(new Object[]{new Integer(screenCurrentState), url, new Integer(position_in_list), objects}, this, changeQuickRedirect, false, 26727, new Class[]{Integer.TYPE, String.class, Integer.TYPE, Object[].class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(screenCurrentState), url, new Integer(position_in_list), objects}, this, changeQuickRedirect, false, 26727, new Class[]{Integer.TYPE, String.class, Integer.TYPE, Object[].class}, Void.TYPE);
                return;
            }
            // Runs for every event, whatever its state value, before the switch below is reached.
            refreshFullscreenState();
            // only events 7 and 8 change the close button's visibility
            switch (screenCurrentState) {
                case 7:
                    closeButton.setVisibility(View.GONE);
                    // Both handled states hide the bottom container. They differ only in whether
                    // the close button is shown.
                    player.bottomContainer.setVisibility(View.GONE);
                    break;
                case 8:
                    closeButton.setVisibility(View.VISIBLE);
                    player.bottomContainer.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }

    }

}
