/*
 * Turns an image VNode into an ImageComponentSpec builder. createBuilder tags it with the
 * ImageView class name. applyProperties collects loop count, placeholder and error drawables,
 * source URL, scale type, blur, cache and tint services, and tint colour into an
 * ImageDrawableFactory.DrawableBuilder, then hands the built factory to the image builder.
 * setBorder sets per-corner radii and, when border width and colour allow, a Litho Border.
 */
package com.sankuai.litho.compat.component;

import android.graphics.drawable.Drawable;
import android.support.annotation.Keep;
import android.text.TextUtils;
import android.widget.ImageView;

import com.facebook.litho.Border;
import com.facebook.litho.ComponentContext;
import com.facebook.yoga.YogaEdge;
import com.meituan.android.dynamiclayout.controller.image.ImageController;
import com.meituan.android.dynamiclayout.utils.DynamicLayoutUtils;
import com.meituan.android.dynamiclayout.vdom.NodeContext;
import com.meituan.android.dynamiclayout.vdom.VNode;
import com.meituan.android.dynamiclayout.vdom.service.ImageCacheService;
import com.meituan.android.dynamiclayout.vdom.service.ImageService;
import com.meituan.android.dynamiclayout.vdom.service.ImageTintService;
import com.meituan.android.dynamiclayout.vdom.service.PlaceholderImageService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.litho.component.ImageComponentSpec;
import com.sankuai.litho.drawable.ImageDrawableFactory;
import com.sankuai.litho.drawable.ImageDrawableHelper;
import com.sankuai.litho.utils.LithoBuilderUtils;

