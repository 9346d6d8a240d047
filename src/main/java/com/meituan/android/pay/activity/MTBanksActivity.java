/*
 * Screen that shows a BanksFragment for a given BankInfo and returns the user's card choice to the
 * caller. start puts bankInfo and extraData into the launch intent. createFragment reads them back
 * into fields and builds the fragment. onBankCardSelected sends both back unchanged, together with
 * a "params" map of the card's bank_type and pay_type, then finishes. The fields are set only in
 * createFragment, so the result depends on that method having run first.
 */
package com.meituan.android.pay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.meituan.android.pay.fragment.BanksFragment;
import com.meituan.android.pay.model.bean.BankCard;
import com.meituan.android.pay.model.bean.BankInfo;
import com.meituan.android.paycommon.lib.activity.PayBaseActivity;
import com.meituan.android.paycommon.lib.fragment.PayBaseFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MTBanksActivity extends PayBaseActivity implements BanksFragment.OnBankCardSelectedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Map<Object, Object> extraData;
    private BankInfo bankInfo;

    /**
     * extraData is cast to Serializable when stored, so the caller must pass a serializable map or
     * the cast throws ClassCastException.
     */
    public static void start(Activity activity, BankInfo bankInfo, Map<Object, Object> extraData, int pageIndexForMge) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{activity, bankInfo, extraData, new Integer(1)}, null, changeQuickRedirect, true, 7088)) {
            PatchProxy.accessDispatchVoid(new Object[]{activity, bankInfo, extraData, new Integer(1)}, null, changeQuickRedirect, true, 7088);
            return;
        }
        Intent intent = new Intent(activity, MTBanksActivity.class);
        intent.putExtra("bankInfo", bankInfo);
        intent.putExtra("extradata", (Serializable) extraData);
        // The caller's onActivityResult receives request code 1 together with the result intent
        // built in onBankCardSelected.
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7089)) {
            PatchProxy.accessDispatchVoid(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7089);
            return;
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public final PayBaseFragment createFragment() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7090)) {
            return (PayBaseFragment) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7090);
        }
        Intent intent = getIntent();
        this.bankInfo = (BankInfo) intent.getSerializableExtra("bankInfo");
        // If an extra is missing, the field becomes null and is returned as null in the result.
        this.extraData = (Map) intent.getSerializableExtra("extradata");
        return BanksFragment.newInstance( this.bankInfo );
    }

    @Override
    public final void onBankCardSelected(BankCard card) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{card}, this, changeQuickRedirect, false, 7091)) {
            PatchProxy.accessDispatchVoid(new Object[]{card}, this, changeQuickRedirect, false, 7091);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra("bankInfo", this.bankInfo);
        intent.putExtra("extradata", (Serializable) this.extraData);
        Map hashMap;
        // Patch id 7092 lets a patch replace only the params map, while the rest of the result is
        // still built here.
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{card}, this, changeQuickRedirect, false, 7092)) {
            hashMap = new HashMap();
            hashMap.put("bank_type", card.getBankType());
            hashMap.put("pay_type", card.getPayType());
        } else {
            hashMap = (Map) PatchProxy.accessDispatch(new Object[]{card}, this, changeQuickRedirect, false, 7092);
        }
        intent.putExtra("params", (Serializable) hashMap);
        // -1 is Activity.RESULT_OK, so the caller can tell a selection from a cancel, which
        // arrives as RESULT_CANCELED.
        setResult(-1, intent);
        finish();
    }
}
