/*
 * Lists the guests checked in for an order. start passes a guest bean as a serializable extra, and
 * onCreate reads it back, binds a CheckInPersonViewModel and fills that model inline. The fill
 * builds one GuestItemViewModel per guest and decides whether the extra-guest note shows. A
 * missing bean or intent leaves the view model at its defaults.
 */
package com.meituan.phoenix.host.order.detail.guest;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableArrayList;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.model.host.order.HostOrderDetailBean;
import com.meituan.phoenix.host.R;
import com.meituan.phoenix.host.databinding.ActivityCheckInPersonBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.CollectionUtils;

import java.util.List;

public class CheckInPersonActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in onCreate before initViews and before the view model is attached.
     */
    private ActivityCheckInPersonBinding binding;

    public CheckInPersonActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3550edbc46cace03c70519c9e146e44e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3550edbc46cace03c70519c9e146e44e", new Class[0], Void.TYPE);
        }
    }

    public static void start(Context context, HostOrderDetailBean.GuestDetailListInfoBean bean) {
        if (PatchProxy.isSupport(new Object[]{context, bean}, null, changeQuickRedirect, true, "18938818e8472f218813edc619718d96", 4611686018427387904L, new Class[]{Context.class, HostOrderDetailBean.GuestDetailListInfoBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, bean}, null, changeQuickRedirect, true, "18938818e8472f218813edc619718d96", new Class[]{Context.class, HostOrderDetailBean.GuestDetailListInfoBean.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, CheckInPersonActivity.class);
        // Stored under "key_check_in_person_list", the key onCreate reads back with
        // getSerializableExtra.
        intent.putExtra("key_check_in_person_list", bean);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "b4ad27251b22dbbcd4a3d09a361d98a6", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "b4ad27251b22dbbcd4a3d09a361d98a6", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // The content view is bound before initViews so the toolbar set up there already exists.
        this.binding = (ActivityCheckInPersonBinding) DataBindingUtil.setContentView(this, R.layout.activity_check_in_person);
        initViews();
        if (getIntent() != null) {
            HostOrderDetailBean.GuestDetailListInfoBean bean = (HostOrderDetailBean.GuestDetailListInfoBean) getIntent().getSerializableExtra("key_check_in_person_list");
            CheckInPersonViewModel viewModel = new CheckInPersonViewModel(this);
            // The view model is attached before it is filled, so the bound observable fields
            // update the layout as they are set.
            this.binding.setViewModel(viewModel);
            // Fill the view model with the guest list passed in the intent
            if (PatchProxy.isSupport(new Object[]{bean}, viewModel, CheckInPersonViewModel.changeQuickRedirect, false, "c11672177f44d554ea0d67a200135d01", 4611686018427387904L, new Class[]{HostOrderDetailBean.GuestDetailListInfoBean.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{bean}, viewModel, CheckInPersonViewModel.changeQuickRedirect, false, "c11672177f44d554ea0d67a200135d01", new Class[]{HostOrderDetailBean.GuestDetailListInfoBean.class}, Void.TYPE);
            } else if (bean != null) {
                // Items are collected here first and then added in one addAll, so guestItems
                // changes once rather than once per guest.
                List list = new ObservableArrayList<>();
                // An empty or missing guest list skips the clear, leaving guestItems as it was.
                if (!CollectionUtils.isEmpty(bean.getOrderGuestFlatInfoList())) {
                    viewModel.guestItems.clear();
                    for (HostOrderDetailBean.GuestDetailListInfoBean.OrderGuestFlatInfoListBean guestInfo : bean.getOrderGuestFlatInfoList()) {
                        list.add(new GuestItemViewModel(viewModel.context, guestInfo));
                    }
                    viewModel.guestItems.addAll(list);
                }
                // The note shows only when the list is not complete and the description has text.
                // Example: containsAll false with "" gives false; containsAll false with text
                // gives true; containsAll true always gives false.
                if (!bean.isContainsAll() && !TextUtils.isEmpty(bean.getOtherGuestDescription())) {
                    viewModel.showOtherGuestDescription.set(true);
                } else {
                    viewModel.showOtherGuestDescription.set(false);
                }
                // The description is copied whether or not it is shown, null included.
                viewModel.otherGuestDescription.set(bean.getOtherGuestDescription());
            }
        }
    }

    /** Sets up the page once its layout is bound: its toolbar. */
    public void initViews() {
        initToolbar();
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "716b62292e406c0cf7da2b0ef375e54a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "716b62292e406c0cf7da2b0ef375e54a", new Class[0], Void.TYPE);
            return;
        }
        // The page view is reported before super.onResume runs.
        AnalyticsHelper.sendContextPageViewWithParams(this, R.string.phx_cid_host_check_in_person_page);
        super.onResume();
    }
}
