/*
 * Reads product, goods, partner and date values from launch extras or a URI, binds
 * activity_submit_order to an injected view model, and forwards lifecycle, saved state and
 * activity results to that model. The SubmitOrderView methods open a date picker and a price
 * breakdown popup, both held and reused by the activity. A receiver registered on
 * LocalBroadcastManager accepts a guest list as JSON and pushes it into the view model's
 * guestListModel. Each method first asks PatchProxy.isSupport whether quickRedirect takes the
 * call; when it does, PatchProxy.accessDispatch runs instead and the rest of the method is
 * skipped.
 */
package com.meituan.phoenix.guest.order.submit;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.messenger.Messenger;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.NumberUtils;
import com.meituan.android.phoenix.atom.utils.PopupWindowUtils;
import com.meituan.android.phoenix.common.calendar.DateSelectWindow;
import com.meituan.android.phoenix.model.guest.order.PriceInfoBean;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.databinding.SubmitOrderActivityBinding;
import com.meituan.phoenix.guest.order.submit.model.TravelerInfo;
import com.meituan.phoenix.guest.order.submit.widget.PriceInfoWindow;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class SubmitOrderActivity extends BaseActivity implements SubmitOrderContract.SubmitOrderView {

    public static ChangeQuickRedirect quickRedirect;

    /**
     * Filled by handleIntent, together with partnerId below; each stays -1 when neither an extra
     * nor a URI query parameter supplies it.
     */
    private long goodsId;
    private long productId;

    private long partnerId;

    /**
     * Passed to the view model's init; handleIntent finishes the activity when either is empty.
     */
    private String startDate;
    private String endDate;

    /**
     * Set by SubmitOrderInjector.inject in onCreate. Several methods cast it to
     * SubmitOrderViewModelImpl, so the injected object must be that class or a ClassCastException
     * follows.
     */
    @Inject
    public SubmitOrderContract.SubmitOrderViewModel mSubmitOrderViewModel;

    private SubmitOrderActivityBinding binding;

    /**
     * Created on the first showDatePicker call and reused afterwards.
     */
    private DateSelectWindow dateSelectWindow;

    /**
     * The popup last built by showPriceInfo, or null after resetPriceInfoWindow; showPriceInfo
     * builds a new one whenever this is null or not showing.
     */
    private PriceInfoWindow priceInfoWindow;

    /**
     * Writes the extras under the same keys handleIntent reads, with the ids as long extras to
     * match getLongExtra there.
     */
    public static void start(Context context,
                             String startDate,
                             String endDate,
                             long productId,
                             long goodsId,
                             long partnerId) {
        if (PatchProxy.isSupport(new Object[]{context, startDate, endDate, new Long(productId), new Long(goodsId), new Long(partnerId)}, null, quickRedirect, true, "5735a3c3e986aabb8504c48741f7357d", 4611686018427387904L, new Class[]{Context.class, String.class, String.class, Long.TYPE, Long.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, startDate, endDate, new Long(productId), new Long(goodsId), new Long(partnerId)}, null, quickRedirect, true, "5735a3c3e986aabb8504c48741f7357d", new Class[]{Context.class, String.class, String.class, Long.TYPE, Long.TYPE, Long.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, SubmitOrderActivity.class);
        intent.putExtra("startDate", startDate);
        intent.putExtra("endDate", endDate);
        intent.putExtra("productId", productId);
        intent.putExtra("goodsId", goodsId);
        intent.putExtra("partnerId", partnerId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false, "e720c43e9b0f5ab1d9e26855085e2b99", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false, "e720c43e9b0f5ab1d9e26855085e2b99", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        // Injection must come before binding.setViewModel and init, and handleIntent must fill the
        // fields before init reads them.
        super.onCreate(savedInstanceState);
        SubmitOrderInjector.inject(this);

        handleIntent();

        // The binding gets the same view model object that init then prepares, so the layout's
        // expressions read its state.
        binding = (SubmitOrderActivityBinding) DataBindingUtil.setContentView(this, R.layout.activity_submit_order);
        binding.setViewModel((SubmitOrderViewModelImpl) mSubmitOrderViewModel);
        mSubmitOrderViewModel.init(startDate, endDate, productId, goodsId, partnerId);

        initViews();

        // This block has its own redirect key, so the receiver registration can be taken over
        // apart from the rest of onCreate.
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "d69de70e3a56034b49a926b38f3f6e4c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "d69de70e3a56034b49a926b38f3f6e4c", new Class[0], Void.TYPE);
        } else {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("phx:com.meituan.phoenix.action.knb");
            // Registered with LocalBroadcastManager, so only broadcasts sent within this app
            // process reach knbReceiver; onDestroy unregisters it.
            android.support.v4.content.LocalBroadcastManager.getInstance(this).registerReceiver(knbReceiver, intentFilter);
        }

    }

    /**
     * Created in the constructor so that it exists before onCreate registers it.
     */
    private BroadcastReceiver knbReceiver;

    public SubmitOrderActivity() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "91d83d215c2063a52056affa5ae50ee2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "91d83d215c2063a52056affa5ae50ee2", new Class[0], Void.TYPE);
            return;
        }
        knbReceiver = new BroadcastReceiver() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onReceive(Context context, Intent intent) {
                if (PatchProxy.isSupport(new Object[]{context, intent}, this, quickRedirect, false, "427cb88807415c7e2cc4e83efbdad0fe", 4611686018427387904L, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{context, intent}, this, quickRedirect, false, "427cb88807415c7e2cc4e83efbdad0fe", new Class[]{Context.class, Intent.class}, Void.TYPE);
                    return;
                }
                // Null intents and any action other than the one registered are ignored.
                if (intent == null) {
                    return;
                }
                String action = intent.getAction();
                if (TextUtils.equals(action, "phx:com.meituan.phoenix.action.knb")) {
                    try {
                        // The data extra is JSON text whose data member is itself JSON text
                        // holding a guestList array, so two parses are needed; a missing extra
                        // ends handling quietly.
                        String data = intent.getStringExtra("data");
                        if (data == null) {
                            return;
                        }
                        JSONObject jsonObject = new JSONObject(data);
                        // A missing or non-numeric type becomes -1 and so matches no handled type.
                        int type = jsonObject.optInt("type", -1);
                        // type 9 carries the guest list chosen on the web page
                        if (9 == type) {
                            String dataStr = jsonObject.optString("data");
                            // optString gives an empty string for a missing member, which stops
                            // handling here.
                            if (TextUtils.isEmpty(dataStr)) {
                                return;
                            }
                            JSONObject dataJson = new JSONObject(dataStr);
                            // A missing guestList gives an empty string, which Gson turns into
                            // null, so setGuestList can be handed null.
                            String guestListStr = dataJson.optString("guestList");
                            try {
                                // The TypeToken keeps the element type TravelerInfo for Gson. Gson
                                // failures are swallowed by the inner catch, while malformed outer
                                // or inner JSON reaches the JSONException handler.
                                List<TravelerInfo> guestList = new Gson().fromJson(guestListStr, new TypeToken<List<TravelerInfo>>() {
                                }.getType());
                                // The list is dropped when the view model or its guestListModel is
                                // not set.
                                if (mSubmitOrderViewModel != null && null != ((SubmitOrderViewModelImpl) mSubmitOrderViewModel).guestListModel) {
                                    ((SubmitOrderViewModelImpl) mSubmitOrderViewModel).guestListModel.setGuestList(guestList);
                                }
                            } catch (Exception e) {
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        };
    }


    /**
     * Extras win; when the intent carries a URI, each id still at -1 and each empty date is read
     * from its query string. Example: extras productId 5 with no dates, plus a URI with
     * productId=7&startDate=a&endDate=b, give productId 5 and dates a and b. A null intent, or a
     * final productId of -1 or an empty date, calls finish; goodsId and partnerId may stay -1.
     */
    private void handleIntent() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "b8bcaf8fa20fd40a62ba008b3f46fc65", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "b8bcaf8fa20fd40a62ba008b3f46fc65", new Class[0], Void.TYPE);
            return;
        }
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        productId = intent.getLongExtra("productId", -1);
        partnerId = intent.getLongExtra("partnerId", -1);
        goodsId = intent.getLongExtra("goodsId", -1);
        startDate = intent.getStringExtra("startDate");
        endDate = intent.getStringExtra("endDate");

        if (intent.getData() != null) {
            Uri uri = intent.getData();
            if (productId == -1) {
                // Defaulting to -1L keeps the sentinel the extras use, so the check at the end
                // still catches a missing id.
                productId = NumberUtils.parseLongOrDefault(uri.getQueryParameter("productId"), -1L);
            }
            if (partnerId == -1) {
                partnerId = NumberUtils.parseLongOrDefault(uri.getQueryParameter("partnerId"), -1L);
            }
            if (goodsId == -1) {
                goodsId = NumberUtils.parseLongOrDefault(uri.getQueryParameter("goodsId"), -1L);
            }
            if (TextUtils.isEmpty(startDate)) {
                startDate = uri.getQueryParameter("startDate");
            }
            if (TextUtils.isEmpty(endDate)) {
                endDate = uri.getQueryParameter("endDate");
            }

            // Stored through AnalyticsHelper, and onResume reads it back through getEffectTraceId
            // for the page view.
            String effectTraceId = uri.getQueryParameter("effectTraceId");
            if (!TextUtils.isEmpty(effectTraceId)) {
                AnalyticsHelper.setEffectTraceId(effectTraceId);
            }
        }
        if (productId == -1 || TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)) {
            finish();
        }
    }
    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "deae77e88450eaf2aefbdf0a5112d927", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "deae77e88450eaf2aefbdf0a5112d927", new Class[0], Void.TYPE);
            return;
        }
        // goods_id is productId when positive, otherwise goodsId; with productId -1 and goodsId 88
        // the value sent is "88". This runs on every resume, so each return to the screen sends
        // another page view.
        AnalyticsHelper.sendContextPageViewWithParams(this, R.string.phx_cid_guest_submit_order_page, new String[]{"goods_id", String.valueOf(productId > 0 ? productId : goodsId), "effect_trace_id", AnalyticsHelper.getEffectTraceId()});
        super.onResume();
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "01587009461b451230ee3f14b142e76c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "01587009461b451230ee3f14b142e76c", new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "b3f7e5b090d66fc44c87c5cdb725e34b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "b3f7e5b090d66fc44c87c5cdb725e34b", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // Undoes the Messenger registration and the receiver registration made for this
        // activity.
        Messenger.getInstance().unregister(this);
        android.support.v4.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(knbReceiver);
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "ff63bdc4f6d8e0c177d207c59b1926b8", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "ff63bdc4f6d8e0c177d207c59b1926b8", new Class[0], Void.TYPE);
            return;
        }
        // release runs on every onStop, including when the screen only goes to the background and
        // later returns.
        super.onStop();
        ((SubmitOrderViewModelImpl) mSubmitOrderViewModel).release();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, quickRedirect, false, "17647a9e15bc89744b6304f81fb1653a", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, quickRedirect, false, "17647a9e15bc89744b6304f81fb1653a", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }

        super.onSaveInstanceState(outState);
        // The view model adds its own state after the framework's; restoreState reads it back.
        mSubmitOrderViewModel.saveState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false, "58a70118dcabc02c884b07d7f6e90f58", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false, "58a70118dcabc02c884b07d7f6e90f58", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }

        super.onRestoreInstanceState(savedInstanceState);
        // The framework calls this only when saved state exists, after onStart, so restored values
        // land on top of what init set from the intent in onCreate.
        mSubmitOrderViewModel.restoreState(savedInstanceState);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, quickRedirect, false, "4c6ad2c55e8b0f6d8cdcb4f975acef2b", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, quickRedirect, false, "4c6ad2c55e8b0f6d8cdcb4f975acef2b", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded without filtering by requestCode or resultCode.
        mSubmitOrderViewModel.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Static, taking the activity as a parameter; it restores the up arrow and clears
     * priceInfoWindow so the next showPriceInfo builds a fresh popup. Its redirect check uses the
     * passed activity as target with no arguments.
     */
    public static void resetPriceInfoWindow(SubmitOrderActivity activity) {
        if (PatchProxy.isSupport(new Object[0], activity, quickRedirect, false, "69ccbb0e22e20d14eada8068db492e16", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], activity, quickRedirect, false, "69ccbb0e22e20d14eada8068db492e16", new Class[0], Void.TYPE);
            return;
        }
        activity.binding.ivPriceArrow.setImageResource(R.drawable.phx_ic_arrow_up_gray);
        activity.priceInfoWindow = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, quickRedirect, false, "0222ab21334725905df9e0726aaa67e8", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, quickRedirect, false, "0222ab21334725905df9e0726aaa67e8", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        // The home item finishes the activity, yet the result of super is still returned rather
        // than true.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void showDatePicker(String start, String end, TimeZone timeZone, DateSelectWindow.DateSelectListener dateSelectCallBack) {
        if (PatchProxy.isSupport(new Object[]{start, end, timeZone, dateSelectCallBack}, this, quickRedirect, false, "c6966abe6ea8dc81991bc3239be292b0", 4611686018427387904L, new Class[]{String.class, String.class, TimeZone.class, DateSelectWindow.DateSelectListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{start, end, timeZone, dateSelectCallBack}, this, quickRedirect, false, "c6966abe6ea8dc81991bc3239be292b0", new Class[]{String.class, String.class, TimeZone.class, DateSelectWindow.DateSelectListener.class}, Void.TYPE);
            return;
        }
        // Built once, with clearing disabled and 30 passed to setCanSelectDayCount; later calls
        // reuse it and pass only start and end to showWindow, so the time zone and listener from
        // the first call stay in effect.
        if (dateSelectWindow == null) {
            dateSelectWindow = new DateSelectWindow(this, start, end, timeZone, dateSelectCallBack);
            dateSelectWindow.setCanClearDate(false);
            dateSelectWindow.setCanSelectDayCount(30);
            dateSelectWindow.initView();
            PopupWindow popupWindow = PopupWindowUtils.createPopupWindow(this, dateSelectWindow);
            dateSelectWindow.setPopupWindow(popupWindow);
        }
        dateSelectWindow.showWindow(start, end);
    }


    @Override
    public final void showPriceInfo(PriceInfoBean priceInfoBean) {
        if (PatchProxy.isSupport(new Object[]{priceInfoBean}, this, quickRedirect, false, "441a9f1e7a32e976c9394fa79dcb5b34", 4611686018427387904L, new Class[]{PriceInfoBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{priceInfoBean}, this, quickRedirect, false, "441a9f1e7a32e976c9394fa79dcb5b34", new Class[]{PriceInfoBean.class}, Void.TYPE);
            return;
        }
        // Acts as a toggle: with no popup or a hidden one, a new window is built from this
        // priceInfoBean and the arrow points down; with one showing, it is dismissed and the arrow
        // points up again. A new window per opening means each one shows the bean passed in.
        if (priceInfoWindow == null || !priceInfoWindow.isShowing()) {
            priceInfoWindow = new PriceInfoWindow(this, priceInfoBean);
            priceInfoWindow.setCallback(PriceInfoCallback.create(this));
            binding.ivPriceArrow.setImageResource(R.drawable.phx_ic_arrow_down_gray);

            // The popup appears 200 ms later at priceInfoAnchor, and the soft keyboard tied to
            // contentLayout's window is hidden.
            priceInfoWindow.showDelayed(binding.priceInfoAnchor, 200L);

            InputMethodManager imm = ((InputMethodManager) getApplicationContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE));

            imm.hideSoftInputFromWindow(binding.contentLayout.getWindowToken(), 2);
        } else {
            priceInfoWindow.dismiss();
            binding.ivPriceArrow.setImageResource(R.drawable.phx_ic_arrow_up_gray);
        }
    }

    @Override
    public final Context getHostContext() {
        // Returns the activity itself, with no redirect check.
        return this;
    }

    @Override
    public final Intent getLaunchIntent() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "6f144e909a568f02f69da855fdaad901", 4611686018427387904L, new Class[0], Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "6f144e909a568f02f69da855fdaad901", new Class[0], Intent.class);
        }
        // getIntent gives the launching intent unless setIntent has replaced it.
        return getIntent();
    }

    /** The toolbar with its up arrow. */
    private void initViews() {
        // Runs from onCreate after the binding is set, so toolbar setup can use the inflated
        // layout.
        initToolbar();
    }
}
