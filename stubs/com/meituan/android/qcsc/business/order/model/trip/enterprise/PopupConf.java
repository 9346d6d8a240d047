// Stand-in for the ride order SDK's enterprise model: an enterprise's pop-up settings, as the ride
// API answers them (no caller reads them).
package com.meituan.android.qcsc.business.order.model.trip.enterprise;

public class PopupConf {
}
