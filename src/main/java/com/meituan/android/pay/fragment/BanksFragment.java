/*
 * Shows the names of a BankInfo's banks in a plain ListView and passes the tapped BankCard to the
 * host activity. The BankInfo travels in the fragment's arguments, so it is read again each time
 * the view is created.
 */
package com.meituan.android.pay.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.meituan.android.pay.model.bean.BankCard;
import com.meituan.android.pay.model.bean.BankInfo;
import com.meituan.android.paycommon.lib.fragment.PayBaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the banks of a BankInfo; a tap hands the bank to the host, which must implement
 * OnBankCardSelectedListener.
 */
public class BanksFragment extends PayBaseFragment {

    public interface OnBankCardSelectedListener {
        void onBankCardSelected(BankCard card);
    }

    /**
     * Storing the BankInfo in arguments, not in a field, lets it survive the fragment being
     * recreated.
     */
    public static BanksFragment newInstance(BankInfo bankInfo) {
        BanksFragment fragment = new BanksFragment();
        Bundle args = new Bundle();
        args.putSerializable("bankInfo", bankInfo);
        fragment.setArguments(args);
        return fragment;
    }

    private List<BankCard> getBanks() {
        // A missing argument, a missing BankInfo or a null bank list all yield an empty list,
        // which shows an empty view.
        BankInfo bankInfo = getArguments() == null ? null : (BankInfo) getArguments().getSerializable("bankInfo");
        return bankInfo == null || bankInfo.getBanks() == null ? new ArrayList<BankCard>() : bankInfo.getBanks();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final List<BankCard> banks = getBanks();
        List<String> names = new ArrayList<>();
        // Names are added in the same order as banks, so a row's position indexes the matching
        // BankCard.
        for (BankCard bank : banks) {
            names.add(bank.getName());
        }
        ListView list = new ListView(inflater.getContext());
        list.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener((parent, view, position, id) -> {
            // A host that doesn't implement the listener gets nothing, and the tap is ignored.
            if (getActivity() instanceof OnBankCardSelectedListener) {
                ((OnBankCardSelectedListener) getActivity()).onBankCardSelected(banks.get(position));
            }
        });
        return list;
    }
}
