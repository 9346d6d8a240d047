/*
 * Draws one labelled row with content text, an optional remote icon and an arrow that appears only
 * when the row is clickable. Both constructors inflate the layout and find its four child views,
 * so subclasses can use them as soon as super returns. setCellInfo copies a CellInfo into those
 * views, and setOnClickListener sizes the arrow depending on whether a listener is set.
 */
package com.meituan.android.pay.halfpage.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.pay.R;
import com.meituan.android.paybase.config.PayBaseConfig;
import com.meituan.android.paybase.utils.DensityUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CellView extends RelativeLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Values for setCellInfo: a textColor of 0 means the default color, and an empty or null
     * iconUrl hides the icon.
     */
    public static class CellInfo {

        public static ChangeQuickRedirect changeQuickRedirect;

        public String label;
        public String content;
        public String iconUrl;
        public int textColor;
    }

    public TextView labelView;
    public TextView contentView;
    public ImageView iconView;
    public ImageView arrowView;

    public CellView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 7830177)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 7830177);
            return;
        }
        initViews();
    }

    public CellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 13206645)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 13206645);
            return;
        }
        initViews();
    }

    public final void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4926687)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4926687);
            return;
        }
        inflate(getContext(), R.layout.mpay__halfpage_cell_view, this);
        labelView = (TextView) findViewById(R.id.mpay__id_halfpage_cell_label);
        contentView = (TextView) findViewById(R.id.mpay__id_halfpage_cell_content);
        iconView = (ImageView) findViewById(R.id.mpay__id_halfpage_cell_icon);
        arrowView = (ImageView) findViewById(R.id.mpay__id_halfpage_cell_arrow);
    }

    public void setCellInfo(CellInfo cellInfo) {
        if (PatchProxy.isSupport(new Object[]{cellInfo}, this, changeQuickRedirect, 14472810)) {
            PatchProxy.accessDispatch(new Object[]{cellInfo}, this, changeQuickRedirect, 14472810);
            return;
        }
        // A null CellInfo leaves every view as it was.
        if (cellInfo == null) {
            return;
        }
        labelView.setText(cellInfo.label);
        contentView.setText(cellInfo.content);
        // Because 0 selects the resource default, a fully transparent color (int value 0) cannot
        // be asked for through this field.
        if(cellInfo.textColor != 0) {
            contentView.setTextColor(cellInfo.textColor);
        } else {
            contentView.setTextColor(getResources().getColor(R.color.mpay__cellview_default_text_color));
        }
        // GONE takes the icon out of the layout so the content can use its space; the VISIBLE
        // branch undoes an earlier GONE when setCellInfo is called again with an icon.
        if(TextUtils.isEmpty(cellInfo.iconUrl)) {
            iconView.setVisibility(GONE);
        }else {
            iconView.setVisibility(VISIBLE);
            PayBaseConfig.getInstance().getImageLoader().load(cellInfo.iconUrl).into(iconView);
        }

        // The request is posted, so it runs later from the view's message queue instead of inside
        // this call.
        post(RequestLayoutRunnable.create(contentView)); // 内容更新后重新布局
    }

    public void setContentEllipsize(TextUtils.TruncateAt where) {
        if (PatchProxy.isSupport(new Object[]{where}, this, changeQuickRedirect, 4299696)) {
            PatchProxy.accessDispatch(new Object[]{where}, this, changeQuickRedirect, 4299696);
            return;
        }
        contentView.setEllipsize(where);
    }

    @Override
    public void setOnClickListener(@Nullable OnClickListener clickListener) {
        if (PatchProxy.isSupport(new Object[]{clickListener}, this, changeQuickRedirect, 1543984)) {
            PatchProxy.accessDispatch(new Object[]{clickListener}, this, changeQuickRedirect, 1543984);
            return;
        }
        super.setOnClickListener(clickListener);
        if (clickListener != null) {
            // 设置了点击监听时显示箭头
            arrowView.setVisibility(VISIBLE);
            // The arrow is fixed at 10 by 10 dp with a 7 dp left margin, each converted to pixels
            // for the current screen density.
            LayoutParams params = (LayoutParams) arrowView.getLayoutParams();
            params.width = DensityUtils.dip2px(getContext(), 10.0F);
            params.height = DensityUtils.dip2px(getContext(), 10.0F);
            params.leftMargin = DensityUtils.dip2px(getContext(), 7.0F);
            arrowView.setLayoutParams(params);
        } else {
            arrowView.setVisibility(INVISIBLE);
            LayoutParams params = (LayoutParams) arrowView.getLayoutParams();
            // Width and left margin go to 0 so the hidden arrow takes no horizontal space; its
            // height is left unchanged.
            params.width = 0;
            params.leftMargin = 0;
            arrowView.setLayoutParams(params);
        }
    }
}
