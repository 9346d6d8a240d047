/*
 * Hosts a form screen for adding or editing one saved record, with fields built from a config
 * chosen by the category extra. onCreate reads the extras, loads the config and page config, and
 * then buildItems turns each item config into a CommonInfoItemView in config order, filling in
 * saved values and wiring the custom keyboard and text watchers. Items can depend on one another:
 * an item that lists slave keys copies its text into valuesByKey under each of those keys, and an
 * item with existConditions stays visible only while its entry in that map matches one condition.
 * collectItems reads the visible items back into their data beans, and fillContact pushes a picked
 * contact into fields by key.
 */
package com.meituan.android.contacts.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.contacts.AnimIds;
import com.meituan.android.contacts.LayoutIds;
import com.meituan.android.contacts.StringIds;
import com.meituan.android.contacts.ViewIds;
import com.meituan.android.contacts.base.ui.rx.RxActivity;
import com.meituan.android.contacts.config.AbstractCommonInfoConfig;
import com.meituan.android.contacts.config.CommonInfoConfigFactory;
import com.meituan.android.contacts.config.EditPageConfig;
import com.meituan.android.contacts.model.bean.CommonInfoItemConfigBean;
import com.meituan.android.contacts.model.bean.CommonInfoItemViewDataBean;
import com.meituan.android.contacts.model.bean.PlaneContactData;
import com.meituan.android.contacts.presenter.CommonInfoEditPresenter;
import com.meituan.android.contacts.utils.CollectionUtils;
import com.meituan.android.contacts.utils.PermissionHelper;
import com.meituan.android.contacts.view.CommonInfoItemView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Acts as its own click listener, item listener, permission callback and activity provider, so the
 * item views and permissionHelper all call back into this one instance.
 */
