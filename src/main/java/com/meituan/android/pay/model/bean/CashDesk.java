package com.meituan.android.pay.model.bean;

import java.io.Serializable;

/** The standard cashier's desk as the pay backend sends it; read whole by the pages that show it. */
public class CashDesk implements Serializable {
}
