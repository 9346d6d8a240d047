/*
 * Shows album pictures two per row. Each list item is a list whose first two DPObjects supply
 * "url" and "title" for the left and right image of an inflated row layout. The image width is
 * computed once from the screen width in the constructor, and image and row heights follow a
 * 340:255 ratio.
 */
package com.dianping.voyager.house.album.agent

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.dianping.archive.DPObject
import com.dianping.util.DpUtils
import com.dianping.voyager.R
import com.dianping.voyager.house.album.widgets.HouseAlbumImageView
import com.dianping.voyager.widgets.BaseListView

class HouseAlbumOfficialPicListView : BaseListView {

    var moreInfo: String? = null
    private val screenWidth: Int
    private val itemWidth: Int

    constructor(context: Context) : this(context, null) {}

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        this.screenWidth = DpUtils.screenWidth(context)
        // Two columns share the screen minus 34dp; for example, a 1080px screen at 3x density
        // gives (1080-102)/2 = 489px per image.
        this.itemWidth = (this.screenWidth - DpUtils.dipToPx(context, 34.0f)) / 2
    }

    override fun onReset() {

    }

    override fun createItemView(position: Int, dpScheduleItem: Any?, parent: ViewGroup?): View? {
        // Anything other than an ArrayList produces no view.
        if (dpScheduleItem !is ArrayList<*>) {
            return null
        }
        val items = dpScheduleItem as ArrayList<*>
        val itemView = LayoutInflater.from(this.context).inflate(R.layout.house_album_item_layout, parent, false)
        val leftImage = itemView.findViewById(R.id.house_album_image_1) as HouseAlbumImageView
        val rightImage = itemView.findViewById(R.id.house_album_image_2) as HouseAlbumImageView
        val leftItem = items[0]
        if (leftItem is DPObject) {
            leftImage.setImage(leftItem.getString("url"))
            leftImage.setImageDesc(leftItem.getString("title"))
            // Integer math: 489*255/340 = 366px.
            leftImage.layoutParams = LinearLayout.LayoutParams(itemWidth, itemWidth * 255 / 340)
        }

        // A one-element row hides the right image; otherwise it is made visible explicitly rather
        // than relying on the layout's initial state.
        if (items.size > 1) {
            val rightItem = items[1]
            if (rightItem is DPObject) {
                rightImage.visibility = View.VISIBLE
                rightImage.setImage(rightItem.getString("url"))
                rightImage.setImageDesc(rightItem.getString("title"))
                rightImage.layoutParams = LinearLayout.LayoutParams(itemWidth, itemWidth * 255 / 340)
            }
        } else {
            rightImage.visibility = View.GONE
        }

        // -1 is MATCH_PARENT; the height is the image height plus 12dp, for example 366+36 = 402px
        // at 3x.
        itemView.layoutParams = ViewGroup.LayoutParams(-1, itemWidth * 255 / 340 + DpUtils.dipToPx(context, 12.0f))
        return itemView
    }
}
