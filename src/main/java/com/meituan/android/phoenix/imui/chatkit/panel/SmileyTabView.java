/*
 * Builds the smiley picker as a strip of radio-button tabs above a content frame, with one tab for
 * each menu item given to setTabs. Choosing a tab clears the frame and shows that tab's panel. The
 * panel is built on first use and cached by button id: a small-smiley grid tied to the input
 * field, or a big-smiley panel. Styles, parsers and click listeners are kept in fields set by the
 * setters and are applied only when a panel is built, so they must be set before the tab they
 * affect is first shown.
 */
package com.meituan.android.phoenix.imui.chatkit.panel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.meituan.android.phoenix.imui.chatkit.panel.entity.PanelMenuItem;
import com.meituan.android.phoenix.imui.chatkit.util.CollectionUtils;
import com.meituan.android.phoenix.imui.chatkit.util.ViewGroupUtils;
import com.meituan.phoenix.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmileyTabView extends BindEditPanel<List<PanelMenuItem>> implements RadioGroup.OnCheckedChangeListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Maps each tab button id to the menu item that tab shows; ids count up from 10 in menu order.
     */
    public Map<Integer, PanelMenuItem> tabEntities;
    /**
     * Caches each tab's built panel by button id, so switching back to a tab reuses the view
     * created the first time.
     */
    public Map<Integer, View> tabViews;
    public RadioGroup tabGroup;
    public FrameLayout smileysLayout;
    /**
     * This field and those below it are read only when a tab's panel is first built in
     * onCheckedChanged; changing them later does not affect panels already cached in tabViews.
     */
    public Map<PanelMenuItem, BigSmileyPanel.BigSmileyStyle> bigSmileyStyles;
    public SmileyPanelView.SmileyActionListener smallSmileyListener;
    public BigSmileyPanel.SmileyClickListener bigSmileyClickListener;
    public BigSmileyPanel.SmileyLongClickListener bigSmileyLongClickListener;
    public Map<PanelMenuItem, SmileyPanelView.SmileyStyle> smallSmileyStyles;
    public Map<PanelMenuItem, SmileySpanner> smallSmileyParsers;

    public SmileyTabView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 849326)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 849326);
            return;
        }
        tabEntities = new HashMap<>();
        tabViews = new HashMap<>();
        initView();
    }

    public final void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 8413349)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 8413349);
            return;
        }
        setBackgroundColor(getResources().getColor(R.color.xmui_smiley_pannel_bg));
        // Inflates with attachToRoot true so the layout's views become children of this panel; the
        // two findViewById lookups below depend on that.
        LayoutInflater.from(getContext()).inflate(R.layout.xmui_smileys_tab_host, this, true);
        tabGroup = (RadioGroup) findViewById(R.id.tab);
        smileysLayout = (FrameLayout) findViewById(R.id.smileys_layout);
    }

    public void setTabs(List<PanelMenuItem> menus) {
        if (PatchProxy.isSupport(new Object[]{menus}, this, changeQuickRedirect, 13987777)) {
            PatchProxy.accessDispatch(new Object[]{menus}, this, changeQuickRedirect, 13987777);
            return;
        }
        // A null or empty list leaves the strip with no buttons and no checked-change listener, so
        // no panel is ever shown.
        if (CollectionUtils.isCollectionEmpty(menus)) {
            return;
        }
        // Button ids start at 10 and rise by one per menu item: three items get ids 10, 11 and 12,
        // which become the tabEntities keys.
        int i = 10;
        for (PanelMenuItem menu : menus) {
            RadioButton radioButton = (RadioButton) RelativeLayout.inflate(getContext(), R.layout.xmui_smiley_container_tab_button, null);
            radioButton.setId(i);
            radioButton.setCompoundDrawablesWithIntrinsicBounds(menu.icon, null, null, null);
            tabGroup.addView(radioButton, getResources().getDimensionPixelSize(R.dimen.xmui_smileys_container_tab_width), ViewGroup.LayoutParams.MATCH_PARENT);
            // A divider 1 pixel wide and full height follows each button; it gets no id of its own
            // and has no tabEntities entry.
            View dividerView = new View(getContext());
            dividerView.setBackgroundColor(0xFFDDDDDD);
            tabGroup.addView(dividerView, 1, ViewGroup.LayoutParams.MATCH_PARENT);
            tabEntities.put(i, menu);
            i++;
        }
        // The listener is set before check(10) so that checking the first button calls
        // onCheckedChanged and builds the first tab's panel at once; styles or listeners meant for
        // that tab must therefore be set before setTabs.
        tabGroup.setOnCheckedChangeListener(this);
        tabGroup.check(10);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int id) {
        if (PatchProxy.isSupport(new Object[]{group, new Integer(id)}, this, changeQuickRedirect, 3398683)) {
            PatchProxy.accessDispatch(new Object[]{group, new Integer(id)}, this, changeQuickRedirect, 3398683);
            return;
        }
        PanelMenuItem menu = tabEntities.get(id);
        // Clears the frame first so only one panel shows at a time, and so a cached panel is
        // detached before it is added again, since a view can have only one parent.
        ViewGroupUtils.removeAllChildViews(smileysLayout);
        View smileysView = tabViews.get(id);
        if (smileysView == null) {
            // An item whose position is 0 gets the small-smiley grid bound to the inherited
            // editText; an item with any other position gets a big-smiley panel.
            if (menu.position == 0) {
                smileysView = new SmileyPanelView(getContext());
                ((SmileyPanelView) smileysView).setOnSmileySelectListener(smallSmileyListener);
                ((SmileyPanelView) smileysView).setInputEditText(editText);
                ((SmileyPanelView) smileysView).setSmileysStyle(smallSmileyStyles == null ? null : smallSmileyStyles.get(menu));
                // When no parser map was set, or the map has no entry for this item, a new
                // SmileySpanner built from the menu item is used instead.
                SmileySpanner parser = smallSmileyParsers == null ? null : smallSmileyParsers.get(menu);
                ((SmileyPanelView) smileysView).setSmileyParser(parser == null ? new SmileySpanner(menu) : parser);
            } else {
                smileysView = new BigSmileyPanel(getContext());
                ((BigSmileyPanel) smileysView).setOnSmileyClickListener(bigSmileyClickListener);
                ((BigSmileyPanel) smileysView).setOnSmileyLongClickListener(bigSmileyLongClickListener);
                ((BigSmileyPanel) smileysView).setSmileyStyle(bigSmileyStyles == null ? null : bigSmileyStyles.get(menu));
                ((BigSmileyPanel) smileysView).setMenuItem(menu);
            }
            tabViews.put(id, smileysView);
        }
        smileysLayout.addView(smileysView);
    }

    /**
     * Lookups in this map, as in the other style and parser maps, use the tab's menu item object
     * as the key.
     */
    public void setBigSmileyStyles(Map<PanelMenuItem, BigSmileyPanel.BigSmileyStyle> bigSmileyStyles) {
        this.bigSmileyStyles = bigSmileyStyles;
    }

    public void setOnBigSmileyClickListener(BigSmileyPanel.SmileyClickListener listener) {
        this.bigSmileyClickListener = listener;
    }

    public void setOnBigSmileyLongClickListener(BigSmileyPanel.SmileyLongClickListener listener) {
        this.bigSmileyLongClickListener = listener;
    }


    public void setOnSmallSmileySelectListener(SmileyPanelView.SmileyActionListener listener) {
        this.smallSmileyListener = listener;
    }

    public void setSmallSmileyParser(Map<PanelMenuItem, SmileySpanner> smileyParsers) {
        this.smallSmileyParsers = smileyParsers;
    }

    public void setSmallSmileyStyles(Map<PanelMenuItem, SmileyPanelView.SmileyStyle> smileyStyles) {
        this.smallSmileyStyles = smileyStyles;
    }
}
