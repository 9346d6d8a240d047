/*
 * Shows one Horn config, chosen by the "type" intent extra, as a read-only block of its "horn"
 * data beside an editable block of its "customer" data, and saves edits to a debug copy.
 * loadConfig reads the intent extras, gets the config map from HornConfigStore, and fills both
 * views after formatting the JSON with JsonFormatter. Saving copies the config into the test
 * directory and then writes the trimmed custom text. When isEditable is false, the save button is
 * hidden and the edit box is disabled.
 */
package com.sankuai.meituan.dev.horn;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.common.horn.devtools.Ids;
import com.meituan.android.common.horn.devtools.Layouts;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

public class HornConfigEditActivity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public TextView hornConfigText;
    public EditText customConfigEdit;
    public Button saveButton;
    public ImageView backButton;
    public String type;
    public TextView nameText;
    public boolean editable;
    public boolean debug;
    public boolean auto;

    public CIPStorageCenter storage;

    public HornConfigEditActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13950157)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13950157);
            return;
        }
        // These defaults equal the fallbacks loadConfig passes to getBooleanExtra, and loadConfig
        // overwrites them.
        this.editable = true;
        this.debug = false;
        this.auto = true;
        this.storage = CIPStorageCenter.instance(this, "HORN_DEBUG", 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 14229629)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 14229629);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_horn_config_edit_or_check);
        // Must follow setContentView because loadConfig looks up views in that layout.
        loadConfig();
    }

    // 加载config
    public final void loadConfig() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11853688)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11853688);
            return;
        }
        // isDebug and isAuto choose which stored variant HornConfigStore.loadConfigMap returns for
        // the type.
        type = getIntent().getStringExtra("type");
        debug = getIntent().getBooleanExtra("isDebug", false);
        auto = getIntent().getBooleanExtra("isAuto", true);
        editable = getIntent().getBooleanExtra("isEditable", true);
        hornConfigText = findViewById(Ids.horn_config);
        customConfigEdit = findViewById(Ids.custom_config);
        saveButton = findViewById(Ids.save);
        nameText = findViewById(Ids.tv_name1);
        backButton = findViewById(Ids.iv_back1);

        // Without a type, or when the map lookup returns null, the method returns before the name,
        // the listeners and the read-only settings are applied.
        if (type == null) {
            return;
        }

        Map<String, String> configMap = HornConfigStore.loadConfigMap(type, debug, auto);
        if (configMap == null) {
            return;
        }

        // Either key may be missing; a missing one leaves its view with the layout's text.
        String hornData = configMap.get("horn");
        String customData = configMap.get("customer");
        if (hornData != null) {
            hornConfigText.setText(JsonFormatter.formatJson(hornData));
        }
        if (customData != null) {
            customConfigEdit.setText(JsonFormatter.formatJson(customData));
        }

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed text is saved even when it is empty.
                String newData = customConfigEdit.getText().toString().trim();
                if (type == null || newData == null) {
                    return;
                }
                // The config is copied into the test directory first, and then the custom text is
                // written for the same type; the toast reports the change as saved to the Debug
                // file.
                HornConfigStore.copyToTestDir(type);
                HornConfigStore.saveCustomerConfig(type, newData);
                Toast.makeText(HornConfigEditActivity.this, "修改已另存至Debug文件", Toast.LENGTH_LONG).show();
            }
        });
        nameText.setText(type);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HornConfigEditActivity.this.finish();
            }
        });
        // Applied after the listeners are set. A hidden button cannot be clicked, and the disabled
        // box keeps the loaded text visible.
        if (!editable) {
            saveButton.setVisibility(View.GONE);
            customConfigEdit.setEnabled(false);
        }
    }
}
