/*
 * Hosts the fragment for setting up password-free payment and, when the launching Intent carries a
 * success alert, shows a success popup over it. createFragment reads a
 * WalletNoPswPayIdentifyResponse from the "data" extra, keeps it in identifyResponse and passes it
 * to SetNoPassPayFragment. onCreate checks that field after super.onCreate and posts
 * showSuccessDialog to the decor view.
 */
package com.meituan.android.wallet.paymanager;

import android.os.Bundle;

import com.meituan.android.library.R;
import com.meituan.android.pay.widget.SuccessPopup;
import com.meituan.android.paycommon.lib.activity.BaseFragmentActivity;
import com.meituan.android.paycommon.lib.fragment.BaseFragment;
import com.meituan.android.wallet.password.bean.WalletNoPswPayIdentifyResponse;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SetNoPassPayActivity extends BaseFragmentActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only in createFragment, so onCreate finds it non-null only if createFragment has
     * run by the time super.onCreate returns.
     */
    private WalletNoPswPayIdentifyResponse identifyResponse;

    public SetNoPassPayActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0bd2c02de3d97e50bde69483e49cecca", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0bd2c02de3d97e50bde69483e49cecca", new Class[0], Void.TYPE);
        }
    }

    /**
     * Requires identifyResponse and its success alert to be non-null, which onCreate checks before
     * posting this call. The popup is anchored to the activity's decor view and takes its two text
     * parts from the alert.
     */
    public static void showSuccessDialog(SetNoPassPayActivity activity) {
        if (PatchProxy.isSupport(new Object[0], activity, changeQuickRedirect, false, "37532ced5f69733bd53e9acfcb341e66", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], activity, changeQuickRedirect, false, "37532ced5f69733bd53e9acfcb341e66", new Class[0], Void.TYPE);
            return;
        }
        SuccessPopup successPopup = new SuccessPopup(activity, activity.getWindow().getDecorView());
        successPopup.imageResId = R.drawable.wallet__bind_card_success_image;
        successPopup.content = activity.identifyResponse.getSuccessAlert().getContent();
        successPopup.rightContent = activity.identifyResponse.getSuccessAlert().getRightContent();
        successPopup.show();
    }

    @Override // BaseFragmentActivity
    public final BaseFragment createFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3479c98b2a3c0f90a52775264ff1a5b6", 4611686018427387904L, new Class[0], BaseFragment.class)) {
            return (BaseFragment) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3479c98b2a3c0f90a52775264ff1a5b6", new Class[0], BaseFragment.class);
        }
        getTitleBar().setTitle(getString(R.string.wallet__title_activity_set_no_pass_pay));
        // If the "data" extra is missing, this is null: the fragment receives null and onCreate
        // shows no popup.
        this.identifyResponse = (WalletNoPswPayIdentifyResponse) getIntent().getSerializableExtra("data");
        return SetNoPassPayFragment.newInstance(this.identifyResponse);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "9498087ec8fd8aaaf2a1b96eb258b0a1", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "9498087ec8fd8aaaf2a1b96eb258b0a1", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        if (this.identifyResponse != null && this.identifyResponse.getSuccessAlert() != null) {
            // Posting to the decor view queues the popup so it runs after onCreate returns instead
            // of inside it.
            getWindow().getDecorView().post(() -> showSuccessDialog(this));
        }
    }
}
