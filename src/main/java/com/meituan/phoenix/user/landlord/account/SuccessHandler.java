/*
 * Rx action that passes each account list info it receives to the presenter's setAccountInfo, for
 * the presenter given to create.
 */
package com.meituan.phoenix.user.landlord.account;

import com.meituan.phoenix.user.landlord.account.model.LandlordAccountListInfo;

import rx.functions.Action1;

/** Shows the account info on the screen's presenter. */
final class SuccessHandler implements Action1<LandlordAccountListInfo> {
    private final LandlordAccountPresenter presenter;

    /**
     * Private, so instances come only from create.
     */
    private SuccessHandler(LandlordAccountPresenter presenter) {
        this.presenter = presenter;
    }

    static SuccessHandler create(LandlordAccountPresenter presenter) {
        return new SuccessHandler(presenter);
    }

    @Override
    public void call(LandlordAccountListInfo info) {
        presenter.setAccountInfo(info);
    }
}
