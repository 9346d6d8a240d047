/*
 * Shows the result of an order that was paid. start passes the order id; onCreate injects the view
 * model, binds the layout, sets up the map view and asks the view model to load that order. This
 * activity forwards each lifecycle call by hand to the map view inside mapContainer, and every
 * resume logs a page view and refreshes the view model. Through PaySuccessContract.View2 it takes
 * two callbacks: showPopupDialog shows an invite popup with a banner and a close button, and
 * animateBottomBar slides the bottom bar in or out. Back and the toolbar home item both open the
 * main screen on tab 2.
 */
package com.meituan.phoenix.guest.order.status.success;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.router.UriRouter;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.DisplayUtils;
import com.meituan.android.phoenix.atom.utils.DialogUtils;
import com.meituan.android.phoenix.atom.utils.ViewAnimUtils;
import com.squareup.picasso.Picasso;
import com.meituan.android.phoenix.model.main.MainService;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.databinding.ActivityPayOrderSuccessBinding;
import com.meituan.phoenix.guest.order.status.invite.InviteBannerClickListener;
import com.meituan.phoenix.guest.order.status.invite.InviteCloseClickListener;
import com.meituan.phoenix.guest.order.status.invite.InvitePopupHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import javax.inject.Inject;

/**
 * Desc.支付订单成功页
 */

