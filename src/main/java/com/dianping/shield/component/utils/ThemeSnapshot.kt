/*
 * Captures the active theme's settings into a separate object when constructed. The constructor
 * copies each property from ThemeProvider.theme, so later changes to scalar values on that theme,
 * or swapping the provider's theme, do not reach an existing snapshot. Rect, IntArray and
 * IndicatorStyle values are shared references rather than copies. ThemeStyle.snapshot() creates
 * these.
 */
package com.dianping.shield.component.utils

import android.graphics.Rect
import com.dianping.shield.feature.FeatureConfig
import com.dianping.shield.feature.FeatureListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ThemeSnapshot {

    var loadingAnim: Int = 0

    var loadFailedText: String = ""

    var dividers: IntArray? = null

    var strokeWidth: Int = 0

    var spacing: Int = 0

    var gravity: Int = 0

    var padding: Int = 0

    var marginTop: Int = 0

    var indicator: IndicatorStyle = IndicatorStyle()

    var loadingPadding: Int = 0

    var indicatorInset: Int = 0

    var indicatorWidth: Int = 0

    var indicatorHeight: Int = 0

    var bounds: Rect = Rect()

    var contentRect: Rect = Rect()

    var hostFeature: FeatureConfig? = null

    var listener: FeatureListener? = null

    init {
        // When PatchProxy.isSupport reports a redirect for this id, accessDispatch runs instead of
        // the copy, and every field keeps its declared default such as 0, an empty string, null or
        // a new Rect.
        if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, 3887129)) {
            PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, 3887129)
        } else {
            with(ThemeProvider) {
                gravity = theme.gravity
                padding = theme.padding
                loadingAnim = theme.loadingAnim
                spacing = theme.spacing
                strokeWidth = theme.strokeWidth
                marginTop = theme.marginTop
                loadFailedText = theme.loadFailedText
                dividers = theme.dividers
                indicator = theme.indicator
                loadingPadding = theme.loadingPadding
                indicatorInset = theme.indicatorInset
                indicatorWidth = theme.indicatorWidth
                indicatorHeight = theme.indicatorHeight
                // bounds and contentRect receive the theme's own Rect objects, so mutating them
                // through a snapshot also changes the theme and every other snapshot holding the
                // same Rect.
                bounds = theme.bounds
                contentRect = theme.contentRect
                hostFeature = theme.hostFeature
                listener = theme.listener
            }
        }
    }
    // Robust hotfix redirect
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
