/*
 * Activity for editing a single profile item. It reads a Serializable EditItemInfo from the intent
 * extra "edit_item_info" and finishes at once if the intent or the extra is missing. After that it
 * sets up the toolbar title and save button, creates an IntroEditPresenter and binds the item info
 * to it. Save clicks, the toolbar home button and the back key are all forwarded to the presenter,
 * as save or confirmExit, so the save and exit decisions are made there. setSaveEnabled and
 * focusInputLater are public so other code can change the save button and the cursor.
 */
package com.meituan.phoenix.user.edit.intro;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.android.phoenix.atom.base.BaseActivity;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class EditUserItemInfoActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EditText input;

    public TextView saveButton;

    /**
     * Created in onCreate only after itemInfo is known. The handlers that call it rely on that,
     * and would throw if onCreate had finished early.
     */
    public IntroEditPresenter presenter;

    /**
     * Supplies the toolbar title; its other fields are consumed by the presenter through
     * bindItemInfo.
     */
    public EditItemInfo itemInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11382089)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11382089);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_user_intro);
        this.input = (EditText) findViewById(R.id.et_input_intro);
        if (getIntent() != null) {
            this.itemInfo = (EditItemInfo) getIntent().getSerializableExtra("edit_item_info");
            // A missing extra closes the screen before the toolbar or presenter exist, since both
            // need itemInfo.
            if (this.itemInfo == null) {
                finish();
                return;
            }
        } else {
            finish();
            return;
        }
        // Must run before the presenter is created: it assigns saveButton, which setSaveEnabled
        // dereferences, and it reads the title from itemInfo.
        initToolbar();
        this.presenter = new IntroEditPresenter(this);
        this.presenter.bindItemInfo(this.itemInfo);
    }

    private void moveCursorToEnd() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 648669)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 648669);
            return;
        }
        EditText editText = this.input;
        // Placing the selection at the text length puts the cursor after the last character; for
        // empty text the position is 0.
        editText.setSelection(editText.getText().toString().length());
    }

    @Override
    public void initToolbar() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8048020)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8048020);
            return;
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        ((TextView) findViewById(R.id.title)).setText(this.itemInfo.getTitle());
        this.saveButton = (TextView) toolbar.findViewById(R.id.tv_save_menu);
        // The save button starts enabled; later changes go through setSaveEnabled.
        setSaveEnabled(true);
        this.saveButton.setOnClickListener(view -> onSaveClicked(view));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Object[] objArr = {item};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2406549)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2406549)).booleanValue();
        } else if (item.getItemId() == android.R.id.home) {
            finishEditing();
            return true;
        } else {
            return true;
        }
    }

    public void setSaveEnabled(boolean enable) {
        Object[] objArr = {new Byte(enable ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9150210)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9150210);
            return;
        }
        // Besides enabling or disabling clicks, this swaps between two text colour resources, so
        // the button's look matches its state.
        this.saveButton.setEnabled(enable);
        if (enable) {
            this.saveButton.setTextColor(getResources().getColor(R.color.phx_yellow_FF9B0F));
        } else {
            this.saveButton.setTextColor(getResources().getColor(R.color.phx_yellow_FECD0F_pressed));
        }
    }

    private void onSaveClicked(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8763681)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8763681);
            return;
        }
        this.presenter.save();
    }

    @Override
    public void onBackPressed() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11267909)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11267909);
            return;
        }
        // super.onBackPressed is not called, so the activity closes only if the presenter's
        // confirmExit path finishes it.
        finishEditing();
    }

    public final void finishEditing() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15099599)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15099599);
        } else {
            this.presenter.confirmExit();
        }
    }

    public void focusInputLater() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13538131)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13538131);
        } else {
            // Posting to the EditText's queue defers the cursor move until already queued UI work
            // has run, so text set just before this call is counted.
            this.input.post(() -> moveCursorToEnd());
        }
    }

    /**
     * Serializable so it can travel as an intent extra. The activity reads only title directly;
     * content, itemType and maxLength are exposed through getters.
     */
    public static class EditItemInfo implements Serializable {
        public static ChangeQuickRedirect changeQuickRedirect;
        public String content;
        public int itemType;
        public int maxLength;
        public String title;

        public int getItemType() {
            return this.itemType;
        }

        public int getMaxLength() {
            return this.maxLength;
        }

        public String getContent() {
            return this.content;
        }

        public String getTitle() {
            return this.title;
        }
    }
}
