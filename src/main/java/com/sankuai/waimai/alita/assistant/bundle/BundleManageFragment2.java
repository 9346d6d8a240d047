/*
 * Adds cache-maintenance actions to the bundle management screen: an operations bar with buttons
 * to check for updates, delete the top-level "js" or "checkupdate" directories under the bundle
 * root, and refresh. Every path used here is relative to the root path returned by BundleManager,
 * and getBundleFile resolves it to a File on each use. The isDirectory2 and listChildren overrides
 * answer directory checks and child listings with paths in that same relative form. Deletions
 * remove files on disk and then the matching nodes from the rootNode tree before refresh is
 * called. Tapping a file opens it as plain text in an external viewer.
 */
package com.sankuai.waimai.alita.assistant.bundle;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sankuai.waimai.alita.assistant.LayoutIds;
import com.sankuai.waimai.alita.assistant.ResIds;
import com.sankuai.waimai.alita.assistant.platform.ui.ItemNode;
import com.sankuai.waimai.alita.assistant.platform.ui.NodeData;
import com.sankuai.waimai.alita.assistant.platform.utils.ActivityUtils;
import com.sankuai.waimai.alita.assistant.platform.utils.ListUtils;
import com.sankuai.waimai.alita.bundle.BundleManager;
import com.sankuai.waimai.alita.bundle.checkupdate.AlitaCheckUpdateRequest;
import com.sankuai.waimai.alita.bundle.checkupdate.AlitaCheckUpdateResponse;
import com.sankuai.waimai.alita.bundle.checkupdate.CheckUpdateManager;
import com.sankuai.waimai.alita.core.common.AlitaConstants;
import com.sankuai.waimai.alita.core.utils.FileUtils;
import com.sankuai.waimai.alita.platform.init.AlitaEnv;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BundleManageFragment2 extends BundleManageFragment {

    /**
     * Recurses into each child of a directory node, so only file leaves are detached here; the
     * directory node itself stays attached and is detached by deleteItem afterwards.
     */
    private void removeNode(ItemNode node) {
        if (isBundleItem(node)) {
            for (int i = 0; i < node.getChildren().size(); i++) {
                removeNode((ItemNode) node.getChildren().get(i));
            }
        } else {
            node.getParent().removeChild(node);
        }
    }

    /**
     * Looks only at the root's direct children, matching a directory whose name is exactly "js".
     * Does nothing while rootNode is null. After that directory is deleted, BundleManager's bundle
     * cache is cleared as well.
     */
    private void deleteJsBundles() {
        if (rootNode == null) {
            return;
        }
        List<ItemNode> childrens = rootNode.getChildren();
        for (ItemNode nodeI : childrens) {
            NodeData object = nodeI.getData();
            if (object instanceof BundleDirItem) {
                BundleDirItem dirItem = (BundleDirItem) object;
                if (dirItem.name.equals("js")) {
                    deleteItem(nodeI);
                    BundleManager.getInstance().clearBundleCache();
                }
            }
        }
    }

    /**
     * Deletes on disk before touching the tree: a directory is deleted recursively, and a single
     * file with File.delete, whose boolean result is ignored. Any node whose data is not a
     * BundleDirItem is cast to BundleFileItem.
     */
    private void deleteItem(ItemNode node) {
        if (isBundleItem(node)) {
            BundleDirItem dirItem = (BundleDirItem) node.getData();
            FileUtils.deleteRecursively(getBundleFile(dirItem.path));
        } else {
            BundleFileItem fileItem = (BundleFileItem) node.getData();
            getBundleFile(fileItem.path).delete();
        }
        removeNode(node);
        if (node.getParent() != null) {
            node.getParent().removeChild(node);
        }
    }

    public Uri getFileUri(String filePath) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= 24) {
            uri = FileProvider.getUriForFile(getContext(),
                    getContext().getPackageName() + "android.upgrade.fileprovider", getBundleFile(filePath));
        } else {
            uri = Uri.fromFile(getBundleFile(filePath));
        }
        return uri;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The parent may return no view, in which case nothing is added.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        if (view != null) {
            ViewGroup actionsGroup = (ViewGroup) view.findViewById(ResIds.layout_operations);
            // attachToRoot is true, so the operation buttons become children of the
            // layout_operations group, where initRecyclerView looks them up by id.
            LayoutInflater.from(getContext()).inflate(LayoutIds.wm_page_alita_layout_bundle_operations, actionsGroup, true);
        }
        return view;
    }

    @Override
    public void initRecyclerView(View view) {
        // The parent's setup runs before the button listeners are attached.
        super.initRecyclerView(view);
        view.findViewById(ResIds.btn_check_update).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkForUpdate();
            }
        });
        view.findViewById(ResIds.btn_delete_mach_bundle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is refreshed after deletion so that removed entries disappear from the
                // screen.
                deleteJsBundles();
                refresh();
            }
        });
        view.findViewById(ResIds.btn_delete_checkupdate_cache).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCheckUpdateCache();
                refresh();
            }
        });
        view.findViewById(ResIds.btn_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty check runs after refresh, so it sees the reloaded items and asks the
                // user to run a check for updates if the local bundle cache is empty.
                refresh();
                if (ListUtils.isEmpty(items)) {
                    ActivityUtils.notifyActivity(getActivity(), "本地缓存的Bundle为空，请点击检查更新");
                }
            }
        });
    }

    @Override
    public boolean isDirectory2(String dir) {
        // Resolves the relative path against the bundle root before checking it.
        return getBundleFile(dir).isDirectory();
    }

    @Override
    public String[] listChildren(String parentFile) {
        // Each child name is prefixed with the parent path, so results stay relative to the bundle
        // root. For example, parent "js" with child "a.js" gives "js/a.js" on Android.
        File file = getBundleFile(parentFile);
        String[] childrens = file.list();
        for (int i = 0; i < childrens.length; i++) {
            childrens[i] = parentFile + File.separator + childrens[i];
        }
        return childrens;
    }

    @Override
    public void onFileClick(String path) {
        // Installs a policy without file URI exposure detection so the file can be handed to a viewer
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();
        // The file is always offered as text/plain, whatever its extension. Read permission is
        // granted so the receiving app can open a content URI.
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = getFileUri(path);

        intent.setDataAndType(uri, "text/plain");
        startActivity(intent);
    }

    /**
     * Sends an update request with an empty bundles list. All three outcomes go to BundleManager:
     * a network response is passed with true and a cached response with false.
     */
    private void checkForUpdate() {
        AlitaCheckUpdateRequest request = new AlitaCheckUpdateRequest.CheckUpdateRequestBuilder()
                .appName(AlitaEnv.getInstance().getAppName())
                .appVersionCode(String.valueOf(AlitaEnv.getInstance().getAppVersionCode()))
                .appVersionName(AlitaEnv.getInstance().getAppVersionName())
                .sdkVersion(AlitaConstants.alitaSdkVersionName)
                .platform("Android")
                .uuid(AlitaEnv.getInstance().uuid())
                .bundles(new ArrayList<>())
                .build();
        CheckUpdateManager.getInstance().checkUpdate(request, new CheckUpdateManager.CheckUpdateCallback() {
            @Override
            public void onFailure(int code) {
                BundleManager.getInstance().onCheckUpdateFailed(code);
            }

            @Override
            public void onSuccess(AlitaCheckUpdateResponse alitaCheckUpdateResponse) {
                BundleManager.getInstance().handleCheckUpdateResponse(alitaCheckUpdateResponse, true);
            }

            @Override
            public void onCachedSuccess(AlitaCheckUpdateResponse alitaCheckUpdateResponse) {
                BundleManager.getInstance().handleCheckUpdateResponse(alitaCheckUpdateResponse, false);
            }
        });
    }

    /**
     * Works the same way as deleteJsBundles but targets the "checkupdate" directory and leaves
     * BundleManager's bundle cache untouched.
     */
    private void deleteCheckUpdateCache() {
        if (rootNode == null) {
            return;
        }
        List<ItemNode> childrens = rootNode.getChildren();
        for (ItemNode nodeI : childrens) {
            NodeData object = nodeI.getData();
            if (object instanceof BundleDirItem) {
                BundleDirItem dirItem = (BundleDirItem) object;
                if (dirItem.name.equals("checkupdate")) {
                    deleteItem(nodeI);
                }
            }
        }
    }

    private File getBundleFile(String filePath) {
        // The bundle root is queried again on every call rather than stored in a field.
        File file = new File(getBundleDir(), filePath);
        return file;
    }

    public String getBundleDir() {
        return BundleManager.getInstance().getBundleRootPath(getContext());
    }

    private boolean isBundleItem(ItemNode node) {
        // True only for directory nodes; any other data is treated as a file by deleteItem and
        // removeNode.
        return node.getData() instanceof BundleDirItem;
    }
}
