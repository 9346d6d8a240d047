/*
 * Shows a single rounded, center-cropped image, inflated from a layout, that opens an album of
 * front images when tapped. bind stores the result and mapSource, reports a view event, and loads
 * imgUrl through ForkDrawablePicasso with corners rounded by a dimension resource. The click
 * listener is attached once in init and reads the stored fields only at tap time. Until bind has
 * run, a tap does nothing; after that it reports a click and launches FrontsAlbumLauncher.
 */
package com.meituan.sankuai.map.unity.lib.views

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.widget.ImageView

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.sankuai.map.unity.lib.DimenRes
import com.meituan.sankuai.map.unity.lib.IdRes
import com.meituan.sankuai.map.unity.lib.LayoutRes
import com.meituan.sankuai.map.unity.lib.modules.poidetail.model.FrontAndCommentsResult
import com.meituan.sankuai.map.unity.lib.statistics.MapStatistics
import com.meituan.sankuai.map.unity.lib.utils.FrontsAlbumLauncher
import com.meituan.sankuai.map.unity.lib.utils.RoundedCornerTransformation
import com.squareup.picasso.ForkDrawablePicasso

class TransitFrontImageView
@kotlin.jvm.JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    // Remains null until bind is called, and the click listener checks it to decide whether a tap
    // does anything.
    private var result: FrontAndCommentsResult? = null
    private var pageInfoKey: String? = null
    private var mapSource: String? = null

    init {
        if (PatchProxy.isSupport(arrayOf(context, attrs, defStyleAttr), this, changeQuickRedirect, 5632268)) {
            PatchProxy.accessDispatch(arrayOf(context, attrs, defStyleAttr), this, changeQuickRedirect, 5632268);
        } else {
            inflate(context, LayoutRes.transit_front_image_view, this);
            initView()
        }
    }

    // Each call reports a view event again and starts a new image load into the same ImageView.
    fun bind(result: FrontAndCommentsResult, imgUrl: String, pageInfoKey: String, mapSource: String) {
        if (PatchProxy.isSupport(arrayOf(result, imgUrl, pageInfoKey, mapSource), this, changeQuickRedirect, 6407704)) {
            PatchProxy.accessDispatch(arrayOf(result, imgUrl, pageInfoKey, mapSource), this, changeQuickRedirect, 6407704);
            return;
        }
        this.pageInfoKey = pageInfoKey
        this.mapSource = mapSource
        this.result = result
        MapStatistics.reportView(mapSource, "b_ditu_gcf1c0pv_mv", "c_ditu_ut45ucao", null)
        // The corner radius is read in pixels from DimenRes.front_image_corner.
        val roundingParams = RoundedCornerTransformation(context.resources.getDimensionPixelSize(DimenRes.front_image_corner));
        ForkDrawablePicasso.with(context).load(imgUrl).transform(roundingParams).centerCrop().into(findViewById<ImageView>(IdRes.transit_front_image))
    }

    fun clearImage() {
        if (PatchProxy.isSupport(arrayOf<Any>(), this, changeQuickRedirect, 12714001)) {
            PatchProxy.accessDispatch(arrayOf<Any>(), this, changeQuickRedirect, 12714001);
            return;
        }
        // Only the bitmap is cleared; result is kept, so a later tap still opens the album.
        findViewById<ImageView>(IdRes.transit_front_image).setImageBitmap(null)
    }

    fun initView() {
        if (PatchProxy.isSupport(arrayOf<Any>(), this, changeQuickRedirect, 14241407)) {
            PatchProxy.accessDispatch(arrayOf<Any>(), this, changeQuickRedirect, 14241407);
            return;
        }
        // The listener is set only once here, so bind just has to update the fields for taps to
        // use the latest result.
        findViewById<ImageView>(IdRes.transit_front_image).setOnClickListener { _ ->
            if (result != null) {
                // A null mapSource is passed as an empty string, both when reporting and when
                // launching.
                MapStatistics.reportClick(mapSource ?: "", "b_ditu_gcf1c0pv_mc", "c_ditu_ut45ucao", null)
                FrontsAlbumLauncher.launch(context, result, "", "", mapSource ?: "", "", "")
            }
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
