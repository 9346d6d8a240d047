/*
 * Hosts a React Native page in an activity, swapping in local layouts for its loading and error
 * screens and setting up the window at creation. On a fresh launch, the intent may carry a data
 * URI while ActivityStack holds at most one entry. In that case onCreate hands the URI to Router
 * and closes itself instead of staying open. The stored user type picks which Router method is
 * used. Each method first asks PatchProxy whether a replacement is registered on
 * changeQuickRedirect, and if so dispatches to it and skips its own body.
 */
package com.meituan.phoenix.mrn;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;

import com.meituan.android.mrn.container.MRNBaseActivity;
import com.meituan.android.mrn.utils.MRNStatusBarUtils;
import com.meituan.android.phoenix.atom.repository.UserDataRepository;
import com.meituan.android.phoenix.atom.router.Router;
import com.meituan.android.phoenix.atom.stack.ActivityStack;
import com.meituan.android.phoenix.atom.translucent.TranslucentHelper;
import com.meituan.android.phoenix.atom.utils.ActivityUtils;
import com.meituan.android.phoenix.atom.utils.StatusBarUtils;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PhxMRNActivity extends MRNBaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (!PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "ff96252c9e5f8accc44c839e7814414b", 4611686018427387904L)) {
            super.onCreate(savedInstanceState);
            // rootView belongs to the base class and is only touched after super.onCreate has run.
            // The background and inset settings are applied before any early finish.
            rootView.setBackgroundResource(R.color.white);
            rootView.setFitsSystemWindows(true);
            // The savedInstanceState check limits rerouting to a first creation, so a recreated
            // activity keeps its page instead of reopening the URI and closing. Returning right
            // after finish() skips the status bar and ActivityUtils setup for an activity that is
            // closing.
            if (savedInstanceState == null && routeFromIntent()) {
                finish();
                return;
            }
            // The two status bar setups never both run: either the MRN helper alone, or
            // TranslucentHelper followed by StatusBarUtils.
            if (useMRNStatusBar()) {
                MRNStatusBarUtils.setTranslucent(this, true);
            } else {
                new TranslucentHelper(this).apply(this);
                StatusBarUtils.apply(this);
            }
            ActivityUtils.init(this);
            return;
        }
        PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "ff96252c9e5f8accc44c839e7814414b");
    }

    /*
        Re-routes an intent URI opened with no other page below this one.
        Returns true when the activity should close.
     */
    private boolean routeFromIntent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bce77e08ff436c0c76537225b91da03f", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bce77e08ff436c0c76537225b91da03f")).booleanValue();
        } else if (getIntent().getData() == null || ActivityStack.size() > 1) {
            return false;
        } else {
            // Example: a data URI is present, the stack size is 1 and the user type is 2.
            // openForTargetUser gets the URI string, and the method returns true so onCreate
            // finishes this activity.
            if (isTargetUserType(this)) {
                Router.openForTargetUser(this, getIntent().getData().toString());
            } else {
                Router.open(this, getIntent().getData().toString());
            }
            return true;
        }
    }

    private boolean isTargetUserType(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "d6c372ec479f16d3d4d1fe3963df9869", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "d6c372ec479f16d3d4d1fe3963df9869")).booleanValue();
        }
        // True only when UserDataRepository reports a user type of exactly 2; any other value
        // gives false.
        if (UserDataRepository.getUserType() != 2) {
            return false;
        }
        return true;
    }

    @Override
    public void onResume() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2e2a572012bcbd9311e81a0cde091c02", 4611686018427387904L)) {
            // Adds nothing over the base class apart from the dispatch check.
            super.onResume();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2e2a572012bcbd9311e81a0cde091c02");
        }
    }

    @Override
    public View createLoadingView(Context context) {
        if (!PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "bbc8f586ce725d9d13f353bb53f32c87", 4611686018427387904L)) {
            // Inflated with a null parent, so the view is returned detached and the layout root's
            // own layout params are not applied here.
            return LayoutInflater.from(context).inflate(R.layout.phx_mrn_activity_loading_view, null);
        }
        return (View) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "bbc8f586ce725d9d13f353bb53f32c87");
    }

    @Override
    public View createErrorView(Context context) {
        if (!PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "3992cbbc9f590ad58bc877c05bd6cc07", 4611686018427387904L)) {
            // Same approach as the loading view, using the error layout.
            return LayoutInflater.from(context).inflate(R.layout.phx_mrn_activity_error_view, null);
        }
        return (View) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "3992cbbc9f590ad58bc877c05bd6cc07");
    }
}
