/*
 * Developer settings screen that builds a tree of TreeItem entries, flattens it into the items
 * list and shows it in a ListView through SettingTreeAdapter. Checkable entries write each toggle
 * to TakeoutStorage; clickable ones open the capture screen with type 1, 2 or 3, open the bundle
 * manager, or drive AlitaDebugger. onCreate must set hostActivity and the content view before
 * buildMenu, since the header comes from setContentView and buildMenu needs the host activity; the
 * adapter is built last, over the finished list.
 */
package com.sankuai.waimai.alita.assistant;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.sankuai.waimai.alita.assistant.bundle.AlitaBundleManageActivity;
import com.sankuai.waimai.alita.assistant.debugger.debugger.AlitaDebugger;
import com.sankuai.waimai.alita.assistant.platform.ActionBarView;
import com.sankuai.waimai.alita.assistant.platform.adapter.SettingTreeAdapter;
import com.sankuai.waimai.alita.assistant.platform.config.TreeItem;
import com.sankuai.waimai.alita.assistant.platform.config.TreeItemFactory;
import com.sankuai.waimai.alita.assistant.platform.utils.TakeoutStorage;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public class AlitaDevSettingActivity extends FragmentActivity {

    public ListView listView;
    /**
     * Flat list of tree entries in parent-before-children order, handed to the adapter; buildMenu
     * fills it, so a second call would append every entry again.
     */
    public List<TreeItem> items = new ArrayList<>();
    public ActionBarView headerView;
    public SettingTreeAdapter adapter;
    /**
     * Set to this activity in onCreate and null before then.
     */
    public Activity hostActivity;

    /**
     * Appends the item, then walks its children depth-first, so each parent comes before its
     * subtree: root A with children B (which holds C) and D yields A, B, C, D. A null item adds
     * nothing.
     */
    public final void addItemRecursive(TreeItem item) {
        if (null == item) {
            return;
        }
        items.add(item);
        if (null != item.getChildren() && item.getChildren().size() > 0) {
            for (TreeItem treeItem : item.getChildren()) {
                addItemRecursive(treeItem);
            }
        }
    }

    /**
     * Adds the children of item but never item itself, marking only the direct children expanded;
     * deeper entries keep their own flag. item.getChildren() must be non-null here, unlike in
     * addItemRecursive.
     */
    public final void enableAndAddChildren(TreeItem item) {
        for (TreeItem treeItem : item.getChildren()) {
            treeItem.setExpanded(true);
            addItemRecursive(treeItem);
        }
    }

    public EditText discretizeInput;
    public final void buildMenu() {
        // The root is never placed in items; only its children and their subtrees become list
        // rows.
        TreeItem rootItem = TreeItemFactory.createItem("Alita测试工具");

        TreeItem burrowItem = TreeItemFactory.createItem("资源下发使用[线下]环境");
        // Each toggle writes the new checked state to TakeoutStorage under the path the callback
        // receives; the three switches below follow the same pattern.
        burrowItem.setCheckable(true).setValue("alita_debug", false).setCallback(new TreeItem.ToggleCallback() {
            @Override
            public boolean onToggle(String path, boolean act, boolean expended) {
                TakeoutStorage.putBoolean(AlitaDevSettingActivity.this, path, act);
                return false;
            }
        });
        rootItem.addChild(burrowItem);

        TreeItem dataItem = TreeItemFactory.createItem("数据下行使用[线下]环境");
        dataItem.setCheckable(true).setValue("alita_data_download_develop", false).setCallback(new TreeItem.ToggleCallback() {
            @Override
            public boolean onToggle(String path, boolean act, boolean expended) {
                TakeoutStorage.putBoolean(AlitaDevSettingActivity.this, path, act);
                return false;
            }
        });
        rootItem.addChild(dataItem);

        TreeItem hornItem = TreeItemFactory.createItem("Horn使用[线下]环境");
        // This switch is the only one of the four given true as its second setValue argument.
        hornItem.setCheckable(true).setValue("alita_horn_develop", true).setCallback(new TreeItem.ToggleCallback() {
            @Override
            public boolean onToggle(String path, boolean act, boolean expended) {
                TakeoutStorage.putBoolean(AlitaDevSettingActivity.this, path, act);
                return false;
            }
        });
        rootItem.addChild(hornItem);

        TreeItem logEnableItem = TreeItemFactory.createItem("显示QA测试log").setDescription("Alita测试log开关, 默认关闭")
                .setCheckable(true).setValue("alita_log_enable", false).setCallback(new TreeItem.ToggleCallback() {
                    @Override
                    public boolean onToggle(String path, boolean act, boolean expended) {
                        TakeoutStorage.putBoolean(AlitaDevSettingActivity.this, path, act);
                        return false;
                    }
                });
        rootItem.addChild(logEnableItem);

        TreeItem discretizeRoot = TreeItemFactory.createItem("Alita 算子测试");
        // Relies on hostActivity, which onCreate sets before calling buildMenu.
        discretizeInput = new EditText(getHostActivity());
        discretizeInput.setText("alita.discretize_array");
        discretizeRoot.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        rootItem.addChild(discretizeRoot);

        // Playground 入口已配置但未加入菜单
        TreeItem playgroundItem = TreeItemFactory.createItem("Alita Playground").setDescription("长按手动输入zip url");
        playgroundItem.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(getResources().getString(AssistantResources.scheme) + "://alita.waimai.meituan.com/capture"));
                // Type 1 makes the capture screen open the playground deep link with the scanned
                // URI.
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        playgroundItem.setLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true reports the long press as handled, so nothing further happens for
                // it.
                return true;
            }
        });

        TreeItem testRoot = TreeItemFactory.createItem("Alita Autotest").setDescription("长按手动输入zip url");
        testRoot.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(getResources().getString(AssistantResources.scheme) + "://alita.waimai.meituan.com/capture"));
                // Type 3 makes the capture screen pass the scanned text on as autotest_url.
                intent.putExtra("type", 3);
                startActivity(intent);
            }
        });
        testRoot.setLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        rootItem.addChild(testRoot);

        TreeItem bundleRoot = TreeItemFactory.createItem("Alita本地Bundle管理页");
        bundleRoot.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Explicit intent, unlike the capture entries, which resolve through the scheme
                // read from AssistantResources.
                Intent intent = new Intent(AlitaDevSettingActivity.this, AlitaBundleManageActivity.class);
                startActivity(intent);
            }
        });
        rootItem.addChild(bundleRoot);

        TreeItem debuggerRoot = TreeItemFactory.createItem("Alita Debugger");

        TreeItem debuggerBuild = TreeItemFactory.createItem("建立连接");
        debuggerBuild.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(getResources().getString(AssistantResources.scheme) + "://alita.waimai.meituan.com/capture"));
                // Type 2 makes the capture screen connect AlitaDebugger to the scanned address and
                // save it.
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });
        debuggerRoot.addChild(debuggerBuild);

        TreeItem debuggerDisconnect = TreeItemFactory.createItem("断开连接");
        debuggerDisconnect.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlitaDebugger.getInstance().disconnect();
            }
        });
        debuggerRoot.addChild(debuggerDisconnect);

        TreeItem autoConnect = TreeItemFactory.createItem("使用上一次的地址建立连接");
        autoConnect.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlitaDebugger.autoConnect(true);
            }
        });
        debuggerRoot.addChild(autoConnect);

        // debuggerRoot is a direct child of rootItem, so enableAndAddChildren will also mark it
        // expanded.
        debuggerRoot.setChildrenExpanded(true);
        rootItem.addChild(debuggerRoot);

        // rootItem is marked expanded even though it never becomes a row itself.
        rootItem.setExpanded(true);
        // Must run last, after every child is attached, because items is filled only from what the
        // tree holds at this point.
        enableAndAddChildren(rootItem);
    }

    @Nullable
    public TextView setHeaderTitle(CharSequence title) {
        if (null != headerView) {
            return headerView.setTitle(title);
        }
        return null;
    }

    /**
     * The left header button behaves like the system back key; the right one does nothing.
     */
    private class HeaderClickListener implements ActionBarView.ActionBarListener {
        @Override
        public void onLeftClick() {
            onBackPressed();
        }

        @Override
        public void onRightClick() {

        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before buildMenu, which creates its EditText with getHostActivity().
        hostActivity = AlitaDevSettingActivity.this;

        listView = new ListView(this);
        listView.setDivider(null);
        // Goes through the override below, which puts the list under a new header view.
        setContentView(listView);
        // Works only because setContentView just created headerView; called earlier it would
        // return null.
        setHeaderTitle("Alita配置中心");
        buildMenu();
        try {
            // Built after buildMenu so the adapter receives the complete items list; if
            // construction throws, adapter stays null.
            adapter = new SettingTreeAdapter(listView, this, items, 0);
            listView.setAdapter(adapter);
        } catch (IllegalAccessException e1) {
            // 创建失败时列表保持为空
        }
    }

    @Override
    public void setContentView(View view) {
        // Wraps any content view in a vertical LinearLayout with a fresh ActionBarView on top;
        // each call replaces headerView. -1 is MATCH_PARENT for width and height.
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lpLayout = new LinearLayout.LayoutParams(-1, -1);
        layout.setLayoutParams(lpLayout);
        headerView = new ActionBarView(this);
        headerView.setClickListener(new HeaderClickListener());
        layout.addView(headerView);
        // Weight 1 lets the content take all the height the header leaves.
        lpLayout = new LinearLayout.LayoutParams(-1, -1, 1);
        layout.addView(view, lpLayout);

        super.setContentView(layout);
    }

    /**
     * Returns null if called before onCreate has run.
     */
    public final Activity getHostActivity() {
        return hostActivity;
    }
}
