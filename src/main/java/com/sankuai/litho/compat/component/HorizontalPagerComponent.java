/*
 * Maps a pager VNode onto a PagerComponentSpec builder for a horizontally paged view.
 * createBuilder makes the builder and tags it with the ViewPager class name. applyProperties then
 * reads the node's attributes for autoscroll, indicators, cycling, bounce, offscreen limit and
 * action names, builds each child's component, collects those components in a j.b, and sets the
 * result as the builder's content. Scroll actions and expose scroll events from the pager are
 * packed into Bundles and passed to componentCallback when one is set. The startPosition field
 * outlives each applyProperties call, so its value carries over between applies unless
 * refresh-return resets it.
 */
package com.sankuai.litho.compat.component;

import android.os.Bundle;
import android.support.annotation.Keep;
import android.view.View;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.widget.j;
import com.meituan.android.dynamiclayout.controller.ExposeController;
import com.meituan.android.dynamiclayout.utils.DynamicLayoutUtils;
import com.meituan.android.dynamiclayout.viewnode.ObservableValue;
import com.meituan.android.dynamiclayout.vdom.NodeContext;
import com.meituan.android.dynamiclayout.vdom.VComponentHolder;
import com.meituan.android.dynamiclayout.vdom.VNode;
import com.meituan.android.dynamiclayout.widget.ScrollExposeListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.litho.compat.support.ScrollActionCallback;
import com.sankuai.litho.component.PagerComponentSpec;
import com.sankuai.litho.utils.LithoBuilderUtils;

/**
 * 横向Pager组件
 */
@Keep
public class HorizontalPagerComponent extends SpecComponent<PagerComponentSpec.PagerBuilder> {
    /**
     * Checked at the top of each method: when PatchProxy.isSupport accepts it for that method's
     * id, the call goes to PatchProxy.accessDispatch and the method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * One instance per component object, handed to the builder on every applyProperties call, so
     * it is shared across re-applies rather than recreated.
     */
    public ObservableValue<Integer> startPosition;

