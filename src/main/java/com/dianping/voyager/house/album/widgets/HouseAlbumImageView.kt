/*
 * Inflates a layout holding a network image and a caption into this relative layout, then lets
 * callers set the image URL and a caption that hides when empty. All constructors chain into the
 * three-argument one, which inflates and binds the lateinit views before either setter can run.
 */
package com.dianping.voyager.house.album.widgets

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.dianping.imagemanager.DPNetworkImageView
import com.dianping.voyager.IdRes
import com.dianping.voyager.LayoutRes

class HouseAlbumImageView : RelativeLayout {
    lateinit var text: TextView
    lateinit var image: DPNetworkImageView

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleRes: Int) : super(context, attrs, defStyleRes) {
        inflate(context, LayoutRes.house_album_pic_layout, this)
        // The casts throw if the inflated layout lacks either id or holds a different view type.
        image = findViewById<View>(IdRes.house_album_image) as DPNetworkImageView
        text = findViewById<View>(IdRes.house_album_image_text) as TextView
    }

    fun setImageDesc(desc: String?) {
        text.text = desc
        // A null or empty description hides the caption, so no blank caption takes up space.
        text.visibility = if (TextUtils.isEmpty(desc)) View.GONE else View.VISIBLE
    }

    fun setImage(url: String?) {
        image.setImage(url)
    }
}
