/*
 * Lists the focus configs held by NetworkMonitor, lets the user jump through them by letter with a
 * side bar, select several rows for deletion, and add a new name through a dialog. onCreate binds
 * the views and calls loadConfigs. When NetworkMonitor.getFocusConfigs() is non-empty, loadConfigs
 * fills or refreshes a ConfigListAdapter. When that list is null or empty, it hides the list and
 * shows the intro text and a central add button instead. The dialog's confirm button calls
 * saveConfig and then loadConfigs again, so a new entry shows without reopening the screen. Every
 * method first asks PatchProxy whether a patch handles the call and returns early if one does.
 */
package com.sankuai.meituan.dev.horn;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.android.common.horn.devtools.Drawables;
import com.meituan.android.common.horn.devtools.Ids;
import com.meituan.android.common.horn.devtools.Layouts;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.dev.horn.networkmonitor.NetworkMonitor;
import com.sankuai.meituan.dev.horn.view.CircleTextView;
import com.sankuai.meituan.dev.horn.view.SideBar;

public class FocusConfigListActivity extends Activity {
    /**
     * Shared redirect passed to every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public ListView listView;
    public SideBar sideBar;
    /**
     * Created only on the first non-empty load and reused afterwards; the side bar listener and
     * the delete handler both read it.
     */
    public ConfigListAdapter adapter;
    public CircleTextView circleTextView;
    public ImageView backButton;
    public ImageView addButton;

    public TextView introText;
    public ImageView centerAddButton;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // If PatchProxy reports a patch for this method, the patched code runs and the rest of the
        // body is skipped.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 15735404)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 15735404);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(Layouts.activity_focus_config_list);
        listView = findViewById(Ids.listView);
        // Modal multiple choice lets a long press start an action mode with several checked rows;
        // the CheckedItemsDeleter set in loadConfigs handles that mode.
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE_MODAL);
        sideBar = findViewById(Ids.sidebar);
        circleTextView = (CircleTextView) findViewById(Ids.circleTextView);
        sideBar.setTextView(circleTextView);
        addButton = findViewById(Ids.iv_add);
        backButton = findViewById(Ids.iv_back);
        introText = findViewById(Ids.tv_intro);
        centerAddButton = findViewById(Ids.iv_center_add);

        // Runs last because it sets visibility and listeners on every view found above.
        loadConfigs();
    }

    public final void loadConfigs() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6928685)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6928685);
            return;
        }
        // A null list and an empty list both take the else branch. For example, with zero configs
        // the intro text and the centre add button are shown and the list is hidden.
        if (NetworkMonitor.getFocusConfigs() != null && NetworkMonitor.getFocusConfigs().size() != 0) {
            introText.setVisibility(View.GONE);
            centerAddButton.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            // The first load with data builds and attaches the adapter. Later loads, such as the
            // one after adding from the dialog, swap in the new items and notify, so the same
            // adapter instance stays attached.
            if (adapter == null) {
                adapter = new ConfigListAdapter(this, listView, NetworkMonitor.getFocusConfigs());
                listView.setAdapter(adapter);
            } else {
                adapter.setItems(NetworkMonitor.getFocusConfigs());
                adapter.notifyDataSetChanged();
            }

            // These listeners are set again on each non-empty load and replace the earlier ones.
            sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
                @Override
                public void onTouchingLetterChanged(String str) {
                    // Only the first character of the touched label is used. findPositionByChar
                    // returns -1 when no item matches, and the list then stays where it is.
                    char c = str.charAt(0);
                    int position = adapter.findPositionByChar(c);
                    if (-1 != position) {
                        listView.setSelection(position);
                    }
                }
            });

            // The deleter gets the list, the adapter and this activity, so it can act on the
            // checked rows.
            listView.setMultiChoiceModeListener(new CheckedItemsDeleter(listView, adapter, this));
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                }
            });
        } else {
            // Empty state: the centre add button becomes the way to create the first config.
            introText.setVisibility(View.VISIBLE);
            centerAddButton.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);

        }

        // The back and add listeners are set on both branches, so they work whether or not the
        // list is empty.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });

        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddDialog();
            }
        });

        // The centre button is visible only in the empty state and opens the same dialog as the
        // top add button.
        centerAddButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAddDialog();
            }
        });
    }


    public final void showAddDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6522997)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6522997);
            return;
        }
        // Inflated without a parent because the dialog supplies its own container through setView.
        View view = LayoutInflater.from(this).inflate(Layouts.dialog_add_focus_config, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        final EditText nameEdit = view.findViewById(Ids.et_config_name);
        Button confirmButton = view.findViewById(Ids.btn_confirm);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Blank input saves nothing and leaves the dialog open. A non-empty name is saved,
                // the dialog is dismissed, and the reload switches from the empty state to the
                // list once the first config exists.
                if (!TextUtils.isEmpty(nameEdit.getText().toString())) {
                    saveConfig(nameEdit.getText().toString());
                    dialog.dismiss();
                    loadConfigs();
                }
            }
        });
        // The window is sized to wrap its content and given the bg_dialog background before it is
        // shown.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(getResources().getDrawable(Drawables.bg_dialog));
        dialog.show();
    }

    public final void saveConfig(String name) {
        if (PatchProxy.isSupport(new Object[]{name}, this, changeQuickRedirect, 9402554)) {
            PatchProxy.accessDispatch(new Object[]{name}, this, changeQuickRedirect, 9402554);
            return;
        }
        // The check runs on the untrimmed text. "  ab " is stored as "ab", while a name of only
        // spaces passes the check and is stored trimmed to an empty string.
        if (!TextUtils.isEmpty(name)) {
            NetworkMonitor.addFocusConfig(name.trim());
        }
    }

}
