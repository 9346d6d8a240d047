/*
 * A TextView that draws its whole text in a left-to-right two-colour gradient, vertically centred
 * on the glyphs' tight bounds. onDraw measures the text with the view's own paint, builds a new
 * LinearGradient spanning the current width, sets it as the paint's shader and draws the string at
 * x 0.
 */
package com.meituan.phoenix.guest.product.detail.v2.detail.general.v2.brand;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 自定义一个TextView，带有渐变色
 */

public class GradientColorTextView extends AppCompatTextView {
    public static ChangeQuickRedirect patchRedirect;
    private Paint paint;
    private LinearGradient gradient;
    /**
     * Allocated once in the constructor and reused on every draw to receive the measured glyph
     * bounds.
     */
    private Rect textBounds;

    public GradientColorTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, patchRedirect, false, "2fdaa5ef6da578370a8b0fc88c89a4a1", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, patchRedirect, false, "2fdaa5ef6da578370a8b0fc88c89a4a1", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            //矩形
            textBounds = new Rect();
            // Turns off font padding so the view's height is nearer the glyph height that onDraw
            // centres on.
            setIncludeFontPadding(false);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this, patchRedirect, false, "5d7d34e22cd2a3b580dca4d746f27028", 4611686018427387904L, new Class[]{Canvas.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, patchRedirect, false, "5d7d34e22cd2a3b580dca4d746f27028", new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        paint = getPaint();
        String text = getText().toString();
        paint.setTextSize(getTextSize());
        paint.setTextAlign(Paint.Align.LEFT);
        paint.getTextBounds(text, 0, text.length(), textBounds);

        //从左到右的渐变
        gradient = new LinearGradient(0, 0, getWidth(), 0,
                new int[]{-133917, -3953254},
                null, Shader.TileMode.REPEAT);
        //设置着色器
        paint.setShader(gradient);
        // The baseline is half the glyph height minus bounds.bottom, plus getHeight()/2, which
        // puts the glyph centre on the view's middle. With top -30, bottom 6 and height 100, that
        // is 18 - 6 + 50 = 62. Both halves use integer division.
        canvas.drawText(text, 0, (float) ((textBounds.bottom - textBounds.top) / 2 - textBounds.bottom)
                + getHeight() / 2, paint);
    }
}
