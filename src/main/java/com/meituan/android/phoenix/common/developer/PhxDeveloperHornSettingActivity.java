/*
 * Developer screen for Horn dynamic configuration. Three switches each toggle a static DebugUtils
 * flag and store it in PhxStorageUtils, and an edit field shows the current config JSON from
 * PhxDynamicCfgMgr in pretty-printed form. onCreate inflates the layout and calls initViews, which
 * wires the switches, fills the field and sets its editability from DebugUtils.editHornConfig.
 * Both the edit switch and initViews go through setJsonEditable, and saving hands the field's text
 * to PhxDynamicCfgMgr.setDebugConfigJson, reporting its boolean result in a toast.
 */
package com.meituan.android.phoenix.common.developer;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.meituan.android.phoenix.atom.dynamicconfig.PhxDynamicCfgMgr;
import com.meituan.android.phoenix.atom.utils.DebugUtils;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.android.phoenix.common.Layout2;
import com.meituan.android.phoenix.common.ResourceIds;
import com.meituan.android.phoenix.common.developer.item.SwitchItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Describe:Developer config page.
 */

public class PhxDeveloperHornSettingActivity extends PhxDeveloperBaseActivity implements SwitchItem.OnSwitchChangeListener, View.OnClickListener {
    /**
     * Patch hook checked at the top of every method here: when PatchProxy.isSupport is true, the
     * call is dispatched through PatchProxy and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in initViews; setJsonEditable reads it, so it must be assigned before that method
     * first runs.
     */
    public EditText jsonEditText;
    /**
     * Assigned in initViews before setJsonEditable runs; it is shown only while editing is on.
     */
    public Button saveButton;

