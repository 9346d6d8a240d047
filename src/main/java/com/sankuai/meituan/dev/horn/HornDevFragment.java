/*
 * Shows the stored config names as a list of switch items grouped by first letter, with a letter
 * side bar that jumps the list to a section. The item list is rebuilt when the view is created and
 * again each time the fragment starts. Names come from HornConfigStore.listConfigNames(false),
 * each item's switch state is read from the HORN_DEBUG storage under its name, and its section is
 * the upper-cased first character. onCreateView has to run before any useful refresh, since it
 * initialises HornConfigStore and creates the adapter that receives the items. Most methods first
 * ask PatchProxy for a redirect.
 */
package com.sankuai.meituan.dev.horn;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.meituan.android.cipstorage.CIPStorageCenter;
import com.meituan.android.common.horn.devtools.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.dev.horn.view.CircleTextView;
import com.sankuai.meituan.dev.horn.view.SideBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class HornDevFragment extends Fragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in onCreateView and null until then, which refreshList checks.
     */
    public HornSwitchAdapter adapter;

    public SideBar sideBar;
    public ListView listView;
    public CircleTextView dialogText;

    public static Fragment newInstance() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, null, changeQuickRedirect, 15640624)) {
            return (Fragment) PatchProxy.accessDispatch(args, null, changeQuickRedirect, 15640624);
        }
        return new HornDevFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        Object[] args = {inflater, container, savedInstanceState};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 3913652)) {
            return (View) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 3913652);
        }
        View rootView = inflater.inflate(R.layout.fragment_horn_dev, container, false);
        listView = (ListView) rootView.findViewById(R.id.dev_type_list);
        sideBar = (SideBar) rootView.findViewById(R.id.side_bar);
        dialogText = (CircleTextView) rootView.findViewById(R.id.text_dialog);
        sideBar.setTextView(dialogText);
        // HornConfigStore is initialised and the adapter created before the first refreshList,
        // because refreshList reads the stored names and only hands items to an existing adapter.
        HornConfigStore.init(getActivity());
        adapter = new HornSwitchAdapter(getActivity());
        refreshList();
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched letter is looked up, and a position of
                // -1 leaves the list where it is.
                char alphabet = s.charAt(0);
                int postion = adapter.getPositionForSection(alphabet);
                if (postion != -1)
                    listView.setSelection(postion);
            }
        });
        listView.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void onStart() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4672587)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4672587);
            return;
        }
        super.onStart();
        // Rebuilds the items on every start, so names and switch states are read again whenever
        // the fragment comes back into view.
        refreshList();
    }

    public final void refreshList() {
        Object[] args = new Object[0];
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13599061)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13599061);
            return;
        }
        List<HornSwitchAdapter.ConfigItem> items = new ArrayList<>();
        // A null result leaves the list empty, and the adapter still receives that empty list.
        List<String> tags = HornConfigStore.listConfigNames(false);
        if (tags != null) {
            for (String name : tags) {
                // Each name's switch state is read from the HORN_DEBUG store under the name
                // itself, and a missing key counts as off.
                boolean on = CIPStorageCenter.instance(getActivity(), "HORN_DEBUG", 0).getBoolean(name, false);
                HornSwitchAdapter.ConfigItem item = new HornSwitchAdapter.ConfigItem();
                // The section is the first character of the upper-cased name, so "abTest" goes
                // under 'A'.
                item.setSection(name.toUpperCase().charAt(0));
                item.setName(name);
                item.setEnabled(on);
                items.add(item);
            }
        }
        // Sorts by section only. Collections.sort is stable, so names sharing a first letter keep
        // the order listConfigNames gave them.
        Collections.sort(items, new ItemComparator());
        if (adapter != null) {
            adapter.setItems(items);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Inner class, so each instance is tied to its fragment, which the constructor passes to
     * PatchProxy.
     */
    public class ItemComparator implements Comparator<HornSwitchAdapter.ConfigItem> {
        public ChangeQuickRedirect changeQuickRedirect;

        public ItemComparator() {
            Object[] args = {HornDevFragment.this};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 13311458)) {
                PatchProxy.accessDispatch(args, this, changeQuickRedirect, 13311458);
            }
        }

        @Override
        public int compare(HornSwitchAdapter.ConfigItem categoryItem, HornSwitchAdapter.ConfigItem t1) {
            Object[] args = {categoryItem, t1};
            if (PatchProxy.isSupport(args, this, changeQuickRedirect, 4100535)) {
                return (Integer) PatchProxy.accessDispatch(args, this, changeQuickRedirect, 4100535);
            }
            // Char values run from 0 to 65535, so the int difference cannot overflow. For sections
            // 'A' (65) and 'C' (67) it gives -2, and 'A' sorts first.
            return categoryItem.getSection() - t1.getSection();
        }
    }

}
