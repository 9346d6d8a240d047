/*
 * Click listener that holds a card binding fragment, a dialog, a label string, an analytics
 * parameter builder and an agreement. On each click it hands all of them, plus the clicked view,
 * to the static CardBindFragment.onAgreementClick.
 */
package com.meituan.android.pay.fragment;

import android.app.Dialog;
import android.view.View;

import com.meituan.android.pay.common.promotion.bean.Agreement;
import com.meituan.android.paybase.common.analyse.AnalyticsReporter;

public final class AgreementClickListener implements View.OnClickListener {

	public final CardBindFragment fragment;

	public final Dialog dialog;

	public final String label;

	public final AnalyticsReporter.AnalyseParamsBuilder params;

	public final Agreement agreement;

	public AgreementClickListener(CardBindFragment cardBindFragment, Dialog dialog, String label,
			AnalyticsReporter.AnalyseParamsBuilder analyseParamsBuilder, Agreement agreement) {
		this.fragment = cardBindFragment;
		this.dialog = dialog;
		this.label = label;
		this.params = analyseParamsBuilder;
		this.agreement = agreement;
	}

	/**
	 * Factory that returns the listener typed as a plain View.OnClickListener. It stores its
	 * arguments as given, with no null checks.
	 */
	public static View.OnClickListener create(CardBindFragment cardBindFragment, Dialog dialog,
			String s, AnalyticsReporter.AnalyseParamsBuilder analyseParamsBuilder, Agreement agreement) {
		return new AgreementClickListener(cardBindFragment, dialog, s, analyseParamsBuilder, agreement);
	}

	@Override
	public void onClick(View view) {
		// The argument order matches onAgreementClick's parameters, with the view last.
		CardBindFragment.onAgreementClick(this.fragment, this.dialog, this.label, this.params, this.agreement, view);
	}
}
