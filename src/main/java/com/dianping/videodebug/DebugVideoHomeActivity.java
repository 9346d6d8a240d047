/*
 * Debug screen for the video player that shows aggregated playback statistics and lets a tester
 * change player settings at runtime. onCreate binds the views and sets each radio group and switch
 * from the current VideoConfig and StatisticRegistry values. User changes write back into those
 * singletons, and three of the switches also save their state through CacheDirectory. onResume
 * registers a StatisticRegistry listener, and that listener and the clear-history dialog both go
 * through refreshStatistics to updateStatistics, which fills the text views on the UI thread. The
 * performance-monitor and report-intercept switches are linked: turning monitoring on forces
 * intercept on, and turning intercept off forces monitoring off.
 */
package com.dianping.videodebug;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.dianping.cache.CacheDirectory;
import com.dianping.imagemanager.videoview.R;
import com.dianping.videoview.base.VideoConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 播放器调试工具入口页面
 */
public class DebugVideoHomeActivity extends android.support.v7.app.AppCompatActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Statistic views bound in onCreate and written only by updateStatistics; until the first
     * refresh they show whatever the layout defines.
     */
    public TextView userBosPercent;
    public TextView playerBosPercent;
    public TextView render300Percent;
    public TextView bufferPercent;
    public TextView prepareTime;
    public TextView renderTime;
    public TextView playerAvgTime;
    public TextView userAvgTime;
    public TextView triggerTime;
    public TextView triggerTime90;
    public TextView playerTime90;
    public TextView userTime90;
    /**
     * Holds the monitoring test id while monitoring is enabled and an empty string otherwise; see
     * updateTestIdText.
     */
    public TextView testIdText;

    /**
     * Kept as fields, unlike the other switches, because onCheckedChanged flips each of these two
     * from the other's branch.
     */
    public Switch playerPerformanceSwitch;
    public Switch reportInterceptSwitch;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // When PatchProxy.isSupport reports a redirect for this method, accessDispatch runs in its
        // place with the same arguments and the rest of the body is skipped; every guarded method
        // below follows this pattern.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "b3b0d8e7788223244e8c5af4d62b28ff", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "b3b0d8e7788223244e8c5af4d62b28ff");
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout supplies its own title text and back and clear buttons, which are set up just
        // below, so the support action bar is hidden when one exists.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        // Must run before any findViewById call, or every lookup below returns null.
        setContentView(R.layout.activity_debug_video_home);
        ((TextView) (findViewById(R.id.title))).setText("视频播放器调试工具");
        ((TextView) (findViewById(R.id.right_btn))).setText("清除历史");

        // Only bound here, not filled; the first values arrive when the registry listener or the
        // clear-history dialog triggers refreshStatistics.
        render300Percent = (TextView) findViewById(R.id._300_user_render_percent);
        bufferPercent = (TextView) findViewById(R.id.buffer_percent);
        playerBosPercent = (TextView) findViewById(R.id.player_bos_percent);
        userBosPercent = (TextView) findViewById(R.id.user_bos_percent);
        prepareTime = (TextView) findViewById(R.id.prepare_time);
        renderTime = (TextView) findViewById(R.id.render_time);
        playerAvgTime = (TextView) findViewById(R.id.player_avg_time);
        userAvgTime = (TextView) findViewById(R.id.user_avg_time);
        triggerTime = (TextView) findViewById(R.id.trigger_time);
        triggerTime90 = (TextView) findViewById(R.id.trigger_time_90);
        playerTime90 = (TextView) findViewById(R.id.player_time_90);
        userTime90 = (TextView) findViewById(R.id.user_time_90);
        testIdText = (TextView) findViewById(R.id.testId);
        // All seven clickable views share this activity as listener, and onClick tells them apart
        // by view id.
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.right_btn).setOnClickListener(this);
        findViewById(R.id.view_detail).setOnClickListener(this);
        findViewById(R.id.cache_manager).setOnClickListener(this);
        findViewById(R.id.statistic_management).setOnClickListener(this);
        findViewById(R.id.player_monitor).setOnClickListener(this);
        findViewById(R.id.player_experiment).setOnClickListener(this);
        // Each init method installs its group listener before checking the initial button, so the
        // initial check also fires the listener and writes the current value back into
        // VideoConfig.
        initPlayerTypeRadio();
        initDecodeRadio();
        initVsrRadio();
        Switch preloadDecoderSwitch = (Switch) findViewById(R.id.preload_decoder_switch);
        // The state is set before the listener is attached, so restoring the current value does
        // not run onCheckedChanged and does not rewrite the cached switch value.
        preloadDecoderSwitch.setChecked(VideoConfig.getInstance().preloadDecoderEnable);
        preloadDecoderSwitch.setOnCheckedChangeListener(this);

        reportInterceptSwitch = (Switch) findViewById(R.id.report_intercept);
        // Set before the listener for the same reason, so the linkage logic in onCheckedChanged
        // does not run during setup.
        reportInterceptSwitch.setChecked(StatisticRegistry.getInstance().interceptNormalReport);
        reportInterceptSwitch.setOnCheckedChangeListener(this);

        playerPerformanceSwitch = (Switch) findViewById(R.id.player_performance_switch);
        playerPerformanceSwitch.setChecked(StatisticRegistry.getInstance().monitorStatisticEnable);
        playerPerformanceSwitch.setOnCheckedChangeListener(this);
        // Runs after the performance switch is restored, so the test id line matches the
        // monitoring flag on first display.
        updateTestIdText();

        // Unlike the other switches, this one only changes VideoConfig.showPlayerInfo and is not
        // saved to CacheDirectory.
        Switch playerInfoSwitch = (Switch) findViewById(R.id.player_info_switch);
        playerInfoSwitch.setChecked(VideoConfig.getInstance().showPlayerInfo);
        playerInfoSwitch.setOnCheckedChangeListener(this);
    }

    /**
     * Maps rbtn_skr to playerType 0 and rbtn_android to 1; any other stored value leaves both
     * buttons unchecked.
     */
    private void initPlayerTypeRadio() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "df6ee0a85c2d4a21a4377dd0c79e1d94", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "df6ee0a85c2d4a21a4377dd0c79e1d94");
            return;
        }
        RadioGroup rgPlayerType = (RadioGroup) findViewById(R.id.rg_player_type);
        rgPlayerType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (PatchProxy.isSupport(new Object[]{radioGroup, new Integer(i)}, this, changeQuickRedirect, false, "42117028098a06f9bb8a76b75d6980a2", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{radioGroup, new Integer(i)}, this, changeQuickRedirect, false, "42117028098a06f9bb8a76b75d6980a2");
                    return;
                }
                // Any other checked id, including -1 from a cleared group, leaves playerType
                // unchanged, unlike the decode and VSR groups, which reset to -1.
                if (i == R.id.rbtn_skr) {
                    VideoConfig.getInstance().playerType = 0;
                } else if (i == R.id.rbtn_android) {
                    VideoConfig.getInstance().playerType = 1;
                }
            }
        });
        RadioButton rbtnSkr = (RadioButton) findViewById(R.id.rbtn_skr);
        RadioButton rbtnAndroid = (RadioButton) findViewById(R.id.rbtn_android);
        // For example, playerType 1 checks rbtn_android, which fires the listener above and sets
        // playerType to 1 again.
        if (VideoConfig.getInstance().playerType == 0) {
            rbtnSkr.setChecked(true);
        } else if (VideoConfig.getInstance().playerType == 1) {
            rbtnAndroid.setChecked(true);
        }
    }

    /**
     * Maps software decode to decodeMode 0 and hardware decode to 1; any other id, such as the -1
     * a RadioGroup reports when cleared, stores -1.
     */
    private void initDecodeRadio() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b7e1b50b5f3b52ca07119b1c8dbff6f6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b7e1b50b5f3b52ca07119b1c8dbff6f6");
            return;
        }
        RadioGroup rgDocede = (RadioGroup) findViewById(R.id.rg_docede);
        rgDocede.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (PatchProxy.isSupport(new Object[]{radioGroup, new Integer(i)}, this, changeQuickRedirect, false, "8a31eff8c5a0cb89deded4b0611ead63", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{radioGroup, new Integer(i)}, this, changeQuickRedirect, false, "8a31eff8c5a0cb89deded4b0611ead63");
                    return;
                }

                if (i == R.id.rbtn_software_decode) {
                    VideoConfig.getInstance().decodeMode = 0;
                } else if (i == R.id.rbtn_hardware_decode) {
                    VideoConfig.getInstance().decodeMode = 1;
                } else {
                    VideoConfig.getInstance().decodeMode = -1;
                }
            }
        });
        RadioButton rbtnSoftware = (RadioButton) findViewById(R.id.rbtn_software_decode);
        RadioButton rbtnHardware = (RadioButton) findViewById(R.id.rbtn_hardware_decode);
        // Hardware is tested first here, the reverse of the listener's order; the result is the
        // same because the two values exclude each other.
        if (VideoConfig.getInstance().decodeMode == 1) {
            rbtnHardware.setChecked(true);
        } else if (VideoConfig.getInstance().decodeMode == 0) {
            rbtnSoftware.setChecked(true);
        } else {
            rbtnHardware.setChecked(false);
            rbtnSoftware.setChecked(false);
        }
    }

    /**
     * Same scheme as initDecodeRadio, but here the first button, open, stores 1 and close stores
     * 0; any other id stores -1.
     */
    private void initVsrRadio() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6ee63020dcc26082cabce1b543c0ba90", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6ee63020dcc26082cabce1b543c0ba90");
            return;
        }
        RadioGroup rgVsr = (RadioGroup) findViewById(R.id.rg_vsr);
        rgVsr.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (PatchProxy.isSupport(new Object[]{radioGroup, new Integer(i)}, this, changeQuickRedirect, false, "d6b2d14a146b2abf3184613fb3338091", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{radioGroup, new Integer(i)}, this, changeQuickRedirect, false, "d6b2d14a146b2abf3184613fb3338091");
                    return;
                }

                if (i == R.id.rbtn_vsr_open) {
                    VideoConfig.getInstance().vsrMode = 1;
                } else if (i == R.id.rbtn_vsr_close) {
                    VideoConfig.getInstance().vsrMode = 0;
                } else {
                    VideoConfig.getInstance().vsrMode = -1;
                }
            }
        });
        RadioButton rbtnOpen = (RadioButton) findViewById(R.id.rbtn_vsr_open);
        RadioButton rbtnClose = (RadioButton) findViewById(R.id.rbtn_vsr_close);
        // vsrMode 1 checks open, 0 checks close, and anything else, for example -1, leaves both
        // unchecked.
        if (VideoConfig.getInstance().vsrMode == 1) {
            rbtnOpen.setChecked(true);
        } else if (VideoConfig.getInstance().vsrMode == 0) {
            rbtnClose.setChecked(true);
        } else {
            rbtnOpen.setChecked(false);
            rbtnClose.setChecked(false);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2e8735708ca14f22d3813c2c427f47db", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2e8735708ca14f22d3813c2c427f47db");
            return;
        }
        // The data listener is registered on every resume rather than once in onCreate, so
        // statistic refreshes are routed to the activity instance that is in the foreground.
        super.onResume();
        registerDataListener();
    }

    /**
     * Static redirect field consulted by the PatchProxy guards of this class's own methods; each
     * anonymous class declares its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Static entry point used by the dialog callback and the registry listener; it delegates to
     * updateStatistics, which moves the work onto the UI thread.
     */
    static public void refreshStatistics(DebugVideoHomeActivity activity) {
        activity.updateStatistics();
    }

    /**
     * These static accessors return the views bound in onCreate and return null if called earlier;
     * the runnable in updateStatistics reads every view through them.
     */
    static public TextView getPlayerBosPercent(DebugVideoHomeActivity activity) {
        return activity.playerBosPercent;
    }

    static public TextView getUserBosPercent(DebugVideoHomeActivity activity) {
        return activity.userBosPercent;
    }

    static public TextView getRender300Percent(DebugVideoHomeActivity activity) {
        return activity.render300Percent;
    }

    static public TextView getBufferPercent(DebugVideoHomeActivity activity) {
        return activity.bufferPercent;
    }

    static public TextView getPrepareTime(DebugVideoHomeActivity activity) {
        return activity.prepareTime;
    }

    static public TextView getRenderTime(DebugVideoHomeActivity activity) {
        return activity.renderTime;
    }

    static public TextView getPlayerAvgTime(DebugVideoHomeActivity activity) {
        return activity.playerAvgTime;
    }

    static public TextView getUserAvgTime(DebugVideoHomeActivity activity) {
        return activity.userAvgTime;
    }

    static public TextView getTriggerTime(DebugVideoHomeActivity activity) {
        return activity.triggerTime;
    }

    static public TextView getTriggerTime90(DebugVideoHomeActivity activity) {
        return activity.triggerTime90;
    }

    static public TextView getPlayerTime90(DebugVideoHomeActivity activity) {
        return activity.playerTime90;
    }

    static public TextView getUserTime90(DebugVideoHomeActivity activity) {
        return activity.userTime90;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "7a1623dfbe8ed402969634c63778b1a4", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "7a1623dfbe8ed402969634c63778b1a4");
            return;
        }
        // The view id picks the action: back finishes the activity, right_btn opens the confirm
        // dialog, and the remaining five ids each start their own debug activity. Unmatched ids do
        // nothing.
        if (R.id.back == v.getId()) {
            this.finish();
        } else if (R.id.right_btn == v.getId()) {
            showClearHistoryDialog();
        } else if (R.id.view_detail == v.getId()) {
            this.startActivity(new Intent(this, DebugVideoStatisticListActivity.class));
        } else if (R.id.statistic_management == v.getId()) {
            this.startActivity(new Intent(this, DebugVideoDataManageActivity.class));
        } else if (R.id.player_monitor == v.getId()) {
            this.startActivity(new Intent(this, DebugVideoPlayerMonitorActivity.class));
        } else if (R.id.cache_manager == v.getId()) {
            this.startActivity(new Intent(this, DebugVideoCacheActivity.class));
        } else if (R.id.player_experiment == v.getId()) {
            this.startActivity(new Intent(this, DebugVideoExperimentActivity.class));
        }

    }

    private void showClearHistoryDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "82758244e16272dcc27c2172de6e643e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "82758244e16272dcc27c2172de6e643e");
            return;
        }
        // The positive-button callback is wrapped in a DialogController, which is given the dialog
        // after it is shown.
        DialogController f1 = DialogController.create(new DialogInterface.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onClick(DialogInterface dialog, int which) {
                if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, "e0fb62c8517aac0d1ce351c162c42ecc", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, "e0fb62c8517aac0d1ce351c162c42ecc");
                    return;
                }
                // The history is cleared before the refresh so that the views show the emptied
                // statistics.
                StatisticRegistry.getInstance().clearHistory(DebugVideoHomeActivity.this);
                DebugVideoHomeActivity.refreshStatistics(DebugVideoHomeActivity.this);
            }
        });

        android.support.v7.app.AlertDialog dialog = new android.support.v7.app.AlertDialog.Builder(this)
                .setMessage("确认清空历史数据？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确认", f1)
                .create();
        // show() runs before attach, so the controller receives a dialog that is already
        // displayed.
        dialog.show();
        f1.attach(dialog);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (PatchProxy.isSupport(new Object[]{button, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "5e9dd9deba6da80ac332edd8578794c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{button, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "5e9dd9deba6da80ac332edd8578794c0");
            return;
        }
        // Three of the four switches save their state through CacheDirectory as the string "true"
        // or "false" under a fixed key with the tag "Switch" and the number 60 * 60 * 1000 =
        // 3,600,000; the player info switch is only kept in VideoConfig.
        if (button.getId() == R.id.preload_decoder_switch) {
            VideoConfig.getInstance().preloadDecoderEnable = isChecked;
            CacheDirectory.getInstance().put("preloadDecoderEnable", "Switch", "" + isChecked, 60 * 60 * 1000, true);
        } else if (button.getId() == R.id.player_performance_switch) {
            // The choice is saved before the registry flag changes, so the stored value and the
            // live flag are both set before the linked switch can react.
            CacheDirectory.getInstance().put("monitorStatisticEnable", "Switch", "" + isChecked, 60 * 60 * 1000, true);
            StatisticRegistry.getInstance().setMonitorStatisticEnable(isChecked);
            // performance monitoring needs normal reports to be intercepted
            if (isChecked && !StatisticRegistry.getInstance().interceptNormalReport) {
                // Calling setChecked here re-enters onCheckedChanged in the report_intercept
                // branch, which sets interceptNormalReport to true and saves it. That nested call
                // sees isChecked true and does not touch the performance switch, so the two
                // handlers do not loop.
                reportInterceptSwitch.setChecked(true);
            }
            // Refreshes the test id line after the flag flips, showing the id when monitoring is
            // on and blank text when it is off.
            updateTestIdText();
        } else if (button.getId() == R.id.player_info_switch) {
            VideoConfig.getInstance().showPlayerInfo = isChecked;
        } else if (button.getId() == R.id.report_intercept) {
            // Setting the flag directly means the nested call made from the performance branch has
            // already set interceptNormalReport before that branch reads it again.
            StatisticRegistry.getInstance().interceptNormalReport = isChecked;
            CacheDirectory.getInstance().put("shouldInterceptNormalReport", "Switch", "" + isChecked, 60 * 60 * 1000, true);
            // Example: with monitoring on, switching intercept off calls
            // playerPerformanceSwitch.setChecked(false). That re-enters the performance branch
            // with false, which saves false, disables monitoring, skips the intercept check and
            // clears the test id line.
            if (!isChecked && StatisticRegistry.getInstance().monitorStatisticEnable) {
                playerPerformanceSwitch.setChecked(false);
            }
        }
    }

    /**
     * The listener only forwards to refreshStatistics; because updateStatistics uses
     * runOnUiThread, it does not matter which thread calls onDataChanged.
     */
    private void registerDataListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3ad830c802ab37e1a5fd74e756af80f8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3ad830c802ab37e1a5fd74e756af80f8");
            return;
        }
        StatisticRegistry.getInstance().setListener(new StatisticRegistry.Listener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataChanged() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0d1273e0239e68cdf2c5ea45a2e054b0", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0d1273e0239e68cdf2c5ea45a2e054b0");
                    return;
                }
                DebugVideoHomeActivity.refreshStatistics(DebugVideoHomeActivity.this);
            }
        });
    }

    /**
     * For example, with monitoring on the line reads "测试ID：" followed by PlayerRegistry's current
     * test id; with monitoring off it is an empty string.
     */
    private void updateTestIdText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0f97eea25dc2586e4c562094cc351a16", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0f97eea25dc2586e4c562094cc351a16");
            return;
        }
        if (StatisticRegistry.getInstance().monitorStatisticEnable) {
            testIdText.setText("测试ID：" + PlayerRegistry.getInstance().getTestId());
        } else {
            testIdText.setText("");
        }
    }

    private void updateStatistics() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "12692a4d83b91baba8588e6a39e20ea8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "12692a4d83b91baba8588e6a39e20ea8");
            return;
        }
        // runOnUiThread runs the body at once when called on the UI thread and otherwise posts it,
        // so views are only touched on the UI thread.
        runOnUiThread(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b5f750c45b4bae2f4594614358c2d6cb", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b5f750c45b4bae2f4594614358c2d6cb");
                    return;
                }
                // The statistics object is read when the runnable runs, not when it was posted, so
                // a delayed run still shows the latest record.
                StatisticAdapter record = StatisticRegistry.getInstance().statistics;
                // Percent rows show the formatted percentage followed by the sample count in
                // parentheses; for example, a playerSampleCount of 12 makes the text end in
                // "(12)".
                getPlayerBosPercent(DebugVideoHomeActivity.this).setText(StatisticRegistry.formatPercent(record.playerBosPercent) + "(" + record.playerSampleCount + ")");
                getUserBosPercent(DebugVideoHomeActivity.this).setText(StatisticRegistry.formatPercent(record.userBosPercent) + "(" + record.userSampleCount + ")");
                // The 300 render row has no count of its own and reuses userSampleCount, so it
                // always shows the same count as the user BOS row.
                getRender300Percent(DebugVideoHomeActivity.this).setText(StatisticRegistry.formatPercent(record.render300Percent) + "(" + record.userSampleCount + ")");
                getBufferPercent(DebugVideoHomeActivity.this).setText(StatisticRegistry.formatPercent(record.bufferPercent) + "(" + record.bufferSampleCount + ")");
                // Time fields are shown as raw values converted with string concatenation, without
                // formatting or units.
                getPrepareTime(DebugVideoHomeActivity.this).setText(record.prepareTime + "");
                getRenderTime(DebugVideoHomeActivity.this).setText(record.renderTime + "");
                getPlayerAvgTime(DebugVideoHomeActivity.this).setText(record.playerAvgTime + "");
                getUserAvgTime(DebugVideoHomeActivity.this).setText(record.userAvgTime + "");
                getTriggerTime(DebugVideoHomeActivity.this).setText(record.triggerTime + "");
                getTriggerTime90(DebugVideoHomeActivity.this).setText(record.triggerTime90 + "");
                getPlayerTime90(DebugVideoHomeActivity.this).setText(record.playerTime90 + "");
                getUserTime90(DebugVideoHomeActivity.this).setText(record.userTime90 + "");
            }
        });
    }
}
