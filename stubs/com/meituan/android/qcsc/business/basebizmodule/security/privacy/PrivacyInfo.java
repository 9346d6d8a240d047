// Stand-in for the ride security kit's privacy info (its package is in no file): a privacy action
// of the driver card (a number hidden or shown).
package com.meituan.android.qcsc.business.basebizmodule.security.privacy;

public class PrivacyInfo {
    public int action;
}
