/*
 * Loads the balance's records through the base page's request and builds one row from each entry
 * of the answer's credit list. Each row's tap sends the record's id, type and business type as
 * extras to the common detail page, and the answer's foot tip goes under the rows.
 */
package com.meituan.android.wallet.balancelist;

import android.content.Intent;

import com.meituan.android.wallet.base.WalletPageFragment;
import com.meituan.android.wallet.detail.commonDetail.CommonDetailActivity;
import com.meituan.android.wallet.retrofit.WalletRequestService;

/** The balance's credits in and out, one row each; a tap opens the record's detail. */
public class BalanceListFragment extends WalletPageFragment<BalanceListInfo> {

    public static BalanceListFragment newInstance() {
        return new BalanceListFragment();
    }

    @Override
    protected void request(WalletRequestService service) {
        service.getBalanceList(0);
    }

    @Override
    protected void show(BalanceListInfo info) {
        // A missing credit list adds no rows, but the foot tip is still set.
        if (info.getCreditList() != null) {
            for (final Balance balance : info.getCreditList()) {
                addRow(balance.getBusiness(), balance.getTime(), balance.getCreditInOut(),
                        balance.getBusinessStatusText()).setOnClickListener(v -> startActivity(
                        new Intent(getActivity(), CommonDetailActivity.class).putExtra("objId", balance.getObjId())
                                .putExtra("objType", balance.getObjType()).putExtra("businessType", balance.getBusinessType())));
            }
        }
        setFootTip(info.getFootTip());
    }
}
