package com.meituan.msi.api.bluetooth;

import com.meituan.msi.annotations.MsiSupport;

/**
 * A Bluetooth call's privacy params (_mt): the scene token that the privacy SDK checks the call
 * under.
 */
@MsiSupport
public class MtPrivacyParam {
    @MsiSupport
    public static class MtParam {
        public String sceneToken;
    }

    public MtParam _mt;
}
