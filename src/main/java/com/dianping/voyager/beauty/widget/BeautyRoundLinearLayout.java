/*
 * Draws a LinearLayout with each drawing pass wrapped in calls to a RoundCornerHelper. draw
 * brackets the whole view between preDraw and postDraw, dispatchDraw runs preDraw again before the
 * children are drawn, and onSizeChanged passes each new size to the helper. Each pass saves the
 * canvas first and restores it to that count afterwards, so canvas changes made by the helper stay
 * inside the pass. cornerHelper is created in the constructors and must exist before the first
 * draw or size change.
 */
package com.dianping.voyager.beauty.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.dianping.widget.view.NovaLinearLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class BeautyRoundLinearLayout extends NovaLinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * RoundCornerHelper 实例
     */
    public RoundCornerHelper cornerHelper;

    public BeautyRoundLinearLayout(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = BeautyRoundLinearLayout.changeQuickRedirect;
        // When PatchProxy.isSupport reports a redirect for this method, the call goes to
        // PatchProxy.accessDispatch and the body below is skipped; each method in this class uses
        // the same guard.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14251121)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14251121);
        } else {
            // The Context-only constructor creates the helper without calling initAttrs, so the
            // helper keeps its own defaults.
            cornerHelper = new RoundCornerHelper();
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect = BeautyRoundLinearLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 7113758)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 7113758);
        } else {
            // Saving first lets restoreToCount undo whatever preDraw did to the canvas, so views
            // the parent draws later are unaffected.
            int saved = canvas.save();
            cornerHelper.preDraw(canvas);
            super.dispatchDraw(canvas);
            canvas.restoreToCount(saved);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect = BeautyRoundLinearLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 4210589)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 4210589);
            return;
        }
        // View.draw also calls dispatchDraw for the children, so children are drawn after preDraw
        // has run twice, each time inside its own saved state, while the background gets it once.
        int saved = canvas.save();
        cornerHelper.preDraw(canvas);
        super.draw(canvas);
        // postDraw runs only here, after background, content and children are drawn, and before
        // the restore, so it still sees the canvas state that preDraw set up.
        cornerHelper.postDraw(canvas);
        canvas.restoreToCount(saved);
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        Object[] objArr = {new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)};
        ChangeQuickRedirect changeQuickRedirect = BeautyRoundLinearLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 13224421)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 13224421);
            return;
        }
        super.onSizeChanged(w, h, oldw, oldh);
        // The helper learns the new size only after the superclass has handled it, and it never
        // receives oldw or oldh.
        cornerHelper.onSizeChanged(w, h, true);
    }


    public BeautyRoundLinearLayout(Context context, @Nullable AttributeSet attrs) {
        // Delegates to the three-argument constructor, which builds the helper and passes it
        // attrs.
        this(context, attrs, 0);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect = BeautyRoundLinearLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12123538)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12123538);
        }
    }

    public BeautyRoundLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] objArr = {context, attrs, new Integer(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect = BeautyRoundLinearLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 199998)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 199998);
        } else {
            // initAttrs receives the attrs exactly as given, including null when the view is built
            // in code through the two-argument constructor.
            cornerHelper = new RoundCornerHelper();
            cornerHelper.initAttrs(context, attrs);
        }
    }
}
