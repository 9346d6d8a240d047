// Stand-in for the card scanner SDK's scan settings: which card to scan, for which business.
package com.meituan.android.edfu.cardscanner.config;

public class CameraConfig {
    public int cardType;
    public String appId;
}
