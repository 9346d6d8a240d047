/*
 * Lays out RecyclerView pages along one axis and adds paging on top: optional wrap-around of
 * positions, timed auto-advance, and page scroll, state and selection callbacks. Attaching to a
 * RecyclerView adds a scroll listener whose onScrolled calls dispatchPageScrolled, and starts the
 * auto-play timer; detaching stops it. currentPosition is the shared page index: scrollToPosition
 * and smoothScrollToPosition set it and announce it at once, and onLayoutChildren confirms it on
 * the first layout or after a scrollToPosition. scrollCause records why a page was selected and
 * goes to pageSelectListener with each selection.
 */
package com.dianping.picassomodule.widget.scroll.pager

import android.content.Context
import android.graphics.PointF
import android.os.Handler
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.l0
import android.support.v7.widget.r0
import android.support.v7.widget.s0
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import com.dianping.util.ViewUtils
import java.util.ArrayList
import kotlin.jvm.JvmField

class LoopLayoutManager : LinearLayoutManager {
    constructor(context: Context) : this(context, HORIZONTAL)
    constructor(context: Context, orientation: Int) : this(context, orientation, false)

    constructor(
        context: Context,
        orientation: Int,
        reverseLayout: Boolean
    ) : super(context, orientation, reverseLayout) {
        // vertical decides which scroll method does work and which axis the scroll vectors use.
        vertical = orientation == VERTICAL
    }

    //scrollToPosition后，待下一次布局时再确认当前位置
    private var scrollPending = false
    /**
     * True until the first onLayoutChildren, which clamps currentPosition and reports it as
     * selected with cause INITIAL.
     */
    private var initialLayoutPending = true
    private var vertical = false
    /**
     * Stays NO_POSITION until a layout or scroll call sets it; onLayoutChildren treats any value
     * outside 0 until the item count as 0.
     */
    private var currentPosition = RecyclerView.NO_POSITION
    private var autoPlay = false
    private var loopEnabled = true
    private var autoPlayInterval = 0
    /**
     * Set to AUTO_PLAY by the timer and INITIAL by the first layout, and reset to USER_SWIPE
     * whenever scrolling goes idle.
     */
    private var scrollCause = ScrollCause.USER_SWIPE
    private var recyclerView: RecyclerView? = null
    var settling = false

    private var pageChangeListeners = ArrayList<ViewPager.i>()
    private var pageSelectListener: PageSelectListener? = null
    @JvmField
    var orientationHelper: r0? = null

    /**
     * Built without a Looper argument, so it posts to the looper of the thread that created this
     * manager.
     */
    private var handler = Handler()
    /**
     * Advances one page, then reschedules itself; startAutoPlay removes any pending copy first, so
     * at most one run is queued. If autoPlay is off or no view is attached, rescheduling stops.
     */
    private var autoPlayRunnable = object : Runnable {
        override fun run() {
            if (autoPlay && recyclerView != null) {
                scrollCause = ScrollCause.AUTO_PLAY
                val currentPos = getCurrentPosition()
                // currentPos + 1 relies on normalizePosition inside smoothScrollToPosition to wrap
                // or clamp past the last page.
                smoothScrollToPosition(recyclerView!!, null, currentPos + 1)
                startAutoPlay()
            }
        }
    }
    private var snapHelper = object : s0() {
        override fun h(layoutManager: RecyclerView.m, velocityX: Int, velocityY: Int): Int {
            val itemCount = layoutManager.itemCount
            val snapTarget = super.h(layoutManager, velocityX, velocityY)
            // When looping, a target at or past the end wraps to the first page, e.g. with 5 items
            // a target of 5 becomes 0.
            if (snapTarget >= itemCount && isLooping) {
                return 0
            }
            return snapTarget
        }
    }

    /**
     * Idle restarts the full auto-play delay and marks later selections as user swipes; dragging
     * cancels the pending run so the timer does not scroll during a drag. Every state is then
     * forwarded to each page change listener.
     */
    fun dispatchScrollState(state: Int) {
        when (state) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                scrollCause = ScrollCause.USER_SWIPE
                startAutoPlay()
            }

