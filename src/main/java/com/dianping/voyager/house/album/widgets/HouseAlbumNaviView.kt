/*
 * Builds a horizontal, centered row of text tabs, one per AlbumTab, and sends clicks to one
 * listener. The constructor fixes a wrap-content width, a 30dp height and the background.
 * setTabTitles appends tabs to the view and to tabs, tagging each with its position. The listener
 * must be set before any tab is clicked.
 */
package com.dianping.voyager.house.album.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.dianping.util.DpUtils
import com.dianping.voyager.DrawableRes
import com.dianping.voyager.house.album.model.AlbumTab

class HouseAlbumNaviView : LinearLayout {

    /**
     * Reading this before setOnMainTabSelectedListener runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mainTabSelectedListener: ((AlbumTab) -> Unit)
    lateinit var tabs: MutableList<TextView>

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        tabs = ArrayList()
        orientation = HORIZONTAL
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DpUtils.dp2px(context, 30f))
        gravity = Gravity.CENTER
        setBackgroundResource(DrawableRes.house_album_tab_bg)
    }

    fun setOnMainTabSelectedListener(listener: (AlbumTab) -> Unit) {
        this.mainTabSelectedListener = listener
    }

    fun createTab(index: Int, model: AlbumTab?): TextView {
        val tab = TextView(context)
        tab.text = model?.title
        tab.gravity = Gravity.CENTER
        tab.tag = index
        // A null model gives a tab with no text and no click handler.
        if (model != null) {
            // The listener is read at click time, so one set after the tabs are built still
            // receives clicks.
            tab.setOnClickListener { mainTabSelectedListener(model) }
        }
        return tab
    }

    fun setTabTitles(models: Array<AlbumTab>) {
        // Each call appends, so tabs from earlier calls remain.
        for (model in models.withIndex()) {
            val tab = createTab(model.index, model.value)
            this.addView(tab)
            this.tabs.add(tab)
        }
    }

}
