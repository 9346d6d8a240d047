// Stand-in for the ride module's safety pop-up model (its package is in no file): what the ride
// API answers for a scene's safety pop-up (no caller reads it).
package com.meituan.android.qcsc.business.basebizmodule.security.icon.dialog;

public class SecurityDialogInfoModel {
}
