/*
 * Shows a confirmation popup with a title, highlighted content, a tip block, a confirm line and
 * two buttons, all filled from a popup result's material map. initView inflates the layout and
 * makes this view the click listener for the close icon and both buttons. onClick passes each tap,
 * by view id, to the matching stored listener and ignores it when that listener is null. setData
 * reads eight keys from the material map and marks the listed substrings of the content in bold
 * orange before setting every text. The constructor, initView, onClick and setData first let
 * PatchProxy dispatch them when the static redirect supports it.
 */
package com.meituan.phoenix.popup.operation;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.phoenix.imui.chatkit.util.CollectionUtils;
import com.meituan.android.phoenix.model.main.MainService;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;

public class SignConfirmPopupView extends RelativeLayout implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The three listeners are set by their setters and may stay null, which makes the matching tap
     * a no-op.
     */
    public View.OnClickListener closeClickListener;
    public View.OnClickListener leftClickListener;
    public View.OnClickListener rightClickListener;
    public TextView titleView;
    public TextView contentView;
    public ImageView closeIcon;
    public TextView tipTitleView;
    public TextView tipContentView;
    public TextView confirmTipView;
    public TextView leftButton;
    public TextView rightButton;

    public SignConfirmPopupView(Context context) {
        super(context);
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 15435684)) {
            PatchProxy.accessDispatch(args, this, redirect, 15435684);
            return;
        }
        initView(context);
    }

    public final void initView(Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 12213405)) {
            PatchProxy.accessDispatch(args, this, redirect, 12213405);
            return;
        }
        // attachToRoot is true, so the returned view is this layout and the lookups search its
        // inflated children.
        View inflate = LayoutInflater.from(context).inflate(R.layout.phx_wfbp_pop_operation, this, true);
        this.closeIcon = (ImageView) inflate.findViewById(R.id.iv_close);
        this.titleView = (TextView) inflate.findViewById(R.id.tv_title);
        this.contentView = (TextView) inflate.findViewById(R.id.tv_content);
        this.tipTitleView = (TextView) inflate.findViewById(R.id.tv_tip_title);
        this.tipContentView = (TextView) inflate.findViewById(R.id.tv_tip_content);
        this.confirmTipView = (TextView) inflate.findViewById(R.id.tv_confirm_tip);
        this.leftButton = (TextView) inflate.findViewById(R.id.btn_left);
        this.rightButton = (TextView) inflate.findViewById(R.id.btn_right);
        // Only these three children reach onClick, and its id checks must stay in step with these
        // ids.
        this.closeIcon.setOnClickListener(this);
        this.leftButton.setOnClickListener(this);
        this.rightButton.setOnClickListener(this);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        Object[] args = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 712895)) {
            PatchProxy.accessDispatch(args, this, redirect, 712895);
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_close) {
            if (this.closeClickListener != null) {
                this.closeClickListener.onClick(view);
            }
        } else if (id == R.id.btn_left) {
            if (this.leftClickListener != null) {
                this.leftClickListener.onClick(view);
            }
        } else if (id == R.id.btn_right && this.rightClickListener != null) {
            this.rightClickListener.onClick(view);
        }
    }

    public void setData(MainService.PopupResult popupResult) {
        Object[] args = {popupResult};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, 8778066)) {
            PatchProxy.accessDispatch(args, this, redirect, 8778066);
            return;
        }
        // popupResult and its material map must be non-null. Each value is cast directly, so a key
        // holding a non-String, or a non-ArrayList for the highlight list, throws
        // ClassCastException, while a missing key just yields null.
        HashMap<String, Object> materialJson = popupResult.getMaterialJson();
        String str = (String) materialJson.get("title");
        String str2 = (String) materialJson.get("content");
        ArrayList arrayList = (ArrayList) materialJson.get("contentHighlightList");
        String str3 = (String) materialJson.get("tipTitle");
        String str4 = (String) materialJson.get("tipSubtitle");
        String str5 = (String) materialJson.get("confirmText");
        String str6 = (String) materialJson.get("leftButtonText");
        String str7 = (String) materialJson.get("rightButtonText");
        // A null content becomes an empty SpannableString, so the content view is cleared rather
        // than passed null.
        SpannableString spannableString = new SpannableString(str2 == null ? "" : str2);
        // Highlighting runs only when the content is non-empty and the highlight list has items.
        if (!TextUtils.isEmpty(str2) && !CollectionUtils.isCollectionEmpty(arrayList)) {
            for (int i = 0; i < arrayList.size(); i++) {
                String str8 = (String) arrayList.get(i);
                // indexOf searches from the start, so only the first occurrence of each highlight
                // text is marked; for example, content "pay 5 to sign" with highlight "5" gives
                // indexOf 4 and marks the range 4 to 5.
                int indexOf = str2.indexOf(str8);
                // Skip highlight texts that do not occur in the content
                if (indexOf < 0) {
                    continue;
                }
                // Each match gets two spans over [indexOf, indexOf + length): a fixed #FF9500
                // foreground color and StyleSpan(1), which is Typeface.BOLD. Flag 33 is
                // SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not covered, and
                // overlapping highlights stack their spans.
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9500")), indexOf, str8.length() + indexOf, 33);
                spannableString.setSpan(new StyleSpan(1), indexOf, str8.length() + indexOf, 33);
            }
        }
        // Values missing from the map arrive as null and are set as they are, which TextView shows
        // as empty text.
        this.titleView.setText(str);
        this.contentView.setText(spannableString);
        this.tipTitleView.setText(str3);
        this.tipContentView.setText(str4);
        this.confirmTipView.setText(str5);
        this.leftButton.setText(str6);
        this.rightButton.setText(str7);
    }

    public void setCloseClickListener(View.OnClickListener onClickListener) {
        this.closeClickListener = onClickListener;
    }

    public void setLeftClickListener(View.OnClickListener onClickListener) {
        this.leftClickListener = onClickListener;
    }

    public void setRightClickListener(View.OnClickListener onClickListener) {
        this.rightClickListener = onClickListener;
    }
}
