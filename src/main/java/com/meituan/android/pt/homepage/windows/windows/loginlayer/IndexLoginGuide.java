/*
 * Data holder that nests a GuideLayerList under resource, which in turn holds a list of GuideLayer
 * entries with guide and button text, an image url, a target, an open type, a rank trace and a
 * numeric id.
 */
package com.meituan.android.pt.homepage.windows.windows.loginlayer;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.util.List;

@NoProguard
public class IndexLoginGuide {
    public static ChangeQuickRedirect changeQuickRedirect;
    public GuideLayerList resource;

    @NoProguard
    public static class GuideLayer {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String KEYWORD_KEY;
        public String buttonText;
        public String guideText;
        public String imgUrl;
        public long id;
        public int openType;
        public String rankTrace;
        public String target;

        public GuideLayer() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            // id starts at -999 rather than the default 0, unless a patch takes over this
            // constructor; then accessDispatch runs, the else branch is skipped and id stays 0.
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7766420)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7766420);
            } else {
                this.id = -999;
            }
        }
    }

    @NoProguard
    public static class GuideLayerList {
        public static ChangeQuickRedirect changeQuickRedirect;
        public List<GuideLayer> guideLayer;
    }
}
