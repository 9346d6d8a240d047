/*
 * A FrameLayout that paints a dimming mask over its whole area and cuts a hole for each region.
 * onDraw builds one path from the full view rectangle plus each region's shape, picked by its
 * subclass, and fills it with paint. setRegion and setRegions replace the hole list and ask for a
 * redraw.
 */
package com.sankuai.wme.asg.view.highlight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.sankuai.wme.asg.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class HighLightLayout extends FrameLayout {

    public Path path;
    public Paint paint;
    public List<RectRegion> regions;

    public HighLightLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        path = new Path();
        regions = new ArrayList<>();
        paint = new Paint();
        paint.setAntiAlias(true);
        // The default mask is black at alpha 136 of 255, about 53% opaque.
        paint.setColor(Color.argb(136, 0, 0, 0));
        // A ViewGroup skips onDraw unless this flag is cleared, so without it the mask would never
        // appear.
        setWillNotDraw(false);
    }

    @Override
    public void onDraw(Canvas canvas) {
        LogUtil.logInfo("HighLightLayout onDraw: " + getWidth() + " * " + getHeight());
        path.reset();
        // The outer rectangle runs counter-clockwise and each region runs clockwise. Under the
        // path's default winding fill the opposite windings cancel inside a region, so that area
        // stays unpainted as a hole.
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CCW);
        for (RectRegion region : regions) {
            RectF rectF = region.bounds;
            if(region instanceof RoundRectRegion) {
                RoundRectRegion roundRectRegion=(RoundRectRegion)region ;
                LogUtil.logDebug("rectF", rectF.toString() + "roundRectRegion.rx: " + roundRectRegion.rx);
                float rx=roundRectRegion.rx;
                float ry=roundRectRegion.ry;
                path.addRoundRect(rectF,rx,ry, Path.Direction.CW);
            }else if (region instanceof CircleRegion) {
                CircleRegion circleRegion=(CircleRegion)region ;
                float centerX=(rectF.right+rectF.left)/2;
                float centerY=(rectF.bottom+rectF.top)/2;
                float radius=circleRegion.radius;
                // The circle is centred in bounds, but its size comes only from radius: bounds
                // 0,0,100,100 with radius 30 gives a hole 60 wide centred at 50,50.
                path.addCircle(centerX,centerY,radius, Path.Direction.CW);
            }else if (region instanceof OvalRegion) {
                path.addOval(rectF, Path.Direction.CW);
            }else{
                path.addRect(rectF, Path.Direction.CW);
            }
        }
        canvas.drawPath(path, paint);
    }

    @Override
    public void setBackgroundColor(int color) {
        LogUtil.logInfo("color: " + color);
        paint.setColor(color);
    }

    public void setRegion(@NonNull RectRegion region) {
        if (regions == null) {
            regions = new ArrayList<>();
        } else {
            regions.clear();
        }
        regions.add(region);
        invalidate();
    }

    public void setRegions(@NonNull List<RectRegion> newRegions) {
        // The caller's list itself is kept, so later changes to that list show on the next draw.
        regions = newRegions;
        invalidate();
    }

    @Override
    public void updateViewLayout(View view, ViewGroup.LayoutParams params) {
        try {
            // Layout updates for views that are not direct children are ignored, and any exception
            // is logged instead of thrown.
            if (view.getParent() == this) {
                super.updateViewLayout(view, params);
            }
        } catch (Exception e) {
            LogUtil.logException(e);
        }
    }

}
