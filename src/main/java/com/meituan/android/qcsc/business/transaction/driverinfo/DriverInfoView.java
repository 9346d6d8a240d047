/*
 * Renders a driver card for one order inside this RelativeLayout. setData stores the order status
 * and calls inflateAndBind, which inflates a taxi or non-taxi layout only on the first call,
 * caches its subviews in a ViewHolder and then runs bindDriverInfo to fill texts, separators,
 * logos and the car image. The car image load's callback in turn sets a default avatar, so the
 * avatar appears only after that load ends. In the confirm stage both images animate, and the
 * avatar waits 200 ms. isAttached, cleared on detach, gates this asynchronous work.
 */
package com.meituan.android.qcsc.business.transaction.driverinfo;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.android.qcsc.business.AnimRes;
import com.meituan.android.qcsc.business.DrawableRes2;
import com.meituan.android.qcsc.business.IdRes;
import com.meituan.android.qcsc.business.LayoutRes2;
import com.meituan.android.qcsc.business.StringRes2;
import com.meituan.android.qcsc.business.basebizmodule.commonconstant.ServiceType;
import com.meituan.android.qcsc.business.model.order.OrderPartner;
import com.meituan.android.qcsc.business.operation.picture.PictureCallback;
import com.meituan.android.qcsc.business.order.model.order.OrderAction;
import com.meituan.android.qcsc.business.transaction.model.OrderDriverInfo;
import com.meituan.android.qcsc.business.transaction.widget.DriverCarNumTextView;
import com.meituan.android.qcsc.business.util.transformation.RoundTransformation;
import com.meituan.android.qcsc.util.Logger2;
import com.squareup.picasso.ForkDrawablePicasso;

/**
 * 车主信息系列 View
 *
 */
public class DriverInfoView extends RelativeLayout {
    /**
     * Null until the first inflateAndBind call with non-null arguments; after that it is reused,
     * so the layout picked on that first call stays for the life of the view.
     */
    public ViewHolder holder;
    /**
     * Read when the image callbacks and the delayed avatar runnable run, not captured, so the
     * value from the latest setData call decides whether the confirm-stage animations play.
     */
    public int orderStatus;
    /**
     * Starts true and is set false only in onDetachedFromWindow here; asynchronous callbacks check
     * it before touching child views.
     */
    public boolean isAttached = true;
    /**
     * May be null; every call site null-checks it, and the name click lambda reads it at click
     * time, so a listener set after binding still receives clicks.
     */
    public DriverViewListener driverListener;

    /**
     * onCertificateVisible fires on each bind where displayCertificate is non-zero, so it can fire
     * more than once per view; onDriverInfoClick fires when the name container is tapped.
     */
    public interface DriverViewListener {
        void onCertificateVisible();
        void onDriverInfoClick();
    }

    public DriverInfoView(Context context) {
        this(context, null);
    }

    public DriverInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DriverInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The status must be stored before binding because the image callbacks started during binding
     * read it.
     */
    public void setData(OrderDriverInfo driverInfo, OrderPartner orderPartner, int status) {
        this.orderStatus = status;
        inflateAndBind(driverInfo, orderPartner);
    }

