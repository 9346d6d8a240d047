/*
 * Shows a product's photos in a tabbed ViewPager. The media list comes either from a serialized
 * extra passed to start or, when the activity is opened with a URI, from ProductMediaService for
 * that URI's productId query parameter. Either way, refreshAdapter pairs the list with an ordered
 * map of category tabs and installs a new pager adapter. TabModeLayoutListener picks the tab mode
 * once, after the tab strip is first measured. The activity finishes when there is no toolbar,
 * when neither media nor a valid product id is present, or when a load returns no list.
 */
package com.meituan.phoenix.product.list.gallery;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.MenuItem;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import com.meituan.android.base.BaseConfig;
import com.meituan.phoenix.PhoenixApplication;
import com.meituan.phoenix.R;
import com.meituan.phoenix.base.BaseActivity;
import com.meituan.phoenix.global.model.TypeData;
import com.meituan.phoenix.product.detail.service.ProductDetailBean;
import com.meituan.phoenix.product.list.gallery.model.ProductMediaInfo;
import com.meituan.phoenix.utils.AnalyticsUtils;
import com.meituan.phoenix.utils.RxSchedulers;
import com.meituan.phoenix.utils.TypeDataUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Retrofit;

import java.util.ArrayList;
import java.util.TreeMap;

public class ProductRoomGalleryActivity extends BaseActivity {

    public static ChangeQuickRedirect quickRedirect;
    /**
     * Written by parseArgument or onMediaInfoLoaded and read by refreshAdapter; it stays null
     * while a network load is pending.
     */
    ArrayList<ProductDetailBean.ProductMediaInfoListBean> mediaList;
    /**
     * Package-private so TabModeLayoutListener can reach it through the activity.
     */
    TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * -1 means that no product id was parsed from a link.
     */
    private long productId = -1L;

