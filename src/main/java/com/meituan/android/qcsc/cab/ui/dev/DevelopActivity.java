/*
 * A developer settings screen that reads stored test options from BaseSdkHelper into its views,
 * lets the user toggle and edit them, and writes them back on confirm. onCreate inflates the
 * layout and then calls fillSettingsViews, which assigns the view fields that onClick later reads,
 * so onClick relies on that order. Each setting is read and written under the same preference key,
 * and the API host is stored as a radio child position. User, device and IM identity values are
 * shown for reference only. When a user is logged in, the map-type choice is wired straight to
 * MapTypeManager.
 */
package com.meituan.android.qcsc.cab.ui.dev;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.meituan.android.qcsc.R;
import com.meituan.android.qcsc.basesdk.BaseSdkHelper;
import com.meituan.android.qcsc.basesdk.env.EnvType;
import com.meituan.android.qcsc.business.bizmodule.lbs.location.MockLocationActivity;
import com.meituan.android.qcsc.business.util.DeviceUtils;
import com.meituan.android.qcsc.network.Api;
import com.meituan.passport.UserCenter;
import com.meituan.passport.pojo.User;
import com.meituan.qcs.uicomponents.widgets.toast.QcsToaster;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.im.IMClient;

import java.util.Locale;

/**
 * Serves as the click listener for its own buttons and toggles, and every handler branches on the
 * clicked view id.
 */
