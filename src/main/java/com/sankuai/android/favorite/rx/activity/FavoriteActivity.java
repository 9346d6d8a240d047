/*
 * Hosts the favorite lists in a tabbed pager and keeps one action-bar edit button in step with
 * whichever page is showing. Pages report item-count and edit-mode changes through the
 * FavoriteListener callbacks, and the activity acts on them only when the reporting fragment is
 * the current page. Taps on the edit button and back presses are forwarded to the current page
 * first. The edit button exists only after onCreateOptionsMenu, so visibility updates before that
 * are dropped.
 */
package com.sankuai.android.favorite.rx.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.favorite.BackPressHandler;
import com.sankuai.android.favorite.R;
import com.sankuai.android.favorite.rx.adapter.FavoritePagerAdapter;
import com.sankuai.android.favorite.rx.config.FavoriteConfig;
import com.sankuai.android.favorite.rx.config.FavoriteConfigHolder;
import com.sankuai.android.favorite.rx.fragment.FavoriteListFragment;
import com.sankuai.android.favorite.rx.listener.EditableFragment;
import com.sankuai.android.favorite.rx.listener.FavoriteListener;
import com.sankuai.android.favorite.view.FavoriteViewPager;
import com.sankuai.android.favorite.view.SlidingTabLayout;

/**
 * Is both the screen host and the listener that its list fragments call back into, so edit-button
 * state is decided here rather than in each page.
 */
public class FavoriteActivity extends BaseFavoriteActivity implements FavoriteListener {

