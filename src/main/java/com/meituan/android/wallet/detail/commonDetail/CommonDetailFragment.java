/*
 * Reads the record's id, type and business type from the arguments the detail factory sets, sends
 * all three in one request, and turns the answer into rows.
 */
package com.meituan.android.wallet.detail.commonDetail;

import com.meituan.android.wallet.base.WalletPageFragment;
import com.meituan.android.wallet.retrofit.WalletRequestService;

/** A record's detail: its title, then one row per factor (key and value), the foot tip below. */
public class CommonDetailFragment extends WalletPageFragment<CommonDetail> {

    @Override
    protected void request(WalletRequestService service) {
        service.getCommonDetail(getArguments().getLong("objId"), getArguments().getInt("objType"),
                getArguments().getInt("businessType"));
    }

    @Override
    protected void show(CommonDetail detail) {
        // A null or empty title still adds a row, which is hidden; a missing factor list adds no
        // rows, but the foot tip is still set.
        addRow(detail.getTitle(), null, null, null);
        if (detail.getCreditDetail() != null) {
            for (CreditFactor factor : detail.getCreditDetail()) {
                addRow(factor.getKey(), null, factor.getValue(), null);
            }
        }
        setFootTip(detail.getFootTip());
    }
}
