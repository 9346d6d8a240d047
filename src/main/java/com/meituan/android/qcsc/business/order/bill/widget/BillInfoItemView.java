/*
 * Builds a white, full-width, vertical bill row with a title, an optional operation tip, an
 * amount, a description and two small tips below, all inflated from one layout in init. Callers
 * fill the row through setters: setContent shows the amount and the description, while
 * setDescriptionOnly hides the amount but keeps its space. A clickable description gets a trailing
 * drawable and sends taps on the right-hand area to itemClickListener, but only if that listener
 * was stored before the setter runs. Every method except setItemClickListener first offers the
 * call to the PatchProxy redirect and skips its own body when the redirect handles it.
 */
package com.meituan.android.qcsc.business.order.bill.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.qcsc.business.BusinessStyleables;
import com.meituan.android.qcsc.business.ColorRes2;
import com.meituan.android.qcsc.business.DimenRes;
import com.meituan.android.qcsc.business.DrawableRes2;
import com.meituan.android.qcsc.business.IdRes;
import com.meituan.android.qcsc.business.LayoutRes2;
import com.meituan.android.qcsc.business.util.FontUtils;
import com.meituan.android.qcsc.util.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BillInfoItemView extends LinearLayout {

    /**
     * Static redirect shared by all instances and checked at the top of each constructor and
     * method; when PatchProxy claims a call, accessDispatch runs instead and the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public Context context;

    public TextView titleView;

    public TextView operationTipView;

    public TextView moneyView;

    public TextView descriptionView;

    public TextView belowLeftTipView;

    public TextView belowRightTipView;

    public LinearLayout rightClickArea;

    /**
     * Loaded once in init from FontUtils and applied only to the amount view.
     */
    public Typeface typeface;

    public Resources resources;

    /**
     * Read when a tap happens, but the setters attach a click handler to rightClickArea only if
     * this field is already non-null when they run.
     */
    public OnItemClickListener itemClickListener;

    public BillInfoItemView(Context context) {
        super(context);

        Object[] args = {context};
        // If the redirect takes the constructor, init never runs and every view field stays null.
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1814339)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1814339);
            return;
        }

        // With no attributes, the styled lookup finds no title, so setTitle receives null and the
        // title is shown with no text.
        init(context, null);
    }

    public BillInfoItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        Object[] args = {context, attrs};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2133449)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2133449);
            return;
        }

        init(context, attrs);
    }

    /**
     * Must run once per instance before any setter, because every setter reads the view fields
     * assigned here.
     */
    public final void init(Context context, AttributeSet attrs) {
        Object[] args = {context, attrs};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5322747)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5322747);
            return;
        }

        // With attachToRoot true, inflate returns this view, so the lookups below search the row's
        // own children.
        View view = LayoutInflater.from(context).inflate(LayoutRes2.qcsc_widget_bill_info_item, this, true);
        setBackgroundColor(getResources().getColor(ColorRes2.qcsc_white));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(layoutParams);
        setPadding((int) getResources().getDimension(DimenRes.qcsc_dp_18), 0, (int) getResources().getDimension(DimenRes.qcsc_dp_18), 0);
        setOrientation(LinearLayout.VERTICAL);
        typeface = FontUtils.getTypeface(getContext());
        this.resources = context.getResources();
        this.context = context;
        titleView = (TextView) view.findViewById(IdRes.tv_title);
        operationTipView = (TextView) view.findViewById(IdRes.tv_operation_tip);
        moneyView = (TextView) view.findViewById(IdRes.tv_money);
        descriptionView = (TextView) view.findViewById(IdRes.tv_description);
        belowLeftTipView = (TextView) view.findViewById(IdRes.tv_tip_below_left);
        belowRightTipView = (TextView) view.findViewById(IdRes.tv_tip_below_right);
        rightClickArea = (LinearLayout) view.findViewById(IdRes.ll_right_click_area);

        //设置自定义的属性
        boolean titleHighlight = false;
        // Reads the custom title and highlight attributes; the array is recycled right after both
        // values are read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, BusinessStyleables.BillInfoItemView);
        if (typedArray != null) {
            // setTitle always makes the title visible, even when the attribute is missing and the
            // text is null.
            setTitle(typedArray.getString(BusinessStyleables.BillInfoItemView_itemTitle));
            titleHighlight = typedArray.getBoolean(BusinessStyleables.BillInfoItemView_itemTitleHighlight, false);
            typedArray.recycle();
        }

        // The highlight colour is the same resource that setMoneyText and setDescriptionText use
        // for highlighted values.
        if (titleHighlight) {
            titleView.setTextColor(this.resources.getColor(ColorRes2.qcsc_taxi_coupon_info));
        }

    }

    public void setTitle(CharSequence title) {

        Object[] args = {title};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10827018)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10827018);
            return;
        }

        titleView.setVisibility(View.VISIBLE);
        titleView.setText(title);
    }

    /**
     * The tip appears only when the flag is true and the text is non-empty; for example, (true,
     * "") or (false, "x") give GONE, which frees the space, unlike the below tips, which use
     * INVISIBLE.
     */
    public void setOperationTip(boolean visibility, CharSequence operationTip) {

        Object[] args = {new Byte(visibility ? (byte) 1 : (byte) 0), operationTip};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 401814)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 401814);
            return;
        }

        if (visibility && !TextUtils.isEmpty(operationTip)) {
            operationTipView.setVisibility(View.VISIBLE);
            operationTipView.setText(operationTip);
        } else {
            operationTipView.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the amount and then the description, and one flag drives the colour of both; a
     * clickable description gets the handler both here and inside setDescriptionText.
     */
    public void setContent(CharSequence moneyText, CharSequence descriptionText, boolean descriptionHighlight, boolean descriptionClickable) {

        Object[] args = {moneyText, descriptionText, new Byte(descriptionHighlight ? (byte) 1 : (byte) 0), new Byte(descriptionClickable ? (byte) 1 : (byte) 0)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 6661196)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 6661196);
            return;
        }

        setMoneyText(moneyText, descriptionHighlight);

        // Nothing is attached when the listener is still null, so setItemClickListener must come
        // first.
        if (descriptionClickable && itemClickListener != null) {
            rightClickArea.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onItemClick();
                }
            });
        }

        setDescriptionText(descriptionText, descriptionHighlight, descriptionClickable);
    }

    /**
     * INVISIBLE rather than GONE keeps the amount's space in the layout while showing only the
     * description.
     */
    public void setDescriptionOnly(CharSequence descriptionText, boolean descriptionHighlight, boolean descriptionClickable) {

        Object[] args = {descriptionText, new Byte(descriptionHighlight ? (byte) 1 : (byte) 0), new Byte(descriptionClickable ? (byte) 1 : (byte) 0)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5086356)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5086356);
            return;
        }

        moneyView.setVisibility(View.INVISIBLE);
        setDescriptionText(descriptionText, descriptionHighlight, descriptionClickable);
    }

    /**
     * The description's highlight flag also sets the amount colour: true gives the highlight
     * colour and false gives the primary text colour.
     */
    public final void setMoneyText(CharSequence moneyText, boolean descriptionHighlight) {

        Object[] args = {moneyText, new Byte(descriptionHighlight ? (byte) 1 : (byte) 0)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15276325)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15276325);
            return;
        }

        moneyView.setVisibility(View.VISIBLE);
        moneyView.setTypeface(typeface);
        moneyView.setTextColor(resources.getColor(descriptionHighlight ? ColorRes2.qcsc_taxi_coupon_info : ColorRes2.qcsc_text_primary));
        moneyView.setText(moneyText);
    }

    /**
     * Always makes the description visible, even when the text is empty.
     */
    public final void setDescriptionText(CharSequence descriptionText, boolean descriptionHighlight, boolean descriptionClickable) {

        Object[] args = {descriptionText, new Byte(descriptionHighlight ? (byte) 1 : (byte) 0), new Byte(descriptionClickable ? (byte) 1 : (byte) 0)};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13075054)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13075054);
            return;
        }

        descriptionView.setVisibility(View.VISIBLE);
        descriptionView.setText(descriptionText);
        descriptionView.setTextColor(resources.getColor(descriptionHighlight ? ColorRes2.qcsc_taxi_coupon_info : ColorRes2.qcsc_text_primary));
        if (descriptionClickable) {
            // Adds the link drawable at the end of the text; the right-hand area gets the click
            // handler only if a listener is already stored.
            descriptionView.setCompoundDrawablesWithIntrinsicBounds(0, 0, DrawableRes2.qcsc_ic_text_link_dark_orange, 0);
            if (itemClickListener != null) {
                rightClickArea.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick();
                    }
                });
            }
        } else {
            // Replaces the inflated layout params with wrap-content params and a 12 dp end margin
            // converted to pixels, so any other params from the layout are dropped.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, DensityUtils.dp2px(context, 12.0F), 0);
            descriptionView.setLayoutParams(layoutParams);
        }
    }

    public void setBelowLeftTip(CharSequence text) {

        Object[] args = {text};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 16069968)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 16069968);
            return;
        }

        setTipText(belowLeftTipView, text);
    }

    /**
     * Accepts only a String, which reaches setTipText as a CharSequence.
     */
    public void setBelowRightTip(String text) {

        Object[] args = {text};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3965574)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3965574);
            return;
        }

        setTipText(belowRightTipView, text);
    }

    /**
     * Null or empty text makes the tip INVISIBLE, so it keeps its space and its old text;
     * otherwise the tip is shown with the new text.
     */
    public final void setTipText(TextView textView, CharSequence text) {
        Object[] args = {textView, text};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 5637247)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 5637247);
            return;
        }

        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.INVISIBLE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    /**
     * Only stores the listener and has no redirect check; rows that were already filled get no
     * handler until a setter runs again.
     */
    public void setItemClickListener(OnItemClickListener listener) {

        this.itemClickListener = listener;

    }

    /**
     * Fired when the right-hand area of a clickable row is tapped.
     */
    public interface OnItemClickListener {
        void onItemClick();
    }

}
