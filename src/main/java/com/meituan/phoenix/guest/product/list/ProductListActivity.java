/*
 * Drives the guest product list screen. After injection it binds the layout to the view model,
 * wires the list/map switch card, the filter panels, the city picker entry and a floating ad icon,
 * and then starts the view model and requests the ad. The view model calls back through the
 * ProductListContract.Screen methods to move the app bar, show filter panels, the bottom bar and
 * dialogs. Static accessors let the listener classes ProductListActivity$3 to $8 read the binding,
 * animators, cards and mode flag. isMapMode and hasPendingFlag are the shared state, and lifecycle
 * callbacks are forwarded to the embedded map view.
 */
package com.meituan.phoenix.guest.product.list;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.meituan.android.cipstorage.StorageConfig;
import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.common.city.City2;
import com.meituan.android.phoenix.atom.common.glide.ImageLoader;
import com.meituan.android.phoenix.atom.dynamicconfig.PhxDynamicCfgMgr;
import com.meituan.android.phoenix.atom.messenger.Messenger;
import com.meituan.android.phoenix.atom.net.CacheOriginFactory;
import com.meituan.android.phoenix.atom.router.UriRouter;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.DisplayUtils;
import com.meituan.android.phoenix.atom.utils.ParseUtils;
import com.meituan.android.phoenix.atom.utils.PhxStorageUtils;
import com.meituan.android.phoenix.atom.utils.ReceiverUtil;
import com.meituan.android.phoenix.atom.utils.StatusBarUtils;
import com.meituan.android.phoenix.atom.utils.ViewAnimUtils;
import com.meituan.android.phoenix.common.main.operation.OperationConstants;
import com.meituan.android.phoenix.model.main.MainService;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.databinding.ActivityProductListBinding;
import com.meituan.phoenix.guest.product.detail.v2.detail.entrance.suspend.SuspendTouchListener;
import com.meituan.phoenix.guest.product.detail.v2.detail.general.ProductDetailConstants;
import com.meituan.phoenix.guest.product.list.filter.FilterController;
import com.meituan.phoenix.guest.product.list.filter.location.LocationFilterModel;
import com.meituan.phoenix.guest.product.list.filter.location.LocationFilterPresenter;
import com.meituan.phoenix.guest.product.list.filter.sort.SortFilterModel;
import com.meituan.phoenix.guest.product.list.filter.sort.SortFilterPresenter;
import com.meituan.phoenix.guest.product.list.filter.tag.TagFilterModel;
import com.meituan.phoenix.guest.product.list.filter.tag.TagFilterPresenter;
import com.meituan.phoenix.guest.product.list.filter.tag.bean.ExpandTagOpenCloseStatus;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.CacheOrigin;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.model.CollectionUtils;

import it.sephiroth.android.library.tooltip.Tooltip;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

public class ProductListActivity extends BaseActivity implements ProductListContract.Screen {
    /**
     * Each method first asks PatchProxy whether to hand the call to the redirect held here; when
     * it does, accessDispatch runs instead and the method's own body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Found by id in onCreate and null until then, which setLocateText checks for.
     */
    private TextView locateText;
    /**
     * Set by setContentView in onCreate. Most methods dereference it without a check, so they must
     * not run before onCreate.
     */
    private ActivityProductListBinding binding;
    /**
     * Set by setPendingFlag when a detail-changed event arrives. The delayed task in onResume
     * consumes it by refreshing the view model and clearing it.
     */
    private boolean hasPendingFlag;
    /**
     * True while the map container is shown. Only switchToMap and switchToList write it, and the
     * switch card's click handler reads it.
     */
    private boolean isMapMode;
    /**
     * Filter presenters, each created on first open and reused afterwards with fresh data.
     */
    private LocationFilterPresenter locationFilter;
    private TagFilterPresenter tagFilter;
    private SortFilterPresenter sortFilter;
    /**
     * Created in the constructor, registered in onCreate for the date-change action and
     * unregistered in onDestroy; each broadcast's intent is passed to viewModel.onDateChanged.
     */
    private BroadcastReceiver filterSyncReceiver;
    /**
     * Switch card views found in onCreate; the two child cards are the animator targets swapped on
     * each click.
     */
    private FrameLayout switchCardContainer;
    private FrameLayout switchCardList;
    private FrameLayout switchCardMap;
    /**
     * Loaded once in onCreate and reused for both directions; their listeners toggle the
     * container's clickability.
     */
    private AnimatorSet listToMapAnimator;
    private AnimatorSet mapToListAnimator;

    /**
     * Floating ad icon and the first ad entry from the last successful load; the click handler
     * needs a non-empty url in floatActivityResult.
     */
    private ImageView floatIcon;
    private MainService.OperationBean.ActivityResult floatActivityResult;

    /**
     * Injected by ProductListInjector.inject in onCreate, and null before that call.
     */
    @Inject
    public City2 cityController;

    /**
     * Must be a ProductListViewModel at runtime, because onCreate casts it to that class to bind
     * the layout.
     */
    @Inject
    public ProductListContract.ViewModel viewModel;

