/*
 * Shows one host order's detail page and keeps it current. onCreate binds the layout, wires the
 * scroll listener, builds the presenter and has it load the order. It then registers a receiver
 * that asks the presenter to reload on two broadcast actions. The presenter and binding fields are
 * shared with the anonymous listener and receiver through the static getPresenter and getBinding
 * accessors, and onDestroy undoes the registration.
 */
package com.meituan.phoenix.host.order.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.messenger.Messenger;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.DisplayUtils;
import com.meituan.android.phoenix.atom.utils.ReceiverUtil;
import com.meituan.phoenix.host.R;
import com.meituan.phoenix.host.databinding.ActivityHostOrderDetailBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class HostOrderDetailActivity extends BaseActivity implements HostOrderDetailContract.View {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in onCreate before the receiver is registered, so the receiver's reload calls reach a
     * built presenter.
     */
    private HostOrderDetailContract.Presenter presenter;
    private ActivityHostOrderDetailBinding binding;
    /**
     * Built in the constructor and registered in registerReceiver for exactly the two actions
     * onReceive tests; onDestroy unregisters it.
     */
    private BroadcastReceiver receiver;

    public HostOrderDetailActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "3b77462518b2d2b368485c4512c26d47", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "3b77462518b2d2b368485c4512c26d47", new Class[0], Void.TYPE);
            // Returning here skips building the receiver, so it is only created on the normal
            // path.
            return;
        }
        this.receiver = new BroadcastReceiver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReceive(Context context, Intent intent) {
                if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, "1e0ca1e633cd1beb9341aec4a7c1c07a", 4611686018427387904L, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, "1e0ca1e633cd1beb9341aec4a7c1c07a", new Class[]{Context.class, Intent.class}, Void.TYPE);
                } else if (intent != null) {
                    String str = intent.getAction();
                    // For this action the broadcast's "data" extra is JSON, and a reload happens
                    // only when its "type" is 6. A missing type reads as -1 and is ignored.
                    if (TextUtils.equals(str, "phx:com.meituan.phoenix.action.knb")) {
                        try {
                            String data = intent.getStringExtra("data");
                            // Example: data {"type":6} reloads, {"type":2} and a null extra do
                            // not, and the presenter check skips the reload while the presenter is
                            // still unset.
                            if (data != null && new JSONObject(data).optInt("type", -1) == 6 && HostOrderDetailActivity.getPresenter(HostOrderDetailActivity.this) != null) {
                                HostOrderDetailActivity.getPresenter(HostOrderDetailActivity.this).loadOrderDetail();
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is logged and dropped without a reload.
                            e.printStackTrace();
                        }
                    } else if (TextUtils.equals(str, "com.zhenguo.income.change.action")) {
                        // This action reloads with no payload check.
                        HostOrderDetailActivity.getPresenter(HostOrderDetailActivity.this).loadOrderDetail();
                    }
                }
            }
        };
    }

    /**
     * Static accessor the inner listener and receiver use to reach the private presenter.
     */
    public static HostOrderDetailContract.Presenter getPresenter(HostOrderDetailActivity hostOrderDetailActivity) {
        return hostOrderDetailActivity.presenter;
    }

    public static void start(Context context, long orderId) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(orderId)}, null, changeQuickRedirect, true, "6975b2df1e383c7cd5f6e8cad68d950e", 4611686018427387904L, new Class[]{Context.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(orderId)}, null, changeQuickRedirect, true, "6975b2df1e383c7cd5f6e8cad68d950e", new Class[]{Context.class, Long.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, HostOrderDetailActivity.class);
        // The order id travels as a long extra under "key_extra_order_id".
        intent.putExtra("key_extra_order_id", orderId);
        context.startActivity(intent);
    }

    /**
     * Static accessor the scroll listener uses to reach the private binding.
     */
    public static ActivityHostOrderDetailBinding getBinding(HostOrderDetailActivity hostOrderDetailActivity) {
        return hostOrderDetailActivity.binding;
    }

    @Override
    public final void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "df7ecbbe137d6e99c8be648ab889c5ae", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "df7ecbbe137d6e99c8be648ab889c5ae", new Class[0], Void.TYPE);
            return;
        }
        // Runs before the listener is attached, and needs binding to be set already, which
        // onCreate does first.
        afterContentViewSet();
        this.binding.scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onScrollChange(NestedScrollView nestedScrollView, int i, int scrollY, int i3, int i4) {
                if (PatchProxy.isSupport(new Object[]{nestedScrollView, new Integer(i), new Integer(scrollY), new Integer(i3), new Integer(i4)}, this, changeQuickRedirect, false, "593c6d0751a87ff047492037d753aa03", 4611686018427387904L, new Class[]{NestedScrollView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{nestedScrollView, new Integer(i), new Integer(scrollY), new Integer(i3), new Integer(i4)}, this, changeQuickRedirect, false, "593c6d0751a87ff047492037d753aa03", new Class[]{NestedScrollView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                } else if (scrollY > DisplayUtils.dp2px(36.0f)) {
                    // 0 is View.VISIBLE.
                    HostOrderDetailActivity.getBinding(HostOrderDetailActivity.this).titleBar.setVisibility(0);
                } else {
                    // 4 is View.INVISIBLE, which hides the bar but keeps its layout space, so
                    // content does not shift as it toggles.
                    HostOrderDetailActivity.getBinding(HostOrderDetailActivity.this).titleBar.setVisibility(4);
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "362a6f3b28c842c6947a54e8c3ab0549", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "362a6f3b28c842c6947a54e8c3ab0549", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // The binding must exist before initViews, which reads binding.scrollView.
        this.binding = (ActivityHostOrderDetailBinding) DataBindingUtil.setContentView(this, R.layout.activity_host_order_detail);
        initViews();
        this.presenter = new HostOrderDetailPresenter(this);
        // The cast means the presenter must be a HostOrderDetailPresenter for the layout to bind
        // it.
        this.binding.setPresenter((HostOrderDetailPresenter) this.presenter);
        // The first load runs before the receiver is registered, so broadcasts sent earlier are
        // not seen and later ones trigger further reloads.
        this.presenter.loadOrderDetail();
        registerReceiver();
    }

    private void registerReceiver() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1fa638a36dd7ec77c6736ae0ced740e6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1fa638a36dd7ec77c6736ae0ced740e6", new Class[0], Void.TYPE);
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction("phx:com.meituan.phoenix.action.knb");
        filter.addAction("com.zhenguo.income.change.action");
        // Registering here pairs with the unregister call in onDestroy.
        ReceiverUtil.registerReceiver(this, this.receiver, filter);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "69d110f4262d59f6d8948d532e751648", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "69d110f4262d59f6d8948d532e751648", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // Drops this activity from Messenger before the receiver is unregistered.
        Messenger.getInstance().unregister(this);
        ReceiverUtil.unregisterReceiver(this, this.receiver);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1a1e2b3302751b64f9e9fe9598260c9b", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1a1e2b3302751b64f9e9fe9598260c9b", new Class[0], Void.TYPE);
            return;
        }
        // The page view is reported before super.onResume runs.
        AnalyticsHelper.sendContextPageViewWithParams(this, R.string.phx_cid_host_order_detail_page);
        super.onResume();
    }
}
