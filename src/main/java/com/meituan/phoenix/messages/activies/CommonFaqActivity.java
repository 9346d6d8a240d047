/*
 * Loads the user's common FAQ entries through MessagesService and shows them in a RecyclerView via
 * CommonFaqAdapter, keeping an empty-state layout and the edit button in step with the adapter's
 * item count. initViews wires the views and starts loadCommonFaqs, whose single shared request
 * feeds either onFaqListLoaded or onFaqListFailed. Adding or editing an entry goes through
 * CommonFaqInsertActivity started for result, and a result code of 1 from it triggers a reload. As
 * a CommonFaqView, the activity also returns a chosen message to its own caller through
 * returnResult and opens the editor for a given bean. Each method first asks PatchProxy whether a
 * patch exists for it and, if so, runs the patch and skips its own body.
 */
package com.meituan.phoenix.messages.activies;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.phoenix.PhoenixApplication;
import com.meituan.phoenix.R;
import com.meituan.phoenix.base.BaseActivity;
import com.meituan.phoenix.construction.net.ErrorParser;
import com.meituan.phoenix.messages.adapters.CommonFaqAdapter;
import com.meituan.phoenix.messages.callback.CommonFaqView;
import com.meituan.phoenix.messages.entities.CommonFaqBean;
import com.meituan.phoenix.messages.services.MessagesService;
import com.meituan.phoenix.utils.RxSchedulers;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Notification;
import rx.Observable;

