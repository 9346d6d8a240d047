/*
 * Renders one selectable cell for a car item: car image, company badge and name, a tag, the
 * estimated price, a discount line, and loading or failed-estimate states. setCarCellItem stores
 * the item, splits its fee tip and fills the static parts. selectedItem then restyles the frame,
 * icons and discount text from isSelected. Clicks toggle that state through EstimatePriceManager
 * and then notify the CarCellOperation. The estimate area switches between loading, shown and
 * failed views, and the failed view's retry asks the operation for a new estimate. showGuideTip
 * runs a one-time guide: a pulsing ring on the cell's first child plus a tip popup whose dismissal
 * stops and removes the ring.
 */
package com.meituan.android.qcsc.business.bizmodule.home.preview.previewb.widget;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.qcsc.basesdk.BaseSdkHelper;
import com.meituan.android.qcsc.basesdk.reporter.EventReporter;
import com.meituan.android.qcsc.business.R;
import com.meituan.android.qcsc.business.bizmodule.home.preview.previewb.CarCellOperation;
import com.meituan.android.qcsc.business.bizmodule.home.preview.previewb.CarCellView;
import com.meituan.android.qcsc.business.bizmodule.home.preview.previewb.EstimatePriceManager;
import com.meituan.android.qcsc.business.bizmodule.home.preview.previewb.model.CarCellItem;
import com.meituan.android.qcsc.business.model.order.EstimatePrice;
import com.meituan.android.qcsc.business.util.CubicBezierInterpolator;
import com.meituan.android.qcsc.business.util.FontUtils;
import com.meituan.android.qcsc.business.util.NavigationUtils;
import com.meituan.android.qcsc.util.DensityUtils;
import com.meituan.android.qcsc.widget.tips.TipsPopup;
import com.squareup.picasso.ForkDrawableRequestCreator;
import com.squareup.picasso.ForkDrawablePicasso;

import java.util.HashMap;
import java.util.Map;

/**
 * Most methods dereference mCarCellItem and its carInfo without checks, so setCarCellItem must
 * have been given an item with carInfo before selection, framing or icon methods run.
 */
@Keep
public class UiBaseCarCellView extends FrameLayout implements CarCellView, View.OnClickListener {

    public FrameLayout fl_car_type_estimate;
    public FrameLayout fl_car_type_fail;
    public FrameLayout iv_car_type_img_container;
    public ImageView iv_car_type_img_animation;
    public ImageView iv_estimate_loading;
    public View iv_estimate_arrow;
    public ImageView mCheckMarkIv;
    public TextView tv_estimate_fail;
    public View ll_estimate_container;
    public View ll_estimate_container_fail;
    public LinearLayout ll_car_type_partner;
    public View v_dy_divide;
    public View rl_other_estimate;
    public TextView tv_tag;
    public TextView tv_company;
    public CarCellItem mCarCellItem;
    public TextView tv_price;
    public TextView tv_price_unit;
    public TextView tv_price_pre;
    public TextView tv_dy_price;
    public TextView tv_taxi_estimate;
    public TextView tv_favourable_price;
    public LinearLayout ll_favourable_price;
    /**
     * Text before the first '#' in the item's fee tip; mPriceUnit holds the text after it. Both
     * are reset to empty for a null item or an empty tip.
     */
    public String mPriceTip;
    public String mPriceUnit;
    public LinearLayout ll_company;
    /**
     * Built lazily by showTip and set back to null by its dismiss listener, so the next showTip
     * builds a fresh popup.
     */
    public TipsPopup mTipsWindow;
    /**
     * Ring view created once by showGuideTip and scaled by startRingAnim.
     */
    public View mRingView;
    /**
     * First child of the inflated layout, if that child is a RelativeLayout; it anchors both the
     * ring and the tip. showTip does nothing while this is null.
     */
    public RelativeLayout mGuideTargetView;
    /**
     * inflate with a root attaches into this view and returns that root, so this is the cell
     * itself.
     */
    public View mRootView;
    /**
     * Replaced on every pulse cycle, so the dismiss listener always cancels the cycle that is
     * currently running.
     */
    public AnimatorSet mRingAnimatorSet;
    public CarCellOperation mICarCellOperation;
    public ImageView company_icon;
    /**
     * When false, clicks are ignored and selectFrame always uses the unselected background.
     */
    public boolean mCellFrameSelectEnable = true;
    public boolean isSelected;
    /**
     * In-memory guard that keeps the guide to at most one attempt per view, whatever the
     * preference says.
     */
    public boolean mIsFirstShowGuide = true;

