/*
 * Stacks two tab rows above an expandable grid and keeps them in step when a tab is picked.
 * initViews inflates the layout, hides both tab rows and installs a listener on each. Picking a
 * first-level tab calls the outside firstTabListener, refreshes the second row if its adapter is
 * the object held in firstLevelAdapter, and shows that row only when it has more than one tab.
 * Picking a second-level tab calls secondTabListener and refreshes the grid if its adapter is the
 * held secondLevelAdapter. Two getters report each row's current index.
 */
package com.dianping.voyager.joy.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dianping.voyager.IdRes;
import com.dianping.voyager.LayoutRes2;
import com.dianping.voyager.joy.widget.adapter.FirstLevelAdapter;
import com.dianping.voyager.joy.widget.adapter.SecondLevelAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ThreeLevelLinkageLayout extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    public JoyTabView firstTab;
    public JoyTabView secondTab;
    public GridLayoutWithExpandView listView;
    /**
     * Both held adapters are used for identity checks: a tab listener refreshes a child only when
     * that child's adapter is this same object.
     */
    public FirstLevelAdapter firstLevelAdapter;
    public SecondLevelAdapter secondLevelAdapter;
    /**
     * Outside listeners; each is called before the matching refresh, so data changed inside them
     * is in place when notifyDataSetChanged runs.
     */
    public JoyTabView.OnTabSelectedListener firstTabListener;
    public JoyTabView.OnTabSelectedListener secondTabListener;

    public ThreeLevelLinkageLayout(Context context) {
        // Chains down to the three-argument constructor, so initViews has run before the redirect
        // check here.
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = ThreeLevelLinkageLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 14852424)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 14852424);
        }
    }

    public ThreeLevelLinkageLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect = ThreeLevelLinkageLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6126044)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6126044);
        }
    }

    public ThreeLevelLinkageLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] objArr = {context, attrs, new Integer(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect = ThreeLevelLinkageLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 6769088)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 6769088);
        } else {
            initViews();
        }
    }

    public void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ThreeLevelLinkageLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 12876665)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 12876665);
            return;
        }
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(getContext()).inflate(LayoutRes2.vy_three_level_linkage_layout, this, true);
        firstTab = findViewById(IdRes.first_tab);
        // Both rows start hidden; the first row's listener shows the second, and nothing in this
        // class shows the first row again.
        firstTab.setVisibility(View.GONE);
        secondTab = findViewById(IdRes.sencond_tab);
        secondTab.setVisibility(View.GONE);
        listView = findViewById(IdRes.list);
        if (firstTab != null) {
            firstTab.setOnTabChangedListener(new JoyTabView.OnTabSelectedListener() {
                @Override
                public void onTabSelected(int index, View indicator, boolean shouldAnim) {
                    // Fields are read at selection time, so adapters assigned after construction
                    // are the ones compared.
                    FirstLevelAdapter adapter = firstLevelAdapter;
                    SecondLevelAdapter adapter1 = secondLevelAdapter;

                    if (firstTabListener != null) {
                        firstTabListener.onTabSelected(index, indicator, shouldAnim);
                    }
                    if (secondTab == null) {
                        return;
                    }
                    // Compared by identity with the first-level adapter, so the second row
                    // refreshes only when it is bound to that very object.
                    if (secondTab.getAdapter() != null && adapter == secondTab.getAdapter()) {
                        secondTab.getAdapter().notifyDataSetChanged();
                    }
                    // One tab or none keeps the row hidden; with three tabs it is shown.
                    if (secondTab.getAllTabCount() <= 1) {
                        secondTab.setVisibility(GONE);
                    } else {
                        secondTab.setVisibility(VISIBLE);
                    }
                }
            });
        }

        if (secondTab != null) {

            secondTab.setOnTabChangedListener(new JoyTabView.OnTabSelectedListener() {
                @Override
                public void onTabSelected(int index, View indicator, boolean shouldAnim) {
                    final SecondLevelAdapter adapter = secondLevelAdapter;

                    if (null != secondTabListener) {
                        secondTabListener.onTabSelected(index, indicator, shouldAnim);
                    }

                    // Refreshes the grid only when it shows the held second-level adapter; any
                    // other adapter is left untouched.
                    if (listView != null && listView.getAdapter() != null && listView.getAdapter() == adapter) {
                        listView.getAdapter().notifyDataSetChanged();
                    }
                }
            });
        }
    }

    public int getFirstLevelCurrentPosition() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ThreeLevelLinkageLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 171454)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 171454)).intValue();
        }
        // Returns 0 when the row is missing, the same value as the first tab being selected, so
        // callers cannot tell the two apart.
        return firstTab != null ? firstTab.getCurrentTabIndex() : 0;
    }

    public int getSencondLevelCurrentPosition() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = ThreeLevelLinkageLayout.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, 5552370)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, 5552370)).intValue();
        }
        return secondTab != null ? secondTab.getCurrentTabIndex() : 0;
    }
}
