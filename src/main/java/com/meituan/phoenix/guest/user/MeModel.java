/*
 * Data contract for the page. bind links a presenter and a view, and the two queries return
 * streams that wrap each result in a Notification.
 */
package com.meituan.phoenix.guest.user;

import com.meituan.android.phoenix.common.user.service.MineConfigServiceV2;
import com.meituan.android.phoenix.model.user.InvitedHostList;

import java.util.List;

import rx.Notification;
import rx.Observable;

public interface MeModel {
    void bind(MePresenter presenter, MeView view);

    Observable<Notification<InvitedHostList>> queryStewardInvitedList();

    Observable<Notification<List<MineConfigServiceV2.McResult>>> getMineConfig(MineConfigServiceV2.MultiMcWithKeyParam param);
}
