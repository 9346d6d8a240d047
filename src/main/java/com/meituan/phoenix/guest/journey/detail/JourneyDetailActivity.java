/*
 * Shows one order's journey details. The order id comes from a deep link query parameter or an
 * intent extra, and a non-positive link id closes the screen at once. It then builds a data-bound
 * layout whose data holder is the injected view model, asks that model to load, and forwards map
 * lifecycle events and saved state to the map view and the model. The model calls back through the
 * JourneyDetailView methods to reach the map view, show cashback tips or reveal the customer menu.
 * Back and up either finish or open the main screen, depending on a flag that
 * startWithBackFrontPage can set. Most methods first ask PatchProxy whether to dispatch there
 * instead and, if so, skip their own body.
 */
package com.meituan.phoenix.guest.journey.detail;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.router.UriRouter;
import com.meituan.android.phoenix.atom.messenger.Messenger;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.ParseUtils;
import com.meituan.android.phoenix.common.review.CommentCashBackTipsView;
import com.meituan.android.phoenix.model.review.CommentCashBackTipsResultBean;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.databinding.JourneyDetailBinding;
import com.meituan.phoenix.guest.journey.detail.location.LocationInfoView;
import com.meituan.phoenix.guest.product.detail.v2.detail.entrance.suspend.SuspendTouchListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import javax.inject.Inject;

public class JourneyDetailActivity extends BaseActivity implements JourneyDetailContract.JourneyDetailView {
    /**
     * Passed to every PatchProxy.isSupport check below. When a check reports support, the call
     * goes through PatchProxy.accessDispatch with the same arguments, and the method's own body is
     * skipped, or for boolean methods the dispatched result is returned.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String className = JourneyDetailActivity.class.getCanonicalName();
    /**
     * Action string made by appending the token with no separator to the canonical class name,
     * giving
     * "com.meituan.phoenix.guest.journey.detail.JourneyDetailActivityTOKEN_ORDER_STATUS_CHANGED".
     */
    public static final String orderStatusChangedAction = className + "TOKEN_ORDER_STATUS_CHANGED";
    public JourneyDetailBinding binding;
    /**
     * Stays null until onCreateOptionsMenu runs, so setCustomerMenuVisible does nothing before the
     * menu exists.
     */
    private MenuItem customerMenuItem;
    /**
     * Uses -1 to mean no order id was resolved. It is reported as "order_id" in the page-view
     * event in onResume.
     */
    private long orderId;
    /**
     * Read without any null check in onCreate, onActivityResult, onSaveInstanceState and
     * onRestoreInstanceState, so it must be injected before onCreate reaches loadData.
     */
    @Inject
    public JourneyDetailContract.JourneyDetailViewModel viewModel;

