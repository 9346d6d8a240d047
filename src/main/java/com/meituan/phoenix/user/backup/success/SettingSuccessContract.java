package com.meituan.phoenix.user.backup.success;

import com.meituan.android.phoenix.atom.base.mvvm.contract.ContextTransformProvider;

/** The page shown once a backup phone is set. */
public interface SettingSuccessContract {
    interface SettingSuccessView extends ContextTransformProvider {
    }
}
