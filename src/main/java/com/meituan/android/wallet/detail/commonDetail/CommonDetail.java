/*
 * Holds a detail page's title, foot tip and list of credit factors as a serializable bean with
 * plain getters and setters.
 */
package com.meituan.android.wallet.detail.commonDetail;

import com.meituan.android.paybase.utils.JsonBean;
import com.meituan.android.paycommon.lib.utils.ListUtils;

import java.io.Serializable;
import java.util.List;

@JsonBean
public class CommonDetail implements Serializable {
    private String footTip;
    private String title;
    private List<CreditFactor> creditDetail;

    /**
     * Runs the stored list through ListUtils.clean on every read and then returns that same
     * reference. The setter stores its argument without this step, so only reads apply it.
     */
    public List<CreditFactor> getCreditDetail() {
        ListUtils.clean(this.creditDetail);
        return this.creditDetail;
    }

    public String getFootTip() {
        return this.footTip;
    }

    public String getTitle() {
        return this.title;
    }

    public void setCreditDetail(List<CreditFactor> creditDetail) {
        this.creditDetail = creditDetail;
    }

    public void setFootTip(String footTip) {
        this.footTip = footTip;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
