/*
 * Layer nodes use the same flex layout handling as FlexLayoutComponent, except that createBuilder
 * returns the builder from j1.Z0(c) instead of the inherited one.
 */
package com.sankuai.litho.compat.component;

import android.support.annotation.Keep;

import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.j1;
import com.meituan.android.dynamiclayout.vdom.VNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@Keep
public class LayerComponent extends FlexLayoutComponent {
    /**
     * When PatchProxy.isSupport accepts this for createBuilder's id, accessDispatch supplies the
     * builder instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public Component.c createBuilder(ComponentContext c, VNode node) {
        Object[] params = {c, node};
        ChangeQuickRedirect changeQuickRedirect = LayerComponent.changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, 7956449)) {
            return (Component.c) PatchProxy.accessDispatch(params, this, changeQuickRedirect, 7956449);
        }
        // Replaces the superclass builder, so any setup done in FlexLayoutComponent.createBuilder
        // is not applied here.
        return j1.Z0(c);
    }
}
