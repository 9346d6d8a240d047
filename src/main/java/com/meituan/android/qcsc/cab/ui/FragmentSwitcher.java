package com.meituan.android.qcsc.cab.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.meituan.android.qcsc.R;
import com.meituan.android.qcsc.bizcommon.bizinterface.BusinessView;
import com.meituan.android.qcsc.bizcommon.bizinterface.StateEvent;
import com.meituan.android.qcsc.business.mainprocess.BaseTripFragment;
import com.meituan.android.qcsc.business.mainprocess.TitleBar;
import com.meituan.android.qcsc.business.mainprocess.state.OrderState;
import com.meituan.android.qcsc.business.order.OrderManager;
import com.meituan.android.qcsc.business.transaction.onroad.OnRoadPage;
import com.meituan.android.qcsc.business.transaction.waitrider.WaitDriverPage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows the selected business line's page in the home screen's content area, tells the line's view
 * when it is in sight (while the screen is resumed), and carries the order state that the pages
 * follow; while the order waits for its driver and while it is driven, the wait page and the
 * on-road page take the content area (with the trip's title bar) and the line's page comes back
 * after them, once the trip page's own call that ended its state (a cancel click) has returned.
 */
public class FragmentSwitcher implements StateEvent {
    public final FragmentActivity activity;
    public final View maskView;
    public final TabController tabController;
    public final Map<String, Fragment> fragments = new HashMap<>();
    public final List<StateListener> listeners = new ArrayList<>();
    public Fragment currentFragment;
    public BusinessView currentView;
    public boolean viewShown;
    public boolean resumed;
    public Object state = OrderState.IDLE;
    public TabController.TabItem currentTab;
    public Fragment tripPage;

    public FragmentSwitcher(FragmentActivity activity, View maskView, TabController tabController) {
        this.activity = activity;
        this.maskView = maskView;
        this.tabController = tabController;
    }

    /** Shows a line's page (made once, kept while the screen lives). */
    public void show(TabController.TabItem tab) {
        currentTab = tab;
        hideTripBar();
        hideCurrentView();
        Fragment fragment = fragments.get(tab.key);
        if (fragment == null) {
            fragment = tab.module.getFragment();
            fragments.put(tab.key, fragment);
        }
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.ll_content, fragment, tab.key)
                .commitNowAllowingStateLoss();
        currentFragment = fragment;
        currentView = tab.module.createView(activity);
        maskView.setVisibility(View.GONE);
        showCurrentView();
    }

    /** The page of the order's state: the wait for the driver, the ride, else the line's page. */
    public final void showTripPage(Object state) {
        if (state == OrderState.WAIT && !(tripPage instanceof WaitDriverPage)) {
            showTripPage(WaitDriverPage.newInstance(), R.string.qcsc_title_wait_driver);
        } else if (state == OrderState.DRIVING && !(tripPage instanceof OnRoadPage)) {
            showTripPage(OnRoadPage.newInstance(), R.string.qcsc_title_on_road);
        } else if (state != OrderState.WAIT && state != OrderState.DRIVING && tripPage != null && currentTab != null) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (this.state == state && tripPage != null) {
                    show(currentTab);
                }
            });
        }
    }

    public final void showTripPage(BaseTripFragment page, int title) {
        Bundle args = new Bundle();
        args.putString("extra_arg_order_id", OrderManager.getInstance().getOrderId());
        page.setArguments(args);
        hideCurrentView();
        tripPage = page;
        currentFragment = page;
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.ll_content, page, "trip")
                .commitNowAllowingStateLoss();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.qcsc_trip_toolbar);
        toolbar.setTitle(title);
        toolbar.setVisibility(View.VISIBLE);
        page.setupToolbar(new TitleBar(toolbar));
    }

    public final void hideTripBar() {
        tripPage = null;
        View toolbar = activity.findViewById(R.id.qcsc_trip_toolbar);
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
    }

    public final void showCurrentView() {
        if (currentView != null && resumed && !viewShown && tripPage == null) {
            viewShown = true;
            currentView.onShow();
        }
    }

    public final void hideCurrentView() {
        if (currentView != null && viewShown) {
            viewShown = false;
            currentView.onHide();
        }
    }

    public void setResumed(boolean resumed) {
        this.resumed = resumed;
        if (resumed) {
            showCurrentView();
        } else {
            hideCurrentView();
        }
    }

    public boolean isResumed() {
        return resumed;
    }

    @Override
    public Fragment getCurrentFragment() {
        return currentFragment;
    }

    @Override
    public Object getState() {
        return state;
    }

    @Override
    public void changeState(Object state) {
        this.state = state;
        showTripPage(state);
        for (StateListener listener : new ArrayList<>(listeners)) {
            listener.onStateChanged(state);
        }
    }

    @Override
    public void addListener(StateListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    @Override
    public void removeListener(StateListener listener) {
        listeners.remove(listener);
    }
}
