/*
 * Base for a layer whose visibility is reported to the shared LayerLifecycleController singleton,
 * with the shown flag deciding when the subclass hook onFirstShow runs. Because hideLayer clears
 * the flag, the hook fires on the first showLayer after construction and again on the first
 * showLayer after each hide. Repeated showLayer calls in between only notify the controller.
 */
package com.sankuai.magicpage.core.perception;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class LayerLifecycle {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Retention(RetentionPolicy.SOURCE)
    public @interface LayerType {
    }

    public String key;

    public String tag;

    public String name;

    /**
     * True from a showLayer until the next hideLayer; it keeps onFirstShow from running again on
     * repeated shows.
     */
    public boolean shown;

    public LayerLifecycle(@LayerType String key, String tag, String name) {
        if (PatchProxy.isSupport(new Object[] { key, tag, name }, this, changeQuickRedirect, 13723177)) {
            PatchProxy.accessDispatch(new Object[] { key, tag, name }, this, changeQuickRedirect, 13723177);
            return;
        }
        this.shown = false;
        this.key = key;
        this.tag = tag;
        this.name = name;
    }


    public void hideLayer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 11183583)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 11183583);
            return;
        }
        shown = false;
        LayerLifecycleController.getInstance().hide(this);
    }

    public void showLayer() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9895003)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9895003);
            return;
        }
        // The controller is told before the flag is checked, so it hears about every show, not
        // just the first one.
        LayerLifecycleController.getInstance().show(this);
        if (!shown) {
            shown = true;
            onFirstShow();
        }
    }

    /**
     * 子类实现首次展示的业务逻辑
     */
    public abstract void onFirstShow();


    public String getTag() {
        return tag;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }


}
