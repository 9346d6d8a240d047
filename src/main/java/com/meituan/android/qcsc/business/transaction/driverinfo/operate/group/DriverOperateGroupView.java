/*
 * Shows the driver operation buttons for one order as a first visible row, with any further
 * operations in hidden rows of three that a more item opens and closes. setOrderId creates an
 * OpPresenterImpl and asks it to load the operations. The presenter calls back through
 * showLoading, showLoadFail and showOperates, and showOperates caches the list. setData stores the
 * driver info and partner, and refresh asks DriverInfoOperateManager for the operation group when
 * the status changes. renderOperates and createRow then rebuild the rows, and bindOperates pushes
 * data into every item. Item clicks arrive through the OpItemView.Host callback and go on to the
 * OpItemListener, which also supplies the fragment and per-type bundles and is told of height
 * changes.
 */
package com.meituan.android.qcsc.business.transaction.driverinfo.operate.group;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.qcsc.basesdk.BaseSdkHelper;
import com.meituan.android.qcsc.business.IdRes;
import com.meituan.android.qcsc.business.StringRes2;
import com.meituan.android.qcsc.business.DimenRes;
import com.meituan.android.qcsc.business.DrawableRes2;
import com.meituan.android.qcsc.business.LayoutRes2;
import com.meituan.android.qcsc.business.model.order.OrderPartner;
import com.meituan.android.qcsc.business.order.model.order.OrderAction;
import com.meituan.android.qcsc.business.transaction.driverinfo.DriverInfoOperateManager;
import com.meituan.android.qcsc.business.transaction.driverinfo.operate.OpItemView;
import com.meituan.android.qcsc.business.transaction.model.DriverOperate;
import com.meituan.android.qcsc.business.transaction.model.OrderDriverInfo;
import com.meituan.android.qcsc.util.DensityUtils;
import com.meituan.android.qcsc.widget.tips.TipsPopup;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 司机操作按钮区域
 */