    @Override
    public void onSwitchChanged(SwitchItem item, boolean isOn) {
        // The boolean is handed to the patch as a Byte, 1 for on and 0 for off.
        if (PatchProxy.isSupport(new Object[]{item, new Byte(isOn ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 2858291)) {
            PatchProxy.accessDispatch(new Object[]{item, new Byte(isOn ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 2858291);
            return;
        }
        // Switches are told apart by view id; an id that matches none of the three branches is
        // ignored.
        int itemId = item.getId();
        if (itemId == ResourceIds.sw_enable_horn_debug) {
            // The static flag changes in-memory state at once, while the boolean stored under the
            // key keeps the choice in PhxStorageUtils.
            DebugUtils.hornDebug = isOn;
            PhxStorageUtils.putBoolean(this, "config_enable_horn_debug", isOn);
        } else if (itemId == ResourceIds.sw_enable_horn_mock) {
            DebugUtils.hornMock = isOn;
            PhxStorageUtils.putBoolean(this, "config_enable_horn_mock", isOn);
        } else if (itemId == ResourceIds.sw_enable_edit_horn_config) {
            DebugUtils.editHornConfig = isOn;
            PhxStorageUtils.putBoolean(this, "config_enable_is_use_local_horn_data", isOn);
            // Only turning editing off touches the debug JSON, by passing an empty string to
            // setDebugConfigJson; turning it on leaves it as it is.
            if (!isOn) {
                PhxDynamicCfgMgr.setDebugConfigJson("");
            }
            // Runs in both directions so the field is reloaded and its focus and the save button
            // follow the switch.
            setJsonEditable(isOn);
        }
    }

    @Override
    public void initToolbar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13095722)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13095722);
            return;
        }
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23, so older devices skip this block and
        // keep their default status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            // setStatusBarColor takes effect only when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set
            // and FLAG_TRANSLUCENT_STATUS is cleared, so both flags change before the transparent
            // color is applied; the layout-fullscreen flag lets content draw under the bar.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        Toolbar mToolbar = (Toolbar) findViewById(ResourceIds.toolbar);
        // If the layout has no toolbar, no action bar is set and no up button appears.
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 9820444)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 9820444);
            return;
        }
        if (v.getId() == ResourceIds.btn_save_horn_data) {
            saveHornJson();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 12461481)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 12461481);
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, because every findViewById there needs the
        // inflated views.
        setContentView(Layout2.phx_activity_developer_horn_setting);
        initViews();
    }

    public final String getPrettyHornJson() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3108642)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3108642);
        }
        // Parses the config and writes it back out with indentation. For example, {"a":1} becomes
        // an opening brace, an indented "a": 1 line and a closing brace.
        try {
            String jsonStr = PhxDynamicCfgMgr.getConfigJson();
            JsonParser parser = new JsonParser();
            JsonObject jsonObject = parser.parse(jsonStr).getAsJsonObject();
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            return gson.toJson(jsonObject);
        } catch (Exception e) {
            return "";
        }
    }

    public final void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16299524)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16299524);
            return;
        }
        // Toolbar setup comes first because it looks up the toolbar in the layout set by onCreate.
        initToolbar();
        ((SwitchItem) findViewById(ResourceIds.sw_enable_horn_debug))
                .setTextAndChecked("切到Horn测试环境", DebugUtils.hornDebug).setOnSwitchChangeListener(this);
        ((SwitchItem) findViewById(ResourceIds.sw_enable_horn_mock))
                .setTextAndChecked("允许Horn Mock", DebugUtils.hornMock).setOnSwitchChangeListener(this);
        ((SwitchItem) findViewById(ResourceIds.sw_enable_edit_horn_config))
                .setTextAndChecked("允许本地修改Horn数据", DebugUtils.editHornConfig).setOnSwitchChangeListener(this)
                .setVisibility(TextUtils.isEmpty(PhxDynamicCfgMgr.getConfigJson()) ? View.GONE : View.VISIBLE);
        // The edit switch above, this tip, the JSON field and its title are all hidden when
        // getConfigJson returns null or an empty string, and shown otherwise.
        findViewById(ResourceIds.tv_tip).setVisibility(TextUtils.isEmpty(PhxDynamicCfgMgr.getConfigJson()) ? View.GONE : View.VISIBLE);
        jsonEditText = (EditText) findViewById(ResourceIds.et_horn_json);
        // Config text that is present but cannot be parsed still makes the field visible, but it
        // is filled with an empty string.
        jsonEditText.setText(getPrettyHornJson());
        jsonEditText.setVisibility(TextUtils.isEmpty(PhxDynamicCfgMgr.getConfigJson()) ? View.GONE : View.VISIBLE);
        // Focus is dropped here; setJsonEditable below requests it again when editing is on.
        jsonEditText.clearFocus();
        ((TextView) findViewById(ResourceIds.tv_horn_title)).setVisibility(TextUtils.isEmpty(PhxDynamicCfgMgr.getConfigJson()) ? View.GONE : View.VISIBLE);
        saveButton = (Button) findViewById(ResourceIds.btn_save_horn_data);
        saveButton.setOnClickListener(this);
        // Must come after saveButton is assigned, because setJsonEditable changes its visibility.
        setJsonEditable(DebugUtils.editHornConfig);
    }

    public final void setJsonEditable(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 1299962)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 1299962);
            return;
        }
        // The field is reloaded from the current config on every call, so text typed but not saved
        // is lost when the switch is toggled.
        jsonEditText.setText(getPrettyHornJson());
        // The parameter governs editing. When true, the field can take focus and the save button
        // appears; when false, the field cannot be focused and the button is gone.
        if (visible) {
            jsonEditText.setFocusable(true);
            jsonEditText.setFocusableInTouchMode(true);
            jsonEditText.requestFocus();
            saveButton.setVisibility(View.VISIBLE);
        } else {
            jsonEditText.setFocusable(false);
            jsonEditText.setFocusableInTouchMode(false);
            jsonEditText.clearFocus();
            saveButton.setVisibility(View.GONE);
        }
    }

    public final void saveHornJson() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2894026)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2894026);
            return;
        }
        // A null Editable is sent as an empty string. The returned boolean picks the toast: false
        // shows the invalid-JSON message and true shows the success message. The field is not
        // reloaded after saving.
        boolean result = PhxDynamicCfgMgr.setDebugConfigJson(jsonEditText.getText() == null ? "" : jsonEditText.getText().toString());
        if (!result) {
            ToastUtils.showToast(this, "Json格式不正确");
        } else {
            ToastUtils.showToast(this, "更新设置成功");
        }
    }

}
