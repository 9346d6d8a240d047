/*
 * Copies ThirdPayImpl's static order fields into final fields at the moment provide is called. An
 * instance keeps those values even if ThirdPayImpl's fields change afterwards.
 */
package com.meituan.android.cashier.mtpay;

/** The order a third-party payment works on: the parameters the cashier handed to ThirdPayImpl. */
public final class PayContextProvider {
    public final String tradeNo;
    public final String payToken;
    public final String payMode;
    public final String outerBusinessStatics;

    private PayContextProvider(String tradeNo, String payToken, String payMode, String outerBusinessStatics) {
        this.tradeNo = tradeNo;
        this.payToken = payToken;
        this.payMode = payMode;
        this.outerBusinessStatics = outerBusinessStatics;
    }

    /**
     * The impl argument is not read; every value comes from ThirdPayImpl's static fields.
     */
    public static PayContextProvider provide(ThirdPayImpl impl) {
        return new PayContextProvider(ThirdPayImpl.tradeNo, ThirdPayImpl.payToken, ThirdPayImpl.payMode,
                ThirdPayImpl.outerBusinessStatics);
    }
}
