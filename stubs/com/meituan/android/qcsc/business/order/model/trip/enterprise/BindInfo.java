// Stand-in for the ride order SDK's enterprise binding of a rider: how the staff is bound, the tip
// shown for it and the enterprise.
package com.meituan.android.qcsc.business.order.model.trip.enterprise;

public class BindInfo {
    public int staffBindAttribute;
    public String bindTips;
    public Enterprise enterprise;

    public static class Enterprise {
        public int entId;
        public String entName;
    }
}
