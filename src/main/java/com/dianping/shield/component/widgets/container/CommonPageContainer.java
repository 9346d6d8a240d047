/*
 * Provides two layout managers as inner classes of a FeatureConfig implementation, so each needs
 * an enclosing CommonPageContainer instance to be built. Each constructor and the one overridden
 * method first ask PatchProxy whether a redirect is registered for their numeric id. If one is,
 * the call and its arguments go to that redirect and the normal body is skipped; for constructors
 * the arguments include the enclosing instance.
 */
package com.dianping.shield.component.widgets.container;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.dianping.agentsdk.sectionrecycler.layoutmanager.LinearLayoutManagerWithSmoothOffset;
import com.dianping.shield.feature.FeatureConfig;
import com.dianping.shield.sectionrecycler.layoutmanager.ShieldStaggeredGridLayoutManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CommonPageContainer implements FeatureConfig {
    /**
     * Has no initializer here, so it stays null until assigned; PatchProxy reads it to decide
     * whether a redirect applies.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public final class PcShieldStaggeredGridLayoutManager extends ShieldStaggeredGridLayoutManager {
        public static ChangeQuickRedirect changeQuickRedirect;

        public PcShieldStaggeredGridLayoutManager(int spanCount, int orientation) {
            super(spanCount, orientation);
            if (PatchProxy.isSupport(new Object[]{CommonPageContainer.this, spanCount, orientation}, this, changeQuickRedirect, 6329773)) {
                PatchProxy.accessDispatch(new Object[]{CommonPageContainer.this, spanCount, orientation}, this, changeQuickRedirect, 6329773);
                return;
            }
            // Runs only when no redirect took the constructor, after super has already set the
            // span count and orientation; S is then called with 0.
            S(0);
        }
    }

    public class GCLinearLayoutManager extends LinearLayoutManagerWithSmoothOffset {
        public static ChangeQuickRedirect changeQuickRedirect;

        public GCLinearLayoutManager(Context context) {
            super(context);
            if (PatchProxy.isSupport(new Object[]{CommonPageContainer.this, context}, this, changeQuickRedirect, 10327415)) {
                PatchProxy.accessDispatch(new Object[]{CommonPageContainer.this, context}, this, changeQuickRedirect, 10327415);
                return;
            }
        }

        @Override
        public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
            if (PatchProxy.isSupport(new Object[]{recycler, state, widthSpec, heightSpec}, this, changeQuickRedirect, 14597755)) {
                PatchProxy.accessDispatch(new Object[]{recycler, state, widthSpec, heightSpec}, this, changeQuickRedirect, 14597755);
                return;
            }
            // Without a redirect, measuring is left entirely to the parent class with the same
            // recycler, state and specs.
            super.onMeasure(recycler, state, widthSpec, heightSpec);
        }
    }
}
