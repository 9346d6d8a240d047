package com.meituan.android.hybridcashier.debug;

import com.meituan.android.paydebugkit.serivce.ConfigHandler;

/**
 * package: com.meituan.android.hybridcashier.debug
 */
public class HybridCashierConfigHandler extends ConfigHandler {}
