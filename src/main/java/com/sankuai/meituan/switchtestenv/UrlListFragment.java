/*
 * Lists the URLs of the environment whose id the activity's intent carries under "envId" (0 when
 * absent), and lets each URL be edited on a separate screen. The reply's own "data" list becomes
 * the adapter's backing list, so writing an edited URL into urls also changes the list inside the
 * reply map. The tapped position waits in editing until the edit screen answers.
 */
package com.sankuai.meituan.switchtestenv;

import android.app.Activity;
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
 * The URLs of the environment given by the screen's "envId" (the reply's "data" list). Tapping one
 * opens it for editing; the edited URL replaces it in the kept reply
 * ({@link DevOnekeySwitchTestEnvRetrofit#urlList}).
 */
public class UrlListFragment extends ListFragment implements DevOnekeySwitchTestEnvRetrofit.UrlListListener {
    /**
     * Request code that lets onActivityResult tell the edit screen's answer apart from other
     * results.
     */
    private static final int REQUEST_EDIT = 1;
    private List urls = new ArrayList();
    /**
     * Row under edit, -1 before any tap; it is bounds-checked again when the result arrives.
     */
    private int editing = -1;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setEmptyText(getString(R.string.dev_onekeyswitch_loading));
        DevOnekeySwitchTestEnvRetrofit.loadUrlList(getActivity().getIntent().getIntExtra("envId", 0), this);
    }

    @Override
    public void onUrlListLoaded(Map map, int envId) {
        if (!isAdded()) {
            return;
        }
        Object data = map.get("data");
        // A reply whose "data" is not a list gives an empty list, so the screen shows the empty
        // text and there are no rows to tap.
        urls = data instanceof List ? (List) data : new ArrayList();
        setEmptyText(getString(R.string.dev_onekeyswitch_empty));
        setListAdapter(new ArrayAdapter<Object>(getActivity(), android.R.layout.simple_list_item_1, urls));
    }

    @Override
    public void onUrlListFailed(int envId) {
        if (isAdded()) {
            setEmptyText(getString(R.string.dev_onekeyswitch_failed));
            setListShown(true);
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        editing = position;
        Intent intent = new Intent(getActivity(), TestEnvEditUrlActivity.class);
        intent.putExtra("url", String.valueOf(urls.get(position)));
        startActivityForResult(intent, REQUEST_EDIT);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The edit screen answers RESULT_CANCELED (0) with its "newurl".
        if (requestCode == REQUEST_EDIT && resultCode == Activity.RESULT_CANCELED && data != null
                && data.getStringExtra("newurl") != null && editing >= 0 && editing < urls.size()) {
            // ArrayAdapter wraps this same list, so setting the entry in place and then notifying
            // is enough to redraw the row.
            urls.set(editing, data.getStringExtra("newurl"));
            ((ArrayAdapter) getListAdapter()).notifyDataSetChanged();
        }
    }
}
