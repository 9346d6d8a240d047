package com.dianping.nvnetwork;

/**
 * Stand-in for the Shark network library's tunnel setting; setForceTunnel(mode) is the
 * same as {@link NVGlobal#setForceTunnel}.
 */
public class TunnelSettings {
    public static void setForceTunnel(int mode) {
        NVGlobal.setForceTunnel(mode);
    }
}
