/*
 * Maps the pouch-custom-root tag to a component. Its F passes three values to
 * WMPouchBindingExtension.bindRenderNode: the Mach container from y(), the key that v returns for
 * bind-native-i-d, and the node from z().
 */
package com.sankuai.waimai.pouch.mach.custom;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.sankuai.waimai.mach.ITagProcessor;
import com.sankuai.waimai.mach.Mach;
import com.sankuai.waimai.mach.widget.f;
import com.sankuai.waimai.pouch.extension.WMPouchBindingExtension;

/**
 * @desc: custom 组件实现类，绑定时按 bind-native-i-d 将节点交给已有的 native 组件
 */

public class PouchCustomViewTagProcessor implements ITagProcessor {
    @NonNull
    @Override
    public String getTagName() {
        return "pouch-custom-root";
    }

    @NonNull
    @Override
    public com.sankuai.waimai.mach.component.base.b createComponent() {
        return new CustomViewComponent();
    }

    public static class CustomViewComponent extends com.sankuai.waimai.mach.component.base.b<f> {

        @Override
        public void F() {
            com.sankuai.waimai.mach.node.a node = z();
            // A null node, or a null Mach below, ends the call before anything is logged or bound.
            if (node == null) {
                return;
            }

            Mach mach = y();
            if (mach == null) {
                return;
            }

            Log.d("WMPouchBindingExtension", "pouchCustomRenderNodes " + node.hashCode() + " onBind");

            String bindKey  = v("bind-native-i-d");
            // TextUtils.isEmpty treats both null and "" as empty, so either one skips binding and
            // leaves the node unbound.
            if (!TextUtils.isEmpty(bindKey)) {
                WMPouchBindingExtension.bindRenderNode(mach.getContainer(),
                        bindKey,
                        node);
            }

        }

        @NonNull
        @Override
        public f x(Context context) {
            // Each call builds a new f for the given context.
            return new f(context);
        }
    }

}
