package com.meituan.android.qcsc.business.transaction.driverinfo;

import com.meituan.android.qcsc.business.basebizmodule.security.privacy.PrivacyInfo;

/**
 * A screen that shows the driver card and hears its privacy actions.
 */
public interface DriverInfoListener {
    void onPrivacyAction(PrivacyInfo privacyInfo);
}
