// Stand-in for the discount module's search page: its search box, with the hint for the range that
// is searched (credit cards, merchants or both); the discount search service is not rebuilt.
package com.sankuai.conch.discount.search.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

public class SearchFragment extends Fragment {
    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EditText searchBox = new EditText(inflater.getContext());
        searchBox.setSingleLine();
        if (getArguments() != null) {
            searchBox.setHint(getArguments().getString("hintWord"));
        }
        return searchBox;
    }
}