public class DevelopActivity extends AppCompatActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned in fillSettingsViews and read on confirm in onClick, so it relies on that method
     * having run first.
     */
    public RadioGroup apiSwitchGroup;
    public TextView imEnvText;
    public TextView appIdText;
    public TextView uidText;
    public TextView testCityToggle;
    public TextView zoomLevelToggle;
    public EditText resumePickerThresholdInput;
    public EditText mapDragThresholdInput;
    public EditText swimlaneNameInput;
    public EditText wsTestIntervalInput;

    /**
     * Each entry point first offers the call to PatchProxy with its own numeric key and returns
     * early if a patch handles it; onClick and onCreate repeat the same pattern.
     */
    public final void fillSettingsViews() {
        Object[] objArr = new Object[0];
        // Robust hot-patch dispatch
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1178614)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1178614);
            return;
        }
        // When no user is held, the user id falls back to a fixed logout label.
        EditText editText = (EditText) findViewById(R.id.tv_user_id);
        User user = UserCenter.getInstance(this).getUser();
        if (user != null) {
            editText.setText(String.format(Locale.CHINA, "UserId: %d", Long.valueOf(user.id)));
        } else {
            editText.setText("UserId: logout");
        }
        ((EditText) findViewById(R.id.tv_uuid)).setText("UUID: " + DeviceUtils.getUuid(this));
        ((EditText) findViewById(R.id.tv_target_uid)).setText("uid: " + IMClient.getInstance().getUid());
        this.apiSwitchGroup = (RadioGroup) findViewById(R.id.rg_switch_api);
        // The stored value is a child position, not a view id, so it must stay within the group's
        // child count. With nothing stored, the current environment's ordinal is used, which
        // matches only if the buttons follow the enum order.
        RadioButton radioButton = (RadioButton) this.apiSwitchGroup.getChildAt(BaseSdkHelper.getInstance(this).getInt("api_host_type", EnvType.getCurrent().ordinal()));
        radioButton.setChecked(true);
        this.testCityToggle = (TextView) findViewById(R.id.tv_open_test_city);
        // Toggles keep their state in the view's selected flag; onClick flips that flag and
        // confirm saves it.
        this.testCityToggle.setSelected(BaseSdkHelper.getInstance(this).getBoolean("enable_test_city", false));
        this.zoomLevelToggle = (TextView) findViewById(R.id.tv_open_zoomlevel);
        this.zoomLevelToggle.setSelected(BaseSdkHelper.getInstance(this).getBoolean("test_open_map_status_listen", false));
        this.resumePickerThresholdInput = (EditText) findViewById(R.id.et_resume_picker_recorrect_threshold);
        // Thresholds are stored as strings, so whatever text is in the field is saved as-is on
        // confirm.
        this.resumePickerThresholdInput.setText(BaseSdkHelper.getInstance(getApplicationContext()).getString("resume_picker_location_recorrect_threshold", "1000"));
        this.mapDragThresholdInput = (EditText) findViewById(R.id.et_map_drag_threshold);
        this.mapDragThresholdInput.setText(BaseSdkHelper.getInstance(getApplicationContext()).getString("map_drap_thredhold", "5"));
        this.wsTestIntervalInput = (EditText) findViewById(R.id.et_ws_test_interval);
        // The interval is an int in storage but shown as text, so confirm has to parse it back.
        this.wsTestIntervalInput.setText(String.valueOf(BaseSdkHelper.getInstance(getApplicationContext()).getInt("ws_test_interval", 40)));
        this.imEnvText = (TextView) findViewById(R.id.tv_im_env);
        this.appIdText = (TextView) findViewById(R.id.tv_appid);
        this.uidText = (TextView) findViewById(R.id.tv_uid);
        this.imEnvText.setText(com.sankuai.xm.ui.IMUIManager.getInstance().getLoginSDK().getUseTestEnv().toString());
        this.appIdText.setText(String.valueOf(com.sankuai.xm.ui.IMUIManager.getInstance().getLoginSDK().getAppid()));
        this.uidText.setText(String.valueOf(IMClient.getInstance().getUid()));
        this.swimlaneNameInput = (EditText) findViewById(R.id.et_swimlane_name);
        this.swimlaneNameInput.setText(BaseSdkHelper.getInstance(this).getString("test_swim_lane_name", ""));
        findViewById(R.id.btn_save_swimlane).setOnClickListener(this);

        // The map switch is set up and listened to only while logged in. Otherwise the group keeps
        // its layout defaults and changes to it are not saved.
        final UserCenter instance = UserCenter.getInstance(getApplicationContext());
        if (instance.isLogin()) {
            final RadioGroup radioGroup = (RadioGroup) findViewById(R.id.rg_switch_map);
            String c = com.meituan.android.qcsc.business.bizmodule.lbs.map.MapTypeManager.getInstance().getMapType(getApplicationContext(), instance.getUser().id);
            // Child order: 21 -> 0, 20 -> 1, anything else -> 2
            ((RadioButton) radioGroup.getChildAt(String.valueOf(21).equals(c) ? 0 : String.valueOf(20).equals(c) ? 1 : 2)).setChecked(true);
            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    if (i == R.id.rb_map_meituan_amap) {
                        com.meituan.android.qcsc.business.bizmodule.lbs.map.MapTypeManager.getInstance().setMapType(String.valueOf(21), instance.getUser().id);
                    } else if (i == R.id.rb_map_meituan_tencent) {
                        com.meituan.android.qcsc.business.bizmodule.lbs.map.MapTypeManager.getInstance().setMapType(String.valueOf(20), instance.getUser().id);
                    } else {
                        // Any button other than the first two writes code 1, which the reader
                        // above maps back to the third child.
                        com.meituan.android.qcsc.business.bizmodule.lbs.map.MapTypeManager.getInstance().setMapType(String.valueOf(1), instance.getUser().id);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View view) {
        Object[] objArr = {view};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 1438392)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 1438392);
            return;
        }
        int id = view.getId();
        if (id == R.id.btn_confirm) {
            // indexOfChild turns the checked button back into the position format that is read on
            // load.
            View findViewById = this.apiSwitchGroup.findViewById(this.apiSwitchGroup.getCheckedRadioButtonId());
            BaseSdkHelper.getInstance(this).putInt("api_host_type", this.apiSwitchGroup.indexOfChild(findViewById));
            BaseSdkHelper.getInstance(this).putBoolean("enable_test_city", this.testCityToggle.isSelected());
            BaseSdkHelper.getInstance(this).putBoolean("test_open_map_status_listen", this.zoomLevelToggle.isSelected());
            BaseSdkHelper.getInstance(getApplicationContext()).putString("map_drap_thredhold", this.mapDragThresholdInput.getText().toString());
            BaseSdkHelper.getInstance(getApplicationContext()).putString("resume_picker_location_recorrect_threshold", this.resumePickerThresholdInput.getText().toString());
            try {
                // An empty or non-numeric interval throws here. The exception is logged and the
                // old stored interval stays, while the values already written above remain saved.
                BaseSdkHelper.getInstance(getApplicationContext()).putInt("ws_test_interval", Integer.parseInt(this.wsTestIntervalInput.getText().toString()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The API client is reset only after the host type is stored, and then the screen
            // closes.
            Api.getIns().reset();
            finish();
        } else if (id == R.id.tv_open_test_city) {
            this.testCityToggle.setSelected(!this.testCityToggle.isSelected());
        } else if (id == R.id.tv_open_zoomlevel) {
            this.zoomLevelToggle.setSelected(!this.zoomLevelToggle.isSelected());
        } else if (id == R.id.btn_im_login_out) {
            com.sankuai.xm.ui.IMUIManager.getInstance().disconnect();
            QcsToaster.showToast(this, "IM断开连接成功，可接受IM离线PUSH");
        } else if (view.getId() == R.id.btn_location_mock) {
            MockLocationActivity.launch(this);
        } else if (view.getId() == R.id.btn_save_swimlane) {
            Editable text = this.swimlaneNameInput.getText();
            // A null Editable is saved as an empty name.
            BaseSdkHelper.getInstance(this).putString("test_swim_lane_name", text != null ? text.toString() : "");
            QcsToaster.showToastRes(this, R.string.qcsc_qa_save_swimlane_success);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 215162)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 215162);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.qcsc_activity_develop);
        // Must come after setContentView, since fillSettingsViews looks up views in the inflated
        // layout.
        fillSettingsViews();
    }
}
