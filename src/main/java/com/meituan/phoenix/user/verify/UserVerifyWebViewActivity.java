/*
 * Displays a fixed layout and nothing else. After the PatchProxy check, onCreate sets
 * activity_user_verify_web_view as the content view, with no binding, presenter or result handling
 * here.
 */
package com.meituan.phoenix.user.verify;

import android.os.Bundle;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.phoenix.group.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Deprecated
public class UserVerifyWebViewActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public UserVerifyWebViewActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b4b0875932f691aba059071a78ffca9b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b4b0875932f691aba059071a78ffca9b", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A registered patch replaces onCreate entirely, including super.onCreate, so in that case
        // the patch must set up the screen and its layout itself.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "15905334aafbfdac8b24c1af132a4e4a", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "15905334aafbfdac8b24c1af132a4e4a", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_verify_web_view);
    }
}
