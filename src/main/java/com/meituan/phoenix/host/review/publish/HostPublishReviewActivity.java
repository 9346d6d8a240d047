/*
 * Shows the screen where a host rates a guest and writes a review for one order, and hands every
 * user action to a PublishReviewPresenter. onCreate reads the order id, inflates the layout, looks
 * up the views, wires the listeners, and then creates and starts HostReviewPresenter. The public
 * setters fill the screen with order info, the hint, the rating description and the score items.
 * getRating, getScores and getReviewText read back what the host entered.
 */
package com.meituan.phoenix.host.review.publish;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.base.mvvm.page.BasePageStatusView;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.model.host.order.HostOrderDetailBean;
import com.meituan.android.phoenix.model.review.bean.ScoreItemModelsBean;
import com.meituan.phoenix.R;
import com.meituan.phoenix.host.review.publish.list.RatingAdapter;
import com.meituan.phoenix.host.review.publish.order.ReviewHostOrderInfoView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 发布点评界面
 */
public class HostPublishReviewActivity extends BaseActivity implements PublishReviewView {
    /**
     * When this holds a redirect that supports a method, that method forwards its arguments
     * through PatchProxy and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in onCreate only after the views exist. Back, home and publish all route through it,
     * so it must be set before any of those can fire.
     */
    public PublishReviewPresenter presenter;
    /**
     * Starts as "-1", so a data URI without an orderId parameter still yields a non-empty id.
     */
    public String orderId;

    public BasePageStatusView pageStatusView;
    public ReviewHostOrderInfoView orderInfoView;
    public TextView tipsText;
    public TextView rateTypeText;
    public RatingBar ratingBar;
    /**
     * Null until showScoreItems runs; until then getScores returns an empty map.
     */
    public RatingAdapter adapter;
    public TextView allRateDesText;
    public RecyclerView categoryList;
    public PhxEditView editView;
    public TextView publishButton;

    public HostPublishReviewActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6730430)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6730430);
            return;
        }
        orderId = "-1";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 13857388)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 13857388);
            return;
        }
        super.onCreate(savedInstanceState);
        // The id is checked before any layout work, so a launch without one closes before
        // inflating anything.
        if (!parseOrderId()) {
            finish();
            return;
        }
        setContentView(R.layout.activity_host_publish_review);
        // initViews must run before bindListeners and the bindView call, since both use the views
        // it looks up. The listeners touch presenter only when an event fires, so creating the
        // presenter afterwards is fine.
        initViews();
        bindListeners();
        presenter = new HostReviewPresenter(this);
        presenter.getViewModel().bindView(pageStatusView);
        // start is called last, after the view model is bound to the page status view.
        presenter.start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[] {item}, this, changeQuickRedirect, 7431949)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, 7431949);
        }
        // The toolbar home arrow goes through the same exit path as the back key instead of
        // finishing directly.
        if (item.getItemId() == android.R.id.home) {
            presenter.exitReview();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 15895468)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 15895468);
            return;
        }
        // Reports a page view with is_host set to "1" before the superclass resume runs.
        AnalyticsHelper.sendContextPageViewWithParams(this, R.string.phx_cid_publish_comment_leave_dialog,
                "is_host", String.valueOf(1));
        super.onResume();
    }

    public final boolean parseOrderId() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 16511439)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 16511439);
        }
        // Three cases. A data URI with orderId uses that value. A data URI without it keeps "-1"
        // and returns true. With no data URI the intent extra is read, and if it is missing the
        // result is null, so this returns false and onCreate finishes.
        if (getIntent().getData() != null) {
            Uri url = getIntent().getData();
            if (url.getQueryParameter("orderId") != null) {
                orderId = url.getQueryParameter("orderId");
            }
        } else {
            orderId = getIntent().getStringExtra("key_extra_host_order_id");
        }
        return !TextUtils.isEmpty(orderId);
    }

    public Map<Integer, Integer> getScores() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 14222907)) {
            return (Map<Integer, Integer>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14222907);
        }
        // The map comes from the adapter built for the latest score list.
        if (adapter != null) {
            return adapter.getScoreMap();
        }
        return new HashMap<>();
    }

    public final void initViews() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 7588309)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 7588309);
            return;
        }
        initToolbar();
        orderInfoView = (ReviewHostOrderInfoView) findViewById(R.id.review_order_info_view);
        tipsText = (TextView) findViewById(R.id.tv_rate_tips_text);
        rateTypeText = (TextView) findViewById(R.id.rate_type);
        ratingBar = (RatingBar) findViewById(R.id.rating_all_score);
        allRateDesText = (TextView) findViewById(R.id.allRateDes);
        categoryList = (RecyclerView) findViewById(R.id.rate_category_list);
        editView = (PhxEditView) findViewById(R.id.phx_edit_text);
        publishButton = (TextView) findViewById(R.id.tv_host_publish_btn);
        pageStatusView = (BasePageStatusView) findViewById(R.id.base_page_status);

        // The limit and both sizes are fixed here. setTextSize only stores the size, while
        // setHintTextSize applies 16 to the field at once.
        editView.setTextLimit(500);
        editView.setTextSize(16);
        editView.setHintTextSize(16);
    }

    public final void bindListeners() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 5787047)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 5787047);
            return;
        }
        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.publishReview();
            }
        });

        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Any rating change, whether from the user or from code, reveals the category list
                // after the presenter has handled it.
                presenter.onRatingChanged(ratingBar, rating, fromUser);
                categoryList.setVisibility(View.VISIBLE);
            }
        });

    }

    public void setEditHint(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, 14399335)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, 14399335);
            return;
        }
        editView.setHint(text);
    }

    public void showOrderInfo(HostOrderDetailBean orderInfo) {
        if (PatchProxy.isSupport(new Object[]{orderInfo}, this, changeQuickRedirect, 177552)) {
            PatchProxy.accessDispatch(new Object[]{orderInfo}, this, changeQuickRedirect, 177552);
            return;
        }
        orderInfoView.setData(orderInfo);

    }

    public void setRateDescription(String rateDescription) {
        if (PatchProxy.isSupport(new Object[]{rateDescription}, this, changeQuickRedirect, 6666346)) {
            PatchProxy.accessDispatch(new Object[]{rateDescription}, this, changeQuickRedirect, 6666346);
            return;
        }
        allRateDesText.setText(rateDescription);
    }

    public void showScoreItems(List<ScoreItemModelsBean> scoreList) {
        if (PatchProxy.isSupport(new Object[]{scoreList}, this, changeQuickRedirect, 703841)) {
            PatchProxy.accessDispatch(new Object[]{scoreList}, this, changeQuickRedirect, 703841);
            return;
        }
        // Each call builds a new adapter, so getScores reflects only the most recent score list.
        adapter = new RatingAdapter(this, scoreList);
        categoryList.setAdapter(adapter);
        categoryList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 11138582)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 11138582);
            return;
        }
        // super.onBackPressed is not called, so the back key closes nothing by itself; leaving the
        // screen is up to the presenter.
        presenter.exitReview();
    }

    public float getRating() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 1210957)) {
            return (float) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 1210957);
        }
        return ratingBar.getRating();
    }

    public String getReviewText() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 1075348)) {
            return (String) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 1075348);
        }
        // Returns the field's current content, or an empty string when its Editable is null.
        return editView.getText();
    }
}
