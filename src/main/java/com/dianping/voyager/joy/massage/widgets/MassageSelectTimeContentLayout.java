/*
 * A vertical container that inflates three child widgets: a header tab strip, a sub-tab strip and
 * a list of time items. It forwards data, selection and listener calls to them. It keeps no state
 * of its own beyond the three child references, so every read returns whatever the child widget
 * currently holds. Callers set the tab, sub-tab and time data and register listeners here, then
 * read the current header tab, sub-tab and selected time item back through the getters. Each
 * public method first runs a PatchProxy.isSupport check, and a successful check sends the call to
 * PatchProxy.accessDispatch instead of the child.
 */
package com.dianping.voyager.joy.massage.widgets;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.dianping.voyager.IdRes;
import com.dianping.voyager.LayoutRes2;
import com.dianping.voyager.joy.massage.model.MassageSelectTimeItemModel;
import com.dianping.voyager.joy.massage.model.MassageSubTabModel;
import com.dianping.voyager.joy.massage.model.MassageTabModel;
import com.dianping.voyager.joy.widget.BaseTabItemsLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class MassageSelectTimeContentLayout extends LinearLayout {
    /**
     * Used by every PatchProxy check below in the same way as in the other widgets of this
     * package.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The three child references are assigned only in initViews; all delegating methods below
     * assume they are non-null.
     */
    public MassageSelectTimeHeaderLayout headerLayout;
    public MassageSelectTimeSubTabLayout subTabLayout;
    public MassageSelectTimeItemsLayout itemsLayout;


    public MassageSelectTimeContentLayout(Context context) {
        // Chains to the three-argument constructor, which inflates the children before this
        // constructor's own check runs.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 1133398)) {
        PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 1133398);
        return;
    }
    }

    public MassageSelectTimeContentLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 935311)) {
        PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 935311);
        return;
    }
    }

    public MassageSelectTimeContentLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 6486217)) {
        PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 6486217);
        return;
    }
        // Must run inside the constructor, because every method below reads the child fields it
        // assigns.
        initViews();
    }

    public final void initViews() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 2764235)) {
        PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 2764235);
        return;
    }
        // attachToRoot is true, so the header, sub-tab and items views become direct descendants
        // reachable by findViewById on this layout.
        LayoutInflater.from(getContext()).inflate(LayoutRes2.vy_massage_select_time_content_layout, this,
                true);
        // The casts require the inflated layout to use these exact widget types under these ids; a
        // different type throws ClassCastException here, and a missing id leaves the field null.
        headerLayout = (MassageSelectTimeHeaderLayout) findViewById(IdRes.header_container);
        subTabLayout = (MassageSelectTimeSubTabLayout) findViewById(IdRes.sub_header_container);
        itemsLayout = (MassageSelectTimeItemsLayout) findViewById(IdRes.items_layout);
    }

    public void setTabDatas(List<MassageTabModel> tabModels) {
        if (PatchProxy.isSupport(new Object[]{tabModels}, this, changeQuickRedirect, 6758746)) {
        PatchProxy.accessDispatch(new Object[]{tabModels}, this, changeQuickRedirect, 6758746);
        return;
    }
        // Header items are bound by MassageSelectTimeHeaderLayout.bindItemView, which sizes each
        // item from the screen width and clicks the item at position 0.
        headerLayout.setItems(tabModels);
    }

    public void setSubTabDatas(List<MassageSubTabModel> tabModels) {
        if (PatchProxy.isSupport(new Object[]{tabModels}, this, changeQuickRedirect, 10731177)) {
        PatchProxy.accessDispatch(new Object[]{tabModels}, this, changeQuickRedirect, 10731177);
        return;
    }
        // Sub-tab data goes to the second strip; header and sub-tab lists are set independently,
        // so the caller keeps them consistent.
        subTabLayout.setItems(tabModels);
    }

    public void setTimeItems(List<MassageSelectTimeItemModel> itemModels, String title) {
        if (PatchProxy.isSupport(new Object[]{itemModels, title}, this, changeQuickRedirect, 14498119)) {
        PatchProxy.accessDispatch(new Object[]{itemModels, title}, this, changeQuickRedirect, 14498119);
        return;
    }
        // The title travels with the items, so the list and its heading are always replaced
        // together in one call.
        itemsLayout.setData(itemModels, title);
    }

    public void selectSubTab(int pos) {
        if (PatchProxy.isSupport(new Object[]{pos}, this, changeQuickRedirect, 7674066)) {
        PatchProxy.accessDispatch(new Object[]{pos}, this, changeQuickRedirect, 7674066);
        return;
    }
        // pos is passed through unchanged with no range check in this class.
        subTabLayout.selectTab(pos);
    }

    public int getCurrentHeaderTabIndex() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 406374)) {
        return (int) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 406374);
    }
        // Reads the index live from the header strip, so it reflects the last selection made
        // there, including the automatic click on the first item.
        return headerLayout.getCurrentTabIndex();
    }

    public int getCurrentSubTabIndex() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 14523057)) {
        return (int) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 14523057);
    }
        // Read live from the sub-tab strip, in the same way as the header index.
        return subTabLayout.getCurrentTabIndex();
    }

    public MassageSelectTimeItemModel getSelectTimeItemModel() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 3862551)) {
        return (MassageSelectTimeItemModel) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 3862551);
    }
        // The selection is held only by itemsLayout; this container keeps no copy, so the value
        // can change after new items are set.
        return itemsLayout.getSelectTimeItemModel();
    }

    public void setOnTabItemClickListener(BaseTabItemsLayout.OnTabItemClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 16661638)) {
        PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 16661638);
        return;
    }
        // Header and sub-tab listeners share one type but are attached to separate strips, so one
        // object registered in both places must tell the strips apart itself.
        headerLayout.setOnTabItemClickListener(listener);
    }

    public void setOnSubTabItemClickListener(BaseTabItemsLayout.OnTabItemClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 7468327)) {
        PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 7468327);
        return;
    }
        subTabLayout.setOnTabItemClickListener(listener);
    }

    public void setOnTimeItemClickListener(MassageSelectTimeItemsLayout.TimeItemClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 9817621)) {
        PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 9817621);
        return;
    }
        // Time-item clicks are handled entirely by itemsLayout; this class only forwards the
        // registration.
        itemsLayout.setOnTimeItemClickListener(listener);
    }

    public void setOnScrollToBorder(MassageSelectTimeItemsLayout.ScrollBorderListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, 14864531)) {
        PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, 14864531);
        return;
    }
        // The border-scroll listener is registered on itemsLayout, the scrolling child, and not on
        // this container.
        itemsLayout.setOnScrollToBorder(listener);
    }
}
