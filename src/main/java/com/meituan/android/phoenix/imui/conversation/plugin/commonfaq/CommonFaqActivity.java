/*
 * Shows the user's saved common FAQ entries in a list, fetched through MessagesService, and lets
 * the user edit, add or pick one. Loading starts in initViews and ends on the main thread in
 * onListLoaded or onLoadError, both of which clear the refresh spinner. The adapter calls back
 * through CommonFaqCallback: picking an entry's text returns it to the caller via fillInputText,
 * while selecting an entry opens CommonFaqInsertActivity prefilled. When that screen saves, it
 * returns result code 1, and onActivityResult reloads the list.
 */
package com.meituan.android.phoenix.imui.conversation.plugin.commonfaq;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.common.exception.ApiExceptionParser;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.ToastUtils;
import com.meituan.android.phoenix.imui.api.MessagesService;
import com.meituan.android.phoenix.imui.bean.phoenix.CommonFaqBean;
import com.meituan.phoenix.R;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.util.List;

import rx.Notification;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class CommonFaqActivity extends BaseActivity implements CommonFaqCallback {
    public TextView mEditToggle = null;
    public RecyclerView mRecyclerView = null;
    public LinearLayout mAddLayout = null;
    public LinearLayout mEmptyLayout = null;
    public CommonFaqAdapter mAdapter = null;
    public SwipeRefreshLayout mSwipeRefreshLayout = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.phx_im_activity_common_faq);
        initViews();
        initToolbar();
    }

    @Override
    public void notifyListChanged() {
        boolean empty = (mAdapter.getItemCount() == 0);
        mEditToggle.setVisibility(empty ? View.GONE : View.VISIBLE);
        mEmptyLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    public final void initViews() {
        // The views must be looked up before loadCommonFaq runs, because setLoading uses
        // mSwipeRefreshLayout immediately.
        mSwipeRefreshLayout = findViewById(R.id.srl_sync);
        mEmptyLayout = findViewById(R.id.ll_empty);
        mEditToggle = findViewById(R.id.tv_edit);
        mRecyclerView = findViewById(R.id.rv_common_faq_list);
        mAddLayout = findViewById(R.id.ll_common_faq_add);

        mAdapter = new CommonFaqAdapter(this);
        // The request is only started here; the list reaches the adapter later in onListLoaded.
        loadCommonFaq();

        mEmptyLayout.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        // onChanged fires only for whole-data notifications, so item-range updates from the
        // adapter do not refresh the empty view here; notifyListChanged covers those paths.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                mEmptyLayout.setVisibility(mAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
            }
        });

        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        notifyListChanged();


        // The label shows the action the next tap performs: leaving edit mode sets the first
        // label, and entering it sets the second. Only after that is the mode flipped.
        mEditToggle.setOnClickListener(v -> {
            boolean is_edit_mode = mAdapter.isEditMode();
            if (is_edit_mode) {
                mEditToggle.setText("编辑");
            } else {
                mEditToggle.setText("完成");
            }
            mAdapter.setEditMode(!is_edit_mode);
        });

        mAddLayout.setOnClickListener(v -> {
            Intent intent = new Intent(CommonFaqActivity.this, CommonFaqInsertActivity.class);
            startActivityForResult(intent, 1);
        });
    }

    public final void loadCommonFaq() {
        setLoading(true);
        Retrofit retrofit = PhoenixAtom.peekInstance().getRetrofit();
        MessagesService messagesService = retrofit.create(MessagesService.class);

        // materialize turns an error into an ordinary Notification item, so the two subscriptions
        // below can each filter their own kind. share lets both of them use a single request
        // instead of calling queryCommonFaq twice.
        Observable<Notification<List<CommonFaqBean>>> shareable = messagesService
                .queryCommonFaq()
                .observeOn(AndroidSchedulers.mainThread())
                .materialize()
                .share();

        shareable
                .filter(Notification::isOnNext)
                .map(Notification::getValue)
                .subscribe(
                        commonFaqBeans -> CommonFaqActivity.this.onListLoaded(commonFaqBeans),
                        CommonFaqActivity::logError
                );

        shareable
                .filter(Notification::isOnError)
                .map(Notification::getThrowable)
                .subscribe(throwable -> CommonFaqActivity.this.onLoadError(throwable));
    }

    private static void logError(Throwable throwable) {
    }

    private void onListLoaded(List<CommonFaqBean> items) {
        // A null body leaves the current items untouched but still stops the spinner and refreshes
        // the empty state.
        if (items != null) {
            mAdapter.setItems(items);
        }

        setLoading(false);

        notifyListChanged();
    }

    private void onLoadError(Throwable throwable) {
        setLoading(false);
        ToastUtils.showShortToast(PhoenixAtom.peekInstance().getContext(), ApiExceptionParser.parse(throwable).message);
    }

    @Override
    public void fillInputText(String text) {
        Intent intent = getIntent();
        // Reuses the launching intent as the result but clears the read and write URI grant flags,
        // so the returned intent carries no such grants. The text travels back under the "content"
        // extra.
        intent.setFlags(intent.getFlags() & ~Intent.FLAG_GRANT_READ_URI_PERMISSION & ~Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.putExtra("content", text);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void selectItem(CommonFaqBean item) {
        Intent intent = new Intent(CommonFaqActivity.this, CommonFaqInsertActivity.class);
        // These extra keys match the ones CommonFaqInsertActivity.initViews reads, and a present
        // "id" makes that screen update rather than create.
        intent.putExtra("id", item.getId());
        intent.putExtra("mProductTitle", item.getTitle());
        intent.putExtra("content", item.getContent());
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the result code is checked, and 1 is the value
        // CommonFaqInsertActivity.onSaveSuccess sets. The request code is ignored, so both the add
        // and the edit launch trigger a reload.
        if (resultCode == 1) {
            loadCommonFaq();
        }
    }


    @Override
    public void setLoading(boolean loading) {
        // The pull gesture is enabled only while a load is running, and disabled once it finishes.
        mSwipeRefreshLayout.setEnabled(loading);
        mSwipeRefreshLayout.setRefreshing(loading);
    }
}