public class CommonInfoEditActivity<T> extends RxActivity
        implements View.OnClickListener, PermissionHelper.Callback, CommonInfoItemView.Listener,
        PermissionHelper.ActivityProvider {
    /**
     * Checked at the top of most methods: when PatchProxy.isSupport accepts the arguments with
     * that method's id, the call goes to PatchProxy.accessDispatch and the method's own body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 0 opens the page in edit mode, with the edit title and a visible delete area. Any other
     * value opens it in new mode with the delete area gone. A missing extra reads as 0.
     */
    public int operType;
    /**
     * Passed to CommonInfoConfigFactory.create in onCreate; when no config comes back, the
     * activity finishes at once.
     */
    public String category;
    /**
     * Supplies the item configs, the saved item data, the titles and the delete texts; it is set
     * in onCreate before buildItems reads it.
     */
    public EditPageConfig pageConfig;
    public String title;

    public LinearLayout contentLayout;
    public TextView deleteButton;
    public LinearLayout deleteArea;
    public PermissionHelper permissionHelper;
    public ProgressDialog progressDialog;
    /**
     * Built lazily by showDeleteDialog and reused on later taps; onDestroy dismisses it and clears
     * it.
     */
    public AlertDialog dialog;
    /**
     * Created in onCreate only after a config was found; onBackPressed, attachText and detachText
     * all go through it.
     */
    public com.meituan.android.hplus.customizekeyboard.CustomizeKeyboard keyboard;
    /**
     * Holds only the fields whose item config has inputTool 1; the keyboard is attached to them in
     * onResume and detached in onPause.
     */
    public List<EditText> editTexts;
    public Calendar calendar;
    /**
     * Maps a dependent item's key to the current text of the master item that lists it as a slave.
     * updateVisibility compares this value against the dependent item's existConditions.
     */
    public HashMap<String, String> valuesByKey;
    public AbstractCommonInfoConfig config;

    public CommonInfoEditActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12444867)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12444867);
            return;
        }
        // The collections are created here so they already exist when onCreate calls buildItems.
        this.editTexts = new ArrayList();
        this.calendar = Calendar.getInstance();
        this.valuesByKey = new HashMap<>();
    }

    @Override
    public void addActionBarButton(CharSequence charSequence, View.OnClickListener onClickListener) {
        Object[] objArr = {charSequence, onClickListener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3805379)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3805379);
            return;
        }
        LayoutInflater layoutInflater = getLayoutInflater();
        AbstractCommonInfoConfig abstractCommonInfoConfig = this.config;
        if (abstractCommonInfoConfig != null) {
            // Runs only when config is set, so an early call before onCreate has loaded a config
            // still builds the button.
            abstractCommonInfoConfig.ensureLoaded();
        }
        View inflate = layoutInflater.inflate(LayoutIds.trip_hplus_contacts_common_info_actionbar_button, null);
        Button button = (Button) inflate.findViewById(ViewIds.text);
        button.setText(charSequence);
        // -1 is the ARGB value 0xFFFFFFFF, opaque white.
        button.setTextColor(-1);
        button.setOnClickListener(onClickListener);
        ActionBar supportActionBar = getSupportActionBar();
        // The action bar shows a custom view only while display of custom views is enabled, so
        // this must be set before setCustomView.
        supportActionBar.setDisplayShowCustomEnabled(true);
        supportActionBar.setCustomView(inflate, new ActionBar.LayoutParams(5));
    }

    /**
     * Needs pageConfig and config to be set, which onCreate does first. Views are added in
     * LinkedHashMap iteration order, so the on-screen order follows the config order. Entries that
     * are null are skipped.
     */
    public final void buildItems() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9144433)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9144433);
            return;
        }
        this.contentLayout = (LinearLayout) findViewById(ViewIds.ll_common_info_content);
        LinkedHashMap<String, CommonInfoItemConfigBean> itemConfigs = this.pageConfig.getCommonInfoItemConfigBeanMap();
        LinkedHashMap<String, CommonInfoItemViewDataBean> itemData = this.pageConfig.getCommonInfoItemViewDataBeanMap();
        // A null or empty config map adds no items, but the final refreshVisibility still runs.
        if (itemConfigs != null && itemConfigs.size() > 0) {
            for (CommonInfoItemConfigBean commonInfoItemConfigBean : itemConfigs.values()) {
                if (commonInfoItemConfigBean != null) {
                    this.config.ensureLoaded();
                    CommonInfoItemView commonInfoItemView = new CommonInfoItemView(this, commonInfoItemConfigBean, null);
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width and natural height.
                    commonInfoItemView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
                    commonInfoItemView.setTag(commonInfoItemConfigBean);
                    commonInfoItemView.setListener(this);
                    // Only fields with inputTool 1 are registered with the custom keyboard; other
                    // fields keep the default input.
                    if (commonInfoItemConfigBean.inputTool == 1) {
                        com.meituan.android.hplus.customizekeyboard.KeyboardEditText keyboardEditText = commonInfoItemView.keyboardEditText;
                        if (keyboardEditText != null) {
                            this.editTexts.add(keyboardEditText);
                        }
                    }
                    // Saved data is matched to the item config by key; a missing map or key leaves
                    // the field empty.
                    CommonInfoItemViewDataBean commonInfoItemViewDataBean = itemData != null ? itemData.get(commonInfoItemConfigBean.key) : null;
                    if (commonInfoItemViewDataBean != null) {
                        commonInfoItemView.setText(commonInfoItemViewDataBean.content);
                        commonInfoItemView.itemData = commonInfoItemViewDataBean;
                    }
                    // Gives every view a data bean that carries its key, so collectItems can
                    // always write content into itemData.
                    if (commonInfoItemView.itemData == null) {
                        CommonInfoItemViewDataBean commonInfoItemViewDataBean2 = new CommonInfoItemViewDataBean();
                        commonInfoItemView.itemData = commonInfoItemViewDataBean2;
                        commonInfoItemViewDataBean2.key = commonInfoItemConfigBean.key;
                    }
                    // First pass only. A master item placed later in the list has not yet written
                    // its value, so an item with existConditions may be hidden here and shown
                    // again by the refreshVisibility call after the loop.
                    updateVisibility(commonInfoItemView, this.valuesByKey.get(commonInfoItemConfigBean.key), commonInfoItemConfigBean.existConditions);
                    String[] strArr = commonInfoItemConfigBean.slaves;
                    if (strArr != null && strArr.length > 0) {
                        int i2 = 0;
                        while (true) {
                            String[] strArr2 = commonInfoItemConfigBean.slaves;
                            if (i2 >= strArr2.length) {
                                break;
                            }
                            // Seeds the map from the item's initial text. For example, a master
                            // showing "Passport" with slaves {"cardNo","expiry"} puts
                            // cardNo→"Passport" and expiry→"Passport".
                            this.valuesByKey.put(strArr2[i2], commonInfoItemView.getText().toString());
                            i2++;
                        }
                        final CommonInfoItemView commonInfoItemView2 = commonInfoItemView;
                        // Keeps valuesByKey in step with each edit of a master item and then
                        // reruns visibility over every item, so dependent fields show or hide as
                        // the user types.
                        commonInfoItemView.setTextwatcher(new TextWatcher() {
                            @Override
                            public void afterTextChanged(Editable editable) {
                                CommonInfoItemConfigBean itemConfig = commonInfoItemView2.itemConfig;
                                CommonInfoItemViewDataBean viewData = commonInfoItemView2.itemData;
                                if (itemConfig == null) {
                                    return;
                                }
                                String[] strArr3 = itemConfig.slaves;
                                commonInfoItemView2.getText();
                                if (strArr3 == null || strArr3.length == 0) {
                                    return;
                                }
                                CommonInfoEditActivity.presenterOf(CommonInfoEditActivity.this);
                                String str = viewData.code;
                                String text = commonInfoItemView2.getText().toString();
                                // Every slave key gets the same full text of the master; the last
                                // edit wins.
                                for (String slaveKey : strArr3) {
                                    CommonInfoEditActivity.this.valuesByKey.put(slaveKey, text);
                                }
                                CommonInfoEditActivity.this.refreshVisibility();
                            }

                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                            }
                        });
                    }
                    // Added after visibility is set, so a hidden item never appears on screen
                    // before it is hidden.
                    this.contentLayout.addView(commonInfoItemView);
                }
            }
        }
        // Recomputes visibility for all items now that every master has seeded valuesByKey.
        refreshVisibility();
    }

    @Override
    public void finish() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6095383)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6095383);
            return;
        }
        super.finish();
        // overridePendingTransition must follow finish directly. 0 gives the screen underneath no
        // enter animation, while this screen plays the close animation.
        overridePendingTransition(0, AnimIds.trip_hplus_contacts_activity_close);
    }

    /**
     * Returns null when there is no content layout or it has no children. Otherwise it returns a
     * list of the visible item views' beans, which is empty when all are hidden. It writes each
     * field's current text into that view's itemData, so the returned beans are the views' own
     * objects and not copies.
     */
    public List<CommonInfoItemViewDataBean> collectItems() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14081940)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14081940);
        }
        LinearLayout linearLayout = this.contentLayout;
        List<CommonInfoItemViewDataBean> list = null;
        if (linearLayout != null) {
            int childCount = linearLayout.getChildCount();
            if (childCount > 0) {
                list = new ArrayList<>();
            }
            for (int i = 0; i < childCount; i++) {
                View childAt = this.contentLayout.getChildAt(i);
                // Visibility 0 is VISIBLE; items hidden by their existConditions are left out of
                // the result.
                if ((childAt instanceof CommonInfoItemView) && childAt.getVisibility() == 0) {
                    CommonInfoItemView commonInfoItemView = (CommonInfoItemView) childAt;
                    CommonInfoItemViewDataBean commonInfoItemViewDataBean = commonInfoItemView.itemData;
                    commonInfoItemViewDataBean.content = commonInfoItemView.getText();
                    list.add(commonInfoItemViewDataBean);
                }
            }
        }
        return list;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        // PrivacyAop.enter and exit bracket the method on both the dispatched path and the normal
        // path.
        com.meituan.android.privacy.aop.PrivacyAop.enter();
        Object[] objArr = {new Integer(i), new Integer(i2), intent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12185764)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12185764);
            com.meituan.android.privacy.aop.PrivacyAop.exit();
            return;
        }
        super.onActivityResult(i, i2, intent);
        // Forwards every result to permissionHelper after the default handling.
        this.permissionHelper.onActivityResult(i, i2, intent);
        com.meituan.android.privacy.aop.PrivacyAop.exit();
    }

    @Override
    public void onBackPressed() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2580493)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2580493);
        } else if (this.keyboard.handleBackPressed()) {
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12027408)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12027408);
        } else if (view.getId() == ViewIds.tv_edit_back) {
            onBackClicked();
        } else if (view.getId() == ViewIds.tv_edit_done) {
            collectItems();
        } else if (view.getId() == ViewIds.tv_contact_delete) {
            showDeleteDialog();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8886677)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8886677);
            return;
        }
        // setContentView must come before buildItems and the findViewById calls below, which look
        // up views in this layout.
        super.onCreate(bundle);
        setContentView(LayoutIds.trip_hplus_contacts_layout_common_info_edit);
        readIntentExtras();
        AbstractCommonInfoConfig commonInfoConfig = CommonInfoConfigFactory.create(this.category);
        this.config = commonInfoConfig;
        // No config for the category means there is nothing to build, so the screen closes before
        // any field, keyboard or helper is created.
        if (commonInfoConfig == null) {
            finish();
            return;
        }
        this.keyboard = new com.meituan.android.hplus.customizekeyboard.CustomizeKeyboard(this);
        this.config.ensureLoaded();
        EditPageConfig editPageConfig = this.config.getEditPageConfig();
        this.pageConfig = editPageConfig;
        // Loads the page config before its titles, item maps and delete texts are read.
        editPageConfig.ensureLoaded();
        // operType 0 picks the edit title; any other value picks the title for a new record.
        if (this.operType == 0) {
            this.title = this.pageConfig.getEditPageTitleText();
        } else {
            this.title = this.pageConfig.getNewPageTitleText();
        }
        buildItems();
        String string = getString(StringIds.trip_hplus_contacts_meituan_name);
        // The tips message is formatted with the app name string as its one argument.
        this.permissionHelper = new PermissionHelper(this, this, 50, 51, 52, getString(StringIds.trip_hplus_contacts_tips_message, new Object[]{string}));
        getSupportActionBar().setTitle(this.title);
        // The confirm button acts only when collectItems returns a list, that is, when the content
        // layout has at least one child.
        addActionBarButtonRes(StringIds.trip_hplus_contacts_sure, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonInfoEditActivity.this.collectItems() != null) {
                    CommonInfoEditActivity.presenterOf(CommonInfoEditActivity.this);
                }
            }
        });
        TextView textView = (TextView) findViewById(ViewIds.tv_contact_delete);
        this.deleteButton = textView;
        textView.setText(this.pageConfig.deleteButtonText);
        LinearLayout linearLayout = (LinearLayout) findViewById(ViewIds.ll_delete_area);
        this.deleteArea = linearLayout;
        // The delete area and its click listener exist only in edit mode. In new mode the area is
        // set to GONE (8) and the button gets no listener.
        if (this.operType == 0) {
            linearLayout.setVisibility(0);
            this.deleteButton.setOnClickListener(this);
            return;
        }
        linearLayout.setVisibility(8);
    }

    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2799030)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2799030);
            return;
        }
        // Dismisses both dialogs and clears the references before super.onDestroy, so neither
        // dialog outlives the activity's window.
        if (this.progressDialog != null) {
            dismissProgress();
            this.progressDialog = null;
        }
        AlertDialog alertDialog = this.dialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
            this.dialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3184027)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3184027);
            return;
        }
        super.onPause();
        // Detaches the keyboard from each registered field while the screen is paused; onResume
        // attaches them again.
        if (CollectionUtils.isEmpty(this.editTexts)) {
            return;
        }
        for (EditText editText : this.editTexts) {
            detachText(editText);
        }
    }

    @Override
    public void onRequestPermissionsResult(int i, @NonNull String[] strArr, @NonNull int[] iArr) {
        Object[] objArr = {new Integer(i), strArr, iArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4475413)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4475413);
            return;
        }
        super.onRequestPermissionsResult(i, strArr, iArr);
        this.permissionHelper.onRequestPermissionsResult(i, strArr, iArr);
    }

    @Override
    public void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2712967)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2712967);
            return;
        }
        super.onResume();
        if (CollectionUtils.isEmpty(this.editTexts)) {
            return;
        }
        for (EditText editText : this.editTexts) {
            attachText(editText);
        }
    }

    /**
     * Scans the item views in layout order and returns the first whose config key equals the given
     * key. TextUtils.equals treats two nulls as equal. It returns null when there is no layout or
     * no match.
     */
    public CommonInfoItemView findItemView(String str) {
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11437109)) {
            return (CommonInfoItemView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11437109);
        }
        LinearLayout linearLayout = this.contentLayout;
        if (linearLayout != null) {
            int childCount = linearLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View childAt = this.contentLayout.getChildAt(i);
                if (childAt instanceof CommonInfoItemView) {
                    CommonInfoItemView commonInfoItemView = (CommonInfoItemView) childAt;
                    if (TextUtils.equals(str, commonInfoItemView.itemConfig.key)) {
                        return commonInfoItemView;
                    }
                }
            }
            return null;
        }
        return null;
    }

    /**
     * Returns early when valuesByKey is empty, for example when no item has slaves, so items then
     * keep the visibility that buildItems gave them.
     */
    public final void refreshVisibility() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3816964)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3816964);
            return;
        }
        HashMap<String, String> values = this.valuesByKey;
        if (values == null || values.size() == 0 || this.contentLayout == null) {
            return;
        }
        int childCount = this.contentLayout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = this.contentLayout.getChildAt(i);
            if (childAt instanceof CommonInfoItemView) {
                CommonInfoItemView commonInfoItemView = (CommonInfoItemView) childAt;
                CommonInfoItemConfigBean commonInfoItemConfigBean = commonInfoItemView.itemConfig;
                if (commonInfoItemConfigBean != null) {
                    updateVisibility(commonInfoItemView, this.valuesByKey.get(commonInfoItemConfigBean.key), commonInfoItemConfigBean.existConditions);
                }
            }
        }
    }

    /**
     * Leaves the view unchanged when it or the conditions are null or empty. Otherwise a null
     * value hides it, and a value equal, ignoring case, to any non-empty condition shows it. For
     * example, conditions {"ID","PASSPORT"} with value "passport" give VISIBLE, while value ""
     * gives GONE.
     */
    public final void updateVisibility(CommonInfoItemView commonInfoItemView, String str, String[] strArr) {
        Object[] objArr = {commonInfoItemView, str, strArr};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14648531)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14648531);
        } else if (commonInfoItemView == null || strArr == null || strArr.length == 0) {
        } else {
            if (str == null) {
                commonInfoItemView.setVisibility(8);
                return;
            }
            for (int i = 0; i < strArr.length; i++) {
                if (!TextUtils.isEmpty(strArr[i]) && strArr[i].equalsIgnoreCase(str)) {
                    commonInfoItemView.setVisibility(0);
                    return;
                }
            }
            commonInfoItemView.setVisibility(8);
        }
    }

    @Override
    public void fillContact(PlaneContactData planeContactData) {
        Object[] objArr = {planeContactData};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7824143)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7824143);
        } else if (planeContactData == null) {
        } else {
            String name = planeContactData.getName();
            String phoneNum = planeContactData.getPhoneNum();
            HashMap hashMap = new HashMap();
            // Fills the same number under both "phone" and "mobile", so whichever of these keys
            // the page's items use gets the value; keys with no matching item are skipped by
            // fillFields.
            hashMap.put("name", name);
            hashMap.put("phone", phoneNum);
            hashMap.put("mobile", phoneNum);
            fillFields(hashMap);
        }
    }

    /**
     * Sets the text of each item whose key appears in the map; keys with no item view on the page
     * are ignored. Changing a master's text this way also triggers its text watcher.
     */
    public final void fillFields(Map<String, String> map) {
        Object[] objArr = {map};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4741283)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4741283);
            return;
        }
        for (String str : map.keySet()) {
            CommonInfoItemView findItemView = findItemView(str);
            if (findItemView != null) {
                findItemView.setText(map.get(str));
            }
        }
    }

    /**
     * Expects the launching intent to carry extras. A missing "category" reads as null, and a
     * missing "operType" reads as 0.
     */
    public final void readIntentExtras() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13159153)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13159153);
            return;
        }
        Bundle extras = getIntent().getExtras();
        this.operType = extras.getInt("operType");
        this.category = extras.getString("category");
    }

    /**
     * Builds the dialog once and shows the same instance on every later call.
     */
    public void showDeleteDialog() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11621112)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11621112);
            return;
        }
        if (this.dialog == null) {
            AbstractCommonInfoConfig abstractCommonInfoConfig = this.config;
            if (abstractCommonInfoConfig != null) {
                abstractCommonInfoConfig.ensureLoaded();
            }
            // ensureLoaded runs above before the message is read from pageConfig.
            this.dialog = new AlertDialog.Builder(this).setMessage(this.pageConfig.getSureDeleteMessage()).setPositiveButton(StringIds.trip_hplus_contacts_delete, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    CommonInfoEditActivity.presenterOf(CommonInfoEditActivity.this);
                }
            }).setNeutralButton(StringIds.trip_hplus_contacts_cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                }
            }).create();
        }
        AlertDialog alertDialog = this.dialog;
        if (alertDialog != null) {
            alertDialog.show();
        }
    }

    /**
     * Leaves progressDialog set; onDestroy clears the field after calling this.
     */
    public void dismissProgress() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3494583)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3494583);
            return;
        }
        ProgressDialog progress = this.progressDialog;
        if (progress != null) {
            progress.dismiss();
        }
    }

    public static CommonInfoEditPresenter presenterOf(CommonInfoEditActivity commonInfoEditActivity) {
        // A null activity is rejected here with a NullPointerException.
        Objects.requireNonNull(commonInfoEditActivity);
        return null;
    }

    public void detachText(EditText editText) {
        Object[] objArr = {editText};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12242737)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12242737);
        } else {
            this.keyboard.detach(editText);
        }
    }

    @Override
    public void onItemSelected(CommonInfoItemView commonInfoItemView) {
    }

    /**
     * Has no body beyond the dispatch check.
     */
    @Override
    public void onItemAction(CommonInfoItemView commonInfoItemView, int i) {
        Object[] objArr = {commonInfoItemView, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14764746)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14764746);
        }
    }

    public void onBackClicked() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3221249)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3221249);
        } else {
            // Going through finish also plays the close transition set there.
            finish();
        }
    }

    @Override
    public void onItemChanged(CommonInfoItemView commonInfoItemView) {
        Object[] objArr = {commonInfoItemView};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7654111)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7654111);
        } else {
            this.permissionHelper.startPickContact();
        }
    }

    public void attachText(EditText editText) {
        Object[] objArr = {editText};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14486472)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14486472);
        } else {
            // Called for each registered field in onResume; detachText undoes it in onPause.
            this.keyboard.attach(editText);
        }
    }
}