            RecyclerView.SCROLL_STATE_DRAGGING -> {
                stopAutoPlay()
            }
        }
        pageChangeListeners.forEach {
            it.l(state)
        }
    }

    /**
     * Reports the child from findSnapView with its offset ratio and pixel distance; nothing is
     * sent when there are no children.
     */
    private fun dispatchPageScrolled() {
        val snapView = findSnapView()
        if (snapView != null) {
            val position = getPosition(snapView)
            val pageOffset = computePageOffset(snapView)
            pageChangeListeners.forEach {
                it.b(
                    position,
                    pageOffset.getRatio(),
                    pageOffset.getDistance()
                )
            }
        }
    }

    /**
     * Page change listeners get the position first, then pageSelectListener receives it with the
     * current scrollCause.
     */
    fun dispatchPageSelected(position: Int) {
        pageChangeListeners.forEach {
            it.m(position)
        }
        pageSelectListener?.onPageSelected(position, scrollCause)
    }

    /**
     * Each call adds another scroll listener, so the same view must not be passed twice.
     */
    private fun setRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
        recyclerView?.addOnScrollListener(object : RecyclerView.r() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                handleScrollState(recyclerView, newState)
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                dispatchPageScrolled()
            }
        })
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        // Skipping the same view on re-attach avoids registering duplicate scroll callbacks.
        if (recyclerView != view) {
            setRecyclerView(view)
        }
        // Any fling listener already on the view is cleared before the view is passed to
        // snapHelper.
        if (recyclerView?.onFlingListener != null) {
            recyclerView?.onFlingListener = null
        }
        snapHelper.b(view)
        isAutoMeasureEnabled = true
        startAutoPlay()
    }

    override fun onDetachedFromWindow(view: RecyclerView?, recycler: RecyclerView.t?) {
        super.onDetachedFromWindow(view, recycler)
        stopAutoPlay()
        snapHelper.b(null)
    }

    override fun onLayoutChildren(recycler: RecyclerView.t, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        var itemCount = state.c()
        // With 3 items, currentPosition 2 is kept, while 5 or NO_POSITION becomes 0; a count of 0
        // always gives 0.
        val position = when {
            currentPosition >= 0 && currentPosition < itemCount -> currentPosition
            else -> 0
        }
        // Only the first layout or the one after scrollToPosition overwrites currentPosition;
        // scrollPending is then cleared, so later layouts keep whatever smoothScrollToPosition or
        // setCurrentPosition stored.
        if (scrollPending || initialLayoutPending) {
            currentPosition = position
        }
        scrollPending = false
        if (initialLayoutPending) {
            initialLayoutPending = false
            scrollCause = ScrollCause.INITIAL
            dispatchPageSelected(position)
        }
    }

    /**
     * Scrolling is also refused when loopEnabled is false or there is at most one item.
     */
    override fun canScrollHorizontally() = loopEnabled && !vertical && itemCount > 1

    override fun canScrollVertically() = loopEnabled && vertical && itemCount > 1

    /**
     * Returns 0 for no delta or in vertical mode so nothing counts as consumed; otherwise children
     * shift opposite to the consumed distance before recycling.
     */
    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.t?, state: RecyclerView.State?): Int {
        if (dx == 0 || vertical) {
            return 0
        }
        val scrolled = scrollChildren(dx, vertical, recycler, state)
        if (scrolled == 0) {
            return 0
        }
        offsetChildrenHorizontal(-scrolled)
        recycleAfterScroll(dx, recycler, state)
        return scrolled
    }

    /**
     * Vertical counterpart of scrollHorizontallyBy, with the same early returns and order.
     */
    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.t?, state: RecyclerView.State?): Int {
        if (dy == 0 || !vertical) {
            return 0
        }
        val scrolled = scrollChildren(dy, vertical, recycler, state)
        if (scrolled == 0) {
            return 0
        }
        offsetChildrenVertical(-scrolled)
        recycleAfterScroll(dy, recycler, state)
        return scrolled
    }

    override fun scrollToPosition(position: Int) {
        // The normalized index is stored before the parent scroll, and scrollPending lets the next
        // onLayoutChildren accept it; selection is announced immediately, not after layout.
        var pos = normalizePosition(position)
        currentPosition = pos
        scrollPending = true
        super.scrollToPosition(pos)
        dispatchPageSelected(currentPosition)
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        // Speed starts at 150 over densityDpi and, when the size along the scroll axis is nonzero,
        // is scaled by 150 over ViewUtils.dip2px of that size. e.g. densityDpi 480 gives 0.3125;
        // if dip2px returns 1500 the result is 0.03125.
        val linearSmoothScroller = object : l0(recyclerView.context) {
            override fun v(displayMetrics: DisplayMetrics): Float {
                var baseSpeed = 150.0f / displayMetrics.densityDpi
                if (!isVertical() && recyclerView.width != 0)
                    baseSpeed =
                        baseSpeed * 150 / ViewUtils.dip2px(recyclerView.context, recyclerView.width)
                else if (isVertical() && recyclerView.height != 0)
                    baseSpeed =
                        baseSpeed * 150 / ViewUtils.dip2px(recyclerView.context, recyclerView.height)
                return baseSpeed
            }
        }
        // The target is wrapped or clamped first; currentPosition is then read back from the
        // scroller and announced before the animation ends.
        linearSmoothScroller.p(normalizePosition(position))
        startSmoothScroll(linearSmoothScroller)
        currentPosition = linearSmoothScroller.f()
        dispatchPageSelected(currentPosition)
    }

    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
        if (itemCount == 0 || childCount == 0) {
            return null
        }
        val firstPosition = getPosition(getChildAt(0)!!)
        //循环时始终朝正方向滚动
        if (isLooping) {
            return if (vertical) PointF(0F, 1F) else PointF(1F, 0F)
        }
        // Without looping, the direction follows the first child: with first position 3, target 1
        // gives -1 and target 6 gives 1.
        val direction = if (targetPosition < firstPosition) -1F else 1F
        return if (vertical) PointF(0F, direction) else PointF(direction, 0F)
    }

    override fun checkLayoutParams(lp: RecyclerView.n?): Boolean {
        return lp is RecyclerView.n
    }

    override fun generateDefaultLayoutParams(): RecyclerView.n {
        return RecyclerView.n(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**************************************private method*********************************************/
    /**
     * 如果循环开启 实际position要取模
     */
    private fun normalizePosition(position: Int): Int {
        // With 5 items, 7 becomes 2 when looping, otherwise 4; smaller values pass through
        // unchanged.
        val itemCount = itemCount
        return when {
            isLooping -> position % itemCount
            position >= itemCount -> itemCount - 1
            else -> position
        }
    }

    /**
     * 计算该页视图位置的偏移，比如有padding或者其他情况等，便于监听其变化
     */
    private fun computePageOffset(targetView: View): PageOffset {
        // offset is containerStart minus the child's start and ratio divides it by containerSize:
        // with containerStart 0, child start -270 and size 1080, distance is 270 and ratio 0.25.
        val orientationHelper = orientationHelperOf(this)
        val childStart = orientationHelper.g(targetView)
        val containerStart: Int
        val containerSize: Int
        // clipToPadding picks which pair of helper values bounds the container; without it the
        // start is fixed at 0.
        if (clipToPadding) {
            containerStart = orientationHelper.m()
            containerSize = orientationHelper.n()
        } else {
            containerStart = 0
            containerSize = orientationHelper.h()
        }
        val pageOffset = PageOffset()
        val offset = containerStart - childStart
        pageOffset.setRatio(offset * 1F / containerSize)
        pageOffset.setDistance(offset)
        return pageOffset
    }

    /**
     * Picks the child with the smallest helper.g value; on ties the earlier child wins.
     */
    private fun findFirstVisibleView(helper: r0): View? {
        var firstView: View? = null
        val childCount = childCount
        if (childCount == 0) return null
        var minDistance = Int.MAX_VALUE
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            val distance = helper.g(view)
            if (distance < minDistance) {
                minDistance = distance
                firstView = view
            }
        }
        return firstView
    }

    /**
     * Cancelling before posting means repeated calls restart the delay rather than stacking runs.
     */
    private fun startAutoPlay() {
        if (!autoPlay) return
        stopAutoPlay()
        handler.postDelayed(autoPlayRunnable, autoPlayInterval.toLong())
    }

    private fun stopAutoPlay() {
        handler.removeCallbacks(autoPlayRunnable)
    }

    fun findSnapView(): View? {
        return findFirstVisibleView(orientationHelperOf(this))
    }

    fun getCurrentPosition(): Int {
        return currentPosition
    }

    fun isSettling(): Boolean {
        return settling
    }

    fun getSnapHelper(): s0 {
        return snapHelper
    }

    fun isVertical(): Boolean {
        return vertical
    }

    /**
     * Stores the index as given, without normalizing, layout or a selection callback.
     */
    fun setCurrentPosition(currentPosition: Int) {
        this.currentPosition = currentPosition
    }

    class PageOffset {
        private var ratio: Float = 0f
        private var distance: Int = 0

        fun getRatio() = ratio

        fun getDistance() = distance

        fun setRatio(ratio: Float) {
            this.ratio = ratio
        }

        fun setDistance(distance: Int) {
            this.distance = distance
        }
    }

    companion object

}
