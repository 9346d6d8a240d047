/*
 * Developer screen for switching the app between three backend environments and for picking hosts
 * and swimlane names for the backend API and three front-end h5 hosts (old, new and activity).
 * Each choice is written both to a static field of DebugUtils and to PhxStorageUtils. onCreate
 * inflates the layout, and initViews binds every view, restores the environment radio from storage
 * or from the current api host, makes this activity the one click and check listener, and fills
 * the fields through refreshHostInfo. onClick sends each tap to a host dialog, to an apply method
 * that reads its EditText, or to a QR scan whose result comes back through onActivityResult under
 * request codes 100 to 103. Changing the environment radio schedules an app restart, while host
 * and swimlane edits do not.
 */
package com.meituan.android.phoenix.common.developer;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.router.UriRouter;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.android.phoenix.common.Layout2;
import com.meituan.android.phoenix.common.ResourceIds;
import com.meituan.android.phoenix.common.developer.util.DeveloperTools;
import com.meituan.android.privacy.aop.PrivacyAop;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

/**
 * One activity serves as the listener for every button and for the environment RadioGroup, so
 * onClick and onCheckedChanged branch on view ids to find the action.
 */
public class PhxDeveloperEnvActivity extends PhxDeveloperBaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    /**
     * Static and shared by all instances; every method passes it to PatchProxy together with its
     * own number to ask whether a redirect applies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the online, st and test radio buttons; its checked button is restored in initViews and
     * persisted in onCheckedChanged.
     */
    public RadioGroup rgEnv;

    /**
     * Shows DebugUtils.apiHost; it changes only through the host dialog or refreshHostInfo.
     */
    public TextView apiHostInfo;
    public TextView changeApiHost;
    public TextView changeApiHostSwimline;

    public TextView apiKnbHostInfo;      //前端h5(旧)地址
    public TextView changeApiKnbHost;
    public TextView changeApiKnbHostSwimlane;

    public TextView apiNewKnbHost;      //前端h5（新）地址
    public TextView changeApiNewKnbHost;
    public TextView changeApiNewKnbHostSwimlane;

    public TextView apiKnbActivityHost;      //前端h5活动地址
    public TextView changeApiKnbActivityHost;
    public TextView changeApiKnbActivityHostSwimlane;

    public ImageView scanApiHostSwimline;      //后端扫码设置泳道
    public ImageView scanApiKnbHostSwimlane;   //前端旧h5扫码设置泳道
    public ImageView scanApiNewKnbHostSwimlane; //前端新h5扫码设置泳道
    public ImageView scanApiKnbActivityHostSwimlane;  //前端h5 活动页面泳道

    /**
     * The four EditTexts hold swimlane names the user types freely; typed text reaches DebugUtils
     * only when the matching change button calls its apply method.
     */
    public EditText apiHostSwimlaneInfo;
    public EditText apiKnbHostSwimlane;
    public EditText apiNewKnbHostSwimlane;
    public EditText apiKnbActivityHostSwimlane;

    public PhxDeveloperEnvActivity() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Every method in this class opens with this check: when PatchProxy.isSupport reports a
        // redirect for this method's number, the arguments go to accessDispatch and the local body
        // in the else branch is skipped.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 3812091)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 3812091);
        } else {
            super.onCreate(savedInstanceState);
            // The layout must be set before initViews, because all of its findViewById calls look
            // up views inside this layout.
            this.setContentView(Layout2.phx_activity_env);
            this.initViews();
        }
    }

    public final void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2200092)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2200092);
        } else {
            this.initToolbar();
            this.rgEnv = (RadioGroup)this.findViewById(ResourceIds.rg_env);
            // Clearing first means that when no stored value or known host matches below, the
            // group stays with nothing checked rather than keeping a default.
            this.rgEnv.clearCheck();
            // 1 = online, 2 = st, 3 = test; otherwise derived from the current api host
            int curEnv = PhxStorageUtils.getIntWithDefault(this, "phx_sp_key_cur_env", 0);
            if (curEnv == 1) {
                this.rgEnv.check(ResourceIds.rb_online);
            } else if (curEnv == 2) {
                this.rgEnv.check(ResourceIds.rb_st);
            } else if (curEnv == 3) {
                this.rgEnv.check(ResourceIds.rb_test);
            } else if (TextUtils.equals(DebugUtils.apiHost, "https://api.example")) {
                this.rgEnv.check(ResourceIds.rb_online);
            } else if (TextUtils.equals(DebugUtils.apiHost, "https://api.staging.example")) {
                this.rgEnv.check(ResourceIds.rb_st);
            } else if (TextUtils.equals(DebugUtils.apiHost, "http://gw.test.example")) {
                this.rgEnv.check(ResourceIds.rb_test);
            }

            // The listener is registered only after the restored check, so opening the screen does
            // not run onCheckedChanged, which would rewrite storage and schedule a restart.
            this.rgEnv.setOnCheckedChangeListener(this);
            // Each host row has a label, a change button, a swimlane EditText, a change-swimlane
            // button and a scan icon; the four rows repeat this pattern with their own ids.
            this.apiHostInfo = (TextView)this.findViewById(ResourceIds.api_host_info);
            this.changeApiHost = (TextView)this.findViewById(ResourceIds.change_api_host);
            this.apiHostSwimlaneInfo = (EditText)this.findViewById(ResourceIds.api_host_swimline_info);
            this.changeApiHostSwimline = (TextView)this.findViewById(ResourceIds.change_api_host_swimline);
            this.scanApiHostSwimline = (ImageView)this.findViewById(ResourceIds.scan_api_host_swimline);
            this.apiKnbHostInfo = (TextView)this.findViewById(ResourceIds.api_knb_host_info);
            this.changeApiKnbHost = (TextView)this.findViewById(ResourceIds.change_api_knb_host);
            this.apiKnbHostSwimlane = (EditText) this.findViewById(ResourceIds.api_knb_host_swimlane);
            this.changeApiKnbHostSwimlane = (TextView) this.findViewById(ResourceIds.change_api_knb_host_swimlane);
            this.scanApiKnbHostSwimlane = (ImageView) this.findViewById(ResourceIds.scan_api_knb_host_swimlane);
            this.apiNewKnbHost = (TextView)this.findViewById(ResourceIds.api_new_knb_host);
            this.changeApiNewKnbHost = (TextView)this.findViewById(ResourceIds.change_api_new_knb_host);
            this.apiNewKnbHostSwimlane = (EditText) this.findViewById(ResourceIds.api_new_knb_host_swimlane);
            this.changeApiNewKnbHostSwimlane = (TextView) this.findViewById(ResourceIds.change_api_new_knb_host_swimlane);
            this.scanApiNewKnbHostSwimlane = (ImageView) this.findViewById(ResourceIds.scan_api_new_knb_host_swimlane);
            this.apiKnbActivityHost = (TextView) this.findViewById(ResourceIds.api_knb_activity_host);
            this.changeApiKnbActivityHost = (TextView) this.findViewById(ResourceIds.change_api_knb_activity_host);
            this.apiKnbActivityHostSwimlane = (EditText) this.findViewById(ResourceIds.api_knb_activity_host_swimlane);
            this.changeApiKnbActivityHostSwimlane = (TextView) this.findViewById(ResourceIds.change_api_knb_activity_host_swimlane);
            this.scanApiKnbActivityHostSwimlane = (ImageView) this.findViewById(ResourceIds.scan_api_knb_activity_host_swimlane);
            // The twelve controls and the restart button all report to onClick, which tells them
            // apart by view id.
            this.changeApiHost.setOnClickListener(this);
            this.changeApiHostSwimline.setOnClickListener(this);
            this.scanApiHostSwimline.setOnClickListener(this);
            this.changeApiKnbHost.setOnClickListener(this);
            this.changeApiKnbHostSwimlane.setOnClickListener(this);
            this.scanApiKnbHostSwimlane.setOnClickListener(this);
            this.changeApiNewKnbHost.setOnClickListener(this);
            this.changeApiNewKnbHostSwimlane.setOnClickListener(this);
            this.scanApiNewKnbHostSwimlane.setOnClickListener(this);
            this.changeApiKnbActivityHost.setOnClickListener(this);
            this.changeApiKnbActivityHostSwimlane.setOnClickListener(this);
            this.scanApiKnbActivityHostSwimlane.setOnClickListener(this);
            this.findViewById(ResourceIds.tv_restart_app).setOnClickListener(this);
            // Runs last because it writes into the views that were just assigned; calling it
            // earlier would dereference null fields.
            this.refreshHostInfo();
        }
    }

    /**
     * Opens the QR scanner through the router and waits for a result; requestCode records which
     * swimlane the scan is for (100 backend, 101 old h5, 102 new h5, 103 activity).
     */
    public final void startScan(int requestCode) {
        if (PatchProxy.isSupport(new Object[]{requestCode}, this, changeQuickRedirect, 3010986)) {
            PatchProxy.accessDispatch(new Object[]{requestCode}, this, changeQuickRedirect, 3010986);
        } else {
            // Both parameters are passed as the string "1"; the scanned text is read back from the
            // "result_url" extra in onActivityResult.
            HashMap<String, String> map = new HashMap<>();
            map.put("ignore_check", "1");
            map.put("need_result", "1");
            Intent intent = UriRouter.buildIntent("scan/qrcode", map);
            this.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Copies the current DebugUtils hosts and swimlanes into the views so that the screen matches
     * state after load or after an environment switch.
     */
    public final void refreshHostInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2712948)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2712948);
        } else {
            this.apiHostInfo.setText(DebugUtils.apiHost);
            this.apiHostSwimlaneInfo.setText(DebugUtils.apiSwimlane);
            // The cursor goes to the end of the text, which requires each DebugUtils swimlane
            // field to be non-null; the setters below keep that by turning null into an empty
            // string.
            this.apiHostSwimlaneInfo.setSelection(DebugUtils.apiSwimlane.length());
            this.apiKnbHostInfo.setText(DebugUtils.knbHost);
            this.apiKnbHostSwimlane.setText(DebugUtils.knbSwimlane);
            this.apiKnbHostSwimlane.setSelection(DebugUtils.knbSwimlane.length());
            this.apiNewKnbHost.setText(DebugUtils.knbNewHost);
            this.apiNewKnbHostSwimlane.setText(DebugUtils.knbNewSwimlane);
            this.apiNewKnbHostSwimlane.setSelection(DebugUtils.knbNewSwimlane.length());
            this.apiKnbActivityHost.setText(DebugUtils.knbActivityHost);
            this.apiKnbActivityHostSwimlane.setText(DebugUtils.activitySwimlane);
            this.apiKnbActivityHostSwimlane.setSelection(DebugUtils.activitySwimlane.length());
        }
    }

    @Override
    public void initToolbar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13395898)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13395898);
        } else {
            // The window and status bar changes apply only on API level 23 and above; older
            // devices keep their default status bar.
            if (Build.VERSION.SDK_INT >= 23) {
                // transparent status bar with dark icons, layout drawn beneath it
                this.getWindow().getDecorView().setSystemUiVisibility(9216);
                // Adds one window flag and clears another before the status bar color is set to 0,
                // which is fully transparent.
                this.getWindow().addFlags(Integer.MIN_VALUE);
                this.getWindow().clearFlags(67108864);
                this.getWindow().setStatusBarColor(0);
            }

            // The layout may lack a toolbar, so the action bar setup runs only when one is found.
            Toolbar toolbar = (Toolbar)this.findViewById(ResourceIds.toolbar);
            if (toolbar != null) {
                this.setSupportActionBar(toolbar);
                // getSupportActionBar is read right after setSupportActionBar, which is what makes
                // it non-null here.
                this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                this.getSupportActionBar().setHomeButtonEnabled(true);
                this.getSupportActionBar().setDisplayShowTitleEnabled(true);
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // PrivacyAop.enter and exit bracket the whole method, so exit also runs after a patched
        // dispatch.
        PrivacyAop.enter();
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, 6356405)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, 6356405);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            // A result with no data, no extras or no "result_url" string is ignored, whatever its
            // request or result code.
            if (data != null && data.getExtras() != null && data.getExtras().getString("result_url") != null) {
                String result_url = data.getExtras().getString("result_url");
                // request codes 100-103 are issued by the four scan buttons
                if (resultCode == -1) {
                    // Only a result code of -1, the platform's RESULT_OK, is applied. Example: a
                    // scan started from the backend scan icon returns with code 100, so the whole
                    // scanned text becomes the api swimlane through setApiHostSwimlane; any
                    // request code outside 100 to 103 is dropped.
                    if (requestCode == 100) {
                        this.setApiHostSwimlane(result_url);
                    } else if (requestCode == 101) {
                        this.setKnbSwimlane(result_url);
                    } else if (requestCode == 102) {
                        this.setNewKnbSwimlane(result_url);
                    } else if (requestCode == 103) {
                        this.setKnbActivitySwimlane(result_url);
                    }
                }
            }
        }

        PrivacyAop.exit();
    }

    /**
     * Fires only on user changes, since initViews registers it after restoring the check.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (PatchProxy.isSupport(new Object[]{group, checkedId}, this, changeQuickRedirect, 11264403)) {
            PatchProxy.accessDispatch(new Object[]{group, checkedId}, this, changeQuickRedirect, 11264403);
        } else {
            // The group's checked id chooses the environment number that goes both to
            // DebugUtils.setEnv and to the stored "phx_sp_key_cur_env" value that initViews reads
            // back.
            int checkedRadioId = group.getCheckedRadioButtonId();
            if (checkedRadioId == ResourceIds.rb_online) {
                DebugUtils.setEnv(this, 1);
                PhxStorageUtils.putInt(this, "phx_sp_key_cur_env", 1);
            } else if (checkedRadioId == ResourceIds.rb_st) {
                DebugUtils.setEnv(this, 2);
                PhxStorageUtils.putInt(this, "phx_sp_key_cur_env", 2);
            } else if (checkedRadioId == ResourceIds.rb_test) {
                DebugUtils.setEnv(this, 3);
                PhxStorageUtils.putInt(this, "phx_sp_key_cur_env", 3);
            }

            // Refresh and restart run even when the id matches none of the three buttons, in which
            // case no environment is stored.
            this.refreshHostInfo();
            // Waits 2000 ms so the refreshed values stay visible before the app restarts; the
            // manual restart button uses 200 ms.
            DeveloperTools.restartAppAfter(2000L);
        }
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 3279780)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 3279780);
        } else {
            // Each id maps to exactly one action; a click from a view not listed here does
            // nothing.
            int id = view.getId();
            if (id == ResourceIds.change_api_host) {
                this.showApiHostDialog();
            } else if (id == ResourceIds.change_api_knb_host) {
                this.showKnbHostDialog();
            } else if (id == ResourceIds.change_api_new_knb_host) {
                this.showNewKnbHostDialog();
            } else if (id == ResourceIds.change_api_knb_activity_host) {
                this.showKnbActivityHostDialog();
            } else if (id == ResourceIds.change_api_host_swimline) {
                this.applyApiHostSwimlane();
            } else if (id == ResourceIds.change_api_knb_host_swimlane) {
                this.applyKnbSwimlane();
            } else if (id == ResourceIds.change_api_new_knb_host_swimlane) {
                this.applyNewKnbSwimlane();
            } else if (id == ResourceIds.change_api_knb_activity_host_swimlane) {
                this.applyKnbActivitySwimlane();
            } else if (id == ResourceIds.scan_api_host_swimline) {
                this.scanApiHostSwimlane();
            } else if (id == ResourceIds.scan_api_knb_host_swimlane) {
                this.scanKnbSwimlane();
            } else if (id == ResourceIds.scan_api_new_knb_host_swimlane) {
                this.scanNewKnbSwimlane();
            } else if (id == ResourceIds.scan_api_knb_activity_host_swimlane) {
                this.scanKnbActivitySwimlane();
            } else if (id == ResourceIds.tv_restart_app) {
                // Restarts without changing any setting, so edits already applied take effect
                // after the restart.
                DeveloperTools.restartAppAfter(200L);
            }

        }
    }

    /**
     * Takes the typed text as it is, with no trimming; an empty field stores an empty swimlane.
     */
    public final void applyApiHostSwimlane() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4699731)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4699731);
        } else {
            this.setApiHostSwimlane(this.apiHostSwimlaneInfo.getText().toString());
        }
    }

    /**
     * Request code 100 makes onActivityResult pass the scan to setApiHostSwimlane.
     */
    public final void scanApiHostSwimlane() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11613707)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11613707);
        } else {
            this.startScan(100);
        }
    }

    /**
     * Applies the typed old h5 swimlane through setKnbSwimlane.
     */
    public final void applyKnbSwimlane() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7402017)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7402017);
        } else {
            this.setKnbSwimlane(this.apiKnbHostSwimlane.getText().toString());
        }
    }

    /**
     * Request code 101 routes the scan result to setKnbSwimlane.
     */
    public final void scanKnbSwimlane() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4540309)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4540309);
        } else {
            this.startScan(101);
        }
    }

    /**
     * Applies the typed new h5 swimlane through setNewKnbSwimlane.
     */
    public final void applyNewKnbSwimlane() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2861513)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2861513);
        } else {
            this.setNewKnbSwimlane(this.apiNewKnbHostSwimlane.getText().toString());
        }
    }

    /**
     * Request code 102 routes the scan result to setNewKnbSwimlane.
     */
    public final void scanNewKnbSwimlane() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13467674)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13467674);
        } else {
            this.startScan(102);
        }
    }

    /**
     * Applies the typed activity swimlane through setKnbActivitySwimlane.
     */
    public final void applyKnbActivitySwimlane() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 118872)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 118872);
        } else {
            this.setKnbActivitySwimlane(this.apiKnbActivityHostSwimlane.getText().toString());
        }
    }

    /**
     * Request code 103 routes the scan result to setKnbActivitySwimlane.
     */
    public final void scanKnbActivitySwimlane() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14829104)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14829104);
        } else {
            this.startScan(103);
        }
    }

    /**
     * Shared path for typed and scanned api swimlanes: the value goes to DebugUtils, to storage
     * under its own key, and back into the EditText so that scanned text shows up too.
     */
    public final void setApiHostSwimlane(String swimlane) {
        if (PatchProxy.isSupport(new Object[]{swimlane}, this, changeQuickRedirect, 6539076)) {
            PatchProxy.accessDispatch(new Object[]{swimlane}, this, changeQuickRedirect, 6539076);
        } else {
            // Turning null into "" keeps the length() calls here and in refreshHostInfo from
            // failing.
            swimlane = swimlane == null ? "" : swimlane;
            DebugUtils.apiSwimlane = swimlane;
            PhxStorageUtils.putString(this, "sp_dev_config_host_swim_lane", swimlane);
            this.apiHostSwimlaneInfo.setText(DebugUtils.apiSwimlane);
            this.apiHostSwimlaneInfo.setSelection(DebugUtils.apiSwimlane.length());
        }
    }

    public final void showApiHostDialog() {
        // Set before the patch check and left at 0 when no host matches, so an unknown api host
        // preselects the ONLINE row.
        int itemIndex = 0;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5743423)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5743423);
        } else {
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
            // The order of these rows must match the which values handled in onApiHostSelected: 0
            // online, 1 st, 2 test.
            String[] items = new String[]{"[ONLINE] (https://api.example)", "[ST] (https://api.staging.example)", "[TEST] (http://gw.test.example)"};
            if (!TextUtils.equals(DebugUtils.apiHost, "https://api.example")) {
                if (TextUtils.equals(DebugUtils.apiHost, "https://api.staging.example")) {
                    itemIndex = 1;
                } else if (TextUtils.equals(DebugUtils.apiHost, "http://gw.test.example")) {
                    itemIndex = 2;
                }
            }

            // Tapping a row calls onApiHostSelected at once; the dialog has no confirm button and
            // can be cancelled without any change.
            builder.setTitle("选择后端环境").setCancelable(true).setSingleChoiceItems(items, itemIndex, (dialog, which) -> {
                this.onApiHostSelected(dialog, which);
            });
            // The width is changed after show(), using the window that show() has produced, so the
            // dialog spans the full display width.
            Dialog dialog2 = builder.show();
            Window window = dialog2.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
            dialog2.getWindow().setAttributes(lp);
        }
    }

    /**
     * Maps the tapped row to a host string, shows it, persists it under "dev_config_host" and
     * closes the dialog. A which value outside 0 to 2 keeps the current host but still stores and
     * dismisses.
     */
    private void onApiHostSelected(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, which}, this, changeQuickRedirect, 11876060)) {
            PatchProxy.accessDispatch(new Object[]{dialog, which}, this, changeQuickRedirect, 11876060);
        } else {
            if (which == 0) {
                DebugUtils.apiHost = "https://api.example";
            } else if (which == 1) {
                DebugUtils.apiHost = "https://api.staging.example";
            } else if (which == 2) {
                DebugUtils.apiHost = "http://gw.test.example";
            }

            this.apiHostInfo.setText(DebugUtils.apiHost);
            // This stores only the host string; the stored environment number and the radio are
            // left as they were, and no restart is scheduled.
            PhxStorageUtils.putString(this, "dev_config_host", DebugUtils.apiHost);
            if (dialog != null) {
                dialog.dismiss();
            }

        }
    }

    /**
     * Same flow as setApiHostSwimlane for the old h5 swimlane, stored under its own key.
     */
    public final void setKnbSwimlane(String swimlane) {
        if (PatchProxy.isSupport(new Object[]{swimlane}, this, changeQuickRedirect, 12891975)) {
            PatchProxy.accessDispatch(new Object[]{swimlane}, this, changeQuickRedirect, 12891975);
        } else {
            swimlane = swimlane == null ? "" : swimlane;
            DebugUtils.knbSwimlane = swimlane;
            PhxStorageUtils.putString(this, "sp_dev_config_h5_swim_lane", swimlane);
            this.apiKnbHostSwimlane.setText(DebugUtils.knbSwimlane);
            this.apiKnbHostSwimlane.setSelection(DebugUtils.knbSwimlane.length());
        }
    }

    /**
     * Works like showApiHostDialog for the old h5 host; a host that matches none of the rows
     * preselects row 0.
     */
    public final void showKnbHostDialog() {
        int itemIndex = 0;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9650537)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9650537);
        } else {
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
            // Row order must match the which values in onKnbHostSelected.
            String[] items = new String[]{"[ONLINE] (https://h5.example)", "[ST] (http://h5.staging.example)", "[TEST] (http://h5.test.example)"};
            if (!TextUtils.equals(DebugUtils.knbHost, "https://h5.example")) {
                if (TextUtils.equals(DebugUtils.knbHost, "http://h5.staging.example")) {
                    itemIndex = 1;
                } else if (TextUtils.equals(DebugUtils.knbHost, "http://h5.test.example")) {
                    itemIndex = 2;
                }
            }

            builder.setTitle("选择前端环境（旧）").setCancelable(true).setSingleChoiceItems(items, itemIndex, (dialog, which) -> {
                this.onKnbHostSelected(dialog, which);
            });
            Dialog dialog2 = builder.show();
            Window window = dialog2.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
            dialog2.getWindow().setAttributes(lp);
        }
    }

    /**
     * Persists before updating the label, the reverse of the api handler; the two steps do not
     * depend on each other.
     */
    private void onKnbHostSelected(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, which}, this, changeQuickRedirect, 4849507)) {
            PatchProxy.accessDispatch(new Object[]{dialog, which}, this, changeQuickRedirect, 4849507);
        } else {
            if (which == 0) {
                DebugUtils.knbHost = "https://h5.example";
            } else if (which == 1) {
                DebugUtils.knbHost = "http://h5.staging.example";
            } else if (which == 2) {
                DebugUtils.knbHost = "http://h5.test.example";
            }

            PhxStorageUtils.putString(this, "dev_config_knb_host", DebugUtils.knbHost);
            this.apiKnbHostInfo.setText(DebugUtils.knbHost);
            if (dialog != null) {
                dialog.dismiss();
            }

        }
    }

    /**
     * Same flow as setApiHostSwimlane for the new h5 swimlane.
     */
    public final void setNewKnbSwimlane(String swimlane) {
        if (PatchProxy.isSupport(new Object[]{swimlane}, this, changeQuickRedirect, 14460545)) {
            PatchProxy.accessDispatch(new Object[]{swimlane}, this, changeQuickRedirect, 14460545);
        } else {
            swimlane = swimlane == null ? "" : swimlane;
            DebugUtils.knbNewSwimlane = swimlane;
            PhxStorageUtils.putString(this, "sp_dev_config_new_h5_swim_lane", swimlane);
            this.apiNewKnbHostSwimlane.setText(DebugUtils.knbNewSwimlane);
            this.apiNewKnbHostSwimlane.setSelection(DebugUtils.knbNewSwimlane.length());
        }
    }

    /**
     * Same flow for the activity swimlane; refreshHostInfo reads DebugUtils.activitySwimlane for
     * this field.
     */
    public final void setKnbActivitySwimlane(String swimlane) {
        if (PatchProxy.isSupport(new Object[]{swimlane}, this, changeQuickRedirect, 4990812)) {
            PatchProxy.accessDispatch(new Object[]{swimlane}, this, changeQuickRedirect, 4990812);
        } else {
            swimlane = swimlane == null ? "" : swimlane;
            DebugUtils.activitySwimlane = swimlane;
            PhxStorageUtils.putString(this, "sp_dev_config_h5_activity_swim_lane", swimlane);
            this.apiKnbActivityHostSwimlane.setText(DebugUtils.activitySwimlane);
            this.apiKnbActivityHostSwimlane.setSelection(DebugUtils.activitySwimlane.length());
        }
    }

    /**
     * Works like showApiHostDialog for the new h5 host, preselecting row 0 when nothing matches.
     */
    public final void showNewKnbHostDialog() {
        int itemIndex = 0;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 286740)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 286740);
        } else {
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
            // Row order must match the which values in onNewKnbHostSelected.
            String[] items = new String[]{"[ONLINE] (https://channel.example)", "[ST] (http://channel.staging.example)", "[TEST] (http://channel.test.example)"};
            if (!TextUtils.equals(DebugUtils.knbNewHost, "https://channel.example")) {
                if (TextUtils.equals(DebugUtils.knbNewHost, "http://channel.staging.example")) {
                    itemIndex = 1;
                } else if (TextUtils.equals(DebugUtils.knbNewHost, "http://channel.test.example")) {
                    itemIndex = 2;
                }
            }

            builder.setTitle("选择前端环境（新）").setCancelable(true).setSingleChoiceItems(items, itemIndex, (dialog, which) -> {
                this.onNewKnbHostSelected(dialog, which);
            });
            Dialog dialog2 = builder.show();
            Window window = dialog2.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
            dialog2.getWindow().setAttributes(lp);
        }
    }

    /**
     * A which value outside 0 to 2 keeps knbNewHost unchanged but still stores it and closes the
     * dialog.
     */
    private void onNewKnbHostSelected(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, which}, this, changeQuickRedirect, 9960727)) {
            PatchProxy.accessDispatch(new Object[]{dialog, which}, this, changeQuickRedirect, 9960727);
        } else {
            if (which == 0) {
                DebugUtils.knbNewHost = "https://channel.example";
            } else if (which == 1) {
                DebugUtils.knbNewHost = "http://channel.staging.example";
            } else if (which == 2) {
                DebugUtils.knbNewHost = "http://channel.test.example";
            }

            PhxStorageUtils.putString(this, "dev_config_knb_new_host", DebugUtils.knbNewHost);
            this.apiNewKnbHost.setText(DebugUtils.knbNewHost);
            if (dialog != null) {
                dialog.dismiss();
            }

        }
    }

    /**
     * Works like showApiHostDialog for the activity host, preselecting row 0 when nothing matches.
     */
    public final void showKnbActivityHostDialog() {
        int itemIndex = 0;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13124602)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13124602);
        } else {
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
            // Row order must match the which values in onKnbActivityHostSelected.
            String[] items = new String[]{"[ONLINE] (https://activity.example)", "[ST] (http://activity.staging.example)", "[TEST] (http://activity.test.example)"};
            if (!TextUtils.equals(DebugUtils.knbActivityHost, "https://activity.example")) {
                if (TextUtils.equals(DebugUtils.knbActivityHost, "http://activity.staging.example")) {
                    itemIndex = 1;
                } else if (TextUtils.equals(DebugUtils.knbActivityHost, "http://activity.test.example")) {
                    itemIndex = 2;
                }
            }

            builder.setTitle("选择前端活动环境").setCancelable(true).setSingleChoiceItems(items, itemIndex, (dialog, which) -> {
                this.onKnbActivityHostSelected(dialog, which);
            });
            Dialog dialog2 = builder.show();
            Window window = dialog2.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
            dialog2.getWindow().setAttributes(lp);
        }
    }

    /**
     * Writes the chosen activity host to DebugUtils and to storage, then updates the label and
     * dismisses; no restart follows.
     */
    private void onKnbActivityHostSelected(DialogInterface dialog, int which) {
        if (PatchProxy.isSupport(new Object[]{dialog, which}, this, changeQuickRedirect, 5809910)) {
            PatchProxy.accessDispatch(new Object[]{dialog, which}, this, changeQuickRedirect, 5809910);
        } else {
            if (which == 0) {
                DebugUtils.knbActivityHost = "https://activity.example";
            } else if (which == 1) {
                DebugUtils.knbActivityHost = "http://activity.staging.example";
            } else if (which == 2) {
                DebugUtils.knbActivityHost = "http://activity.test.example";
            }

            PhxStorageUtils.putString(this, "dev_config_knb_activity_host", DebugUtils.knbActivityHost);
            this.apiKnbActivityHost.setText(DebugUtils.knbActivityHost);
            if (dialog != null) {
                dialog.dismiss();
            }

        }
    }
}
