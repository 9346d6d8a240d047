package com.meituan.phoenix.user.backup.setting;

import com.meituan.android.phoenix.atom.base.mvvm.contract.ContextTransformProvider;

/**
 * The backup phone setting page: the host enters a phone number, gets a code sent to it, and may
 * remove the number already set.
 */
public interface BackupPhoneSettingContract {
    interface BackupPhoneSettingView extends ContextTransformProvider {
    }
}
