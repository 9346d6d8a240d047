/*
 * Builds the city picker's rows and binds them. loadCities fetches the on-sale cities off the main
 * thread and hands them to show, which rebuilds the single rows list from the saved history and
 * the letter-grouped cities. Each row is either a header string or a CityBean, and the view type,
 * the layout inflated and the binding all follow from that. getLetterPosition lets the picker jump
 * to a letter's header.
 */
package com.meituan.phoenix.guest.city;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.meituan.android.phoenix.atom.utils.SpHelper;
import com.meituan.android.phoenix.model.city.CityBean;
import com.meituan.phoenix.PhoenixApplication;
import com.meituan.phoenix.guest.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The city picker's rows: the cities picked before (the picker's history), then the on-sale cities
 * of the city service under the first letter of their pinyin. A tapped city goes to the picker
 * through the messenger ("phx_messenger_token_select_city").
 */
public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.Holder> {
    private static final int HEADER = 0;
    private static final int CITY = 1;
    private final PhxCityPickerActivity activity;
    /** The rows: a header's title (String) or a city (CityBean). */
    public final List<Object> rows = new ArrayList<>();

    public CityListAdapter(PhxCityPickerActivity activity) {
        this.activity = activity;
    }

    public void loadCities() {
        // The request is bound to the activity's lifecycle. A failed request still calls show with
        // an empty list, so the history rows appear anyway.
        PhoenixApplication.getInstance().component.getRetrofit().create(CityService.class).getOnSaleCity()
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(activity.<List<CityBean>>bindToLifecycle())
                .subscribe(this::show, error -> show(new ArrayList<>()));
    }

    void show(List<CityBean> cities) {
        rows.clear();
        String history = SpHelper.getString(activity, "phx_sp_city_data_file", "phx_sp_key_history_city_list", "");
        if (!TextUtils.isEmpty(history)) {
            // The history is stored as JSON text. A null parse result or an empty list adds
            // neither the history header nor any rows.
            List<CityBean> picked = new Gson().fromJson(history, new TypeToken<List<CityBean>>() {
            }.getType());
            if (picked != null && !picked.isEmpty()) {
                rows.add(activity.getString(R.string.phx_city_history));
                rows.addAll(picked);
            }
        }
        // Sorting a copy leaves the caller's list untouched. The sort compares first letters only
        // and is stable, so cities with the same letter keep their incoming order. Example:
        // Beijing, Shanghai, Baotou sort to Beijing, Baotou, Shanghai, giving the rows B, Beijing,
        // Baotou, S, Shanghai.
        List<CityBean> sorted = new ArrayList<>(cities);
        Collections.sort(sorted, (a, b) -> letterOf(a).compareTo(letterOf(b)));
        String letter = null;
        for (CityBean city : sorted) {
            // A header is added whenever the letter differs from the previous city's; after
            // sorting, that happens once per letter.
            if (!letterOf(city).equals(letter)) {
                letter = letterOf(city);
                rows.add(letter);
            }
            rows.add(city);
        }
        notifyDataSetChanged();
    }

    private static String letterOf(CityBean city) {
        String pinyin = city.chineseNamePinYin;
        // A city with no pinyin goes under #. Otherwise the first character is upper-cased with
        // the root locale, so the result does not depend on the device's language.
        return TextUtils.isEmpty(pinyin) ? "#" : pinyin.substring(0, 1).toUpperCase(Locale.ROOT);
    }

    /** The row of the letter's header, or -1 when no city starts with it. */
    public int getLetterPosition(String letter) {
        return rows.indexOf(letter);
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof String ? HEADER : CITY;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == HEADER ? R.layout.phx_listitem_city_header : R.layout.phx_listitem_city;
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Object row = rows.get(position);
        if (row instanceof String) {
            holder.text.setText((String) row);
            holder.itemView.setOnClickListener(null);
        } else {
            CityBean city = (CityBean) row;
            holder.text.setText(city.chineseName);
            holder.itemView.setOnClickListener(v -> com.kelin.mvvmlight.messenger.Messenger.getDefault().send(city, "phx_messenger_token_select_city"));
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(View view) {
            super(view);
            // The whole item view is cast to TextView, so both row layouts must have a TextView as
            // their root.
            text = (TextView) view;
        }
    }
}
