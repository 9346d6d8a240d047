/*
 * A rounded, translucent horizontal pill built in code, holding an optional icon, a thin divider
 * and white text. Both constructors reach initViews, which sets orientation, background and
 * dp-based padding. It then adds the three children in a fixed order, with the icon and divider
 * hidden at first. setIconResource shows the icon and makes the divider follow the text's
 * visibility; hide hides both again and leaves the text as it is. Click setters and getters give
 * callers direct access to the children.
 */
package com.sankuai.waimai.niffler.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.niffler.util.DensityUtils;

public class WMShoulderView extends LinearLayout {
    // Robust hot-patch entry
    public static ChangeQuickRedirect changeQuickRedirect;

    public ImageView imageView;
    public View lineView;
    public TextView textView;

    public WMShoulderView(Context context) {
        // Delegates so that initViews runs once, inside the two-argument constructor.
        this(context, null);
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 10725221)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 10725221);
        }
    }

    public WMShoulderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Object[] args = {context, attrs};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1844707)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1844707);
            return;
        }
        initViews();
    }

    /**
     * Converts density-independent units to pixels through DensityUtils with this view's context;
     * every size below goes through it, so it scales with screen density.
     */
    public final int dpToPx(float dp) {
        Object[] args = {dp};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11949521)) {
            return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11949521);
        }
        return DensityUtils.dp2px(getContext(), dp);
    }

    public final void initViews() {
        Object[] args = {};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 9387128)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 9387128);
            return;
        }
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        ViewCompat.setBackground(this, createBackground(getContext()));
        // 10dp of horizontal and 3.5dp of vertical padding around the children.
        setPadding(dpToPx(10.f), dpToPx(3.5f), dpToPx(10.f), dpToPx(3.5f));

        Context context = getContext();
        imageView = new AppCompatImageView(context);
        imageView.setVisibility(GONE);
        // The icon is fixed at 18 by 18 dp and stays hidden until setIconResource.
        addView(imageView, new ShoulderLayoutParams(dpToPx(18.f), dpToPx(18.f)));

        lineView = new View(context);
        lineView.setVisibility(GONE);
        lineView.setBackgroundColor(Color.parseColor("#4DFFFFFF"));
        // The divider is 0.5dp wide and 16dp tall, with 10dp margins on each side separating it
        // from the icon and the text.
        ShoulderLayoutParams lp = new ShoulderLayoutParams(dpToPx(0.5f), dpToPx(16f));
        lp.leftMargin = dpToPx(10.f);
        lp.rightMargin = dpToPx(10.f);
        addView(lineView, lp);

        textView = new AppCompatTextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // The text wraps its content and starts visible, unlike the icon and the divider.
        ShoulderLayoutParams textLp = new ShoulderLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView.setTextColor(Color.WHITE);
        addView(textView, textLp);
    }

    /**
     * Static, so it needs no instance; its patch dispatch therefore passes null as the target.
     * Each call returns a new rounded rectangle with a 6dp corner radius, so views never share one
     * drawable's state.
     */
    public static Drawable createBackground(Context context) {
        Object[] args = {context};
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 1839699)) {
            return (Drawable) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 1839699);
        }
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(DensityUtils.dp2px(context, 6.f));
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setColor(Color.parseColor("#26c9c9c9"));
        return gd;
    }

    public void hide() {
        Object[] args = {};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3531986)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3531986);
            return;
        }
        // Only the icon and divider are hidden; the text and its visibility are left unchanged.
        imageView.setVisibility(GONE);
        lineView.setVisibility(GONE);
    }

    /**
     * Adds nothing to LinearLayout.LayoutParams besides the patch hook; all three children use it.
     */
    public static class ShoulderLayoutParams extends LinearLayout.LayoutParams {
        // Robust hot-patch entry
        public static ChangeQuickRedirect changeQuickRedirect;

        public ShoulderLayoutParams(int width, int height) {
            super(width, height);
            Object[] args = {width, height};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15333328)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15333328);
            }
        }
    }

    public void setIconResource(@DrawableRes int drawableRes) {
        Object[] args = {drawableRes};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 11624130)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 11624130);
            return;
        }
        // Makes the icon visible before loading the image.
        imageView.setVisibility(VISIBLE);
        imageView.setImageResource(drawableRes);
        // the divider is shown only when the text is shown too
        lineView.setVisibility(textView.getVisibility());
    }

    public void setIconClickListener(View.OnClickListener listener) {
        Object[] args = {listener};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 682504)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 682504);
            return;
        }
        // The icon is GONE until setIconResource runs, and a GONE view receives no clicks, so this
        // listener cannot fire before then.
        imageView.setOnClickListener(listener);
    }

    public void setTextClickListener(View.OnClickListener listener) {
        Object[] args = {listener};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 12394077)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 12394077);
            return;
        }
        textView.setOnClickListener(listener);
    }

    /**
     * These getters return the children themselves. Changing the text's visibility through them
     * does not update the divider, which matches the text only when setIconResource runs.
     */
    public ImageView getViewImage() {
        return imageView;
    }

    public View getViewLine() {
        return lineView;
    }

    public TextView getViewText() {
        return textView;
    }
}
