/*
 * Click listener that holds a card binding fragment and a card bin tip. On each click it passes
 * both, with the clicked view, to the static CardBindFragment.onCardBinTipClick.
 */
package com.meituan.android.pay.fragment;

import android.view.View;

import com.meituan.android.pay.model.bean.CardBinTip;

public final class CardBinTipClickListener implements View.OnClickListener {

	public final CardBindFragment fragment;

	public final CardBinTip tip;

	public CardBinTipClickListener(CardBindFragment cardBindFragment, CardBinTip cardBinTip) {
		this.fragment = cardBindFragment;
		this.tip = cardBinTip;
	}

	/**
	 * Factory that stores its arguments as given, without null checks.
	 */
	public static View.OnClickListener create(CardBindFragment cardBindFragment, CardBinTip cardBinTip) {
		return new CardBinTipClickListener(cardBindFragment, cardBinTip);
	}

	@Override
	public void onClick(View view) {
		CardBindFragment.onCardBinTipClick(this.fragment, this.tip, view);
	}
}
