/*
 * Hosts the user verification screen. start launches it for a result, and onCreate inflates the
 * data-bound layout, attaches a VerifyPresenter and calls its init. Both the system back key and
 * the toolbar home button go to the presenter's handleBack, and neither path calls super. The
 * screen therefore closes on back only if handleBack does so. Each override first checks
 * PatchProxy and runs a registered replacement instead when there is one.
 */
package com.meituan.phoenix.user.verify;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.MenuItem;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.phoenix.group.R;
import com.meituan.phoenix.group.databinding.ActivityUserVerifyBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UserVerifyActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ActivityUserVerifyBinding binding;
    /**
     * Created and initialised in onCreate, then used by both back paths. A back press reaching it
     * before onCreate finishes would find it null.
     */
    private VerifyPresenter presenter;

    public UserVerifyActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dcb9ba22a2a89143cb04a6fa42d85893", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dcb9ba22a2a89143cb04a6fa42d85893", new Class[0], Void.TYPE);
        }
    }

    /**
     * context must be an Activity. It is cast directly, so an application or service context
     * throws ClassCastException. requestCode comes back to that activity's onActivityResult.
     */
    public static void start(Context context, int requestCode) {
        // This is a static method, so the patch lookup passes null for the instance and true for
        // the static flag.
        if (PatchProxy.isSupport(new Object[]{context, new Integer(requestCode)}, null, changeQuickRedirect, true, "4140e521278d3d31b89d17f64de2d7ea", 4611686018427387904L, new Class[]{Context.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(requestCode)}, null, changeQuickRedirect, true, "4140e521278d3d31b89d17f64de2d7ea", new Class[]{Context.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, UserVerifyActivity.class);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "68c9834d5af83c5a5c3ce149e144f6d3", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "68c9834d5af83c5a5c3ce149e144f6d3", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        // Forwards results unchanged to BaseActivity; this screen adds no handling of its own.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "942e2a9d0a5b8dd43a6266acfb88822a", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "942e2a9d0a5b8dd43a6266acfb88822a", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        binding = (ActivityUserVerifyBinding) DataBindingUtil.setContentView(this, R.layout.activity_user_verify);
        presenter = new VerifyPresenter(this);
        binding.setVerifyPresenter(presenter);
        // init is called after setVerifyPresenter, so the layout already holds the presenter when
        // init runs.
        presenter.init();
    }

    // Back key and the home button are both handled by the presenter, without calling super.
    @Override
    public void onBackPressed() {
        // When a patch is registered, this method ends without touching the presenter. Otherwise
        // handleBack alone decides what back does.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "56dd0d0f652a983612b07ff5056ab8a1", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "56dd0d0f652a983612b07ff5056ab8a1", new Class[0], Void.TYPE);
        } else {
            presenter.handleBack();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "a0e1cc7d6637b937912239e477e739c4", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "a0e1cc7d6637b937912239e477e739c4", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        // Only the home item is handled; any other id falls through.
        switch (item.getItemId()) {
            case android.R.id.home:
                presenter.handleBack();
                break;
        }
        // Returns true for every item, including unknown ones, so the event is marked consumed and
        // super's handling never runs.
        return true;
    }
}
