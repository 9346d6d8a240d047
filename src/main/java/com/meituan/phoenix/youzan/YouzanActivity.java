/*
 * Shows a single web fragment on the whole screen. onCreate inflates the layout, makes the status
 * bar transparent, copies an optional "url" query parameter from the launching Intent's data into
 * the fragment's arguments, and adds the fragment to the placeholder container. Back presses go to
 * the fragment first, so it can consume them before the activity handles them.
 */
package com.meituan.phoenix.youzan;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.meituan.android.phoenix.atom.utils.StatusBarUtils;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class YouzanActivity extends AppCompatActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    public YouzanWebFragment fragment;

    public final void initStatusBar(@ColorRes int i) {
        // Each method starts the same way: when PatchProxy.isSupport reports true for this method
        // id, the call goes to PatchProxy.accessDispatch and the rest of the body is skipped.
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, changeQuickRedirect, 5074325)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, changeQuickRedirect, 5074325);
            return;
        }
        StatusBarUtils.makeStatusBarTransparent(this);
        StatusBarUtils.adjustStatusBarContent(this);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4366453)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4366453);
            return;
        }
        // Default back handling runs only when no fragment exists yet or goBack returns false; a
        // true result means the fragment handled the press.
        if (this.fragment == null || !this.fragment.goBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, 16399331)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, 16399331);
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.activity_youzan);
        initStatusBar(android.R.color.transparent);
        Uri data = getIntent().getData();
        Bundle bundle2 = new Bundle();
        // If the URI has no url parameter, the fragment still receives a Bundle, but an empty one.
        if (data.getQueryParameter("url") != null) {
            bundle2.putString("url", data.getQueryParameter("url"));
        }
        // The field is set before the transaction is committed, so onBackPressed can reach the
        // fragment from this point on.
        this.fragment = new YouzanWebFragment();
        this.fragment.setArguments(bundle2);
        getSupportFragmentManager().beginTransaction().add(R.id.placeholder, this.fragment).commit();
    }
}
