/*
 * Loads a product's check-in guide entries, lists all but the last in a RecyclerView, and sends a
 * combined title-and-url message back to the caller. onCreate reads the product id, binds the
 * views, and starts one request whose materialized notifications split into success, error and
 * completion branches, each of which clears the loading state. The last item of a loaded list
 * supplies the title and url that onSendAllClick passes to returnResult, which adds the product id
 * and finishes with RESULT_OK. Views have to be bound before the request starts, because each
 * branch calls setLoading, which uses refreshLayout.
 */
package com.meituan.android.phoenix.imui.conversation.plugin.checkinguide;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.common.exception.ApiExceptionParser;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.TextConstants;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.android.phoenix.imui.api.MessagesService;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class CheckInGuideActivity extends com.meituan.android.phoenix.atom.base.BaseActivity implements ResultListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CheckInGuideAdapter adapter;
    /**
     * Set to -1 when the extra is absent, and left at 0 when there is no intent.
     */
    public long productId;
    public SwipeRefreshLayout refreshLayout;
    public RecyclerView recyclerView;
    /**
     * title and url stay null until a non-empty list arrives, and until then the send-all button
     * does nothing.
     */
    public String title;
    public String url;

    public static void onGuideListError(CheckInGuideActivity checkInGuideActivity, Throwable th) {
        Object[] objArr = {checkInGuideActivity, th};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "d517db01c43ba9429a717c7b96b33699", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "d517db01c43ba9429a717c7b96b33699");
            return;
        }
        // The error branch clears loading itself: materialize emits no completion notification
        // after an error, so the completion branch never runs in that case.
        checkInGuideActivity.setLoading(false);
        // ApiExceptionParser.parse maps the throwable to an ErrorInfo, and its message is shown as
        // a short toast on the shared app context.
        ApiExceptionParser.ErrorInfo error = ApiExceptionParser.parse(th);
        ToastUtils.showShortToast(PhoenixAtom.peekInstance().getContext(), error.message);
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "84a30ae8eedfd65032e6fb45c5ede59e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "84a30ae8eedfd65032e6fb45c5ede59e");
            return;
        }
        super.onCreate(bundle);
        setContentView(R.layout.phx_im_activity_check_in_guide);
        initToolbar();
        if (getIntent() != null) {
            // A missing extra defaults to -1, which the check below rejects; with no intent at
            // all, productId keeps its default of 0 and passes.
            this.productId = getIntent().getLongExtra("key_extra_product_id", -1);
        }
        if (this.productId < 0) {
            finish();
            return;
        }
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "185b987038f113fa365fe0c15467ffe2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "185b987038f113fa365fe0c15467ffe2");
        } else {
            this.refreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_sync);
            this.recyclerView = (RecyclerView) findViewById(R.id.check_in_guide_list);
            this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
            ((TextView) findViewById(R.id.send_all)).setOnClickListener(view -> onSendAllClick(this, view));
        }
        Object[] objArr3 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "be01fa770984b9a03615c84251d259f3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "be01fa770984b9a03615c84251d259f3");
            return;
        }
        // While the request is outstanding, the spinner shows and the layout is enabled.
        setLoading(true);
        // materialize turns onNext, onError and onCompleted into Notification items, so none
        // reaches a subscriber as an error. share lets the three branches below observe the same
        // upstream. observeOn delivers every branch on the main thread, where views can be
        // touched.
        rx.Observable<rx.Notification<List<CheckInGuideItemBean>>> notifications = PhoenixAtom.peekInstance().getRetrofit().create(MessagesService.class).queryCheckInGuideUrl(this.productId).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).materialize().share();
        // Successful results and errors are handled on separate branches of the same stream
        notifications.filter(rx.Notification::isOnNext).map(rx.Notification::getValue).filter(CheckInGuideActivity::isNotEmpty).subscribe(list -> onGuideListLoaded(this, list));
        notifications.filter(rx.Notification::isOnError).map(rx.Notification::getThrowable).subscribe(th -> onGuideListError(this, th));
        notifications.filter(rx.Notification::isOnCompleted).subscribe(n -> setLoading(false));
    }

    public static void onSendAllClick(CheckInGuideActivity checkInGuideActivity, View view) {
        Object[] objArr = {checkInGuideActivity, view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "be956ea6032fbd95978829e20cf09c08", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "be956ea6032fbd95978829e20cf09c08");
        } else if (!TextUtils.isEmpty(checkInGuideActivity.title) && !TextUtils.isEmpty(checkInGuideActivity.url)) {
            // For title T and url U, the text is T, then ":", then TextConstants.SEPARATOR, then
            // U; returnResult then appends the product id.
            checkInGuideActivity.returnResult(checkInGuideActivity.title + ":" + TextConstants.SEPARATOR + checkInGuideActivity.url);
            // This runs after returnResult has called finish(), since finish only schedules the
            // activity to close.
            AnalyticsHelper.sendClickById(checkInGuideActivity, R.string.phx_cid_im_host_check_in_guide, R.string.phx_bid_im_host_check_in_guide_send_all);
        }
    }

    public static Boolean isNotEmpty(List list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "e6aa5dd6244ff3c0bd63955c0147802f", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "e6aa5dd6244ff3c0bd63955c0147802f");
        }
        // Returns a boxed Boolean so it can serve directly as the filter predicate in onCreate.
        return Boolean.valueOf(!com.sankuai.model.CollectionUtils.isEmpty(list));
    }

    public static void onGuideListLoaded(CheckInGuideActivity checkInGuideActivity, List list) {
        Object[] objArr = {checkInGuideActivity, list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, true, "ece51571ba0ca44c03839897799918dd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, true, "ece51571ba0ca44c03839897799918dd");
            return;
        }
        checkInGuideActivity.setLoading(false);
        // The last item carries the title and url used by "send all"
        CheckInGuideItemBean checkInGuideItemBean = (CheckInGuideItemBean) list.remove(list.size() - 1);
        if (checkInGuideItemBean != null) {
            checkInGuideActivity.title = checkInGuideItemBean.title;
            checkInGuideActivity.url = checkInGuideItemBean.url;
        }
        // A fresh adapter is created on each load, replacing any earlier one.
        checkInGuideActivity.adapter = new CheckInGuideAdapter(checkInGuideActivity, list);
        checkInGuideActivity.recyclerView.setAdapter(checkInGuideActivity.adapter);
    }

    @Override
    public final void returnResult(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "16bb027476a016d4add7ab320c682865", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "16bb027476a016d4add7ab320c682865");
            return;
        }
        Intent intent = getIntent();
        // With productId 0, no messages extra is added; with productId 42, str becomes str +
        // "?productId=42".
        if (this.productId > 0) {
            StringBuilder sb = new StringBuilder();
            sb.append(str);
            sb.append("?productId=");
            sb.append(this.productId);
            intent.putExtra("messages", sb.toString());
        }
        // -1 is Activity.RESULT_OK, and the launching intent is reused as the result, so its
        // extras, key_extra_product_id among them, go back along with messages.
        setResult(-1, intent);
        finish();
    }

    private void setLoading(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "13659268232776035e516bb5cc16dd1b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "13659268232776035e516bb5cc16dd1b");
            return;
        }
        // Enabled and refreshing always change together, so when not loading the layout is
        // disabled, which also blocks the pull-to-refresh gesture.
        this.refreshLayout.setEnabled(z);
        this.refreshLayout.setRefreshing(z);
    }
}
