// Stand-in for the mini-game container's payment result: payment is not rebuilt, so no field of
// it is read here.
package com.meituan.android.mgc.api.pay;

import android.support.annotation.Keep;

@Keep
public class MGCPayResult {
}