public class CommonFaqActivity extends BaseActivity implements CommonFaqView {
    /**
     * Patch table passed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    TextView editButton = null;
    private RecyclerView recyclerView = null;
    private LinearLayout addLayout = null;
    /**
     * Package-private so EmptyViewDataObserver can change its visibility.
     */
    LinearLayout emptyLayout = null;
    /**
     * Package-private for the same reason; the observer reads its item count.
     */
    CommonFaqAdapter adapter = null;
    private SwipeRefreshLayout swipeRefreshLayout = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When PatchProxy reports a patch for this method, accessDispatch runs it and the original
        // body below is skipped; every method in both files opens with this guard.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 24019, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 24019, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_faq);
        initViews();
        initToolbar();
        getToolbarHelper().setNavigationIcon(R.mipmap.icon_close);
    }

    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 24022, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 24022, new Class[0], Void.TYPE);
            return;
        }
        this.swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.srl_sync);
        this.emptyLayout = (LinearLayout) findViewById(R.id.ll_empty);
        this.editButton = (TextView) findViewById(R.id.tv_edit);
        this.recyclerView = (RecyclerView) findViewById(R.id.rv_common_faq_list);
        this.addLayout = (LinearLayout) findViewById(R.id.ll_common_faq_add);
        this.adapter = new CommonFaqAdapter(this);
        // The request is only started here; at this point the adapter has no loaded data yet.
        loadCommonFaqs();
        // Overrides the GONE (8) that setLoading(true) just applied, basing visibility on the
        // adapter's current count: 0 items gives VISIBLE (0).
        this.emptyLayout.setVisibility(this.adapter.getItemCount() != 0 ? 8 : 0);
        // Registered before any data arrives so each notifyDataSetChanged from the adapter
        // re-evaluates the empty layout.
        this.adapter.registerAdapterDataObserver(new EmptyViewDataObserver(this));
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        updateEmptyView();
        this.editButton.setOnClickListener(view -> onEditClick(view));
        this.addLayout.setOnClickListener(view -> onAddClick(view));
    }

    private void loadCommonFaqs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 24020, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 24020, new Class[0], Void.TYPE);
            return;
        }
        setLoading(true);
        // One shared request, split into a success branch and an error branch
        Observable<Notification<List<CommonFaqBean>>> observable = PhoenixApplication.from(this).presenter.getRetrofit().create(MessagesService.class).queryCommonFaq().compose(RxSchedulers.applySchedulers()).materialize().share();
        // materialize turns an error into an ordinary Notification item, so neither subscriber
        // receives onError. share makes both filters ride the same network call instead of each
        // subscribe firing its own. The completion notification matches neither filter and is
        // dropped.
        observable.filter(Notification::isOnNext).map(Notification::getValue).subscribe(list -> onFaqListLoaded(list));
        observable.filter(Notification::isOnError).map(Notification::getThrowable).subscribe(throwable -> onFaqListFailed(throwable));
    }

    @Override
    public final void updateEmptyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 24021, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 24021, new Class[0], Void.TYPE);
            return;
        }
        // With no items, the edit button is hidden (GONE, 8) and the empty layout is shown
        // (VISIBLE, 0); with any items, the reverse.
        boolean z = this.adapter.getItemCount() == 0;
        this.editButton.setVisibility(z ? 8 : 0);
        this.emptyLayout.setVisibility(z ? 0 : 8);
    }

    @Override
    public final void setLoading(boolean loading) {
        if (PatchProxy.isSupport(new Object[]{new Byte(loading ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24023, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(loading ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 24023, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // Shows the empty layout whenever loading ends, whatever the count, so callers that finish
        // loading with data must call updateEmptyView afterwards.
        this.emptyLayout.setVisibility(loading ? 8 : 0);
        // Pull-to-refresh is enabled only while a load is running, and the spinner tracks the same
        // flag.
        this.swipeRefreshLayout.setEnabled(loading);
        this.swipeRefreshLayout.setRefreshing(loading);
    }

    @Override
    public final void returnResult(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 24024, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, 24024, new Class[]{String.class}, Void.TYPE);
            return;
        }
        Intent intent = getIntent();
        // The text goes back on the intent this activity was started with, under the "messages"
        // key, with RESULT_OK (-1); the screen then closes.
        intent.putExtra("messages", message);
        setResult(-1, intent);
        finish();
    }

    @Override
    public final void openEditor(CommonFaqBean bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, false, 24025, new Class[]{CommonFaqBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, false, 24025, new Class[]{CommonFaqBean.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(this, CommonFaqInsertActivity.class);
        // These three keys match the extras that CommonFaqInsertActivity.initViews reads; id is
        // what selects its update path.
        intent.putExtra("id", bean.id);
        intent.putExtra("mProductTitle", bean.title);
        intent.putExtra("content", bean.content);
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 24026, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(requestCode), Integer.valueOf(resultCode), data}, this, changeQuickRedirect, false, 24026, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        // Branches on the result code, not the request code. CommonFaqInsertActivity sets 1 after
        // a successful save, while leaving it without saving yields RESULT_CANCELED (0) and the
        // list is left as it is.
        switch (resultCode) {
            case 1:
                loadCommonFaqs();
                return;
            default:
                return;
        }
    }

    private void onFaqListLoaded(List<CommonFaqBean> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 24030, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 24030, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // A null list leaves the adapter's data untouched but still ends the loading state.
        if (list != null) {
            CommonFaqAdapter faqAdapter = this.adapter;
            // The adapter's own patch guard, applied inline; without a patch the list is copied
            // into a new ArrayList, so later changes to the response list do not reach the
            // adapter.
            if (PatchProxy.isSupport(new Object[]{list}, faqAdapter, CommonFaqAdapter.changeQuickRedirect, false, 24380, new Class[]{List.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{list}, faqAdapter, CommonFaqAdapter.changeQuickRedirect, false, 24380, new Class[]{List.class}, Void.TYPE);
            } else {
                faqAdapter.faqList = new ArrayList<>(list);
                // Triggers EmptyViewDataObserver.onChanged.
                faqAdapter.notifyDataSetChanged();
            }
        }
        setLoading(false);
        // Must follow setLoading(false), which unconditionally showed the empty layout; this
        // resets both views from the real count.
        updateEmptyView();
    }

    private void onFaqListFailed(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, 24029, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, 24029, new Class[]{Throwable.class}, Void.TYPE);
            return;
        }
        // On failure only loading ends and the parsed error message is toasted; the empty layout
        // stays visible as setLoading(false) left it.
        setLoading(false);
        ToastUtils.show(getApplicationContext(), ErrorParser.parse(throwable).message);
    }

    private void onEditClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 24028, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 24028, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // The label switches to the one for the new state: one text when leaving edit mode, the
        // other when entering it.
        boolean editing = this.adapter.isEditing;
        if (editing) {
            this.editButton.setText("编辑");
        } else {
            this.editButton.setText("完成");
        }
        CommonFaqAdapter faqAdapter = this.adapter;
        boolean newEditing = !editing;
        // The adapter's patch guard, applied inline; without a patch the adapter is notified first
        // and its isEditing flag is then set to the flipped value.
        if (PatchProxy.isSupport(new Object[]{new Byte(newEditing ? (byte) 1 : (byte) 0)}, faqAdapter, CommonFaqAdapter.changeQuickRedirect, false, 24379, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(newEditing ? (byte) 1 : (byte) 0)}, faqAdapter, CommonFaqAdapter.changeQuickRedirect, false, 24379, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            faqAdapter.notifyDataSetChanged();
            faqAdapter.isEditing = newEditing;
        }
    }

    private void onAddClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 24027, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 24027, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // No extras are sent, so the editor's faqId stays -1 and it creates a new entry; request
        // code 1 matches the edit path.
        startActivityForResult(new Intent(this, CommonFaqInsertActivity.class), 1);
    }

    /**
     * Only onChanged is overridden, so item-range notifications such as notifyItemRemoved do not
     * update the empty layout here.
     */
    static final class EmptyViewDataObserver extends RecyclerView.AdapterDataObserver {
        public static ChangeQuickRedirect changeQuickRedirect;
        final CommonFaqActivity activity;

        EmptyViewDataObserver(CommonFaqActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onChanged() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 23993, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 23993, new Class[0], Void.TYPE);
                return;
            }
            super.onChanged();
            // Touches only the empty layout; the edit button is updated only through
            // updateEmptyView.
            this.activity.emptyLayout.setVisibility(this.activity.adapter.getItemCount() != 0 ? 8 : 0);
        }
    }
}
