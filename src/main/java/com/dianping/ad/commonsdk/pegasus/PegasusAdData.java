/*
 * Holds the fields of one ad item (ids, type, source, image, link, title, extra text, two kinds of
 * log object and a status) and converts an AdRecAdItem into an AdLog. Each method first asks
 * PatchProxy whether the call should be redirected and runs its own body only when it is not.
 */
package com.dianping.ad.commonsdk.pegasus;

import com.dianping.ad.commonsdk.model.models.AdLog;
import com.dianping.ad.commonsdk.model.models.AdRecAdItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class PegasusAdData {
    public static ChangeQuickRedirect changeQuickRedirect;
    public AdLog adLog;
    public String adId;
    public String adType;
    public String adSource;
    public com.dianping.ad.commonsdk.model.models.cross.AdLog crossAdLog;
    public String adImageUrl;
    public String adLink;
    public String adTitle;
    public String adExtra;
    /**
     * The unpatched constructor sets this to 1 rather than leaving the int default of 0.
     */
    public int status;



    public PegasusAdData() {
        // When PatchProxy reports a redirect for this call, accessDispatch handles it and the body
        // in the else branch is skipped; the same guard opens every method below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 876304)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 876304);
        } else {
            status = 1;
        }
    }

    /**
     * Copies only feedback into a new AdLog, so all other AdLog fields keep their defaults; a null
     * item gives null rather than an empty AdLog.
     */
    public static AdLog toAdLog(AdRecAdItem adRecAdItem) {
        Object[] objArr = {adRecAdItem};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 5257355)) {
            return (AdLog) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 5257355);
        }
        if (adRecAdItem == null) {
            return null;
        }
        AdLog adLog2 = new AdLog();
        adLog2.feedback = adRecAdItem.feedback;
        return adLog2;
    }

}
