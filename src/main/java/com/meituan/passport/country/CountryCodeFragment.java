/*
 * Reads the bundled country-code string array and keeps the entries that accept allows, which a
 * subclass may narrow. It lists them as "name  +code", and on a tap returns the picked name and
 * code to the hosting activity as RESULT_OK, then finishes it. countries and the shown rows are
 * filled in the same loop, so row position i is countries.get(i).
 */
package com.meituan.passport.country;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.meituan.passport.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The list of countries and their calling codes; picking one hands it back to the screen's caller
 * ("country_name", "country_code") and closes the screen.
 */
public class CountryCodeFragment extends Fragment {
    public ListView listView;
    public final List<String[]> countries = new ArrayList<>();

    /**
     * Creates the given subclass through its public no-argument constructor. If that constructor
     * is missing or cannot be reached, the reflection error is rethrown as
     * IllegalArgumentException.
     */
    public static <T extends CountryCodeFragment> T newInstance(Class<T> type) {
        try {
            return type.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Whether a country of the bundled list is shown; all of them here. */
    public boolean accept(String name, String code) {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        listView = new ListView(inflater.getContext());
        List<String> rows = new ArrayList<>();
        for (String entry : getResources().getStringArray(R.array.passport_country_codes)) {
            // Each entry is split on commas into name and then code; for example, "China,86"
            // becomes the row "China  +86".
            String[] country = entry.split(",");
            if (accept(country[0], country[1])) {
                countries.add(country);
                rows.add(country[0] + "  +" + country[1]);
            }
        }
        listView.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, rows));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Activity activity = getActivity();
                // The fragment may already be detached when the tap arrives, and then nothing is
                // returned.
                if (activity == null) {
                    return;
                }
                Intent data = new Intent();
                data.putExtra("country_name", countries.get(position)[0]);
                data.putExtra("country_code", countries.get(position)[1]);
                activity.setResult(Activity.RESULT_OK, data);
                activity.finish();
            }
        });
        return listView;
    }
}
