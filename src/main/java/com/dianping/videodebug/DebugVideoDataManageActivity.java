/*
 * Lists the files in the statistics cache directory on a debug screen and lets the user save new
 * statistics or delete all of them. onCreate fills the files list through loadFiles before
 * building FileListAdapter over that same list object, so later in-place reloads or clears appear
 * after notifyDataSetChanged. Saving goes through StatisticRegistry and reloads the list on the UI
 * thread when the callback completes. Deleting asks for confirmation first, then clearCache
 * removes the files on disk and empties the list. Most methods first offer the call to PatchProxy
 * and skip their own body when it reports a replacement.
 */
package com.dianping.videodebug;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dianping.imagemanager.videoview.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DebugVideoDataManageActivity extends android.support.v7.app.AppCompatActivity implements View.OnClickListener {
    /**
     * Passed to PatchProxy.isSupport at the top of each checked method; the local body runs only
     * when that check returns false.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Single list shared by the activity and the adapter; loadFiles and clearCache mutate it in
     * place rather than replacing it, which keeps the adapter showing current data.
     */
    public List<CacheFileItem> files;
    public FileListAdapter adapter;

    public DebugVideoDataManageActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "483d43fdbee5b0bc99c1d51d759b5b85", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "483d43fdbee5b0bc99c1d51d759b5b85");
        } else {
            // The list has to exist before onCreate, because loadFiles clears and fills it and the
            // adapter wraps this same object.
            this.files = new ArrayList();
        }
    }

    /**
     * These static accessors let the anonymous and inner classes below reach the private loadFiles
     * and the activity's fields through an explicit instance.
     */
    public static void reloadFiles(DebugVideoDataManageActivity debugVideoDataManageActivity) {
        debugVideoDataManageActivity.loadFiles();
    }

    public static FileListAdapter getAdapter(DebugVideoDataManageActivity debugVideoDataManageActivity) {
        return debugVideoDataManageActivity.adapter;
    }

    public static List getFiles(DebugVideoDataManageActivity debugVideoDataManageActivity) {
        return debugVideoDataManageActivity.files;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Object[] objArr = {savedInstanceState};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fbb8c9517a956137bce139c367e3c7d2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fbb8c9517a956137bce139c367e3c7d2");
            return;
        }
        super.onCreate(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The layout supplies its own title text and back view, so the framework action bar is
            // hidden when present.
            actionBar.hide();
        }
        setContentView(R.layout.activity_debug_list);
        // 8 is View.GONE; the right-hand button of the shared list layout has no use on this
        // screen.
        findViewById(R.id.right_btn).setVisibility(8);
        ((TextView) findViewById(R.id.title)).setText("统计数据管理");
        // Files are loaded before the adapter is created, so the first layout pass already shows
        // them.
        loadFiles();
        ListView listView = (ListView) findViewById(R.id.list_view);
        this.adapter = new FileListAdapter(this, R.layout.debug_data_list_item, this.files);
        listView.setAdapter(this.adapter);
        findViewById(R.id.btn_delete_statistics).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.save_statistic).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c4d9f8527321616b80c91449018a2a3e", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c4d9f8527321616b80c91449018a2a3e");
        } else if (view.getId() == R.id.back) {
            finish();
        } else if (view.getId() == R.id.btn_delete_statistics) {
            confirmDeleteAll();
        } else if (view.getId() == R.id.save_statistic) {
            // The list is refreshed only when onComplete fires, so it shows the directory as it
            // stands after saving rather than before.
            StatisticRegistry.getInstance().saveStatistics(new StatisticRegistry.Callback() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onComplete() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "fa6d249e96d58d1f0dbf3c9776edbd85", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "fa6d249e96d58d1f0dbf3c9776edbd85");
                    } else {
                        // Refresh the list on the UI thread once the statistics are saved
                        DebugVideoDataManageActivity.this.runOnUiThread(new Runnable() {
                            public static ChangeQuickRedirect patchRedirect;

                            @Override
                            public void run() {
                                Object[] objArr3 = new Object[0];
                                ChangeQuickRedirect changeQuickRedirect3 = patchRedirect;
                                if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "99ed263bb852fec19e6f7a02128ce371", 4611686018427387904L)) {
                                    PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "99ed263bb852fec19e6f7a02128ce371");
                                    return;
                                }
                                // Reloading has to come before notifying; notifying first would
                                // redraw rows from the old contents of the list.
                                DebugVideoDataManageActivity.reloadFiles(DebugVideoDataManageActivity.this);
                                DebugVideoDataManageActivity.getAdapter(DebugVideoDataManageActivity.this).notifyDataSetChanged();
                            }
                        });
                    }
                }
            }, this);
        }
    }

    private void confirmDeleteAll() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eadeba6a147d8c7ab925802e72f50f6b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eadeba6a147d8c7ab925802e72f50f6b");
            return;
        }
        // Only the confirm button runs clearCache; the cancel button has a null listener and just
        // dismisses the dialog.
        DialogController positiveListener = DialogController.create(new DialogInterface.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Object[] objArr2 = {dialog, new Integer(which)};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "b0f8882702dca62b0b68e0b43e0f8e7b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "b0f8882702dca62b0b68e0b43e0f8e7b");
                } else {
                    DebugVideoDataManageActivity.getAdapter(DebugVideoDataManageActivity.this).clearCache(DebugVideoDataManageActivity.this);
                }
            }
        });
        android.support.v7.app.AlertDialog alertDialog = new android.support.v7.app.AlertDialog.Builder(this).setMessage("确认删除全部？").setNegativeButton("取消", null).setPositiveButton("确认", positiveListener).create();
        alertDialog.show();
        // The controller is attached after the dialog is created and shown, so it gets the same
        // AlertDialog instance the user sees.
        positiveListener.attach(alertDialog);
    }

    private void loadFiles() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "07b5750e8bc8773e862ca1b925eecbd8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "07b5750e8bc8773e862ca1b925eecbd8");
            return;
        }
        File dir = CacheDirectories.getStatisticsDir(this);
        // Clearing first means a null directory, a missing directory, a null result from listFiles
        // (not a directory or an I/O error) or an empty folder all leave an empty list.
        this.files.clear();
        if (dir != null && dir.exists()) {
            File[] listFiles = dir.listFiles();
            if (listFiles != null) {
                // Each direct entry, including any subdirectory, becomes one item holding its
                // absolute path; the order is whatever listFiles returns, which File does not
                // guarantee to be sorted.
                for (File file : listFiles) {
                    CacheFileItem item = new CacheFileItem();
                    item.setPath(file.getAbsolutePath());
                    this.files.add(item);
                }
            }
        }
    }

    /**
     * Holds only the absolute path that a row displays.
     */
    class CacheFileItem {
        public String path;

        public CacheFileItem() {
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getPath() {
            return this.path;
        }
    }

    /**
     * Renders each CacheFileItem as its path in a row inflated from layoutResId, and wraps the
     * activity's files list directly, so changes to that list need only notifyDataSetChanged.
     */
    class FileListAdapter extends ArrayAdapter<CacheFileItem> {
        public static ChangeQuickRedirect patchRedirect;
        public int layoutResId;

        public FileListAdapter(Context context, int layoutResId, List<CacheFileItem> objects) {
            // Java requires the superclass constructor to run first, so the patch check follows
            // it; layoutResId is kept because getView inflates rows itself.
            super(context, layoutResId, objects);
            Object[] objArr = {DebugVideoDataManageActivity.this, context, new Integer(layoutResId), objects};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b326aa1f1f71d22a60d4d8bf7bbe04fb", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b326aa1f1f71d22a60d4d8bf7bbe04fb");
                return;
            }
            this.layoutResId = layoutResId;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Object[] objArr = {new Integer(position), convertView, parent};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cfc30463e5c4702b5174c162ce53a4e9", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cfc30463e5c4702b5174c162ce53a4e9");
            }
            View view = convertView;
            // Rows are recycled: a view and its holder are created only when no convertView is
            // offered, and the holder is stored as the tag so reused rows skip findViewById.
            if (convertView == null) {
                view = LayoutInflater.from(getContext()).inflate(this.layoutResId, parent, false);
                view.setTag(new FileListViewHolder(view));
            }
            FileListViewHolder holder = (FileListViewHolder) view.getTag();
            holder.bind(position);
            return view;
        }

        /**
         * Deletes each direct entry of the statistics directory, ignoring the result of
         * File.delete, then empties the list without rereading the disk.
         */
        public void clearCache(Context context) {
            Object[] objArr = {context};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "14c8baf8a1f039199f37345f891e5dfc", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "14c8baf8a1f039199f37345f891e5dfc");
                return;
            }
            File dir = CacheDirectories.getStatisticsDir(context);
            if (dir != null && dir.exists()) {
                File[] listFiles = dir.listFiles();
                if (listFiles != null) {
                    for (File file : listFiles) {
                        file.delete();
                    }
                }
            }
            // Clears the activity's list, which is the same list this adapter wraps, then notifies
            // so the ListView redraws with no rows.
            DebugVideoDataManageActivity.getFiles(DebugVideoDataManageActivity.this).clear();
            notifyDataSetChanged();
        }

        /**
         * Caches the row's text view so binding a recycled row only sets text.
         */
        class FileListViewHolder {
            public static ChangeQuickRedirect patchRedirect;
            public CacheFileItem item;
            public TextView pathText;

            public FileListViewHolder(View view) {
                Object[] objArr = {FileListAdapter.this, view};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e62f509eec320ade699ecba1236588c4", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e62f509eec320ade699ecba1236588c4");
                } else {
                    this.pathText = (TextView) view.findViewById(R.id.data);
                }
            }

            public void bind(int position) {
                Object[] objArr = {new Integer(position)};
                ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6d7ce39e50271a081cd637a0715700e5", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6d7ce39e50271a081cd637a0715700e5");
                    return;
                }
                // getItem reads from the shared list, so position must be below its current size;
                // ListView asks only for positions under getCount.
                this.item = FileListAdapter.this.getItem(position);
                this.pathText.setText(this.item.getPath());
            }
        }
    }
}
