// Stand-in for the ride module's model (its package is in no file): what a ride API answers with; no
// caller in the build reads it.
package com.meituan.android.qcsc.business.model.user;

public class RemoteUserConfigModel {
}
