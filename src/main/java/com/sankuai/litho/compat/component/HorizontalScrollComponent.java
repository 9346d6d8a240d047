/*
 * Wraps a flex layout in a horizontal ScrollComponentSpec container. createComponent sends size,
 * margin and padding to the scroll builder through the superclass methods, reads indicator, action
 * and refresh attributes, wires scroll and expose callbacks to componentCallback, and uses the
 * flex content built by FlexLayoutComponent as the scroll content. createBuilder sets that inner
 * flex builder to a row direction, and buildComponentWithBuilder runs
 * LithoBuilderUtils.prepareBuild before the inherited build. lastScrollPosition lives on the
 * instance, so it is kept between renders unless refresh-return resets it.
 */
package com.sankuai.litho.compat.component;

import android.os.Bundle;
import android.support.annotation.Keep;
import android.view.View;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.u0;
import com.facebook.yoga.YogaFlexDirection;
import com.meituan.android.dynamiclayout.utils.DynamicLayoutUtils;
import com.meituan.android.dynamiclayout.vdom.NodeContext;
import com.meituan.android.dynamiclayout.vdom.VNode;
import com.meituan.android.dynamiclayout.viewnode.ObservableValue;
import com.meituan.android.dynamiclayout.widget.ScrollExposeListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.litho.compat.support.ScrollActionCallback;
import com.sankuai.litho.component.ScrollComponentSpec;
import com.sankuai.litho.utils.LithoBuilderUtils;

/**
 * 横向scrollview
 */
@Keep
public class HorizontalScrollComponent extends FlexLayoutComponent {

    /**
     * The width, height and bottom-margin defaults are in dp; stringToPixel converts them with
     * dp2px when the attribute is missing or negative.
     */
    public static final int DEFAULT_INDICATOR_WIDTH = 30;
    public static final int DEFAULT_INDICATOR_HEIGHT = 3;
    public static final int DEFAULT_INDICATOR_MARGIN_BOTTOM = 5;
    /**
     * Fallback for indicator-ratio whenever the parsed value lies outside 0..1.
     */
    public static final float DEFAULT_RATIO = 0.5f;
    /**
     * Checked at the top of each method: when PatchProxy.isSupport accepts it for that method's
     * id, the call goes to accessDispatch and the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Passed to the scroll builder on every createComponent call, so its value carries across
     * renders of the same instance.
     */
    public ObservableValue<Integer> lastScrollPosition;

