/*
 * Requests the ticket list and sets the host's title from the answer when both are present. Each
 * ticket becomes a row: the comment as title, the validity range as subtitle, the value with a
 * yuan sign as value and the expiry reminder as status. The gather tip goes under the rows.
 */
package com.meituan.android.wallet.cashticket;

import com.meituan.android.paybase.utils.MoneyUtils;
import com.meituan.android.wallet.base.WalletPageFragment;
import com.meituan.android.wallet.retrofit.WalletRequestService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The user's cash tickets: value, comment, validity and expiry reminder; the gather tip below. */
public class WalletCashTicketListFragment extends WalletPageFragment<WalletCashTicketListInfo> {

    @Override
    protected void request(WalletRequestService service) {
        service.getCashTicketList(0);
    }

    @Override
    protected void show(WalletCashTicketListInfo info) {
        if (getActivity() != null && info.getPageTitle() != null) {
            getActivity().setTitle(info.getPageTitle());
        }
        // One format serves all rows, so each range shows two day-only yyyy.MM.dd strings joined
        // by a hyphen.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA);
        if (info.getCashTickets() != null) {
            for (WalletCashTicket ticket : info.getCashTickets()) {
                // Begin and end times are in seconds.
                addRow(ticket.getComment(), format.format(new Date(ticket.getBeginTime() * 1000)) + "-"
                        + format.format(new Date(ticket.getEndTime() * 1000)),
                        "¥" + MoneyUtils.formatPrice(ticket.getValue()), ticket.getExpireRemindTip());
            }
        }
        setFootTip(info.getCashTicketGatherTip());
    }
}
