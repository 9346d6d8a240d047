/*
 * Maps the top-level payment response: the bank list page, cashier info, the new-card payment
 * option, outer string parameters and the real-name guide. getPrice is the only method that
 * derives a value; it reads the order amount through the cashier info.
 */
package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paycommon.lib.utils.JsonBean;

import java.io.Serializable;
import java.util.HashMap;

@JsonBean
public class ConchPay implements Serializable {

	@SerializedName("banklist_page")
	private BankListPage bankListPage;
	@SerializedName("cashdesk_info")
	private CashDesk cashDeskInfo;
	@SerializedName("use_newcard")
	private Payment useNewCard;
	/**
	 * String-to-string pairs taken as they arrive under "outer_params"; nothing here reads them.
	 */
	@SerializedName("outer_params")
	private HashMap<String, String> outerParams;
	@SerializedName("realname_guide")
	private RealNameGuide realNameGuide;

	public BankListPage getBankListPage() {
		return bankListPage;
	}

	public void setBankListPage(BankListPage bankListPage) {
		this.bankListPage = bankListPage;
	}

	public CashDesk getCashDeskInfo() {
		return cashDeskInfo;
	}

	public void setCashDeskInfo(CashDesk cashDeskInfo) {
		this.cashDeskInfo = cashDeskInfo;
	}

	public Payment getUseNewCard() {
		return useNewCard;
	}

	public void setUseNewCard(Payment useNewCard) {
		this.useNewCard = useNewCard;
	}

	/**
	 * 总价
	 */
	public double getPrice() {
        // Returns -1 when cashier info is absent. When cashier info is present, getTransInfo()
        // must be non-null, since it is dereferenced without a check.
        return getCashDeskInfo() == null ? -1 :
                getCashDeskInfo().getTransInfo().getOrderMoney();
	}

	public HashMap<String, String> getOuterParams() {
		return outerParams;
	}

	public void setOuterParams(HashMap<String, String> outerParams) {
		this.outerParams = outerParams;
	}

	public RealNameGuide getRealNameGuide() {
		return realNameGuide;
	}

	public void setRealNameGuide(RealNameGuide realNameGuide) {
		this.realNameGuide = realNameGuide;
	}
}
