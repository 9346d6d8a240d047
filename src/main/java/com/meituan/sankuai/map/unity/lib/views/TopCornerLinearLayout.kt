/*
 * Clips a LinearLayout so that only its top two corners are rounded, by radius pixels, with square
 * bottom corners. onSizeChanged keeps bounds equal to the view size, and buildClipPath rebuilds
 * one shared Path from bounds and radius on each draw. On API 28 and above the canvas is clipped
 * to that path. Below API 28, content is drawn into an offscreen layer, and an inverse-filled path
 * drawn with a DST_OUT paint erases everything outside the rounded rect. Children are clipped in
 * dispatchDraw at any radius, while the view's own drawing is clipped in draw only when radius is
 * above zero.
 */
package com.meituan.sankuai.map.unity.lib.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.sankuai.map.unity.lib.Styleable

public class TopCornerLinearLayout
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): LinearLayout(context,attrs,defStyleAttr) {

    // Read from the topCornerRadius attribute at construction; at zero or below, draw skips
    // clipping, but dispatchDraw still clips children to the plain bounds rectangle.
    public var radius = 0f
        set(value) {
            if (PatchProxy.isSupport(arrayOf(value), this, changeQuickRedirect, 5776759)) {
                PatchProxy.accessDispatch(arrayOf(value), this, changeQuickRedirect, 5776759);
                return;
            }
            field = value
            postInvalidate() // 触发重绘，clipPath 内容变化
        }

    // buildClipPath hands out this same instance, so the fillType that callers set stays on it
    // until the next rebuild resets it.
    private val clipPath = Path()           // 用于裁剪 / mask 的路径，避免每次重画都新建对象
    private val paint = Paint()             // 用于 Canvas layer 合成的 Paint
    // Stays empty (all zeros) until the first onSizeChanged, and that call is the only place it is
    // updated.
    private val bounds = RectF()            // 当前视图边界，避免每次重画都新建对象

    init {
        if (PatchProxy.isSupport(arrayOf(context, attrs, defStyleAttr), this, changeQuickRedirect, 12628870)) {
            PatchProxy.accessDispatch(arrayOf(context, attrs, defStyleAttr), this, changeQuickRedirect, 12628870);
        } else {
            val array = context.obtainStyledAttributes(attrs, Styleable.TopCornerLinearLayout)
            radius = array.getDimension(Styleable.TopCornerLinearLayout_topCornerRadius, 0f)
            array.recycle()
            // The API 28+ path clips with canvas.clipPath, and the view is given a hardware layer
            // there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                setLayerType(View.LAYER_TYPE_HARDWARE, null)
                paint.style = Paint.Style.FILL
            }
            // DST_OUT with an inverse-filled path clears everything outside the path and keeps the
            // drawn pixels inside it.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT) // 只保留路径内的内容
        }
    }

    // super.draw runs View.draw, which also calls this class's dispatchDraw, so children pass
    // through that clip as well.
    fun drawClipped(canvas: Canvas) {
        if (PatchProxy.isSupport(arrayOf(canvas), this, changeQuickRedirect, 4877553)) {
            PatchProxy.accessDispatch(arrayOf(canvas), this, changeQuickRedirect, 4877553);
            return;
        }
        canvas.save() // 保存当前画布状态
        canvas.clipPath(buildClipPath()) // 设置圆角裁剪区域
        super.draw(canvas) // 绘制内容
        canvas.restore() // 恢复画布状态，移除裁剪区域
    }

    fun drawWithLayer(canvas: Canvas) {
        if (PatchProxy.isSupport(arrayOf(canvas), this, changeQuickRedirect, 16482423)) {
            PatchProxy.accessDispatch(arrayOf(canvas), this, changeQuickRedirect, 16482423);
            return;
        }
        // Drawing into a separate layer keeps the DST_OUT erase on this view's own pixels; without
        // it, the erase would also clear whatever was already drawn beneath the view.
        canvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG) // 创建离屏 Layer
        super.draw(canvas) // 绘制内容
        canvas.drawPath(buildClipPath().apply { fillType = Path.FillType.INVERSE_WINDING }, paint) // 使用 DST_OUT 模式清除路径外的区域
        canvas.restore() // 恢复画布状态，合成最终结果
    }

    fun buildClipPath(): Path {
        if (PatchProxy.isSupport(arrayOf<Any>(), this, changeQuickRedirect, 8884616)) {
            return PatchProxy.accessDispatch(arrayOf<Any>(), this, changeQuickRedirect, 8884616) as Path;
        }
        clipPath.reset() // 重置路径
        // Resetting to WINDING is needed because earlier draws set INVERSE_WINDING on this shared
        // path.
        clipPath.fillType = Path.FillType.WINDING
        val radius = this.radius
        // 只对上方两个角设置圆角半径，下方保持为 0
        val radii = floatArrayOf(radius, radius,   // 上方左侧
                radius, radius,   // 上方右侧
                0f, 0f,   // 下方右侧
                0f, 0f)   // 下方左侧
        // Example: with bounds 0,0,200,100 and radius 16, the path has 16-pixel arcs at the
        // top-left and top-right and straight edges meeting at the bottom corners.
        clipPath.addRoundRect(bounds, radii, Path.Direction.CW) // 顺时针方向添加圆角矩形
        return clipPath
    }

    // Children are clipped on every draw, whatever the radius; at radius 0 the path is just the
    // bounds rectangle.
    override fun dispatchDraw(canvas: Canvas) {
        if (PatchProxy.isSupport(arrayOf(canvas), this, changeQuickRedirect, 12567488)) {
            PatchProxy.accessDispatch(arrayOf(canvas), this, changeQuickRedirect, 12567488);
            return;
        }
        if (canvas == null) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // API 28+：使用 clipPath 裁剪子元素
            canvas.save()
            canvas.clipPath(buildClipPath())
            super.dispatchDraw(canvas)
            canvas.restore()
        } else {
            // API 28 以下：使用 Canvas layer 合成
            canvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG)
            super.dispatchDraw(canvas) // 绘制内容
            canvas.drawPath(buildClipPath().apply { fillType = Path.FillType.INVERSE_WINDING }, paint) // 使用 DST_OUT 模式清除路径外的区域
            canvas.restore() // 恢复画布状态，合成最终结果
        }
    }

    // Only the view's own drawing checks radius; at zero or below, it draws unclipped through
    // super.draw.
    override fun draw(canvas: Canvas) {
        if (PatchProxy.isSupport(arrayOf(canvas), this, changeQuickRedirect, 328814)) {
            PatchProxy.accessDispatch(arrayOf(canvas), this, changeQuickRedirect, 328814);
            return;
        }
        if (radius > 0) {
            if (canvas == null) return
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                drawClipped(canvas)
            } else {
                drawWithLayer(canvas)
            }
        } else {
            super.draw(canvas)
        }
    }

    // bounds must follow the new size, because both the clip path and the saveLayer area are built
    // from it.
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        if (PatchProxy.isSupport(arrayOf(w, h, oldw, oldh), this, changeQuickRedirect, 12071778)) {
            PatchProxy.accessDispatch(arrayOf(w, h, oldw, oldh), this, changeQuickRedirect, 12071778);
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh)
        bounds.set(0f, 0f, w.toFloat(), h.toFloat()) // 更新边界
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
