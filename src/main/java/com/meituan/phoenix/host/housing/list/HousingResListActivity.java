/*
 * Opens the housing list as a page routed through MrnRouter and then closes itself.
 */
package com.meituan.phoenix.host.housing.list;

import android.os.Bundle;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.router.MrnRouter;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public class HousingResListActivity extends BaseActivity {
    /**
     * When this holds a redirect that supports a method, that method forwards its arguments
     * through PatchProxy and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 10097941)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 10097941);
            return;
        }
        super.onCreate(savedInstanceState);
        // openHousingList returns true after opening the page, so this activity finishes at once.
        // The layout below is set only if the method returns false.
        if (openHousingList()) {
            finish();
            return;
        }
        setContentView(R.layout.phx_activity_housing_res);
    }

    public final boolean openHousingList() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6932363)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6932363);
        }
        // The routed page receives both flags as strings, since the map holds only string values.
        HashMap<String, String> params = new HashMap<>();
        params.put("mrn_translucent", "true");
        params.put("isSinglePage", "1");
        MrnRouter.openPage(this, "zhenguo", "b-housing-list", "housing-list", params);
        return true;
    }

}
