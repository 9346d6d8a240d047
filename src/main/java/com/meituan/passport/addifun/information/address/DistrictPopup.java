/*
 * Builds a popup of three side-by-side list columns from the helper's regions, each of which is
 * one district carrying its city and province names. Picking a province fills the city column with
 * that province's distinct cities. Picking a city fills the district column with every region in
 * that city. Picking a district reports that region to the activity and dismisses the popup. The
 * province column is filled once, from whatever regions the helper holds when the popup is built.
 */
package com.meituan.passport.addifun.information.address;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.meituan.passport.pojo.Address;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

/**
 * The region picker: a province, then one of its cities, then one of its districts; the picked
 * district goes to the edit screen.
 */
public class DistrictPopup extends PopupWindow {
    public static ChangeQuickRedirect patchRedirect;
    public final Wheel provinceWheel;
    public final Wheel cityWheel;
    public final Wheel districtWheel;
    public int screenHeight;
    /**
     * Set by the caller after construction. The popup's own dismiss listener reads this field when
     * it fires, so it can be replaced or left null at any time.
     */
    public PopupWindow.OnDismissListener dismissListener;
    private final AddressEditActivity activity;
    private final AddressEditHelper helper;
    /**
     * These lists hold the region behind each row of the city and district columns, in row order,
     * so a tapped position indexes straight into them.
     */
    private final List<Address> cities = new ArrayList<>();
    private final List<Address> districts = new ArrayList<>();

    /** One column of the picker. */
    public static class Wheel extends ListView {
        public boolean cyclic;

        public Wheel(android.content.Context context) {
            super(context);
        }

        public void setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
        }
    }

    public DistrictPopup(AddressEditActivity activity, AddressEditHelper helper) {
        super(activity);
        this.activity = activity;
        this.helper = helper;
        LinearLayout columns = new LinearLayout(activity);
        provinceWheel = new Wheel(activity);
        cityWheel = new Wheel(activity);
        districtWheel = new Wheel(activity);
        for (Wheel wheel : new Wheel[]{provinceWheel, cityWheel, districtWheel}) {
            // Width 0 with weight 1 splits the row into three equal columns.
            columns.addView(wheel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        setContentView(columns);
        setOnDismissListener(() -> {
            if (dismissListener != null) {
                dismissListener.onDismiss();
            }
        });
        List<String> provinces = new ArrayList<>();
        for (Address region : helper.regions) {
            // Provinces keep the order of their first appearance, with duplicates dropped; for
            // example, regions in A, B, A give rows A, B.
            if (!provinces.contains(region.getProvinceName())) {
                provinces.add(region.getProvinceName());
            }
        }
        provinceWheel.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, provinces));
        provinceWheel.setOnItemClickListener((parent, view, position, id) -> showCities(provinces.get(position)));
        // cities holds one representative region per city row, so only its city name is passed on.
        cityWheel.setOnItemClickListener((parent, view, position, id) -> showDistricts(cities.get(position).getCityName()));
        districtWheel.setOnItemClickListener((parent, view, position, id) -> {
            AddressEditActivity.onRegionSelected(activity, districts.get(position));
            dismiss();
        });
    }

    private void showCities(String province) {
        cities.clear();
        List<String> names = new ArrayList<>();
        for (Address region : helper.regions) {
            // The first region seen for each city name stands for that city. names and cities grow
            // together, so row i is cities.get(i).
            if (province.equals(region.getProvinceName()) && !names.contains(region.getCityName())) {
                names.add(region.getCityName());
                cities.add(region);
            }
        }
        cityWheel.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
    }

    private void showDistricts(String city) {
        districts.clear();
        List<String> names = new ArrayList<>();
        for (Address region : helper.regions) {
            // Every region whose city name matches becomes a row, with no duplicate check, since
            // each region is one district.
            if (city.equals(region.getCityName())) {
                names.add(region.getDistrictName());
                districts.add(region);
            }
        }
        districtWheel.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names));
    }

    /** Opens at the bottom of the anchor's window; the current address's region is not preset. */
    public void show(View anchor, int gravity, int x, int y, Address current) {
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        // Uses a third of screenHeight once it is set above zero, and wrap content otherwise; for
        // example, 1920 gives 640 pixels.
        setHeight(screenHeight > 0 ? screenHeight / 3 : LinearLayout.LayoutParams.WRAP_CONTENT);
        showAtLocation(anchor, gravity, x, 0);
    }
}
