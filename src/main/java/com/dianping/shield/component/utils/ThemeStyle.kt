/*
 * Holds mutable theme settings with built-in defaults, and ThemeProvider keeps the instance that
 * snapshots read. Only loadFailedText and indicator have custom setters; these route through
 * PatchProxy and assign the backing field only when no redirect applies. The init block does
 * nothing beyond the redirect check. snapshot() builds a ThemeSnapshot, which copies its values
 * from ThemeProvider.theme rather than from the receiver.
 */
package com.dianping.shield.component.utils

import android.graphics.Rect
import com.dianping.shield.component.ShieldResourceIds
import com.dianping.shield.feature.FeatureConfig
import com.dianping.shield.feature.FeatureListener
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

open class ThemeStyle {

    var loadingAnim: Int = ShieldResourceIds.shieldc_loading_rotate_anim

    var loadFailedText: String = "加载失败"
    set(value) {
        // When a redirect applies, accessDispatch receives the value and the backing field is left
        // unchanged; the indicator setter below follows the same pattern.
        if (PatchProxy.isSupport(arrayOf<Any>(value), this, changeQuickRedirect, 5365301)) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, changeQuickRedirect, 5365301)
        } else {
            field = value
        }
    }

    var dividers: IntArray? = null

    var strokeWidth: Int = 0

    var spacing: Int = 0

    var gravity: Int = 0

    var padding: Int = 0

    var marginTop: Int = 0

    var indicator: IndicatorStyle =
        IndicatorStyle()
    set(value) {
        if (PatchProxy.isSupport(
                arrayOf<Any>(value),
                this,
                changeQuickRedirect,
                8751247
            )
        ) {
            PatchProxy.accessDispatch(arrayOf<Any>(value), this, changeQuickRedirect, 8751247)
        } else {
            field = value
        }
    }

    var loadingPadding: Int = 15

    var indicatorInset: Int = 15

    var indicatorWidth: Int = 80

    var indicatorHeight: Int = 80

    var bounds: Rect = Rect()

    var contentRect: Rect = Rect()

    var hostFeature: FeatureConfig? = null

    var listener: FeatureListener? = null

    init {
        if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, 8516053)) {
            PatchProxy.accessDispatch(arrayOf(), this, changeQuickRedirect, 8516053)
        }
    }

    /**
     * Calling this on a ThemeStyle other than ThemeProvider.theme still yields the provider's
     * values, because ThemeSnapshot's constructor never sees this receiver; under a redirect the
     * result is whatever accessDispatch returns, cast to ThemeSnapshot.
     */
    internal open fun snapshot(): ThemeSnapshot {

        if (PatchProxy.isSupport(arrayOf(), this, changeQuickRedirect, 13771048)) {
            return PatchProxy.accessDispatch(
                arrayOf(),
                this,
                changeQuickRedirect,
                13771048
            ) as ThemeSnapshot
        }
        return ThemeSnapshot()
    }
    // Robust hotfix redirect
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
