/*
 * Hosts the order submission screen: onCreate inflates the data-bound layout, builds a
 * SubmitOrderPresenterImpl, gives each section view one of the presenter's view models, starts the
 * presenter and registers a broadcast receiver for the knb action. Lifecycle callbacks for
 * restore, save, activity result and resume are forwarded to the presenter only once it exists.
 * The receiver turns type 9 broadcast payloads into a TravelerInfo list and pushes it into the
 * presenter's guest list view model. The price detail popup is kept in priceDetailPopup so
 * togglePriceDetail can close an open popup or open a new one, flipping the arrow icon each way.
 */
package com.meituan.phoenix.guest.order.submit.v2;

import com.meituan.phoenix.guest.R;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.BroadcastUtils;
import com.meituan.phoenix.guest.databinding.ActivitySubmitOrderV2Binding;
import com.meituan.phoenix.guest.order.submit.model.PriceInfoBean;
import com.meituan.phoenix.guest.order.submit.model.TravelerInfo;
import com.meituan.phoenix.guest.order.submit.v2.SubmitOrderContract.SubmitOrderPresenter;
import com.meituan.phoenix.guest.order.submit.v2.SubmitOrderContract.SubmitOrderView;
import com.meituan.phoenix.guest.order.submit.v2.price.PriceDetailViewModel;
import com.meituan.phoenix.guest.order.submit.widget.PriceDetailPopup;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Simple activity hosting the submit order screen
 */
public class SubmitOrderActivityV2 extends BaseActivity implements SubmitOrderView {

    /**
     * Shared by every instance; whenever PatchProxy.isSupport reports it can handle a call, each
     * guarded method passes its arguments to accessDispatch and returns without running its own
     * body.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Set in onCreate; togglePriceDetail uses priceBarView as the popup anchor and the root view's
     * window token to hide the keyboard.
     */
    private ActivitySubmitOrderV2Binding binding;
    /**
     * Null until onCreate, which is why the lifecycle forwards check it; the code casts it to
     * SubmitOrderPresenterImpl to reach its view model fields.
     */
    private SubmitOrderPresenter presenter;
    /**
     * Non-null from the moment togglePriceDetail opens a popup until that popup's dismiss callback
     * clears it.
     */
    private PriceDetailPopup priceDetailPopup;
    /**
     * Created in the constructor so the same instance is registered in onCreate and unregistered
     * in onDestroy.
     */
    private BroadcastReceiver knbReceiver;

