/*
 * Shows one bank card by inflating a fixed layout into this FrameLayout and filling its child
 * views from strings given by callers: name, type, card tail, action labels, images and a color
 * spec for the background. Each public setter looks up its child by id on every call and keeps no
 * fields, so the setters can run in any order but only after the constructor has inflated the
 * layout. Image strings pass through ImageUrlUtils.getUrl first. Most go to
 * PriceInfoCallback.loadImage, while the watermark goes to the configured image loader with a
 * WatermarkTarget that crops the loaded bitmap. Each method with a body first asks PatchProxy
 * whether to dispatch the call, and when it does, the local body is skipped.
 */
package com.meituan.android.payaccount.bankcardmanager.bankcardview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.payaccount.R;
import com.meituan.android.payaccount.R.ResourceIds;
import com.meituan.android.payaccount.R.ResourceLayouts;
import com.meituan.android.paybase.common.analyse.AnalyseUtils;
import com.meituan.android.paybase.config.PayBaseConfig;
import com.meituan.android.paybase.imageloader.BitmapTarget;
import com.meituan.android.paybase.utils.ImageUrlUtils;
import com.meituan.android.paybase.utils.TypefaceUtils;
import com.meituan.android.paycommon.lib.utils.PriceInfoCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.Arrays;

public class BankCardView extends FrameLayout {
    /**
     * Passed to each PatchProxy check in the outer class's methods; isSupport uses it to decide
     * whether a call is dispatched instead of run here.
     */
    public static ChangeQuickRedirect quickRedirect;

