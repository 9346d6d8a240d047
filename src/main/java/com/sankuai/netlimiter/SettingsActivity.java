/*
 * Shows a settings screen with one switch that mirrors and edits the show-toast flag in
 * ToastSettings. The switch is loaded from the flag when the screen is created, and each toggle
 * writes the new value straight back.
 */
package com.sankuai.netlimiter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.netlimiter.utils.ToastSettings;

public class SettingsActivity extends AppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a replacement for this method, that replacement runs and all the
        // setup below is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6888754)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6888754);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nl_activity_setting);
        Switch toastSwitch = (Switch) findViewById(R.id.show_toast_switch);
        // The checked state is set before the listener is attached, so this initial value does not
        // write back to ToastSettings.
        toastSwitch.setChecked(ToastSettings.isShowToast());
        toastSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                ToastSettings.setShowToast(checked);
            }
        });
    }
}