    /**
     * Requires holder.rootView to be set; the lease-company views are not looked up here, only in
     * the taxi branch of inflateAndBind, so they stay null for the non-taxi layout.
     */
    public final void bindViews(ViewHolder holder) {
        if (holder.rootView == null) {
            return;
        }
        holder.avatarView = (ImageView) holder.rootView.findViewById(IdRes.iv_driver_avatar);
        holder.nameView = (TextView) holder.rootView.findViewById(IdRes.tv_driver_name);
        holder.orderCountView = (TextView) holder.rootView.findViewById(IdRes.tv_driver_order_count);
        holder.carNumView = (DriverCarNumTextView) holder.rootView.findViewById(IdRes.tv_driver_car_plate);
        holder.companyLogoView = (ImageView) holder.rootView.findViewById(IdRes.iv_driver_company_logo);
        holder.companyNameView = (TextView) holder.rootView.findViewById(IdRes.tv_driver_company_name);
        holder.upgradeView = (LottieAnimationView) holder.rootView.findViewById(IdRes.qcc_driverinfo_upgrade_iv);
        holder.certificateView = (ImageView) holder.rootView.findViewById(IdRes.iv_driver_certificate);
        holder.carImageView = (ImageView) holder.rootView.findViewById(IdRes.iv_driver_car);

        holder.honourView = (TextView) holder.rootView.findViewById(IdRes.tv_driver_honour);
        holder.honourLineView = holder.rootView.findViewById(IdRes.view_driver_line_honour);
        holder.orderCountLineView = holder.rootView.findViewById(IdRes.view_driver_line_order_count);
        holder.carColorView = (TextView) holder.rootView.findViewById(IdRes.tv_car_color);
        holder.carTypeLineView = holder.rootView.findViewById(IdRes.view_driver_line_car_type);
        holder.carTypeView = (TextView) holder.rootView.findViewById(IdRes.tv_driver_car_type);
        holder.nameContainer = (LinearLayout) holder.rootView.findViewById(IdRes.ll_name_container);
    }

    /**
     * A null driverInfo or orderPartner leaves the view untouched, including the first inflation.
     */
    public final void inflateAndBind(OrderDriverInfo driverInfo, OrderPartner orderPartner) {
        if (driverInfo == null || orderPartner == null) {
            return;
        }

        if (holder == null) {
            holder = new ViewHolder();

            // Inflating with this as root and attachToRoot true adds the layout to this view and
            // returns this view, so rootView is the DriverInfoView itself and findViewById
            // searches its new children.
            if (orderPartner.productTypeId == ServiceType.TAXI.getValue()) {
                //inflate view
                holder.rootView = LayoutInflater.from(getContext()).inflate(LayoutRes2.qcsc_widget_driver_info_taxi, this);
                holder.leaseCompanyLineView = holder.rootView.findViewById(IdRes.view_driver_line_lease_company_name);
                holder.leaseCompanyNameView = (TextView) holder.rootView.findViewById(IdRes.tv_driver_lease_company_name);
            } else {

                holder.rootView = LayoutInflater.from(getContext()).inflate(LayoutRes2.qcsc_widget_driver_info_fast, this);

            }

            bindViews(holder);
        }

        bindDriverInfo(holder, driverInfo, orderPartner);
    }

