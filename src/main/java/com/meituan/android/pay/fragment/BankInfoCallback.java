/*
 * Runs the hello-pay request on behalf of a HalfPageHomeFragment. While the call runs, it marks
 * the fragment's requestInFlight and shows a progress dialog the user can cancel; when the request
 * ends it clears the flag and hides the dialog. On success, a BankInfo that needs a desk refresh
 * is turned into new desk data and bound into the fragment. This happens only while the request is
 * still marked in flight and the fragment is the top fragment in R.id.content.
 */
package com.meituan.android.pay.fragment;

import android.support.v4.app.Fragment;

import com.meituan.android.pay.R;
import com.meituan.android.pay.desk.component.bean.precomponent.PreCashDesk;
import com.meituan.android.pay.desk.component.data.DeskData;
import com.meituan.android.pay.model.bean.BankInfo;
import com.meituan.android.pay.utils.BankInfoUtils;
import com.meituan.android.paybase.common.activity.PayPageHost;
import com.meituan.android.paybase.retrofit.RequestCallback;

public class BankInfoCallback implements RequestCallback {
    
    private final HalfPageHomeFragment homeFragment;

    public BankInfoCallback(HalfPageHomeFragment fragment) {
        this.homeFragment = fragment;
    }

    @Override
    public void onRequestStart(int requestCode) {
        // Set before progress is shown so that checkReload and onRequestSucc can tell that a
        // hello-pay call is still running.
        homeFragment.requestInFlight = true;

        if (homeFragment.getBaseActivity() != null) {
            // Dismissing this dialog runs cancelHelloPay, which cancels the call and drops this
            // callback from the fragment's lists.
            homeFragment.getBaseActivity().showProgressWithCancel(true, PayPageHost.ProgressType.HELLO_PAY, "",
                    dialog -> homeFragment.cancelHelloPay());
        }
    }
    
    @Override
    public void onRequestSucc(int requestCode, Object data) {
        if (data instanceof BankInfo) {
            BankInfo bankInfo = (BankInfo) data;

            if (BankInfoUtils.needRefreshDesk(bankInfo) && homeFragment.getActivity() != null) {

                Fragment top = homeFragment.getActivity().getSupportFragmentManager().findFragmentById(R.id.content);

                // A result that arrives while another fragment covers R.id.content is dropped, so
                // a page the user cannot see is not rebound.
                if (homeFragment.requestInFlight && (top instanceof HalfPageHomeFragment)) {
                    // 更新desk
                    DeskData deskData = BankInfoUtils.buildDeskData(bankInfo, null);
                    // Written back into the arguments so that later reads of key_deskData see the
                    // refreshed desk.
                    homeFragment.getArguments().putSerializable("key_deskData", deskData);
                    homeFragment.cashDesk = (PreCashDesk) deskData.getDesk();
                    if (homeFragment.getCashierView().getCurrentMTPayment() != null) {
                        // Keeps the user's current choice, so bindView preselects the same payment
                        // in the new desk.
                        homeFragment.payTypeKey = homeFragment.getCashierView().getCurrentMTPayment().getPayTypeUniqueKey();
                    }
                    homeFragment.bindView();
                }
            }
        }
    }

    @Override
    public void onRequestException(int requestCode, Exception exp) {

    }

    @Override
    public void onRequestFinal(int requestCode) {
        // Cleared here, once the request is over, rather than in onRequestSucc.
        homeFragment.requestInFlight = false;

        if (homeFragment.getBaseActivity() != null) {
            homeFragment.getBaseActivity().hideProgress();
        }
    }
}