    /**
     * Sets both flags to false and builds the date-change receiver; no views or injected fields
     * exist yet at this point.
     */
    public ProductListActivity() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2c0e5045982cd8e64ff10c195f82c90a", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2c0e5045982cd8e64ff10c195f82c90a", new Class[0], Void.TYPE);
            return;
        }
        this.hasPendingFlag = false;
        this.isMapMode = false;
        this.filterSyncReceiver = new BroadcastReceiver() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onReceive(Context context, Intent intent) {
                if (PatchProxy.isSupport(new Object[]{context, intent}, this, changeQuickRedirect, false, "91ba38ac8045f903232783a3009345f4", 4611686018427387904L, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{context, intent}, this, changeQuickRedirect, false, "91ba38ac8045f903232783a3009345f4", new Class[]{Context.class, Intent.class}, Void.TYPE);
                    return;
                }
                // The receiver exists before injection, so it reads viewModel only when a
                // broadcast arrives and drops the broadcast while viewModel is null.
                if (ProductListActivity.this.viewModel != null) {
                    ProductListActivity.this.viewModel.onDateChanged(intent);
                }
            }
        };
    }

    /**
     * Requires the app bar to sit in a CoordinatorLayout with an AppBarLayout.Behavior; any other
     * layout params or behavior make these casts fail.
     */
    private void setDragCallback(AppBarLayout.Behavior.DragCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, patchRedirect, false, "0c582c28e9ddf2bf151adb1ace661b7b", 4611686018427387904L, new Class[]{AppBarLayout.Behavior.DragCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, patchRedirect, false, "0c582c28e9ddf2bf151adb1ace661b7b", new Class[]{AppBarLayout.Behavior.DragCallback.class}, Void.TYPE);
            return;
        }
        ((AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) this.binding.appBar.getLayoutParams()).getBehavior()).setDragCallback(callback);
    }

    /**
     * Negative-button handler for the share tip dialog; it only closes the dialog.
     */
    public static void dismissDialog(MaterialDialog dialog, DialogAction action) {
        if (PatchProxy.isSupport(new Object[]{dialog, action}, null, patchRedirect, true, "6acf02c725052d3ca3eea895c5f649e8", 4611686018427387904L, new Class[]{MaterialDialog.class, DialogAction.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog, action}, null, patchRedirect, true, "6acf02c725052d3ca3eea895c5f649e8", new Class[]{MaterialDialog.class, DialogAction.class}, Void.TYPE);
            return;
        }
        dialog.dismiss();
    }

    /**
     * Does nothing until onFloatAdLoaded has stored an entry with a non-empty url. Once it has, it
     * logs the click with the ad delivery id and url and opens that url through UriRouter.
     */
    public static void onFloatIconClick(ProductListActivity productListActivity) {
        if (PatchProxy.isSupport(new Object[0], productListActivity, patchRedirect, false, "39e6ca310d4b0059bcfa0bdf68f5a875", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], productListActivity, patchRedirect, false, "39e6ca310d4b0059bcfa0bdf68f5a875", new Class[0], Void.TYPE);
        } else if (productListActivity.floatActivityResult != null && !TextUtils.isEmpty(productListActivity.floatActivityResult.url)) {
            AnalyticsHelper.sendClickByIdWithParams(productListActivity, R.string.phx_cid_guest_product_page, R.string.phx_bid_click_guest_product_page_float_icon, new String[]{"ad_delivery_id", productListActivity.floatActivityResult.adDeliveryId, "activity_url", productListActivity.floatActivityResult.url});
            UriRouter.openUri(productListActivity, productListActivity.floatActivityResult.url);
        }
    }

    /**
     * Logs the click with the current city name, then opens the city picker screen.
     */
    public static void onCityClick(ProductListActivity productListActivity, View view) {
        if (PatchProxy.isSupport(new Object[]{view}, productListActivity, patchRedirect, false, "a3137a20c9f0afe0afd5d465cbd2a6cb", 4611686018427387904L, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, productListActivity, patchRedirect, false, "a3137a20c9f0afe0afd5d465cbd2a6cb", new Class[]{View.class}, Void.TYPE);
            return;
        }
        AnalyticsHelper.sendClickByIdWithParams(productListActivity, R.string.phx_cid_guest_product_page, R.string.phx_act_click_guest_product_page_city, new String[]{"city_name", productListActivity.cityController.getCityName()});
        productListActivity.startActivity(new Intent(productListActivity, com.meituan.phoenix.guest.city.PhxCityPickerActivity.class));
    }

    /**
     * Positive-button handler for the share tip. It closes the dialog, then starts the intent
     * built by UriRouter.buildGuestMainIntent with argument 1.
     */
    public static void onShareTipPositive(ProductListActivity productListActivity, MaterialDialog dialog, DialogAction action) {
        if (PatchProxy.isSupport(new Object[]{dialog, action}, productListActivity, patchRedirect, false, "8c79bf20b18997f3d095845f3631e5f4", 4611686018427387904L, new Class[]{MaterialDialog.class, DialogAction.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialog, action}, productListActivity, patchRedirect, false, "8c79bf20b18997f3d095845f3631e5f4", new Class[]{MaterialDialog.class, DialogAction.class}, Void.TYPE);
            return;
        }
        dialog.dismiss();
        productListActivity.startActivity(UriRouter.buildGuestMainIntent(1));
    }

    /**
     * Error path of the floating ad request: hides the icon (8 is View.GONE) once it has been
     * bound.
     */
    public static void onFloatAdError(ProductListActivity productListActivity, Throwable th) {
        if (PatchProxy.isSupport(new Object[]{th}, productListActivity, patchRedirect, false, "5b18bb52cb6eac840790775c8ba386b1", 4611686018427387904L, new Class[]{Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{th}, productListActivity, patchRedirect, false, "5b18bb52cb6eac840790775c8ba386b1", new Class[]{Throwable.class}, Void.TYPE);
        } else if (productListActivity.floatIcon != null) {
            productListActivity.floatIcon.setVisibility(8);
        }
    }

    /**
     * Success path of the floating ad request. Only the first OperationBean and, inside it, the
     * first ActivityResult are used. An empty list, a null bean or an empty result list leaves the
     * icon unchanged.
     */
    public static void onFloatAdLoaded(ProductListActivity productListActivity, List list) {
        if (PatchProxy.isSupport(new Object[]{list}, productListActivity, patchRedirect, false, "01ae25268e1c91081ec94b2da8aef3e0", 4611686018427387904L, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, productListActivity, patchRedirect, false, "01ae25268e1c91081ec94b2da8aef3e0", new Class[]{List.class}, Void.TYPE);
        } else if (!CollectionUtils.isEmpty(list)) {
            MainService.OperationBean operationBean = (MainService.OperationBean) list.get(0);
            if (operationBean != null) {
                List<MainService.OperationBean.ActivityResult> activityResultList = operationBean.activityResultList;
                if (!CollectionUtils.isEmpty(activityResultList)) {
                    // Stored before the material check, so a result without adMaterialMap is still
                    // kept even though the icon isn't shown for it.
                    productListActivity.floatActivityResult = activityResultList.get(0);
                    if (productListActivity.floatActivityResult != null && productListActivity.floatActivityResult.adMaterialMap != null) {
                        try {
                            // 0 is View.VISIBLE. The icon is shown even when imageUrl is empty; in
                            // that case no image is loaded into it.
                            productListActivity.floatIcon.setVisibility(0);
                            if (!TextUtils.isEmpty(productListActivity.floatActivityResult.adMaterialMap.imageUrl)) {
                                ImageLoader.loadImage(productListActivity, productListActivity.floatActivityResult.adMaterialMap.imageUrl, productListActivity.floatIcon);
                            }
                            AnalyticsHelper.sendModelViewWithParams(productListActivity, R.string.phx_cid_guest_product_page, R.string.phx_mv_product_page_float_icon, new String[]{"ad_delivery_id", productListActivity.floatActivityResult.adDeliveryId, "activity_url", productListActivity.floatActivityResult.url});
                        } catch (Throwable th) {
                            productListActivity.floatIcon.setVisibility(8);
                        }
                    }
                }
            }
        }
    }

    /**
     * Clears the pending refresh flag and returns false, whatever flag is passed.
     */
    public static boolean resetPendingFlag(ProductListActivity productListActivity, boolean flag) {
        productListActivity.hasPendingFlag = false;
        return false;
    }

    /**
     * Static accessors like this one give ProductListActivity$3, $4, $5, $6 and $8 access to
     * private fields. They return the fields directly, so the values are null before onCreate sets
     * them.
     */
    public static ActivityProductListBinding getBinding(ProductListActivity productListActivity) {
        return productListActivity.binding;
    }

    /**
     * Locking installs a DragCallback whose canDrag returns false, so the user can't drag the app
     * bar itself. Unlocking passes null, which restores the behavior's default dragging.
     */
    private void lockAppBarDrag(boolean locked) {
        if (PatchProxy.isSupport(new Object[]{new Byte(locked ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "59570fb984f532ab8de2ebcbb0c37bb2", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(locked ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "59570fb984f532ab8de2ebcbb0c37bb2", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (locked) {
            setDragCallback(new AppBarLayout.Behavior.DragCallback() {
                @Override
                public boolean canDrag(AppBarLayout appBarLayout) {
                    return false;
                }
            });
        } else {
            setDragCallback((AppBarLayout.Behavior.DragCallback) null);
        }
    }

    public static boolean isMapMode(ProductListActivity productListActivity) {
        return productListActivity.isMapMode;
    }

    public static FrameLayout getSwitchCardMap(ProductListActivity productListActivity) {
        return productListActivity.switchCardMap;
    }

    public static AnimatorSet getListToMapAnimator(ProductListActivity productListActivity) {
        return productListActivity.listToMapAnimator;
    }

    public static FrameLayout getSwitchCardList(ProductListActivity productListActivity) {
        return productListActivity.switchCardList;
    }

    public static AnimatorSet getMapToListAnimator(ProductListActivity productListActivity) {
        return productListActivity.mapToListAnimator;
    }

    /**
     * Shows the map by hiding the list container and list top bar, showing the map container and
     * locking app bar dragging. It then sets isMapMode, tells the view model the new show mode and
     * logs the switch.
     */
    public static void switchToMap(ProductListActivity productListActivity) {
        if (PatchProxy.isSupport(new Object[0], productListActivity, patchRedirect, false, "c1d587e2e5035cfaa9d42f1368d518bb", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], productListActivity, patchRedirect, false, "c1d587e2e5035cfaa9d42f1368d518bb", new Class[0], Void.TYPE);
            return;
        }
        // The bar is expanded before dragging is locked below, so map mode starts with the full
        // header.
        productListActivity.binding.appBar.setExpanded(true);
        productListActivity.binding.listContainer.setVisibility(8);
        productListActivity.binding.mapContainer.setVisibility(0);
        productListActivity.binding.listTopBar.setVisibility(8);
        productListActivity.lockAppBarDrag(true);
        productListActivity.isMapMode = true;
        // In these two methods, show mode 1 goes with the map and 0 with the list.
        productListActivity.viewModel.switchShowMode(1);
        AnalyticsHelper.sendClickByIdWithParams(productListActivity, R.string.phx_cid_guest_product_page, R.string.phx_act_product_list_switch_map);
    }

    /**
     * Mirror of switchToMap: restores the list views, unlocks dragging, clears isMapMode and sets
     * show mode 0. Its click event carries search_type map.
     */
    public static void switchToList(ProductListActivity productListActivity) {
        if (PatchProxy.isSupport(new Object[0], productListActivity, patchRedirect, false, "35e267c604caca74fa9349347e4936e0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], productListActivity, patchRedirect, false, "35e267c604caca74fa9349347e4936e0", new Class[0], Void.TYPE);
            return;
        }
        productListActivity.binding.appBar.setExpanded(true);
        productListActivity.binding.listContainer.setVisibility(0);
        productListActivity.binding.mapContainer.setVisibility(8);
        productListActivity.binding.listTopBar.setVisibility(0);
        productListActivity.lockAppBarDrag(false);
        productListActivity.isMapMode = false;
        productListActivity.viewModel.switchShowMode(0);
        AnalyticsHelper.sendClickByIdWithParams(productListActivity, R.string.phx_cid_guest_product_page, R.string.phx_act_product_list_switch_list, new String[]{"search_type", "map"});
    }

    public static FrameLayout getSwitchCardContainer(ProductListActivity productListActivity) {
        return productListActivity.switchCardContainer;
    }

    /**
     * Read by the delayed task scheduled in onResume.
     */
    public static boolean getPendingFlag(ProductListActivity productListActivity) {
        return productListActivity.hasPendingFlag;
    }

    /**
     * Called from the DETAIL_CHANGED_EVENT subscription made in onCreate; the matching refresh
     * happens after the next onResume.
     */
    public static void setPendingFlag(ProductListActivity productListActivity) {
        if (PatchProxy.isSupport(new Object[0], productListActivity, patchRedirect, false, "3c7437e5d0ab294c28a360442422d66c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], productListActivity, patchRedirect, false, "3c7437e5d0ab294c28a360442422d66c", new Class[0], Void.TYPE);
            return;
        }
        productListActivity.hasPendingFlag = true;
    }

    /**
     * Expands the bar through setExpanded(true), which animates in AppBarLayout.
     */
    @Override
    public final void expandAppBar(boolean z) {
        if (PatchProxy.isSupport(new Object[]{new Byte((byte) 1)}, this, patchRedirect, false, "4c50a4b1f2d9dcb4a6dabd7ff6fe421a", 4611686018427387904L, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte((byte) 1)}, this, patchRedirect, false, "4c50a4b1f2d9dcb4a6dabd7ff6fe421a", new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            this.binding.appBar.setExpanded(true);
        }
    }

    /**
     * Makes sure the app bar is fully expanded before the filter controller is told EXPANDED. That
     * happens immediately when the bar already is expanded, and otherwise through a one-shot
     * ProductListActivity$8 listener after an animated expand.
     */
    @Override
    public final void toggleExpandFilter(boolean z, final FilterController controller) {
        if (PatchProxy.isSupport(new Object[]{new Byte((byte) 1), controller}, this, patchRedirect, false, "9d03123743e4bf5764912d01f5997cf4", 4611686018427387904L, new Class[]{Boolean.TYPE, FilterController.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte((byte) 1), controller}, this, patchRedirect, false, "9d03123743e4bf5764912d01f5997cf4", new Class[]{Boolean.TYPE, FilterController.class}, Void.TYPE);
            return;
        }
        boolean z2 = false;
        // z2 becomes true only when the behavior is an AppBarLayout.Behavior with offset 0,
        // meaning fully expanded. A partly collapsed bar at, say, -200 leaves it false.
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "034e831b6f2ab75b3727bb1f23c537ff", 4611686018427387904L, new Class[0], Boolean.TYPE)) {
            z2 = ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "034e831b6f2ab75b3727bb1f23c537ff", new Class[0], Boolean.TYPE)).booleanValue();
        } else if (!(this.binding == null || this.binding.appBar == null)) {
            CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) this.binding.appBar.getLayoutParams()).getBehavior();
            if ((behavior instanceof AppBarLayout.Behavior) && ((AppBarLayout.Behavior) behavior).getTopAndBottomOffset() == 0) {
                z2 = true;
            }
        }
        if (z2) {
            // Uses the same null checks as ProductListActivity$8, so both paths notify the
            // controller under the same conditions.
            if (this.viewModel != null && controller != null) {
                controller.onAppBarStateChanged(FilterController.AppBarStateChangeListener.State.EXPANDED);
            }
        } else {
            // The listener is added before setExpanded, so it sees the offset changes that the
            // expansion produces and can fire on reaching EXPANDED.
            this.binding.appBar.addOnOffsetChangedListener(new ProductListActivity$8(this, controller));
            this.binding.appBar.setExpanded(true);
        }
    }

    /**
     * Opening (z true) creates the presenter once, gives it the new model and shows it anchored to
     * the filter bar through showDelayed with 200. Closing hides the presenter only if it is
     * shown, and does nothing if it was never created.
     */
    @Override
    public final void toggleLocationFilter(boolean z, LocationFilterModel model) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), model}, this, patchRedirect, false, "f93949eac1f12f8047d3be12ea79b4c2", 4611686018427387904L, new Class[]{Boolean.TYPE, LocationFilterModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), model}, this, patchRedirect, false, "f93949eac1f12f8047d3be12ea79b4c2", new Class[]{Boolean.TYPE, LocationFilterModel.class}, Void.TYPE);
        } else if (z) {
            if (this.locationFilter == null) {
                this.locationFilter = new LocationFilterPresenter(this);
            }
            this.locationFilter.setData(model);
            this.locationFilter.showDelayed(this.binding.filterBar, 200L);
        } else if (this.locationFilter != null && this.locationFilter.isShown()) {
            this.locationFilter.hide();
        }
    }

    /**
     * Same open/close pattern as toggleLocationFilter, applied to the sort presenter.
     */
    @Override
    public final void toggleSortFilter(boolean z, SortFilterModel model) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), model}, this, patchRedirect, false, "fd69535e8b257fb44313726b36720fc9", 4611686018427387904L, new Class[]{Boolean.TYPE, SortFilterModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), model}, this, patchRedirect, false, "fd69535e8b257fb44313726b36720fc9", new Class[]{Boolean.TYPE, SortFilterModel.class}, Void.TYPE);
        } else if (z) {
            if (this.sortFilter == null) {
                this.sortFilter = new SortFilterPresenter(this);
            }
            this.sortFilter.setData(model);
            this.sortFilter.showDelayed(this.binding.filterBar, 200L);
        } else if (this.sortFilter != null && this.sortFilter.isShown()) {
            this.sortFilter.hide();
        }
    }

    /**
     * Shows or hides the bottom bar by animating its height between 0 and 44 dp converted by
     * dp2px, with 500 as the animation length argument. On show, the text is always updated, with
     * null becoming an empty string. The animation runs only when the bar is GONE (to show) or
     * VISIBLE (to hide), so repeated calls in the same direction don't restart it and an INVISIBLE
     * bar is left alone.
     */
    @Override
    public final void showBottomBar(boolean z, String str, String str2) {
        if (PatchProxy.isSupport(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), str, str2}, this, patchRedirect, false, "d9492db85a5dfc5b527cd2a7db12bed9", 4611686018427387904L, new Class[]{Boolean.TYPE, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), str, str2}, this, patchRedirect, false, "d9492db85a5dfc5b527cd2a7db12bed9", new Class[]{Boolean.TYPE, String.class, String.class}, Void.TYPE);
        } else if (z) {
            this.binding.bottomBarTitle.setText(str == null ? "" : str);
            this.binding.bottomBarSubtitle.setText(str2 == null ? "" : str2);
            if (this.binding.bottomBar.getVisibility() == 8) {
                ViewAnimUtils.animateHeight(this.binding.bottomBar, 0, DisplayUtils.dp2px(PhoenixAtom.peekInstance().context, 44.0f), true, 500L);
            }
        } else if (this.binding.bottomBar.getVisibility() == 0) {
            ViewAnimUtils.animateHeight(this.binding.bottomBar, DisplayUtils.dp2px(PhoenixAtom.peekInstance().context, 44.0f), 0, false, 500L);
        }
    }

    /**
     * Moves the app bar up so that only as much as the search bar and tag bar heights stays on
     * screen. For a 600 px bar with a 120 px search bar and a 100 px tag bar, height is 380 and
     * the offset becomes -380, leaving 220 px visible. Before layout all heights are 0, giving
     * offset 0. Nothing happens when the behavior isn't an AppBarLayout.Behavior.
     */
    @Override
    public final void offsetHeaderBy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "26458e5ed949c98259132b8df3fd1e18", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "26458e5ed949c98259132b8df3fd1e18", new Class[0], Void.TYPE);
            return;
        }
        int height = (this.binding.appBar.getHeight() - this.binding.searchBar.getHeight()) - this.binding.tagBar.getHeight();
        CoordinatorLayout.Behavior behavior = ((CoordinatorLayout.LayoutParams) this.binding.appBar.getLayoutParams()).getBehavior();
        if (behavior instanceof AppBarLayout.Behavior) {
            ((AppBarLayout.Behavior) behavior).setTopAndBottomOffset(-height);
        }
    }

    /**
     * The activity itself serves as the host context for the view model.
     */
    @Override
    public final Context getHostContext() {
        return this;
    }

    @Override
    public final Intent getHostIntent() {
        return PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "47999af2ef76e3e18507f607b5ce049c", 4611686018427387904L, new Class[0], Intent.class) ? (Intent) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "47999af2ef76e3e18507f607b5ce049c", new Class[0], Intent.class) : getIntent();
    }

    /**
     * Builds and shows the share tip dialog: the positive button goes to onShareTipPositive and
     * the negative to dismissDialog. key_has_show_share_tip_dialog is stored as true right after
     * show, before the user picks a button.
     */
    @Override
    public final void showShareTipDialog() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "833ba900e6272f519b380ab443ce0f30", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "833ba900e6272f519b380ab443ce0f30", new Class[0], Void.TYPE);
            return;
        }
        new MaterialDialog.Builder(this).title("新功能").content("觉得这个房子很不错？可以分享给朋友哦，在收藏列表里选择自己心仪的民宿，然后听听朋友怎么说。").positiveText("去分享").negativeText("再说吧").cancelable(true).onPositive((dialog, action) -> onShareTipPositive(this, dialog, action)).onNegative((dialog, action) -> dismissDialog(dialog, action)).build().show();
        PhxStorageUtils.putBooleanByConfig(this, "key_has_show_share_tip_dialog", true, StorageConfig.DEFAULT);
    }

    /**
     * Tag panel counterpart of toggleLocationFilter, driven by isToOpen. The panel also receives
     * the status title, has postUpdate called before showDelayed, and is anchored to the tag bar
     * rather than the filter bar.
     */
    @Override
    public final void onExpandTagToggle(ExpandTagOpenCloseStatus expandTagOpenCloseStatus, TagFilterModel tagModel) {
        if (PatchProxy.isSupport(new Object[]{expandTagOpenCloseStatus, tagModel}, this, patchRedirect, false, "d272e6de45cbe77490ef6e26d69cf988", 4611686018427387904L, new Class[]{ExpandTagOpenCloseStatus.class, TagFilterModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{expandTagOpenCloseStatus, tagModel}, this, patchRedirect, false, "d272e6de45cbe77490ef6e26d69cf988", new Class[]{ExpandTagOpenCloseStatus.class, TagFilterModel.class}, Void.TYPE);
        } else if (expandTagOpenCloseStatus.isToOpen) {
            if (this.tagFilter == null) {
                this.tagFilter = new TagFilterPresenter(this);
            }
            this.tagFilter.setData(tagModel, expandTagOpenCloseStatus.title);
            this.tagFilter.postUpdate();
            this.tagFilter.showDelayed(this.binding.tagBar, 200L);
        } else if (this.tagFilter != null && this.tagFilter.isShown()) {
            this.tagFilter.hide();
        }
    }

    /**
     * Null becomes an empty string; the call is ignored until onCreate has found the locate
     * TextView.
     */
    @Override
    public final void setLocateText(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, patchRedirect, false, "193d68588f45ae2f2fbce256663014db", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, patchRedirect, false, "193d68588f45ae2f2fbce256663014db", new Class[]{String.class}, Void.TYPE);
        } else if (this.locateText != null) {
            TextView textView = this.locateText;
            if (str == null) {
                str = "";
            }
            textView.setText(str);
        }
    }

    /**
     * Sends the current query as JSON in the data extra of a broadcast. The arguments map as str
     * to queryString, str2 to queryPage and str3 to querySource, so ("a", "b", "c") yields
     * queryString a, queryPage b and querySource c. Any throwable is swallowed, and nothing is
     * sent if it occurs before sendBroadcast.
     */
    @Override
    public final void sendFilterDataBroadcast(String str, String str2, String str3) {
        if (PatchProxy.isSupport(new Object[]{str, str2, str3}, this, patchRedirect, false, "e6203e5c68f1db01544115efb59e5c98", 4611686018427387904L, new Class[]{String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str, str2, str3}, this, patchRedirect, false, "e6203e5c68f1db01544115efb59e5c98", new Class[]{String.class, String.class, String.class}, Void.TYPE);
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            jSONObject.put("queryString", str);
            jSONObject.put("querySource", str3);
            jSONObject.put("queryPage", str2);
            Intent intent = new Intent("native.zhenguo.filter.data.sync.action");
            // setPackage limits delivery to receivers inside this application's package.
            intent.setPackage(getPackageName());
            intent.putExtra("data", jSONObject.toString());
            sendBroadcast(intent);
        } catch (Throwable th) {
        }
    }

    /**
     * Forwards every result to the view model after the base class has handled it.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2), intent}, this, patchRedirect, false, "dd2161a6064fba5908d10a676c0ef598", 4611686018427387904L, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2), intent}, this, patchRedirect, false, "dd2161a6064fba5908d10a676c0ef598", new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(i, i2, intent);
        this.viewModel.onActivityResult(i, i2, intent);
    }

    /**
     * The order matters here. Injection must come before anything touches viewModel or
     * cityController, and the binding must exist before views are wired. viewModel.start runs only
     * after all views are set up, and the floating ad request comes last.
     */
    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "c47401e727243e1a7e1a7560f41aa13e", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "c47401e727243e1a7e1a7560f41aa13e", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        // Fills cityController and viewModel.
        ProductListInjector.inject(this);
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "3b774913faf1483b12d141313e4f6ad9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "3b774913faf1483b12d141313e4f6ad9", new Class[0], Void.TYPE);
        } else {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.zhenguo.date.change.action");
            ReceiverUtil.registerReceiver(this, this.filterSyncReceiver, intentFilter);
        }
        this.binding = (ActivityProductListBinding) DataBindingUtil.setContentView(this, R.layout.activity_product_list);
        this.binding.setViewModel((ProductListViewModel) viewModel);
        this.floatIcon = this.binding.floatIcon;
        this.floatIcon.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "f1c3db4f023c765cbbc8405020880b66", 4611686018427387906L, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "f1c3db4f023c765cbbc8405020880b66", new Class[]{View.class}, Void.TYPE);
                    return;
                }
                ProductListActivity.onFloatIconClick(ProductListActivity.this);
            }
        });
        // This touch listener is set in addition to the click listener above, and it is also given
        // the icon's container.
        this.floatIcon.setOnTouchListener(new SuspendTouchListener(this, this.binding.floatIconContainer, this.floatIcon));
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b89953889bd87454bf99ef43998bee56", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b89953889bd87454bf99ef43998bee56", new Class[0], Void.TYPE);
        } else {
            // A detail-changed event only marks the list as stale; the refresh itself is deferred
            // to the delayed task in onResume.
            Messenger.getInstance().subscribe(this, ProductDetailConstants.DETAIL_CHANGED_EVENT, () -> setPendingFlag(this));
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "bd19cdad8dbbb46d0620b7e425f84a38", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "bd19cdad8dbbb46d0620b7e425f84a38", new Class[0], Void.TYPE);
            } else if (getIntent().getData() != null) {
                Uri data = getIntent().getData();
                long cityId = ParseUtils.parseLongOrDefault(this, data.getQueryParameter("cityId"), -1L);
                String queryParameter = data.getQueryParameter("cityName");
                if (cityId > 0 && !TextUtils.isEmpty(queryParameter)) {
                    // The remaining arguments are fixed constants and are not read from the Uri.
                    this.cityController.setSelectedCityFields(cityId, queryParameter, "", 0, 0, false, true);
                    Messenger.getInstance().post("CITYTOKEN_CITY_CHANGED");
                }
            }
        }
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "5f77a2a54f70c785f9dab1e923f1b15b", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "5f77a2a54f70c785f9dab1e923f1b15b", new Class[]{Bundle.class}, Void.TYPE);
        } else {
            initToolbar();
            // Status bar colouring needs API 21, so older devices keep their default.
            if (Build.VERSION.SDK_INT >= 21) {
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.phx_white_ffffff));
            }
            // The map item pager takes five sixths of the screen width using integer division:
            // 1080 px gives 5400 / 6 = 900 px.
            this.binding.mapItemPager.getLayoutParams().width = (DisplayUtils.getScreenWidth(this) * 5) / 6;
            // The map view receives the saved-state bundle here. The matching onResume, onPause,
            // onSaveInstanceState and onDestroy calls are forwarded from this activity's lifecycle
            // methods.
            this.binding.mapLayout.getMapView().onCreate(bundle);
            this.binding.mapLayout.setMapItemPage(this.binding.mapItemPager);
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "25610ca1c7306e009bc422bab6aac975", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "25610ca1c7306e009bc422bab6aac975", new Class[0], Void.TYPE);
            } else {
                // Must run after setContentView, because findViewById needs the inflated layout.
                this.locateText = (TextView) findViewById(R.id.tv_locate);
                this.locateText.setText(this.cityController.getCityName());
                this.binding.cityLayout.setOnClickListener(view -> onCityClick(this, view));
            }
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "60fab57f9fa77fa2b700052c897587e9", 4611686018427387904L, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "60fab57f9fa77fa2b700052c897587e9", new Class[0], Void.TYPE);
            } else {
                this.switchCardContainer = (FrameLayout) findViewById(R.id.switch_card_container);
                this.switchCardList = (FrameLayout) findViewById(R.id.switch_card_list);
                this.switchCardMap = (FrameLayout) findViewById(R.id.switch_card_map);
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "29fb0c59c80517bb55189ea55c754c23", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "29fb0c59c80517bb55189ea55c754c23", new Class[0], Void.TYPE);
                } else {
                    // One AnimatorSet per resource; ProductListActivity$4 assigns their targets on
                    // each click.
                    this.listToMapAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.phx_map_list_switch_anim_out);
                    this.mapToListAnimator = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.phx_map_list_switch_anim_in);
                    this.listToMapAnimator.addListener(new ProductListActivity$5(this));
                    this.mapToListAnimator.addListener(new ProductListActivity$6(this));
                }
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "c60eada05e0402f69a58340ce553937a", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "c60eada05e0402f69a58340ce553937a", new Class[0], Void.TYPE);
                } else {
                    // A larger camera distance reduces perspective distortion when a view is
                    // rotated around X or Y. Scaling it by density keeps the distortion similar
                    // across screens; at density 3.0 the distance is 30000.
                    float f = getResources().getDisplayMetrics().density * 10000.0f;
                    this.switchCardMap.setCameraDistance(f);
                    this.switchCardList.setCameraDistance(f);
                }
                this.switchCardContainer.setOnClickListener(new ProductListActivity$4(this));
                if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "06db0df8f49b778252b1f179cf898b4b", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    // The map tooltip needs the activity still running, the dynamic config switch
                    // on, a visible map card and key_product_list_map_tips not yet true. The key
                    // is written true right after showing, so later launches skip the tooltip.
                    PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "06db0df8f49b778252b1f179cf898b4b", new Class[0], Void.TYPE);
                } else if (!isFinishing() && PhxDynamicCfgMgr.getConfig().enableShowMapTips && this.switchCardMap != null && this.switchCardMap.getVisibility() == 0 && !PhxStorageUtils.getBooleanByConfig(getApplicationContext(), "key_product_list_map_tips", false, StorageConfig.DEFAULT)) {
                    Tooltip.make(this, new Tooltip.Builder(100).anchor(this.switchCardMap, Tooltip.Gravity.BOTTOM).closePolicy(new Tooltip.ClosePolicy().insidePolicy(true, true).outsidePolicy(true, true), 2147483647L).text("地图找房").maxWidth(800).withArrow(true).withOverlay(true).withStyleId(R.style.ShareLikeTipStyle).floatingAnimation(Tooltip.AnimationBuilder.DEFAULT).build()).show();
                    PhxStorageUtils.putBooleanByConfig(getApplicationContext(), "key_product_list_map_tips", true, StorageConfig.DEFAULT);
                }
            }
            // Ties pull-to-refresh to full expansion through ProductListActivity$3.
            this.binding.appBar.addOnOffsetChangedListener(new ProductListActivity$3(this));
            // With nested scrolling off, these lists don't pass their scrolls to the
            // CoordinatorLayout, so scrolling them doesn't collapse the app bar.
            this.binding.tagRecyclerView.setNestedScrollingEnabled(false);
            this.binding.quickFilterRecyclerView.setNestedScrollingEnabled(false);
        }
        this.viewModel.start();
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "783589b13f4ba9fc19acec3a0b571739", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "783589b13f4ba9fc19acec3a0b571739", new Class[0], Void.TYPE);
        } else {
            // Floating ad request for the single product list float slot. locateCityId and
            // selectCityId are sent only when above 0. The cache entry is keyed on the same ids,
            // with an empty string in place of an id that is 0 or less, and 300000 is the first
            // cache argument.
            List singletonList = Collections.singletonList(OperationConstants.AdSlot.PRODUCT_LIST_FLOAT.slotId);
            Retrofit retrofit = PhoenixAtom.peekInstance().getRetrofit();
            City2 currentCity = this.cityController;
            HashMap<String, Object> hashMap = new HashMap<>();
            if (currentCity.getLocateCityId() > 0) {
                hashMap.put("locateCityId", Long.valueOf(currentCity.getLocateCityId()));
            }
            if (currentCity.getCityId() > 0) {
                hashMap.put("selectCityId", Long.valueOf(currentCity.getCityId()));
            }
            if (!CollectionUtils.isEmpty(singletonList)) {
                hashMap.put("adSlotIds", singletonList);
            }
            CacheOrigin.Builder cacheBuilder = CacheOriginFactory.create(300000L, "/ad/api/v1/ad/getAdUnitsBySlotIdsV1", singletonList, currentCity.getLocateCityId() > 0 ? String.valueOf(currentCity.getLocateCityId()) : "", currentCity.getCityId() > 0 ? String.valueOf(currentCity.getCityId()) : "");
            // bindToLifecycle ties the request to this activity's lifecycle. materialize turns the
            // value and any error into Notification items, and share lets the two subscriptions
            // below split them. As a result an error reaches onFloatAdError as an item, and
            // neither subscription receives onError.
            rx.Observable<rx.Notification<List<MainService.OperationBean>>> observable = retrofit.create(MainService.class).getNewOpList(hashMap, cacheBuilder.build()).compose(this.<List<MainService.OperationBean>>bindToLifecycle()).materialize().share();
            observable.filter(rx.Notification::isOnNext).map(rx.Notification::getValue).subscribe(list -> onFloatAdLoaded(this, list));
            observable.filter(rx.Notification::isOnError).map(rx.Notification::getThrowable).subscribe(throwable -> onFloatAdError(this, throwable));
        }
    }

    /**
     * Releases what onCreate set up: the date receiver, the map view, the Messenger subscriptions
     * and finally the view model.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "4580ae18b096fa981904fa37accc08ba", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "4580ae18b096fa981904fa37accc08ba", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "ace2dad9c3cfd5d25c70a60e68920ec6", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "ace2dad9c3cfd5d25c70a60e68920ec6", new Class[0], Void.TYPE);
        } else {
            ReceiverUtil.unregisterReceiver(this, this.filterSyncReceiver);
        }
        // Map teardown is wrapped so that a throw there doesn't stop the Messenger unsubscription
        // and view model teardown that follow.
        try {
            if (this.binding != null) {
                this.binding.mapLayout.getMapView().onDestroy();
            }
        } catch (Throwable th) {
        }
        // Drops the detail-changed subscription made in onCreate.
        Messenger.getInstance().unsubscribe(this);
        if (this.viewModel != null) {
            this.viewModel.onDestroy();
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "18f7415f92fb894eef722a1810d8e3a0", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "18f7415f92fb894eef722a1810d8e3a0", new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
        // Forwards pause to the map view, keeping it in step with the activity lifecycle.
        this.binding.mapLayout.getMapView().onPause();
    }

    /**
     * On API 21+, Integer.MIN_VALUE (FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS) lets the window draw the
     * status bar background, and 67108864 (FLAG_TRANSLUCENT_STATUS) is cleared. The bar is
     * coloured white (-1), and 1280 lays content out stable and full screen behind it.
     * StatusBarUtils then adjusts the bar's content on every version.
     */
    @Override
    public void onPostCreate(@Nullable Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "cb0d88c1f1121ea160380e3d32ac1d0e", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "cb0d88c1f1121ea160380e3d32ac1d0e", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onPostCreate(bundle);
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(Integer.MIN_VALUE);
            window.clearFlags(67108864);
            window.setStatusBarColor(-1);
            window.getDecorView().setSystemUiVisibility(1280);
        }
        StatusBarUtils.adjustStatusBarContent(this);
    }

    /**
     * Logs the page view with the effect trace id and city name, then resumes the map view. It
     * also schedules a check for one second later: if the pending flag is set and the activity
     * isn't finishing, the list is refreshed once and the flag is cleared.
     */
    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0f193bf924ebebcc0199a7c0ba1a9b10", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0f193bf924ebebcc0199a7c0ba1a9b10", new Class[0], Void.TYPE);
            return;
        }
        AnalyticsHelper.sendContextPageViewWithParams(this, R.string.phx_cid_guest_product_page, new String[]{"effect_trace_id", AnalyticsHelper.getEffectTraceId(), "city_name", this.cityController.getCityName()});
        super.onResume();
        this.binding.mapLayout.getMapView().onResume();
        // The 1000 ms delay is counted from this resume; a flag set after the task has run waits
        // for the next resume.
        new Handler().postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void run() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5aafaed3e047141e91f12e4be97b4b81", 4611686018427387904L, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5aafaed3e047141e91f12e4be97b4b81", new Class[0], Void.TYPE);
                } else if (!ProductListActivity.this.isFinishing() && ProductListActivity.getPendingFlag(ProductListActivity.this) && ProductListActivity.this.viewModel != null) {
                    ProductListActivity.this.viewModel.refresh();
                    // The flag is cleared only after the refresh, so several detail-changed events
                    // between resumes cause one refresh, not one per event.
                    ProductListActivity.resetPendingFlag(ProductListActivity.this, false);
                }
            }
        }, 1000L);
        if (this.viewModel != null) {
            this.viewModel.onResume();
        }
    }

    /**
     * Saves the map view's state into the same bundle as the activity's own state.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, "cba21b33a5dceb0b19abaccd609e3a5e", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, "cba21b33a5dceb0b19abaccd609e3a5e", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onSaveInstanceState(bundle);
        this.binding.mapLayout.getMapView().onSaveInstanceState(bundle);
    }

    /**
     * Persistable variant: the map save is wrapped, so a throw there is swallowed after the base
     * class has saved.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle, PersistableBundle persistableBundle) {
        if (PatchProxy.isSupport(new Object[]{bundle, persistableBundle}, this, patchRedirect, false, "605e0444c889cb155550b6ee16e47b61", 4611686018427387904L, new Class[]{Bundle.class, PersistableBundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle, persistableBundle}, this, patchRedirect, false, "605e0444c889cb155550b6ee16e47b61", new Class[]{Bundle.class, PersistableBundle.class}, Void.TYPE);
            return;
        }
        super.onSaveInstanceState(bundle, persistableBundle);
        try {
            this.binding.mapLayout.getMapView().onSaveInstanceState(bundle);
        } catch (Throwable th) {
        }
    }
}