    /**
     * The order of sections matters for separators: each lineVisible flag records whether an item
     * to the left is already shown, so a divider line only appears between two visible items.
     */
    public final void bindDriverInfo(ViewHolder holder, OrderDriverInfo driverInfo, OrderPartner orderPartner) {
        if (driverInfo == null || orderPartner == null || holder == null || holder.rootView == null) {
            return;
        }

        holder.carNumView.setCarInfo(driverInfo.plateFirstPart, driverInfo.plateSecondPart, 0, driverInfo.lpn, driverInfo.lpnType);

        //非出租车才显示车身颜色和车型
        if (orderPartner.productTypeId != ServiceType.TAXI.getValue()) {
            // Car type's separator shows only if car color was shown. Example: color "white" and
            // type "SUV" give both texts plus the line; an empty color with type "SUV" shows the
            // type without a line.
            boolean lineVisible = false;
            if (!TextUtils.isEmpty(driverInfo.carColor)) {
                holder.carColorView.setText(driverInfo.carColor);
                holder.carColorView.setVisibility(View.VISIBLE);
                lineVisible = true;
            }
            if (!TextUtils.isEmpty(driverInfo.carType)) {
                holder.carTypeView.setText(driverInfo.carType);
                holder.carTypeView.setVisibility(View.VISIBLE);
                if (lineVisible) {
                    holder.carTypeLineView.setVisibility(View.VISIBLE);
                }
            }
        }

        //车主姓名是否显示
        boolean lineVisible = false;
        if (!TextUtils.isEmpty(driverInfo.driverName)) {
            holder.nameView.setText(driverInfo.driverName);
            lineVisible = true;
        }
        //车主资质是否显示
        if (driverInfo.displayCertificate == 0) {
            holder.certificateView.setVisibility(GONE);
        } else {
            if (driverListener != null) driverListener.onCertificateVisible();
            holder.certificateView.setVisibility(VISIBLE);
            holder.nameContainer.setOnClickListener(v -> {
                if (driverListener != null) driverListener.onDriverInfoClick();
            });
            lineVisible = true;
        }
        //荣誉标签是否显示
        if (TextUtils.isEmpty(driverInfo.honour)) {
            holder.honourView.setVisibility(GONE);
            holder.honourLineView.setVisibility(GONE);
        } else {
            holder.honourView.setVisibility(VISIBLE);
            holder.honourView.setText(driverInfo.honour);
            if (lineVisible) {
                holder.honourLineView.setVisibility(VISIBLE);
            } else {
                holder.honourLineView.setVisibility(GONE);
            }
            lineVisible = true;
        }
        //订单量是否显示
        if (!driverInfo.isPhoneAvailable()) {
            holder.orderCountView.setVisibility(GONE);
            holder.orderCountLineView.setVisibility(GONE);
        } else {
            holder.orderCountView.setText(getContext().getString(StringRes2.qcsc_driver_order_count, driverInfo.finish));
            holder.orderCountView.setVisibility(View.VISIBLE);
            if (lineVisible) {
                holder.orderCountLineView.setVisibility(VISIBLE);
            } else {
                holder.orderCountLineView.setVisibility(GONE);
            }
        }

        loadCarImage(holder, driverInfo, orderPartner);

        // 不同运力显示不同的title
        if (orderPartner.productTypeId == ServiceType.TAXI.getValue()) {
            // Reset for the taxi title row: only a non-empty partner icon sets it, so the partner
            // name alone does not make the lease-company separator visible.
            lineVisible = false;
            if (!TextUtils.isEmpty(orderPartner.partnerName)) {
                holder.companyNameView.setText(orderPartner.partnerName);
                holder.companyNameView.setVisibility(VISIBLE);
            }
            if (!TextUtils.isEmpty(orderPartner.partnerIcon)) {
                ForkDrawablePicasso.with(getContext())
                        .load(orderPartner.partnerIcon)
                        .placeholder(DrawableRes2.qcsc_bg_driver_logo_fail).error(DrawableRes2.qcsc_bg_driver_logo_fail)
                        .transform(new RoundTransformation(2, 0))
                        .into(holder.companyLogoView, new PictureCallback(orderPartner.partnerIcon));
                holder.companyLogoView.setVisibility(VISIBLE);
                lineVisible = true;
            }

            String tempLeaseCompanyName = driverInfo.companyName;
            // The null checks on the lease views cover a holder built from the non-taxi layout,
            // where those fields were never bound.
            if (!TextUtils.isEmpty(tempLeaseCompanyName) && holder.leaseCompanyNameView != null && holder.leaseCompanyLineView != null) {
                // 最多显示15个汉字
                if (tempLeaseCompanyName.length() > 15) {
                    tempLeaseCompanyName = tempLeaseCompanyName.substring(0, 15) + "...";
                }
                holder.leaseCompanyNameView.setText(tempLeaseCompanyName);
                holder.leaseCompanyNameView.setVisibility(VISIBLE);
                if (lineVisible) {
                    holder.leaseCompanyLineView.setVisibility(VISIBLE);
                } else {
                    holder.leaseCompanyLineView.setVisibility(GONE);
                }
            }
        } else {
            // Franchisee data wins only when franchiseeOpen is true and shortCompanyName is
            // non-empty; otherwise the partner name is shown even when it is empty.
            if (driverInfo.franchiseeOpen && driverInfo.franchiseeInfo != null && !TextUtils.isEmpty(driverInfo.franchiseeInfo.shortCompanyName)) {
                holder.companyNameView.setText(driverInfo.franchiseeInfo.shortCompanyName);
                holder.companyNameView.setVisibility(VISIBLE);
                if (!TextUtils.isEmpty(driverInfo.franchiseeInfo.logoUrl)) {
                    ForkDrawablePicasso.with(getContext()).load(driverInfo.franchiseeInfo.logoUrl)
                            .placeholder(DrawableRes2.qcsc_bg_driver_logo_fail).error(DrawableRes2.qcsc_bg_driver_logo_fail)
                            .transform(new RoundTransformation(2, 0))
                            .into(holder.companyLogoView, new PictureCallback(driverInfo.franchiseeInfo.logoUrl));
                    holder.companyLogoView.setVisibility(VISIBLE);
                }
            } else {
                holder.companyNameView.setText(orderPartner.partnerName);
                holder.companyNameView.setVisibility(VISIBLE);
                if (!TextUtils.isEmpty(orderPartner.partnerIcon)) {
                    ForkDrawablePicasso.with(getContext())
                            .load(orderPartner.partnerIcon)
                            .placeholder(DrawableRes2.qcsc_bg_driver_logo_fail).error(DrawableRes2.qcsc_bg_driver_logo_fail)
                            .transform(new RoundTransformation(2, 0))
                            .into(holder.companyLogoView, new PictureCallback(orderPartner.partnerIcon));
                    holder.companyLogoView.setVisibility(VISIBLE);
                }
            }
        }
    }

