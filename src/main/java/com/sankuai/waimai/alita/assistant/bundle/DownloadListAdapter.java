/*
 * Shows downloads grouped by key in a RecyclerView, with live progress for each one. setData
 * flattens a map of key to DownloadInfo lists into one items list, where each group header row is
 * followed by its download rows; getItemCount and getItemViewType read that list and give a single
 * placeholder row of type 2563 when it is empty. Binding a download row first paints the status
 * stored in its DownloadInfo through bindInfo, then installs a listener on that DownloadInfo. The
 * listener posts messages carrying the holder to the shared static handler, which calls the
 * holder's matching on* method on the handler's thread. Each holder's boundItem ties it to the
 * item it last bound, so callbacks from an item it no longer shows post nothing.
 */
package com.sankuai.waimai.alita.assistant.bundle;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.alita.assistant.LayoutIds;
import com.sankuai.waimai.alita.assistant.ResIds;
import com.sankuai.waimai.alita.bundle.download.exception.DownloadException;
import com.sankuai.waimai.alita.bundle.download.model.DownloadInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DownloadListAdapter extends RecyclerView.Adapter<DownloadListAdapter.BaseViewHolder> {
    /**
     * Patch hook read at the top of most methods: when PatchProxy.isSupport accepts the call,
     * accessDispatch handles it and the normal body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * View-type codes set in the constructor: 2561 for a group, 2562 for a download, 2563 for the
     * empty row. The rest of the class uses the literal numbers, so these fields, the literals and
     * each getViewType must stay in step.
     */
    public int TYPE_GROUP;
    public int TYPE_ITEM;
    public int TYPE_EMPTY;
    /**
     * Flat row list rebuilt by setData. A RecyclerView position is an index here, except in the
     * empty case, where position 0 has no entry.
     */
    public ArrayList<ListItem> items;
    // Dispatches the download listener callbacks (posted from onBindViewHolder) to the bound view holder.
    @SuppressLint("HandlerLeak")
    public static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The listener in onBindViewHolder puts the holder in msg.obj, and any other sender
            // must do the same or this cast fails. Codes 1000 to 1005 map to start, progress
            // (percent in arg1), download success, download failed, unzip success and unzip
            // failed.
            DownloadItemViewHolder holder = (DownloadItemViewHolder) msg.obj;
            switch (msg.what) {
                case 1000:
                    holder.onStart();
                    break;
                case 1001:
                    holder.onProgress(msg.arg1);
                    break;
                case 1002:
                    holder.onDownloadSuccess();
                    break;
                case 1003:
                    holder.onDownloadFailed();
                    break;
                case 1004:
                    holder.onUnzipSuccess();
                    break;
                case 1005:
                    holder.onUnzipFailed();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Base of every row in items. index is the row's order within its level: a group's order among
     * groups, or a download's order within its group, as set by setData.
     */
    public abstract class ListItem {
        public ChangeQuickRedirect changeQuickRedirect;
        public int index;

        public ListItem() {
            Object[] objArr = {DownloadListAdapter.this};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5599075)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5599075);
            }
        }

        /**
         * Returns the code that getItemViewType reports for this row and that onCreateViewHolder
         * switches on.
         */
        public abstract int getViewType();
    }

    /**
     * Row for one DownloadInfo that remembers its group: groupIndex and groupTitle copy the
     * header's index and title.
     */
    public class DownloadItem extends ListItem {
        public ChangeQuickRedirect changeQuickRedirect;
        public DownloadInfo info;
        public int groupIndex;
        public String groupTitle;

        @Override
        public int getViewType() {
            // Same code as TYPE_ITEM; onCreateViewHolder builds a DownloadItemViewHolder for it.
            return 2562;
        }

        public DownloadItem() {
            super();
            Object[] objArr = {DownloadListAdapter.this};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16026171)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16026171);
            }
        }

        public void setInfo(DownloadInfo info2) {
            this.info = info2;
        }
    }

    /**
     * Header row whose title is one key of the map passed to setData.
     */
    public class GroupItem extends ListItem {
        public ChangeQuickRedirect changeQuickRedirect;
        public String title;

        @Override
        public int getViewType() {
            // Same code as TYPE_GROUP; onCreateViewHolder builds a GroupViewHolder for it.
            return 2561;
        }

        public GroupItem() {
            super();
            Object[] objArr = {DownloadListAdapter.this};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11440584)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11440584);
            }
        }
    }

    /**
     * Common type for the three holder kinds, so onCreateViewHolder can return any of them;
     * onBindViewHolder casts back according to the row's view type.
     */
    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        public ChangeQuickRedirect changeQuickRedirect;

        public BaseViewHolder(View itemView) {
            super(itemView);
            Object[] objArr = {DownloadListAdapter.this, itemView};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5493056)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5493056);
            }
        }
    }

    /**
     * Holder for a download row. bindInfo paints the state stored in DownloadInfo at bind time,
     * and the on* methods, reached through handler, update the label and bar as each stage
     * happens.
     */
    public class DownloadItemViewHolder extends BaseViewHolder {
        public ChangeQuickRedirect changeQuickRedirect;
        public TextView costTimeView;
        public TextView downloadTimeView;
        public DownloadException exception;
        public ViewGroup errorContainer;
        public TextView errorDescView;
        public TextView errorView;
        public ProgressBar progressBar;
        public TextView progressTextView;
        public TextView titleView;
        /**
         * Item this holder last displayed. The listener installed in onBindViewHolder compares
         * against it and stops posting once the holder is rebound to another item.
         */
        public DownloadItem boundItem;

        public DownloadItemViewHolder(View itemView) {
            super(itemView);
            Object[] objArr = {DownloadListAdapter.this, itemView};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12675)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12675);
                return;
            }
            // Views are looked up once per holder and reused on every bind.
            this.titleView = (TextView) itemView.findViewById(ResIds.bundle_title);
            this.downloadTimeView = (TextView) itemView.findViewById(ResIds.bundle_download_time);
            this.costTimeView = (TextView) itemView.findViewById(ResIds.bundle_download_cost_time);
            this.progressTextView = (TextView) itemView.findViewById(ResIds.bundle_tv_download_progress);
            this.progressBar = (ProgressBar) itemView.findViewById(ResIds.bundle_pb_download_progress);
            this.errorContainer = (ViewGroup) itemView.findViewById(ResIds.error_container);
            this.errorView = (TextView) itemView.findViewById(ResIds.tv_error);
            this.errorDescView = (TextView) itemView.findViewById(ResIds.tv_error_desc);
        }

        /**
         * Restores the row from info.getStatus(), so a recycled or rebound row shows the current
         * state rather than the last message. 1000 shows 0 and the waiting label, 1002 shows the
         * stored percent, 1003 forces 100, 1004 and 1006 keep the stored progress with a failure
         * label, and 1005 also fills the time views. Any other status, including 1001, writes
         * nothing, so a recycled holder keeps the previous item's text.
         */
        public void bindInfo(DownloadInfo info) {
            Object[] objArr = {info};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9904387)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9904387);
                return;
            }
            switch (info.getStatus()) {
                case 1000:
                    this.progressBar.setProgress(0);
                    this.progressTextView.setText("等待中");
                    return;
                case 1002:
                    this.progressBar.setProgress(info.getProgress());
                    this.progressTextView.setText(info.getProgress() + "%");
                    return;
                case 1003:
                    this.progressBar.setProgress(100);
                    this.progressTextView.setText("下载成功");
                    return;
                case 1004:
                    this.progressBar.setProgress(info.getProgress());
                    this.progressTextView.setText("下载失败");
                    return;
                case 1005:
                    this.progressBar.setProgress(info.getProgress());
                    this.progressTextView.setText("解压成功");
                    // Only this branch writes costTimeView and downloadTimeView; a cost of 350
                    // shows 耗时：350ms.
                    this.costTimeView.setText("耗时：" + info.getDownloadCostTime() + "ms");
                    this.downloadTimeView.setText(info.getDownloadTime());
                    return;
                case 1006:
                    this.progressBar.setProgress(info.getProgress());
                    this.progressTextView.setText("解压失败");
                    return;
                default:
                    return;
            }
        }

        /**
         * Resets the bar to 0 and shows the start label, whatever earlier progress was displayed.
         */
        public void onStart() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6667789)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6667789);
                return;
            }
            this.progressTextView.setText("开始下载");
            this.progressBar.setProgress(0);
        }

        public void onDownloadSuccess() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6259732)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6259732);
                return;
            }
            this.progressTextView.setText("下载成功");
            this.progressBar.setProgress(100);
        }

        /**
         * The value goes straight to both views, so 42 shows 42% and sets the bar value to 42.
         */
        public void onProgress(int progress) {
            Object[] objArr = {Integer.valueOf(progress)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3901356)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3901356);
                return;
            }
            this.progressTextView.setText(progress + "%");
            this.progressBar.setProgress(progress);
        }

        /**
         * Sets the bar to 100 even though unzipping failed, so this row shows a full bar with the
         * failure label.
         */
        public void onUnzipFailed() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10791971)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10791971);
                return;
            }
            this.progressTextView.setText("解压失败");
            this.progressBar.setProgress(100);
        }

        public void onUnzipSuccess() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10002251)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10002251);
                return;
            }
            this.progressTextView.setText("解压成功");
            this.progressBar.setProgress(100);
        }

        /**
         * Changes only the label; the bar keeps the last progress value it was given.
         */
        public void onDownloadFailed() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12835305)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12835305);
            } else {
                this.progressTextView.setText("下载失败");
            }
        }

        /**
         * Called by the listener on the listener's thread, before the failure message is posted.
         */
        public void setException(DownloadException exception2) {
            this.exception = exception2;
        }
    }

    /**
     * Holder for a group header; onBindViewHolder fills groupTitleView with the 模板Tag： prefix
     * followed by the key.
     */
    public class GroupViewHolder extends BaseViewHolder {
        public ChangeQuickRedirect changeQuickRedirect;
        public TextView groupInfoView;
        public TextView groupTitleView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            Object[] objArr = {DownloadListAdapter.this, itemView};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4686900)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4686900);
                return;
            }
            this.groupTitleView = (TextView) itemView.findViewById(ResIds.group_title);
            this.groupInfoView = (TextView) itemView.findViewById(ResIds.group_info);
        }
    }

    /**
     * Holder for the placeholder row; onBindViewHolder returns early for it, so it is never filled
     * with data.
     */
    public class EmptyViewHolder extends BaseViewHolder {
        public ChangeQuickRedirect changeQuickRedirect;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            Object[] objArr = {DownloadListAdapter.this, itemView};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9755545)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9755545);
            }
        }
    }

    /**
     * Sets the view-type fields and an empty items list, so the adapter starts out showing the
     * single empty row.
     */
    public DownloadListAdapter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15851069)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15851069);
            return;
        }
        this.TYPE_GROUP = 2561;
        this.TYPE_ITEM = 2562;
        this.TYPE_EMPTY = 2563;
        this.items = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        Object[] objArr = {holder, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9810413)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9810413);
        } else if (getItemViewType(position) != 2563) {
            ListItem listItem = this.items.get(position);
            switch (getItemViewType(position)) {
                case 2561:
                    GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
                    groupViewHolder.groupTitleView.setText("模板Tag：" + ((GroupItem) listItem).title);
                    return;
                case 2562:
                    final DownloadItem downloadItem = (DownloadItem) listItem;
                    final DownloadItemViewHolder itemHolder = (DownloadItemViewHolder) holder;
                    itemHolder.titleView.setText(downloadItem.info.getTitle());
                    itemHolder.bindInfo(downloadItem.info);
                    // Recorded before the listener is installed, so the new listener's check
                    // passes and any older listener still pointing at this holder fails it.
                    itemHolder.boundItem = downloadItem;
                    // Drops messages still queued for this holder (Handler matches them by
                    // msg.obj), so updates meant for the item it showed before cannot land after
                    // bindInfo has painted the new one.
                    DownloadListAdapter.handler.removeCallbacksAndMessages(itemHolder);
                    // Each bind installs a fresh listener that captures this holder and this item;
                    // it only posts messages and never touches the views itself.
                    downloadItem.info.setDownloadListener(new DownloadInfo.DownloadListener() {
                        @Override
                        public void onStart() {
                            // The callback may arrive off the main thread, so it hands the holder
                            // to handler instead of updating views here. The identity check stops
                            // posting once the holder shows a different item.
                            if (itemHolder.boundItem != downloadItem) return;
                            Message msg = Message.obtain();
                            msg.what = 1000;
                            msg.obj = itemHolder;
                            DownloadListAdapter.handler.sendMessage(msg);
                        }

                        @Override
                        public void onProgress(int progress) {
                            if (itemHolder.boundItem != downloadItem) return;
                            Message msg = Message.obtain();
                            msg.what = 1001;
                            msg.obj = itemHolder;
                            msg.arg1 = progress;
                            DownloadListAdapter.handler.sendMessage(msg);
                        }

                        @Override
                        public void onDownloadSuccess() {
                            if (itemHolder.boundItem != downloadItem) return;
                            Message msg = Message.obtain();
                            msg.what = 1002;
                            msg.obj = itemHolder;
                            DownloadListAdapter.handler.sendMessage(msg);
                        }

                        @Override
                        public void onDownloadFailed(DownloadException e) {
                            if (itemHolder.boundItem != downloadItem) return;
                            Message msg = Message.obtain();
                            msg.what = 1003;
                            // The exception is stored on the holder before the message is sent, so
                            // it is already set when handleMessage runs.
                            itemHolder.setException(e);
                            msg.obj = itemHolder;
                            DownloadListAdapter.handler.sendMessage(msg);
                        }

                        @Override
                        public void onUnzipFailed(DownloadException e) {
                            if (itemHolder.boundItem != downloadItem) return;
                            Message msg = Message.obtain();
                            // Unzip failure posts 1005 and unzip success posts 1004, matching the
                            // handler's cases; these message codes are separate from the status
                            // codes read in bindInfo.
                            msg.what = 1005;
                            itemHolder.setException(e);
                            msg.obj = itemHolder;
                            DownloadListAdapter.handler.sendMessage(msg);
                        }

                        @Override
                        public void onUnzipSuccess() {
                            if (itemHolder.boundItem != downloadItem) return;
                            Message msg = Message.obtain();
                            msg.what = 1004;
                            msg.obj = itemHolder;
                            DownloadListAdapter.handler.sendMessage(msg);
                        }
                    });
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object[] objArr = {parent, Integer.valueOf(viewType)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4385157)) {
            return (BaseViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4385157);
        }
        BaseViewHolder holder = null;
        switch (viewType) {
            default:
                return holder;
            case 2561:
                holder = new GroupViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.wm_alita_download_group, parent, false));
                break;
            case 2562:
                holder = new DownloadItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.wm_alita_download_item, parent, false));
                break;
            case 2563:
                holder = new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.wm_alita_download_empty, parent, false));
                break;
        }
        return holder;
    }

    /**
     * Rebuilds items in the map's iteration order, one header per key followed by its downloads.
     * For example, {a:[x,y], b:[z]} gives five rows: a(index 0), x(0, group 0), y(1, group 0),
     * b(1), z(0, group 1). No change notification is sent here, so the RecyclerView shows the new
     * rows only after the caller notifies the adapter.
     */
    public void setData(Map<String, List<DownloadInfo>> models) {
        Object[] objArr = {models};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13339675)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13339675);
            return;
        }
        // Clearing first means a null or empty map leaves no rows, and the view falls back to the
        // empty placeholder.
        this.items.clear();
        if (models != null && !models.isEmpty()) {
            int i = 0;
            for (Map.Entry<String, List<DownloadInfo>> modelEntry : models.entrySet()) {
                String type = modelEntry.getKey();
                GroupItem group = new GroupItem();
                group.index = i;
                group.title = type;
                this.items.add(group);
                List<DownloadInfo> groupItems = modelEntry.getValue();
                // Each list value in the map must be non-null, since its size is read here.
                for (int j = 0; j < groupItems.size(); j++) {
                    DownloadInfo item = groupItems.get(j);
                    DownloadItem downloadItem = new DownloadItem();
                    downloadItem.setInfo(item);
                    downloadItem.index = j;
                    downloadItem.groupIndex = i;
                    downloadItem.groupTitle = group.title;
                    this.items.add(downloadItem);
                }
                // i counts groups, so it advances once per map entry, after all of that entry's
                // downloads have been added.
                i++;
            }
        }
    }

    @Override
    public int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2780722)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2780722)).intValue();
        }
        // An empty list still shows one row: the empty placeholder.
        return this.items.size() == 0 ? 1 : this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        Object[] objArr = {Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12584933)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12584933)).intValue();
        }
        // Pairs with the single placeholder row counted by getItemCount: with no items, position 0
        // maps to 2563 without reading the list.
        if (this.items.size() == 0) {
            return 2563;
        }
        return this.items.get(position).getViewType();
    }

    /**
     * Gives out the shared handler. Any message posted to it with codes 1000 to 1005 must carry a
     * DownloadItemViewHolder in obj.
     */
    public static Handler getHandler() {
        return handler;
    }
}