    public static void start(Context context, ArrayList<ProductDetailBean.ProductMediaInfoListBean> medias) {
        if (PatchProxy.isSupport(new Object[]{context, medias}, null, quickRedirect, true, 27839, new Class[]{Context.class, ArrayList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, medias}, null, quickRedirect, true, 27839, new Class[]{Context.class, ArrayList.class}, Void.TYPE);
        } else {
            Intent intent = new Intent(context, ProductRoomGalleryActivity.class);
            // Plain startActivity, so no result comes back; parseArgument reads this key.
            intent.putExtra("product_media_list", medias);
            context.startActivity(intent);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect, false, 27840, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect, false, 27840, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_product_room_gallery);
            // initView must run first, since parseArgument may call refreshAdapter, which sets an
            // adapter on viewPager.
            initView();
            parseArgument();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 27841, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 27841, new Class[0], Void.TYPE);
        } else {
            AnalyticsUtils.trackPageView(this, R.string.phx_mpt_product_room_gallery, new String[0]);
            super.onResume();
        }
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 27844, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 27844, new Class[0], Void.TYPE);
        } else {
            initToolbar();
            tabLayout = (TabLayout) findViewById(R.id.tab_layout_gallery);
            // Registered before any adapter exists; it fires on the first layout pass and then
            // removes itself.
            tabLayout.getViewTreeObserver().addOnGlobalLayoutListener(new TabModeLayoutListener(this));
            viewPager = (ViewPager) findViewById(R.id.vp_gallery);
            // The tabs follow whatever adapter refreshAdapter later sets on the pager.
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    private void parseArgument() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 27842, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 27842, new Class[0], Void.TYPE);
        } else {
            Intent intent = getIntent();
            // Without a toolbar, the method skips both paths and finishes.
            if (getSupportToolbar() != null) {
                if (intent.getData() != null) {
                    // Opened from a link: load the media of the given product
                    Uri data = intent.getData();
                    try {
                        // A missing parameter gives null, and Long.parseLong(null) also throws
                        // NumberFormatException, so it lands in the same catch as a malformed
                        // value; for example, productId=42 loads /product/api/v1/product/media/42.
                        productId = Long.parseLong(data.getQueryParameter("productId"));
                        loadMediaInfo(productId);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        // Resetting to -1 makes the check below finish the activity.
                        productId = -1L;
                    }
                } else {
                    mediaList = (ArrayList) getIntent().getSerializableExtra("product_media_list");
                    // Runs even when the extra is absent and mediaList is null; the check below
                    // then finishes the activity.
                    refreshAdapter();
                }
                // On the link path mediaList is still null here, but a parsed id keeps the
                // activity open while the load runs.
                if (mediaList != null || productId != -1L) {
                    return;
                }
            }
            finish();
        }
    }

    private void loadMediaInfo(long productId) {
        if (PatchProxy.isSupport(new Object[]{new Long(productId)}, this, quickRedirect, false, 27843, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(productId)}, this, quickRedirect, false, 27843, new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            Retrofit retrofit = PhoenixApplication.from(this).component.getRetrofit();
            // When the component has no Retrofit instance, no request is made and the pager keeps
            // no adapter.
            if (retrofit != null) {
                // The request is built once and passed through RxSchedulers.applySchedulers() and
                // bindToLifecycle() before the two chains below use it.
                rx.Observable mediaInfoObservable = retrofit.create(ProductMediaService.class)
                        .getProductMediaInfoList(String.valueOf(productId)).a(RxSchedulers.applySchedulers()).a(bindToLifecycle()).f().h();
                // Both chains start from the same observable: this one runs through
                // MediaNextFilter and MediaValueMapper into a MediaInfoAction holding this
                // activity, and the next through MediaErrorFilter and MediaErrorMapper into
                // MediaErrorAction.
                mediaInfoObservable.c(MediaNextFilter.create()).e(MediaValueMapper.create()).c(MediaInfoAction.create(this));
                mediaInfoObservable.c(MediaErrorFilter.create()).e(MediaErrorMapper.create()).c(MediaErrorAction.create());
            }
        }
    }

    final void refreshAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 27845, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 27845, new Class[0], Void.TYPE);
        } else {
            // Tab labels come from the type data when it is available; otherwise a fixed
            // five-entry map is built below.
            TypeData productMedia = TypeDataUtils.getTypeData(this);
            // Both sources are TreeMaps keyed by strings, so the tabs sort lexically: "0" to "4"
            // keep numeric order, but a key "10" would sort before "2".
            TreeMap<String, String> tabs;
            if (productMedia == null) {
                // The fallback map has its own PatchProxy redirect, read from TypeDataUtils rather
                // than from this activity.
                if (PatchProxy.isSupport(new Object[0], null, TypeDataUtils.changeQuickRedirect, true, 22174, new Class[0], TreeMap.class)) {
                    tabs = (TreeMap) PatchProxy.accessDispatch(new Object[0], null, TypeDataUtils.changeQuickRedirect, true, 22174, new Class[0], TreeMap.class);
                } else {
                    tabs = new TreeMap();
                    tabs.put(String.valueOf(0), "封面");
                    tabs.put(String.valueOf(1), "卧室");
                    tabs.put(String.valueOf(2), "客厅");
                    tabs.put(String.valueOf(3), "厨房卫浴");
                    tabs.put(String.valueOf(4), "其它");
                }
            } else {
                tabs = productMedia.mediaCategory;
            }
            // Each call installs a new adapter in place of any earlier one, so the link path
            // rebuilds the pager when data arrives.
            viewPager.setAdapter(new ProductMediaPagerAdapter(getSupportFragmentManager(), tabs, this.mediaList));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        if (PatchProxy.isSupport(new Object[]{item}, this, quickRedirect, false, 27846, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            handled = (Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, quickRedirect, false, 27846, new Class[]{MenuItem.class}, Boolean.TYPE);
        } else {
            switch (item.getItemId()) {
                case android.R.id.home:
                    finish();
                    break;
                default:
                    break;
            }
            handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    void onMediaInfoLoaded(ProductMediaInfo info) {
        if (PatchProxy.isSupport(new Object[]{info}, this, quickRedirect, false, 27847, new Class[]{ProductMediaInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{info}, this, quickRedirect, false, 27847, new Class[]{ProductMediaInfo.class}, Void.TYPE);
        } else {
            // A null reply, or a reply without a list, closes the gallery.
            if (info == null || info.productMediaInfoList == null) {
                finish();
                return;
            }
            // The list is stored before refreshAdapter runs, because refreshAdapter reads the
            // field, not a parameter.
            mediaList = info.productMediaInfoList;
            refreshAdapter();
        }
    }

    // Scrollable tabs when they fill the screen width, otherwise fixed tabs of 50dp height
    static final class TabModeLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Holds the activity so the tab strip can be reached when the layout pass fires.
         */
        final ProductRoomGalleryActivity activity;

        TabModeLayoutListener(ProductRoomGalleryActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onGlobalLayout() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27830, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27830, new Class[0], Void.TYPE);
            } else {
                // Removed before anything else, so the choice is made only once, on the first
                // global layout.
                activity.tabLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                // Compared directly with the measured width: with a screen width of 1080, a strip
                // measuring 1200 gets mode 0, TabLayout.MODE_SCROLLABLE, while one measuring 900
                // gets mode 1, MODE_FIXED.
                if (activity.tabLayout.getMeasuredWidth() >= BaseConfig.screenWidth) {
                    activity.tabLayout.setTabMode(0);
                } else {
                    // -1 is MATCH_PARENT, so the fixed strip spans its parent's width at a height
                    // of 50dp converted to pixels.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, BaseConfig.dp2px(50));
                    activity.tabLayout.setLayoutParams(params);
                    activity.tabLayout.setTabMode(1);
                }
            }
        }
    }
}