    public UiBaseCarCellView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public UiBaseCarCellView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public UiBaseCarCellView(@NonNull Context context, @Nullable AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void initCarIcon() {
        ll_car_type_partner = (LinearLayout) findViewById(R.id.ll_car_type_partner);
        ll_company = (LinearLayout) ll_car_type_partner.findViewById(R.id.ll_company);
        tv_company = (TextView) findViewById(R.id.tv_company);
        iv_car_type_img_container = (FrameLayout) findViewById(R.id.iv_car_type_img_container);
        iv_car_type_img_animation = (ImageView) findViewById(R.id.iv_car_type_img_animation);
        company_icon = (ImageView) findViewById(R.id.company_icon);
    }

    private void initEstimate() {
        ll_estimate_container = findViewById(R.id.ll_estimate_container);
        rl_other_estimate = findViewById(R.id.rl_other_estimate);
        tv_price = (TextView) rl_other_estimate.findViewById(R.id.tv_price);
        tv_price_unit = (TextView) rl_other_estimate.findViewById(R.id.tv_price_unit);

        tv_price_pre = (TextView) ll_estimate_container.findViewById(R.id.tv_price_pre);
        tv_dy_price = (TextView) ll_estimate_container.findViewById(R.id.tv_dy_price);
        tv_taxi_estimate = (TextView) findViewById(R.id.tv_taxi_estimate);
        tv_favourable_price = (TextView) findViewById(R.id.tv_favourable_price);
        iv_estimate_loading = (ImageView) findViewById(R.id.iv_estimate_loading);
        iv_estimate_arrow = findViewById(R.id.iv_estimate_arrow);
        ll_favourable_price = (LinearLayout) findViewById(R.id.ll_favourable_price);
    }

    private void initEstimateFailed() {
        ll_estimate_container_fail = findViewById(R.id.ll_estimate_container_fail);
        tv_estimate_fail = (TextView) findViewById(R.id.tv_estimate_fail);
    }

    /**
     * Creates the popup only once per dismissal cycle. It is shown only when it is not already
     * showing and the context is an Activity that NavigationUtils reports as valid; otherwise the
     * call does nothing.
     */
    private void showTip(String text) {
        if (mGuideTargetView == null || TextUtils.isEmpty(text)) {
            return;
        }
        if (mTipsWindow == null) {
            mTipsWindow = new TipsPopup.TipsPopupBuilder(mGuideTargetView, text)
                    .setPosition(4)
                    .setAlign(4)
                    .setClippingEnabled(false)
                    // Stop and remove the guide ring once the tip is dismissed
                    .setOnDismissListener(() -> {
                        if (mRingAnimatorSet != null) {
                            mRingAnimatorSet.cancel();
                        }
                        if (mRingView != null) {
                            mRingView.clearAnimation();
                        }
                        if (mGuideTargetView != null) {
                            mGuideTargetView.removeView(mRingView);
                        }
                        mTipsWindow = null;
                    })
                    .build();
        }
        // With an existing popup, this check keeps a second call from showing it twice.
        if (!mTipsWindow.isShowing()) {
            if (getContext() instanceof Activity && NavigationUtils.isActivityValid((Activity) getContext())) {
                mTipsWindow.show((Activity) getContext());
            }
        }
    }

    /**
     * One pulse cycle: the ring shrinks from scale 1.0 to 0.6 over 480 ms with an accelerating
     * curve, then grows back to 1.0 over 960 ms with a decelerating curve, 1440 ms in all.
     * RingAnimListener restarts the cycle when it ends, so the ring keeps pulsing until the set is
     * cancelled.
     */
    final void startRingAnim(final View ringView) {
        mRingAnimatorSet = new AnimatorSet();
        ValueAnimator valueAnimator1 = ValueAnimator.ofFloat(1.0f, 0.6f);
        valueAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float value = (float) animation.getAnimatedValue();
                ringView.setScaleX(value);
                ringView.setScaleY(value);
            }
        });
        valueAnimator1.setInterpolator(new AccelerateInterpolator());
        valueAnimator1.setDuration(480);

        ValueAnimator valueAnimator2 = ValueAnimator.ofFloat(0.6f, 1.0f);
        valueAnimator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                final float value = (float) animation.getAnimatedValue();
                ringView.setScaleX(value);
                ringView.setScaleY(value);
            }
        });
        valueAnimator2.setInterpolator(new DecelerateInterpolator());
        valueAnimator2.setDuration(960);
        mRingAnimatorSet.playSequentially(valueAnimator1, valueAnimator2);
        mRingAnimatorSet.start();
        // The scale is applied to X and Y together, so the ring stays round while it pulses.
        mRingAnimatorSet.setInterpolator(new CubicBezierInterpolator(25.0f, .1f, 25.0f, 0.1f));
        // The listener carries this view and the ring so that RingRestartTask can call back here.
        mRingAnimatorSet.addListener(new RingAnimListener(this, ringView));
    }

    /**
     * Shows the loader before asking the operation. With no operation set, the loader stays
     * visible and nothing is requested.
     */
    private void retryCallEstimate(CarCellItem item) {
        showEstimateLoading();
        if (null != mICarCellOperation) {
            mICarCellOperation.requestEstimate(item);
        }
    }

    /**
     * Rebuilds the discount text from the raw template that setFavourPrice stored as the view's
     * tag. It does nothing if the tag is absent, as it is when setFavourPrice hid the line. When
     * selected, '#' becomes a bold coloured HTML span; when unselected, '#' is replaced directly
     * with the plain number.
     */
    private void setFavourablePriceState(boolean select) {
        if (mCarCellItem.estimatePrice != null) {
            if (select) {
                Object flag = tv_favourable_price.getTag();
                if (flag != null) {
                    String tipsText = ((String) flag).replace("#", "<font color=\"#FA6E32\"><b>%s</b></font>");
                    tv_favourable_price.setText(Html.fromHtml(String.format(tipsText,
                            String.format("%.1f", mCarCellItem.estimatePrice.reduce / 100f))));
                    tv_favourable_price.setTextColor(getResources().getColor(R.color.qcsc_car_type_60));
                }

            } else {
                Object flag = tv_favourable_price.getTag();
                if (flag != null) {
                    String tipsText = ((String) flag).replace("#", String.format("%.1f", mCarCellItem.estimatePrice.reduce / 100f));
                    tv_favourable_price.setText(tipsText);
                    tv_favourable_price.setTextColor(getResources().getColor(R.color.qcsc_car_type_60));
                }
            }
        }
    }

    /**
     * Layout inflated into fl_car_type_estimate during construction. Overrides run from the
     * constructor, before a subclass's own fields are initialised.
     */
    public int getEstimateRes() {
        return R.layout.qcsc_layout_car_type_estimate;
    }

    public int getFailEstimateRes() {
        return R.layout.qcsc_view_car_type_loadfail;
    }

    public boolean isSelect() {
        return isSelected;
    }

    /**
     * Updates the manager before flipping isSelected, so select or deselect sees the state that is
     * about to change. Items without carInfo are restyled but not registered with the manager. The
     * operation is notified last, after the visuals have changed.
     */
    public void handlerClick() {
        if (!mCellFrameSelectEnable) {
            return;
        }

        if (isSelected) {
            if (mCarCellItem.carInfo != null) {
                EstimatePriceManager.getInstance().deselect(mCarCellItem);
            }
        } else {
            if (mCarCellItem.carInfo != null) {
                EstimatePriceManager.getInstance().select(mCarCellItem);
            }
        }
        selectedItem(!isSelected);
        if (null != mICarCellOperation) {
            mICarCellOperation.onItemClicked();
        }
    }

    @Override
    public void onClick(View v) {
        handlerClick();
    }

    /**
     * Inflates the cell layout into this view, plugs the estimate and failed-estimate layouts into
     * their frames, looks up child views and registers this view as its own click handler. Every
     * find call here expects the id to exist in the inflated layouts.
     */
    public void init(Context context) {
        setClickable(true);
        setFocusable(true);
        setBackgroundResource(R.drawable.qcsc_bg_car_cell_select);
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mRootView = FrameLayout.inflate(context, R.layout.qcsc_view_all_car_item, this);
        // The inflated root is this view itself, so this makes the whole cell non-clickable until
        // setOnClickListener below makes it clickable again.
        mRootView.setClickable(false);
        fl_car_type_fail = (FrameLayout) findViewById(R.id.fl_car_type_fail);
        fl_car_type_estimate = (FrameLayout) findViewById(R.id.fl_car_type_estimate);
        fl_car_type_fail.addView(FrameLayout.inflate(getContext(), getFailEstimateRes(), null));
        fl_car_type_estimate.addView(FrameLayout.inflate(getContext(), getEstimateRes(), null));
        tv_tag = (TextView) findViewById(R.id.tv_new_tag);
        tv_tag.setTypeface(FontUtils.getTypeface(getContext()));
        mCheckMarkIv = (ImageView) findViewById(R.id.iv_check_mark);
        initCarIcon();
        initEstimate();
        initEstimateFailed();
        setOnClickListener(this);

        // The casts require the image container to sit in a RelativeLayout and the company row in
        // a LinearLayout. The margins are changed in place before the first layout pass.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv_car_type_img_container.getLayoutParams();
        layoutParams.leftMargin = DensityUtils.dpToPx(getContext(), 12);

        LinearLayout.LayoutParams companyLayoutParam = (LinearLayout.LayoutParams) ll_company.getLayoutParams();
        companyLayoutParam.leftMargin = DensityUtils.dpToPx(getContext(), 12);
    }

    /**
     * Loads the car image with Picasso and dims it and the company icon to half opacity when
     * unselected. If a company icon URL exists, it is loaded and the car image is shifted right by
     * qcsc_car_left_margin; otherwise the icon and its background are cleared and the margin is 0.
     */
    public void selectCarIcon() {
        ForkDrawableRequestCreator requestCreator = ForkDrawablePicasso.with(getContext()).
                load(mCarCellItem.carInfo.imageUrl);
        if (isSelected) {
            iv_car_type_img_animation.setAlpha(1F);
        } else {
            iv_car_type_img_animation.setAlpha(0.5F);
        }

        // Picks an error placeholder from carInfo.type; types 1 to 5 each have their own drawable,
        // and any other value falls back to the type-2 drawable.
        switch (mCarCellItem.carInfo.type) {
            case 1:
                requestCreator.error(R.drawable.qcsc_icon_car_fail_taxi);
                break;
            case 2:
                requestCreator.error(R.drawable.qcsc_icon_car_fail_fast);
                break;
            case 3:
                requestCreator.error(R.drawable.qcsc_icon_car_fail_special);
                break;
            case 4:
                requestCreator.error(R.drawable.qcsc_icon_car_fail_business);
                break;
            case 5:
                requestCreator.error(R.drawable.qcsc_icon_car_fail_luxury);
                break;
            default:
                requestCreator.error(R.drawable.qcsc_icon_car_fail_fast);
                break;
        }
        requestCreator.into(iv_car_type_img_animation);
        if (isSelected) {
            company_icon.setAlpha(1F);
        } else {
            company_icon.setAlpha(0.5F);
        }

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) iv_car_type_img_animation.getLayoutParams();
        if (!TextUtils.isEmpty(mCarCellItem.carInfo.companyIconUrl)) {
            ForkDrawablePicasso.with(getContext()).
                    load(mCarCellItem.carInfo.companyIconUrl)
                    .into(company_icon,
                            new com.squareup.picasso.ForkLoadCallback() {
                                @Override
                                public void onSuccess() {
                                    // Any exception from this lookup is swallowed, so it cannot
                                    // escape the image callback.
                                    try {
                                        findViewById(R.id.rl_company_icon).setBackgroundResource(R.drawable.qcsc_bg_circle_icon_shadow);
                                    } catch (Exception e) {
                                    }
                                }

                                @Override
                                public void onError() {
                                    try {
                                        findViewById(R.id.rl_company_icon).setBackgroundResource(0);
                                    } catch (Exception e) {
                                    }
                                }
                            });

            layoutParams.leftMargin = getResources().getDimensionPixelOffset(R.dimen.qcsc_car_left_margin);
        } else {
            findViewById(R.id.rl_company_icon).setBackgroundResource(0);
            company_icon.setImageDrawable(null);
            layoutParams.leftMargin = 0;
        }
        iv_car_type_img_animation.setLayoutParams(layoutParams);
    }

    /**
     * Needs estimatePrice and the stored tag for the text change; the enabled state always follows
     * isSelected.
     */
    public void selectEstimate() {
        setFavourablePriceState(isSelected);
        tv_favourable_price.setEnabled(isSelected);
    }

    /**
     * The background shows as selected only when the cell is both selected and selection is
     * enabled. This also reloads the car and company icons through selectCarIcon.
     */
    public void selectFrame() {
        tv_tag.setEnabled(isSelected);
        mCheckMarkIv.setSelected(isSelected);
        if (isSelected && mCellFrameSelectEnable) {
            setBackgroundResource(R.drawable.qcsc_bg_car_cell_select);
        } else {
            setBackgroundResource(R.drawable.qcsc_bg_car_cell_unselect);
        }
        selectCarIcon();
        tv_company.setEnabled(isSelected);
    }


    @Override
    public void selectedItem(boolean isSelected) {
        this.isSelected = isSelected;
        selectFrame();
        selectEstimate();
    }

    @Override
    public void setCarCellItem(CarCellItem item) {
        this.mCarCellItem = item;
        if (null != item) {
            if ((item.estimatePrice != null && !TextUtils.isEmpty(item.estimatePrice.feeTips))) {
                if (!mCarCellItem.estimatePrice.feeTips.contains("#")) {
                    mPriceTip = mCarCellItem.estimatePrice.feeTips;
                    mPriceUnit = "";
                } else {
                    String[] tips = mCarCellItem.estimatePrice.feeTips.split("#");
                    mPriceTip = tips.length > 0 ? tips[0] : "";
                    mPriceUnit = tips.length > 1 ? tips[1] : "";
                }
            } else {
                mPriceTip = "";
                mPriceUnit = "";
            }
        } else {
            mPriceTip = "";
            mPriceUnit = "";
            return;
        }
        setFrame();
    }

    /**
     * Shows at most the first five characters of the company name: "ABCDEFG" shows as "ABCDE". An
     * empty or null name clears the text.
     */
    public void setCarIcon() {
        if (!TextUtils.isEmpty(mCarCellItem.carInfo.companyName)) {
            String companyName = mCarCellItem.carInfo.companyName;
            if (companyName.length() > 5) {
                companyName = companyName.substring(0, 5);
            }
            tv_company.setText(companyName);
        } else {
            tv_company.setText("");
        }
    }

    @Override
    public void setCellFrameSelectEnable(boolean enable) {
        mCellFrameSelectEnable = enable;
        setBackgroundResource(R.drawable.qcsc_bg_car_cell_select);
    }

    public void setEstimateFail() {
        iv_estimate_loading.setVisibility(View.GONE);
        ll_estimate_container.setVisibility(View.GONE);
        ll_estimate_container_fail.setVisibility(View.VISIBLE);
        // The lambda reads mCarCellItem when clicked, so a retry uses whichever item is set at
        // that moment.
        tv_estimate_fail.setOnClickListener(v -> retryCallEstimate(mCarCellItem));

    }

    /**
     * The font shrinks as the price string grows. Seven or more characters give 14sp, six give
     * 18sp (for example "123.45"), and anything shorter gives 22sp. price must not be null.
     */
    public void setEstimateSize(String price) {
        if (tv_price != null) {
            if (price.length() >= 7) {
                tv_price.setTextSize(14f);
            } else if (price.length() >= 6) {
                tv_price.setTextSize(18f);
            } else {
                tv_price.setTextSize(22f);
            }
        }
    }

    /**
     * Shows the discount line only when privilegeMaxTips is non-empty and reduce is positive. The
     * raw template is saved as the tag so that setFavourablePriceState can rebuild the text when
     * the selection changes. The first render uses the highlighted HTML form.
     */
    public void setFavourPrice() {
        if (mCarCellItem.estimatePrice != null && !TextUtils.isEmpty(mCarCellItem.estimatePrice.privilegeMaxTips) && mCarCellItem.estimatePrice.reduce > 0) {
            tv_favourable_price.setTag(mCarCellItem.estimatePrice.privilegeMaxTips);
            String tipsText = mCarCellItem.estimatePrice.privilegeMaxTips.replace("#", "<font color=\"#FA6E32\"><b>%s</b></font>");
            tv_favourable_price.setText(Html.fromHtml(String.format(tipsText,
                    String.format("%.1f", mCarCellItem.estimatePrice.reduce / 100f))));
            tv_favourable_price.setVisibility(View.VISIBLE);
        } else {
            tv_favourable_price.setVisibility(GONE);
        }
    }

    public void setFrame() {
        // Resets the estimate area to its shown state and hides any earlier failure view before
        // filling the tag and company name.
        ll_estimate_container.setVisibility(View.VISIBLE);
        ll_estimate_container_fail.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(mCarCellItem.carInfo.tag)) {
            tv_tag.setVisibility(View.VISIBLE);
            tv_tag.setText(mCarCellItem.carInfo.tag);
        } else {
            tv_tag.setVisibility(View.GONE);
        }
        setCarIcon();
    }

    @Override
    public void showEstimate() {
        iv_estimate_loading.setVisibility(View.GONE);
        ll_estimate_container_fail.setVisibility(View.GONE);
    }

    @Override
    public void showEstimateFailView() {
        setEstimateFail();
    }

    @Override
    public void showEstimateLoading() {
        iv_estimate_loading.setVisibility(View.VISIBLE);
        ll_estimate_container.setVisibility(View.GONE);
        ll_estimate_container_fail.setVisibility(View.GONE);
    }

    @Override
    public void showGuideTip() {
        if (mIsFirstShowGuide && BaseSdkHelper.getPreferences(getContext()).getBoolean("preview_car_type", true)) {
            mIsFirstShowGuide = false;
            BaseSdkHelper.getPreferences(getContext()).putBoolean("preview_car_type", false);
        } else {
            mIsFirstShowGuide = false;
            return;
        }

        // The guide needs the layout's first child to be a RelativeLayout. Otherwise no ring is
        // added, mGuideTargetView stays null, and showTip returns without showing anything.
        if (mRootView != null && mRootView instanceof FrameLayout) {
            FrameLayout flRoot = (FrameLayout) mRootView;
            if (flRoot.getChildAt(0) != null && flRoot.getChildAt(0) instanceof RelativeLayout) {
                mGuideTargetView = (RelativeLayout) flRoot.getChildAt(0);
                // The ring is 20dp square, centred horizontally and 8dp above the bottom of the
                // target. It is created once and reused.
                if (mRingView == null) {
                    mRingView = new View(getContext());
                    int size = DensityUtils.dpToPx(getContext(), 20);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
                    params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                    params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    params.bottomMargin = DensityUtils.dpToPx(getContext(), 8);
                    mRingView.setLayoutParams(params);
                    mRingView.setBackgroundResource(R.drawable.qcsc_bg_preview_car_guide_ring);
                }
                mGuideTargetView.addView(mRingView);
                startRingAnim(mRingView);
            }
            // The tip text depends on whether the cell is selected when the guide starts.
            if (isSelected) {
                showTip(getContext().getResources().getString(R.string.qcsc_preview_car_guide_select));
            } else {
                showTip(getContext().getResources().getString(R.string.qcsc_preview_car_guide_no_select));
            }
        }
    }

    @Override
    public void setICarCellOperation(CarCellOperation cellOperation) {
        mICarCellOperation = cellOperation;
    }

    /**
     * 跳转到预估价页
     */
    public void toEstimate() {
        // Needs a non-empty skipUrl. It reports a click event with the car tag (an empty string
        // when there is none) and carType, then opens the URL. carInfo is dereferenced without a
        // check.
        if (mCarCellItem != null && mCarCellItem.estimatePrice != null && !TextUtils.isEmpty(mCarCellItem.estimatePrice.skipUrl)) {
            Map<String, Object> tag = new HashMap<>();
            tag.put("car_label", TextUtils.isEmpty(mCarCellItem.carInfo.tag) ? "" : mCarCellItem.carInfo.tag);
            tag.put("carType", mCarCellItem.carType);
            EventReporter.report(this, "b_qcs_g6qf0o17_mc", tag);
            NavigationUtils.openUrl(getContext(), mCarCellItem.estimatePrice.skipUrl);
        }
    }

}
