/*
 * Shows a debug list of the files in the "NetworkVideo" cache directory and lets the user delete
 * one entry or all of them. loadCacheItems turns each ".download" file (with its ".idx" and ".pld"
 * siblings) or plain data file into a VideoCacheItem; the VideoCacheAdapter displays them through
 * recycled ItemViewHolder rows. A row's delete button removes that item's files and the row. The
 * title bar's right button asks for confirmation, deletes every listed entry in the directory,
 * then reloads the list into the same adapter, which onCreate creates and clearCache reuses.
 */
package com.dianping.videodebug;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dianping.cache.CacheDirectory;
import com.dianping.imagemanager.utils.FileObjectReader;
import com.dianping.imagemanager.videoview.R;
import com.dianping.videocache.cache.file.CacheFileUtils;
import com.dianping.videocache.cache.file.FileCacheIndex;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Acts as its own click listener for the back and right title-bar buttons; onClick dispatches on
 * the view id.
 */
public class DebugVideoCacheActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Created once in onCreate and reused by clearCache, so the list view never needs a new
     * adapter after a reload.
     */
    public VideoCacheAdapter adapter;

    public static ChangeQuickRedirect patchRedirect;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When a patch redirect handles this call, its dispatch runs instead and the rest of the
        // method is skipped; the same guard opens most methods below.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, "e223691144ab405b1ba8b953d54b3da2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, "e223691144ab405b1ba8b953d54b3da2");
            return;
        }
        super.onCreate(savedInstanceState);

        // The action bar is hidden because the layout supplies its own title, back button and
        // right button.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setContentView(R.layout.activity_debug_list);

        ((TextView) findViewById(R.id.title)).setText("视频缓存管理");
        // The layout's button row is not used on this screen.
        findViewById(R.id.lyt_buttons).setVisibility(View.GONE);
        findViewById(R.id.right_btn).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);

        ListView listView = (ListView) findViewById(R.id.list_view);
        adapter = new VideoCacheAdapter();
        listView.setAdapter(adapter);
        // Init list data
        List<VideoCacheItem> items = loadCacheItems();
        adapter.setItems(items);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "212c1edfb70c264e54f2a78676148bb8", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "212c1edfb70c264e54f2a78676148bb8");
            return;
        }
        if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.right_btn) {
            showClearDialog();
        }
    }

    private void showClearDialog() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "56a389dfe1b13f39331ae306281c6b80", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "56a389dfe1b13f39331ae306281c6b80");
            return;
        }
        // The listener given to the controller calls clearCache, and the controller is set as the
        // positive button's listener; the negative button has no listener and only dismisses the
        // dialog.
        DialogController controller = DialogController.create(new DialogInterface.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, patchRedirect, false, "7cc02b8104677d97af1a160d5181ff69", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, patchRedirect, false, "7cc02b8104677d97af1a160d5181ff69");
                    return;
                }
                clearCache();
            }
        });

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage("确认清除所有视频缓存？")
                .setNegativeButton("取消", null)
                .setPositiveButton("确认", controller).create();
        dialog.show();
        controller.attach(dialog);
    }

    /**
     * Builds one item per cache entry, or returns null when the directory has no cache files. A
     * ".download" file is a partial download, and its size and cached ranges come from the ".idx"
     * index beside it. Any other file, apart from ".idx" and ".pld" files, is treated as complete
     * data and sized by its length.
     */
    private List<VideoCacheItem> loadCacheItems() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b7e5f6b2f2a87503ed71214c9b2bacda", 4611686018427387904L)) {
            return (List<VideoCacheItem>) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b7e5f6b2f2a87503ed71214c9b2bacda");
        }
        CacheDirectory.initialize();
        File root = CacheDirectory.getDirectory("NetworkVideo", 60 * 60 * 1000);

        List<File> rootFiles = CacheFileUtils.listCacheFiles(root);
        if (rootFiles.isEmpty()) {
            return null;
        }

        List<VideoCacheItem> items = new ArrayList<VideoCacheItem>();
        for (File next : rootFiles) {
            VideoCacheItem item = new VideoCacheItem();
            String fullName = next.getName();
            // The name is cut at the first dot, so "abc.mp4.download" is shown as "abc" and a name
            // without a dot is kept whole.
            String baseName = fullName.contains(".") ? fullName.substring(0, fullName.indexOf(".")) : fullName;
            item.name = baseName;

            if (fullName.endsWith(".download")) {
                item.downloadFile = next;
                // Sibling names swap the suffix, so "abc.download" pairs with "abc.idx" and
                // "abc.pld".
                item.indexFile = new File(root, fullName.replace(".download", ".idx"));
                item.pldFile = new File(root, fullName.replace(".download", ".pld"));
                item.dataFile = null;
                // Without an index file the item keeps size 0 and null intervals, so its row shows
                // 0 KB and the range "[(0, 0)]".
                if (item.indexFile.exists()) {
                    FileCacheIndex index = FileObjectReader.read(item.indexFile, FileCacheIndex.CREATOR);
                    item.size = index.getSourceLength();
                    item.intervals = index.getIntervals();
                }
            } else if (fullName.endsWith(".idx") || fullName.endsWith(".pld")) {
                // Index and ".pld" files are not listed on their own; they are reached through the
                // entry they belong to.
                continue;
            } else {
                item.dataFile = next;
                item.size = (int) next.length();
                item.intervals = null;
                item.downloadFile = null;
                item.indexFile = null;
                // For a data file the ".pld" name appends the suffix instead of replacing one, so
                // "abc" pairs with "abc.pld".
                item.pldFile = new File(root, fullName + ".pld");
            }
            items.add(item);
        }
        return items;
    }

    /**
     * Deletes each entry listed in the cache directory, then reloads so the adapter reflects what
     * is left, normally an empty list.
     */
    private void clearCache() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "bbf350e6355358ce7f1a523aaf35827d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "bbf350e6355358ce7f1a523aaf35827d");
            return;
        }
        CacheDirectory.initialize();
        File root = CacheDirectory.getDirectory("NetworkVideo", 60 * 60 * 1000);
        if (root.exists()) {
            File[] files = root.listFiles();
            for (File next : files) {
                next.delete();
            }
        }

        // After a full clear loadCacheItems usually returns null, which setItems turns into an
        // empty list.
        List<VideoCacheItem> items = loadCacheItems();
        adapter.setItems(items);
    }

    /**
     * One row of the list: the files belonging to a cache entry, its total size in bytes and, for
     * partial downloads only, the downloaded byte ranges from the index.
     */
    class VideoCacheItem {
        public String name;
        public File downloadFile;
        public File indexFile;
        public File dataFile;
        public File pldFile;

        /**
         * Total source length in bytes; Integer.MAX_VALUE is shown as unknown by the row.
         */
        public int size;
        /**
         * Null for complete data files and for downloads without an index; bind then shows one
         * range covering the whole size.
         */
        public LinkedList<FileCacheIndex.Interval> intervals;

        public static ChangeQuickRedirect patchRedirect;

        public VideoCacheItem() {
            if (PatchProxy.isSupport(new Object[]{DebugVideoCacheActivity.this}, this, patchRedirect, false, "123599ee2177b97d0f950f06243e2df9", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{DebugVideoCacheActivity.this}, this, patchRedirect, false, "123599ee2177b97d0f950f06243e2df9");
                return;
            }
        }
    }

    /**
     * Holds the current item list and renders it; items is never left null, because the
     * constructor and setItems both fall back to an empty list.
     */
    class VideoCacheAdapter extends BaseAdapter {
        public List<VideoCacheItem> items;
        public static ChangeQuickRedirect patchRedirect;

        public VideoCacheAdapter() {
            if (PatchProxy.isSupport(new Object[]{DebugVideoCacheActivity.this}, this, patchRedirect, false, "eabce98596757ed6f07aea79b0106731", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{DebugVideoCacheActivity.this}, this, patchRedirect, false, "eabce98596757ed6f07aea79b0106731");
                return;
            }
            this.items = new ArrayList<VideoCacheItem>();
        }

        /**
         * Replaces the whole list, keeping the caller's list rather than copying it, and refreshes
         * the view.
         */
        public void setItems(List<VideoCacheItem> items) {
            if (PatchProxy.isSupport(new Object[]{items}, this, patchRedirect, false, "9888a9c14f80f87e3db20bf1d5ab05f6", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{items}, this, patchRedirect, false, "9888a9c14f80f87e3db20bf1d5ab05f6");
                return;
            }
            this.items = items;
            if (this.items == null) {
                this.items = new ArrayList<VideoCacheItem>();
            }
            notifyDataSetChanged();
        }

        /**
         * Removes the matching item from the list shown after its files are deleted and refreshes
         * the view.
         */
        private void removeItem(VideoCacheItem item) {
            if (PatchProxy.isSupport(new Object[]{item}, this, patchRedirect, false, "0b2349a06f593a4b20698c766a196227", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{item}, this, patchRedirect, false, "0b2349a06f593a4b20698c766a196227");
                return;
            }
            if (items == null) {
                return;
            }
            items.remove(item);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "1db57f0bdcf9fd9594054feb30c67461", 4611686018427387904L)) {
                return (Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "1db57f0bdcf9fd9594054feb30c67461");
            }
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return itemAt(position);
        }

        /**
         * Typed access used by getItem and getView; positions come from the list view and stay
         * below getCount.
         */
        public VideoCacheItem itemAt(int position) {
            if (PatchProxy.isSupport(new Object[]{position}, this, patchRedirect, false, "c3070577c41947dc6f2e6addadf24662", 4611686018427387904L)) {
                return (VideoCacheItem) PatchProxy.accessDispatch(new Object[]{position}, this, patchRedirect, false, "c3070577c41947dc6f2e6addadf24662");
            }
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Rows have no stable ids, so the position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (PatchProxy.isSupport(new Object[]{position, convertView, parent}, this, patchRedirect, false, "79102c0d781ae3fd7dc988f7c78741a0", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(new Object[]{position, convertView, parent}, this, patchRedirect, false, "79102c0d781ae3fd7dc988f7c78741a0");
            }
            ItemViewHolder holder = null;
            // New rows are inflated once and get a holder stored in the view's tag; recycled rows
            // reuse that holder, and bind rebinds it to the new position.
            if (convertView == null) {
                convertView = LayoutInflater.from(DebugVideoCacheActivity.this.getApplicationContext()).inflate(R.layout.debug_videocache_list_item, parent, false);

                holder = new ItemViewHolder();
                holder.initViews(convertView);

                convertView.setTag(holder);
            } else {
                holder = (ItemViewHolder) convertView.getTag();
            }
            holder.bind(itemAt(position));

            return convertView;
        }

        /**
         * Caches the row's text views and the item currently bound, so the delete listener set
         * once in initViews always acts on the row's latest item.
         */
        class ItemViewHolder {
            public TextView totalSizeView;
            public TextView deleteButton;
            public TextView cacheSizeView;
            public TextView cacheFileView;
            public TextView cacheIntervalView;
            /**
             * Reassigned on every bind, which is why the delete handler reads this field rather
             * than capturing an item.
             */
            public VideoCacheItem item;

            public static ChangeQuickRedirect patchRedirect;

            public ItemViewHolder() {
                if (PatchProxy.isSupport(new Object[]{VideoCacheAdapter.this}, this, patchRedirect, false, "fa73e76aea48b40e4be53103b9f9e394", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{VideoCacheAdapter.this}, this, patchRedirect, false, "fa73e76aea48b40e4be53103b9f9e394");
                    return;
                }
            }

            public void initViews(View root) {
                if (PatchProxy.isSupport(new Object[]{root}, this, patchRedirect, false, "4ae01805704a767a4654658f95755e4b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{root}, this, patchRedirect, false, "4ae01805704a767a4654658f95755e4b");
                    return;
                }
                totalSizeView = (TextView) root.findViewById(R.id.total_size);
                deleteButton = (TextView) root.findViewById(R.id.delete);
                cacheSizeView = (TextView) root.findViewById(R.id.cache_size);
                cacheFileView = (TextView) root.findViewById(R.id.cache_file);
                cacheIntervalView = (TextView) root.findViewById(R.id.cache_interval);

                // Lets the user select and copy the cache file path.
                cacheFileView.setTextIsSelectable(true);

                deleteButton.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "553cb955725b2af47a75c2d13c97556a", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "553cb955725b2af47a75c2d13c97556a");
                            return;
                        }
                        // Each file is deleted only if it was set and still exists; the row is
                        // removed even if a delete fails.
                        if (item != null) {
                            if (item.downloadFile != null && item.downloadFile.exists()) {
                                item.downloadFile.delete();
                            }
                            if (item.indexFile != null && item.indexFile.exists()) {
                                item.indexFile.delete();
                            }
                            if (item.dataFile != null && item.dataFile.exists()) {
                                item.dataFile.delete();
                            }
                            if (item.pldFile != null && item.pldFile.exists()) {
                                item.pldFile.delete();
                            }

                            removeItem(item);
                        }
                    }
                });
            }

            public void bind(VideoCacheItem item) {
                if (PatchProxy.isSupport(new Object[]{item}, this, patchRedirect, false, "f30bdf0c17eb6dcabbc8d05ff61a10be", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{item}, this, patchRedirect, false, "f30bdf0c17eb6dcabbc8d05ff61a10be");
                    return;
                }
                this.item = item;
                // Sizes are shown in whole KB by integer division, so 5,000 bytes shows as 4.
                String size = item.size == Integer.MAX_VALUE ? "未知" : String.valueOf(item.size / 1024);
                totalSizeView.setText("视频总大小" + "(KB)：" + size);

                List<FileCacheIndex.Interval> intervals = item.intervals;
                int intervalSize = 0;
                StringBuilder nodes = new StringBuilder();
                nodes.append('[');
                // Complete files, and downloads without intervals, show a single range from 0 to
                // the full size and count the whole size as cached.
                if (intervals == null || item.dataFile != null) {
                    nodes.append('(').append(0).append(", ").append(item.size / 1024).append(')');
                    intervalSize = item.size;
                } else {
                    // Each interval adds end minus start to the cached size; for ranges 0 to 2048
                    // and 4096 to 5120 the text is "[(0, 2), (4, 5)]" and the cached size is 3072
                    // bytes, shown as 3 KB.
                    for (FileCacheIndex.Interval interval : intervals) {
                        nodes.append('(').append(interval.start / 1024).append(", ").append(interval.end / 1024).append(')');
                        intervalSize += (interval.end - interval.start);
                    }
                }
                nodes.append(']');
                cacheSizeView.setText("缓存总大小" + "(KB)：" + intervalSize / 1024);

                // The shown path prefers the data file, then the download file; it stays null if
                // the item has neither.
                String name = null;
                if (item.dataFile != null) {
                    name = item.dataFile.getAbsolutePath();
                } else if (item.downloadFile != null) {
                    name = item.downloadFile.getAbsolutePath();
                }
                cacheFileView.setText(name);

                cacheIntervalView.setText("缓存片段：" + nodes.toString());
            }
        }
    }
}
