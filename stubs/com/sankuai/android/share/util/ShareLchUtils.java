// Stand-in for the share SDK's channel code (lch) of a share link: the share type, business and
// content id that the share came from, joined with "_".
package com.sankuai.android.share.util;

import com.sankuai.android.share.bean.ShareBaseBean;
import com.sankuai.android.share.interfaces.IShareBase;

public class ShareLchUtils {
    public static String buildLch(IShareBase.ShareType type, ShareBaseBean bean, boolean encode) {
        return type.name().toLowerCase() + "_" + bean.businessId + "_" + bean.cid;
    }
}
