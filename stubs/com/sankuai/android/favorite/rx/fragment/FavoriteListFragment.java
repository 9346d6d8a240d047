// Stand-in for the favorites SDK's list page: the favorites come from the backend, which is not
// reached here, so the list is empty; it reports its count and edit mode to the host screen.
package com.sankuai.android.favorite.rx.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sankuai.android.favorite.rx.listener.EditableFragment;
import com.sankuai.android.favorite.rx.listener.FavoriteListener;

import java.util.ArrayList;
import java.util.List;

public class FavoriteListFragment extends Fragment implements EditableFragment {
    private final List<String> items = new ArrayList<>();
    private boolean editMode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(inflater.getContext());
        list.setAdapter(new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, items));
        return list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() instanceof FavoriteListener) {
            ((FavoriteListener) getActivity()).onItemCountChanged(this, getItemCount());
        }
    }

    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onEditClick() {
        editMode = !editMode;
        if (getActivity() instanceof FavoriteListener) {
            ((FavoriteListener) getActivity()).onEditModeChanged(this, editMode);
        }
    }
}
