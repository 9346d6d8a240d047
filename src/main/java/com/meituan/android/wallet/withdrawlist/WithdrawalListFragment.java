/*
 * Fills a page fragment: request asks the service for the withdraw list, and show turns the answer
 * into rows and sets the foot tip.
 */
package com.meituan.android.wallet.withdrawlist;

import android.content.Intent;

import com.meituan.android.wallet.base.WalletPageFragment;
import com.meituan.android.wallet.detail.withdrawDetail.WithdrawDetailActivity;
import com.meituan.android.wallet.retrofit.WalletRequestService;

/** The withdraw records: one row each (business, time, amount, status); a tap opens its detail. */
public class WithdrawalListFragment extends WalletPageFragment<WithdrawListInfo> {

    @Override
    protected void request(WalletRequestService service) {
        service.getWithdrawList(0);
    }

    @Override
    protected void show(WithdrawListInfo info) {
        // A null list adds no rows, but the foot tip below is still set.
        if (info.getWithdrawList() != null) {
            for (final WithDraw withDraw : info.getWithdrawList()) {
                // Each click handler captures its own loop record, so a tap opens the detail
                // screen with that record's withdraw id under "objId".
                addRow(withDraw.getBusiness(), withDraw.getTime(), withDraw.getCreditInOut(),
                        withDraw.getBusinessStatusText()).setOnClickListener(v -> startActivity(
                        new Intent(getActivity(), WithdrawDetailActivity.class).putExtra("objId", withDraw.getWithdrawId())));
            }
        }
        setFootTip(info.getFootTip());
    }
}
