/*
 * Global holder of the active ThemeStyle, defaulting to a DefaultTheme, which ThemeSnapshot's
 * constructor reads each time a snapshot is built.
 */
package com.dianping.shield.component.utils

import com.dianping.shield.theme.DefaultTheme
import com.meituan.robust.ChangeQuickRedirect

object ThemeProvider {

    var theme: ThemeStyle = DefaultTheme()
    // Robust hotfix redirect
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
