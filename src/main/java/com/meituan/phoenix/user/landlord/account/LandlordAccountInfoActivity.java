/*
 * Shows the landlord account screen. The layout is bound through data binding to a
 * LandlordAccountPresenter created with this activity, and the toolbar is set up. Then the
 * landlord account list info is requested from UserService and the outcome is routed to one of two
 * subscriber chains. The request is issued last because the success handler is built around the
 * presenter, and the stream is tied to the activity through the presenter's reference to it via
 * bindToLifecycle.
 */
package com.meituan.phoenix.user.landlord.account;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.phoenix.group.R;
import com.meituan.phoenix.group.databinding.ActivityLandlordAccountInfoBinding;
import com.meituan.phoenix.user.service.UserService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class LandlordAccountInfoActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ActivityLandlordAccountInfoBinding binding;
    private LandlordAccountPresenter presenter;

    public LandlordAccountInfoActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e99d377128968a3907197fdd88dee253", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e99d377128968a3907197fdd88dee253", new Class[0], Void.TYPE);
        }
    }

    @Override
    public final void initToolbar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f59fbb92c2898f631b33bd013c6b23c4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f59fbb92c2898f631b33bd013c6b23c4", new Class[0], Void.TYPE);
            return;
        }
        // findViewById only finds the toolbar after the layout is set in onCreate, so initToolbar
        // must run after it. A layout without R.id.toolbar leaves the action bar untouched, which
        // also keeps the getSupportActionBar calls from running on a missing bar.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "c8e10d5a6102c84b5f47c65d06f36c94", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "c8e10d5a6102c84b5f47c65d06f36c94", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // The binding holds the inflated layout. setPresenter then exposes the presenter to the
        // layout's bindings before any data arrives.
        this.binding = (ActivityLandlordAccountInfoBinding) DataBindingUtil.setContentView(this, R.layout.activity_landlord_account_info);
        this.presenter = new LandlordAccountPresenter(this);
        this.binding.setPresenter(this.presenter);
        initToolbar();
        LandlordAccountPresenter landlordAccountPresenter = this.presenter;
        // This block runs the presenter's request step together with that step's own PatchProxy
        // check. If it is redirected, onCreate ends here without issuing the request.
        if (PatchProxy.isSupport(new Object[0], landlordAccountPresenter, LandlordAccountPresenter.changeQuickRedirect, false, "9bfc1a43f0e67a514ce082fb9090f0d7", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], landlordAccountPresenter, LandlordAccountPresenter.changeQuickRedirect, false, "9bfc1a43f0e67a514ce082fb9090f0d7", new Class[0], Void.TYPE);
            return;
        }
        // one shared request, split into a success chain and an error chain
        Observable observable = PhoenixAtom.peekInstance().getRetrofit().create(UserService.class).getLandlordAccountListInfo().observeOn(AndroidSchedulers.mainThread()).compose(((BaseActivity) landlordAccountPresenter.activity).bindToLifecycle()).materialize().share();
        // materialize turns every result, including an error, into a Notification item. share lets
        // both chains reuse one upstream subscription, so the service is called once. Because
        // onCreate runs on the main thread and observeOn delivers there too, items arrive only
        // after both chains below have subscribed.
        observable.filter(SuccessFilter.create()).map(SuccessMapper.create()).subscribe(SuccessHandler.create(landlordAccountPresenter));
        // The second chain uses ErrorFilter and ErrorMapper, and unlike the first it hands no
        // presenter to its handler.
        observable.filter(ErrorFilter.create()).map(ErrorMapper.create()).subscribe(ErrorHandler.create());
    }
}
