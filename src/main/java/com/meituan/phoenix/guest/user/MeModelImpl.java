/*
 * Builds the page's network streams from the app's Retrofit instance. Both apply the bound view's
 * transformer, and the config call also applies the presenter's loading transformer. Both streams
 * are materialized, so an error arrives as a Notification item instead of ending the stream, and
 * shared, so several subscribers use one upstream subscription. bind must run first, because view
 * and presenter are dereferenced when each stream is built.
 */
package com.meituan.phoenix.guest.user;

import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.common.user.service.MineConfigServiceV2;
import com.meituan.android.phoenix.model.user.InvitedHostList;
import com.meituan.phoenix.user.service.UserService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import rx.Notification;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class MeModelImpl implements MeModel {

    public static ChangeQuickRedirect changeQuickRedirect;

    public MeView view;
    public MePresenter presenter;

    @Override
    public void bind(MePresenter presenter, MeView view) {
        this.view = view;
        this.presenter = presenter;
    }

    @Override
    public Observable<Notification<List<MineConfigServiceV2.McResult>>> getMineConfig(MineConfigServiceV2.MultiMcWithKeyParam param) {
        if(PatchProxy.isSupport(new Object[]{param}, this, changeQuickRedirect, 1208045)){
            return (Observable<Notification<List<MineConfigServiceV2.McResult>>>) PatchProxy.accessDispatch(new Object[]{param}, this, changeQuickRedirect, 1208045);
        }
        return PhoenixAtom.peekInstance()
                .getRetrofit()
                .create(MineConfigServiceV2.class)
                .getMineConfigV2(param)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(view.getTransformer())
                .compose(presenter.getLoadTransformer(view.getContext4()))
                .materialize()
                .share();
    }

    @Override
    public Observable<Notification<InvitedHostList>> queryStewardInvitedList() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13492703)){
            return (Observable<Notification<InvitedHostList>>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13492703);
        }
        return PhoenixAtom.peekInstance()
                .getRetrofit()
                .create(UserService.class)
                .queryStewardInvitedList()
                .compose(view.getTransformer())
                .materialize()
                .share();
    }

}
