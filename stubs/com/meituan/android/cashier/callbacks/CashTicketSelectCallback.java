package com.meituan.android.cashier.callbacks;

import com.meituan.android.cashier.model.bean.CashTicket;

// Stands in for the cashier SDK's cash ticket choice listener: the page that hosts the ticket
// list hears the ticket chosen, or that none is to be used.
public interface CashTicketSelectCallback {
    void onCashTicketSelected(CashTicket cashTicket);

    void onNoCashTicketSelected();
}
