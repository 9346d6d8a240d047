/*
 * Hosts the network diagnosis flow in one container. onCreate shows a NetworkDiagnosticFragment,
 * which reports back through onDiagnosisResult, and that result is then displayed in a
 * DiagnosticCompleteFragment. The result screen is pushed onto the back stack, so its popBackStack
 * request or the back button returns to the diagnosis fragment.
 */
package com.meituan.phoenix.user.setting.diagnostic;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DiagnosticActivity extends BaseActivity implements NetworkDiagnosticFragment
        .ResultListener, DiagnosticCompleteFragment.DiagnosticActionListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 1943002)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 1943002);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_diagnostic);

        // The first fragment replaces the container without a back stack entry, so pressing back
        // from it closes the activity.
        FragmentManager manager = getSupportFragmentManager();
        Fragment fragment = new NetworkDiagnosticFragment();
        manager.beginTransaction()
                .replace(R.id.diagnostic_main, fragment)
                .commit();
        initToolbar();
    }

    @Override
    public void onDiagnosisResult(boolean isSucceed, String msg) {
        // The boolean is boxed as a Byte of 1 or 0 for the PatchProxy argument array.
        if (PatchProxy.isSupport(new Object[]{new Byte(isSucceed ? (byte) 1 : (byte) 0), msg}, this, changeQuickRedirect, 6000737)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isSucceed ? (byte) 1 : (byte) 0), msg}, this, changeQuickRedirect, 6000737);
            return;
        }
        // The keys isSucceed and msg must match the ones DiagnosticCompleteFragment reads from its
        // arguments.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isSucceed", isSucceed);
        bundle.putString("msg", msg);
        Fragment fragment = new DiagnosticCompleteFragment();
        fragment.setArguments(bundle);
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = manager.beginTransaction();
        fragmentTransaction.replace(R.id.diagnostic_main, fragment);
        // Adding this transaction to the back stack lets popBackStack undo the replace and bring
        // the diagnosis fragment back.
        fragmentTransaction.addToBackStack("diagnostic");
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                .commit();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6084950)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6084950);
            return;
        }
        // The page view is reported before super.onResume, each time the activity resumes.
        AnalyticsHelper.sendContextPageViewWithParams(this, R.string.phx_cid_group_check_network);
        super.onResume();
    }

    @Override
    public void popBackStack() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 6787909)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 6787909);
            return;
        }
        // Called by DiagnosticCompleteFragment through DiagnosticActionListener; it pops the
        // result screen pushed in onDiagnosisResult.
        getSupportFragmentManager().popBackStack();
    }
}