    public HorizontalScrollComponent() {
        Object[] params = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = HorizontalScrollComponent.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 16511874)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, 16511874);
            return;
        }

        // Starts at -1 rather than 0; later calls only reset this same object.
        lastScrollPosition = ObservableValue.create(-1);

    }

    // 宽高、外边距和内边距在 createComponent 中设置到滚动容器上，这里不再处理
    @Override
    public void setMargin(ComponentContext c, Component.b builder, VNode node) {
    }

    @Override
    public void setPadding(ComponentContext c, Component.b builder, VNode node) {

    }

    @Override
    public void setWidthHeight(ComponentContext c, Component.b builder, VNode node) {
    }

    @Override
    public Component createComponent(ComponentContext c, VNode componentNode, NodeContext nodeContext) {
        Object[] params = {c, componentNode, nodeContext};
        ChangeQuickRedirect changeQuickRedirect = HorizontalScrollComponent.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 5874210)) {
            return (Component) PatchProxy.accessDispatch(params, this, changeQuickRedirect, 5874210);
        }

        // Size, margin and padding go on this scroll builder, not on the inner flex content.
        ScrollComponentSpec.ScrollBuilder builder = ScrollComponentSpec.create(c);

        // The super calls bypass this class's empty overrides, so the inherited logic writes into
        // the ScrollBuilder.
        super.setWidthHeight(c, builder, componentNode);
        super.setMargin(c, builder, componentNode);
        super.setPadding(c, builder, componentNode);

        // Defaults to false here, unlike the pager, where indicators show unless disabled.
        boolean showIndicator = DynamicLayoutUtils.parseBoolean(componentNode.getAttribute("indicator-visible"), false);
        builder.indicatorVisible(showIndicator);

        int indicatorColor = DynamicLayoutUtils.parseColor(componentNode.getAttribute("indicator-color"), -10066330);
        builder.indicatorColor(indicatorColor);

        int indicatorColorActive = DynamicLayoutUtils.parseColor(componentNode.getAttribute("indicator-color-active"), -1);
        builder.indicatorColorActive(indicatorColorActive);

        // Missing or negative values fall back to dp2px of the default, for example 3 dp for the
        // height.
        float indicatorHeight = stringToPixel(c, componentNode.getAttribute("indicator-height"), DEFAULT_INDICATOR_HEIGHT);
        builder.indicatorHeight(indicatorHeight);

        float indicatorWidth = stringToPixel(c, componentNode.getAttribute("indicator-width"), DEFAULT_INDICATOR_WIDTH);
        builder.indicatorWidth(indicatorWidth);

        float indicatorRatio = DynamicLayoutUtils.parseFloat(componentNode.getAttribute("indicator-ratio"), DEFAULT_RATIO);
        // Out-of-range values are replaced, not clamped: "1.5" or "-0.2" becomes 0.5, while "0.3"
        // is kept.
        if (indicatorRatio > 1 || indicatorRatio < 0) {
            indicatorRatio = DEFAULT_RATIO;
        }
        builder.indicatorRatio(indicatorRatio);

        float indicatorMarginBottom = stringToPixel(c, componentNode.getAttribute("indicator-margin-bottom"), DEFAULT_INDICATOR_MARGIN_BOTTOM);
        builder.indicatorMarginBottom(indicatorMarginBottom);

        builder.scrollStartAction(componentNode.getAttribute("scroll-start-action"));
        builder.scrollOnAction(componentNode.getAttribute("scroll-on-action"));
        builder.scrollEndAction(componentNode.getAttribute("scroll-end-action"));

        // Defaults to false, so the scroll position is kept between renders unless the node asks
        // for a reset.
        boolean refreshReturn = DynamicLayoutUtils.parseBoolean(componentNode.getAttribute("refresh-return"), false);

        // The reset happens before the same object is handed to the builder, so this render sees
        // it.
        if (refreshReturn) {
            lastScrollPosition.reset();
        }

        builder.lastScrollPosition(lastScrollPosition);
        builder.refreshReturn(refreshReturn);

        // A missing or zero height parses to 0 and leaves fixedHeight false; only a positive
        // height sets it.
        float height = DynamicLayoutUtils.parsePixel(c, componentNode.getAttribute("height"), 0);
        builder.fixedHeight(height > 0);

        // Expose events are forwarded with code 2 for position changes and 4 for state changes,
        // with the scrolled view attached, and only while componentCallback is non-null.
        builder.scrollExposeListener(new ScrollExposeListener() {
            @Override
            public void onScrollChanged(View scrollableView, int l, int t, int oldl, int oldt) {
                if(componentCallback == null) {
                    return;
                }
                Bundle args = new Bundle();
                args.putString("callback_type", "callback_type_expose_scroll_changed");
                args.putInt("callback_expose_scroll_l", l);
                args.putInt("callback_expose_scroll_t", t);
                args.putInt("callback_expose_scroll_old_l", oldl);
                args.putInt("callback_expose_scroll_old_t", oldt);
                componentCallback.onEvent(2, args, scrollableView);
            }

            @Override
            public void onScrollStateChanged(View scrollableView, int c) {
                if(componentCallback == null) {
                    return;
                }
                Bundle args = new Bundle();
                args.putString("callback_type", "callback_type_expose_scroll_state_changed");
                args.putInt("callback_expose_scroll_state_current", c);
                componentCallback.onEvent(4, args, scrollableView);
            }
        });
        // Unlike the pager's callback, page offset and page range are received but not put into
        // the Bundle.
        builder.scrollActionCallback(new ScrollActionCallback() {
            @Override
            public void onScrollAction(String actionName, String scrollName, int scrollOff, int scrollRange, int pageOffset, int pageRange) {
                if(componentCallback == null) {
                    return;
                }
                Bundle args = new Bundle();
                args.putString("callback_type", actionName);
                args.putString("callback_scroll_action_name", scrollName);
                args.putInt("callback_scroll_scroll_off", scrollOff);
                args.putInt("callback_scroll_scroll_range", scrollRange);
                componentCallback.onEvent(Integer.MIN_VALUE, args, null);
            }
        });

        // Generic node attributes are applied to the scroll builder before its content is set.
        LithoBuilderUtils.applyAttributes(builder, componentNode);
        LithoBuilderUtils.setViewClassName(builder, "android.widget.ScrollView");

        // The content is the flex layout that FlexLayoutComponent builds from the same node, so
        // children sit inside the horizontal scroll container.
        builder.vertical(false).content(super.createComponent(c, componentNode, nodeContext)).z(getKey());
        return builder.k();
    }

    /**
     * The builder created here is for the inner flex content, not for the scroll container.
     */
    @Override
    public Component.c createBuilder(ComponentContext c, VNode node) {
        Object[] params = {c, node};
        ChangeQuickRedirect changeQuickRedirect = HorizontalScrollComponent.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 10800025)) {
            return (Component.c) PatchProxy.accessDispatch(params, this, changeQuickRedirect, 10800025);
        }
        Component.c builder = super.createBuilder(c, node);

        // Only a u0.a builder is given YogaFlexDirection.ROW, so children line up along the scroll
        // axis; builders of other types are returned unchanged.
        if (builder instanceof u0.a) {
            ((u0.a) builder).Z(YogaFlexDirection.ROW);
        }

        return builder;
    }

    @Override
    public Component buildComponentWithBuilder(Component.c builder) {
        Object[] params = {builder};
        ChangeQuickRedirect changeQuickRedirect = HorizontalScrollComponent.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 13075689)) {
            return (Component) PatchProxy.accessDispatch(params, this, changeQuickRedirect, 13075689);
        }

        // prepareBuild runs on the builder before the inherited build.
        LithoBuilderUtils.prepareBuild(builder);

        return super.buildComponentWithBuilder(builder);
    }

    /**
     * Parses desc as a pixel size and falls back to defaultUnitValue converted from dp.
     */
    private float stringToPixel(ComponentContext context, String desc, float defaultUnitValue) {
        Object[] params = {context, desc, new Float(defaultUnitValue)};
        ChangeQuickRedirect changeQuickRedirect = HorizontalScrollComponent.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 8719082)) {
            return (Float) PatchProxy.accessDispatch(params, this, changeQuickRedirect, 8719082);
        }
        // The -1 default marks "missing". An explicit negative value also falls back, while an
        // explicit 0 is kept as 0.
        float value = DynamicLayoutUtils.parsePixel(context, desc, -1);
        if (value < 0) {
            value = DynamicLayoutUtils.dp2px(context, defaultUnitValue);
        }
        return value;
    }
}
