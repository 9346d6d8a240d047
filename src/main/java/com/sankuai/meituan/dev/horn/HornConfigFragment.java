/*
 * Shows a sorted list of saved config names from either the test or the normal directory,
 * reloading it off the main thread on every onStart. HornConfigStore.listConfigNamesAsync hands
 * the names back on its executor thread, and the fragment then posts the adapter and listener
 * setup to the UI thread. A side letter bar jumps the list to the first matching row. A long press
 * starts a multi-choice action mode. A tap opens an edit screen through an implicit intent that is
 * limited to this app's package.
 */
package com.sankuai.meituan.dev.horn;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.android.common.horn.devtools.Ids;
import com.meituan.android.common.horn.devtools.Layouts;
import com.sankuai.meituan.dev.horn.view.CircleTextView;
import com.sankuai.meituan.dev.horn.view.SideBar;

import java.util.Collections;
import java.util.List;

/**
 * The constructor takes debugMode directly instead of through an arguments Bundle, and this lint
 * check would otherwise flag that.
 */
@SuppressLint("ValidFragment")
public class HornConfigFragment extends Fragment {

    public CircleTextView dialogText;
    public ConfigListAdapter configAdapter;
    public ListView listView;
    public SideBar sideBar;
    /**
     * Picks the test directory over the normal one when listing, and is passed on to the action
     * mode callback and the edit intent.
     */
    public boolean debugMode;
    public TextView emptyView;

    public HornConfigFragment(boolean debugMode) {
        this.debugMode = debugMode;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {

        View root = inflater.inflate(Layouts.fragment_horn_config, container, false);

        listView = (ListView) root.findViewById(Ids.config_list);
        // Modal multi-choice lets a long press start an action mode, handled by the listener that
        // loadConfigs installs.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);

        sideBar = (SideBar) root.findViewById(Ids.side_bar2);
        dialogText = (CircleTextView) root.findViewById(Ids.text_dialog2);
        // The side bar shows the letter under the finger in dialogText.
        sideBar.setTextView(dialogText);

        {
            emptyView = new TextView(getActivity());
            emptyView.setTextColor(Color.parseColor("#888888"));
            emptyView.setLineSpacing(0.0F, 2.0F);
            emptyView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
            emptyView.setPadding(48, 24, 48, 24);
        }

        Log.i("DevHornConfigFragment", "onCreateView");
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Reloading on every start means the list reflects configs changed while another screen
        // was in front.
        loadConfigs();
        Log.i("DevHornConfigFragment", "onStart");
    }

    public void loadConfigs() {
        // Must run before listing, because it sets the directory paths that listConfigNames reads.
        HornConfigStore.init(getActivity());
        HornConfigStore.listConfigNamesAsync(
                debugMode,
                new HornConfigStore.ConfigListCallback() {
            @Override
            public void onNamesLoaded(final List<String> names) {
                // Sorting puts names with the same first character next to each other before the
                // adapter sees them.
                Collections.sort(names);
                // This callback runs on the store's executor thread, so all view work is posted to
                // the UI thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The first load creates and attaches the adapter. Later loads keep it and
                        // only swap its items.
                        if (configAdapter == null) {
                            configAdapter = new ConfigListAdapter(getActivity(), listView, names);
                            listView.setAdapter(configAdapter);
                        } else {
                            configAdapter.setItems(names);
                            configAdapter.notifyDataSetChanged();
                        }
                        // Listeners are rebuilt on each load so they capture the current adapter
                        // and names list.
                        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                            @Override
                            public void onTouchingLetterChanged(String s) {
                                char first = s.charAt(0);
                                // Only the first character of the touched letter is used. A result
                                // of -1 means no row matches, and the list stays where it is.
                                int index = configAdapter.findPositionByChar(first);
                                if (-1 != index) {
                                    listView.setSelection(index);
                                }
                            }
                        });
                        listView.setMultiChoiceModeListener(new HornActionModeCallback(listView, configAdapter, getActivity(), debugMode));
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                // names is the same sorted list given to the adapter, so position
                                // i maps to the tapped row.
                                String type = names.get(i);
                                Intent intent = new Intent("com.sankuai.meituan.dev.horn.EDIT");
                                intent.setData(Uri.parse("demoapp://www.demoapp.example/dev/hornedit"));
                                intent.putExtra("type", type);
                                intent.putExtra("isDebug", debugMode);
                                intent.putExtra("isAuto", false);
                                // The intent is sent only when the row's view has a context. It is
                                // limited to that context's package, so no other app receives it.
                                if (view.getContext() != null) {
                                    intent.setPackage(view.getContext().getPackageName());
                                    view.getContext().startActivity(intent);
                                }
                            }
                        });
                    }
                });

            }
        });
    }

    /**
     * Factory that passes the mode straight to the constructor.
     */
    public static Fragment newInstance(boolean debugMode) {
        return new HornConfigFragment(debugMode);
    }
}
