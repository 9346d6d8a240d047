package com.meituan.android.cashier.model.bean;

import com.meituan.android.paycommon.lib.utils.JsonBean;

import java.io.Serializable;

/** Where a page of cash tickets stands in the whole list. */
@JsonBean
public class CashTicketPageInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private int offset;
    private int total;

    public int getOffset() {
        return offset;
    }

    public int getTotal() {
        return total;
    }
}
