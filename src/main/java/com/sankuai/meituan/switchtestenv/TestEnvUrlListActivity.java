/*
 * Hosts the URL list screen by adding a UrlListFragment as the whole content of the activity, with
 * no layout or initialization of its own.
 */
package com.sankuai.meituan.switchtestenv;

import android.app.Activity;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TestEnvUrlListActivity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] args = {savedInstanceState};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "dd50155aa1e316498a6d1f3d9b53929c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "dd50155aa1e316498a6d1f3d9b53929c");
            return;
        }
        super.onCreate(savedInstanceState);
        // The fragment is added to android.R.id.content, the activity's root content view, so it
        // fills the screen.
        getFragmentManager().beginTransaction().add(android.R.id.content, new UrlListFragment()).commit();
    }
}
