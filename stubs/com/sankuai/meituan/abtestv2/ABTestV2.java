// Stand-in for the A/B test SDK's entry: its debug page lists the groups that the A/B backend gave
// this device; that backend is not reached (see `ABTestClient`), so there is no page to open.
package com.sankuai.meituan.abtestv2;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.sankuai.meituan.dev.abtest.DevABTestConfig;

public class ABTestV2 {
    private static final ABTestV2 INSTANCE = new ABTestV2();

    public static ABTestV2 getInstance(Context context) {
        return INSTANCE;
    }

    public void openDebugPage(Activity activity, DevABTestConfig config) {
        Log.i("ABTestV2", "no A/B backend: no debug page");
    }
}
