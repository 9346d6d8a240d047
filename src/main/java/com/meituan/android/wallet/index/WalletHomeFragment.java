/*
 * Requests the wallet home and turns each listed entry into a row, with its name as title and its
 * note as value. A subclass can send a different request and keep this layout.
 */
package com.meituan.android.wallet.index;

import android.text.TextUtils;

import com.meituan.android.paybase.utils.UrlOpener;
import com.meituan.android.wallet.base.WalletPageFragment;
import com.meituan.android.wallet.index.bean.WalletEntry;
import com.meituan.android.wallet.index.bean.WalletHomePage;
import com.meituan.android.wallet.retrofit.WalletRequestService;

/** The wallet's home: one row per entry the backend lists; a tap opens the entry's link. */
public class WalletHomeFragment extends WalletPageFragment<WalletHomePage> {

    public static WalletHomeFragment create() {
        return new WalletHomeFragment();
    }

    @Override
    protected void request(WalletRequestService service) {
        service.getWalletHome();
    }

    @Override
    protected void show(WalletHomePage page) {
        // A null entry list adds no rows, but the foot tip is still set.
        if (page.getEntries() != null) {
            for (final WalletEntry entry : page.getEntries()) {
                // The link is read at tap time; an empty link makes the tap do nothing.
                addRow(entry.getName(), null, entry.getDesc(), null).setOnClickListener(v -> {
                    if (!TextUtils.isEmpty(entry.getLink())) {
                        UrlOpener.open(getActivity(), entry.getLink());
                    }
                });
            }
        }
        setFootTip(page.getFootTip());
    }
}