@Keep
public class ImageComponent extends SpecComponent<ImageComponentSpec.ImageBuilder> {
    /**
     * Bounds for blur-percent: parsed values are clamped into 1..100 before use.
     */
    public static final int MAX_BLUR_PERCENT = 100;
    public static final int MIN_BLUR_PERCENT = 1;
    /**
     * Checked at the top of each method: when PatchProxy.isSupport accepts it for that method's
     * id, the call goes to accessDispatch and the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public ImageComponentSpec.ImageBuilder createBuilder(ComponentContext c, VNode node) {
        Object[] params = {c, node};
        ChangeQuickRedirect changeQuickRedirect = ImageComponent.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 16398573)) {
            return (ImageComponentSpec.ImageBuilder) PatchProxy.accessDispatch(params, this, changeQuickRedirect, 16398573);
        }
        ImageComponentSpec.ImageBuilder builder = ImageComponentSpec.create(c);
        LithoBuilderUtils.setViewClassName(builder, "android.widget.ImageView");
        return builder;
    }

    @Override
    public void applyProperties(ComponentContext c, ImageComponentSpec.ImageBuilder builder, VNode node, NodeContext nodeContext) {
        Object[] params = {c, builder, node, nodeContext};
        ChangeQuickRedirect changeQuickRedirect = ImageComponent.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 11162626)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, 11162626);
            return;
        }
        ImageDrawableFactory.DrawableBuilder drawableBuilder = new ImageDrawableFactory.DrawableBuilder();

        // A missing, zero or negative loop-count is passed on as -1; "3" stays 3.
        int loopCount = DynamicLayoutUtils.parseInt(node.getAttribute("loop-count"), 0);
        drawableBuilder.loopCount(loopCount <= 0 ? -1 : loopCount);

        // Placeholder and error drawables are looked up only when the context provides this
        // service. Without it neither is set.
        PlaceholderImageService placeholderService = nodeContext.getService(PlaceholderImageService.class);

        if (placeholderService != null) {
            String defaultSrc = node.getAttribute("default-src");
            if (!TextUtils.isEmpty(defaultSrc)) {
                // A default-src that the service cannot resolve returns null and is skipped,
                // leaving the builder's own placeholder untouched.
                Drawable drawable = placeholderService.getDefaultImage(defaultSrc);
                if (drawable != null) {
                    drawableBuilder.placeholder(drawable);
                }
            }
            String defaultErrorSrc = node.getAttribute("default-error-src");
            if (!TextUtils.isEmpty(defaultErrorSrc)) {
                Drawable drawable = placeholderService.getDefaultImage(defaultErrorSrc);
                if (drawable != null) {
                    drawableBuilder.errorDrawable(drawable);
                }
            }
        }

        // The URL and the ImageController preparation are applied only when an ImageService
        // exists. The service itself is still passed on below, even when null.
        if (nodeContext.getService(ImageService.class) != null) {
            // 配置图片相关
            String imageUrl = node.getAttribute("src");
            ImageDrawableHelper.prepare(nodeContext.getService(ImageController.class), drawableBuilder, imageUrl);
            drawableBuilder.url(imageUrl);
        }
        drawableBuilder.imageService(nodeContext.getService(ImageService.class));

        // An empty or missing scale-type leaves the drawable builder's scale type unset.
        String scaleTypeStr = node.getAttribute("scale-type");
        if (!TextUtils.isEmpty(scaleTypeStr)) {
            ImageView.ScaleType scaleType = null;

            switch (scaleTypeStr) {
                case "fit-xy":
                    scaleType = ImageView.ScaleType.FIT_XY;
                    break;
                case "fit-start":
                    scaleType = ImageView.ScaleType.FIT_START;
                    break;
                case "fit-center":
                    scaleType = ImageView.ScaleType.FIT_CENTER;
                    break;
                case "fit-end":
                    scaleType = ImageView.ScaleType.FIT_END;
                    break;
                case "center-crop":
                    scaleType = ImageView.ScaleType.CENTER_CROP;
                    break;
                case "center-inside":
                    scaleType = ImageView.ScaleType.CENTER_INSIDE;
                    break;
                case "center":
                    scaleType = ImageView.ScaleType.CENTER;
                    break;
                // fit-xy-aspect gets the same FIT_XY as fit-xy.
                case "fit-xy-aspect":
                    scaleType = ImageView.ScaleType.FIT_XY;
                    break;
            }
            // Unrecognised strings leave scaleType null, so nothing is set.
            if (scaleType != null) {
                drawableBuilder.scaleType(scaleType);
            }
        }

        // 配置模糊
        String blurPercent = node.getAttribute("blur-percent");
        // Blur is configured only when the attribute is present. A non-numeric value parses to 0
        // and is raised to 1.
        if (!TextUtils.isEmpty(blurPercent)) {
            int percent = DynamicLayoutUtils.parseInt(blurPercent, 0);
            // For example, 0 or -5 becomes 1, 150 becomes 100, and 40 stays 40.
            percent = (percent >= MIN_BLUR_PERCENT) ? ((percent > MAX_BLUR_PERCENT) ? MAX_BLUR_PERCENT : percent) : MIN_BLUR_PERCENT;
            drawableBuilder.blurPercent(percent);
        }

        drawableBuilder.imageCacheService(nodeContext.getService(ImageCacheService.class));
        drawableBuilder.imageTintService(nodeContext.getService(ImageTintService.class));
        // A missing tint-color passes 0 to the drawable builder.
        drawableBuilder.tintColor(DynamicLayoutUtils.parseColor(node.getAttribute("tint-color"), 0));
        builder.drawableFactory(drawableBuilder.build());
    }

    @Override
    public void setBorder(ComponentContext c, ImageComponentSpec.ImageBuilder builder, int borderColor, int borderWidth, int topLeftRadius, int topRightRadius, int bottomLeftRadius, int bottomRightRadius) {
        Object[] params = {c, builder, new Integer(borderColor), new Integer(borderWidth), new Integer(topLeftRadius),
                new Integer(topRightRadius), new Integer(bottomLeftRadius), new Integer(bottomRightRadius)};
        ChangeQuickRedirect changeQuickRedirect = ImageComponent.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 5717252)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, 5717252);
            return;
        }
        // Holds an x and y radius pair per corner, in the order top-left, top-right, bottom-right,
        // bottom-left. Bottom-right therefore takes slots 4–5 even though it is the last
        // parameter.
        float[] radii = new float[8];
        radii[0] = radii[1] = topLeftRadius;
        radii[2] = radii[3] = topRightRadius;
        radii[4] = radii[5] = bottomRightRadius;
        radii[6] = radii[7] = bottomLeftRadius;

        // Corner radii are set whatever the border values are. A Border is added only for a
        // positive width with a non-zero colour, and only topLeftRadius feeds d: for a radius of
        // 10 and width 4 that is 10 - 2 - 1 = 7, and for width 3 integer division gives 10 - 1 - 1
        // = 8.
        builder.cornerRadii(radii);

        // image-component的border-width，只处理边框，不处理背景

        if (borderWidth > 0 && borderColor != 0) {
            // 设置border
            builder.border(
                    Border.create(c)
                            .f(YogaEdge.ALL, borderWidth)
                            .c(YogaEdge.ALL, borderColor)
                            .d(topLeftRadius - borderWidth / 2 - 1)
                            .a()
            );
        }
    }

}
