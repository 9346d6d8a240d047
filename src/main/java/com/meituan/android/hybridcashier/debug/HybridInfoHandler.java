package com.meituan.android.hybridcashier.debug;

import com.meituan.android.paydebugkit.serivce.InfoHandler;

/**
 * package: com.meituan.android.hybridcashier.debug
 */
public class HybridInfoHandler extends InfoHandler {}
