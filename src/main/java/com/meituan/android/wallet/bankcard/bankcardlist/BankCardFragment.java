/*
 * Asks the backend for the card list and, on each answer, builds rows in a fixed order: the
 * campaign from the fragment's arguments, the debit cards, the credit cards, then the buttons. The
 * campaign and the buttons open their links through the URL opener and skip empty ones. A card
 * opens the detail page with the card written as JSON and with the host activity's "from" extra
 * passed along.
 */
package com.meituan.android.wallet.bankcard.bankcardlist;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.paybase.utils.GsonProvider;
import com.meituan.android.paybase.utils.UrlOpener;
import com.meituan.android.wallet.bankcard.append.bean.CampaignInfo;
import com.meituan.android.wallet.bankcard.bean.BankCardButton;
import com.meituan.android.wallet.bankcard.detail.BankCard;
import com.meituan.android.wallet.bankcard.detail.BankCardDetailActivity;
import com.meituan.android.wallet.base.WalletPageFragment;
import com.meituan.android.wallet.retrofit.WalletRequestService;

import java.util.List;

/**
 * The user's bank cards: the bind-card campaign when there is one, the debit and credit cards
 * (each opening its detail), then the page's buttons (add a card, ...), each opening its link.
 */
public class BankCardFragment extends WalletPageFragment<BankCardList> {

    /**
     * The campaign may be null, and show then adds no campaign row; as an argument it stays with
     * the fragment when the fragment is recreated.
     */
    public static BankCardFragment newInstance(CampaignInfo campaignInfo) {
        BankCardFragment fragment = new BankCardFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("campaignInfo", campaignInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void request(WalletRequestService service) {
        service.getBankCardList();
    }

    @Override
    protected void show(BankCardList list) {
        // The campaign is read again on each answer, so a reload adds the campaign row again after
        // the base page clears the old rows.
        final CampaignInfo campaign = (CampaignInfo) getArguments().getSerializable("campaignInfo");
        if (campaign != null) {
            addRow(campaign.getLeftContent(), campaign.getContent(), campaign.getRightContent(), null)
                    .setOnClickListener(v -> open(campaign.getRightUrl()));
        }
        addCards(list.getDebit());
        addCards(list.getCredit());
        if (list.getButtons() != null) {
            for (final BankCardButton button : list.getButtons()) {
                addRow(button.getTitle(), button.getSubtitle(), null, null).setOnClickListener(v -> open(button.getLinkUrl()));
            }
        }
    }

    /**
     * Null lists are skipped; each card's bank name, card type and tail number become the row's
     * title, subtitle and value.
     */
    private void addCards(List<BankCard> cards) {
        if (cards != null) {
            for (final BankCard card : cards) {
                addRow(card.getBankName(), card.getCardType(), card.getTailNo(), null).setOnClickListener(v -> openDetail(card));
            }
        }
    }

    /** The card's detail reads it as JSON, and hands the list's caller on to the unbind check. */
    private void openDetail(BankCard card) {
        Intent intent = new Intent(getActivity(), BankCardDetailActivity.class);
        intent.putExtra("bankcard", GsonProvider.getGson().toJson(card));
        intent.putExtra("from", getActivity().getIntent().getStringExtra("from"));
        startActivity(intent);
    }

    /**
     * A null or empty link does nothing, so a row without a link ignores taps.
     */
    private void open(String url) {
        if (!TextUtils.isEmpty(url)) {
            UrlOpener.open(getActivity(), url);
        }
    }
}
