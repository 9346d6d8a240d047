/*
 * Maps a JSON page of payment options with its titles, subtitles and labels, and picks which
 * option to show as selected for a given amount. Every selection method reads the list through
 * getBankList, which first passes it to ObjectUtils.normalizeList. getSelectedBindBank relies on
 * areAllBindBanksInvalid, which only looks at entries whose pay type equals ID_MEITUANPAY.
 */
package com.meituan.android.pay.model.bean;

import com.google.gson.annotations.SerializedName;
import com.meituan.android.paycommon.lib.utils.CollectionUtils;
import com.meituan.android.paycommon.lib.utils.JsonBean;
import com.meituan.android.paycommon.lib.utils.ObjectUtils;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class BankListPage implements Serializable {
	/**
	 * Matched against Payment.getPayType() in areAllBindBanksInvalid to pick out the entries that
	 * count as bound cards.
	 */
	public static final String ID_MEITUANPAY = "quickbank";

	@SerializedName("banklist")
	private List<Payment> bankList;
	@SerializedName("page_subtitle")
	private String pageSubTitle;
	@SerializedName("page_title")
	private String pageTitle;
	@SerializedName("page_subtitle2")
	private String pageSubTitle2;
	/**
	 * Has no SerializedName, so Gson maps it from the JSON key "labels", the field name.
	 */
	private List<Label> labels;

	public List<Payment> getBankList() {
		ObjectUtils.normalizeList(this.bankList);
		return this.bankList;
	}

	public void setBankList(List<Payment> bankList) {
		this.bankList = bankList;
	}

    public String getPageSubTitle() {
        return pageSubTitle;
    }

    public void setPageSubTitle(String pageSubTitle) {
        this.pageSubTitle = pageSubTitle;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    public String getPageSubTitle2() {
        return pageSubTitle2;
    }

    public void setPageSubTitle2(String pageSubTitle2) {
        this.pageSubTitle2 = pageSubTitle2;
    }

    /**
     * Returns null for an empty or absent list. If no ID_MEITUANPAY entry is usable at this
     * amount, it returns index 0 even when that entry is unusable. For example, [A quickbank
     * unusable, B quickbank usable] returns B from the loop, while [A other usable, B quickbank
     * unusable] returns A by the fallback.
     */
    public Payment getSelectedBindBank(float amount) {
		if (CollectionUtils.isEmpty(getBankList())) {
			return null;
		}

		if (areAllBindBanksInvalid(amount)) {//所有的银行卡均显示不可用状态，则需要默认选中第一个
			return getBankList().get(0);
		}

		for (Payment b : getBankList()) {
			if (!b.isInUnnormalState(amount)) {
				return b;
			}
		}
		return null;
	}

	/**
	 * Returns the last entry whatever its state, or null when the list is empty.
	 */
	public Payment getUsableBank() {
		if (CollectionUtils.isEmpty(getBankList())) {
			return null;
		}
		return getBankList().get(getBankList().size() - 1);
	}

	/**
	 * An empty list counts as all invalid. Entries of other pay types are skipped, so a list with
	 * no ID_MEITUANPAY entry also returns true.
	 */
	public boolean areAllBindBanksInvalid(float amount) {
        if (CollectionUtils.isEmpty(getBankList())) {
            return true;
        }

        for (Payment b : getBankList()) {
            if (ID_MEITUANPAY.equals(b.getPayType())) {
                if (!b.isInUnnormalState(amount)) {
                    return false;
                }
            }
        }
        return true;
    }

	/**
	 * Same test as areAllBindBanksInvalid, but every entry counts regardless of pay type.
	 */
	public boolean areAllBanksInvalid(float amount) {
        if (CollectionUtils.isEmpty(getBankList())) {
            return true;
        }

        for (Payment b : getBankList()) {
            if (!b.isInUnnormalState(amount)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the content of the first non-null label. Returns null when labels is empty or every
     * entry is null.
     */
    public String getLabelName() {
	    if (CollectionUtils.isEmpty(labels)) {
	        return null;
	    }

	    for (Label label : labels) {
	        if (label == null) {
	            continue;
            }
            return label.getContent();
        }
        return null;
    }

    public List<Label> getLabels() {
        return labels;
    }

    public void setLabels(List<Label> labels) {
        this.labels = labels;
    }
}
