/*
 * Lists favorite cities with their counts and returns the tapped one to the caller. onCreate takes
 * CityCountResult entries from the starting Intent, buildCityNames turns them into parallel label
 * and id lists with an all-cities entry at index 0, and the adapter shows the labels. A click maps
 * its position into both lists and finishes with RESULT_OK, putting the label and id under
 * descExtraKey and idExtraKey.
 */
package com.meituan.phoenix.guest.like.v2.cityselect;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.phoenix.guest.R;
import com.meituan.phoenix.guest.like.v2.bean.ProductFavFlatInfoResult.CityCountResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;
import java.util.ArrayList;

public class LikeListCitySelectActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String classNamePrefix;
    private ArrayList<CityCountResult> cityCountResults;
    private ArrayList<String> cityNames;
    private ArrayList<Integer> cityIds;
    public static int requestCode;
    public static String descExtraKey;
    public static String idExtraKey;
    public static String favCityCountExtraKey;
    public RecyclerView recyclerView;
    public CityAdapter adapter;

    static {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "b7e37d5a35c035918d0ffd11c66e2467", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "b7e37d5a35c035918d0ffd11c66e2467", new Class[0], void.class);
            // Assigning null satisfies the final field on this path; requestCode and the three
            // keys then keep their defaults unless the dispatched code sets them.
            classNamePrefix = null;
        } else {
            // Each key appends its suffix straight onto the canonical class name with no
            // separator, so idExtraKey becomes
            // com.meituan.phoenix.guest.like.v2.cityselect.LikeListCitySelectActivityrequest_data_city_select_id.
            classNamePrefix = LikeListCitySelectActivity.class.getCanonicalName();
            requestCode = 111;
            descExtraKey = classNamePrefix + "request_data_city_select_desc";
            idExtraKey = classNamePrefix + "request_data_city_select_id";
            favCityCountExtraKey = classNamePrefix + "fav_city_count_map";
        }
    }

    public LikeListCitySelectActivity() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "76f497af5079a729e12ff066d9efbe54", 4611686018427387904L, new Class[0], void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "76f497af5079a729e12ff066d9efbe54", new Class[0], void.class);
        } else {
            // Parallel lists, where cityNames.get(i) is the label for cityIds.get(i); both start
            // empty and buildCityNames fills them.
            this.cityNames = new ArrayList();
            this.cityIds = new ArrayList();
            this.cityCountResults = new ArrayList();
        }
    }

    // The first entry is "all cities" with id 0 and the summed count of the valid cities
    private ArrayList<String> buildCityNames() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "dde598bcd1d24c48ac51d7c894d9d02b", 4611686018427387904L, new Class[0], ArrayList.class)) {
            return (ArrayList<String>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "dde598bcd1d24c48ac51d7c894d9d02b", new Class[0], ArrayList.class);
        }
        int cityCount = 0;
        // Only cityNames is cleared here, so this method relies on cityIds still being empty, as
        // it is on the single call from onCreate.
        this.cityNames.clear();
        if (!com.meituan.passport.utils.CollectionUtils.isEmpty(this.cityCountResults)) {
            for (CityCountResult cityCountResult : this.cityCountResults) {
                // Keeps an entry only if it has a positive id, a non-empty name and a positive
                // count. Example: {id 3, "Beijing", 4} adds the label "Beijing(4)" and the id 3
                // and adds 4 to the total, while an entry whose count is 0 or null is skipped.
                if (cityCountResult.getCityId() != null && cityCountResult.getCityId() > 0 && !TextUtils.isEmpty(cityCountResult.getCityName()) && cityCountResult.getCount() != null && cityCountResult.getCount() > 0) {
                    this.cityNames.add(cityCountResult.getCityName() + "(" + cityCountResult.getCount().intValue() + ")");
                    this.cityIds.add(cityCountResult.getCityId());
                    // intValue narrows the Long count, so values beyond the int range wrap.
                    cityCount += cityCountResult.getCount().intValue();
                }
            }
        }
        // Inserting at index 0 in both lists keeps them aligned. Example: valid counts 4 and 2
        // give labels [all-cities(6), X(4), Y(2)] and ids [0, 3, 7].
        this.cityIds.add(0, 0);
        this.cityNames.add(0, "全部城市(" + cityCount + ")");
        return this.cityNames;
    }

    @Override
    public final void initToolbar() {
        if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f8ad752f4c9ff566ee36599f015dc8f2", 4611686018427387904L, new Class[0], Void.TYPE)) {
            super.initToolbar();
            // Shows the up arrow in the action bar after BaseActivity's initToolbar has run.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f8ad752f4c9ff566ee36599f015dc8f2", new Class[0], Void.TYPE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "9d5424eafe02613e75d0601d860835bf", 4611686018427387904L, new Class[]{Bundle.class}, Void.TYPE)) {
            super.onCreate(savedInstanceState);
            this.setContentView(R.layout.activity_like_list_select_city);
            // Replaces the empty list from the constructor with whatever the caller put under
            // favCityCountExtraKey; Intent returns null when no such extra exists.
            this.cityCountResults = this.getIntent().getParcelableArrayListExtra(favCityCountExtraKey);
            if (!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b3fa007f372ef7cd2b3eec7620121db5", 4611686018427387904L, new Class[0], Void.TYPE)) {
                this.initToolbar();
                this.recyclerView = (RecyclerView)this.findViewById(R.id.recyclerView);
                // buildCityNames must run before the adapter exists, and clicks rely on adapter
                // positions matching the indexes in cityNames and cityIds.
                this.adapter = new CityAdapter(this, this.buildCityNames());
                this.adapter.onCityClickListener = new CityClickListener(this);
                this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
                this.recyclerView.setAdapter(this.adapter);
            } else {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b3fa007f372ef7cd2b3eec7620121db5", new Class[0], Void.TYPE);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, "9d5424eafe02613e75d0601d860835bf", new Class[]{Bundle.class}, Void.TYPE);
        }

    }

    /**
     * Holds the activity so that a click can read its lists and finish it.
     */
    private static final class CityClickListener implements CityAdapter.OnCityClickListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        private final LikeListCitySelectActivity activity;

        CityClickListener(LikeListCitySelectActivity activity) {
            this.activity = activity;
        }

        @Override
        public final void onCityClick(View view, TextView textView, int position) {
            if (PatchProxy.isSupport(new Object[]{view, textView, position}, this, changeQuickRedirect, false, "7dddcf6b29c37c90fcc6fa4bca3351c3", 4611686018427387904L, new Class[]{View.class, TextView.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view, textView, position}, this, changeQuickRedirect, false, "7dddcf6b29c37c90fcc6fa4bca3351c3", new Class[]{View.class, TextView.class, Integer.TYPE}, Void.TYPE);
            } else {
                Intent intent = new Intent();
                // position indexes both parallel lists, so position 0 returns the all-cities label
                // with id 0.
                intent.putExtra(LikeListCitySelectActivity.descExtraKey, activity.cityNames.get(position));
                // The id is stored as a Serializable Integer, not as an int extra.
                intent.putExtra(LikeListCitySelectActivity.idExtraKey, (Serializable) activity.cityIds.get(position));
                // The result is set before finish so that the caller receives it with RESULT_OK.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        }
    }
}
