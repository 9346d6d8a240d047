// Stand-in for the ride risk control SDK (its package is in no file): an order refused for risk
// would start the rider's verification. The SDK and its verification pages are not rebuilt, so no
// verification starts and every refusal goes on to the page's own handling.
package com.meituan.android.qcsc.business.bizmodule.home.preview.riskcontrol;

import com.meituan.android.qcsc.business.base.BaseListener;
import com.meituan.android.qcsc.network.converter.ApiException;

public class RiskControlHelper {
    /** The page that would host a verification. */
    public interface RiskHost {
    }

    /** Told the messages of a verification. */
    public interface RiskControlCallback extends BaseListener {
    }

    private RiskControlCallback callback;

    public void setCallback(RiskControlCallback callback) {
        this.callback = callback;
    }

    public void reset() {
    }

    /** Whether a verification took the refusal: never here. */
    public boolean handleRisk(RiskHost host, ApiException exception, RiskControlParams params) {
        return false;
    }
}
