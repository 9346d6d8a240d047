/*
 * Shows a small tag as either a network image or a colored text label, and updateViews leaves at
 * most one of the two visible. The three-argument constructor inflates the layout and finds the
 * two child views that later calls rely on. setData stores a TagData and calls updateViews, which
 * hides both views and then shows one according to the data. Every method first asks PatchProxy
 * whether a replacement is installed and, if so, dispatches to it and skips its own body.
 */
package com.dianping.pioneer.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dianping.imagemanager.DPNetworkImageView;
import com.dianping.pioneer.ResourceColor;
import com.dianping.pioneer.ResourceId;
import com.dianping.pioneer.ResourceLayout;
import com.dianping.util.DpUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 图文标签
 */
public class TextImageTag extends FrameLayout {
    // Robust hot-fix hook
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String TAG = TextImageTag.class.getCanonicalName();

    public DPNetworkImageView imageView;
    public TextView textView;

    public TagData data;

    public TextImageTag(Context context) {
        // The one- and two-argument constructors delegate, so layout inflation happens only in the
        // three-argument constructor.
        this(context, null);
        Object[] args = {context};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3007389)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3007389);
        }
    }

    public TextImageTag(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] args = {context, attrs};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 2357145)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 2357145);
        }
    }

    public TextImageTag(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Object[] args = {context, attrs, defStyle};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 14782060)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 14782060);
            // When a patch handles construction, this return skips inflation, so imageView and
            // textView stay null.
            return;
        }

        inflate(getContext(), ResourceLayout.pioneer_tag_image_layout, this);
        textView = (TextView) findViewById(ResourceId.text_image_tag_text);
        imageView = (DPNetworkImageView) findViewById(ResourceId.text_image_tag_image);
        // Asks for images 12dp tall, converted to pixels for this screen's density, and passes 0
        // as the width argument.
        imageView.setImageSize(0, DpUtils.dip2px(getContext(), 12f));
    }

    public void hideViews() {
        Object[] args = {};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 8639838)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 8639838);
            return;
        }
        imageView.setVisibility(View.GONE);
        textView.setVisibility(View.GONE);
    }

    public void updateViews() {
        Object[] args = {};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 15262496)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 15262496);
            return;
        }
        // Hiding both views first means null data, or data with neither an image URL nor text,
        // leaves the tag empty.
        hideViews();
        if (data == null) {
            return;
        }
        // An image URL wins: when both it and text are set, only the image is shown.
        if (!TextUtils.isEmpty(data.imageUrl)) {
            imageView.setImage(data.imageUrl);
            imageView.setVisibility(View.VISIBLE);
            textView.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(data.text)) {
            textView.setText(data.text);

            // Text color falls back to the white resource when it is unset, or when
            // Color.parseColor rejects the string (e.g. "#zz0000" throws
            // IllegalArgumentException).
            if (TextUtils.isEmpty(data.textColor)) {
                textView.setTextColor(getResources().getColor(ResourceColor.pioneer_white));
            } else {
                try {
                    int tc = Color.parseColor(data.textColor);
                    textView.setTextColor(tc);
                } catch (IllegalArgumentException e) {
                    textView.setTextColor(getResources().getColor(ResourceColor.pioneer_white));
                }
            }

            Drawable background = textView.getBackground();
            // Only a GradientDrawable background, such as a shape drawable set in the layout, is
            // recolored, and any other background is left as is. An empty or unparseable color
            // falls back to the light green resource.
            if (background instanceof GradientDrawable) {
                if (TextUtils.isEmpty(data.backgroundColor)) {
                    ((GradientDrawable) background).setColor(getResources().getColor(ResourceColor.pioneer_light_green));
                } else {
                    try {
                        int bc = Color.parseColor(data.backgroundColor);
                        ((GradientDrawable) background).setColor(bc);
                    } catch (IllegalArgumentException e) {
                        ((GradientDrawable) background).setColor(getResources().getColor(ResourceColor.pioneer_light_green));
                    }
                }
            }

            textView.setVisibility(View.VISIBLE);
            imageView.setVisibility(View.GONE);
        }
    }

    public void setData(TagData data) {
        Object[] args = {data};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 1812015)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 1812015);
            return;
        }
        // TagData fields are read only in updateViews, so edits to a stored TagData show only
        // after updateViews or setData runs again.
        this.data = data;
        updateViews();
    }

    /**
     * Holds the tag's content. Color strings must be in a form Color.parseColor accepts, such as
     * "#RRGGBB" or "#AARRGGBB".
     */
    public static class TagData {
        public static ChangeQuickRedirect changeQuickRedirect;

        public String text;
        public String textColor;
        public String backgroundColor;

        public String imageUrl;

    }

}
