/*
 * Shows one product's calendar and bookings in a two-tab pager beneath a header that holds the
 * product title and image. start packs the product id, title and image URL into the Intent.
 * onCreate reads them back in init, then builds the pager, the header images and the toolbar, and
 * finally requests the product's housing resource from the server. The options menu opens a date
 * picker, and the date picked there is pushed to both tab fragments through the shared adapter.
 * Most methods first ask PatchProxy.isSupport and, when it answers true, hand the call to
 * PatchProxy.accessDispatch instead of running their own body.
 */
package com.meituan.phoenix.calendar.list;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.utils.DisplayUtils;
import com.meituan.android.phoenix.atom.utils.ImageUrlUtils;
import com.meituan.phoenix.PhoenixApplication;
import com.meituan.phoenix.R;
import com.meituan.phoenix.calendar.list.booking.BookingFragment;
import com.meituan.phoenix.calendar.list.calendar.CalendarFragment;
import com.meituan.phoenix.construction.glide.GlideImageLoader;
import com.meituan.phoenix.databinding.LandlordReserveListBinding;
import com.meituan.phoenix.housing.list.service.HousingResListService;
import com.meituan.phoenix.utils.DateUtils2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.dev.horn.FragmentTabAdapter;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.model.CollectionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.joda.time.DateTime;

public class LandlordReserveListActivity extends BaseActivity {
    /**
     * Static hook passed to every PatchProxy check in this class and its lambdas. The anonymous
     * Glide target declares its own copy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Generated binding for activity_landlord_reserve_list. It is assigned in onCreate before any
     * init step, and each of those steps reads its views from it.
     */
    public LandlordReserveListBinding binding;
    /**
     * Holds -1 when the Intent carries no product id. It is passed to BookingFragment and sent in
     * the housing-resource request.
     */
    private long productId;
    private String productTitle = null;
    private String productImage = null;
    /**
     * Read by the date picker to choose its earliest date. While it is null, a fixed lower bound
     * is used instead.
     */
    HousingResListService.HousingResource housingResource;
    /**
     * Created on the first calendar menu tap and reused afterwards, so its date bounds are fixed
     * at that moment.
     */
    private DatePickerDialog datePickerDialog;
    /**
     * Holds the calendar fragment at position 0 and the bookings fragment at position 1. The
     * date-picker callback reaches both through getItem.
     */
    FragmentTabAdapter adapter;

