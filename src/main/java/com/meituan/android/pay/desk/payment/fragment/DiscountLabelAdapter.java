/*
 * Binds a list of PayLabel items to rows of a discount list. Items that isDiscountLabel accepts
 * get an inflated row with title, content, benefit, an optional agreement link and a checkbox,
 * while every other item becomes an empty View. Binding reads each label's LabelSwitch to set the
 * checkbox. handleSwitchChanged writes a new state back into that switch, refreshes the list and
 * forwards the change to a listener an owner can register with setCheckedChangeListener.
 */
package com.meituan.android.pay.desk.payment.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.meituan.android.pay.common.promotion.bean.Agreement;
import com.meituan.android.pay.common.promotion.bean.LabelSwitch;
import com.meituan.android.pay.common.promotion.bean.PayLabel;
import com.meituan.android.pay.common.promotion.utils.PromotionUtils;
import com.meituan.android.pay.desk.ColorIds;
import com.meituan.android.pay.desk.DeskIds;
import com.meituan.android.pay.desk.DrawableIds;
import com.meituan.android.pay.desk.LayoutIds;
import com.meituan.android.pay.desk.payment.discount.DiscountUtils;
import com.meituan.android.paybase.config.PayBaseConfig;
import com.meituan.android.paybase.utils.DensityUtils;
import com.meituan.android.paybase.utils.UrlUtils;
import com.meituan.android.paycommon.lib.assist.BaseItemAdapter;
import com.meituan.android.paycommon.lib.utils.ViewUtils;

import java.util.ArrayList;

public class DiscountLabelAdapter extends BaseItemAdapter<PayLabel> {

    /**
     * The two row types returned by getItemViewType; the list recycles a row only into a position
     * of the same type, and each value must lie between 0 and getViewTypeCount minus one.
     */
    private static final int TYPE_DEST_SEPARATE = 0;
    private static final int TYPE_DISCOUNT = 1;

    /**
     * Optional outer listener, null until set; handleSwitchChanged calls it only after the model
     * and the list have been updated.
     */
    public CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public DiscountLabelAdapter(Context context, ArrayList<PayLabel> packedLabelArrayList) {
        super(context, packedLabelArrayList);
    }

