/*
 * Holds the request fields for both screenshot-share APIs, and the MSI layer marks buName, cid and
 * pageUrlString as required.
 */
package com.meituan.screenshare.msi;

import com.meituan.msi.annotations.MsiParamChecker;
import com.meituan.msi.annotations.MsiSupport;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@MsiSupport
public class ScreenshotShareParam {
    public static ChangeQuickRedirect changeQuickRedirect;
    @MsiParamChecker(required = true)
    public String buName;
    @MsiParamChecker(required = true)
    public String cid;
    /**
     * identifier and urlString carry no required check, so they may reach the ScreenShareBean as
     * null.
     */
    public String identifier;
    public String logoImageUrl;
    @MsiParamChecker(required = true)
    public String pageUrlString;
    public String qrCodeDesc;
    public String qrCodeSubtitle;
    public String urlString;
    public boolean addQRCode;
    public boolean customQR;
    public int qrViewStyle;
    public boolean isScreenHideSwitch;

    public ScreenshotShareParam() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4663473)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4663473);
            return;
        }
        // Defaults turn off both QR flags and the hide switch and set qrViewStyle to 1, and
        // registration copies these values into the bean unchanged.
        addQRCode = false;
        customQR = false;
        qrViewStyle = 1;
        isScreenHideSwitch = false;
    }
}
