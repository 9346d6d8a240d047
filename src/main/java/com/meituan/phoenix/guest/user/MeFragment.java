/*
 * Runs a page fragment on a model-view-presenter setup. onCreate wires the model and presenter,
 * onCreateView inflates the layout and caches its views, and onViewCreated sets up the toolbar
 * before the presenter builds its views and starts loading. The presenter exists before any view
 * does, so view work waits for initViews and start. A messenger event restarts the presenter to
 * refresh user info, and onDestroy unregisters both fragment and presenter. onResume and onPause
 * report page analytics, and onPause also stops any refresh spinner.
 */
package com.meituan.phoenix.guest.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meituan.android.phoenix.atom.base.BaseFragment2;
import com.meituan.android.phoenix.atom.messenger.Messenger;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.privacy.aop.PrivacyAop;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 个人中心fragment
 */
public class MeFragment extends BaseFragment2 implements MeView {

    public View rootView;
    public SwipeRefreshLayout swipeRefreshLayout;
    public Toolbar toolbar;
    public MePresenter presenter;
    public MeModel model;
    /**
     * Returned by the swipe layout's child-scroll-up callback. While it is true, the layout treats
     * its child as able to scroll up, so a pull-to-refresh gesture does not start.
     */
    public boolean loading;

    public LinearLayout expandContainer;

    public static MeFragment newInstance() {
        if(PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 3499417)){
            return (MeFragment) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 3499417);
        }
        return new MeFragment();
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // PrivacyAop.onEnter and onExit bracket the method. The early-return branch calls onExit
        // itself, so the pair stays balanced on both exits.
        PrivacyAop.onEnter();
        if(PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, 6128951)){
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, 6128951);
            PrivacyAop.onExit();
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Results go to the presenter after super. The presenter is assigned in onCreate, so this
        // relies on onCreate having run.
        presenter.onActivityResult(requestCode, resultCode, data);
        PrivacyAop.onExit();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if(PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 15569969)){
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 15569969);
            return;
        }
        super.onCreate(savedInstanceState);
        model = new MeModelImpl();
        // The presenter is built with the concrete MeModelImpl, hence the cast. bind then gives
        // the model this presenter and this fragment, which MeModelImpl needs to build its
        // streams.
        presenter = new MinePresenter(this, (MeModelImpl) model);
        model.bind(presenter, this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if(PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, 9540571)){
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, 9540571);
        }
        rootView = inflater.inflate(R.layout.fragment_guest_me_v2, container, false);
        applyTranslucent(rootView, R.color.colorPrimary);
        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, @Nullable View child) {
                // Reads the loading field at each check, so the gesture is blocked only while
                // loading is true.
                return loading;
            }
        });
        toolbar = (Toolbar) rootView.findViewById(R.id.toolbar);
        expandContainer = (LinearLayout) rootView.findViewById(R.id.phx_expend_container);
        // This registration is keyed to the fragment and removed in onDestroy. The event calls
        // refreshUserInfo, which reruns presenter.start.
        Messenger.getInstance().register(this, "USERtoken_refresh_user_info", () -> refreshUserInfo());
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        if(PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 15073928)){
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 15073928);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
        // The toolbar is set up before the presenter's initViews, and start runs last, once views
        // exist. The cast to MinePresenter holds because onCreate assigns one.
        initToolbar();
        ((MinePresenter)presenter).initViews();
        presenter.start();
    }

    private void refreshUserInfo() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5088870)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5088870);
            return;
        }
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    public void onDestroy() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11389162)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11389162);
            return;
        }
        super.onDestroy();
        // Both the fragment, which registered in onCreateView, and the presenter are removed from
        // the messenger.
        Messenger.getInstance().unregister(this);
        Messenger.getInstance().unregister(presenter);
    }

    @Override
    public void onPause() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10987754)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10987754);
            return;
        }
        super.onPause();
        // The null check covers a pause before onCreateView has run. The spinner is stopped and
        // its drawing cache and animation cleared, so no refresh indicator remains after leaving
        // the page.
        if(swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.destroyDrawingCache();
            swipeRefreshLayout.clearAnimation();
        }
        // The same page id is used for the page view sent in onResume.
        AnalyticsHelper.sendPageLabWithParams(this, R.string.phx_mpt_guest_me);
    }

    @Override
    public void onResume() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14204131)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14204131);
            return;
        }
        AnalyticsHelper.sendFragmentPageView(this, R.string.phx_mpt_guest_me);
        super.onResume();
    }

    @Override
    public void initToolbar() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4273689)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4273689);
            return;
        }
        super.initToolbar();
        // Casts the host to AppCompatActivity, so the fragment must be attached to one. The up
        // arrow is turned off only when an action bar exists.
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity.getSupportActionBar() != null) {
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    /**
     * Accessors for views cached in onCreateView; both return null before it runs.
     */
    public View getRootView() {
        return rootView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

}
