// Stand-in for the ride module's emergency model (its package is in no file): the emergency
// settings the ride API answers with (no caller reads them).
package com.meituan.android.qcsc.business.model.emergency;

public class EmergencyConfigModel {
}