public class PayOrderSuccessActivity extends BaseActivity implements PaySuccessContract.View2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Must be set by PaySuccessInjector.inject before onCreate reads it; the object must also be a
     * PaySuccessBinding, because onCreate casts it to that type for the layout binding.
     */
    @Inject
    public PaySuccessContract.ViewModel mViewModel;

    /**
     * Created by DataBindingUtil in onCreate; every later lifecycle method and callback reaches
     * the map view and the bottom bar through it.
     */
    private ActivityPayOrderSuccessBinding binding;

    /**
     * Order id from the order_id extra, or -1 when the extra is absent; passed to the view model's
     * loadOrder.
     */
    private long orderId;

    public PayOrderSuccessActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3321cda67a91cff00b1e9c5d9fa16048", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3321cda67a91cff00b1e9c5d9fa16048", new Class[0], Void.TYPE);
        }
    }

    /**
     * The only extra is order_id; onCreate treats the default -1 as missing.
     */
    public static void start(Context context, long orderId) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(orderId)}, null, changeQuickRedirect, true, "5d0ac728ae2e687aebf527903bd7edc7", 4611686018427387904L, new Class[]{Context.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(orderId)}, null, changeQuickRedirect, true, "5d0ac728ae2e687aebf527903bd7edc7", new Class[]{Context.class, Long.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, PayOrderSuccessActivity.class);
        intent.putExtra("order_id", orderId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "c35c418d40817c686320004e45220790", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "c35c418d40817c686320004e45220790", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        if (getIntent() == null) {
            finish();
        }

        orderId = getIntent().getLongExtra("order_id", -1);
        if (orderId == -1) {
            finish();
        }

        // Injection runs before binding.setViewModel and loadOrder below, and both of them use
        // mViewModel.
        PaySuccessInjector.inject(this);
        ImmersiveHelper.setup(this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_pay_order_success);
        initToolbar();

        // The map view gets the same saved state the activity received, so it can restore what it
        // wrote in onSaveInstanceState.
        binding.mapContainer.getMapView().onCreate(savedInstanceState);

        //加载数据
        binding.setViewModel((PaySuccessBinding) mViewModel);
        // loadOrder fetches this order; because onResume always follows onCreate, refresh is also
        // called right after it on the first display.
        mViewModel.loadOrder(orderId);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7301bd46ecfa43c6d4d0f1171f0dde73", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7301bd46ecfa43c6d4d0f1171f0dde73", new Class[0], Void.TYPE);
            return;
        }
        // Logs the page view before super.onResume, then resumes the map view; refresh runs on
        // every resume, the first included, and is skipped only when mViewModel is null.
        AnalyticsHelper.sendContextPageViewWithParams(this, R.string.phx_mpt_pay_order_success, new String[0]);
        super.onResume();
        binding.mapContainer.getMapView().onResume();
        if (mViewModel != null) {
            mViewModel.refresh();
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7be5b1b62ab1c4b2e37909de36e54cb2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7be5b1b62ab1c4b2e37909de36e54cb2", new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
        binding.mapContainer.getMapView().onPause();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false, "b65c8a5c66a5670c4bb4e383469125b6", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, false, "b65c8a5c66a5670c4bb4e383469125b6", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onSaveInstanceState(outState);
        // Lets the map view add its own state to the same bundle that onCreate later hands back to
        // it.
        binding.mapContainer.getMapView().onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "11541b4c7fae34a9dd11024d14e0737e", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "11541b4c7fae34a9dd11024d14e0737e", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // Destroys the map view, the last of the lifecycle calls forwarded to it.
        binding.mapContainer.getMapView().onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "02b35963811d6322fa4f32e68dc38ac5", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "02b35963811d6322fa4f32e68dc38ac5", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        // The toolbar home item opens the main screen on tab 2 without finishing this page, then
        // still passes the item to the base class, whose handling decides the returned value.
        switch (item.getItemId()) {
            case android.R.id.home:
                startActivity(UriRouter.buildGuestMainIntent(2));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void showPopupDialog(MainService.OperationBean.ActivityResult activityResult) {
        if (PatchProxy.isSupport(new Object[]{activityResult}, this, changeQuickRedirect, false, "9a1105222cfa5ab8bc1952d5fa715dbb", 4611686018427387904L, new Class[]{MainService.OperationBean.ActivityResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activityResult}, this, changeQuickRedirect, false, "9a1105222cfa5ab8bc1952d5fa715dbb", new Class[]{MainService.OperationBean.ActivityResult.class}, Void.TYPE);
        } else if (PatchProxy.isSupport(new Object[]{this, activityResult}, null, InvitePopupHelper.changeQuickRedirect, true, "3fff4ce4586e8a1e2ab5e640d756a6aa", 4611686018427387904L, new Class[]{Context.class, MainService.OperationBean.ActivityResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{this, activityResult}, null, InvitePopupHelper.changeQuickRedirect, true, "3fff4ce4586e8a1e2ab5e640d756a6aa", new Class[]{Context.class, MainService.OperationBean.ActivityResult.class}, Void.TYPE);
        } else if (activityResult != null) {
            // Inflated with no parent view; the dialog from DialogUtils.showDialog below hosts it.
            View popupView = LayoutInflater.from(this).inflate(R.layout.phx_invite_new_pay_success_pop_dialog, null);
            if (popupView != null) {
                ImageView bannerView = (ImageView) popupView.findViewById(R.id.iv_banner);
                // The banner image loads only when adMaterialMap is present; otherwise the
                // ImageView keeps what the layout gives it and still takes clicks.
                if (activityResult.adMaterialMap != null) {
                    Picasso.with(this).load(activityResult.adMaterialMap.imageUrl).into(bannerView);
                }
                // The dialog is shown before the listeners are made, because both click listeners
                // are built around this dialog instance.
                Dialog dialog = DialogUtils.showDialog(this, popupView, false, true);
                String url = activityResult.url;
                // A banner tap gets the dialog, the result's url, this activity and the result;
                // the close button gets only the dialog.
                popupView.findViewById(R.id.iv_banner).setOnClickListener(InviteBannerClickListener.create(dialog, url, this, activityResult));
                popupView.findViewById(R.id.close).setOnClickListener(InviteCloseClickListener.create(dialog));
                if (this != null) {
                    // Logs that the popup was viewed, with the result's id as ad_delivery_id, for
                    // example 42 sent as "42".
                    AnalyticsHelper.sendModelViewWithParams(this, R.string.phx_cid_guest_pay_order_success_page, R.string.phx_guest_pay_order_success_page_dialog_mv, new String[]{"ad_delivery_id", String.valueOf(activityResult.id)});
                }
            }
        }
    }

    @Override
    public final void animateBottomBar(boolean isToSlideUp) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isToSlideUp ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "d57e76443cfa34d67790b6fccfe19288", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isToSlideUp ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "d57e76443cfa34d67790b6fccfe19288", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (isToSlideUp) {
            if (binding.bottomBar.getVisibility() == View.GONE) {
                ViewAnimUtils.translateY(binding.bottomBar, true, 500L, DisplayUtils.dpToPx(this, 40.0F), 0.0F);
            }
        } else {
            if (binding.bottomBar.getVisibility() == View.VISIBLE) {
                ViewAnimUtils.translateY(binding.bottomBar, false, 500L, 0.0F, DisplayUtils.dpToPx(this, 40.0F));
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0c206c113a1701df3bc6efef3f9c96f3", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0c206c113a1701df3bc6efef3f9c96f3", new Class[0], Void.TYPE);
            return;
        }
        // super.onBackPressed finishes this page by default, and the main screen on tab 2 is then
        // opened in its place.
        super.onBackPressed();
        startActivity(UriRouter.buildGuestMainIntent(2));
    }
}
