package com.meituan.phoenix.user.backup.verify;

import com.meituan.android.phoenix.atom.base.mvvm.contract.ContextTransformProvider;

/**
 * The code check of a backup phone: the page shows the code as typed, and the presenter clears it
 * and marks its lines when the code is wrong.
 */
public interface BackupPhoneVerifyContract {
    interface BackupPhoneVerifyView extends ContextTransformProvider {
        void clearCode();

        /** colorRes is a color resource id. */
        void setCodeLineColor(int colorRes);
    }
}
