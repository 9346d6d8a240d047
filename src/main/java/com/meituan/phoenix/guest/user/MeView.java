/*
 * View contract that supplies the transformer and context MeModelImpl uses.
 */
package com.meituan.phoenix.guest.user;

import com.meituan.android.phoenix.atom.base.mvvm.contract.ContextTransformProvider;

public interface MeView extends ContextTransformProvider {}
