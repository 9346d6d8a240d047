/*
 * Carries the device's platform tag, pixel ratios and screen and window sizes as a payload built
 * on MTCBasePayload. The constructor only sets platform to "android" and leaves every size and
 * ratio at zero until a caller fills in the public fields.
 */
package com.meituan.android.mtc.api.device;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;

import com.meituan.android.mtc.api.framework.payload.MTCBasePayload;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class MTCPayloadSystemInfo extends MTCBasePayload {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String platform;
    public double devicePixelRatio;
    public int screenWidth;
    public int screenHeight;
    public int windowWidth;
    public int windowHeight;

    public int screenWidthPixel;
    public int screenHeightPixel;
    public double pixelRatio;

    public MTCPayloadSystemInfo(String source) {
        super(source);
        // When PatchProxy.isSupport accepts this call, accessDispatch runs in its place and the
        // platform default below is never set.
        if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, 263201)) {
            PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, 263201);
            return;
        }
        this.platform = "android";
    }

    @NonNull
    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5265968)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5265968);
        }
        // Prints only the two ratios and the screen sizes; platform and the window sizes are left
        // out of the text.
        return "MTCPayloadSystemInfo{" +
                "pixelRatio=" + pixelRatio +
                ", devicePixelRatio=" + devicePixelRatio +
                ", screenWidth=" + screenWidth +
                ", screenHeight=" + screenHeight +
                ", screenWidthPixel=" + screenWidthPixel +
                ", screenHeightPixel=" + screenHeightPixel +
                '}';
    }
}
