// Stand-in for the ride risk control SDK (its package is in no file): the places of the order the
// risk check concerns, and the kind of check.
package com.meituan.android.qcsc.business.bizmodule.home.preview.riskcontrol;

import com.meituan.android.qcsc.business.model.location.LocationInfo;

public class RiskControlParams {
    public LocationInfo location;
    public LocationInfo endLocation;
    public int riskType;
}
