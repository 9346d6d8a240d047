/*
 * Holds a bank card's pay limits as a list of quota entries, read as a JSON bean and kept
 * Serializable.
 */
package com.meituan.android.payaccount.bankcardmanager.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;
import java.util.List;

/** The pay limits of a bank card. */
@JsonBean
public class BankCardPayLimit implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<QuotaItem> quota;

    public List<QuotaItem> getQuota() {
        return quota;
    }
}
