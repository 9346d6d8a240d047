/*
 * Keeps debug state in one shared instance: a weakly keyed map from each PicassoView to its
 * PicassoModel, and groups of string values keyed by a group name. Models are added directly or
 * read from the view's tag, and removed by view. addMapping collects values into groups.
 * replaceMapping swaps a value inside the group that holds it and publishes the group name with
 * the new value on changeSubject.
 */
package com.dianping.picassocontroller.debug;

import android.text.TextUtils;
import android.util.Pair;

import com.dianping.picasso.PicassoView;
import com.dianping.picasso.R;
import com.dianping.picasso.model.PicassoModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import rx.subjects.PublishSubject;
import rx.subjects.Subject;

public class PicassoDebugRegistry {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean enabled;
    /**
     * Weak keys let a view that is no longer referenced elsewhere drop out of the map together
     * with its model.
     */
    public WeakHashMap<PicassoView, PicassoModel> viewModels;
    /**
     * Maps each group name to the set of values added under it; a set is created when its first
     * value is added.
     */
    public Map<String, Set<String>> groupedValues;
    /**
     * A publish subject, so subscribers receive only replacements made after they subscribe.
     */
    public Subject<Pair<String, String>, Pair<String, String>> changeSubject;

    public PicassoDebugRegistry(DebugPairFilter filter) {
        this();
    }

    public PicassoDebugRegistry() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8300548)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8300548);
            return;
        }
        enabled = true;
        viewModels = new WeakHashMap<>();
        groupedValues = new HashMap<>();
        changeSubject = PublishSubject.create();
    }

    public static final class InstanceHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Built once, when the JVM first initializes this holder class.
         */
        public static final PicassoDebugRegistry instance = new PicassoDebugRegistry(null);

        public static PicassoDebugRegistry get() {
            return instance;
        }
    }

    public static PicassoDebugRegistry getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 12120623)) {
            return (PicassoDebugRegistry) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 12120623);
        }
        return InstanceHolder.get();
    }

    public void putModel(PicassoView picassoView, PicassoModel picassoModel) {
        if (PatchProxy.isSupport(new Object[]{picassoView, picassoModel}, this, changeQuickRedirect, 12791416)) {
            PatchProxy.accessDispatch(new Object[]{picassoView, picassoModel}, this, changeQuickRedirect, 12791416);
            return;
        }
        // Null views or models are ignored rather than stored.
        if (picassoView != null && picassoModel != null) {
            viewModels.put(picassoView, picassoModel);
        }
    }

    public void bindModelFromTag(PicassoView picassoView) {
        if (PatchProxy.isSupport(new Object[]{picassoView}, this, changeQuickRedirect, 14660673)) {
            PatchProxy.accessDispatch(new Object[]{picassoView}, this, changeQuickRedirect, 14660673);
            return;
        }
        // Only a PicassoModel stored under the id_picasso_model tag is registered; a missing or
        // different tag leaves the map unchanged.
        Object tag = picassoView.getTag(R.id.id_picasso_model);
        if (tag instanceof PicassoModel) {
            viewModels.put(picassoView, (PicassoModel) tag);
        }
    }

    public void removeModel(PicassoView picassoView) {
        if (PatchProxy.isSupport(new Object[]{picassoView}, this, changeQuickRedirect, 14365969)) {
            PatchProxy.accessDispatch(new Object[]{picassoView}, this, changeQuickRedirect, 14365969);
        } else {
            viewModels.remove(picassoView);
        }
    }

    public void addMapping(String str, String str2) {
        if (PatchProxy.isSupport(new Object[]{str, str2}, this, changeQuickRedirect, 10470990)) {
            PatchProxy.accessDispatch(new Object[]{str, str2}, this, changeQuickRedirect, 10470990);
        } else if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2)) {
            Set set = groupedValues.get(str);
            if (set != null) {
                set.add(str2);
                return;
            }
            HashSet hashSet = new HashSet();
            hashSet.add(str2);
            groupedValues.put(str, hashSet);
        }
    }

    public void replaceMapping(String str, String str2) {
        if (PatchProxy.isSupport(new Object[]{str, str2}, this, changeQuickRedirect, 11717922)) {
            PatchProxy.accessDispatch(new Object[]{str, str2}, this, changeQuickRedirect, 11717922);
        } else if (!TextUtils.isEmpty(str) && !TextUtils.isEmpty(str2)) {
            // Only the first group found that holds the old value is updated. HashMap has no fixed
            // order, so if several groups hold it, which one changes is not defined. Nothing is
            // emitted when no group holds it.
            for (Map.Entry<String, Set<String>> entry : groupedValues.entrySet()) {
                Set<String> value = entry.getValue();
                if (value.contains(str)) {
                    value.remove(str);
                    value.add(str2);
                    // With g mapped to {a, b}, replaceMapping("a","c") leaves {b, c} and emits the
                    // pair (g, c).
                    changeSubject.onNext(new Pair(entry.getKey(), str2));
                    return;
                }
            }
        }
    }

    public boolean isEnabled() {
        return enabled;
    }
}
