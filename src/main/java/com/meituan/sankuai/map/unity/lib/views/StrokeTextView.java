/*
 * Draws text with a white outline by pairing this view with an inner TextView whose paint strokes
 * the glyphs 4 pixels wide. The inner view is never added to a parent. Instead, its text, measure
 * specs, layout bounds and layout params are copied from this view, and it is drawn onto this
 * view's canvas first, so the normal fill text lands on top. Gravity is copied only once, at
 * construction.
 */
package com.meituan.sankuai.map.unity.lib.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.sankuai.map.unity.lib.ColorRes2;

/**
 * 描边文字：先用内部 TextView 绘制白色描边，再绘制自身文字
 */
public class StrokeTextView extends android.support.v7.widget.AppCompatTextView {
    public TextView innerText = null;

    public StrokeTextView(Context context) {
        super(context);
        innerText = new TextView(context);

        //set stroke
        setupStroke();
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing the same attrs gives the outline the same XML text attributes as the fill text.
        innerText = new TextView(context, attrs);

        //set stroke
        setupStroke();
    }

    public void setupStroke() {
        TextPaint tp = innerText.getPaint();
        tp.setStrokeWidth(4);
        tp.setStyle(Paint.Style.STROKE);
        innerText.setTextColor(getResources().getColor(ColorRes2.white));
        innerText.setGravity(getGravity());
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Text is compared before copying so an unchanged string does not reset the inner view on
        // every frame.
        if (innerText.getText() == null || !innerText.getText().equals(getText())) {
            innerText.setText(getText());
        }
        // Order matters: outline first, then super draws the fill over the inner half of the
        // stroke.
        innerText.draw(canvas);
        super.onDraw(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        innerText.layout(left, top, right, bottom);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //同步一次text
        if (innerText.getText() == null || !innerText.getText().equals(getText())) {
            // Text is copied during measure and again before drawing, so the outline follows
            // text changes that do not trigger a remeasure too.
            innerText.setText(getText());
            postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        innerText.measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super.setLayoutParams(layoutParams);
        innerText.setLayoutParams(layoutParams);
    }

    @Override
    public void setMaxWidth(int textMaxLength) {
        super.setMaxWidth(textMaxLength);
    }
}
