package com.meituan.android.cashier.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.meituan.android.cashier.callbacks.CashTicketSelectCallback;
import com.meituan.android.cashier.model.bean.CashTicket;
import com.meituan.android.cashier.model.bean.CashTicketSelectListInfo;
import com.meituan.android.cashier.retrofit.CashierRequestService;
import com.meituan.android.paybase.common.activity.PayPageHost;
import com.meituan.android.paybase.retrofit.IRequestCallback;
import com.meituan.android.paycommon.lib.fragment.PayBaseFragment;
import com.meituan.android.paycommon.lib.retrofit.PayRetrofit;

// Stands in for the cashier SDK's cash ticket list: the order's tickets from the pay backend
// (through PayRetrofit), one row each with the chosen one marked, and a row to use none; a tap
// tells the host (a CashTicketSelectCallback). A failed load shows the host's load error.
public class CashTicketSelectFragment extends PayBaseFragment implements IRequestCallback {
    private LinearLayout rows;

    public static CashTicketSelectFragment newInstance(String tradeNo, String payToken, CashTicket selected) {
        CashTicketSelectFragment fragment = new CashTicketSelectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("trade_number", tradeNo);
        bundle.putString("pay_token", payToken);
        bundle.putSerializable("cash_ticket_selected_item", selected);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScrollView scroll = new ScrollView(getContext());
        rows = new LinearLayout(getContext());
        rows.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(rows);
        return scroll;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        load();
    }

    private void load() {
        PayRetrofit.getInstance().create(CashierRequestService.class, this, 0).getCashTicketList(
                getArguments().getString("trade_number"), getArguments().getString("pay_token"));
    }

    private CashTicketSelectCallback host() {
        return getActivity() instanceof CashTicketSelectCallback ? (CashTicketSelectCallback) getActivity() : null;
    }

    private TextView addRow(String text) {
        TextView row = new TextView(getContext());
        row.setText(text);
        row.setTextColor(Color.DKGRAY);
        row.setPadding(40, 36, 40, 36);
        rows.addView(row);
        return row;
    }

    @Override
    public void onRequestStart(int requestCode) {
        ((PayPageHost) getActivity()).showProgress();
    }

    @Override
    public void onRequestSucc(int requestCode, Object data) {
        if (getView() == null || host() == null) {
            return;
        }
        CashTicketSelectListInfo info = (CashTicketSelectListInfo) data;
        if (info.getPageTitle() != null) {
            getActivity().setTitle(info.getPageTitle());
        }
        CashTicket selected = (CashTicket) getArguments().getSerializable("cash_ticket_selected_item");
        rows.removeAllViews();
        if (info.getCashTickets() != null) {
            for (final CashTicket ticket : info.getCashTickets()) {
                boolean chosen = selected != null && selected.getCode() == ticket.getCode();
                addRow((chosen ? "✓ " : "") + "¥" + ticket.getValue() + "  " + ticket.getComment())
                        .setOnClickListener(v -> host().onCashTicketSelected(ticket));
            }
        }
        addRow("不使用现金券").setOnClickListener(v -> host().onNoCashTicketSelected());
    }

    @Override
    public void onRequestException(int requestCode, Exception exception) {
        if (getView() != null) {
            ((PayPageHost) getActivity()).showLoadError(this::load);
        }
    }

    @Override
    public void onRequestFinal(int requestCode) {
        ((PayPageHost) getActivity()).hideProgress();
    }
}