    /**
     * Picks the image source in order: the fast-car default, replaced by the taxi default for
     * taxis, replaced by carColorUrl when it is non-empty. The error drawable is the fast-car
     * default for both product types.
     */
    public final void loadCarImage(ViewHolder holder, OrderDriverInfo driverInfo, OrderPartner orderPartner) {
        boolean isTaxi = orderPartner.productTypeId == ServiceType.TAXI.getValue();

        Uri carUri = getResourceUri(DrawableRes2.qcsc_driver_card_car_fastdefault);
        if (isTaxi) {
            carUri = getResourceUri(DrawableRes2.qcsc_driver_card_car_taxi);
        }
        if (!TextUtils.isEmpty(driverInfo.carColorUrl)) {
            try {
                carUri = Uri.parse(driverInfo.carColorUrl);
            } catch (Exception e) {
                // 解析失败时使用默认车图
            }
        }

        // Loaded once before the request so both callbacks share the same Animation instance.
        Animation carAnim = AnimationUtils.loadAnimation(getContext(), AnimRes.qcsc_driver_car_in);
        final boolean isTaxiCopy = isTaxi;
        ForkDrawablePicasso.with(getContext()).load(carUri)
                .error(DrawableRes2.qcsc_driver_card_car_fastdefault)
                .into(holder.carImageView, new PictureCallback(carUri.toString(), new PictureCallback.Callback() {
                    @Override
                    public void onError() {
                        if (isAttached) {
                            // 确认阶段开启car图片loading
                            if (OrderAction.CONFIRM == OrderAction.fromStatus(orderStatus)) holder.carImageView.startAnimation(carAnim);
                            setDriverAvatar(isTaxiCopy, holder.avatarView); // 车主头像选择加载
                        }
                        Logger2.debug("Picasso", "onError");
                    }

                    @Override
                    public void onSuccess() {
                        if (isAttached) {
                            // 确认阶段开启car图片loading
                            if (OrderAction.CONFIRM == OrderAction.fromStatus(orderStatus)) holder.carImageView.startAnimation(carAnim);
                            setDriverAvatar(isTaxiCopy, holder.avatarView); // 车主头像选择加载
                        }
                        Logger2.debug("Picasso", "onSuccess");
                    }
                }));
    }

