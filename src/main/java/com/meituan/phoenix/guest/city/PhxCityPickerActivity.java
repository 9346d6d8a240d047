/*
 * Shows a city list with a side letter index and returns the city the user picks. onCreate binds
 * the layout, wires the letter bar and a scroll listener, has CityListAdapter load cities, and
 * registers a messenger handler that passes each picked CityBean to saveCityAndFinish. That method
 * stores the city as selected, broadcasts the change, updates a recent-city history in
 * preferences, logs the click and finishes with RESULT_OK. Letter jumps go through
 * scrollToPosition, which shares scrollPending and pendingPosition with PendingScrollListener to
 * finish far jumps once a smooth scroll settles. Each patched method first asks PatchProxy whether
 * a replacement is registered and, if so, runs that instead of its own body.
 */
package com.meituan.phoenix.guest.city;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.android.phoenix.atom.common.city.CityManager;
import com.meituan.android.phoenix.atom.utils.AnalyticsHelper;
import com.meituan.android.phoenix.atom.utils.SpHelper;
import com.meituan.android.phoenix.model.city.CityBean;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.city.view.SideLetterBar;
import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.phoenix.guest.databinding.ActivityCityPickerBinding;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@Deprecated
public class PhxCityPickerActivity extends BaseActivity {
    /**
     * Hook field read by every PatchProxy check in this class; the nested listener keeps its own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // Set when the target item was out of view and a smooth scroll was started; the final
    // alignment happens once scrolling stops.
    private boolean scrollPending;
    /**
     * Adapter position to align once scrolling stops; only read while scrollPending is true.
     */
    private int pendingPosition;

    private SideLetterBar sideLetterBar;
    private ActivityCityPickerBinding binding;
    private CityListAdapter adapter;

