/*
 * Hosts the screen where a review is written for an order, with photo upload and a coupon text
 * field. onCreate inflates the data-bound layout, creates the PublishReviewPresenter and binds the
 * coupon editor to the presenter's couponHint. onPostCreate then picks how the order reaches the
 * presenter: from a link's query, from an order id extra, or from a ready OrderDetailBean. The
 * three static start methods each fill one of the extras that onPostCreate reads. Back and the
 * toolbar home button both lead to presenter.goBack, and onDestroy detaches the image upload view
 * from its upload center. Most methods first ask PatchProxy whether a patch takes the call and, if
 * so, hand it over.
 */
package com.meituan.phoenix.guest.review.publish;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.Observable;
import android.databinding.ObservableField;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.model.host.order.HostOrderDetailBean;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.databinding.ReviewPublishCouponBinding;
import com.meituan.phoenix.guest.order.submit.model.OrderDetailBean;
import com.meituan.phoenix.guest.review.imagepicker.image.bean.ImageResource;
import com.meituan.phoenix.guest.review.imagepicker.image.upload.ImageUploadCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class PublishReviewActivity extends BaseActivity {
    /**
     * Redirect passed to every PatchProxy check made for this class's own methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in onCreate and used from onPostCreate on, which the platform calls after onCreate,
     * so the order-loading calls there find it set.
     */
    private PublishReviewPresenter presenter;

    /**
     * Set from DataBindingUtil.setContentView in onCreate; onDestroy and getImageResources reach
     * the image upload view through it.
     */
    private ReviewPublishCouponBinding binding;

    public PublishReviewActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b45a926b6684f0daf3e4014f34f305f8", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b45a926b6684f0daf3e4014f34f305f8", new Class[0], Void.TYPE);
        }
    }

    @Override
    public void onPostCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "edd87d4db5d4f8e0bf0e30f4477154cb", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "edd87d4db5d4f8e0bf0e30f4477154cb", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onPostCreate(bundle);
        // Opened through a link: the order id and the role come from the query
        if (getIntent().getData() != null) {
            Uri data = getIntent().getData();
            // A missing orderId gives -1, which the check below treats like any id of zero or
            // less.
            long orderId = data.getQueryParameter("orderId") != null ? Long.valueOf(data.getQueryParameter("orderId")).longValue() : -1;
            // Boolean.valueOf is true only for "true" in any letter case, so isHost=1 or a missing
            // value both load a guest order.
            boolean isHost = data.getQueryParameter("isHost") != null ? Boolean.valueOf(data.getQueryParameter("isHost")).booleanValue() : false;
            if (orderId > 0) {
                // 2 loads a guest order, 1 a host order
                if (!isHost) {
                    this.presenter.loadOrder(orderId, 2);
                    return;
                } else {
                    this.presenter.loadOrder(orderId, 1);
                    return;
                }
            }
            // Reached for a link whose orderId is absent or not positive, e.g. orderId=0: nothing
            // can be loaded, so the screen closes.
            finish();
            return;
        }
        // Without a link the order comes from the extras set by the static start methods, and a
        // full OrderDetailBean takes precedence over either id.
        OrderDetailBean guestEntity = (OrderDetailBean) getIntent().getSerializableExtra("key_extra_order_detail");
        if (guestEntity == null) {
            // A guest id above zero loads the guest order; otherwise the host id is used as is, so
            // with neither extra the presenter gets -1 with type 1.
            long guestOrderId = getIntent().getLongExtra("key_extra_guest_order_id", -1);
            if (guestOrderId > 0) {
                this.presenter.loadOrder(guestOrderId, 2);
                return;
            } else {
                this.presenter.loadOrder(getIntent().getLongExtra("key_extra_host_order_id", -1), 1);
                return;
            }
        }
        // Inline body of the presenter's order-detail setter, called with the guest bean and no
        // host bean; the null check below always passes because a null bean already returned
        // above.
        PublishReviewPresenter presenter = this.presenter;
        if (PatchProxy.isSupport(new Object[]{guestEntity, null}, presenter, PublishReviewPresenter.changeQuickRedirect, false, "f1970caee32018c8d5baaced1e5b0776", 4611686018427387904L, new Class[]{OrderDetailBean.class, HostOrderDetailBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{guestEntity, null}, presenter, PublishReviewPresenter.changeQuickRedirect, false, "f1970caee32018c8d5baaced1e5b0776", new Class[]{OrderDetailBean.class, HostOrderDetailBean.class}, Void.TYPE);
        } else if (guestEntity != null) {
            // A ready bean needs no loadOrder call, so the details are stored and only the images
            // are loaded.
            presenter.setOrderDetail(guestEntity);
            presenter.loadImages();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6a3886b367f22c8beffc3b509a4481f9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6a3886b367f22c8beffc3b509a4481f9", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // After the platform teardown, the upload view's release step runs here: it unhooks the
        // view's listener from its ImageUploadCenter, cancels the view's upload session and then
        // drops the center.
        UploadImageView uploadImageView = this.binding.imageUploadView;
        if (PatchProxy.isSupport(new Object[0], uploadImageView, UploadImageView.quickRedirect, false, "0b7e07696cda1f833155ef248d367653", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], uploadImageView, UploadImageView.quickRedirect, false, "0b7e07696cda1f833155ef248d367653", new Class[0], Void.TYPE);
            return;
        }
        uploadImageView.imageUploadCenter.removeListener(uploadImageView.imageUploadListener);
        ImageUploadCenter.cancelSession(uploadImageView.uploadSessionId);
        // Cleared last, because removeListener above still goes through this reference.
        uploadImageView.imageUploadCenter = null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect, false, "39d74760881496c753af7413693f6ca7", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect, false, "39d74760881496c753af7413693f6ca7", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // The binding must exist before the block below, which reads couponEditView from it and
        // hands it the presenter.
        this.binding = (ReviewPublishCouponBinding) DataBindingUtil.setContentView(this, R.layout.phx_activity_review_publish_coupon_review);
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5a528f662f5a31d8666165cf27c6b029", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5a528f662f5a31d8666165cf27c6b029", new Class[0], Void.TYPE);
        } else {
            // Built before the coupon editor so that its couponHint can be passed to the editor's
            // model.
            this.presenter = new PublishReviewPresenter(this);
            final PhxCouponEditView phxCouponEditView = this.binding.couponEditView;
            ObservableField<String> couponHint = this.presenter.couponHint;
            if (PatchProxy.isSupport(new Object[]{this, couponHint}, phxCouponEditView, PhxCouponEditView.changeQuickRedirect, false, "765157b3042fe9ee1dbc94f141ce3db8", 4611686018427387904L, new Class[]{Context.class, ObservableField.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{this, couponHint}, phxCouponEditView, PhxCouponEditView.changeQuickRedirect, false, "765157b3042fe9ee1dbc94f141ce3db8", new Class[]{Context.class, ObservableField.class}, Void.TYPE);
            } else {
                // Inline setup of the coupon editor: its edit model is built from this activity
                // and the presenter's couponHint.
                phxCouponEditView.editModel = new PhxCouponEditView.CouponEditModel(this, couponHint);
                // Keeps the remaining character count in step with the typed text
                phxCouponEditView.editModel.text.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
                    @Override
                    public void onPropertyChanged(Observable sender, int propertyId) {
                        // The count is 10 minus the text length, e.g. 3 typed characters show "7"
                        // and 12 show "-2".
                        int length = ((String) ((ObservableField) sender).get()).length();
                        phxCouponEditView.editModel.charNum.set(String.valueOf(10 - length));
                    }
                });
                // The edit model goes to the editor's own binding once its counter callback is in
                // place.
                phxCouponEditView.binding.setEditModel(phxCouponEditView.editModel);
            }
            this.binding.setPresenter(this.presenter);
        }
        // Runs even when a patch took over the block above, so the toolbar is set up either way.
        setupView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        boolean handled = true;
        if (PatchProxy.isSupport(new Object[]{menuItem}, this, changeQuickRedirect, false, "1621878c3409e4141374f05f2c5c55e1", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menuItem}, this, changeQuickRedirect, false, "1621878c3409e4141374f05f2c5c55e1", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                // The toolbar home button leaves through the presenter just like Back, and the
                // event counts as handled.
                this.presenter.goBack();
                return true;
            default:
                handled = super.onOptionsItemSelected(menuItem);
                break;
        }
        return handled;
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "ac179ddbfcb5beed2b8798afb2f5dcf0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "ac179ddbfcb5beed2b8798afb2f5dcf0", new Class[0], Void.TYPE);
        } else {
            // super.onBackPressed is not called, so whether and how the screen closes is left to
            // presenter.goBack.
            this.presenter.goBack();
        }
    }

    public static void startWithHostOrderId(Context context, long orderId) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(orderId)}, null, changeQuickRedirect, true, "4100b40fefb09314442c7d3f0ec07baa", 4611686018427387904L, new Class[]{Context.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(orderId)}, null, changeQuickRedirect, true, "4100b40fefb09314442c7d3f0ec07baa", new Class[]{Context.class, Long.TYPE}, Void.TYPE);
            return;
        }
        // Carries only the host order id; onPostCreate uses it with type 1 when no guest id above
        // zero is present.
        Intent intent = new Intent(context, PublishReviewActivity.class);
        intent.putExtra("key_extra_host_order_id", orderId);
        context.startActivity(intent);
    }

    public static void startWithOrderId(Context context, long orderId) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(orderId)}, null, changeQuickRedirect, true, "c722fe32b62771a865f5bd9d2b0465cc", 4611686018427387904L, new Class[]{Context.class, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(orderId)}, null, changeQuickRedirect, true, "c722fe32b62771a865f5bd9d2b0465cc", new Class[]{Context.class, Long.TYPE}, Void.TYPE);
            return;
        }
        // Carries the guest order id, which onPostCreate loads with type 2 when it is above zero.
        Intent intent = new Intent(context, PublishReviewActivity.class);
        intent.putExtra("key_extra_guest_order_id", orderId);
        context.startActivity(intent);
    }

    public static void startWithOrderDetail(Context context, OrderDetailBean orderDetailBean) {
        if (PatchProxy.isSupport(new Object[]{context, orderDetailBean}, null, changeQuickRedirect, true, "7fb2864ece81e16b44e4f5a9ccdb207e", 4611686018427387904L, new Class[]{Context.class, OrderDetailBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, orderDetailBean}, null, changeQuickRedirect, true, "7fb2864ece81e16b44e4f5a9ccdb207e", new Class[]{Context.class, OrderDetailBean.class}, Void.TYPE);
            return;
        }
        // The bean is read back with getSerializableExtra, and onPostCreate then skips loadOrder
        // and sets it on the presenter directly.
        Intent intent = new Intent(context, PublishReviewActivity.class);
        intent.putExtra("key_extra_order_detail", orderDetailBean);
        context.startActivity(intent);
    }

    /**
     * Only sets up the toolbar, through initToolbar, which this class inherits.
     */
    private void setupView() {
        initToolbar();
    }

    public final ArrayList<ImageResource> getImageResources() {
        // Returns the upload view's own list, not a copy, so callers see and change the same
        // pictures the view holds.
        return this.binding.imageUploadView.localImages;
    }
}