    /**
     * Must equal the number of distinct values getItemViewType can return, here TYPE_DEST_SEPARATE
     * and TYPE_DISCOUNT.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {

        PayLabel label = getItems().get(position);
        // A label whose type is "total" is never a discount row, even when its item type is
        // "discount".
        if (isDiscountLabel(label)) {
            return TYPE_DISCOUNT;
        } else {
            return TYPE_DEST_SEPARATE;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        PayLabel label = getItems().get(position);

        // Non-discount rows get a fresh empty View on every call, so any recycled convertView is
        // dropped.
        if (getItemViewType(position) == TYPE_DEST_SEPARATE) {
            convertView = new View(getContext());
        } else if (getItemViewType(position) == TYPE_DISCOUNT) {
            DiscountViewHolder holder;
            // Inflates only when there is no row to reuse and caches the looked-up child views in
            // the tag; the cast below holds only because the list hands back a convertView of the
            // same view type.
            if (convertView == null) {
                convertView = getInflater().inflate(LayoutIds.mpay__half_page_discounts_detail_list_item, parent, false);
                holder = new DiscountViewHolder();
                holder.title = convertView.findViewById(DeskIds.mpay__discount_name);
                holder.content = convertView.findViewById(DeskIds.mpay__discount_content);
                holder.agreementPrefix = convertView.findViewById(DeskIds.mpay__discount_agreement_prefix);
                holder.agreementName = convertView.findViewById(DeskIds.mpay__discount_agreement_name);
                holder.checkBox = convertView.findViewById(DeskIds.mpay__discount_check_box);
                holder.benefit = convertView.findViewById(DeskIds.mpay__discount_money);
                convertView.setTag(holder);
            } else {
                holder = (DiscountViewHolder) convertView.getTag();
            }

            // Binding runs for new and recycled rows alike, so every field must be reset from this
            // label.
            bindViewHolder(holder, label);
        }
        return convertView;
    }

    /**
     * Each child view is null-checked, so a layout lacking one just skips that part. Text views
     * with empty text are set GONE and set VISIBLE again otherwise, since a recycled row may still
     * show the previous label's state.
     */
    public final void bindViewHolder(DiscountViewHolder holder, PayLabel label) {

        styleViewHolder(holder);

        if (holder.title != null) {
            holder.title.setText(label.getLabelHead());
        }

        if (holder.content != null) {
            if (TextUtils.isEmpty(label.getContent())) {
                holder.content.setVisibility(View.GONE);
            } else {
                holder.content.setVisibility(View.VISIBLE);
                holder.content.setText(label.getContent());
            }
        }

        if (holder.benefit != null) {
            holder.benefit.setText(label.getBenefit());
        }

        Agreement agreement = label.getAgreement();

        // Agreement text is handled only when both views exist. With no agreement both are hidden;
        // otherwise prefix and name are shown or hidden independently, and only a shown name gets
        // a click listener.
        if (holder.agreementPrefix != null && holder.agreementName != null) {
            if (agreement != null) {
                if (TextUtils.isEmpty(agreement.getAgreementPrefix())) {
                    holder.agreementPrefix.setVisibility(View.GONE);
                } else {
                    holder.agreementPrefix.setVisibility(View.VISIBLE);
                    holder.agreementPrefix.setText(agreement.getAgreementPrefix());
                }

                if (TextUtils.isEmpty(agreement.getName())) {
                    holder.agreementName.setVisibility(View.GONE);
                } else {
                    holder.agreementName.setVisibility(View.VISIBLE);
                    holder.agreementName.setText(agreement.getName());
                    holder.agreementName.setOnClickListener(AgreementClickFactory.create(this, agreement));
                }
            } else {
                holder.agreementPrefix.setVisibility(View.GONE);
                holder.agreementName.setVisibility(View.GONE);
            }

        }

        LabelSwitch labelSwitch = label.getLabelSwitch();
        if(labelSwitch != null && holder.checkBox != null) {

            final boolean checked = DiscountUtils.isChecked(labelSwitch.getCheck());

            // Clearing the listener first keeps the setChecked below, on a recycled row, from
            // firing the listener of the label that row showed before; only a changeable switch
            // gets a new listener tied to this label's LabelSwitch.
            holder.checkBox.setOnCheckedChangeListener(null);
            holder.checkBox.setChecked(checked);

            // Changeable switches use a local checkbox drawable and stay enabled; the others are
            // disabled and their background becomes a loaded bitmap, with one image for checked
            // and another for unchecked.
            if (PromotionUtils.isSwitchChangeable(labelSwitch.getCheck())) {
                holder.checkBox.setBackgroundResource(DrawableIds.paycommon__agreement_yellow_checkbox);
                holder.checkBox.setEnabled(true);
                holder.checkBox.setOnCheckedChangeListener(SwitchCheckFactory.create(this, labelSwitch, label));
            } else {

                // A switch that cannot be changed shows a remote image of its current state
                com.meituan.android.paybase.imageloader.ImageLoadCallback loader = new com.meituan.android.paybase.imageloader.ImageLoadCallback() {

                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        // Leaves the background unchanged if the adapter has no context by the
                        // time the image arrives.
                        if (getContext() != null) {
                            //noinspection deprecation
                            holder.checkBox.setBackgroundDrawable(new BitmapDrawable(getContext().getResources(), bitmap));
                        }
                    }

                    @Override
                    public void onFailure() {
                        // A failed load only reports a view event; the checkbox keeps whatever
                        // background it already had.
                        com.meituan.android.paybase.common.analyse.AnalyticsReporter.reportView("b_pay_0ysglw8j_mv", null);
                    }
                };

                if (checked) {

                    PayBaseConfig.getInstance().getImageLoader().load("https://images.example/travelcube/3858f32d4f44c6232cf740a066502bdb1305.png").into(loader);

                } else {
                    PayBaseConfig.getInstance().getImageLoader().load("https://images.example/travelcube/1e9926035ce3658457c2e635241b6e75167.png").into(loader);
                }

                // Disabled so the user cannot toggle a fixed switch; its listener was cleared
                // above and is not set again.
                holder.checkBox.setEnabled(false);
            }

            // Widens the touch target on all four sides by the pixel value dip2px gives for 20, so
            // the small checkbox sized in styleViewHolder is easier to hit.
            int pad = DensityUtils.dip2px(getContext(), 20);
            ViewUtils.expandTouchArea(holder.checkBox, pad, pad, pad, pad);

            // Reports a view event with the label type, trade number and label code each time a
            // row with a switch is bound, including rebinds caused by scrolling or
            // notifyDataSetChanged.
            com.meituan.android.paybase.common.analyse.AnalyticsReporter.reportEvent("c_PJmoK", "b_pay_i1gwzzwr_mv", "营销权益卡片曝光", new com.meituan.android.paybase.common.analyse.AnalyticsReporter.AnalyseParamsBuilder()
                    .add("pay_type", label.getLabelType())
                    .add("tradeNo", com.meituan.android.paybase.common.analyse.AnalyticsReporter.getTradeNo())
                    .add("marketing", label.getLabelCode())
                    .build(), com.meituan.android.paybase.common.analyse.AnalyticsReporter.EventType.VIEW, -1);
        }
    }

    /**
     * Example: labelType "total" with itemType "discount" gives false, any other labelType with
     * itemType "discount" gives true, and any other itemType gives false. TextUtils.equals accepts
     * null, so a missing type just fails the match.
     */
    public boolean isDiscountLabel(PayLabel label) {
        return TextUtils.equals(label.getLabelType(), "total") ? false : TextUtils.equals(label.getItemType(), "discount");
    }

    /**
     * Applies fixed styling on every bind: a bold 16 sp title, a bold 14 sp benefit in the
     * discount money color with right padding, and an 18 by 18 checkbox. The checkbox must already
     * have layout params, which inflating against a parent supplies.
     */
    public final void styleViewHolder(DiscountViewHolder holder) {
        if (holder != null) {
            if (holder.title != null) {
                holder.title.setTextSize(16);
                holder.title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            }

            if (holder.benefit != null) {
                holder.benefit.setTextSize(14);
                holder.benefit.setTextColor(ContextCompat.getColor(getContext(), ColorIds.mpay__half_page_discount_money));
                holder.benefit.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                holder.benefit.setPadding(0, 0, DensityUtils.dip2px(getContext(), 5), 0);
            }

            if (holder.checkBox != null) {
                int size = DensityUtils.dip2px(getContext(), 18);
                ViewGroup.LayoutParams layoutParams = holder.checkBox.getLayoutParams();
                layoutParams.height = size;
                layoutParams.width = size;
                holder.checkBox.setLayoutParams(layoutParams);
            }

        }
    }


    /**
     * Holds a discount row's child views in its tag; any of them is null when the layout lacks
     * that id.
     */
    public static class DiscountViewHolder {
        public TextView title;
        public TextView content;
        public TextView benefit;
        public TextView agreementPrefix;
        public TextView agreementName;
        public AppCompatCheckBox checkBox;
    }

    public void setCheckedChangeListener(CompoundButton.OnCheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

    /**
     * Stores the new state in the LabelSwitch first, so the rebind started by notifyDataSetChanged
     * reads it back through DiscountUtils.isChecked and redraws the row to match. It then reports
     * a click event with the same converted check value, and finally passes the original button
     * and state to the registered listener, if there is one.
     */
    public static void handleSwitchChanged(DiscountLabelAdapter adapter, LabelSwitch labelSwitch,
                                    PayLabel label, CompoundButton buttonView, boolean isChecked) {
        labelSwitch.setCheck(PromotionUtils.toCheckValue(isChecked));

        com.meituan.android.paybase.common.analyse.AnalyticsReporter.reportEvent("c_PJmoK", "b_pay_i1gwzzwr_mc", "营销权益卡片选择", new com.meituan.android.paybase.common.analyse.AnalyticsReporter.AnalyseParamsBuilder()
                .add("pay_type", label.getLabelType())
                .add("tradeNo", com.meituan.android.paybase.common.analyse.AnalyticsReporter.getTradeNo())
                .add("type", String.valueOf(PromotionUtils.toCheckValue(isChecked)))
                .add("marketing", label.getLabelCode())
                .build(), com.meituan.android.paybase.common.analyse.AnalyticsReporter.EventType.CLICK, -1);

        adapter.notifyDataSetChanged();
        if (adapter.checkedChangeListener != null) {
            adapter.checkedChangeListener.onCheckedChanged(buttonView, isChecked);
        }
    }

    /**
     * Opens the agreement's URL using the adapter's context.
     */
    public static void openAgreement(DiscountLabelAdapter adapter, Agreement agreement, View v) {
        UrlUtils.openUrl(adapter.getContext(), agreement.getUrl());
    }
}