    public PhxCityPickerActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8897262b2c16370456b0e14c214547e7", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8897262b2c16370456b0e14c214547e7", new Class[0], Void.TYPE);
            return;
        }
        this.scrollPending = false;
        this.pendingPosition = 0;
    }

    /**
     * Brings targetPosition to the top of the list in one of three ways, depending on where it
     * lies relative to the rows now laid out. A target of -1 does nothing.
     */
    private void scrollToPosition(int targetPosition) {
        int i = -1;
        if (PatchProxy.isSupport(new Object[]{new Integer(targetPosition)}, this, changeQuickRedirect, false, "7ba8b7a87f74ad8292cb514da848f2ec", 4611686018427387904L, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(targetPosition)}, this, changeQuickRedirect, false, "7ba8b7a87f74ad8292cb514da848f2ec", new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (i != targetPosition) {
            // Layout positions of the first and last attached children give the range currently on
            // screen.
            int firstScreenItemPosition = this.binding.rvCity.getChildLayoutPosition(this.binding.rvCity.getChildAt(0));
            int lastScreenItemPosition = this.binding.rvCity.getChildLayoutPosition(this.binding.rvCity.getChildAt(this.binding.rvCity.getChildCount() - 1));
            if (targetPosition < firstScreenItemPosition) {
                // Target is above the screen, so jump straight to it without animation.
                this.binding.rvCity.scrollToPosition(targetPosition);
            } else if (targetPosition <= lastScreenItemPosition) {
                // Target is already on screen: its child index is its offset from the first
                // visible row. For example, first=10 and target=13 give child 3; if that child's
                // top is 420, scrollBy(0, 420) moves it to the top edge.
                int targetScreenPosition = targetPosition - firstScreenItemPosition;
                if (targetScreenPosition >= 0 && targetScreenPosition < this.binding.rvCity.getChildCount()) {
                    int gap = this.binding.rvCity.getChildAt(targetScreenPosition).getTop();
                    this.binding.rvCity.scrollBy(0, gap);
                }
            } else {
                // Target is below the screen, so its child view does not exist yet to measure.
                // Start a smooth scroll and record the target; PendingScrollListener calls this
                // method again once the scroll stops, and that call takes the on-screen branch
                // above to align it exactly.
                this.binding.rvCity.smoothScrollToPosition(targetPosition);
                this.scrollPending = true;
                this.pendingPosition = targetPosition;
            }
        }
    }

    /**
     * Static bridge so PendingScrollListener can reach the private scrollToPosition.
     */
    public static void moveToPosition(PhxCityPickerActivity phxCityPickerActivity, int i) {
        phxCityPickerActivity.scrollToPosition(i);
    }

    /**
     * Handles a picked city. The selected city is written to CityManager and the change is
     * broadcast before the history is saved and the activity finishes.
     */
    public static void saveCityAndFinish(PhxCityPickerActivity phxCityPickerActivity, CityBean cityBean) {
        if (PatchProxy.isSupport(new Object[]{cityBean}, phxCityPickerActivity, changeQuickRedirect, false, "de91989df004cfc87c34baca7fe0cd89", 4611686018427387904L, new Class[]{CityBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{cityBean}, phxCityPickerActivity, changeQuickRedirect, false, "de91989df004cfc87c34baca7fe0cd89", new Class[]{CityBean.class}, Void.TYPE);
        } else {
            // Copies the fields one by one into the shared selection, so other screens read the
            // new city.
            PhoenixAtom.peekInstance().getCityManager().setSelectedCityFields(cityBean.id, cityBean.chineseName, cityBean.cityEnName, cityBean.rawOffset, cityBean.dstOffset, cityBean.isForeign, cityBean.isOnSale);
            com.kelin.mvvmlight.messenger.Messenger.getDefault().sendNoMsg("CITYTOKEN_CITY_CHANGED");
            if (PatchProxy.isSupport(new Object[]{cityBean}, phxCityPickerActivity, changeQuickRedirect, false, "50bdeee116cd1007219796660f4a161e", 4611686018427387904L, new Class[]{CityBean.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{cityBean}, phxCityPickerActivity, changeQuickRedirect, false, "50bdeee116cd1007219796660f4a161e", new Class[]{CityBean.class}, Void.TYPE);
            } else {
                // The picked city goes first, followed by at most 7 earlier entries without duplicates.
                List<CityBean> historyCityList = new ArrayList();
                historyCityList.add(cityBean);
                // An empty stored string leaves the history holding only the picked city.
                String historyCityJsonStr = SpHelper.getString(phxCityPickerActivity, "phx_sp_city_data_file", "phx_sp_key_history_city_list", "");
                List<CityBean> cityBeanList = new ArrayList();
                if (!TextUtils.isEmpty(historyCityJsonStr)) {
                    cityBeanList = (List) new Gson().fromJson(historyCityJsonStr, new TypeToken<List<CityBean>>() {
                    }.getType());
                    if (!com.sankuai.model.CollectionUtils.isEmpty(cityBeanList)) {
                        // The picked city's earlier entry is matched by adCode, not id, and only
                        // the first match is removed.
                        for (int i = 0; i < cityBeanList.size(); i++) {
                            if (TextUtils.equals(cityBean.adCode, cityBeanList.get(i).adCode)) {
                                cityBeanList.remove(i);
                                break;
                            }
                        }
                        // Walks the whole remaining list but keeps only the first 7. For example,
                        // if the stored history is A–I (9 entries) and C is picked, C is removed
                        // to leave 8, and A, B, D, E, F, G, H are appended, saving C, A, B, D, E,
                        // F, G, H.
                        for (int j = 0; j < cityBeanList.size(); j++) {
                            if (j < 7) {
                                historyCityList.add(cityBeanList.get(j));
                            }
                        }
                    }
                }
                // Overwrites the whole stored list with the rebuilt one.
                SpHelper.putString(phxCityPickerActivity, "phx_sp_city_data_file", "phx_sp_key_history_city_list", new Gson().toJson(historyCityList));
            }
            AnalyticsHelper.sendClickByIdWithParams(phxCityPickerActivity, R.string.phx_cid_guest_city_picker_page, R.string.phx_act_click_guest_city_page_pick_city, new String[]{"city_name", cityBean.chineseName});
            Intent intent = new Intent();
            intent.putExtra("city_bean", cityBean);
            // -1 is Activity.RESULT_OK; the caller reads the city from the "city_bean" extra.
            phxCityPickerActivity.setResult(-1, intent);
            phxCityPickerActivity.finish();
        }
    }

    /**
     * Called with the letter touched on the side bar; the adapter maps it to a list position,
     * which is then scrolled to.
     */
    public static void scrollToCityByName(PhxCityPickerActivity phxCityPickerActivity, String str) {
        if (PatchProxy.isSupport(new Object[]{str}, phxCityPickerActivity, changeQuickRedirect, false, "524147953750f5c2cf55396aefa86931", 4611686018427387904L, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{str}, phxCityPickerActivity, changeQuickRedirect, false, "524147953750f5c2cf55396aefa86931", new Class[]{String.class}, Void.TYPE);
        } else {
            phxCityPickerActivity.scrollToPosition(phxCityPickerActivity.adapter.getLetterPosition(str));
        }
    }

    public static boolean isScrollPending(PhxCityPickerActivity phxCityPickerActivity) {
        return phxCityPickerActivity.scrollPending;
    }

    /**
     * Only resets the flag; the boolean argument is not read and the result is always false.
     */
    public static boolean clearScrollPending(PhxCityPickerActivity phxCityPickerActivity, boolean z) {
        phxCityPickerActivity.scrollPending = false;
        return false;
    }

    public static int getPendingPosition(PhxCityPickerActivity phxCityPickerActivity) {
        return phxCityPickerActivity.pendingPosition;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "974f39eb814c42c8875e096de6104a99", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "974f39eb814c42c8875e096de6104a99", new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // The binding must exist before initSideBar, which attaches the scroll listener to
        // binding.rvCity.
        this.binding = (ActivityCityPickerBinding) DataBindingUtil.setContentView(this, R.layout.phx_activity_city_picker);
        initToolbar();
        initSideBar();
        // The letter callback reads adapter only when a letter is touched, so creating it after
        // initSideBar is fine.
        this.adapter = new CityListAdapter(this);
        this.binding.setViewModel(this.adapter);
        this.adapter.loadCities();
        // Registered last, after the adapter exists, because a delivered city leads to finishing
        // the activity.
        initMessenger();
    }

    private void initSideBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "6a2691e4a9de7544bbcc03fabac3cb41", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "6a2691e4a9de7544bbcc03fabac3cb41", new Class[0], Void.TYPE);
            return;
        }
        this.sideLetterBar = (SideLetterBar) findViewById(R.id.side_letter_bar);
        // The side bar uses this TextView as its overlay.
        this.sideLetterBar.setOverlay((TextView) findViewById(R.id.tv_letter_overlay));
        this.sideLetterBar.setOnLetterChangedListener(letter -> scrollToCityByName(this, letter));
        // Without this listener a far jump would stop wherever the smooth scroll left the target
        // rather than aligning it to the top.
        this.binding.rvCity.addOnScrollListener(new PendingScrollListener(this));
    }

    private void initMessenger() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "915cef6c9d716f07b0f9b9725ee7f331", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "915cef6c9d716f07b0f9b9725ee7f331", new Class[0], Void.TYPE);
        } else {
            // Any CityBean sent under this token ends the picker through saveCityAndFinish.
            com.kelin.mvvmlight.messenger.Messenger.getDefault().register(this, "phx_messenger_token_select_city", CityBean.class, cityBean -> saveCityAndFinish(this, cityBean));
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "276018b27bac0223b748bd3385a8608d", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "276018b27bac0223b748bd3385a8608d", new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // Both this activity and the adapter are unregistered, so no handler keyed on either runs
        // after destroy.
        com.kelin.mvvmlight.messenger.Messenger.getDefault().unregister(this);
        com.kelin.mvvmlight.messenger.Messenger.getDefault().unregister(this.adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "832c2fa73de44648a1ca740b0829bc52", 4611686018427387904L, new Class[]{MenuItem.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "832c2fa73de44648a1ca740b0829bc52", new Class[]{MenuItem.class}, Boolean.TYPE)).booleanValue();
        }
        switch (item.getItemId()) {
            // The toolbar's up arrow logs a back click and finishes; the item still goes to super
            // afterwards.
            case android.R.id.home:
                AnalyticsHelper.sendClickWithParams(this, getString(R.string.phx_cid_guest_city_picker_page), getString(R.string.phx_act_click_guest_city_page_back), new String[0]);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7d20fb04eb1a41dc560d3b9258d2fe8c", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7d20fb04eb1a41dc560d3b9258d2fe8c", new Class[0], Void.TYPE);
            return;
        }
        // The page view is logged before super.onResume, on every return to this screen.
        AnalyticsHelper.sendContextPageView(this, R.string.phx_cid_guest_city_picker_page, new HashMap());
        super.onResume();
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "d7fbb5ef64a754e2a6d82f676e7c7fd2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "d7fbb5ef64a754e2a6d82f676e7c7fd2", new Class[0], Void.TYPE);
            return;
        }
        super.onStop();
    }

    // Finishes a pending smooth scroll once the list has come to rest.
    public static final class PendingScrollListener extends RecyclerView.OnScrollListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Holds the activity so the listener can read and clear its pending state through the
         * static accessors.
         */
        private final PhxCityPickerActivity activity;

        public PendingScrollListener(PhxCityPickerActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (PatchProxy.isSupport(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, "309978c8d8b92c21f9933f9af6d3e070", 4611686018427387904L, new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{recyclerView, new Integer(newState)}, this, changeQuickRedirect, false, "309978c8d8b92c21f9933f9af6d3e070", new Class[]{RecyclerView.class, Integer.TYPE}, Void.TYPE);
                return;
            }
            super.onScrollStateChanged(recyclerView, newState);
            // State 0 is RecyclerView.SCROLL_STATE_IDLE. The flag is cleared before moving so
            // that, if the target is still below the screen, scrollToPosition can set it again and
            // retry on the next idle; clearing it afterwards would cancel that retry.
            if (newState == 0 && PhxCityPickerActivity.isScrollPending(activity)) {
                PhxCityPickerActivity.clearScrollPending(activity, false);
                PhxCityPickerActivity.moveToPosition(activity, PhxCityPickerActivity.getPendingPosition(activity));
            }
        }
    }
}
