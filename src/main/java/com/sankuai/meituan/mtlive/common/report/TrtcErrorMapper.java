/*
 * Turns an integer TRTC error code into a TrtcErrorCategory for reporting, using one static switch
 * over fixed codes. Codes not listed fall through to TRTC_OTHER. If PatchProxy reports a patch for
 * the method, the patched result is returned instead and the switch is skipped.
 */
package com.sankuai.meituan.mtlive.common.report;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mtliveqos.common.TrtcErrorCategory;

public class TrtcErrorMapper {
    /**
     * Static hook read by every method here: when PatchProxy.isSupport accepts it for a method's
     * id, PatchProxy.accessDispatch runs in place of that method's body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // Maps a TRTC error code to its report category; 0 (no error) maps to null.
    public static TrtcErrorCategory mapErrorCode(int code) {
        Object[] args = new Object[]{code};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The integer passed to PatchProxy identifies this method, and a dispatched result is cast
        // and returned unchanged.
        if (PatchProxy.isSupport(args, (Object)null, redirect, 11526406)) {
            return (TrtcErrorCategory)PatchProxy.accessDispatch(args, (Object)null, redirect, 11526406);
        } else {
            // Cases are listed out of numeric order, and neighbouring codes can differ in
            // category: -3325 gives TRTC_EXITROOM, while -3326 gives TRTC_CONNECTOTHERROOM and
            // -3324 gives TRTC_CDN.
            switch (code) {
                case -100013:
                    return TrtcErrorCategory.TRTC_ENTER_ROOM;
                case -7001:
                    return TrtcErrorCategory.TRTC_SHARESCREEN;
                case -3330:
                    return TrtcErrorCategory.TRTC_CONNECTOTHERROOM;
                case -3308:
                case -3301:
                    return TrtcErrorCategory.TRTC_ENTER_ROOM;
                // Callers must allow for a null result here, since every other code yields a
                // category.
                case 0:
                    return null;
                case -1328:
                case -1327:
                    return TrtcErrorCategory.TRTC_CUSTOMCAPTURE;
                case -1309:
                case -1308:
                    return TrtcErrorCategory.TRTC_SHARESCREEN;
                // The contiguous block -102051 through -102031 (21 codes) all map to the
                // connect-other-room category.
                case -102051:
                case -102050:
                case -102049:
                case -102048:
                case -102047:
                case -102046:
                case -102045:
                case -102044:
                case -102043:
                case -102042:
                case -102041:
                case -102040:
                case -102039:
                case -102038:
                case -102037:
                case -102036:
                case -102035:
                case -102034:
                case -102033:
                case -102032:
                case -102031:
                    return TrtcErrorCategory.TRTC_CONNECTOTHERROOM;
                case -102016:
                case -102015:
                    return TrtcErrorCategory.TRTC_SHARESCREEN;
                case -3336:
                case -3335:
                case -3334:
                case -3333:
                    return TrtcErrorCategory.TRTC_CDN;
                case -3328:
                case -3327:
                case -3326:
                    return TrtcErrorCategory.TRTC_CONNECTOTHERROOM;
                case -3325:
                    return TrtcErrorCategory.TRTC_EXITROOM;
                case -3324:
                case -3323:
                case -3322:
                case -3321:
                    return TrtcErrorCategory.TRTC_CDN;
                case -3320:
                case -3319:
                case -3318:
                case -3317:
                case -3316:
                    return TrtcErrorCategory.TRTC_ENTER_ROOM;
                case -1323:
                case -1322:
                case -1321:
                case -1320:
                case -1319:
                case -1318:
                case -1317:
                case -1316:
                case -1315:
                case -1314:
                    return TrtcErrorCategory.TRTC_DEVICE;
                case -1306:
                case -1305:
                case -1304:
                case -1303:
                    return TrtcErrorCategory.TRTC_CODEC;
                case -1302:
                case -1301:
                    return TrtcErrorCategory.TRTC_DEVICE;
                // Any unlisted value lands here, including positive codes and codes between listed
                // ones, so -1307 or -3329 give TRTC_OTHER.
                default:
                    return TrtcErrorCategory.TRTC_OTHER;
            }
        }
    }
}
