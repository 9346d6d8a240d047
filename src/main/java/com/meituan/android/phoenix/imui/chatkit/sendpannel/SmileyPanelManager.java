/*
 * Builds the smiley tabs for the chat send panel, held in one lazily created shared instance. The
 * constructor registers a built-in emoji tab and then a xiaotuan tab. Each tab reads its text and
 * icon arrays from SmileyResources and falls back to the bundled arrays when either id is 0. The
 * emoji tab goes into tabs and tabPanels and also feeds a merged SmileyDataSource behind
 * defaultPanel. The xiaotuan tab is only passed to the parent store by name. SmileyDataSource
 * turns string and typed resource arrays into maps from smiley text to icon id, description and
 * badge count.
 */
package com.meituan.android.phoenix.imui.chatkit.sendpannel;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;

import com.meituan.android.phoenix.atom.singleton.PhoenixAtom;
import com.meituan.android.phoenix.imui.chatkit.panel.SmileyGroupStore;
import com.meituan.android.phoenix.imui.chatkit.panel.SmileySpanner;
import com.meituan.android.phoenix.imui.chatkit.panel.SmileyPanelView;
import com.meituan.android.phoenix.imui.chatkit.panel.entity.PanelMenuItem;
import com.meituan.android.phoenix.imui.chatkit.panel.entity.PanelResources;
import com.meituan.android.phoenix.imui.chatkit.util.CollectionUtils;
import com.meituan.android.phoenix.imui.smiley.SmileyResources;
import com.meituan.phoenix.R;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SmileyPanelManager extends SmileyGroupStore {
    /**
     * Created on the first getInstance call; because that method is synchronized on the class,
     * concurrent first calls still build only one manager.
     */
    public static SmileyPanelManager instance;

    // 表情包 Tab
    public List<SmileyTab> tabs;

    // 各个 Tab 的表情回调
    public Map<PanelMenuItem, SmileySpanner> tabPanels;

    // 包含所有的表情
    public SmileySpanner defaultPanel;


    public SmileyPanelManager(Context context){
        this.tabs = new LinkedList<>();
        this.tabPanels = new HashMap<>();
        // tabs and tabPanels must exist before addEmojiTab writes to them; emoji is added first at
        // position 0, xiaotuan second at position 1.
        addEmojiTab(context);
        addXiaotuanTab(context);
    }

    public synchronized static SmileyPanelManager getInstance(){
        if(instance == null){
            // Relies on PhoenixAtom.peekInstance() returning an instance by the first call, since
            // its context is read here.
            instance = new SmileyPanelManager(PhoenixAtom.peekInstance().getContext());
        }
        return instance;
    }

    public final void addTab(SmileyTab tab){
        // The tab is handed to the parent store before it is appended, so tabs keeps the order of
        // the addTab calls: only the emoji tab in the shown constructor.
        super.addDefaultGroup(tab);
        this.tabs.add(tab);
    }

    public final void addXiaotuanTab(Context context){
        PanelMenuItem xiaotuanMenuItem = new PanelMenuItem();
        xiaotuanMenuItem.text = context.getString(R.string.xmui_smiley_xiaotuan);

        int xiaotuanTextRes = SmileyResources.getInstance().getXiaotuanTextsRes();
        int xiaotuanIconRes = SmileyResources.getInstance().getXiaotuanIconsRes();

        // If either id is 0, both fall back to the bundled arrays. For example, a nonzero text id
        // with icon id 0 still uses the bundled texts and icons, so both always come from one
        // source.
        if(xiaotuanTextRes == 0 || xiaotuanIconRes == 0) {
            xiaotuanMenuItem.resources = new PanelResources.ResourceCatalog(
                    context, R.array.xmui_xiaotuan_smiley_texts
                    , R.array.xmui_xiaotuan_smiley_icons, R.array.xmui_xiaotuan_smiley_texts);
        } else {
            xiaotuanMenuItem.resources = new PanelResources.ResourceCatalog(
                    context, xiaotuanTextRes
                    , xiaotuanIconRes, xiaotuanTextRes);
        }

        xiaotuanMenuItem.icon = context.getResources().getDrawable(R.drawable.xmui_ic_smileys_tab_xiaotuan_checked);
        xiaotuanMenuItem.position = 1;

        // SendPanelPresenter.onSmileySelected reads this tag back as a String when it builds a
        // message.
        xiaotuanMenuItem.tag = "png";
        // Unlike addEmojiTab, this goes through addNamedGroup only, so the xiaotuan tab never
        // appears in tabs or tabPanels.
        super.addNamedGroup(xiaotuanMenuItem.text, xiaotuanMenuItem);
    }

    public final void addEmojiTab(Context context){
        // 所有的表情合并在一起
        List<SmileyGroupConfig> groupConfigList = new LinkedList<>();

        int defaultTextArrayRes = SmileyResources.getInstance().getDefaultTextsRes();
        int defaultIconArrayRes = SmileyResources.getInstance().getDefaultIconsRes();
        SmileyGroupConfig buildInEmoji = null;
        // Same rule as the xiaotuan tab: one zero id sends both arrays back to the bundled
        // defaults.
        if(defaultTextArrayRes == 0 || defaultIconArrayRes == 0){
            buildInEmoji = new SmileyGroupConfig(R.array.xmui_default_smiley_texts
                    , R.array.xmui_default_smiley_icons);
        } else {
            buildInEmoji = new SmileyGroupConfig(defaultTextArrayRes, defaultIconArrayRes);
        }
        // The merged list holds just this one group, so defaultPanel covers exactly the built-in
        // emoji set.
        groupConfigList.add(buildInEmoji);

        SmileyTab tab = new SmileyTab();
        tab.resources = new PanelResources.ResourceCatalog(
                context, buildInEmoji.textArrayRes, buildInEmoji.iconArrayRes);
        tab.icon = context.getResources().getDrawable(R.drawable.xmui_ic_smileys_tab_emoji_checked);
        tab.position = 0;

        // 添加到表情包store
        addTab(tab);
        // 添加到表情回调 Map
        SmileySpanner tabPanel = new SmileySpanner(tab);
        tabPanels.put(tab, tabPanel);

        // 添加到全局表情回调
        PanelMenuItem globalTab = new PanelMenuItem();
        globalTab.position = 0;
        SmileyDataSource globalSmileys = new SmileyDataSource(groupConfigList);
        globalTab.resources = globalSmileys;
        defaultPanel = new SmileySpanner(globalTab);
        // The built-in config keeps badgeCount 0, so getCounts has no entries and setSizeOverrides
        // receives an empty map.
        defaultPanel.setSizeOverrides(globalSmileys.getCounts());
    }

    public List<SmileyTab> getTabs(){
        return tabs;
    }

    public Map<PanelMenuItem, SmileySpanner> getTabPanelMap(){
        return tabPanels;
    }

    public static class SmileyTab extends PanelMenuItem{

        /**
         * Read by SendPanelPresenter.getStyleMap, which leaves out tabs where this is null;
         * nothing in this class assigns it.
         */
        public SmileyPanelView.SmileyStyle panelConfig;
    }

    /**
     * Inner, non-static class, so it is created through a manager instance and uses getContext()
     * to load resources.
     */
    public class SmileyDataSource implements PanelResources{

        public List<String> texts;

        /**
         * Keyed by smiley text; a duplicate title keeps only the last group's icon and label,
         * while texts lists it twice.
         */
        @SuppressWarnings("unchecked")
        public Map<String, IconTextPair<Integer, String>> textToIcon;

        public Map<String, Integer> textToCount;

        public SmileyDataSource(List<SmileyGroupConfig> tabCollection){
            texts = new LinkedList<>();
            textToIcon = new HashMap<>();
            textToCount = new HashMap<>();
            // An empty group list leaves all three collections empty, so getTitles then returns
            // null.
            if(CollectionUtils.getCollectionSize(tabCollection) == 0) {
                return;
            }
            for (SmileyGroupConfig tab : tabCollection){
                String[] titles = getContext().getResources().getStringArray(tab.textArrayRes);
                int length = titles.length;

                String[] descriptions = null;
                // A descriptionArrayRes of 0 means no descriptions, so every label stays null and
                // getText returns null.
                if(tab.descriptionArrayRes > 0){
                    descriptions = getContext().getResources().getStringArray(tab.descriptionArrayRes);
                }
                TypedArray array = getContext().getResources().obtainTypedArray(tab.iconArrayRes);
                // Titles, icons and descriptions are matched by index i; getResourceId gives 0
                // when slot i holds no resource.
                for (int i = 0; i < length; i++) {
                    texts.add(titles[i]);
                    //noinspection unchecked
                    textToIcon.put(titles[i], new IconTextPair<>(array.getResourceId(i, 0),
                            descriptions == null ? null : descriptions[i]));
                    // A count is stored only for a positive badge, so groups with badgeCount 0 add
                    // nothing to textToCount.
                    if(tab.badgeCount > 0){
                        textToCount.put(titles[i], tab.badgeCount);
                    }
                }
                // Releases the typed array after each group, once all its ids have been copied
                // into textToIcon.
                array.recycle();
            }
        }

        @Override
        public String getText(String text) {
            IconTextPair<Integer, String> textPair = textToIcon.get(text);
            // Unknown text and an entry without a description both return null.
            return textPair == null ? null : textPair.label;
        }

        @Override
        public String[] getTitles() {
            // Returns null instead of an empty array; otherwise it returns the titles in group
            // order, then array order.
            if(CollectionUtils.isCollectionEmpty(texts)){
                return null;
            }
            return texts.toArray(new String[texts.size()]);
        }

        @Override
        public Drawable getDrawable(String text) {
            IconTextPair<Integer, String> iconIdTextPair = textToIcon.get(text);
            // Stores only the resource id, so the Drawable is fetched from resources on each call;
            // unknown text returns null.
            return iconIdTextPair == null ? null
                    : getContext().getResources().getDrawable(iconIdTextPair.resourceId);
        }

        public Map<String, Integer> getCounts(){
            // Returns the live map that defaultPanel's size overrides were built from.
            return textToCount;
        }

    }

    public class SmileyGroupConfig{
        public int textArrayRes;
        public int iconArrayRes;
        public int descriptionArrayRes;

        /**
         * Stays 0 unless the four-argument constructor is used; 0 means no count entry.
         */
        public int badgeCount;

        public SmileyGroupConfig(int textArrayRes, int iconArrayRes){
            // Chains down to the full constructor with descriptionArrayRes 0 and badgeCount 0.
            this(textArrayRes, iconArrayRes, 0);
        }

        public SmileyGroupConfig(int textArrayRes, int iconArrayRes, int descriptionArrayRes){
            this(textArrayRes, iconArrayRes, descriptionArrayRes, 0);
        }

        public SmileyGroupConfig(int textArrayRes, int iconArrayRes
                , int descriptionArrayRes, int badgeCount){
            this.textArrayRes = textArrayRes;
            this.iconArrayRes = iconArrayRes;
            this.descriptionArrayRes = descriptionArrayRes;
            this.badgeCount = badgeCount;
        }

    }

    /**
     * Holds an icon resource id and an optional label for one smiley text in SmileyDataSource.
     */
    public class IconTextPair<I, N>{

        public I resourceId;
        public N label;

        public IconTextPair(I resourceId, N label){
            this.resourceId = resourceId;
            this.label = label;
        }
    }

}