    public BankCardView(@NonNull Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, "", new Class[]{Context.class}, Void.TYPE);
        } else {
            // The layout is inflated only on this local path, so the id lookups in every setter
            // depend on this call having run.
            initView();
        }
    }

    public BankCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, quickRedirect, false, "", new Class[]{Context.class, AttributeSet.class}, Void.TYPE);
        } else {
            initView();
        }
    }

    public BankCardView(@NonNull Context context, @Nullable AttributeSet attrs,
                        @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, quickRedirect, false, "", new Class[]{Context.class, AttributeSet.class, Integer.TYPE}, Void.TYPE);
        } else {
            initView();
        }
    }

    /**
     * Inflates the card layout with this view as parent and attaches it, so its children become
     * descendants that findViewById can reach.
     */
    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], Void.TYPE);
        } else {
            inflate(getContext(), ResourceLayouts.payaccount_bankcard_info, this);
        }
    }

    /**
     * Turns a spec like "#FF0000:#00FF00" into two colors, falling back to the two defaults when
     * the spec is empty, has no colon, or fails to parse. For that example the result is
     * {0xFFFF0000, 0x6600FF00}: the first part is parsed as given, and the second has its alpha
     * forced to 0x66.
     */
    private static int[] parseGradientColors(String colors, int defaultColor1, int defaultColor2) {
        if (PatchProxy.isSupport(new Object[]{colors, new Integer(defaultColor1), new Integer(defaultColor2)}, null, quickRedirect, true, "", 4611686018427387904L, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, int[].class)) {
            return (int[]) PatchProxy.accessDispatch(new Object[]{colors, new Integer(defaultColor1), new Integer(defaultColor2)}, null, quickRedirect, true, "", new Class[]{String.class, Integer.TYPE, Integer.TYPE}, int[].class);
        }
        final int[] NULL_GRADIENT_COLORS = {defaultColor1, defaultColor2};

        // Work on a copy so that a failure after the first slot is written can still return the
        // untouched defaults.
        final int[] gradientColors = Arrays.copyOf(NULL_GRADIENT_COLORS, NULL_GRADIENT_COLORS.length);

        if (!TextUtils.isEmpty(colors)) {
            // A limit of 3 keeps any text after a second colon in the third part, so "a:b:c"
            // yields the first color from "a" and the second from "b", with "c" ignored.
            String[] strArr = colors.split(":", 3);
            // A spec with no colon yields one part and falls through to return the default copy
            // unchanged.
            if (strArr.length >= 2) {
                try {
                    gradientColors[0] = Color.parseColor(strArr[0]);
                    String backgroundColor = strArr[1];
                    if (PatchProxy.isSupport(new Object[]{backgroundColor}, null, quickRedirect, true,
                            "", 4611686018427387904L, new Class[]{String.class}, String.class)) {
                        backgroundColor = (String) PatchProxy.accessDispatch(new Object[]{backgroundColor}, null,
                                quickRedirect, true, "", new Class[]{String.class}, String.class);
                    } else {
                        // Replace the alpha with 0x66 for the second gradient color
                        if (backgroundColor != null
                                && backgroundColor.indexOf("#") == 0) {
                            // Prepending the alpha works for six-digit colors: "#00FF00" becomes
                            // "#6600FF00". An eight-digit value such as "#FF00FF00" becomes ten
                            // digits, which Color.parseColor rejects, so the catch returns both
                            // defaults.
                            backgroundColor = "#66" + backgroundColor.substring(1);
                        }
                    }
                    // Color.parseColor accepts #RRGGBB, #AARRGGBB and a set of color names. A name
                    // has no leading '#' and is parsed without the alpha change.
                    gradientColors[1] = Color.parseColor(backgroundColor);
                } catch (Exception anyException) {
                    anyException.printStackTrace();
                    // Returns the original default pair, discarding a first color that may already
                    // have been parsed.
                    return NULL_GRADIENT_COLORS;
                }
            }
        }

        return gradientColors;
    }

    /**
     * Receives the loaded watermark bitmap and puts a cropped version of it into the watermark
     * view.
     */
    private static final class WatermarkTarget implements BitmapTarget {
        public static ChangeQuickRedirect quickRedirect;

        private WatermarkTarget(ImageView imageView) {
            if (PatchProxy.isSupport(new Object[]{imageView}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{ImageView.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{imageView}, this, quickRedirect, false, "", new Class[]{ImageView.class}, Void.TYPE);
            } else {
                imageRef = new WeakReference<>(imageView);
            }
        }

        /**
         * Held weakly so a pending load does not keep the view alive; if the view has been
         * collected, the bitmap is dropped.
         */
        private WeakReference<ImageView> imageRef;

        @Override
        public final void onBitmapLoaded(Bitmap source) {
            if (PatchProxy.isSupport(new Object[]{source}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{Bitmap.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{source}, this, quickRedirect, false, "", new Class[]{Bitmap.class}, Void.TYPE);
                return;
            }
            // The reference can be cleared between the start of the load and this callback, hence
            // the null check.
            ImageView imageView = imageRef.get();
            if (imageView != null) {
                imageView.setImageBitmap(clipBitmap(source, 0.8f, 0.67f));
            }
        }

        @Override
        public final void onLoadFailed() {
        }

        /**
         * Keeps the top-left region: rate is the fraction of width kept and yOffset the fraction
         * of height kept. For a 200x150 source with 0.8 and 0.67 the result is 160x100 (150 × 0.67
         * = 100.5, truncated). Returns null for a null input.
         */
        private Bitmap clipBitmap(Bitmap bitmap, float rate, float yOffset) {
            if (PatchProxy.isSupport(new Object[]{bitmap, new Float(rate), new Float(yOffset)}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{Bitmap.class, Float.TYPE, Float.TYPE}, Bitmap.class)) {
                return (Bitmap) PatchProxy.accessDispatch(new Object[]{bitmap, new Float(rate), new Float(yOffset)}, this, quickRedirect, false, "", new Class[]{Bitmap.class, Float.TYPE, Float.TYPE}, Bitmap.class);
            }
            Bitmap clipBitmap = bitmap;
            if (clipBitmap == null) {
                return null;
            }
            try {
                // Bitmap.createBitmap throws IllegalArgumentException when a size truncates to
                // zero, for example a 1-pixel-wide source (1 × 0.8 → 0).
                clipBitmap = Bitmap.createBitmap(bitmap, 0, 0, (int) (bitmap.getWidth() * rate), (int) (bitmap.getHeight() * yOffset));
            } catch (Exception e) {
                // On failure the error message is logged under scene "ImageTarget_clip", and the
                // uncropped source is returned.
                AnalyseUtils.log("", new AnalyseUtils.ParamsBuilder().add("scene", "ImageTarget_clip").add("message", e.getMessage()).params);
            }
            return clipBitmap;
        }
    }

    /**
     * Loads the tag image when the resolved URL is non-empty and shows the view. An empty URL
     * clears the image but leaves the visibility as it was.
     */
    public final void setTagImage(String pictureJson) {
        if (PatchProxy.isSupport(new Object[]{pictureJson}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pictureJson}, this, quickRedirect, false, "", new Class[]{String.class}, Void.TYPE);
            return;
        }
        pictureJson = ImageUrlUtils.getUrl(pictureJson);

        ImageView imageView = (ImageView) findViewById(ResourceIds.bankcard_tag);
        if (!TextUtils.isEmpty(pictureJson)) {
            PriceInfoCallback.loadImage(pictureJson, imageView);
            // This is the only place the tag view is made visible.
            imageView.setVisibility(VISIBLE);
        } else {
            // Clearing the drawable stops an earlier image from staying on screen when this view
            // is rebound with a card that has no tag.
            imageView.setImageDrawable(null);
        }
    }

    /**
     * Returns the right action label view itself, or null if the inflated layout lacks that id.
     */
    public TextView getRightAction() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "", 4611686018427387904L, new Class[0], TextView.class)) {
            return (TextView) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "", new Class[0], TextView.class);
        }
        return (TextView) findViewById(ResourceIds.card_action_right_tv);
    }

    /**
     * Toggles the action row. GONE rather than INVISIBLE removes its space from the layout, and a
     * missing view is ignored.
     */
    public void setActionCardViewVisible(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        View view = findViewById(ResourceIds.card_actions);
        if (view != null) {
            if (visible) {
                view.setVisibility(VISIBLE);
            } else {
                view.setVisibility(GONE);
            }
        }
    }

    /**
     * Applies the first parsed color to the card background and to the unbound-card background,
     * and sets the gradient radius and center from dimension resources. The unbound layout itself
     * gets a fixed white-transparent color. The second parsed color is not read here.
     */
    public void setBackground(String colors) {
        if (PatchProxy.isSupport(new Object[]{colors}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{colors}, this, quickRedirect, false, "", new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Defaults come from color resources, so an empty or unparseable spec still produces a
        // card color.
        int[] array = parseGradientColors(colors
                , getResources().getColor(R.color.payaccount_bankcard_list_bg_gradient_start)
                , getResources().getColor(R.color.payaccount_bankcard_list_bg_gradient_end));
        int radius = getResources().getDimensionPixelSize(R.dimen.payaccount_bankcard_view_shadow_radius);
        int x = getResources().getDimensionPixelSize(R.dimen.payaccount_bankcard_list_item_shadow_x_offset);
        int y = getResources().getDimensionPixelSize(R.dimen.payaccount_bankcard_list_item_shadow_y_offset);
        View view = findViewById(ResourceIds.bankcard_background);
        RelativeLayout bankNoBindLayout = (RelativeLayout) findViewById(ResourceIds.rl_bank_nobind);
        RelativeLayout bankNoBindBackground = (RelativeLayout) findViewById(ResourceIds.rl_bank_nobind_bg);
        // The casts assume these backgrounds are GradientDrawable instances. Any other drawable
        // throws ClassCastException, and a missing view throws NullPointerException.
        GradientDrawable gradientDrawable = (GradientDrawable) view.getBackground();
        gradientDrawable.setColor(array[0]);
        gradientDrawable.setGradientRadius(radius);
        gradientDrawable.setGradientCenter(x, y);
        GradientDrawable gradientDrawable2 = (GradientDrawable) bankNoBindBackground.getBackground();
        gradientDrawable2.setColor(array[0]);
        GradientDrawable gradientDrawable3 = (GradientDrawable) bankNoBindLayout.getBackground();
        // This color comes from a resource and does not depend on the colors argument.
        gradientDrawable3.setColor(ContextCompat.getColor(getContext(), R.color.payaccount_white_transparent));

    }

    /**
     * An empty title leaves the previous text in place rather than blanking it.
     */
    public void setBindViewLeftContent(String leftTitle) {
        if (PatchProxy.isSupport(new Object[]{leftTitle}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{leftTitle}, this, quickRedirect, false, "", new Class[]{String.class}, Void.TYPE);
            return;
        }
        TextView leftTextView = (TextView) findViewById(ResourceIds.bank_nobind_left_tv);
        if (!TextUtils.isEmpty(leftTitle)) {
            leftTextView.setText(leftTitle);
        }
    }

    /**
     * As on the left side, an empty title keeps the current text.
     */
    public void setBindViewRightContent(String rightTitle) {
        if (PatchProxy.isSupport(new Object[]{rightTitle}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{rightTitle}, this, quickRedirect, false, "", new Class[]{String.class}, Void.TYPE);
            return;
        }
        TextView rightTextView = (TextView) findViewById(ResourceIds.bank_nobind_right_tv);
        if (!TextUtils.isEmpty(rightTitle)) {
            rightTextView.setText(rightTitle);
        }
    }

    /**
     * Shows or hides the unbound-card block, using GONE so it takes no space. A missing view is
     * ignored.
     */
    public void setBindViewVisible(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, "", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        View view = findViewById(ResourceIds.bank_nobind);
        if (view != null) {
            if (visible) {
                view.setVisibility(VISIBLE);
            } else {
                view.setVisibility(GONE);
            }
        }
    }

    /**
     * Sets only the tail number text. The typeface from TypefaceUtils, when non-null, goes on both
     * the number and its prefix label so the two match.
     */
    public void setCardTail(String tail) {
        if (PatchProxy.isSupport(new Object[]{tail}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tail}, this, quickRedirect, false, "", new Class[]{String.class}, Void.TYPE);
            return;
        }
        Typeface typeface = TypefaceUtils.getTypeface(getContext());
        TextView tailNumber = (TextView) findViewById(ResourceIds.card_tail_number);
        TextView tailPreTips = (TextView) findViewById(ResourceIds.card_tail);
        // A null typeface leaves both views in their layout font.
        if (typeface != null) {
            tailNumber.setTypeface(typeface);
            tailPreTips.setTypeface(typeface);
        }
        tailNumber.setText(tail);
    }

    /**
     * Unlike setTagImage, this never changes visibility. An empty URL only clears the icon so a
     * reused view shows no stale image.
     */
    public void setIcon(String pictureJson) {
        if (PatchProxy.isSupport(new Object[]{pictureJson}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pictureJson}, this, quickRedirect, false, "", new Class[]{String.class}, Void.TYPE);
            return;
        }
        pictureJson = ImageUrlUtils.getUrl(pictureJson);
        ImageView imageView = (ImageView) findViewById(ResourceIds.bank_icon);
        if (!TextUtils.isEmpty(pictureJson)) {
            PriceInfoCallback.loadImage(pictureJson, imageView);
        } else {
            imageView.setImageDrawable(null);
        }
    }

    /**
     * An empty label leaves the current text, so a caller cannot blank the left action through
     * this method.
     */
    public void setLeftAction(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, quickRedirect, false, "", new Class[]{String.class}, Void.TYPE);
            return;
        }
        TextView textView = (TextView) findViewById(ResourceIds.card_action_left_tv);
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    /**
     * Sets the text directly, so null or empty does clear the name. This differs from the action
     * setters.
     */
    public void setName(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{name}, this, quickRedirect, false, "", new Class[]{String.class}, Void.TYPE);
        } else {
            ((TextView) findViewById(ResourceIds.name)).setText(name);
        }
    }

    /**
     * Same rule as setLeftAction: empty input keeps the existing right label.
     */
    public void setRightAction(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, quickRedirect, false, "", new Class[]{String.class}, Void.TYPE);
            return;
        }
        TextView textView = (TextView) findViewById(ResourceIds.card_action_right_tv);
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
        }
    }

    /**
     * Sets the text without an emptiness check, so empty input clears the type text.
     */
    public void setType(String type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type}, this, quickRedirect, false, "", new Class[]{String.class}, Void.TYPE);
        } else {
            ((TextView) findViewById(ResourceIds.type)).setText(type);
        }
    }

    /**
     * Loads the watermark through the configured image loader into a WatermarkTarget, which shows
     * a cropped bitmap. An empty URL clears the current image.
     */
    public void setWaterMark(String pictureJson) {
        if (PatchProxy.isSupport(new Object[]{pictureJson}, this, quickRedirect, false, "", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pictureJson}, this, quickRedirect, false, "", new Class[]{String.class}, Void.TYPE);
            return;
        }
        pictureJson = ImageUrlUtils.getUrl(pictureJson);
        if (!TextUtils.isEmpty(pictureJson)) {
            // A new target is created per call. Each one holds the view weakly, so an earlier load
            // that finishes later can still set its own bitmap.
            WatermarkTarget target = new WatermarkTarget((ImageView) findViewById(ResourceIds.bank_watermark));
            PayBaseConfig.getProvider().getImageLoader().load(pictureJson).into(target);
        } else {
            ((ImageView) findViewById(ResourceIds.bank_watermark)).setImageDrawable(null);
        }
    }
}