public class DriverOperateGroupView extends FrameLayout
        implements OperateView, View.OnClickListener, OpItemView.Host {
    /**
     * Shared by every instance and by the static methods. Each method passes it to
     * PatchProxy.isSupport, and when that reports a redirect the call goes through accessDispatch
     * and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public String orderId;
    /**
     * Starts at the UNKNOWN code, so the first refresh with any other status counts as a change
     * and renders rows. refresh compares every incoming status against this value.
     */
    public int orderStatus;
    public TextView loadFailView;
    public LinearLayout itemContainer;
    public View loadingView;
    public OrderDriverInfo driverInfo;
    public OrderPartner partner;
    public OpItemListener opItemListener;
    /**
     * The list last delivered by the presenter. While it is null or empty, setOrderId asks for a
     * load.
     */
    public List<DriverOperate> operates;
    /**
     * Keyed by opBean.type and holding both visible and hidden items. renderOperates refills it,
     * and bind, pause, destroy and the status fan-out walk over it.
     */
    public SparseArray<OpItemView> itemViews;
    /**
     * This is true while the hidden rows are shown. It is set by onMoreClick and cleared when the
     * rows are rebuilt.
     */
    public boolean isExpanded;
    /**
     * The item of type 2 from a render, with its bean below; updateConfirmTips anchors the tip to
     * its rootView. renderOperates does not clear these two fields, so a render without a type 2
     * item keeps the earlier ones.
     */
    public OpItemView confirmItemView;
    public DriverInfoOperateManager.DriverCardOpBean confirmOpBean;
    /**
     * At most one popup is held. Each path that replaces or closes it also sets this field to
     * null.
     */
    public TipsPopup tipsPopup;
    /**
     * Overwritten by every createRow call, so it holds the width from the last row built.
     */
    public int itemWidth;
    public Context context;
    public OpPresenter presenter;

    /**
     * The one-argument and two-argument constructors delegate to the three-argument one, which
     * does the setup. Their own PatchProxy check runs only after that delegated call has finished.
     */
    public DriverOperateGroupView(@NonNull Context context) {
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 10469002)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 10469002);
        }
    }

    public DriverOperateGroupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 12438164)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 12438164);
        }
    }

    public DriverOperateGroupView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 13374250)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyleAttr)}, this, changeQuickRedirect, 13374250);
            return;
        }
        // The order of setup matters only in that initView must run last, after the fields it
        // leaves alone are set.
        this.orderStatus = OrderAction.UNKNOWN.getCode();
        this.itemViews = new SparseArray<>();
        this.itemWidth = 0;
        initView(context);
    }

    public final void initView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 1510235)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 1510235);
            return;
        }
        this.context = context;
        // attachToRoot is true, so the layout's children join this FrameLayout and the
        // findViewById lookups below can find them.
        LayoutInflater.from(context).inflate(LayoutRes2.qcsc_layout_driver_operate_container, this, true);
        itemContainer = (LinearLayout) findViewById(IdRes.ly_driver_info_item_container);
        loadFailView = (TextView) findViewById(IdRes.tv_driver_oper_load_fail);
        loadingView = findViewById(IdRes.ll_driver_oper_loading);
        // Html.fromHtml lets markup in the string resource render. The text is clickable, and
        // onClick treats a tap on it as a retry.
        this.loadFailView.setText(Html.fromHtml(getResources().getString(StringRes2.qcsc_driver_card_operate_load_fail)));
        this.loadFailView.setOnClickListener(this);
    }

    @Override
    public FragmentActivity getActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8513234)) {
            return (FragmentActivity) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8513234);
        }
        // The activity is reached only through the listener's fragment. Before
        // setOpItemWithFragmentListener is called this gives null, and renderOperates then passes
        // null to OpItemView.create.
        return this.getFragment() != null ? this.getFragment().getActivity() : null;
    }

    @Override
    public Fragment getFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8120376)) {
            return (Fragment) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8120376);
        }
        if (opItemListener != null) {
            return opItemListener.getFragment();
        }
        return null;
    }

    @Override
    public String getOrderId() {
        return orderId;
    }

    @Override
    public int getOrderStatus() {
        return orderStatus;
    }

    /**
     * The host's side of the contract. It receives every item click except the more item, supplies
     * the fragment and a Bundle per operation type, and is told of height changes with the new
     * height first and the old height second.
     */
    public interface OpItemListener {
        void onOpItemClick(int id, View view);

        Fragment getFragment();

        Bundle getBundle(int id);

        void onHeightChanged(int newHeight, int oldHeight);
    }

    /** The view inflates itself when made; its presenter comes with the page's view. */
    public final void initView() {
        // setOrderId uses the same null guard, so whichever runs first creates the only presenter
        // and the other reuses it.
        if (presenter == null) {
            initPresenter();
        }
    }

    public void setOpItemWithFragmentListener(OpItemListener opItemListener) {
        this.opItemListener = opItemListener;
    }

    /**
     * The info and partner are kept so that a refresh triggered later by showOperates can reuse
     * them. refresh with false rebuilds rows only when the status differs from the stored one.
     */
    public void setData(OrderDriverInfo orderDriverInfo, OrderPartner orderPartner, int orderStatus) {
        if (PatchProxy.isSupport(new Object[]{orderDriverInfo, orderPartner, new Integer(orderStatus)}, this, changeQuickRedirect, 1444649)) {
            PatchProxy.accessDispatch(new Object[]{orderDriverInfo, orderPartner, new Integer(orderStatus)}, this, changeQuickRedirect, 1444649);
            return;
        }
        driverInfo = orderDriverInfo;
        partner = orderPartner;
        refresh(orderDriverInfo, orderPartner, orderStatus, false);
    }

    public void setOrderId(String orderId) {
        if (PatchProxy.isSupport(new Object[]{orderId}, this, changeQuickRedirect, 7858420)) {
            PatchProxy.accessDispatch(new Object[]{orderId}, this, changeQuickRedirect, 7858420);
            return;
        }
        // The stored id is also what a retry from the fail text loads.
        this.orderId = orderId;
        if (presenter == null) {
            initPresenter();
        }
        // A load is requested only while no operations are cached. A later call with a new id
        // keeps the cached list and does not fetch again.
        if (operates == null || operates.isEmpty()) {
            presenter.loadOperates(this.orderId);
        }
    }

    public void reset() {
    }

    public final void initPresenter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13164125)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13164125);
            return;
        }
        // attachView hands this view to the presenter as its OperateView, which is how the show
        // methods get called back.
        presenter = new OpPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    public void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13850556)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13850556);
            return;
        }
        // Loading and the fail text are mutually exclusive, and this shows the loading state.
        loadingView.setVisibility(VISIBLE);
        loadFailView.setVisibility(GONE);
    }

    @Override
    public void showLoadFail() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3175975)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3175975);
            return;
        }
        loadingView.setVisibility(GONE);
        loadFailView.setVisibility(VISIBLE);
    }

    @Override
    public void showOperates(List<DriverOperate> operateList) {
        if (PatchProxy.isSupport(new Object[]{operateList}, this, changeQuickRedirect, 11180396)) {
            PatchProxy.accessDispatch(new Object[]{operateList}, this, changeQuickRedirect, 11180396);
            return;
        }
        loadingView.setVisibility(GONE);
        // A null or empty result shows the tappable fail text; in every case the loading view is
        // hidden first.
        if (operateList == null || operateList.size() <= 0) {
            loadFailView.setVisibility(VISIBLE);
        } else {
            // Rows are rendered here only for the first non-empty list, and only once a positive
            // status is known. Otherwise the list is just stored for the next refresh. For
            // example, a list arriving at status 0 is stored, and a later setData with status 3
            // renders it.
            if ((operates == null || operates.size() <= 0) && orderStatus > 0) {
                operates = operateList;
                refresh(driverInfo, partner, orderStatus, true);
            } else {
                operates = operateList;
            }
        }
    }

    @Override
    public void onOrderStatusChanged(int status) {
        if (PatchProxy.isSupport(new Object[]{new Integer(status)}, this, changeQuickRedirect, 3480685)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(status)}, this, changeQuickRedirect, 3480685);
            return;
        }
        // Only the items are told. this.orderStatus is left unchanged, so the next refresh still
        // compares against the old value.
        if (itemViews != null) {
            for (int i = 0; i < itemViews.size(); i++) {
                OpItemView view = itemViews.valueAt(i);
                view.setOrderStatus(status);
            }
        }
    }

    public final void refresh(OrderDriverInfo orderDriverInfo, OrderPartner orderPartner, int orderStatus, boolean isRefreshAll) {
        if (PatchProxy.isSupport(new Object[]{orderDriverInfo, orderPartner, new Integer(orderStatus), new Byte(isRefreshAll ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 10219709)) {
            PatchProxy.accessDispatch(new Object[]{orderDriverInfo, orderPartner, new Integer(orderStatus), new Byte(isRefreshAll ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 10219709);
            return;
        }
        // For example, calling setData twice with the same status renders once, on the first call
        // if that status differs from UNKNOWN, and afterwards only rebinds.
        if (orderStatus != this.orderStatus || isRefreshAll) {
            this.orderStatus = orderStatus;
            renderOperates(DriverInfoOperateManager.getInstance().getOperateGroup(this.orderStatus, orderPartner, operates));
            // The tip is updated after the render so that confirmItemView refers to the item in
            // the rows just built.
            updateConfirmTips();
        }
        // Binding runs on every call, even when no rows were rebuilt, so new driver or partner
        // data always reaches the items.
        bindOperates(orderDriverInfo, orderPartner);
    }

    public final void updateConfirmTips() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15456541)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15456541);
            return;
        }
        // Leaving the confirm status closes any tip that is showing.
        if (orderStatus != OrderAction.CONFIRM.getCode()) {
            if (tipsPopup != null && tipsPopup.isShowing()) {
                tipsPopup.release();
                tipsPopup.dismiss();
                tipsPopup = null;
            }

        } else if (confirmItemView != null && confirmItemView.rootView != null && confirmOpBean != null
                && confirmOpBean.operate != null && !TextUtils.isEmpty(confirmOpBean.operate.popTips)) {
            // 提示只展示一次
            if (!BaseSdkHelper.getInstance(context).getBoolean("driver_view_phone", true)) {
                return;
            }
            // The operation's popTips text is what the popup displays.
            String phone = confirmOpBean.operate.popTips;
            if (tipsPopup != null && tipsPopup.isShowing()) {
                tipsPopup.release();
                tipsPopup.dismiss();
                tipsPopup = null;
            }
            // Any popup still showing is released above before this new one replaces it. The
            // dismiss listener calls clearTips, so a popup the user closes does not stay in the
            // field.
            tipsPopup = new TipsPopup.Builder(confirmItemView.rootView, phone).setTextSize(16).setDirection(4)
                    .setCancelable(true).setDismissListener(() -> clearTips(this)).build();
            // The popup is shown, and the flag stored as false, only when the context is an
            // Activity. Otherwise the popup is built but not shown, the flag stays true, and a
            // later call may try again.
            if (context instanceof Activity) {
                tipsPopup.show((Activity) context);
                BaseSdkHelper.getInstance(context).putBoolean("driver_view_phone", false);
            }
        }
    }

    public final void renderOperates(DriverInfoOperateManager.OperateGroup operateGroup) {
        if (PatchProxy.isSupport(new Object[]{operateGroup}, this, changeQuickRedirect, 6126001)) {
            PatchProxy.accessDispatch(new Object[]{operateGroup}, this, changeQuickRedirect, 6126001);
            return;
        }
        // A null group, or one with nothing to show, returns early and leaves the current rows as
        // they are.
        if (operateGroup == null) {
            return;
        }
        try {
            ArrayList<DriverInfoOperateManager.DriverCardOpBean> showOpBeans = operateGroup.showOpBeans;
            if (showOpBeans == null || showOpBeans.size() <= 0) {
                return;
            }
            OpItemView opView;

            // Removing the old rows also resets isExpanded, so a rebuild always starts collapsed.
            if (itemContainer.getChildCount() > 0) {
                if (isExpanded && opItemListener != null) {
                    // Rows are about to be rebuilt collapsed, so when they were expanded the host
                    // is told the height drops from all rows to one row. isExpanded is then reset
                    // to match.
                    opItemListener.onHeightChanged(getResources().getDimensionPixelOffset(DimenRes.qcsc_driver_operation_height), itemContainer.getChildCount() * getResources().getDimensionPixelOffset(DimenRes.qcsc_driver_operation_height));
                }
                isExpanded = false;
                itemContainer.removeAllViews();
            }
            // The map is cleared even when the container was already empty, so no item from an
            // earlier render lingers.
            itemViews.clear();
            List<OpItemView> rowList = new ArrayList<>();
            List<OpItemView> hideViews = new ArrayList<>();

            // Hidden beans go into the map first. If a type also appears in the show list, the
            // later put replaces it, and the map keeps the visible view.
            for (DriverInfoOperateManager.DriverCardOpBean opBean : operateGroup.hideOpBeans) {
                opView = OpItemView.create(getActivity(), opBean, this);
                opView.bindView();
                itemViews.put(opBean.type, opView);
                hideViews.add(opView);
            }
            for (int j = 0; j < operateGroup.showOpBeans.size(); j++) {
                DriverInfoOperateManager.DriverCardOpBean opBean = operateGroup.showOpBeans.get(j);
                opView = OpItemView.create(getActivity(), opBean, this);
                opView.bindView();
                // Type 256 is tagged "more". createRow gives it the fixed more width, and
                // onOpItemClick routes its clicks to onMoreClick.
                if (opBean.type == 256) {
                    opView.rootView.setTag("more");
                }
                itemViews.put(opBean.type, opView);
                rowList.add(opView);
                // The type 2 item is kept so updateConfirmTips can anchor its tip there.
                if (opBean.type == 2) {
                    this.confirmItemView = opView;
                    this.confirmOpBean = opBean;
                }
            }
            // The visible row is always child 0, and onMoreClick relies on this by toggling
            // children from index 1.
            itemContainer.addView(createRow(rowList, View.VISIBLE, false));
            // Hidden items are split into rows of three, each added as GONE after the visible row.
            // For example, seven hidden items give rows of 3, 3 and 1.
            List<List<OpItemView>> hideViewList = partition(hideViews, 3);
            if (hideViewList != null) {
                for (int i = 0; i < hideViewList.size(); i++) {
                    itemContainer.addView(createRow(hideViewList.get(i), View.GONE, true), itemContainer.getChildCount());
                }
            }
        } catch (Exception e) {
            // Any exception is printed, and rows added before it stay in the container.
            e.printStackTrace();
        }
    }

    /**
     * Collects every item whose isMore() is false, visible or hidden, in the ascending key order
     * of the SparseArray.
     */
    public List<OpItemView> getMoreOpItemView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1851664)) {
            return (List<OpItemView>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1851664);
        }
        OpItemView opItemView;
        List<OpItemView> moreList = new ArrayList<>();
        if (itemViews != null) {
            for (int i = 0; i < itemViews.size(); i++) {
                opItemView = itemViews.valueAt(i);
                if (!opItemView.isMore()) {
                    moreList.add(opItemView);
                }
            }
        }
        return moreList;
    }

    /**
     * 按 pageSize 将列表分组，空组不返回
     */
    public static <T> List<List<T>> partition(List<T> list, int pageSize) {
        if (PatchProxy.isSupport(new Object[]{list, new Integer(pageSize)}, null, changeQuickRedirect, 3048983)) {
            return (List<List<T>>) PatchProxy.accessDispatch(new Object[]{list, new Integer(pageSize)}, null, changeQuickRedirect, 3048983);
        } else if (list == null || list.size() == 0 || pageSize <= 0) {
            // A null list, an empty list or a non-positive pageSize gives null rather than an
            // empty list, so callers must check, as renderOperates does.
            return null;
        } else {
            List<List<T>> result = new ArrayList<>();
            int size = list.size();
            // One page more than the number of full pages. With pageSize 3, four items give 2
            // pages, [0..2] and [3]. Six items give 3 pages, and the empty third page is dropped
            // by the size check.
            int pageCount = list.size() / pageSize + 1;
            for (int i = 0; i < pageCount; i++) {
                List<T> cell = new ArrayList<>();
                int index = 0;
                for (int j = i * pageSize; j < (i + 1) * pageSize; j++) {
                    if (j < size) {
                        index = j;
                        cell.add(list.get(index));
                    }
                }
                if (cell.size() > 0) {
                    result.add(cell);
                }
            }
            return result;
        }
    }

    public final Bundle getBundle(int action) {
        if (PatchProxy.isSupport(new Object[]{new Integer(action)}, this, changeQuickRedirect, 7427795)) {
            return (Bundle) PatchProxy.accessDispatch(new Object[]{new Integer(action)}, this, changeQuickRedirect, 7427795);
        }
        // Without a listener, each item gets a new empty Bundle.
        if (opItemListener != null) {
            return opItemListener.getBundle(action);
        }
        return new Bundle();
    }

    public final void pauseItems() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16374362)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16374362);
            return;
        }
        // Every item is paused, hidden ones included.
        for (int i = 0; i < itemViews.size(); i++) {
            OpItemView view = itemViews.valueAt(i);
            view.pause();
        }
    }

    public final void destroyItems() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7169673)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7169673);
            return;
        }
        // Every item is destroyed, hidden ones included; the map is not cleared.
        for (int i = 0; i < itemViews.size(); i++) {
            OpItemView view = itemViews.valueAt(i);
            view.onDestroy();
        }
    }

    public final void bindOperates(OrderDriverInfo orderDriverInfo, OrderPartner orderPartner) {
        if (PatchProxy.isSupport(new Object[]{orderDriverInfo, orderPartner}, this, changeQuickRedirect, 7715952)) {
            PatchProxy.accessDispatch(new Object[]{orderDriverInfo, orderPartner}, this, changeQuickRedirect, 7715952);
            return;
        }
        for (int i = 0; i < itemViews.size(); i++) {
            OpItemView view = itemViews.valueAt(i);
            // Each item gets the bundle the host provides for its own operation type.
            view.bindData(orderDriverInfo, orderPartner, getBundle(view.opBean.type));
        }
    }

    public final LinearLayout createRow(List<OpItemView> opViews, int visibility, boolean isHide) {
        OpItemView opView;
        if (PatchProxy.isSupport(new Object[]{opViews, new Integer(visibility), new Byte(isHide ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 9122149)) {
            return (LinearLayout) PatchProxy.accessDispatch(new Object[]{opViews, new Integer(visibility), new Byte(isHide ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 9122149);
        }
        LinearLayout row = new LinearLayout(getContext());
        // The usable row width is the screen width minus the card content padding on both sides.
        int maxWidth = DensityUtils.getScreenWidth(getContext()) - getContext().getResources().getDimensionPixelOffset(DimenRes.qcsc_card_content_padding) * 2;
        // Hidden rows always use three item widths beside a more-width slot, even when they hold
        // fewer items. This is the same formula as a visible row of four or more, so those rows
        // share one item width.
        if (isHide) {
            itemWidth = (maxWidth -
                    getContext().getResources().getDimensionPixelOffset(DimenRes.qcsc_card_more_width) -
                    getContext().getResources().getDimensionPixelOffset(DimenRes.qcsc_card_spacing) * 3) / 3;
        } else {
            // For example, with maxWidth 1000 and spacing 20, one item gets 1000, two get
            // (1000-20)/2 = 490, and three get (1000-40)/3 = 320.
            if (opViews.size() == 1) {
                itemWidth = maxWidth;
            } else if (opViews.size() == 2) {
                itemWidth = (maxWidth - getContext().getResources().getDimensionPixelOffset(DimenRes.qcsc_card_spacing)) / 2;
            } else if (opViews.size() == 3) {
                itemWidth = (maxWidth - getContext().getResources().getDimensionPixelOffset(DimenRes.qcsc_card_spacing) * 2) / 3;
            } else {
                itemWidth = (maxWidth -
                        getContext().getResources().getDimensionPixelOffset(DimenRes.qcsc_card_more_width) -
                        getContext().getResources().getDimensionPixelOffset(DimenRes.qcsc_card_spacing) * 3) / 3;
            }
        }
        row.setLayoutParams(new ViewGroup.LayoutParams(maxWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < opViews.size(); i++) {
            opView = opViews.get(i);
            row.addView(opView.rootView);
            // After addView the LinearLayout has given the child LinearLayout.LayoutParams, and
            // this cast relies on that.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) opView.rootView.getLayoutParams();
            // Every item except the more item gets itemWidth and a right margin of one spacing.
            // The more item gets only the fixed more width.
            if (!"more".equals(opView.rootView.getTag())) {
                params.rightMargin = getContext().getResources().getDimensionPixelOffset(DimenRes.qcsc_card_spacing);
                params.width = itemWidth;
            } else {
                params.width = getContext().getResources().getDimensionPixelOffset(DimenRes.qcsc_card_more_width);
            }
            opView.rootView.setLayoutParams(params);
        }

        if (isHide) {
            // Every row gets the same bottom padding, whether hidden or not.
            row.setPadding(0, 0, 0, getResources().getDimensionPixelOffset(DimenRes.qcsc_card_driver__operation_item_bottom));
        } else {
            row.setPadding(0, 0, 0, getResources().getDimensionPixelOffset(DimenRes.qcsc_card_driver__operation_item_bottom));
        }
        // Hidden rows are built as GONE, and onMoreClick later switches them to VISIBLE.
        row.setVisibility(visibility);
        return row;
    }

    @Override
    public void onOpItemClick(int action, View view) {
        if (PatchProxy.isSupport(new Object[]{new Integer(action), view}, this, changeQuickRedirect, 12476562)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(action), view}, this, changeQuickRedirect, 12476562);
            return;
        }
        if (opItemListener != null) {
            // Clicks are acted on only when a listener is set. Type 256 toggles the hidden rows
            // here, and all other types go to the host.
            if (256 == action) {
                onMoreClick(view);
            } else {
                opItemListener.onOpItemClick(action, view);
            }
        }
        // Any item click closes the tip, with or without a listener.
        if (tipsPopup != null) {
            tipsPopup.dismiss();
            tipsPopup.release();
            tipsPopup = null;
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, 6961452)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, 6961452);
            return;
        }
        // Only the fail text has this view as its click listener, so a tap on it retries the load
        // for the stored order id.
        if (v.getId() == IdRes.tv_driver_oper_load_fail) {
            if (presenter != null) {
                presenter.loadOperates(orderId);
            }
        }
    }

    /**
     * Static so the popup's dismiss listener can clear the field on the view it captured.
     */
    public static void clearTips(DriverOperateGroupView view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, 8971126)) {
            PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, 8971126);
        } else {
            view.tipsPopup = null;
        }
    }

    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5531174)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5531174);
            return;
        }
        // The presenter is stopped before the items are destroyed.
        if (presenter != null) {
            presenter.stop();
        }
        destroyItems();
    }

    public void dismissTips() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 1639250)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 1639250);
            return;
        }
        // Items are paused before the tip is removed.
        pauseItems();
        if (tipsPopup != null) {
            tipsPopup.dismiss();
            tipsPopup.release();
            tipsPopup = null;
        }
    }

    /**
     * 展开或收起更多操作行
     */
    public final void onMoreClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, 13833198)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, 13833198);
            return;
        }
        int visibility;
        // A tag of "1" means expanded. Any other tag counts as collapsed, so the first click
        // expands.
        if ("1".equals(view.getTag())) {
            visibility = View.GONE;
            isExpanded = false;
            view.setTag("0");
            if (view.findViewById(IdRes.ic_driver_oper_item_tip) instanceof ImageView) {
                ((ImageView) view.findViewById(IdRes.ic_driver_oper_item_tip)).setImageResource(DrawableRes2.qcsc_bg_driver_card_more);
            }
            // Heights are passed as new then old. With three rows of height h, collapsing reports
            // (h, 3h) and expanding reports (3h, h). The listener is used unchecked, and
            // onOpItemClick, the caller shown here, only gets here when one is set.
            opItemListener.onHeightChanged(getResources().getDimensionPixelOffset(DimenRes.qcsc_driver_operation_height), itemContainer.getChildCount() * getResources().getDimensionPixelOffset(DimenRes.qcsc_driver_operation_height));
        } else {
            visibility = View.VISIBLE;
            isExpanded = true;
            view.setTag("1");
            if (view.findViewById(IdRes.ic_driver_oper_item_tip) instanceof ImageView) {
                ((ImageView) view.findViewById(IdRes.ic_driver_oper_item_tip)).setImageResource(DrawableRes2.qcsc_bg_driver_card_more_up);
            }
            opItemListener.onHeightChanged(itemContainer.getChildCount() * getResources().getDimensionPixelOffset(DimenRes.qcsc_driver_operation_height), getResources().getDimensionPixelOffset(DimenRes.qcsc_driver_operation_height));
        }
        if (itemContainer != null) {
            // The loop starts at index 1, so the visible row at child 0 is never hidden.
            for (int i = 1; i < itemContainer.getChildCount(); i++) {
                itemContainer.getChildAt(i).setVisibility(visibility);
            }
        }
    }
}
