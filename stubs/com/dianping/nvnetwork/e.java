package com.dianping.nvnetwork;

/**
 * Stand-in for the Shark network library's tunnel setting under its short name; a(mode) is the
 * same as {@link NVGlobal#setForceTunnel}.
 */
public class e {
    public static void a(int mode) {
        NVGlobal.setForceTunnel(mode);
    }
}