    public SubmitOrderActivityV2() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "8bff27e8bae77af157c06ea45016c06f", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "8bff27e8bae77af157c06ea45016c06f", new Class[0], Void.TYPE);
            return;
        }
        knbReceiver = new BroadcastReceiver() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onReceive(Context context, Intent intent) {
                if (PatchProxy.isSupport(new Object[]{context, intent}, this, patchRedirect, false, "9650f13500e97475287a328b1a2f2be4", 4611686018427387904L, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{context, intent}, this, patchRedirect, false, "9650f13500e97475287a328b1a2f2be4", new Class[]{Context.class, Intent.class}, Void.TYPE);
                    return;
                }
                // Only the knb action is handled; a null intent, any other action or a missing
                // data extra is ignored. The extra must be JSON with a numeric type and a data
                // member whose text is itself JSON holding a guestList array.
                if (intent != null && TextUtils.equals(intent.getAction(), "phx:com.meituan.phoenix.action.knb")) {
                    try {
                        String data = intent.getStringExtra("data");
                        if (data == null) {
                            return;
                        }
                        JSONObject jsonObject = new JSONObject(data);
                        // A missing or non-numeric type becomes -1, so it falls through without
                        // any update.
                        int type = jsonObject.optInt("type", -1);
                        // type 9 携带入住人列表
                        if (type == 9) {
                            String guestStrData = jsonObject.optString("data");
                            // An empty or absent inner data value skips the update entirely.
                            if (!TextUtils.isEmpty(guestStrData)) {
                                JSONObject guestObject = new JSONObject(guestStrData);
                                String guestListStr = guestObject.optString("guestList");
                                // The anonymous TypeToken subclass keeps the generic
                                // List<TravelerInfo> type so Gson builds TravelerInfo elements
                                // rather than untyped maps.
                                TypeToken<List<TravelerInfo>> guestListToken = new TypeToken<List<TravelerInfo>>() {
                                };
                                try {
                                    // Any Gson failure is swallowed by the inner catch, so a
                                    // malformed guestList leaves the current guests unchanged.
                                    List<TravelerInfo> travelers = new Gson().fromJson(guestListStr, guestListToken.getType());
                                    // The list is handed over only when both the presenter and its
                                    // guest list view model are non-null.
                                    if (presenter != null && ((SubmitOrderPresenterImpl) presenter).guestListVm != null) {
                                        ((SubmitOrderPresenterImpl) presenter).guestListVm.setGuests(travelers);
                                    }
                                } catch (Exception ex) {
                                    // do nothing
                                }
                            }
                        }

                    } catch (JSONException e) {
                        // Reached when the outer extra or the inner data text is not valid JSON;
                        // the broadcast is then dropped after logging.
                        e.printStackTrace();
                    }
                }
            }
        };
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "a6001ae466823a6cf0e9acaf79a6009d", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "a6001ae466823a6cf0e9acaf79a6009d", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // super runs first so the framework restores its own state before the presenter reads the
        // same bundle.
        super.onRestoreInstanceState(savedInstanceState);
        if (presenter != null) {
            presenter.restoreState(savedInstanceState);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, patchRedirect, false, "219e1fc3bfaca99441ca3949dcbdac64", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, patchRedirect, false, "219e1fc3bfaca99441ca3949dcbdac64", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // The presenter writes its entries into the same bundle after the framework has written
        // its own.
        super.onSaveInstanceState(outState);
        if (presenter != null) {
            presenter.saveState(outState);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, patchRedirect, false, "c811c0f623f5127e6797e971a4147118", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, patchRedirect, false, "c811c0f623f5127e6797e971a4147118", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        // Every request code is forwarded unfiltered; the activity does no matching of its own.
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null) {
            presenter.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0ba197c4a84acd57ace83a7f7da6cd1c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0ba197c4a84acd57ace83a7f7da6cd1c", new Class[0], Void.TYPE);
            return;
        }
        // The presenter resumes before super.onResume runs.
        if (presenter != null) {
            presenter.resume();
        }
        super.onResume();
    }

    /*
        创建提交订单页面
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "5ac0c6987266626051867e4af2e81e4b", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "5ac0c6987266626051867e4af2e81e4b", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // 页面数据绑定
        binding = DataBindingUtil.setContentView(this, R.layout.activity_submit_order_v2);
        // 初始化Presenter
        presenter = new SubmitOrderPresenterImpl(this);
        // 设置binding数据
        binding.setPresenter((SubmitOrderPresenterImpl) presenter);
        // 为各个区块设置ViewModel
        SubmitOrderPresenterImpl presenterImpl = (SubmitOrderPresenterImpl) presenter;
        // Each section view receives the matching view model held by the presenter;
        // CheckInOutDateView.setViewModel also stores itself on its model, which gives that model
        // a route back to showCalendar.
        binding.priceBarView.setViewModel(presenterImpl.priceBarVm);
        binding.productInfoView.setViewModel(presenterImpl.productInfoVm);
        binding.checkInOutDateView.setViewModel(presenterImpl.checkInOutDateVm);
        binding.guestCountView.setViewModel(presenterImpl.guestCountVm);
        binding.guestListView.setViewModel(presenterImpl.guestListVm);
        binding.contactView.setViewModel(presenterImpl.contactVm);
        binding.couponView.setViewModel(presenterImpl.couponVm);
        binding.remarkView.setViewModel(presenterImpl.remarkVm);
        binding.cancelPolicyView.setViewModel(presenterImpl.cancelPolicyVm);
        // Called only after all nine section views are bound to their view models.
        presenter.start();
        // 初始化控件
        initViews();

        // A second PatchProxy check guards only the receiver registration; when it dispatches, the
        // knb receiver is not registered here.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "7c960f941ae74fa7892646c987eae4e7", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "7c960f941ae74fa7892646c987eae4e7", new Class[0], Void.TYPE);
        } else {
            IntentFilter broadcastFilter = new IntentFilter();
            broadcastFilter.addAction("phx:com.meituan.phoenix.action.knb");
            // Registered after start and initViews, so knb broadcasts arrive only once guestListVm
            // is already bound to its view.
            BroadcastUtils.registerReceiver(this, knbReceiver, broadcastFilter);
        }
    }

    /*
        页面销毁
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "9aa17657eb24c3100359416c07e9f7b9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "9aa17657eb24c3100359416c07e9f7b9", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // Unregisters this activity from the mvvmlight Messenger default instance, then removes
        // the knb receiver registered in onCreate.
        com.kelin.mvvmlight.messenger.Messenger.getDefault().unregister(this);
        BroadcastUtils.unregisterReceiver(this, knbReceiver);
    }

    /*
        价格详情收起后，箭头朝上并释放popup
     */
    private void onPriceDetailDismiss(PriceDetailViewModel viewModel) {
        if (PatchProxy.isSupport(new Object[]{viewModel}, this, patchRedirect, false, "b19f5ffc01575e4d1f73c8ae18d7cedc", 4611686018427387904L, new Class[]{PriceDetailViewModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel}, this, patchRedirect, false, "b19f5ffc01575e4d1f73c8ae18d7cedc", new Class[]{PriceDetailViewModel.class}, Void.TYPE);
            return;
        }
        // Invoked through the listener set in togglePriceDetail; restores the up arrow and drops
        // the reference so the next toggle builds a fresh popup.
        viewModel.arrowIcon.set(PhoenixAtom.peekInstance().context.getResources().getDrawable(R.drawable.phx_ic_arrow_up_gray));
        priceDetailPopup = null;
    }

    /*
        展开/收起价格详情
     */
    @Override
    public final void togglePriceDetail(PriceDetailViewModel viewModel, PriceInfoBean priceInfoBean) {
        if (PatchProxy.isSupport(new Object[]{viewModel, priceInfoBean}, this, patchRedirect, false, "b78e97770b44af692a18282ecc30cfcf", 4611686018427387904L, new Class[]{PriceDetailViewModel.class, PriceInfoBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{viewModel, priceInfoBean}, this, patchRedirect, false, "b78e97770b44af692a18282ecc30cfcf", new Class[]{PriceDetailViewModel.class, PriceInfoBean.class}, Void.TYPE);
            return;
        }
        // An open popup is closed and the method returns early, so successive calls alternate
        // between showing and hiding.
        if (priceDetailPopup != null && priceDetailPopup.isShowing()) {
            priceDetailPopup.dismiss();
            // 闭合时，箭头朝上
            viewModel.arrowIcon.set(PhoenixAtom.peekInstance().context.getResources().getDrawable(R.drawable.phx_ic_arrow_up_gray));
            return;
        }
        // 初始化价格详情popup窗口
        priceDetailPopup = new PriceDetailPopup(this, priceInfoBean);
        // 设置popup的回调监听
        priceDetailPopup.setListener(() -> onPriceDetailDismiss(viewModel));
        // 展开时，箭头朝下
        viewModel.arrowIcon.set(PhoenixAtom.peekInstance().context.getResources().getDrawable(R.drawable.phx_ic_arrow_down_gray));
        // 展开布局
        priceDetailPopup.show(binding.priceBarView, 200L);

        // 收起软键盘
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS hides the soft keyboard unless it was shown with SHOW_FORCED.
        imm.hideSoftInputFromWindow(binding.getRoot().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

}
