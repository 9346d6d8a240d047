/*
 * Translates between channel codes and single-bit flags in both directions. toFlag maps the nine
 * codes 1, 2, 3, 4, 10, 11, 20, 21 and 30 to distinct powers of two, and toCode inverts exactly
 * those nine. For example, toFlag(10) gives 128 and toCode(128) gives 10. Codes outside the table
 * go to KnbShareHelper.ChannelMapper in toFlag, while toCode returns unknown values unchanged.
 */
package com.meituan.phoenix.construction.knb;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FlagMapper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int toFlag(int channel) {
        Object[] objArr = {Integer.valueOf(channel)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 8017841)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 8017841)).intValue();
        }
        switch (channel) {
            case 1:
                return 2048;
            case 2:
                return 32;
            case 3:
                return 64;
            case 4:
                return 4096;
            case 10:
                return 128;
            case 11:
                return 256;
            case 20:
                return 512;
            case 21:
                return 2;
            case 30:
                return 1;
            default:
                // Round-tripping these codes through toCode depends on what this mapper returns,
                // since toCode only recognises the nine listed flags.
                return KnbShareHelper.ChannelMapper.toChannelValue(channel);
        }
    }

    /**
     * Matches only a single flag: a combined value such as 2048 | 32 = 2080 hits the default and
     * comes back as 2080, not as a code.
     */
    public static int toCode(int flag) {
        Object[] objArr = {Integer.valueOf(flag)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3832536)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3832536)).intValue();
        }
        switch (flag) {
            case 1:
                return 30;
            case 2:
                return 21;
            case 32:
                return 2;
            case 64:
                return 3;
            case 128:
                return 10;
            case 256:
                return 11;
            case 512:
                return 20;
            case 2048:
                return 1;
            case 4096:
                return 4;
            default:
                // Unknown flags pass through unchanged
                return flag;
        }
    }
}