    public HorizontalPagerComponent() {
        Object[] params = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = HorizontalPagerComponent.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 4254653)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, 4254653);
            return;
        }

        // Created once here with 0. Later applies reuse this same object and only reset it.
        startPosition = ObservableValue.create(0);
    }

    @Override
    public PagerComponentSpec.PagerBuilder createBuilder(ComponentContext c, VNode node) {
        Object[] params = {c, node};
        ChangeQuickRedirect changeQuickRedirect = HorizontalPagerComponent.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 14013841)) {
            return (PagerComponentSpec.PagerBuilder) PatchProxy.accessDispatch(params, this, changeQuickRedirect, 14013841);
        }

        // The builder returned here is the one later passed to setBackground and applyProperties.
        PagerComponentSpec.PagerBuilder builder = PagerComponentSpec.create(c);

        LithoBuilderUtils.setViewClassName(builder, "android.support.v4.view.ViewPager");

        return builder;
    }

    /**
     * The empty body means the inherited background handling is not run for pagers.
     */
    @Override
    public void setBackground(ComponentContext c, PagerComponentSpec.PagerBuilder builder, VNode node) {

    }

    @Override
    public void applyProperties(ComponentContext c, PagerComponentSpec.PagerBuilder builder, VNode node, NodeContext nodeContext) {
        Object[] params = {c, builder, node, nodeContext};
        ChangeQuickRedirect changeQuickRedirect = HorizontalPagerComponent.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 8755379)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, 8755379);
            return;
        }

        // autoscroll is read in seconds and converted to whole milliseconds by truncation. A
        // missing value gives 3.0 → 3000, "2.75" gives 2750, and "0" or "0.0004" (0.4 truncated)
        // gives 0, which turns autoScroll off below.
        int autoScrollTime = (int) (DynamicLayoutUtils.parseFloat(node.getAttribute("autoscroll"), 3.0F) * 1000);
        // Defaults to 1 when the attribute is missing or does not parse.
        int offscreenPageLimit = DynamicLayoutUtils.parseInt(node.getAttribute("offscreen-page-limit"), 1);
        // Cycling is on by default. It also decides below whether the first and last pages are
        // added a second time.
        boolean cycle = DynamicLayoutUtils.parseBoolean(node.getAttribute("scroll-cycle"), true);
        // Stays false unless nodeContext implements ExposeController, so plain contexts never
        // enable exposure tracking.
        boolean isExposeEnabled = false;
        if (nodeContext instanceof ExposeController) {
            isExposeEnabled = ((ExposeController) nodeContext).isExposeEnabled();
        }

        // autoScroll is true only for a positive interval, so negative values from the parse above
        // also disable it. The indicator colour defaults are passed to parseColor as fixed ints.
        builder.autoScroll(autoScrollTime > 0)
                .indicatorColor(DynamicLayoutUtils.parseColor(node.getAttribute("indicator-color"), -2130706433))
                .indicatorColorActive(DynamicLayoutUtils.parseColor(node.getAttribute("indicator-color-active"), -1))
                .indicatorVisible(DynamicLayoutUtils.parseBoolean(node.getAttribute("indicator-visible"), true))
                .autoScrollInterval(autoScrollTime)
                .scrollStartAction(node.getAttribute("scroll-start-action"))
                .scrollOnAction(node.getAttribute("scroll-on-action"))
                .scrollEndAction(node.getAttribute("scroll-end-action"))
                .scrollCycle(cycle)
                .exposeEnabled(isExposeEnabled)
                .bounces(node.getDynamicAttributeValue("bounces").asBoolean(true))
                .alwaysBounces(node.getDynamicAttributeValue("always-bounces").asBoolean(false))
                .offscreenPageLimit(offscreenPageLimit)
                .scrollActionCallback(new ScrollActionCallback() {


                    @Override
                    public void onScrollAction(String actionName, String scrollName, int scrollOff, int scrollRange, int pageOffset, int pageRange) {
                        // No Bundle is built when no callback is attached, so scroll actions are
                        // silently dropped.
                        if(componentCallback == null) {
                            return;
                        }
                        Bundle args = new Bundle();
                        args.putString("callback_type", actionName);
                        args.putString("callback_scroll_action_name", scrollName);
                        args.putInt("callback_scroll_scroll_off", scrollOff);
                        args.putInt("callback_scroll_scroll_range", scrollRange);
                        args.putInt("callback_scroll_page_off", pageOffset);
                        args.putInt("callback_scroll_page_range", pageRange);
                        // Scroll actions are sent with Integer.MIN_VALUE and no view. The pager
                        // variant includes the page offset and range that the horizontal scroll
                        // variant leaves out.
                        componentCallback.onEvent(Integer.MIN_VALUE, args, null);
                    }
                });

        j.b pagesBuilder = new j.b();

        // Defaults to true here, so a pager's start position is reset on each apply unless the
        // node sets refresh-return to false.
        boolean refreshReturn = DynamicLayoutUtils.parseBoolean(node.getAttribute("refresh-return"), true);

        // Reset happens before the same ObservableValue is handed to the builder, so this pass
        // already sees the reset value.
        if (refreshReturn) {
            startPosition.reset();
        }
        builder.startPosition(startPosition);
        builder.refreshReturn(refreshReturn);

        // With null or empty children nothing is added to pagesBuilder, but content is still set
        // from it at the end.
        if (node.getChildren() != null && !node.getChildren().isEmpty()) {
            int size = node.getChildren().size();
            VNode childNode = null;
            VComponentHolder childHolder = null;
            for (int index = 0; index < size; index++) {
                childNode = node.getChildren().get(index);
                // Children whose content has no component holder are skipped, so the number of
                // pages can be smaller than size.
                childHolder = childNode.getContent().getComponent();
                if (childHolder != null) {
                    // build must run before getRealRenderNode is read, because the render node
                    // comes from this build pass.
                    childHolder.build(c, nodeContext);
                    pagesBuilder.d((Component) childHolder.getRealRenderNode());
                }
            }
            // 循环滚动时在首尾补上对端的页面
            if (size > 1 && cycle) {
                // These holders are not rebuilt; the render nodes come from the loop above. With
                // children A, B, C and cycling on, A, B and C go to d in order, then A goes to d
                // again and C goes to e. A single child or cycle=false adds nothing extra.
                childNode = node.getChildren().get(0);
                childHolder = childNode.getContent().getComponent();
                if (childHolder != null) {
                    pagesBuilder.d((Component) childHolder.getRealRenderNode());
                }

                childNode = node.getChildren().get(size - 1);
                childHolder = childNode.getContent().getComponent();
                if (childHolder != null) {
                    pagesBuilder.e((Component) childHolder.getRealRenderNode());
                }
            }
        }
        // Expose scroll events are forwarded whether or not isExposeEnabled is true; only the
        // builder flag above reflects that setting.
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
                // Position changes use event code 2 and carry the scrolled view, unlike scroll
                // actions.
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
                // State changes use code 4, so the receiver can tell them apart from the position
                // updates sent with code 2.
                componentCallback.onEvent(4, args, scrollableView);
            }
        });
        // Content is set last, after every page, including the cycle extras, has been passed to
        // pagesBuilder.
        builder.content(pagesBuilder.f(c));
    }
}
