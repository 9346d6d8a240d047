package com.sankuai.meituan.mbc.dsp;

/**
 * DSP启动流程的全局状态
 */
public class DspGlobals {
    /**
     * 隐私协议同意状态写入失败
     */
    public static volatile boolean privacySaveFailed;
}
