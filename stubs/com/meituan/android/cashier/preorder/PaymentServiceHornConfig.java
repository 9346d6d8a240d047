// Stand-in for the pre-order cashier's Horn config of its payment service, which the pay
// component config hands out; no file reads a member of it.
package com.meituan.android.cashier.preorder;

public class PaymentServiceHornConfig {
}
