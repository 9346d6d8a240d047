/*
 * Builds the image pager of a product list item. The constructor inflates the layout through data
 * binding, picks an adapter and links the page indicator to the pager. setData loads a list of
 * images into that adapter, sets it on the pager again and shows the indicator only when there is
 * more than one real page. setReplyCommand passes a command on to the adapter. binding and adapter
 * are assigned only on the constructor's own path, so setData needs that path to have run.
 */
package com.meituan.phoenix.guest.product.list.item.gallery

import android.content.Context
import android.databinding.DataBindingUtil
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.kelin.mvvmlight.command.ReplyCommand
import com.meituan.android.phoenix.atom.common.AtomConfig
import com.meituan.android.phoenix.atom.utils.NetworkUtils
import com.meituan.phoenix.guest.AppResources
import com.meituan.phoenix.guest.databinding.ProductListItemGalleryBinding
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Image gallery of a product list item: a pager of images with a page indicator.
 * The adapter is chosen by the current network type.
 */
open class ProductListItemGalleryView : FrameLayout {

    /**
     * Null until the constructor inflates the layout, and stays null if changeQuickRedirect takes
     * over construction.
     */
    private var binding: ProductListItemGalleryBinding? = null

    /**
     * Only the constructor assigns this, so the adapter type picked there is kept for the whole
     * life of the view.
     */
    private var adapter: GalleryAdapter? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    constructor(context: Context, attrs: AttributeSet?) :
            super(context, attrs) {
        if (PatchProxy.isSupport(arrayOf<Any?>(context, attrs), this, changeQuickRedirect, false, "ec8163a1e2c2fc1b70ec9f9955ef8c4c", 4611686018427387904L, arrayOf<Class<*>>(Context::class.java, AttributeSet::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(context, attrs), this, changeQuickRedirect, false, "ec8163a1e2c2fc1b70ec9f9955ef8c4c", arrayOf<Class<*>>(Context::class.java, AttributeSet::class.java), Void.TYPE)
        } else {
            // A second check guards the setup body, so if either check dispatches, binding and
            // adapter stay null.
            if (PatchProxy.isSupport(arrayOf<Any?>(context, attrs), this, changeQuickRedirect, false, "a29ba5fd59e5be291f2fd17e970c6dae", 4611686018427387904L, arrayOf<Class<*>>(Context::class.java, AttributeSet::class.java), Void.TYPE)) {
                PatchProxy.accessDispatch(arrayOf<Any?>(context, attrs), this, changeQuickRedirect, false, "a29ba5fd59e5be291f2fd17e970c6dae", arrayOf<Class<*>>(Context::class.java, AttributeSet::class.java), Void.TYPE)
            } else {
                // attachToRoot is true, so the inflated layout becomes a child of this
                // FrameLayout.
                binding = DataBindingUtil.inflate<ProductListItemGalleryBinding>(LayoutInflater.from(context), AppResources.layout.gallery_product_list_item, this@ProductListItemGalleryView, true)

                // Keeps one page on each side of the current page alive, so the next image is
                // already built when the user swipes to it.
                binding!!.viewPager.setOffscreenPageLimit(1)

                val shouldReImage: Boolean

                // When skipNetworkCheck is set, the network is never queried and
                // SingleImageAdapter is always used.
                if (AtomConfig.skipNetworkCheck) {
                    shouldReImage = true
                } else {
                    // Anything slower than Wi-Fi or 4G
                    shouldReImage = isSlowNetwork(context)
                }

                // Example: on a 3G network isSlowNetwork returns true, so SingleImageAdapter is
                // created with 1. On Wi-Fi it returns false, so LoopingGalleryAdapter is used.
                adapter = if (shouldReImage) SingleImageAdapter(context, 1) else LoopingGalleryAdapter(context)


                binding!!.viewPager.adapter = adapter

                binding!!.indicator.attachToViewPager(binding!!.viewPager)
            }
        }
    }

    /**
     * Any value from NetworkUtils.getNetworkType other than Wifi and Net4G counts as slow,
     * whatever that value is.
     */
    private fun isSlowNetwork(context: Context): Boolean {
        if (PatchProxy.isSupport(arrayOf<Any?>(context), this, changeQuickRedirect, false, "5d970abec98b2fae704692efff655901", 4611686018427387904L, arrayOf<Class<*>>(Context::class.java), java.lang.Boolean.TYPE)) {
            return PatchProxy.accessDispatch(arrayOf<Any?>(context), this, changeQuickRedirect, false, "5d970abec98b2fae704692efff655901", arrayOf<Class<*>>(Context::class.java), java.lang.Boolean.TYPE) as Boolean
        }
        val networkType = NetworkUtils.getNetworkType(context)
        return networkType != NetworkUtils.NetworkType.Wifi && networkType != NetworkUtils.NetworkType.Net4G
    }

    /**
     * Returns the adapter picked in the constructor, or null if changeQuickRedirect took over
     * construction.
     */
    open fun getmAdapter(): GalleryAdapter? {
        return adapter
    }

    /**
     * Both adapter and binding are dereferenced with !!, so calling this when the constructor's
     * setup did not run throws NullPointerException.
     */
    open fun setData(images: List<String>?) {
        if (PatchProxy.isSupport(arrayOf<Any?>(images), this, changeQuickRedirect, false, "e484f0da226dace707c02538d25eb88a", 4611686018427387904L, arrayOf<Class<*>>(List::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(images), this, changeQuickRedirect, false, "e484f0da226dace707c02538d25eb88a", arrayOf<Class<*>>(List::class.java), Void.TYPE)
        } else {
            adapter!!.setData(images)
            // The same adapter is set on the pager again after its data changes, so the pager
            // rebuilds its pages from the new list.
            binding!!.viewPager.adapter = adapter

            // The check uses adapter.realCount. For example, a realCount of 0 or 1 sets the
            // indicator to GONE, which also removes it from layout, and a realCount of 3 makes it
            // VISIBLE.
            if (adapter!!.realCount <= 1) {
                binding!!.indicator.visibility = View.GONE
            } else {
                binding!!.indicator.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Uses ?. so that nothing happens when adapter is null, and a null command is passed on
     * unchanged.
     */
    open fun setReplyCommand(command: ReplyCommand<*>?) {
        if (PatchProxy.isSupport(arrayOf<Any?>(command), this, changeQuickRedirect, false, "80f28edb314bacfaed419e7db91855ac", 4611686018427387904L, arrayOf<Class<*>>(ReplyCommand::class.java), Void.TYPE)) {
            PatchProxy.accessDispatch(arrayOf<Any?>(command), this, changeQuickRedirect, false, "80f28edb314bacfaed419e7db91855ac", arrayOf<Class<*>>(ReplyCommand::class.java), Void.TYPE)
        } else {
            adapter?.setReplyCommand(command)
        }
    }
}
