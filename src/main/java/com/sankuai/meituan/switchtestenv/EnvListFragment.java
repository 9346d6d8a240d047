/*
 * Shows the env switch service's test environments as a list and opens the chosen one's URL
 * screen. On creation it asks DevOnekeySwitchTestEnvRetrofit for the list, with itself as
 * listener. A reply fills envs and a names list in the same order. A failure only changes the
 * empty text and stops the progress view.
 */
package com.sankuai.meituan.switchtestenv;

import android.app.ListFragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The test environments that the env switch service lists (its reply's "data": entries with "id"
 * and "name"); tapping one opens that environment's URLs.
 */
public class EnvListFragment extends ListFragment implements DevOnekeySwitchTestEnvRetrofit.EnvListListener {
    /**
     * Kept in step with the adapter's names, so a tapped row's position indexes straight into this
     * list; it is cleared and refilled on each reply.
     */
    private final List<Map> envs = new ArrayList<>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setEmptyText(getString(R.string.dev_onekeyswitch_loading));
        DevOnekeySwitchTestEnvRetrofit.loadEnvList(this);
    }

    @Override
    public void onEnvListLoaded(Map map) {
        // The reply can arrive after the fragment has left its activity, and getString needs an
        // attached fragment, so such a reply is dropped.
        if (!isAdded()) {
            return;
        }
        envs.clear();
        List<String> names = new ArrayList<>();
        Object data = map.get("data");
        if (data instanceof List) {
            for (Object env : (List) data) {
                if (env instanceof Map) {
                    envs.add((Map) env);
                    // String.valueOf turns a missing name into the text "null" instead of skipping
                    // the entry, which keeps names and envs aligned.
                    names.add(String.valueOf(((Map) env).get("name")));
                }
            }
        }
        setEmptyText(getString(R.string.dev_onekeyswitch_empty));
        setListAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
    }

    @Override
    public void onEnvListFailed() {
        if (isAdded()) {
            setEmptyText(getString(R.string.dev_onekeyswitch_failed));
            setListShown(true);
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        Object envId = envs.get(position).get("id");
        Intent intent = new Intent(getActivity(), TestEnvUrlListActivity.class);
        // A missing or non-numeric id becomes 0; a numeric id such as 12 is passed on as 12.
        intent.putExtra("envId", envId instanceof Number ? ((Number) envId).intValue() : 0);
        startActivity(intent);
    }
}
