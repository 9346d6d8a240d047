/*
 * Holds a set of string fields plus a list of PredictData rows, each itself a set of strings. Both
 * constructors set every string field to "" so readers see an empty string rather than null, while
 * predictDataList starts null.
 */
package com.sankuai.meituan.search.debug;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.util.List;

@NoProguard
public class AiPanelData {
    public static ChangeQuickRedirect changeQuickRedirect;

    public AiPanelData() {
        final ChangeQuickRedirect changeQuickRedirect = AiPanelData.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 14437269)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 14437269);
            return;
        }
        // If a patch handles the constructor, it returns above and these fields stay null;
        // otherwise each one starts as "".
        model = "";
        version = "";
        intention = "";
        opportunity = "";
        status = "";
        cost = "";
        error = "";
    }

    public String model;
    public String version;
    public String intention;
    public String opportunity;
    public String status;
    public String cost;
    public String error;
    /**
     * Left uninitialized, so it is null until assigned; callers must check it before iterating.
     */
    public List<PredictData> predictDataList;

    @NoProguard
    public static class PredictData {
        public static ChangeQuickRedirect changeQuickRedirect;

        public PredictData() {
            final ChangeQuickRedirect changeQuickRedirect = PredictData.changeQuickRedirect;
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13998312)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13998312);
                return;
            }
            // Same defaults as the outer class: each string starts as "" unless a patch intercepts
            // first.
            title = "";
            originIndex = "";
            itemLocation = "";
            exposeRadio = "";
            exposeDirection = "";
            score = "";
            sort = "";
        }

        public String title;
        public String originIndex;
        public String itemLocation;
        public String exposeRadio;
        public String exposeDirection;
        public String score;
        public String sort;
    }
}
