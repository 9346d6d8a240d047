package com.meituan.android.pay.model.bean;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;

/**
 * One of the factors a bank asks for when a card is bound, in the card bin's groups. Nothing reads
 * its members, so it holds none.
 */
@JsonBean
public class BankFactor implements Serializable {
}
