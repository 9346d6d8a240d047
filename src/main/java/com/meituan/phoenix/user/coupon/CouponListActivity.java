/*
 * Shows the user's coupon list in one of two modes set by the coupon_list_type extra: plain (1) or
 * order-bound (3), where the order preview is carried along and a result is returned. onCreate
 * reads the extras before the layout is bound, and that type then decides whether the
 * exchange-code menu appears and which page view is tracked. A CouponListPresenter bound to the
 * layout loads and refreshes the list. After a successful coupon code exchange, a change flag is
 * written into this activity's own intent, and finishWithResult reads it on exit to return either
 * RESULT_OK or RESULT_CANCELED.
 */
package com.meituan.phoenix.user.coupon;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.meituan.phoenix.R;
import com.meituan.phoenix.base.BaseActivity;
import com.meituan.phoenix.databinding.CouponListBinding;
import com.meituan.phoenix.order.submit.coupon.CouponExchangeActivity;
import com.meituan.phoenix.order.submit.model.OrderPreviewInfoBean;
import com.meituan.phoenix.utils.AnalyticsUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

//我的优惠券
public class CouponListActivity extends BaseActivity {
    /**
     * When a patch claims a method id here, PatchProxy.isSupport returns true and every method in
     * this class dispatches to the patch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private CouponListBinding binding;
    /**
     * Read only in order-bound mode (type 3) and forwarded to the exchange screen; otherwise it
     * stays null.
     */
    private OrderPreviewInfoBean orderPreviewBean;
    /**
     * -1 when the intent lacks the extra; only the value 3 enables the exchange menu, the preview
     * bean and the choose-list page view.
     */
    private int couponListType;
    private CouponListPresenter presenter;


    /**
     * Opens the list in plain mode by writing coupon_list_type 1.
     */
    public static void startCouponList(Context context, int type) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(1)}, null, changeQuickRedirect, true, 25672, new Class[]{Context.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Integer(1)}, null, changeQuickRedirect, true, 25672, new Class[]{Context.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, CouponListActivity.class);
        intent.putExtra("coupon_list_type", 1);
        context.startActivity(intent);
    }

    /**
     * Opens the order-bound list for a result: the preview bean travels as a Serializable extra,
     * the type is set to 3 and the request code to 2001. context must be an Activity, or the cast
     * throws ClassCastException.
     */
    public static void startCouponListForResult(Context context, OrderPreviewInfoBean orderPreviewBean,int type, int requestcode) {
        if (PatchProxy.isSupport(new Object[]{context, orderPreviewBean, new Integer(3), new Integer(2001)}, null, changeQuickRedirect, true, 25673, new Class[]{Context.class, OrderPreviewInfoBean.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, orderPreviewBean, new Integer(3), new Integer(2001)}, null, changeQuickRedirect, true, 25673, new Class[]{Context.class, OrderPreviewInfoBean.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, CouponListActivity.class);
        intent.putExtra("order_preview_bean",orderPreviewBean);
        intent.putExtra("coupon_list_type", 3);
        ((Activity)context).startActivityForResult(intent,2001);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 25674, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 25674, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Extras are read first so couponListType is already set when the options menu and
        // onResume check it.
        initExtraData();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_coupon_list);
        initActionBar();
        // The presenter gets this activity, is handed to the layout, and then loadData starts the
        // first fetch; binding must exist before setPresenter.
        presenter = new CouponListPresenter(this);
        binding.setPresenter(presenter);
        presenter.loadData();
    }

    private void initExtraData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25675, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 25675, new Class[0], Void.TYPE);
            return;
        }
        if (getIntent() != null) {
            // A missing extra gives -1, which every check against 3 treats as the plain list.
            couponListType = getIntent().getIntExtra("coupon_list_type", -1);
            // Example: startCouponListForResult writes 3, so the bean is read; startCouponList
            // writes 1, so it stays null.
            if (couponListType == 3) {
                orderPreviewBean = (OrderPreviewInfoBean)getIntent().getSerializableExtra("order_preview_bean");
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, changeQuickRedirect, false, 25676, new Class[]{Menu.class}, Boolean.TYPE)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[]{menu}, this, changeQuickRedirect, false, 25676, new Class[]{Menu.class}, Boolean.TYPE);
        }
        // Only the order-bound mode inflates the coupon exchange menu; other modes fall back to
        // the default menu.
        if (getIntent() == null || couponListType != 3) {
            return super.onCreateOptionsMenu(menu);
        }
        getMenuInflater().inflate(R.menu.menu_coupon_list, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 25677, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 25677, new Class[]{MenuItem.class}, Boolean.TYPE);
        }
        // The exchange screen is opened with request code 1001, the same code onActivityResult
        // matches.
        if (item.getItemId() == R.id.action_coupon) {
            AnalyticsUtils.trackEvent(this, getString(R.string.phx_cid_coupon_list), getString(R.string.phx_act_click_coupon_code));
            CouponExchangeActivity.start(this, orderPreviewBean, 1001);
        } else if (item.getItemId() == android.R.id.home) {
            finishWithResult();
        }
        // Returns true for every item, including ones that match neither branch.
        return true;
    }


    private void finishWithResult() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25678, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 25678, new Class[0], Void.TYPE);
            return;
        }
        // The flag is present only after onActivityResult has stored it following a successful
        // exchange; otherwise it defaults to false.
        boolean flag = getIntent().getBooleanExtra("extra_key_coupon_code_change_flag", false);
        // Example: one successful exchange gives RESULT_OK with the flag and coupon_op_type 3;
        // with no exchange the caller gets RESULT_CANCELED and an empty intent.
        if (flag) {
            Intent intent = new Intent();
            intent.putExtra("extra_key_coupon_code_change_flag", flag);
            intent.putExtra("coupon_op_type", 3);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            setResult(RESULT_CANCELED, new Intent());
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 25679, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 25679, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the exchange screen (1001, RESULT_OK) marks a change and
        // refreshes; any other code or result is ignored here.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            //如果从填写兑换码页面改变了优惠券状态，需要刷新优惠券列表数据
            if (getIntent() == null) {
                // getIntent may be null here, so a blank intent is installed to carry the flag.
                setIntent(new Intent());
            }
            // Storing the flag in this activity's intent lets finishWithResult report the change
            // when the screen closes, even if several exchanges happen.
            getIntent().putExtra("extra_key_coupon_code_change_flag", true);
            presenter.refresh();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25680, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 25680, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        // Type 3 records the choose-list page view; any other value, including -1, records the
        // plain list.
        if (couponListType == 3) {
            AnalyticsUtils.trackPageView(this, R.string.phx_mpt_coupon_choose_list, new String[0]);
        } else {
            AnalyticsUtils.trackPageView(this, R.string.phx_mpt_coupon_list, new String[0]);
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25681, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 25681, new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
        // While paused, the pull-to-refresh indicator is stopped and its drawing cache and
        // animation are cleared.
        if (binding.refreshLayout != null) {
            binding.refreshLayout.setRefreshing(false);
            binding.refreshLayout.destroyDrawingCache();
            binding.refreshLayout.clearAnimation();
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 25682, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 25682, new Class[0], Void.TYPE);
        } else {
            // Back goes through finishWithResult, which calls finish itself, so
            // super.onBackPressed is not called.
            finishWithResult();
        }
    }
}
