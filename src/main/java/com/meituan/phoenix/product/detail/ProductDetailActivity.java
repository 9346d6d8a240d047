/*
 * Shows one product's detail screen: it builds the data-bound layout around a view model, wires
 * the toolbar, two image pagers and a map view, and passes menu actions, activity results and
 * lifecycle events on to the view model or the map. The static starters build the launch intent
 * through RouteType. When shared element transitions are allowed, they animate a tapped cover
 * image into the cover pager, and loading the detail then waits until the enter transition ends.
 * One Handler, timerHandler, drives both the cover auto-advance loop, which starts in setViewPager
 * and onResume and stops in onPause, and the delayed scroll to the review section. The flags
 * isExpand and isLike, written by the app bar listener and updateLikeIcon, together choose which
 * of four favorite icon variants the menu shows.
 */
package com.meituan.phoenix.product.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v4.content.d;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextPaint;
import android.text.TextUtils;
import android.transition.Transition;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.meituan.phoenix.R;
import com.meituan.phoenix.base.BaseActivity;
import com.meituan.phoenix.construction.config.ConstructionConfig;
import com.meituan.phoenix.databinding.PageErrorStatusBinding;
import com.meituan.phoenix.databinding.ProductDetailBinding;
import com.meituan.phoenix.global.EnvironmentInfo;
import com.meituan.phoenix.global.GlobalInfo;
import com.meituan.phoenix.global.RouteType;
import com.meituan.phoenix.product.detail.ProductDetailContract.ProductDetailView;
import com.meituan.phoenix.product.detail.ProductDetailContract.ProductDetailViewModel;
import com.meituan.phoenix.utils.AnalyticsUtils;
import com.meituan.phoenix.utils.DensityUtils;
import com.meituan.phoenix.utils.PreferenceUtils;
import com.meituan.phoenix.utils.TextMeasureUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.model.NoProguard;

import java.util.HashMap;
import java.util.Map;

@NoProguard
public class ProductDetailActivity extends BaseActivity implements ProductDetailView {

    /**
     * Despite its name, this is only used as the delay in milliseconds before scrollToRunnable
     * runs.
     */
    private static final int ANIMATION_RADIUS = 100;
    /**
     * Delay in milliseconds between automatic cover page advances, and also the delay after which
     * a page change restarts that countdown.
     */
    private static final int VIEW_PAGER_INTERVAL_TIME = 3000;

    /**
     * Width in dp of one room device item. setRoomDeviceList uses it together with the text size
     * and bed count below to compute a negative left margin.
     */
    public static final int ROOM_DEVICE_ITEM_WIDTH = 56;
    public static final int ROOM_DEVICE_ITEM_TEXT_SIZE = 12;
    public static final int ROOM_DEVICE_DEFAULT_BED_COUNT = 10;

    /**
     * Public request codes for results from started activities. This class passes every result to
     * viewModel.handleActivityResult without checking the code itself.
     */
    public static final int REQUEST_CLICK_PRICE_CALENDAR = 1000;
    public static final int REQUEST_CHOOSE_DATE_BEFORE_SUBMIT_ORDER = 1001;
    public static final int REQUEST_ADD_LIKE = 1002;
    public static final int REQUEST_CHOOSE_DATE_BEFORE_CONSULT = 1003;

    /**
     * Each PatchProxy.isSupport check in this class passes this static field. When a check
     * succeeds, the call goes through PatchProxy.accessDispatch and the method body below it is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    ProductDetailViewModel viewModel;

    ProductDetailBinding mBinding;

    /**
     * Tracks the favorite state so the app bar listener can pick the matching icon when it swaps
     * between the light and dark variants.
     */
    boolean isLike = false;
    /**
     * Starts true and is only changed at the two extremes of the app bar offset. Offsets in
     * between leave it, and the icons, as they were.
     */
    boolean isExpand = true;
    /**
     * Stays null until onCreateOptionsMenu runs, so every icon update checks it first. The code
     * assumes item 0 is the favorite action and item 1 is share.
     */
    Menu mMenu;
    public static final String KEY_EXTRA_IS_FOR_REVIEW = "extra_is_for_review";

