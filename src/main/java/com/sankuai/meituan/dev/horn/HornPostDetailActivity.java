/*
 * Shows the details of one captured Horn request passed in the launching Intent: its source, OS,
 * receive time, a request map and a response map keyed by config name. onCreate reads the extras,
 * copies the response keys into configKeys and fills the header. ConfigAdapter then shows one row
 * per key and labels it test or formal by looking the key up in the request map through
 * isTestConfig. Tapping a row sends an in-package edit Intent for that key, marked not editable.
 */
package com.sankuai.meituan.dev.horn;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.common.horn.devtools.Layouts;
import com.meituan.android.common.horn.devtools.ViewIds;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class HornPostDetailActivity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Header values taken from the Intent; any of them is null when the sender left that extra
     * out.
     */
    public String sourceValue;
    public String osValue;
    public String receiveTime;
    public TextView osText;
    public TextView sourceText;
    public TextView timeText;
    public TextView countText;
    public RecyclerView recyclerView;
    /**
     * Both maps stay null when their extra is absent, and every reader checks for that before use.
     */
    public HashMap<String, String> requestMap;
    public HashMap<String, String> responseMap;
    /**
     * One entry per response key, created in the constructor before onCreate fills it.
     */
    public List<String> configKeys;
    public ConfigAdapter adapter;

    public HornPostDetailActivity() {
        // As in every method here, a redirect reported by PatchProxy.isSupport replaces the body
        // below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12630052)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12630052);
            return;
        }
        configKeys = new ArrayList<>();
        adapter = new ConfigAdapter();
    }

    public final void refreshHeader() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5494133)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5494133);
            return;
        }
        //填充头部的信息
        if (!TextUtils.isEmpty(sourceValue)) {
            sourceText.setText(sourceValue);
        }
        if (!TextUtils.isEmpty(osValue)) {
            osText.setText(osValue);
        }
        if (responseMap != null) {
            // The count is the number of response entries; three returned configs show "3".
            countText.setText(String.valueOf(responseMap.size()));
        }

        if (!TextUtils.isEmpty(receiveTime)) {
            timeText.setText(receiveTime);
        }
    }

    /**
     * 输入Horn的key，判断此key对应的请求参数中os字段是否为android_test
     */
    public final boolean isTestConfig(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, 7110)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, 7110);
        }
        // Lookups fail closed: an absent or empty map, or a missing or empty value for the key,
        // gives false.
        if (requestMap == null || requestMap.size() <= 0) {
            return false;
        }
        if (requestMap.get(key) == null || TextUtils.isEmpty(requestMap.get(key))) {
            return false;
        }
        String hornRequestParams = requestMap.get(key);
        // The key is checked only after the lookup, so an empty key returns false even when the
        // map holds a value for it.
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        // A substring match anywhere in the stored parameters: "os=android_test&ver=2" gives true,
        // while "os=android&ver=2" gives false.
        if (hornRequestParams.contains("os=android_test")) {
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 8564983)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 8564983);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_horn_post_detail);

        //取出所有的Intent值
        Intent intent = getIntent();
        sourceValue = intent.getStringExtra("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER_SOURCE");
        osValue = intent.getStringExtra("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER_OS");
        receiveTime = intent.getStringExtra("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER_RECEIVE_TIME");
        osText = (TextView) findViewById(ViewIds.tv_os);
        sourceText = (TextView) findViewById(ViewIds.tv_horn_source);
        timeText = (TextView) findViewById(ViewIds.tv_time);
        countText = (TextView) findViewById(ViewIds.tv_request_config_count);

        // Each extra is read once to test for null and again to store it; the raw HashMap cast is
        // unchecked, so the entries are taken to be String pairs.
        if (intent.getSerializableExtra("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER_REQUEST_MAP") != null) {
            requestMap = (HashMap) getIntent().getSerializableExtra("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER_REQUEST_MAP");
        }
        if (intent.getSerializableExtra("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER_RESPONSE_MAP") != null) {
            responseMap = (HashMap) getIntent().getSerializableExtra("ACTION_BROADCAST_HORN_DEVELOPER_TOOL_NETWORK_LISTENER_RESPONSE_MAP");
        }
        //处理Response列表
        if (responseMap != null) {
            // HashMap key order is unspecified, so row order need not match the order in which the
            // configs were received.
            Set<String> resultKeySet = responseMap.keySet();
            for (String configKey : resultKeySet) {
                configKeys.add(configKey);
            }
        }

        // Runs only after the four header views are found; earlier, any present value would be set
        // on a null view.
        refreshHeader();
        recyclerView = (RecyclerView) findViewById(ViewIds.rv_list);
        // configKeys is already filled, so the first layout pass shows every row without a change
        // notification.
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * Returns the live list rather than a copy, so changes made through it show up in the adapter.
     */
    public static List getConfigKeys(HornPostDetailActivity activity) {
        return activity.configKeys;
    }

    /**
     * Static bridge to isTestConfig for callers that hold the activity.
     */
    public static boolean checkTestConfig(HornPostDetailActivity activity, String key) {
        return activity.isTestConfig(key);
    }


    /**
     * Inner class that reads the activity's configKeys and isTestConfig directly, so each adapter
     * is bound to the activity that created it.
     */
    public class ConfigAdapter extends RecyclerView.Adapter<ConfigViewHolder> {
        public static ChangeQuickRedirect changeQuickRedirect;

        @NonNull
        @Override
        public ConfigViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            if (PatchProxy.isSupport(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, 13838068)) {
                return (ConfigViewHolder) PatchProxy.accessDispatch(new Object[]{viewGroup, new Integer(i)}, this, changeQuickRedirect, 13838068);
            }
            return new ConfigViewHolder(LayoutInflater.from(HornPostDetailActivity.this).inflate(Layouts.item_post_detail_config_list, null));
        }

        @Override
        public int getItemCount() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15793172)) {
                return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15793172);
            }
            // An empty list gives zero rows.
            if (configKeys == null) {
                return 0;
            }
            return configKeys.size();
        }

        @Override
        public void onBindViewHolder(@NonNull ConfigViewHolder configViewHolder, int pos) {
            if (PatchProxy.isSupport(new Object[]{configViewHolder, new Integer(pos)}, this, changeQuickRedirect, 6996799)) {
                PatchProxy.accessDispatch(new Object[]{configViewHolder, new Integer(pos)}, this, changeQuickRedirect, 6996799);
                return;
            }
            // Positions past the end are ignored, and the holder keeps its previous contents.
            if (pos >= configKeys.size()) {
                return;
            }
            String configKey = configKeys.get(pos);
            if (configKey == null || configViewHolder == null) {
                return;
            }

            // Shown numbers are one-based, so position 0 displays "1".
            configViewHolder.setIndex(String.valueOf(pos + 1));
            configViewHolder.setName(configKey);
            // Each bind evaluates isTestConfig again against the request map.
            configViewHolder.setDebugFlag(isTestConfig(configKey));
            // Every bind sets a new listener that replaces the old one, so a recycled row always
            // opens the key it currently shows.
            configViewHolder.setOnItemClick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //开启编辑页面
                    Intent intent = new Intent("com.sankuai.meituan.dev.horn.EDIT");
                    Uri uri = Uri.parse("iapp://www.app.example/dev/hornedit");
                    intent.putExtra("isEditable", false);
                    intent.setData(uri);
                    intent.putExtra("type", configKey);
                    intent.putExtra("isDebug", false);
                    intent.putExtra("isAuto", true);
                    // Restricting the package means the edit action resolves only to activities in
                    // this app; the key travels as "type", with isEditable and isDebug false and
                    // isAuto true.
                    intent.setPackage(getPackageName());
                    startActivity(intent);
                }
            });
        }

        public ConfigAdapter() {
            if (PatchProxy.isSupport(new Object[]{HornPostDetailActivity.this}, this, changeQuickRedirect, 10155576)) {
                PatchProxy.accessDispatch(new Object[]{HornPostDetailActivity.this}, this, changeQuickRedirect, 10155576);
            }
        }
    }

    /**
     * Holds the four views of one row; every setter checks its view for null, so a layout missing
     * an id just skips that field.
     */
    public class ConfigViewHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public RelativeLayout container;
        public TextView nameText;
        public TextView indexText;
        public TextView debugText;

        public ConfigViewHolder(View itemView) {
            super(itemView);
            if (PatchProxy.isSupport(new Object[]{HornPostDetailActivity.this, itemView}, this, changeQuickRedirect, 12350064)) {
                PatchProxy.accessDispatch(new Object[]{HornPostDetailActivity.this, itemView}, this, changeQuickRedirect, 12350064);
                return;
            }
            container = (RelativeLayout) itemView.findViewById(ViewIds.rl_container);
            nameText = (TextView) itemView.findViewById(ViewIds.tv_name);
            indexText = (TextView) itemView.findViewById(ViewIds.tv_index);
            debugText = (TextView) itemView.findViewById(ViewIds.tv_isDebug);
        }

        public void setIndex(String index) {
            if (PatchProxy.isSupport(new Object[]{index}, this, changeQuickRedirect, 16108129)) {
                PatchProxy.accessDispatch(new Object[]{index}, this, changeQuickRedirect, 16108129);
                return;
            }
            // An empty index is ignored, and the text from an earlier bind stays.
            if (indexText != null && !TextUtils.isEmpty(index)) {
                indexText.setText(index);
            }
        }

        public void setDebugFlag(Boolean isDebug) {
            if (PatchProxy.isSupport(new Object[]{isDebug}, this, changeQuickRedirect, 10681672)) {
                PatchProxy.accessDispatch(new Object[]{isDebug}, this, changeQuickRedirect, 10681672);
                return;
            }
            if (debugText != null) {
                // true shows the test label and false the formal label.
                if (isDebug) {
                    debugText.setText("测试");
                } else {
                    debugText.setText("正式");
                }
            }
        }

        public void setName(String name) {
            if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, 2563498)) {
                PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, 2563498);
                return;
            }
            if (nameText != null) {
                // Empty or null names clear the text, so a recycled row shows no old name.
                if (TextUtils.isEmpty(name)) {
                    nameText.setText("");
                } else {
                    nameText.setText(name);
                }
            }
        }

        public void setOnItemClick(View.OnClickListener listener) {
            if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 3129850)) {
                PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 3129850);
                return;
            }
            // The whole row container receives clicks, not only the name text.
            if (container != null) {
                container.setOnClickListener(listener);
            }
        }
    }
}