    /**
     * When a patch is installed, each guarded method below hands its arguments to PatchProxy and
     * skips its own body; otherwise the normal code runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Taken from the shared FavoriteConfigHolder in onCreate and exposed publicly for other code
     * to read.
     */
    public FavoriteConfig config;
    private SlidingTabLayout tabLayout;
    private FavoriteViewPager viewPager;
    private OnPageChangeListener pageChangeListener;
    private FavoritePagerAdapter pagerAdapter;
    /**
     * Stays null until onCreateOptionsMenu inflates the menu; setEditMenuVisible checks for this,
     * updateEditMenu does not.
     */
    private MenuItem editMenuItem;
    /**
     * Attached to the edit item's action view, so a tap reaches whichever page is current at the
     * time of the tap, not the page shown when the menu was built.
     */
    private View.OnClickListener editClickListener = new View.OnClickListener() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onClick(final View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "59112629992175060f5707b0c2327caf", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "59112629992175060f5707b0c2327caf", new Class[]{View.class}, Void.TYPE);
                return;
            }
            Fragment fragment = getCurrentFragment();
            // Pages that are not EditableFragment, or a page the adapter cannot return, make the
            // tap do nothing.
            if (fragment != null && fragment instanceof EditableFragment) {
                ((EditableFragment) fragment).onEditClick();
            }
        }
    };

    /**
     * Shows the edit button only when the page has items: a count of 3 makes it visible, while 0
     * or a negative count hides it.
     */
    private void setEditMenuVisible(final int count) {
        if (PatchProxy.isSupport(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, "917d4eb86e0ec491761b77d3990b1cc8", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, "917d4eb86e0ec491761b77d3990b1cc8", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (editMenuItem != null) {
            boolean visible = count > 0 ? true : false;
            editMenuItem.setVisible(visible);
        }
    }

    /**
     * Wires the adapter into the pager and the pager into the tab strip, then listens for page
     * changes; it is called from both onCreate and setupContent, and each call builds a new
     * adapter and listener.
     */
    private void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "81ba2c989e7f6223af889413980d8069", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "81ba2c989e7f6223af889413980d8069", new Class[0], Void.TYPE);
            return;
        }
        tabLayout = (SlidingTabLayout) findViewById(R.id.sliding_tab_layout);
        viewPager = (FavoriteViewPager) findViewById(R.id.view_pager);
        // The adapter uses the activity's support fragment manager, so its pages live in this
        // activity's fragment state.
        pagerAdapter = new FavoritePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        tabLayout.setCustomTabView(R.layout.favorite_tab_indicator_item, R.id.indicator_text);
        tabLayout.setSelectedIndicatorThickness(getResources().getDimensionPixelSize(R.dimen.favorite_list_viewpager_indicator_thickness));
        tabLayout.setSelectedIndicatorColors(getResources().getColor(R.color.favorite_tab_green_color));
        tabLayout.setDividerColors(getResources().getColor(android.R.color.transparent));
        // Styling is applied before setViewPager so the tabs it builds use the custom item layout
        // and colors.
        tabLayout.setViewPager(viewPager);

        // Only page selection matters here; scroll events are ignored.
        pageChangeListener = new OnPageChangeListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onPageScrollStateChanged(final int state) {
            }

            @Override
            public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
            }

            @Override
            public final void onPageSelected(final int position) {
                if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "7322e68dc0be4db0fe4a606963ac5d9c", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, "7322e68dc0be4db0fe4a606963ac5d9c", new Class[]{Integer.TYPE}, Void.TYPE);
                    return;
                }
                // On switching pages the edit button is re-evaluated from the new page's own
                // count, because earlier count reports from other pages were ignored.
                Fragment fragment = pagerAdapter.getFragment(position);
                if (fragment != null && fragment instanceof FavoriteListFragment) {
                    setEditMenuVisible(((FavoriteListFragment) fragment).getItemCount());
                }
            }
        };

        tabLayout.setOnPageChangeListener(pageChangeListener);
    }

    /**
     * Resolves the visible page by asking the adapter for the fragment at the pager's current
     * index; this can be null.
     */
    private Fragment getCurrentFragment() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c6e38cf7317643821455912790a6f078", 4611686018427387904L, new Class[0], Fragment.class)) {
            return (Fragment) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c6e38cf7317643821455912790a6f078", new Class[0], Fragment.class);
        }
        return pagerAdapter.getFragment(viewPager.getCurrentItem());
    }

    /**
     * Called by a list page whenever its item count changes.
     */
    @Override
    public final void onItemCountChanged(final Fragment fragment, final int count) {
        if (PatchProxy.isSupport(new Object[]{fragment, new Integer(count)}, this, changeQuickRedirect, false, "a7d4b88579b29cb4344e2c25585994aa", 4611686018427387904L, new Class[]{Fragment.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fragment, new Integer(count)}, this, changeQuickRedirect, false, "a7d4b88579b29cb4344e2c25585994aa", new Class[]{Fragment.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        Fragment current = getCurrentFragment();
        // Compared by identity, so a page not on screen, for example page 1 reporting 0 items
        // while page 0 is shown, does not hide the button; its count is applied later by
        // onPageSelected.
        if (current != null && current == fragment) {
            setEditMenuVisible(count);
        }
    }

    /**
     * Called by a page when it enters or leaves edit mode; reports from pages not on screen are
     * ignored like count reports.
     */
    @Override
    public final void onEditModeChanged(final Fragment fragment, final boolean inEditMode) {
        if (PatchProxy.isSupport(new Object[]{fragment, new Byte(inEditMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "61825a4dd69ff27da5945d4d61e99c8f", 4611686018427387904L, new Class[]{Fragment.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fragment, new Byte(inEditMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "61825a4dd69ff27da5945d4d61e99c8f", new Class[]{Fragment.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        Fragment current = getCurrentFragment();
        if (current != null && current == fragment) {
            updateEditMenu(inEditMode);
        }
    }

    /**
     * Switches the button label between done and edit, and toggles swiping on both the pager and
     * the tab strip together.
     */
    private void updateEditMenu(final boolean inEditMode) {
        if (PatchProxy.isSupport(new Object[]{new Byte(inEditMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "c13d5632fa1571bb4e819aa3b1a09179", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(inEditMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "c13d5632fa1571bb4e819aa3b1a09179", new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        TextView editTextView = (TextView) editMenuItem.getActionView().findViewById(R.id.edit);
        if (inEditMode) {
            editTextView.setText(getString(R.string.favorite_done));
            // Paging and tab sliding are turned off in edit mode, so the user stays on the page
            // being edited until editing ends.
            viewPager.setSlidingEnabled(false);
            tabLayout.slidingEnabled = false;
        } else {
            editTextView.setText(getString(R.string.favorite_edition));
            viewPager.setSlidingEnabled(true);
            tabLayout.slidingEnabled = true;
        }
    }

    /**
     * Re-runs the base content setup and then rebuilds the pager and tabs on top of it.
     */
    @Override
    public final void setupContent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dfbd28e8f691b83822e9db6c0b4e3540", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dfbd28e8f691b83822e9db6c0b4e3540", new Class[0], Void.TYPE);
            return;
        }
        super.setupContent();
        initViews();
    }

    /**
     * A page that implements BackPressHandler and reports it is not at its top level consumes the
     * back press to go back inside itself; otherwise the activity handles it normally.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6f1c181aa831bfb00587dd38a0a20d31", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6f1c181aa831bfb00587dd38a0a20d31", new Class[0], Void.TYPE);
            return;
        }
        Fragment fragment = getCurrentFragment();

        if (fragment != null && fragment instanceof BackPressHandler && !((BackPressHandler) fragment).isTopLevel()) {
            ((BackPressHandler) fragment).navigateBack();
        } else {
            try {
                super.onBackPressed();

            } catch (Exception e) {
                //Fragment异常，直接finish
                finish();
            }
        }
    }

    /**
     * Order matters: the layout must be set before initViews looks up the tab strip and pager, and
     * the action bar exists only after super.onCreate.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "d59bdcb70840915ad02391318d5e7ed5", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "d59bdcb70840915ad02391318d5e7ed5", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // Reads the shared configuration once per creation; later changes to the holder are not
        // seen until the activity is recreated.
        config = FavoriteConfigHolder.instance;
        setContentView(R.layout.favorite_activity_main);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setTitle(R.string.favorite_cid);

        initViews();
        // Not signed in: open the sign-in page
        if (!isLoggedIn()) {
            // The pager is set up before this check, so the screen is already built when the
            // sign-in page is opened.
            startSignIn();
        }
    }

    /**
     * Inflates the edit menu and keeps its item so later callbacks can change its visibility and
     * label.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, changeQuickRedirect, false, "346e198ff375498829dbfb57bfbf755f", 4611686018427387904L, new Class[]{Menu.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, changeQuickRedirect, false, "346e198ff375498829dbfb57bfbf755f", new Class[]{Menu.class}, Boolean.TYPE);
        }
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.favorite_edit_menu, menu);
        // The item's click is handled on its action view rather than through
        // onOptionsItemSelected, so the custom view gets the tap.
        editMenuItem = menu.findItem(R.id.recent_edit);
        editMenuItem.getActionView().setOnClickListener(editClickListener);
        // Returning true makes the menu show; the button's visibility is only adjusted later, by
        // count reports or page selection.
        return true;
    }

}
