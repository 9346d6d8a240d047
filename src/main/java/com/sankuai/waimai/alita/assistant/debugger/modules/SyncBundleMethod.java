/*
 * Builds a JSON picture of the Alita bundle directory and sends it back to the debugger. buildJson
 * first rebuilds a tree of ItemNode objects by walking the files under BundleManager's root
 * directory recursively, then fillJson turns the directory nodes of that tree into nested JSON
 * objects. rootNodes and currentNode are shared state that initRootNodes resets on every call, so
 * buildJson must run initRootNodes before fillJson reads the tree. All paths are kept relative to
 * the bundle root and are resolved again through getBundleDir whenever a node is checked or
 * listed.
 */
package com.sankuai.waimai.alita.assistant.debugger.modules;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.android.singleton.ContextSingleton;
import com.sankuai.waimai.alita.assistant.bundle.BundleDirItem;
import com.sankuai.waimai.alita.assistant.bundle.BundleFileItem;
import com.sankuai.waimai.alita.assistant.debugger.controller.AlitaDebugMessage;
import com.sankuai.waimai.alita.assistant.platform.utils.CollectionUtils;
import com.sankuai.waimai.alita.bundle.BundleManager;
import com.sankuai.waimai.alita.core.utils.AlitaLog;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 同步Alita资源
 */
public class SyncBundleMethod implements DebugMethod {
    public SyncBundleMethod() {
        cache = new HashMap<>();
    }

    public Map<String, String> cache;
    /**
     * Top-level tree, rebuilt on each buildJson; it holds at most the single "alita" root node,
     * and stays empty when the bundle root is not a directory.
     */
    public List<com.sankuai.waimai.alita.assistant.platform.ui.ItemNode> rootNodes;
    /**
     * Node for the bundle root directory, created in initRootNodes.
     */
    public com.sankuai.waimai.alita.assistant.platform.ui.ItemNode<BundleDirItem> currentNode;

    @Override
    public void handle(AlitaDebugMessage message, JSONObject data, DebugCallback callback) {
        AlitaLog.logDebugger("SyncAlitaBundleMethod REC: " + message);
        JSONObject resourcesJson = buildJson();
        // The reply reuses the request's message id and module with the "callback" action, so the
        // debugger can match it to its request.
        callback.sendText(message.messageId, message.module, "callback", resourcesJson.toString());
    }

    @NonNull
    public JSONObject buildJson() {
        // Must come first: fillJson iterates rootNodes, which is null until initRootNodes has run
        // once.
        initRootNodes();
        JSONObject root = new JSONObject();
        fillJson(rootNodes, root);
        return root;
    }

    /**
     * Resolves a path against BundleManager's root directory, so "" yields the root itself;
     * returns null when no application context is available.
     */
    public final File getBundleDir(String relativePath) {
        if (ContextSingleton.getInstance() == null || ContextSingleton.getInstance().getApplicationContext() == null) {
            return null;
        }

        final Context context = ContextSingleton.getInstance().getApplicationContext();

        File bundleDir = new File(BundleManager.getInstance().getRootDir(context), relativePath);
        return bundleDir;
    }

    public boolean isBundleDir(String relativePath) {
        File dir = getBundleDir(relativePath);
        if (dir != null) {
            return dir.isDirectory();
        }
        return false;
    }

    /**
     * Prefixes each child name with the parent path so that entries can be passed back to
     * getBundleDir. For example, a child "foo" of "" becomes "/foo" and its child "bar" becomes
     * "/foo/bar", both resolved under the root.
     */
    public String[] listBundles(String relativePath) {
        File dir = getBundleDir(relativePath);
        if (dir != null) {
            String[] bundlesAbs = dir.list();
            for (int i = 0; i < bundlesAbs.length; i++) {
                bundlesAbs[i] = relativePath + File.separator + bundlesAbs[i];
            }
            return bundlesAbs;
        }
        return null;
    }

    public final void initRootNodes() {
        if (rootNodes != null) {
            rootNodes.clear();
        } else {
            rootNodes = new ArrayList<>();
        }

        // Without a root directory nothing is added, and buildJson returns an empty JSON object.
        if (isBundleDir("")) {
            currentNode = new com.sankuai.waimai.alita.assistant.platform.ui.ItemNode<>(new BundleDirItem(""));
            // The root's name is replaced so that the top-level JSON key is "alita".
            currentNode.getData().name = "alita";
            rootNodes.add(currentNode);

            loadBundles(currentNode, "");
        }
    }

    /**
     * Depth-first walk: each subdirectory becomes a BundleDirItem node and is walked in turn, and
     * every other entry becomes a BundleFileItem leaf.
     */
    public final void loadBundles(com.sankuai.waimai.alita.assistant.platform.ui.ItemNode<BundleDirItem> rootNode, String rootDir) {

        if (rootDir == null || !isBundleDir(rootDir)) {
            return;
        }
        String[] dirs = listBundles(rootDir);

        if (CollectionUtils.isArrayEmpty(dirs)) {
            return;
        }

        for (String name :
                dirs) {
            if (isBundleDir(name)) {
                BundleDirItem item = new BundleDirItem(name);
                com.sankuai.waimai.alita.assistant.platform.ui.ItemNode<BundleDirItem> bundleDirNode = new com.sankuai.waimai.alita.assistant.platform.ui.ItemNode<>(item);
                rootNode.addChild(bundleDirNode);
                loadBundles(bundleDirNode, name);
            } else {
                rootNode.addChild(new com.sankuai.waimai.alita.assistant.platform.ui.ItemNode<>(new BundleFileItem(name)));
            }
        }
    }


    /**
     * Only directory nodes produce JSON, each under its item's name, so file leaves never appear
     * in the output.
     */
    public final void fillJson(List<com.sankuai.waimai.alita.assistant.platform.ui.ItemNode> rootNodes, JSONObject rootJson) {
        for (com.sankuai.waimai.alita.assistant.platform.ui.ItemNode rootNode : rootNodes) {
            if (rootNode.getData() instanceof BundleDirItem) {
                try {
                    String name = ((BundleDirItem) rootNode.getData()).name;
                    // "key@value" names become plain string entries
                    if (name.contains("@")) {
                        // The split happens at the first "@": a name "a@b@c" becomes key "a" with
                        // value "b@c", and the node's children are not visited.
                        rootJson.put(name.substring(0, name.indexOf("@")), name.substring(name.indexOf("@") + 1, name.length()));
                    } else {
                        JSONObject subJson = new JSONObject();
                        rootJson.put(((BundleDirItem) rootNode.getData()).name, subJson);
                        fillJson(rootNode.getChildren(), subJson);
                    }
                } catch (Exception e) {
                }
            }
        }
    }

}
