// Stand-in for the mini-program engine's remote switches: no config server runs here, so each is off.
package com.meituan.mmp.lib.config;

public class ConfigSwitches {
    public static boolean useMrnAddressPicker() {
        return false;
    }
}
