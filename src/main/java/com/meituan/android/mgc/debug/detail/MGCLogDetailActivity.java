/*
 * A debug screen that shows stored log lines in a list, with a search box, a clear button and
 * jump-to-top and jump-to-bottom buttons, in fullscreen immersive mode. onCreate sets the layout,
 * then the window flags, then wires the views. logStore supplies either all lines or those
 * matching the search text, and adapter shows them; each search change replaces the whole list.
 * Clearing empties the store first and touches the list only if that worked.
 */
package com.meituan.android.mgc.debug.detail;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.mgc.Ids;
import com.meituan.android.mgc.Layouts;
import com.meituan.android.mgc.utils.KeyboardUtils;
import com.meituan.android.mgc.utils.ImmersiveUtils;
import com.meituan.android.mgc.utils.ScrollUtils;
import com.meituan.android.mgc.utils.ToastUtils;
import com.meituan.android.mgc.utils.log.Logger2;
import com.meituan.android.mgc.widgets.FastScrollLayoutManager;
import com.meituan.android.mgc.widgets.SimpleTextWatcher;

public class MGCLogDetailActivity extends Activity {

    public EditText searchEdit;
    public ImageView searchDeleteIcon;
    public RecyclerView logRecyclerView;

    /**
     * Created with the activity, so it is ready before any view setup or callback reads it.
     */
    @NonNull
    public MaxLinesWatcher logStore = new MaxLinesWatcher();
    /**
     * Assigned in initRecyclerView; the listeners wired earlier read it only when they fire, after
     * setup.
     */
    public ContentChangeListener adapter;

    public final void setFullScreen() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
        // Sets the window fullscreen flag in addition to the decor view flags above.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public final void initClearButton() {
        TextView clear = findViewById(Ids.log_clear);
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On failure the list is left as is, so it still matches what the store holds.
                if (!logStore.clearLogs()) {
                    ToastUtils.show(MGCLogDetailActivity.this, "清理失败", -1);
                    return;
                }
                adapter.clearLogs(true);
            }
        });
    }

    public final void initJumpButtons() {
        Button jumpTop = findViewById(Ids.jump_to_top);
        Button jumpBottom = findViewById(Ids.jump_to_bottom);

        jumpTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScrollUtils.scrollToPosition(logRecyclerView, 0);
            }
        });

        jumpBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = adapter.getItemCount();
                // The last index is the count minus one, for example 5 items give position 4; an
                // empty list gives 0 instead of -1.
                pos = pos <= 0 ? 0 : pos - 1;
                ScrollUtils.scrollToPosition(logRecyclerView, pos);
            }
        });
    }

    public final void initRecyclerView() {
        logRecyclerView = findViewById(Ids.log_rv);
        FastScrollLayoutManager layoutManager = new FastScrollLayoutManager(this, RecyclerView.VERTICAL, false);
        logRecyclerView.setLayoutManager(layoutManager);
        adapter = new ContentChangeListener(this);
        logRecyclerView.setAdapter(adapter);
        logRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Starting to drag the list hides the soft keyboard opened by the search box.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    KeyboardUtils.hideKeyboard(MGCLogDetailActivity.this);
                }
            }
        });

        // The first fill shows every stored line, matching the empty search box.
        adapter.setLogs(logStore.getAllLogs(), true);
    }

    public final void initSearch() {
        searchEdit = findViewById(Ids.log_search_edit_et);
        searchDeleteIcon = findViewById(Ids.log_search_delete_iv);

        searchEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Null or empty text hides the delete icon and restores the full list; any other
                // text shows only what logStore.filter returns for it.
                if (s == null || TextUtils.isEmpty(s.toString())) {
                    searchDeleteIcon.setVisibility(View.GONE);
                    adapter.setLogs(logStore.getAllLogs(), true);
                    return;
                }
                searchDeleteIcon.setVisibility(View.VISIBLE);
                String searchStr = s.toString();
                adapter.setLogs(logStore.filter(searchStr), true);
            }
        });

        searchDeleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires afterTextChanged with empty text, which brings back the
                // full list and hides this icon.
                searchEdit.setText("");
            }
        });

    }

    public final void initViews() {
        // These listeners read adapter only when they fire, so wiring them before initRecyclerView
        // creates it works.
        initJumpButtons();
        initClearButton();
        initSearch();
        initRecyclerView();
    }

    public final void initWindow() {
        setFullScreen();
        // The immersive helper is applied only where it reports support; the fullscreen flags
        // above are set in every case.
        if (ImmersiveUtils.isSupported(this)) {
            ImmersiveUtils.apply(this, null);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Logger2.log("MGCLogDetailActivity", "MGCLogDetailActivity.onCreate, start, this = " + this);
        super.onCreate(savedInstanceState);

        // initViews finds its views in this layout, so the layout must be set before it.
        setContentView(Layouts.mgc_game_log_info);
        initWindow();
        initViews();

        Logger2.log("MGCLogDetailActivity", "MGCLogDetailActivity.onCreate, end");

    }
}