    /**
     * Bound to the thread that creates the activity. Both runnables are posted here, so they run
     * on that thread.
     */
    Handler timerHandler = new Handler();
    // Advances the cover pager while the app bar is expanded, then reschedules itself
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Gating on isExpand stops the pager from advancing while it is scrolled out of view.
            // The test configuration turns auto-advance off entirely.
            if (isExpand && !ConstructionConfig.isTestEnvironment) {
                if (mBinding.coverViewPager.getAdapter() != null) {
                    int n = mBinding.coverViewPager.getCurrentItem() + 1;
                    // When the next index reaches the adapter's a() value, the pager jumps back to
                    // item 0 without smooth scrolling. For example, with a() of 4, page 3 goes to
                    // 0 and pages 0 to 2 animate forward by one.
                    if (n == mBinding.coverViewPager.getAdapter().a()) {
                        mBinding.coverViewPager.setCurrentItem(0);
                    } else {
                        mBinding.coverViewPager.setCurrentItem(n, true);
                    }
                }
            }
            // Reposts itself on every run, even when no advance happened, so the loop only stops
            // when onPause removes its callbacks.
            timerHandler.postDelayed(this, VIEW_PAGER_INTERVAL_TIME);
        }
    };

    public static void startProductDetail(Context context, long productId, String checkIn, String checkOut) {
        context.startActivity(RouteType.createProductDetailIntent(productId, checkIn, checkOut));
    }

    /**
     * Builds the intent with null dates and always sets the review flag to true. scrollToReview
     * reads that flag in onCreate.
     */
    public static void startProductDetailForReview(Context context, long productId, String checkIn, String checkOut, boolean isReview) {
        Intent intent = RouteType.createProductDetailIntent(productId, null, null);
        intent.putExtra(KEY_EXTRA_IS_FOR_REVIEW, true);
        context.startActivity(intent);
    }

    public static final String KEY_EXTRA_SHARE_IMAGE_URL = "extra_share_image_url";

    /**
     * The receiver reads KEY_EXTRA_SHARE_IMAGE_URL in setupTransition to decide whether to play
     * the shared element entry.
     */
    public static void startProductDetailWithTransition(Context context,
                                                        long productId,
                                                        String checkInDate,
                                                        String checkOutDate,
                                                        View view,
                                                        String imageUrl) {
        if (isTransitionDisabled()) {
            startProductDetail(context, productId, checkInDate, checkOutDate);
            return;
        }
        Intent intent = RouteType.createProductDetailIntent(productId, checkInDate, checkOutDate);
        intent.putExtra(KEY_EXTRA_SHARE_IMAGE_URL, imageUrl);
        android.support.v4.app.b transitionActivityOptions = null;
        // On the transition path, context must be an Activity or the cast throws
        // ClassCastException. The view gets the same transition name that the cover pager takes
        // over once the enter transition ends.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && view != null) {
            String transitionName = "share_product_cover_image";
            view.setTransitionName(transitionName);
            transitionActivityOptions =
                    android.support.v4.app.b.a((Activity) context, view, transitionName);
            context.startActivity(intent, transitionActivityOptions.a());
            return;
        }
        // Reached on Lollipop and above only when view is null. The image URL extra is still
        // attached in that case.
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MarketInfo is initialised before the view model is created.
        MarketInfo.init(this);
        // The view model must exist before the binding is inflated so it can be set on the binding
        // straight away.
        viewModel = new ProductDetailViewModelImpl(this);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_product_detail);
        mBinding.setViewModel((ProductDetailViewModelImpl) viewModel);
        // The map view needs the saved state during onCreate. Its other lifecycle calls are passed
        // on in onResume, onPause, onSaveInstanceState and onDestroy.
        mBinding.mapContainer.getMapView().onCreate(savedInstanceState);

        setToolbar();
        setViewPager();
        setRoomDeviceList();
        setErrorPageImageSize();
        scrollToReview();
        // setupTransition calls loadProductDetail itself, either right away or when the enter
        // transition ends, so initialize() runs after that decision is made.
        setupTransition();
        viewModel.initialize();
    }

    /**
     * Held in a field so the listener can unregister itself from the window's transition once it
     * has fired.
     */
    Transition.TransitionListener transitionListener;

    private void setupTransition() {
        // The transition path needs three things: transitions allowed, a nonempty shared image URL
        // in the intent, and Lollipop or above. Otherwise the static cover image is hidden and the
        // detail loads at once.
        if (!isTransitionDisabled()
                && !TextUtils.isEmpty(getIntent().getStringExtra(KEY_EXTRA_SHARE_IMAGE_URL))
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            viewModel.prepareTransition();
            // Raises the pager and its index label above the cover image that takes part in the
            // entry animation.
            mBinding.coverViewPager.bringToFront();
            mBinding.coverIndexText.bringToFront();
            transitionListener = new Transition.TransitionListener() {
                @Override
                public void onTransitionStart(Transition transition) {

                }

                @Override
                public void onTransitionEnd(Transition transition) {
                    // At the end of the animation the static cover image is hidden and the
                    // transition name moves to the cover pager, so a later exit transition
                    // animates the pager instead.
                    mBinding.coverImage.setVisibility(View.GONE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        mBinding.coverViewPager.setTransitionName("share_product_cover_image");
                        mBinding.coverImage.setTransitionName("");
                        // The product detail loads only here on this path, after the entry
                        // animation has finished.
                        viewModel.loadProductDetail();
                        if (getWindow() != null && getWindow().getEnterTransition() != null) {
                            getWindow().getSharedElementEnterTransition()
                                    .removeListener(transitionListener);
                        }
                    }
                }

                @Override
                public void onTransitionCancel(Transition transition) {

                }

                @Override
                public void onTransitionPause(Transition transition) {

                }

                @Override
                public void onTransitionResume(Transition transition) {

                }
            };
            // If the window has no enter transition the listener would never fire, so the detail
            // is loaded immediately instead.
            if (getWindow() != null && getWindow().getEnterTransition() != null) {
                getWindow().getEnterTransition().addListener(transitionListener);
            } else {
                viewModel.loadProductDetail();
            }
        } else {
            mBinding.coverImage.setVisibility(View.GONE);
            viewModel.loadProductDetail();
        }
    }

    private void setErrorPageImageSize() {
        PageErrorStatusBinding binding = mBinding.errorView.getBinding();
        // Makes the error image a square of 170 dp converted to pixels. The error text size of 14
        // uses TextView's default unit, sp.
        int width = DensityUtils.dipToPx(this, 170);
        int height = width;
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) binding.errorImage.getLayoutParams();
        params.width = width;
        params.height = height;
        binding.errorImage.setLayoutParams(params);
        binding.errorText.setTextSize(14);
    }

    private void setToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().b(true);
        getSupportActionBar().a(true);
        getSupportActionBar().c(false);

        // Only on KitKat, fitsSystemWindows is cleared across the whole view tree. The toolbar
        // then grows by the status bar height and gets that height as top padding, so its content
        // sits below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setFitsSystemWindowsRecursive(mBinding.rootLayout, false);
            ViewGroup.LayoutParams params = toolbar.getLayoutParams();
            params.height = getToolbarHeight();
            toolbar.setPadding(toolbar.getPaddingLeft(), getStatusBarHeight(), toolbar.getPaddingRight(), toolbar.getPaddingBottom());
        }

        // Switches the toolbar icons between light (expanded) and dark (collapsed) variants
        mBinding.appBarLayout.a(new AppBarLayout.b() {

            @Override
            public void a(AppBarLayout appBarLayout, int verticalOffset) {
                // An offset of 0 means the app bar is fully expanded. An absolute offset of at
                // least getTotalScrollRange() means it is fully collapsed. For example, with a
                // range of 400, an offset of -400 collapses it and -200 changes nothing.
                if (verticalOffset == 0) {
                    isExpand = true;
                    if (mMenu != null) {
                        if (!isLike)
                            mMenu.getItem(0).setIcon(d.a(ProductDetailActivity.this, R.mipmap.phx_ic_like));
                        else
                            mMenu.getItem(0).setIcon(d.a(ProductDetailActivity.this, R.mipmap.phx_ic_like_yellow));
                        mMenu.getItem(1).setIcon(d.a(ProductDetailActivity.this, R.mipmap.phx_ic_share));
                    }
                    getSupportActionBar().c(R.mipmap.ic_back_white);
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    isExpand = false;
                    getSupportActionBar().c(R.mipmap.phx_ic_menu_back_dark);
                    if (mMenu != null) {
                        if (!isLike)
                            mMenu.getItem(0).setIcon(d.a(ProductDetailActivity.this, R.mipmap.phx_ic_like_dark));
                        else
                            mMenu.getItem(0).setIcon(d.a(ProductDetailActivity.this, R.mipmap.phx_ic_like_dark_yellow));
                        mMenu.getItem(1).setIcon(d.a(ProductDetailActivity.this, R.mipmap.phx_ic_share_dark));
                    }
                }
            }
        });
    }

    /**
     * Depth-first walk that sets the flag on the view itself and then on every descendant.
     */
    private void setFitsSystemWindowsRecursive(View view, boolean fitsSystemWindows) {
        if (PatchProxy.isSupport(new Object[]{view, new Byte(fitsSystemWindows ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26892, new Class[]{View.class, Boolean.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{view, new Byte(fitsSystemWindows ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26892, new Class[]{View.class, Boolean.TYPE}, void.class);
            return;
        }
        view.setFitsSystemWindows(fitsSystemWindows);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;

            for (int i = 0; i < group.getChildCount(); i++) {
                setFitsSystemWindowsRecursive(group.getChildAt(i), fitsSystemWindows);
            }
        }
    }

    private void setViewPager() {
        mBinding.coverViewPager.setOffscreenPageLimit(1);
        mBinding.coverViewPager.addOnPageChangeListener(new ViewPager.f() {

            @Override
            public void a(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void b(int position) {
                if (mBinding.coverViewPager.getAdapter() != null) {
                    // Shows a one-based index over the adapter's a() value, so position 2 with a()
                    // of 5 shows "3/5".
                    mBinding.coverIndexText.setText(String.format("%1$s/%2$s", position + 1, mBinding.coverViewPager.getAdapter().a()));
                    // When there is more than one page, any page change, including a manual swipe,
                    // restarts the full interval before the next automatic advance.
                    if (timerHandler != null && mBinding.coverViewPager.getAdapter().a() > 1) {
                        timerHandler.removeCallbacks(runnable);
                        timerHandler.postDelayed(runnable, VIEW_PAGER_INTERVAL_TIME);
                    }
                }
            }

            @Override
            public void a(int state) {

            }
        });
        // Starts the auto-advance loop before any adapter is set. The runnable skips advancing
        // until an adapter exists.
        timerHandler.postDelayed(runnable, VIEW_PAGER_INTERVAL_TIME);

        mBinding.pictureViewPager.setOffscreenPageLimit(1);
        // Uses the horizontal activity margin as the gap between picture pages.
        mBinding.pictureViewPager.setPageMargin(getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin));
        mBinding.pictureViewPager.addOnPageChangeListener(new ViewPager.f() {

            @Override
            public void a(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void b(int position) {
                // The last page aligns right, all others align left
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mBinding.pictureViewPager.getLayoutParams();
                // Needs viewModel.getProductDetail() and its pictures list to be non-null when
                // this fires. With a single picture, position 0 counts as the last page and gets
                // right gravity.
                if (position == viewModel.getProductDetail().pictures.size() - 1) {
                    params.gravity = Gravity.RIGHT;
                } else {
                    params.gravity = Gravity.LEFT;
                }
                mBinding.pictureViewPager.setLayoutParams(params);
            }

            @Override
            public void a(int state) {

            }
        });
    }

    private void setRoomDeviceList() {
        int viewWidth = DensityUtils.dipToPx(ROOM_DEVICE_ITEM_WIDTH);
        String message = getResources().getString(R.string.bed_count, ROOM_DEVICE_DEFAULT_BED_COUNT);
        // Measures the bed_count string, formatted with the default bed count of 10, at text size
        // 12.
        int textWidth = (int) TextMeasureUtils.getTextWidth(this, message, ROOM_DEVICE_ITEM_TEXT_SIZE);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBinding.roomDeviceList.getLayoutParams();
        // Shifts the list left by half of how much the item width exceeds the measured text width.
        // For example, 112 px width minus 60 px text gives -(52)/2 = -26 px. Integer division
        // truncates toward zero, so an odd difference of 53 also gives -26.
        params.setMargins(-(viewWidth - textWidth) / 2, 0, 0, 0);
    }

    private void scrollToReview() {
        Intent intent = getIntent();
        boolean shouldScroll = intent.getBooleanExtra(KEY_EXTRA_IS_FOR_REVIEW, false);
        if (shouldScroll) {
            // Delays the scroll by 100 ms instead of running it inside onCreate.
            timerHandler.postDelayed(scrollToRunnable, ANIMATION_RADIUS);
        }
    }

    private Runnable scrollToRunnable = new Runnable() {

        @Override
        public void run() {
            // Collapses the app bar first, then scrolls the scroll view to the review layout's
            // on-screen y coordinate.
            mBinding.appBarLayout.setExpanded(false);
            int[] point = new int[2];
            mBinding.reviewLayout.getLocationOnScreen(point);
            mBinding.scrollView.scrollTo(0, point[1]);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 26895, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 26895, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, void.class);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        viewModel.handleActivityResult(requestCode, resultCode, data);
    }

    // Action bar height plus status bar height
    private int getToolbarHeight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26896, new Class[0], Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26896, new Class[0], Integer.TYPE);
        }
        TypedValue tv = new TypedValue();
        getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
        // Resolves the theme's actionBarSize attribute to a resource id, converts it to pixels and
        // adds the status bar height.
        return getResources().getDimensionPixelSize(tv.resourceId) + getStatusBarHeight();
    }

    private int getStatusBarHeight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26897, new Class[0], Integer.TYPE)) {
            return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26897, new Class[0], Integer.TYPE);
        }
        int result = 0;
        // Looks up the platform dimension by name. If it isn't found, resourceId is 0 and the
        // method returns 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final Intent getLaunchIntent() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26898, new Class[0], Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26898, new Class[0], Intent.class);
        }
        // Exposes the launch intent to the view model through the view contract.
        return getIntent();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, changeQuickRedirect, false, 26899, new Class[]{Menu.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, changeQuickRedirect, false, 26899, new Class[]{Menu.class}, Boolean.TYPE);
        }
        // Keeps the menu so later icon updates can reach its items. No icon is set here, so the
        // inflated defaults show until the app bar listener or updateLikeIcon runs.
        mMenu = menu;
        getMenuInflater().inflate(R.menu.menu_product_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 26900, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 26900, new Class[]{MenuItem.class}, Boolean.TYPE);
        }
        switch (item.getItemId()) {
            case android.R.id.home:
                // Up navigation finishes through the transition path and returns true. Share and
                // favorite fall through to the superclass return instead.
                supportFinishAfterTransition();
                return true;
            case R.id.action_share:
                if (viewModel != null) {
                    viewModel.share();
                }
                break;
            case R.id.action_fav:
                if (viewModel != null) {
                    viewModel.toggleFavorite();
                }
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26901, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26901, new Class[0], void.class);
            return;
        }
        super.onDestroy();
        // Unregisters both the activity and the view model from the default Messenger so neither
        // receives messages after destruction.
        com.kelin.mvvmlight.messenger.Messenger.getDefault().unregister(this);
        com.kelin.mvvmlight.messenger.Messenger.getDefault().unregister(viewModel);
        // Any Error thrown while tearing down the map view is caught and dropped, so it does not
        // propagate out of onDestroy.
        try {
            mBinding.mapContainer.getMapView().onDestroy();
        } catch (Error error) {
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false, 26902, new Class[]{Bundle.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, false, 26902, new Class[]{Bundle.class}, void.class);
            return;
        }
        super.onSaveInstanceState(outState);
        mBinding.mapContainer.getMapView().onSaveInstanceState(outState);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26903, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26903, new Class[0], void.class);
            return;
        }
        // The page view is tracked on every resume, before the superclass onResume runs.
        Map<String, Object> map = getProductDetailMap();
        AnalyticsUtils.trackPageView(this, R.string.phx_mpt_product_detail,
                map);
        super.onResume();
        mBinding.mapContainer.getMapView().onResume();
        // Restarts the cover auto-advance loop, which onPause removed.
        if (timerHandler != null) {
            timerHandler.postDelayed(runnable, VIEW_PAGER_INTERVAL_TIME);
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26904, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26904, new Class[0], void.class);
            return;
        }
        super.onPause();
        mBinding.mapContainer.getMapView().onPause();
        if (timerHandler != null) {
            timerHandler.removeCallbacks(runnable);
        }
    }

    private Map<String, Object> getProductDetailMap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26905, new Class[0], Map.class)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26905, new Class[0], Map.class);
        }
        // Reads the product id from the intent data's productId query parameter. A null URI leaves
        // it empty, and TextUtils.isEmpty also covers a missing parameter that returns null.
        Uri uri = getIntent().getData();
        String productId = "";
        if (uri != null) {
            productId = uri.getQueryParameter("productId");
        }
        Map<String, Object> map = new HashMap<>();
        // The trace id is always included. goods_id is added only when a nonempty product id was
        // found.
        map.put("effect_trace_id",
                GlobalInfo.getEffectTraceId());
        if (!TextUtils.isEmpty(productId)) {
            map.put("goods_id", productId);
        }
        return map;
    }

    @Override
    public final void updateLikeIcon(boolean like) {
        if (PatchProxy.isSupport(new Object[]{new Byte(like ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26907, new Class[]{Boolean.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(like ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26907, new Class[]{Boolean.TYPE}, void.class);
            return;
        }
        // Stores the flag even when the menu doesn't exist yet, so the app bar listener still uses
        // the right variant later.
        isLike = like;
        if (mMenu != null) {
            // Picks one of four icons from two flags: liked or not, and expanded (light) or
            // collapsed (dark).
            if (!isLike) {
                if (isExpand)
                    mMenu.getItem(0).setIcon(d.a(this, R.mipmap.phx_ic_like));
                else
                    mMenu.getItem(0).setIcon(d.a(this, R.mipmap.phx_ic_like_dark));
            } else {
                if (isExpand)
                    mMenu.getItem(0).setIcon(d.a(this, R.mipmap.phx_ic_like_yellow));
                else
                    mMenu.getItem(0).setIcon(d.a(this, R.mipmap.phx_ic_like_dark_yellow));
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26909, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26909, new Class[0], void.class);
            return;
        }
        super.onBackPressed();
        // After the superclass handles back, a transition-based finish is also requested when
        // transitions are allowed.
        if (!isTransitionDisabled()) {
            supportFinishAfterTransition();
        }
    }

    @Override
    public final void finishActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26910, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26910, new Class[0], void.class);
        } else if (isTransitionDisabled()) {
            super.finishActivity();
        } else {
            supportFinishAfterTransition();
        }
    }

    // Shared element transitions are used only on Lollipop and above, outside environment "0" and the test config
    private static boolean isTransitionDisabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 26911, new Class[0], Boolean.TYPE)) {
            return (boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 26911, new Class[0], Boolean.TYPE);
        }
        // The checks short-circuit in order: environment value "0" first, then the SDK level, then
        // the test flag.
        return "0".equals(EnvironmentInfo.getEnvironment()) || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || ConstructionConfig.isTestEnvironment;
    }

    public static final int ACTION_BAR_HEIGHT = 56;

    @Override
    public final void showShareTipDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26912, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26912, new Class[0], void.class);
        } else {
            new com.afollestad.materialdialogs.MaterialDialog.Builder(this).title("新功能")
                    .content("觉得这个房子很不错？可以分享给朋友哦，在收藏列表里选择自己心仪的民宿，然后听听朋友怎么说。")
                    .positiveText("去分享").negativeText("再说吧").cancelable(true)
                    .onPositive((dialog, which) -> {
                        dialog.dismiss();
                        startActivity(RouteType.createFavoriteListIntent(1));
                    })
                    .onNegative((dialog, which) -> dialog.dismiss())
                    .build().show();

            // The flag is written as soon as the dialog is shown, whichever button is pressed or
            // even if it is cancelled.
            PreferenceUtils.putBoolean(this, "key_has_show_share_tip_dialog", true);
        }
    }
}
