/*
 * Opens the order list either as a page routed through MrnRouter or in this activity's own layout,
 * depending on the enableNewOrderList dynamic switch. Query parameters from the launching URI
 * choose the steward flag and the starting tab. Both are forwarded to the routed page before this
 * activity finishes.
 */
package com.meituan.phoenix.host.order;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.dynamicconfig.PhxDynamicCfgMgr;
import com.meituan.android.phoenix.atom.router.MrnRouter;
import com.meituan.android.phoenix.atom.utils.NumberUtils;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public class HostOrderActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 10315606)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 10315606);
            return;
        }
        super.onCreate(savedInstanceState);
        // The layout is set before the switch check, so it is already in place even when the
        // activity finishes straight away.
        setContentView(R.layout.activity_host_order);
        String tabIndex = "";
        int isStewardType = 0;
        // Without a data URI, tabIndex stays empty and isStewardType stays 0. Example: a URI with
        // isStewardType=1 and no tabName passes 1 and "wait_confirm" on to the routed page.
        if (getIntent() != null && getIntent().getData() != null) {
            Uri url = getIntent().getData();
            isStewardType = NumberUtils.parseIntOrDefault(url.getQueryParameter("isStewardType"), 0);
            tabIndex = url.getQueryParameter("tabName");
            if (TextUtils.isEmpty(tabIndex)) {
                tabIndex = "wait_confirm";
            }
        }
        // When the switch is off nothing more happens, and the layout set above stays on screen.
        if (PhxDynamicCfgMgr.getConfig().isSwitchOn("enableNewOrderList")) {
            //打开新版本
            HashMap<String, String> data = new HashMap<>();
            data.put("isStewardType", String.valueOf(isStewardType));
            //传递给端内b端 MRN
            data.put("orderTabName", tabIndex);
            MrnRouter.openPage(this, "zhenguo",
                    "b-order-list",
                    "order-list",
                    data);
            // finish removes this activity, so leaving the routed page does not return to this
            // one.
            finish();
            return;
        }
        
    }
}
