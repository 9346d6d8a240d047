/*
 * Shows a plain one-line list backed by a new empty list, so it starts with no rows; the adapter
 * is set only once the activity exists.
 */
package com.sankuai.meituan.dev;

import android.app.ListFragment;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * The list of forward rules shown by ForwardRuleListActivity.
 */
public class RuleListFragment extends ListFragment {
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>()));
    }
}
