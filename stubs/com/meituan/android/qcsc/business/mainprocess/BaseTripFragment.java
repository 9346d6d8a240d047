// Stand-in for the ride module's main process (its package is in no file): a page of the order's
// course and the host (the main process) that it asks for its screen, its map and state; the title
// bar it is given (under either of its names), the top it leaves to it, and the order state it
// moves to.
package com.meituan.android.qcsc.business.mainprocess;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.meituan.android.qcsc.bizcommon.bizinterface.StateEvent;
import com.meituan.android.qcsc.business.mainprocess.state.OrderState;
import com.meituan.qcs.android.map.QcsMapView;
import com.meituan.qcs.android.map.interfaces.QcsMap;

public class BaseTripFragment extends Fragment {
    public TitleBar baseTitleBar;
    public boolean showTitle;
    public boolean showMap;
    public boolean loading;

    public interface Host2 {
        FragmentActivity getActivity();

        OrderState getState();

        void setState(OrderState state);

        StateEvent getStateEvent();
    }

    /** The main process of the screen that shows this page. */
    public MainProcessManager getHostActivity() {
        return getActivity() instanceof MainProcessHost ? ((MainProcessHost) getActivity()).getMainProcess() : null;
    }

    public QcsMap getQcsMap() {
        return getMap();
    }

    public QcsMap getMap() {
        return getActivity() instanceof MainProcessHost ? ((MainProcessHost) getActivity()).getMap() : null;
    }

    /** Whether the page shows the title bar and the map under it. */
    public void setupLayout(boolean showTitle, boolean showMap) {
        this.showTitle = showTitle;
        this.showMap = showMap;
    }

    public void bindTitleBar(TitleBar titleBar) {
        this.baseTitleBar = titleBar;
    }

    /** The title bar under the name other pages take it by. */
    public void setupToolbar(TitleBar titleBar) {
        bindTitleBar(titleBar);
    }

    /** Whether the page shows its loading state (and over the map). */
    public void setLoadingState(boolean loading, boolean overMap) {
        this.loading = loading;
    }

    public int getMapTop() {
        return getTopInset();
    }

    public void changeState(OrderState state) {
        setOrderState(state);
    }

    public void goBack() {
        handleNavigation();
    }

    /** The height the title bar takes at the top of the page. */
    public int getTopInset() {
        return baseTitleBar == null || baseTitleBar.getToolbar() == null ? 0 : baseTitleBar.getToolbar().getHeight();
    }

    public void setOrderState(OrderState state) {
        MainProcessManager host = getHostActivity();
        if (host != null && state != null && host.getState() != state) {
            host.setState(state);
        }
    }

    /** The order is over for this page (cancelled): the pages go back to the home page. */
    public void resetOrderState() {
        setOrderState(OrderState.IDLE);
    }

    /** The title bar's back: the screen goes back. */
    public void handleNavigation() {
        if (getActivity() != null) {
            getActivity().onBackPressed();
        }
    }
}