    public JourneyDetailActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "921abc6ab6e52fc8a6761632b7e00da4", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "921abc6ab6e52fc8a6761632b7e00da4", new Class[0], Void.TYPE);
            return;
        }
        this.orderId = -1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "cebb5fe9d9801c333f0465c70557d082", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "cebb5fe9d9801c333f0465c70557d082", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Setup continues when there is no intent, no data URI, or a link whose orderId parses
        // above zero, with -1 as the fallback when parsing fails. For example, "orderId=123"
        // continues, while "orderId=0" or a missing parameter calls finish, so binding stays null.
        if (getIntent() == null || getIntent().getData() == null || ParseUtils.parseLongOrDefault(this, getIntent().getData().getQueryParameter("orderId"), -1L) > 0) {
            // Runs before the view model is first read on the lines below.
            JourneyDetailInitializer.init(this);
            this.binding = (JourneyDetailBinding) DataBindingUtil.setContentView(this, R.layout.activity_journey_detail);
            initViews();
            // Needs the binding from setContentView and passes the saved bundle to the map view,
            // matching the map onSaveInstanceState call.
            this.binding.locationInfoView.getMapView().onCreate(savedInstanceState);
            // The binding's data holder is the view model cast to JourneyDetailDataHolder, so the
            // injected object must be of that type or a ClassCastException is thrown.
            this.binding.setDataHolder((JourneyDetailDataHolder) this.viewModel);
            // Data loading starts only after the binding holds the data holder.
            this.viewModel.loadData();
            // resolve the order id from the deep link or the intent extra
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "64b9a152df24d4eadd6bc7d751612376", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "64b9a152df24d4eadd6bc7d751612376", new Class[0], Void.TYPE);
            } else if (getIntent().getData() != null) {
                // A link such as "?orderId=123" sets orderId to 123. Any data URI wins over the
                // extra, even if the extra is also present.
                this.orderId = ParseUtils.parseLongOrDefault(this, getIntent().getData().getQueryParameter("orderId"), -1L);
            } else {
                // Reached through start or startWithBackFrontPage, which put the id in this extra
                // without a data URI. It falls back to -1 when the extra is absent.
                this.orderId = getIntent().getLongExtra("key_extra_order_id", -1);
            }
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "68d401429da67d4c1a53fccf8043eb91", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "68d401429da67d4c1a53fccf8043eb91", new Class[0], Void.TYPE);
            } else {
                // The listener is given the content container along with the floating entrance
                // view it is attached to.
                this.binding.suspendEntrance.setOnTouchListener(new SuspendTouchListener(this, this.binding.contentContainer, this.binding.suspendEntrance));
            }
        } else {
            finish();
        }
    }

    @Override
    public final LocationInfoView getLocationInfoView() {
        // Valid only after onCreate has built the binding, because this method reads the binding
        // directly without a PatchProxy check.
        return this.binding.locationInfoView;
    }

    @Override
    public final void setCustomerMenuVisible(boolean isVisible) {
        // The boolean is passed to PatchProxy as a Byte of 1 or 0, while the declared parameter
        // class stays Boolean.TYPE.
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(isVisible ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "fcde0b680c2cca5ae8142731fbbbf1fa", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(isVisible ? (byte) 1 : 0)}, this, changeQuickRedirect, false, "fcde0b680c2cca5ae8142731fbbbf1fa", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (this.customerMenuItem != null) {
            this.customerMenuItem.setVisible(true);
        }
    }

    public static void start(Context context, long orderId2) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(orderId2)}, null, changeQuickRedirect, true, "a511b2dbef34052b03d0180c15b77d1c", 4611686018427387904L, new Class[]{Context.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(orderId2)}, null, changeQuickRedirect, true, "a511b2dbef34052b03d0180c15b77d1c", new Class[]{Context.class, Long.TYPE}, Void.TYPE);
            return;
        }
        // Sets no data URI, so onCreate reads the id from the extra. Without the back-front-page
        // extra, back and up open the main screen.
        Intent intent = new Intent(context, JourneyDetailActivity.class);
        intent.putExtra("key_extra_order_id", orderId2);
        context.startActivity(intent);
    }

    @Override
    public void onResume() {
        String productId;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bfc3acdd2b6859c84c3fac5157b4b301", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bfc3acdd2b6859c84c3fac5157b4b301", new Class[0], Void.TYPE);
            return;
        }
        // Sends an empty goods id when the model or its product info is missing, for example
        // before loading has finished.
        if (this.viewModel == null || ((JourneyDetailDataHolder) this.viewModel).productInfo == null) {
            productId = "";
        } else {
            productId = String.valueOf(((JourneyDetailDataHolder) this.viewModel).productInfo.productId);
        }
        // Parameters are key/value pairs in order. With orderId 42 and no product info, the array
        // is ["order_id", "42", "goods_id", ""].
        AnalyticsHelper.sendContextPageViewWithParams(this, R.string.phx_mpt_journey_detail, new String[]{"order_id", String.valueOf(this.orderId), "goods_id", productId});
        super.onResume();
        // Forwards resume to the map view after the activity itself has resumed.
        this.binding.locationInfoView.getMapView().onResume();
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "e4867476d901b883907de3c60a76fde2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "e4867476d901b883907de3c60a76fde2", new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
        // Forwards pause to the map view after super.onPause.
        this.binding.locationInfoView.getMapView().onPause();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ac1adf1f007ea85165c7e31969f65ea2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ac1adf1f007ea85165c7e31969f65ea2", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // The view model is released only if it was injected. The binding check below handles the
        // early-finish case separately.
        if (this.viewModel != null) {
            this.viewModel.release();
        }
        Messenger.getInstance().unregister(this);
        // the binding is missing when onCreate finished early for an invalid order id
        if (this.binding != null) {
            this.binding.locationInfoView.getMapView().onDestroy();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "a2ca20808e4a1100b611eef8a4ba6c2b", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, "a2ca20808e4a1100b611eef8a4ba6c2b", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // All activity results are handed to the view model, which decides by request code.
        this.viewModel.handleActivityResult(requestCode, resultCode, data);
    }

    public static void startWithBackFrontPage(Context context, long orderId2, boolean isNeedBackFrontPage) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(orderId2), new Byte(isNeedBackFrontPage ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "e3bcf37084a121a94ff24ff03a7a16c2", 4611686018427387904L, new Class[]{Context.class, Long.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(orderId2), new Byte(isNeedBackFrontPage ? (byte) 1 : 0)}, null, changeQuickRedirect, true, "e3bcf37084a121a94ff24ff03a7a16c2", new Class[]{Context.class, Long.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, JourneyDetailActivity.class);
        intent.putExtra("key_extra_order_id", orderId2);
        // When true, back and up only finish this screen instead of opening the main screen.
        intent.putExtra("key_extra_need_back_front_page", isNeedBackFrontPage);
        context.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "2cfc61001e1beecd3acc0ac9550de810", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "2cfc61001e1beecd3acc0ac9550de810", new Class[0], Void.TYPE);
            return;
        }
        // With the flag set, back only finishes this screen. Otherwise the main screen opens
        // on tab 2, and any exception is swallowed so back still completes.
        // super.onBackPressed runs in both cases.
        if (getIntent().getBooleanExtra("key_extra_need_back_front_page", false)) {
            finish();
        } else {
            try {
                startActivity(UriRouter.buildGuestMainIntent(2));
            } catch (Exception e) {
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false, "cd6a741ab1857663b7496d91c0469f6b", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, false, "cd6a741ab1857663b7496d91c0469f6b", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onSaveInstanceState(outState);
        // The map view and the view model both write their state into the same outState bundle.
        this.binding.locationInfoView.getMapView().onSaveInstanceState(outState);
        this.viewModel.saveState(outState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, changeQuickRedirect, false, "4610b4bbaf73afd66ad258fe52c1eb61", 4611686018427387904L, new Class[]{Menu.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, changeQuickRedirect, false, "4610b4bbaf73afd66ad258fe52c1eb61", new Class[]{Menu.class}, Boolean.TYPE)).booleanValue();
        }
        getMenuInflater().inflate(R.menu.menu_jounery_detail_customer, menu);
        // setVisible returns the item itself, so the stored field holds the customer item already
        // hidden until the view model reveals it.
        this.customerMenuItem = menu.findItem(R.id.action_customer).setVisible(false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "627567cd50f8c652a37dc53d5888e731", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "627567cd50f8c652a37dc53d5888e731", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        int itemId = item.getItemId();
        // The up arrow follows the same finish-or-open-main logic as back, but does not call
        // super.onBackPressed. The result returned is whatever super.onOptionsItemSelected gives.
        if (itemId == android.R.id.home) {
            if (getIntent().getBooleanExtra("key_extra_need_back_front_page", false)) {
                finish();
            } else {
                try {
                    startActivity(UriRouter.buildGuestMainIntent(2));
                } catch (Exception e) {
                }
            }
        } else if (itemId == R.id.action_customer) {
            // Handling of the customer item is left entirely to the view model.
            this.viewModel.onCustomerMenuClicked();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "ef1b908c6286963c3dcabe2233af9054", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "ef1b908c6286963c3dcabe2233af9054", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the view model from the bundle it wrote in onSaveInstanceState.
        this.viewModel.restoreState(savedInstanceState);
    }

    // called when the comment reward pop is closed
    public static void trackCloseCommentRewardPop(JourneyDetailActivity journeyDetailActivity, View view) {
        // The method is static, so the activity is passed explicitly and used as the receiver in
        // the PatchProxy calls.
        if (PatchProxy.isSupport(new Object[]{view}, journeyDetailActivity, changeQuickRedirect, false, "27fb166f2f30d34fc891d511ef4e0734", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, journeyDetailActivity, changeQuickRedirect, false, "27fb166f2f30d34fc891d511ef4e0734", new Class[]{View.class}, Void.TYPE);
        } else {
            // Reports the close as a click event on the journey detail page.
            AnalyticsHelper.sendClickByIdWithParams(journeyDetailActivity, R.string.phx_cid_guest_journey_detail_page, R.string.phx_bid_guest_journey_detail_close_comment_reward_pop);
        }
    }

    @Override
    public final void showCommentCashBackTips(CommentCashBackTipsResultBean commentCashBackTipsResultBean) {
        if (PatchProxy.isSupport(new Object[]{commentCashBackTipsResultBean}, this, changeQuickRedirect, false, "6507f00f95e98098560e18ea523f2776", 4611686018427387904L, new Class[]{CommentCashBackTipsResultBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{commentCashBackTipsResultBean}, this, changeQuickRedirect, false, "6507f00f95e98098560e18ea523f2776", new Class[]{CommentCashBackTipsResultBean.class}, Void.TYPE);
            return;
        }
        CommentCashBackTipsView commentCashBackTipsView = new CommentCashBackTipsView(this);
        // Sets a bottom margin of 56 and hides the publish button for this screen.
        commentCashBackTipsView.setMarginBottom(56.0f);
        commentCashBackTipsView.setPublishButtonVisible(false);
        // The tips text and the model-view event are both skipped when the result carries no tips.
        if (commentCashBackTipsResultBean.commentCashbackTips != null) {
            commentCashBackTipsView.setCommentCashbackTips(commentCashBackTipsResultBean.commentCashbackTips);
            AnalyticsHelper.sendModelViewWithParams(this, R.string.phx_cid_guest_journey_detail_page, R.string.phx_bid_guest_journey_detail_comment_reward_pop_mv, new String[0]);
        }
        // The close listener is attached whether or not tips were present, and it is built from
        // this activity by the factory.
        commentCashBackTipsView.setOnCloseClickListener(CommentRewardPopListenerFactory.createListener(this));
    }

    /** The toolbar with its up arrow. */
    private void initViews() {
        initToolbar();
    }
}
