package com.meituan.android.wallet.bankcard.bankcardlist;

import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.paybase.utils.UrlOpener;
import com.meituan.android.wallet.bankcard.append.bean.CampaignInfo;
import com.meituan.android.wallet.bankcard.bean.BankCardButton;
import com.meituan.android.wallet.bankcard.detail.BankCard;
import com.meituan.android.wallet.base.WalletPageFragment;
import com.meituan.android.wallet.retrofit.WalletRequestService;

import java.util.List;

/**
 * The user's bank cards: the bind-card campaign when there is one, the debit and credit cards,
 * then the page's buttons (add a card, ...), each opening its link.
 */
public class BankCardFragment extends WalletPageFragment<BankCardList> {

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

    private void addCards(List<BankCard> cards) {
        if (cards != null) {
            for (BankCard card : cards) {
                addRow(card.getBankName(), card.getCardType(), card.getTailNo(), null);
            }
        }
    }

    private void open(String url) {
        if (!TextUtils.isEmpty(url)) {
            UrlOpener.open(getActivity(), url);
        }
    }
}