    /**
     * The three extra keys written here must match the ones init reads back, or the screen starts
     * with id -1 and null texts.
     */
    public static void start(Context context, long productId, String productTitle, String productImage) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(productId), productTitle, productImage}, null, changeQuickRedirect, true, 22496, new Class[]{Context.class, Long.TYPE, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(productId), productTitle, productImage}, null, changeQuickRedirect, true, 22496, new Class[]{Context.class, Long.TYPE, String.class, String.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(context, LandlordReserveListActivity.class);
        intent.putExtra("key_extra_product_id", productId);
        intent.putExtra("key_extra_product_title", productTitle);
        intent.putExtra("key_extra_product_image", productImage);
        context.startActivity(intent);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 22497, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 22497, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        binding = (LandlordReserveListBinding) DataBindingUtil.setContentView(this, R.layout.activity_landlord_reserve_list);
        // init must run first, because initViewPager, initView and getHousingResList all read the
        // productId, productTitle and productImage fields it fills.
        init();
        initViewPager(savedInstanceState);
        initView();
        initTobBarAndTobLayout();
        getHousingResList(productId);
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22498, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22498, new Class[0], Void.TYPE);
            return;
        }
        productTitle = getIntent().getStringExtra("key_extra_product_title");
        // The default of -1 is used when the extra is missing.
        productId = getIntent().getLongExtra("key_extra_product_id", -1);
        productImage = getIntent().getStringExtra("key_extra_product_image");
    }


    private void initViewPager(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 22504, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 22504, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        TabLayout tabLayout = binding.tabLayout;
        TabLayout.Tab newTab = tabLayout.newTab();
        TabLayout.Tab newTab2 = tabLayout.newTab();
        TabLayout.Tab newTab3 = tabLayout.newTab();

        newTab.setText("\u65e5\u5386");
        newTab2.setText("\u8ba2\u5355");

        // setupWithViewPager below replaces these tabs with tabs built from the adapter's page
        // titles.
        tabLayout.addTab(newTab);
        tabLayout.addTab(newTab2);
        tabLayout.addTab(newTab3);
        List<Fragment> fragmentList = new ArrayList<>();
        if (savedInstanceState != null) {
            // Reuse the fragments the pager adapter already restored
            Fragment fragment1 = getSupportFragmentManager().findFragmentByTag(fragmentTag(binding.viewPager.getId(), 0L));
            Fragment fragment2 = getSupportFragmentManager().findFragmentByTag(fragmentTag(binding.viewPager.getId(), 1L));

            if (fragment1 == null || fragment2 == null) {
                // The fragments could not be restored, so close the screen
                finish();
                return;
            }
            // The order must stay calendar first, then bookings. The date-picker callback expects
            // CalendarFragment at position 0 and BookingFragment at position 1, and the titles
            // list follows the same order.
            fragmentList.add(fragment1);
            fragmentList.add(fragment2);

            // Restored fragments are reset to today's date rather than keeping a date picked
            // earlier.
            if (fragment1 instanceof CalendarFragment) {
                ((CalendarFragment) fragment1).setSelectedDate(new DateTime(DateUtils2.currentTimeMillis()));
            }

            if (fragment2 instanceof BookingFragment) {
                ((BookingFragment) fragment2).setSelectedDate(new DateTime(DateUtils2.currentTimeMillis()));
            }
        } else {
            fragmentList.add(CalendarFragment.newInstance());
            // Of the two tabs, only the bookings fragment receives the product id.
            fragmentList.add(BookingFragment.newInstance(productId));
        }
        List<String> titles = new ArrayList<>();
        titles.add("\u65e5\u5386");
        titles.add("\u8ba2\u5355");

        // The adapter field set here is what the menu's date-picker callback later uses to reach
        // the fragments.
        adapter = new FragmentTabAdapter(getSupportFragmentManager(), fragmentList, titles);
        binding.viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(binding.viewPager);

        TypedValue tv = new TypedValue();
        getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
        // The toolbar is made twice the theme's actionBarSize. For example, an actionBarSize of
        // 168px gives a 336px toolbar.
        int toolbarHeight = this.getResources().getDimensionPixelSize(tv.resourceId);
        ViewGroup.LayoutParams layoutParams = binding.toolbar.getLayoutParams();
        layoutParams.height = toolbarHeight * 2;
        binding.toolbar.setLayoutParams(layoutParams);

        // The toolbar is sized before it becomes the support action bar. getSupportActionBar only
        // returns a non-null bar after setSupportActionBar. The bar's own title is hidden because
        // initView writes the product title into titleText.
        setSupportActionBar(binding.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        binding.appBarLayout.setExpanded(true);
    }


    // Tag under which the pager adapter stores the fragment at the given position
    private static String fragmentTag(int viewId, long position) {
        // Builds tags such as "android:switcher:2131230999:1" for view id 2131230999 and position
        // 1. If this format differs from the adapter's tags, the lookups in initViewPager return
        // null and the screen finishes.
        return PatchProxy.isSupport(new Object[]{new Integer(viewId), new Long(position)}, null, changeQuickRedirect, true, 22503, new Class[]{Integer.TYPE, Long.TYPE}, String.class) ? (String) PatchProxy.accessDispatch(new Object[]{new Integer(viewId), new Long(position)}, null, changeQuickRedirect, true, 22503, new Class[]{Integer.TYPE, Long.TYPE}, String.class) : "android:switcher:" + viewId + ":" + position;
    }


    private void initTobBarAndTobLayout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22500, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22500, new Class[0], Void.TYPE);
            return;
        }
        TypedValue tv = new TypedValue();
        getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
        int toolbarHeight = this.getResources().getDimensionPixelSize(tv.resourceId);

        // Only API 19 and 20 take this branch. fitsSystemWindows is cleared on the whole view
        // tree, and the toolbar grows by half the status bar height plus 5dp. For example, with a
        // 168px bar, a 50px status bar and density 3, the height is 336 + 25 + 15 = 376px.
        if (Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21) {
            applyFitsSystemWindows(binding.rootLayout, false);
            ViewGroup.LayoutParams layoutParams = binding.toolbar.getLayoutParams();
            layoutParams.height = toolbarHeight * 2 + getStatusBarHeight() / 2 + DisplayUtils.dp2px(5.0F);
        } else {
            // On other API levels this repeats the double-height rule that initViewPager already
            // applied.
            ViewGroup.LayoutParams layoutParams = binding.toolbar.getLayoutParams();
            layoutParams.height = toolbarHeight * 2;
        }
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22499, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22499, new Class[0], Void.TYPE);
            return;
        }
        binding.titleText.setText(productTitle);

        // The same WebP conversion is applied again below for the thumbnail, so the header and the
        // thumbnail request the same URL.
        String imageUrl = ImageUrlUtils.toWebpUrl(productImage);
        // Target that sets the loaded drawable as the header background
        final com.bumptech.glide.request.target.SimpleTarget target = new com.bumptech.glide.request.target.SimpleTarget(DisplayUtils.getScreenWidth(this), DisplayUtils.dp2px(this, 126.0F)) {
            public static ChangeQuickRedirect changeQuickRedirect;

            // A failed load is ignored, so the header keeps whatever background it already had.
            @Override
            public void onLoadFailed(Drawable placeholder) {
            }

            @Override
            public void onResourceReady(Object obj, com.bumptech.glide.request.transition.Transition transition) {
                // The cast comes before the PatchProxy check so that a dispatched call also
                // receives the Drawable.
                Drawable resource = (Drawable) obj;
                if (PatchProxy.isSupport(new Object[]{resource, transition}, this, changeQuickRedirect, false, 22513, new Class[]{Drawable.class, com.bumptech.glide.request.transition.Transition.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{resource, transition}, this, changeQuickRedirect, false, 22513, new Class[]{Drawable.class, com.bumptech.glide.request.transition.Transition.class}, Void.TYPE);
                } else {
                    binding.headerBackgroundView.setBackground(resource);
                }
            }
        };

        // The radius is 50 pixels. It is applied after centerCrop, so the corners are rounded on
        // the already cropped image.
        RoundedCorners roundedCornersTransformation =
                new RoundedCorners(50);
        GlideImageLoader.load(this, imageUrl)
                .apply(new RequestOptions().centerCrop().transform(roundedCornersTransformation))
                .into(target);

        // The thumbnail loads straight into productImageView without the crop or the rounded
        // corners.
        GlideImageLoader.load(this, ImageUrlUtils.toWebpUrl(productImage)).into(binding.productImageView);
    }

    private void getHousingResList(long productID) {
        if (PatchProxy.isSupport(new Object[]{new Long(productID)}, this, changeQuickRedirect, false, 22506, new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(productID)}, this, changeQuickRedirect, false, 22506, new Class[]{Long.TYPE}, Void.TYPE);
            return;
        }
        Retrofit retrofit = PhoenixApplication.from(this).component.getRetrofit();
        // The request body carries a single-element list, for example {productIdList=[12345]} for
        // product 12345.
        HashMap<String, List<Long>> params = new HashMap<>();
        List<Long> productIdList = new ArrayList<>();
        productIdList.add(productID);
        params.put("productIdList", productIdList);
        // materialize wraps each item, error and completion in an RxJava Notification, so a failed
        // request travels through the filters as a value instead of ending the stream. The stages
        // after it narrow the response down to one housing resource, which HousingResListNavigator
        // receives.
        retrofit.create(HousingResListService.class).getHousingResListById(params).compose(getTransformer()).materialize().share()
                .filter(HousingResListToListMapper.create())
                .map(HousingResListFirstItemMapper.create())
                .filter((HousingResListService.HousingResourceList list) -> {
                    if (PatchProxy.isSupport(new Object[]{list}, null, changeQuickRedirect, true, 22512, new Class[]{HousingResListService.HousingResourceList.class}, Boolean.class)) {
                        return (Boolean) PatchProxy.accessDispatch(new Object[]{list}, null, changeQuickRedirect, true, 22512, new Class[]{HousingResListService.HousingResourceList.class}, Boolean.class);
                    }
                    // Lists that CollectionUtils.isEmpty reports as empty are dropped here, so the
                    // get(0) in the next step only runs on a list with at least one element.
                    return !CollectionUtils.isEmpty(list.list);
                })
                .map((HousingResListService.HousingResourceList list) -> {
                    if (PatchProxy.isSupport(new Object[]{list}, null, changeQuickRedirect, true, 22511, new Class[]{HousingResListService.HousingResourceList.class}, HousingResListService.HousingResource.class)) {
                        return (HousingResListService.HousingResource) PatchProxy.accessDispatch(new Object[]{list}, null, changeQuickRedirect, true, 22511, new Class[]{HousingResListService.HousingResourceList.class}, HousingResListService.HousingResource.class);
                    }
                    // Only the first housing resource reaches the subscriber, and any others in
                    // the list are discarded.
                    return list.list.get(0);
                })
                .subscribe(HousingResListNavigator.create(this));
    }


    private void applyFitsSystemWindows(View root, boolean fitSystemWindows) {
        if (PatchProxy.isSupport(new Object[]{root, new Byte(fitSystemWindows ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 22502, new Class[]{View.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{root, new Byte(fitSystemWindows ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 22502, new Class[]{View.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // The flag is set on the root first and then on each child, depth first. A view that is
        // not a ViewGroup ends the recursion.
        root.setFitsSystemWindows(fitSystemWindows);
        if (root instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) root;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                applyFitsSystemWindows(viewGroup.getChildAt(i), fitSystemWindows);
            }
        }
    }


    private int getStatusBarHeight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22501, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22501, new Class[0], Integer.TYPE)).intValue();
        }
        int result = 0;
        // Looks up the platform's status_bar_height dimension by name. getIdentifier returns 0
        // when it is absent, so the method returns 0 and the toolbar gets no status-bar extra.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (PatchProxy.isSupport(new Object[]{menu}, this, changeQuickRedirect, false, 22507, new Class[]{Menu.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{menu}, this, changeQuickRedirect, false, 22507, new Class[]{Menu.class}, Boolean.TYPE)).booleanValue();
        }
        getMenuInflater().inflate(R.menu.menu_calendar_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 22508, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 22508, new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        // Both handled cases break instead of returning, so super.onOptionsItemSelected always
        // runs and its result is what this method returns.
        switch (item.getItemId()) {
            case R.id.action_calendar:
                if (datePickerDialog == null) {
                    // The dialog opens on today. DatePickerDialog counts months from 0 while
                    // DateTime counts from 1, hence the -1 here and the +1 in the callback. For
                    // example, March is 3 in DateTime and 2 in the dialog.
                    DateTime now = new DateTime(DateUtils2.currentTimeMillis());

                    datePickerDialog = new DatePickerDialog(this,
                            (view, year, month, dayOfMonth) -> {
                                if (PatchProxy.isSupport(new Object[]{view, new Integer(year), new Integer(month), new Integer(dayOfMonth)}, this, changeQuickRedirect, false, 22510, new Class[]{DatePicker.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                                    PatchProxy.accessDispatch(new Object[]{view, new Integer(year), new Integer(month), new Integer(dayOfMonth)}, this, changeQuickRedirect, false, 22510, new Class[]{DatePicker.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                                    return;
                                }
                                // Pass the picked date on to both tabs
                                DateTime selectedDate = new DateTime(year, month + 1, dayOfMonth, 0, 0);
                                // The count and type checks skip a tab that is absent or holds a
                                // fragment of another type.
                                if (adapter.getCount() > 0 && adapter.getItem(0) instanceof CalendarFragment) {
                                    ((CalendarFragment) adapter.getItem(0)).setSelectedDate(selectedDate);
                                }
                                if (adapter.getCount() > 1 && adapter.getItem(1) instanceof BookingFragment) {
                                    ((BookingFragment) adapter.getItem(1)).setSelectedDate(selectedDate);
                                }
                            }, now.getYear(), now.getMonthOfYear() - 1,
                            now.getDayOfMonth()
                    );

                    // With a housing resource loaded, its firstOnSaleTime becomes the earliest
                    // selectable date.
                    if (housingResource == null) {
                        // Without listing data the earliest selectable date is a fixed point in time
                        if (DateUtils2.currentTimeMillis() < 1490979600000L) {
                            DatePicker datePicker = datePickerDialog.getDatePicker();
                            datePicker.setMinDate(now.getMillis());
                        } else {
                            DatePicker datePicker = datePickerDialog.getDatePicker();
                            datePicker.setMinDate(1490979600000L);
                        }
                    } else {
                        DatePicker datePicker = datePickerDialog.getDatePicker();
                        datePicker.setMinDate(housingResource.firstOnSaleTime);
                    }

                    DatePicker datePicker = datePickerDialog.getDatePicker();
                    // Dates after today are never selectable, whichever minimum was chosen above.
                    datePicker.setMaxDate(now.getMillis());
                }
                // Later taps show this same dialog, so its starting date and bounds stay as they
                // were first computed.
                datePickerDialog.show();
                break;

            case android.R.id.home:
                // The Up arrow closes the screen.
                finish();
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22509, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22509, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // Removes every registration this activity holds with the default messenger, so nothing is
        // delivered to it after destruction.
        com.kelin.mvvmlight.messenger.Messenger.getDefault().unregister(this);
    }

}
