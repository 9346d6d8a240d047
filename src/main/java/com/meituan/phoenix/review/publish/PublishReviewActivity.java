/*
 * Hosts the screen for writing a review of an order, as guest or as host, and wires it to a
 * PublishReviewPresenter through data binding. Callers open it through one of four static
 * starters, and each starter puts a single extra into the Intent. onPostCreate later reads those
 * extras back under the same keys. It then decides whether the presenter fetches the order by id
 * or is handed a ready order detail. The upload image view in the binding owns the picked images:
 * picker results are forwarded to it, and its upload session is released on destroy. Back presses
 * and the toolbar home button both defer to the presenter.
 */
package com.meituan.phoenix.review.publish;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.MenuItem;

import com.meituan.phoenix.R;
import com.meituan.phoenix.base.BaseActivity;
import com.meituan.phoenix.calendar.detail.HostOrderDetailBean;
import com.meituan.phoenix.databinding.ReviewPublishActivityBinding;
import com.meituan.phoenix.order.submit.model.OrderDetailBean;
import com.meituan.phoenix.review.imagepicker.image.bean.ImageResource;
import com.meituan.phoenix.review.imagepicker.image.upload.ImageUploadManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class PublishReviewActivity extends BaseActivity {
    /**
     * Each method below first asks PatchProxy whether this redirect takes the call. If it does,
     * the arguments go to accessDispatch and the normal body in the else branch is skipped, so
     * each body runs only when no redirect claims it.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created in initData during onCreate, so onPostCreate, the menu handler and the back handler
     * can rely on it being set.
     */
    private PublishReviewPresenter presenter;
    /**
     * Set by setContentView in onCreate; initData, getImageResources, onActivityResult and
     * onDestroy all reach the views through it.
     */
    private ReviewPublishActivityBinding binding;


    /**
     * Opens the screen for a guest order that has to be fetched. onPostCreate uses this id only
     * when it is greater than zero and neither detail extra is present.
     */
    public static void startWithGuestOrderId(Context context, long guestOrderId) {
            if (PatchProxy.isSupport(new Object[]{context, new Long(guestOrderId)}, null, patchRedirect, true, 30704, new Class[]{Context.class, Long.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context, new Long(guestOrderId)}, null, patchRedirect, true, 30704, new Class[]{Context.class, Long.TYPE}, Void.TYPE);
        } else {
            Intent intent = new Intent(context, PublishReviewActivity.class);
            intent.putExtra("key_extra_guest_order_id", guestOrderId);
            context.startActivity(intent);
        }
    }

    /**
     * Opens the screen for a host order that has to be fetched. This id is read only when neither
     * detail extra is set and the guest id is missing or not positive.
     */
    public static void startWithHostOrderId(Context context, long hostOrderId) {
            if (PatchProxy.isSupport(new Object[]{context, new Long(hostOrderId)}, null, patchRedirect, true, 30705, new Class[]{Context.class, Long.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context, new Long(hostOrderId)}, null, patchRedirect, true, 30705, new Class[]{Context.class, Long.TYPE}, Void.TYPE);
        } else {
            Intent intent = new Intent(context, PublishReviewActivity.class);
            intent.putExtra("key_extra_host_order_id", hostOrderId);
            context.startActivity(intent);
        }
    }


    /**
     * Passes a full guest order detail so onPostCreate can skip the fetch. It is read back with
     * getSerializableExtra under the same key.
     */
    public static void startWithOrderDetail(Context context, OrderDetailBean orderDetailBean) {
            if (PatchProxy.isSupport(new Object[]{context, orderDetailBean}, null, patchRedirect, true, 30706, new Class[]{Context.class, OrderDetailBean.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context, orderDetailBean}, null, patchRedirect, true, 30706, new Class[]{Context.class, OrderDetailBean.class}, Void.TYPE);
        } else {
            Intent intent = new Intent(context, PublishReviewActivity.class);
            intent.putExtra("key_extra_order_detail", orderDetailBean);
            context.startActivity(intent);
        }
    }


    /**
     * Host counterpart of startWithOrderDetail. If both detail extras were present, the guest
     * detail would take precedence in onPostCreate.
     */
    public static void startWithHostOrderDetail(Context context, HostOrderDetailBean orderDetailBean) {
            if (PatchProxy.isSupport(new Object[]{context, orderDetailBean}, null, patchRedirect, true, 30707, new Class[]{Context.class, HostOrderDetailBean.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{context, orderDetailBean}, null, patchRedirect, true, 30707, new Class[]{Context.class, HostOrderDetailBean.class}, Void.TYPE);
        } else {
            Intent intent = new Intent(context, PublishReviewActivity.class);
            intent.putExtra("key_extra_host_order_detail", orderDetailBean);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
            if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, 30708, new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, 30708, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            // The binding must exist before initData runs, because initData writes the action text
            // into binding.actionView and attaches the presenter.
            binding = DataBindingUtil.setContentView(this, R.layout.activity_review_publish_review);
            initData();
            initWindow();
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
            if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, 30710, new Class[]{Bundle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, 30710, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onPostCreate(savedInstanceState);
            HostOrderDetailBean hostOrderDetailBean;
            OrderDetailBean orderDetail;
            // Both detail extras are read first; an id-based load happens only when neither of
            // them is present.
            hostOrderDetailBean = (HostOrderDetailBean) getIntent().getSerializableExtra("key_extra_host_order_detail");
            orderDetail = (OrderDetailBean) getIntent().getSerializableExtra("key_extra_order_detail");
            if (hostOrderDetailBean == null && orderDetail == null) {
                // -1 is the fallback when the extra is absent, so the guest branch is taken only
                // for a positive id. For example, a guest id of 0, or no guest id at all, falls
                // through to the host branch.
                long guestOrderId = getIntent().getLongExtra("key_extra_guest_order_id", -1);
                if (guestOrderId > 0) {
                    // The presenter receives 2 with the guest id here and 1 with the host id
                    // below; that value and the id are all that separate the two loads.
                    presenter.loadOrder(guestOrderId, 2);
                } else {
                    long hostOrderId = getIntent().getLongExtra("key_extra_host_order_id", -1);
                    presenter.loadOrder(hostOrderId, 1);
                }
            } else {
                PublishReviewPresenter presenter = this.presenter;
                // The presenter's own patch redirect may take over setup from the detail objects.
                // Otherwise the guest detail is checked before the host detail.
                if (PatchProxy.isSupport(new Object[]{orderDetail, hostOrderDetailBean}, presenter, PublishReviewPresenter.changeQuickRedirect, false, 30720, new Class[]{OrderDetailBean.class, HostOrderDetailBean.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{orderDetail, hostOrderDetailBean}, presenter, PublishReviewPresenter.changeQuickRedirect, false, 30720, new Class[]{OrderDetailBean.class, HostOrderDetailBean.class}, Void.TYPE);
                } else if (orderDetail != null) {
                    presenter.setOrderDetail(orderDetail);
                    presenter.initGuestReview();
                } else if (hostOrderDetailBean != null) {
                    presenter.setHostOrderDetail(hostOrderDetailBean);
                    presenter.initHostReview();
                    // Only the host path clears stateFlag; the guest path leaves it as the
                    // presenter set it.
                    presenter.stateFlag.set(false);
                }
            }
        }
    }


    private void initData() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 30709, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 30709, new Class[0], Void.TYPE);
        } else {
            // The presenter is given this activity. Its actionText is copied onto the action view
            // once, here, before the binding receives the presenter for the layout's own
            // expressions.
            presenter = new PublishReviewPresenter(this);
            binding.actionView.setText(presenter.actionText);
            binding.setPresenter(presenter);
        }
    }

    /**
     * Returns the upload view's own list field rather than a copy, so changes made through it act
     * on the view's list.
     */
    public final ArrayList<ImageResource> getImageResources() {
        return binding.uploadImageView.imageResources;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, patchRedirect, false, 30711, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, patchRedirect, false, 30711, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
            // Every result, whatever its requestCode, is handed to the upload view after the base
            // class has seen it, so the upload view is where request codes get filtered.
            binding.uploadImageView.handleActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 30712, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 30712, new Class[0], Void.TYPE);
        } else {
            super.onDestroy();
            // Tears down the upload view's work in order. The listener is removed from the
            // uploader first, then the session for sessionId is released through
            // ImageUploadManager, and finally the uploader reference is dropped.
            UploadImageView uploadImageView = binding.uploadImageView;
            if (PatchProxy.isSupport(new Object[0], uploadImageView, UploadImageView.changeQuickRedirect, false, 30765, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], uploadImageView, UploadImageView.changeQuickRedirect, false, 30765, new Class[0], Void.TYPE);
            } else {
                uploadImageView.imageUploader.removeListener(uploadImageView.uploadListener);
                ImageUploadManager.release(uploadImageView.sessionId);
                uploadImageView.imageUploader = null;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
            if (PatchProxy.isSupport(new Object[]{item}, this, patchRedirect, false, 30713, new Class[]{MenuItem.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, patchRedirect, false, 30713, new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        } else {
            // Only the toolbar home item is handled here, and returning true marks it as consumed.
            // Any other item goes to the base class.
            switch (item.getItemId()) {
                case android.R.id.home:
                    presenter.handleBack();
                    return true;
            }
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 30714, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 30714, new Class[0], Void.TYPE);
        } else {
            // super.onBackPressed is not called, so whether the screen closes is left to the
            // presenter, the same path the home button takes.
            presenter.handleBack();
        }
    }
}
