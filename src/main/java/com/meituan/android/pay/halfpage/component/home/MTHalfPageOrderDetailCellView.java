/*
 * Renders the order-details row: a fixed label set at construction, with the order subject as
 * content, truncated with an ellipsis at the end.
 */
package com.meituan.android.pay.halfpage.component.home;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.meituan.android.pay.desk.component.bean.precomponent.PreTransInfo;
import com.meituan.android.pay.halfpage.widget.CellView;

/**
 * 收银台半屏 - 订单详情组件
 *
 */
public class MTHalfPageOrderDetailCellView extends CellView {

    public CellInfo cellInfo;

    public MTHalfPageOrderDetailCellView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cellInfo = new CellInfo();
        setupDefaults();
    }

    /**
     * contentView must already exist from the CellView constructor, which runs before this.
     */
    private void setupDefaults() {
        contentView.setEllipsize(TextUtils.TruncateAt.END);
        cellInfo.label = "订单详情";
    }

    /**
     * The label set in setupDefaults persists. Each call replaces only the content and reapplies
     * the whole CellInfo.
     */
    public void setPreTransInfo(PreTransInfo preTransInfo) {
        cellInfo.content = preTransInfo.getOrderSubject();
        setCellInfo(cellInfo);
    }

}
