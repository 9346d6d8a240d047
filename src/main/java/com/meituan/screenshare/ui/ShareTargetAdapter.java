/*
 * A RecyclerView adapter that shows a list of ShareItems, each as an icon and a title row. Tapping
 * a row passes its ShareItem to the OnItemClickListener, if one is set. Binding the last position
 * passes the whole list to the OnBindFinishListener. Both listeners are public fields that are
 * read when the event happens, so they can be set before or after the adapter is attached.
 */
package com.meituan.screenshare.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.screenshare.ScreenShareLayoutIds;
import com.meituan.screenshare.ScreenShareViewIds;
import com.sankuai.android.share.bean.ShareItem;

import java.util.List;

public class ShareTargetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    public List<ShareItem> shareItems;


    /**
     * Looks up the icon and title views once per inflated row, so binding only has to set their
     * content.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView titleView;

        public ViewHolder(View itemView) {
            super(itemView);

            this.imageView = (ImageView) itemView.findViewById(ScreenShareViewIds.img_item_screen_share);
            this.titleView = (TextView) itemView.findViewById(ScreenShareViewIds.tv_item_screen_share);
        }

    }

    public ShareTargetAdapter(Context context, List<ShareItem> items) {
        this.context = context;
        shareItems = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself, while the parent
        // still supplies layout params.
        View v = LayoutInflater.from(this.context).inflate(ScreenShareLayoutIds.screen_share_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the adapter can be built before any items exist.
        return shareItems != null ? shareItems.size() : 0;
    }

    /**
     * Out-of-range positions give null instead of throwing. For example, with 3 items, position 3
     * or -1 returns null.
     */
    public final ShareItem getItem(int position) {
        return position >= 0 && position < getItemCount() ? this.shareItems.get(position) : null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // Holders of any other type are left untouched.
        if(viewHolder instanceof ViewHolder){
            ViewHolder holder = (ViewHolder)viewHolder;
            final ShareItem item = this.getItem(position);
            if (item != null) {
                // The icon is cleared when it is missing, so a recycled row does not keep the
                // previous item's icon.
                if (item.getIcon() != null) {
                    holder.imageView.setImageDrawable(item.getIcon());
                } else {
                    holder.imageView.setImageDrawable(null);
                }

                holder.titleView.setText(item.getName());
                // A new listener is set on each bind so the row captures its current item, and
                // clickListener is checked only at tap time.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (clickListener != null) {
                            clickListener.onItemClick(item);
                        }
                    }
                });

                //如果是最后一项，通知回调
                if(position == shareItems.size() -1){
                    if(bindFinishListener != null){
                        bindFinishListener.onBindFinished(shareItems);
                    }
                }
            }
        }
    }

    // 通过接口回调来实现RecycleView的点击
    public OnItemClickListener clickListener;
    public OnBindFinishListener bindFinishListener;

    /**
     * 设置点击事件
     */
    public void setClickListener(OnItemClickListener listener) {
        // Passing null turns row clicks into no-ops.
        this.clickListener = listener;
    }

    /**
     * 设置绑定完成监听
     */
    public void setBindFinishListener(OnBindFinishListener listener){
        this.bindFinishListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(ShareItem item);
    }

    public interface OnBindFinishListener {
        void onBindFinished(List<ShareItem> items);
    }
}
