/*
 * Object holding only a Robust redirect field for this package.
 */
package com.dianping.shield.component.utils

import com.meituan.robust.ChangeQuickRedirect

object UtilsPatchHolder {
    // Robust hotfix redirect
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
