/*
 * Shows the driver card of a ride order. A DriverInfoView holds the driver details and a
 * DriverOperateGroupView holds the action items. Driver updates come in through
 * onDriverInfoChanged, which decides when bindDriver must push the data into both views. Hosts
 * register click handlers per view id and get height changes through OnSizeChangedListener. The
 * cid, order id, driver info, status and report flag are saved in onSaveInstanceState and read
 * back in onCreateView. Most methods first ask PatchProxy whether a redirect is registered for
 * their id; if so, they return its result and skip their own body.
 */
package com.meituan.android.qcsc.business.transaction.driverinfo;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.qcsc.basesdk.reporter.EventReporter;
import com.meituan.android.qcsc.business.base.BaseFragment;
import com.meituan.android.qcsc.business.basebizmodule.security.reportnumber.ReportNumberDialog;
import com.meituan.android.qcsc.business.ColorRes2;
import com.meituan.android.qcsc.business.IdRes;
import com.meituan.android.qcsc.business.LayoutRes2;
import com.meituan.android.qcsc.business.model.order.OrderPartner;
import com.meituan.android.qcsc.business.order.model.order.OrderAction;
import com.meituan.android.qcsc.business.order.model.order.OrderBaseInfo;
import com.meituan.android.qcsc.business.transaction.driverinfo.operate.group.DriverOperateGroupView;
import com.meituan.android.qcsc.business.transaction.model.OrderDriverInfo;
import com.meituan.android.qcsc.business.util.MessageHelper;
import com.meituan.android.qcsc.business.util.NavigationUtils;
import com.meituan.android.qcsc.util.DensityUtils;
import com.meituan.android.qcsc.util.Logger2;
import com.meituan.android.qcsc.widget.ShadowViewGroup;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class DriverInfoFragment extends BaseFragment
        implements MaxLinesWatcher, View.OnClickListener, DriverOperateGroupView.OpItemListener, DriverInfoView.DriverViewListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Copied into every bundle built by getBundle and kept across recreation under the key "cid".
     */
    public String cid;
    public ShadowViewGroup shadowContainer;
    public LinearLayout innerGroup;
    /**
     * Zero means no height was set; onViewCreated then falls back to 39dp.
     */
    public int defaultHeight;
    public DriverInfoView driverInfoView;
    public DriverOperateGroupView operateGroupView;
    public LinearLayout reportLayout;
    public TextView reportTip;
    public OnSizeChangedListener sizeListener;
    public String orderId;
    public OrderDriverInfo driverInfo;
    public ContentChangeListener presenter;
    /**
     * Only stored, saved and restored here as "isLoadReport".
     */
    public boolean loadReport;
    /**
     * Set when onCreateView finds saved state. The next onDriverInfoChanged clears it and rebinds
     * once, even if the status looks unchanged.
     */
    public boolean restored;
    public ReportNumberDialog reportDialog;
    /**
     * An OrderAction code; starts as UNKNOWN until bindDriver, setDriverStatus or restored state
     * sets it.
     */
    public int orderStatus;

    /**
     * Last reservedInt seen by onDriverInfoChanged; -1 means none has been seen yet.
     */
    public int lastReserved;
    public boolean firstLoad;

    /**
     * Handlers keyed by view id; onOpItemClick looks them up.
     */
    public SparseArray<View.OnClickListener> clickListeners;
    /**
     * One Bundle per view id, created on the first getBundle for that id and reused after that.
     */
    public SparseArray<Bundle> bundles;
    public boolean shadowEnabled;
    public String hostPage;
    public boolean closeEnabled;

    public DriverInfoFragment() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1024451)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1024451);
            return;
        }

        // Starting from UNKNOWN makes the first real status differ, so onDriverInfoChanged binds
        // on the first update for this order.
        orderStatus = OrderAction.UNKNOWN.getCode();
        lastReserved = -1;
        firstLoad = true;
        clickListeners = new SparseArray<>();
        bundles = new SparseArray<>();
    }

    /**
     * Maps the current order stage to a page id for event reports. FINISH, DRIVING, CONFIRM and
     * ARRIVE each have one fixed id; any other stage gives "", and callers then skip the report.
     */
    public final String getStatusCid() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1510254)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1510254);
        }

        String cid = "";
        OrderAction action = OrderAction.fromCode(orderStatus);
        if (action == OrderAction.FINISH) {
            cid = "c_gftktizd";
        } else if (action == OrderAction.DRIVING) {
            cid = "c_nydgr2l";
        } else if (action == OrderAction.CONFIRM) {
            cid = "c_19uibtt";
        } else if (action == OrderAction.ARRIVE) {
            cid = "c_4c1v9zxy";
        }
        return cid;
    }

    @Override
    public void notifySizeChanged(int width, int height) {

        if (PatchProxy.isSupport(new Object[]{width, height}, this, changeQuickRedirect, 13692470)) {
            PatchProxy.accessDispatch(new Object[]{width, height}, this, changeQuickRedirect, 13692470);
            return;
        }

        if (sizeListener != null) {
            sizeListener.onSizeChanged(width, height);
        }
    }

    /**
     * Dismisses the report dialog if one is open; the status argument does not affect the outcome.
     */
    public void dismissReportDialog(int orderStatus) {

        if (PatchProxy.isSupport(new Object[]{orderStatus}, this, changeQuickRedirect, 8673253)) {
            PatchProxy.accessDispatch(new Object[]{orderStatus}, this, changeQuickRedirect, 8673253);
            return;
        }

        if (reportDialog != null) {
            reportDialog.safeDismiss();
        }

    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDriverInfoClick() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11521843)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11521843);
            return;
        }

        StringBuilder urlBuilder = new StringBuilder().append(MessageHelper.hostConfig.getHost(getContext()));
        urlBuilder.append("/driverCertificate");
        urlBuilder.append("?");
        urlBuilder.append("orderId=");
        urlBuilder.append(orderId);
        NavigationUtils.openUrl(getContext(), urlBuilder.toString());

        Map<String, Object> params = new HashMap<>();
        if (driverInfo != null) {
            params.put("order_id", driverInfo.orderId);
            params.put("driver_id", driverInfo.driverId);
        }
        if (!TextUtils.isEmpty(getStatusCid())) {
            EventReporter.reportClick(getStatusCid(), "b_g8qv2v2q", params);
        }
    }

    @Override
    public void onResume() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4836948)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4836948);
            return;
        }

        // After the redirect check, this only defers to the base class; onStop below does the
        // same.
        super.onResume();
    }

    @Override
    public void onStop() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11327933)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11327933);
            return;
        }

        super.onStop();
    }

    /**
     * Expects onViewCreated to have run, because both views are used directly. The status is
     * stored before bindOperateGroup so the group gets the order id before the new data arrives.
     */
    public final void bindDriver(OrderDriverInfo driverInfo, OrderPartner partner, int orderStatus) {

        if (PatchProxy.isSupport(new Object[]{driverInfo, partner, orderStatus}, this, changeQuickRedirect, 11477017)) {
            PatchProxy.accessDispatch(new Object[]{driverInfo, partner, orderStatus}, this, changeQuickRedirect, 11477017);
            return;
        }

        if (presenter == null) {
            // Created here only if onActivityCreated has not made one yet.
            createPresenter();
        }
        this.orderStatus = orderStatus;
        bindOperateGroup();
        this.driverInfo = driverInfo;
        driverInfoView.setData(driverInfo, partner, orderStatus);
        operateGroupView.setData(driverInfo, partner, orderStatus);
    }

    /**
     * Runs only once the fragment is added and the shadow is enabled. The shadow radius is 9dp and
     * the background corners are 10dp, both converted to pixels.
     */
    public final void applyShadowStyle() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3198162)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3198162);
            return;
        }

        if (isAdded() && shadowEnabled) {
            int shadowRadius = DensityUtils.dp2px(getContext(), 9f);
            shadowContainer.setBgRadius(DensityUtils.dp2px(getContext(), 10f));
            shadowContainer.setShadowRadius(shadowRadius);
            shadowContainer.setContentBackgroundColor(ColorRes2.qcsc_white);
            // Inset the content by the shadow size and pull the container up by the same amount
            ((FrameLayout.LayoutParams) innerGroup.getLayoutParams()).setMargins(shadowRadius, shadowRadius, shadowRadius, shadowRadius);
            ((FrameLayout.LayoutParams) shadowContainer.getLayoutParams()).setMargins(0, -shadowRadius, 0, 0);
        }
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    /**
     * A null listener is ignored and keeps any earlier one. A second listener for the same id
     * replaces the first. Returns this so calls can be chained.
     */
    public DriverInfoFragment setClickListener(int viewId, View.OnClickListener clickListener) {

        if (PatchProxy.isSupport(new Object[]{viewId, clickListener}, this, changeQuickRedirect, 6543526)) {
            return (DriverInfoFragment) PatchProxy.accessDispatch(new Object[]{viewId, clickListener}, this, changeQuickRedirect, 6543526);
        }

        if (clickListener == null) {
            return this;
        }
        this.clickListeners.put(viewId, clickListener);
        return this;
    }

    @Override
    public Bundle getBundle(int viewId) {

        if (PatchProxy.isSupport(new Object[]{viewId}, this, changeQuickRedirect, 15870710)) {
            return (Bundle) PatchProxy.accessDispatch(new Object[]{viewId}, this, changeQuickRedirect, 15870710);
        }

        Bundle bundle = this.bundles.get(viewId);
        if (bundle == null) {
            bundle = new Bundle();
            this.bundles.put(viewId, bundle);
        }
        bundle.putString("cid", cid);
        bundle.putString("host_page", hostPage);
        return bundle;
    }

    @Override
    public void onDriverInfoChanged(OrderDriverInfo orderDriverInfo, OrderPartner partner, int orderStatus, boolean change) {

        if (PatchProxy.isSupport(new Object[]{orderDriverInfo, partner, orderStatus, change ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 6896158)) {
            PatchProxy.accessDispatch(new Object[]{orderDriverInfo, partner, orderStatus, change ? (byte) 1 : (byte) 0}, this, changeQuickRedirect, 6896158);
            return;
        }

        if (TextUtils.isEmpty(orderId) || orderDriverInfo == null) {
            return;
        }
        // Rebind when the status of this order changed or the state was just restored
        if (orderId.equals(orderDriverInfo.orderId) && (this.orderStatus != orderStatus || this.driverInfo == null)) {
            change = true;
        }
        if (restored) {
            restored = false;
            change = true;
        }
        if (change) {
            bindDriver(orderDriverInfo, partner, orderStatus);
        }
        // On the very first update the upgrade animation is hidden first. Because -1 then differs
        // from the new value, the next check shows it again if reservedInt is 1. Example: the
        // first update has reservedInt 1, so the animation is hidden and then shown, and
        // lastReserved becomes 1. A later 1 changes nothing, and a 0 hides it.
        if (lastReserved == -1) {
            driverInfoView.setUpgradeAnimVisible(false);
        }
        if (lastReserved != orderDriverInfo.reservedInt) {
            driverInfoView.setUpgradeAnimVisible(orderDriverInfo.reservedInt == 1 ? true : false);
            lastReserved = orderDriverInfo.reservedInt;
        }
    }

    @Override
    public void onCertificateVisible() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 2338356)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 2338356);
            return;
        }

        Map<String, Object> params = new HashMap<>();
        if (driverInfo != null) {
            params.put("order_id", driverInfo.orderId);
            params.put("driver_id", driverInfo.driverId);
        }
        if (!TextUtils.isEmpty(getStatusCid())) {
            Logger2.debug("CID =" + getStatusCid());
            EventReporter.reportView(getStatusCid(), "b_yo8s4g9v", params);
        }
    }

    @Override
    public void onOpItemClick(int viewId, View view) {

        if (PatchProxy.isSupport(new Object[]{viewId, view}, this, changeQuickRedirect, 2986701)) {
            PatchProxy.accessDispatch(new Object[]{viewId, view}, this, changeQuickRedirect, 2986701);
            return;
        }

        if (clickListeners != null) {
            View.OnClickListener listener = clickListeners.get(viewId);
            if (listener != null) {
                listener.onClick(view);
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {

        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 8137518)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 8137518);
            return;
        }

        super.onActivityCreated(savedInstanceState);
        // The previous presenter is stopped before it is replaced, so only one runs after the
        // activity is recreated.
        if (presenter != null) {
            presenter.stop();
        }
        createPresenter();
        presenter.start();
        // The views from onViewCreated exist at this point, so the order id and shadow can be
        // applied.
        bindOperateGroup();
        applyShadowStyle();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, 3538573)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, 3538573);
        }

        // Reads back the keys written by onSaveInstanceState. These key strings must stay
        // identical in both places.
        if (savedInstanceState != null) {
            setCid(savedInstanceState.getString("cid"));
            setOrderId(savedInstanceState.getString("orderid"));
            this.driverInfo = (OrderDriverInfo) savedInstanceState.getParcelable("driverInfo");
            loadReport = savedInstanceState.getBoolean("isLoadReport");
            orderStatus = savedInstanceState.getInt("orderStatus");
            restored = true;
        }
        return inflater.inflate(LayoutRes2.qcsc_fragment_driver_info_without_chat, container, false);
    }

    @Override
    public void onDestroy() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 10953933)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 10953933);
            return;
        }

        super.onDestroy();
        // The operation group is torn down here and again in onDetach, so its onDestroy may run
        // twice.
        operateGroupView.onDestroy();
    }

    @Override
    public void onDestroyView() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7747896)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7747896);
            return;
        }

        super.onDestroyView();
        // The dialog is dropped with the view, so a later view never reuses a dismissed dialog.
        if (reportDialog != null) {
            reportDialog.safeDismiss();
            reportDialog = null;
        }
        operateGroupView.dismissTips();
    }

    @Override
    public void onDetach() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16306393)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16306393);
            return;
        }

        super.onDetach();
        if (presenter != null) {
            presenter.stop();
        }
        operateGroupView.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, 6159438)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, 6159438);
            return;
        }

        super.onSaveInstanceState(outState);
        // A null cid, order id or driver info is left out. The status and report flag are always
        // written.
        if (cid != null) {
            outState.putString("cid", cid);
        }
        if (orderId != null) {
            outState.putString("orderid", orderId);
        }
        if (driverInfo != null) {
            outState.putParcelable("driverInfo", driverInfo);
        }
        outState.putInt("orderStatus", orderStatus);
        outState.putBoolean("isLoadReport", loadReport);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 6039116)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, 6039116);
            return;
        }

        super.onViewCreated(view, savedInstanceState);
        driverInfoView = (DriverInfoView) view.findViewById(IdRes.qcsc_widget_driver_info);
        driverInfoView.setDriverViewClickListener(this);
        innerGroup = (LinearLayout) view.findViewById(IdRes.ll_driver_info_inner_group);
        shadowContainer = (ShadowViewGroup) view.findViewById(IdRes.rl_driver_info_container);
        reportLayout = (LinearLayout) view.findViewById(IdRes.ll_driver_info_report);
        reportTip = (TextView) view.findViewById(IdRes.tv_driver_info_report_tip);
        operateGroupView = (DriverOperateGroupView) view.findViewById(IdRes.qcsc_widget_driver_operate);
        operateGroupView.setOpItemWithFragmentListener(this);
        operateGroupView.initView();
        // A height given by the host before the view exists is kept; otherwise 39dp is used when a
        // context is available.
        if (defaultHeight == 0) {
            Context context = getContext();
            if (context != null) {
                defaultHeight = DensityUtils.dp2px(context, 39f);
            }
        }
        setDefaultHeight(defaultHeight);
    }

    /**
     * Replaces any current presenter without stopping it; callers stop the old one first or call
     * this only when none exists.
     */
    public final void createPresenter() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4835661)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4835661);
            return;
        }

        presenter = new DriverInfoPresenter();
        presenter.attachView(this);
    }

    public final void bindOperateGroup() {

        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6058077)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6058077);
            return;
        }

        // Pushes the current order id, which may be null, into the operation group.
        operateGroupView.setOrderId(orderId);
    }

    public void setCid(@Nullable String cid) {
        this.cid = cid;
    }

    public void setDefaultHeight(int defaultHeight) {
        this.defaultHeight = defaultHeight;
    }

    public void setHostPage(String page) {
        this.hostPage = page;
    }

    public void setLoadReport(boolean loadReport) {
        this.loadReport = loadReport;
    }

    public void setOrderId(@Nullable String orderId) {
        this.orderId = orderId;
    }

    @Override
    public void onHeightChanged(int newHeight, int oldHeight) {
        // Only the height is tracked, so the width is always reported as 0.
        notifySizeChanged(0, newHeight);
    }

    public void setOrderInfo(OrderBaseInfo order) {
        // A null order clears the id, and onDriverInfoChanged then ignores updates.
        setOrderId(order == null ? null : order.orderId);
    }

    /** Whether the operations start unfolded. */
    public void setDefaultExpanded(boolean expanded) {
        // Has no effect before onViewCreated, because the group view is looked up there.
        if (operateGroupView != null) {
            operateGroupView.isExpanded = expanded;
        }
    }

    /** The order's course (an OrderAction code) as the page follows it: the operations of that course show. */
    public void setDriverStatus(int status) {
        // A status equal to the current one is ignored. The group is updated with its own stored
        // partner, and the driver view is updated only when driver info is bound. Before the views
        // exist, only the status is stored.
        if (orderStatus != status) {
            orderStatus = status;
            if (operateGroupView != null) {
                operateGroupView.setData(driverInfo, operateGroupView.partner, status);
                if (driverInfo != null) {
                    driverInfoView.setData(driverInfo, operateGroupView.partner, status);
                }
            }
        }
    }

    /** Whether the card may be folded away. */
    public void setCloseEnabled(boolean closeEnabled) {
        this.closeEnabled = closeEnabled;
    }

    /**
     * Receives size changes that the fragment forwards from notifySizeChanged.
     */
    public interface OnSizeChangedListener {
        void onSizeChanged(int width, int height);
    }
}
