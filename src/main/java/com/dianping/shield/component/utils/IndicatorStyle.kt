/*
 * Open class with no members beyond a Robust redirect field in its companion.
 */
package com.dianping.shield.component.utils

import com.meituan.robust.ChangeQuickRedirect

open class IndicatorStyle {

// Robust hotfix redirect
companion object {
@JvmField
var changeQuickRedirect: ChangeQuickRedirect? = null
}
}