    public final Uri getResourceUri(int resourceId) {
        return new Uri.Builder().scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                .authority(getContext().getResources().getResourcePackageName(resourceId))
                .appendPath(getContext().getResources().getResourceTypeName(resourceId))
                .appendPath(getContext().getResources().getResourceEntryName(resourceId))
                .build();
    }

    /**
     * Only sets the bundled default avatar for taxi or non-taxi; no remote avatar is loaded here.
     * Outside the confirm stage the image is set at once without animation.
     */
    public final void setDriverAvatar(final boolean isTaxi, final ImageView avatarView) {
        // 确认阶段开启avatar loading
        if (OrderAction.CONFIRM == OrderAction.fromStatus(orderStatus)) {
            // new Handler() binds to the calling thread's Looper, so the runnable runs on that
            // thread after 200 ms; the view may be detached by then, hence the isAttached check
            // inside.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAttached) {
                        if (isTaxi) {
                            avatarView.setImageResource(DrawableRes2.qcsc_ic_driver_taxi_default_avatar);
                        } else {
                            avatarView.setImageResource(DrawableRes2.qcsc_ic_driver_fast_default_avatar);
                        }
                        Animation avatarAnim = AnimationUtils.loadAnimation(getContext(), AnimRes.qcsc_driver_avatar_in);
                        avatarView.startAnimation(avatarAnim);
                    }

                }
            }, 200);
        } else {
            if (isTaxi) {
                avatarView.setImageResource(DrawableRes2.qcsc_ic_driver_taxi_default_avatar);
            } else {
                avatarView.setImageResource(DrawableRes2.qcsc_ic_driver_fast_default_avatar);
            }
        }
    }

    /**
     * 是否显示升级动画
     */
    public void setUpgradeAnimVisible(boolean isVisiable) {
        // Before the first bind holder is null and the call does nothing, so calling it before
        // setData has no effect.
        if (holder != null && holder.upgradeView != null) {
            if (isVisiable) {
                holder.upgradeView.setVisibility(VISIBLE);
                // The animation is loaded by asset name on every call with true, then restarted.
                holder.upgradeView.setAnimation("qcsc_driverinfo_upgrade.json");
                // 无限循环
                holder.upgradeView.setRepeatCount(-1);
                holder.upgradeView.playAnimation();
            } else {
                holder.upgradeView.setVisibility(GONE);
            }
        }
    }

    /**
     * Inner non-static class, so each instance is tied to its DriverInfoView; fields are filled by
     * inflateAndBind and bindViews and read by the binding methods.
     */
    public class ViewHolder {
        public View rootView;
        public ImageView avatarView;
        public TextView nameView;
        public TextView orderCountView;
        public DriverCarNumTextView carNumView;

        public ImageView companyLogoView;
        public TextView companyNameView;

        public ImageView carImageView;

        public TextView honourView;
        public View honourLineView;
        public View orderCountLineView;
        public TextView carColorView;
        public View carTypeLineView;
        public TextView carTypeView;

        public LottieAnimationView upgradeView;
        // 出租车类型的挂靠公司
        public View leaseCompanyLineView;
        public TextView leaseCompanyNameView;
        public ImageView certificateView;
        public LinearLayout nameContainer;
    }

    /**
     * 从窗口分离
     */
    @Override
    public void onDetachedFromWindow() {
        // The flag is never set back to true here, so a view re-attached after detaching skips the
        // callback work and the delayed avatar.
        super.onDetachedFromWindow();
        isAttached = false;
        Logger2.debug("DriverInfoView", "onDetachedFromWindow");
    }

    /**
     * Replaces any earlier listener; passing null is allowed because every use null-checks it.
     */
    public void setDriverViewClickListener(DriverViewListener onCertificateClickListener) {
        this.driverListener = onCertificateClickListener;
    }
}
