/*
 * Shows a five-column grid of navigation tabs in an inflated panel and forwards taps on them as
 * tab ids. The constructor chain ends in the three-argument constructor, which creates an empty
 * list and then builds the RecyclerView and its ItemAdapter. The inner adapter reads the outer
 * items field directly, so setData swaps in a new list and asks the adapter to refresh. A tap goes
 * from an item view's tag, through the adapter's listener and notifyItemClick, to the listener
 * given to setItemClickListener. animateVisibility only attaches an enter or exit animation to the
 * grid.
 */
package com.meituan.android.qcsc.cab.ui.navi;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.qcsc.R;
import com.meituan.android.qcsc.business.operation.picture.PictureCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.squareup.picasso.ForkDrawablePicasso;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of extra title bar entries shown in the "more" panel.
 */
public class QcscTitleBarMoreLayout extends FrameLayout {

    /**
     * Every method here checks this first: when PatchProxy reports a redirect for the method's
     * numeric key, the call goes to accessDispatch and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public RecyclerView recyclerView;
    /**
     * ItemAdapter reads this field on every count and bind, so it must be non-null whenever the
     * grid lays out.
     */
    public List<QcscTitleBarLayout.NaviTab> items;
    public ItemClickListener itemClickListener;
    public ItemAdapter adapter;

    public QcscTitleBarMoreLayout(@NonNull Context context) {
        // Delegates down to the three-argument constructor, so the list and views already exist
        // before the patch check here runs.
        this(context, null);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 5661206)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 5661206);
        }

    }

    public QcscTitleBarMoreLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 4776581)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 4776581);
        }

    }

    public QcscTitleBarMoreLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 11057689)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, changeQuickRedirect, 11057689);
            return;
        }

        // Created before initViews so the adapter has a list to count when the RecyclerView first
        // asks.
        items = new ArrayList<>();
        initViews();
    }

    public void initViews() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 2702393)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 2702393);
            return;
        }

        // Inflating with this as root attaches the panel layout to this FrameLayout, and
        // findViewById then finds the grid inside that attached layout.
        recyclerView = (RecyclerView) LayoutInflater.from(getContext())
                .inflate(R.layout.qcsc_navi_more_dialog_main, this)
                .findViewById(R.id.navi_bar_more_content_recycler);
        // Five columns: seven tabs fill one row of five and a second row of two.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        // The adapter's listener passes each tap back to notifyItemClick, so the outer listener
        // can be set or replaced after the adapter exists.
        adapter = new ItemAdapter(getContext(), tabId -> notifyItemClick(this, tabId));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Clearing first drops any animation still attached, so a quick show-then-hide does not leave
     * the old one on the grid. The listener gets the animation's callbacks; the view's visibility
     * is not changed here.
     */
    public void animateVisibility(boolean isVisible, Animation.AnimationListener listener) {

        if (PatchProxy.isSupport(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0), listener}, this, changeQuickRedirect, 5859944)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isVisible ? (byte) 1 : (byte) 0), listener}, this, changeQuickRedirect, 5859944);
            return;
        }

        if (isVisible) {
            recyclerView.clearAnimation();
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.qcsc_title_bar_dialog_in);
            animation.setAnimationListener(listener);
            recyclerView.setAnimation(animation);
        } else {
            recyclerView.clearAnimation();
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.qcsc_title_bar_dialog_out);
            animation.setAnimationListener(listener);
            recyclerView.setAnimation(animation);
        }
    }

    /**
     * Keeps the caller's list reference rather than copying it; the notify call makes the adapter
     * recount and rebind from it, and is skipped while no adapter exists.
     */
    public void setData(List<QcscTitleBarLayout.NaviTab> items) {
        if (PatchProxy.isSupport(new Object[]{items}, this, changeQuickRedirect, 3424080)) {
            PatchProxy.accessDispatch(new Object[]{items}, this, changeQuickRedirect, 3424080);
            return;
        }
        this.items = items;
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /**
     * Static accessor returning the same list object held in items, as a raw List.
     */
    public static List getItems(QcscTitleBarMoreLayout layout) {
        return layout.items;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    public interface ItemClickListener {
        void onItemClick(int tabId);
    }

    /**
     * Inner, non-static class so it can read the enclosing layout's items list; context is used to
     * inflate item views and load icons.
     */
    public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ItemViewHolder> {
        public static ChangeQuickRedirect changeQuickRedirect;
        public Context context;
        public ItemClickListener clickListener;

        public ItemAdapter(Context context, ItemClickListener itemClickListener) {
            if (PatchProxy.isSupport(new Object[]{QcscTitleBarMoreLayout.this, context, itemClickListener}, this, changeQuickRedirect, 9988470)) {
                PatchProxy.accessDispatch(new Object[]{QcscTitleBarMoreLayout.this, context, itemClickListener}, this, changeQuickRedirect, 9988470);
                return;
            }
            this.context = context;
            clickListener = itemClickListener;
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {

            public static ChangeQuickRedirect changeQuickRedirect;

            public TextView titleView;
            public ImageView iconView;

            public ItemViewHolder(View itemView) {
                super(itemView);
                if (PatchProxy.isSupport(new Object[]{ItemAdapter.this, itemView}, this, changeQuickRedirect, 5532124)) {
                    PatchProxy.accessDispatch(new Object[]{ItemAdapter.this, itemView}, this, changeQuickRedirect, 5532124);
                    return;
                }

                titleView = (TextView) itemView.findViewById(R.id.navi_bar_more_content_recycler_item_name);
                iconView = (ImageView) itemView.findViewById(R.id.navi_bar_more_content_recycler_item_img);
            }
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeQuickRedirect, 7968165)) {
                return (ItemViewHolder) PatchProxy.accessDispatch(new Object[]{parent, viewType}, this, changeQuickRedirect, 7968165);
            }

            // attachToRoot is false because RecyclerView adds the view itself.
            View itemView = LayoutInflater.from(context).inflate(R.layout.qcsc_navi_more_dialog_item, parent, false);
            // One click listener per created view; the tab it reports comes from the tag set at
            // bind time, so a recycled view reports its current tab.
            itemView.setOnClickListener(view -> onItemViewClick(this, view));
            return new ItemViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            if (PatchProxy.isSupport(new Object[]{holder, position}, this, changeQuickRedirect, 13740510)) {
                PatchProxy.accessDispatch(new Object[]{holder, position}, this, changeQuickRedirect, 13740510);
                return;
            }

            // The position indexes straight into the outer items list, so that list must not
            // shrink without a notify call.
            QcscTitleBarLayout.NaviTab item = items.get(position);
            // The tab id is stored as a boxed Integer tag, which onItemViewClick casts back.
            holder.itemView.setTag(item.tabId);
            holder.titleView.setText(item.title);
            // The tab's subtitle is the image source; the same background drawable shows while
            // loading and on failure, and PictureCallback gets the same subtitle.
            ForkDrawablePicasso.with(context).load(item.subtitle)
                    .placeholder(R.drawable.qcsc_title_bar_img_bg)
                    .error(R.drawable.qcsc_title_bar_img_bg)
                    .into(holder.iconView, new PictureCallback(item.subtitle));
        }

        @Override
        public int getItemCount() {
            if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 11954869)) {
                return (Integer) PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 11954869);
            }
            return items.size();
        }

        /**
         * Reads the tag set in onBindViewHolder and passes it on; nothing happens when the adapter
         * has no listener.
         */
        public static void onItemViewClick(ItemAdapter instance, View view) {
            if (PatchProxy.isSupport(new Object[]{instance, view}, null, changeQuickRedirect, 5206148
            )) {
                PatchProxy.accessDispatch(new Object[]{instance, view}, null, changeQuickRedirect, 5206148
                );
                return;
            }

            if (instance.clickListener != null) {
                instance.clickListener.onItemClick((Integer) view.getTag());
            }
        }
    }

    /**
     * Last step of the tap path: forwards the tab id to the listener from setItemClickListener, or
     * drops it if none is set.
     */
    public static void notifyItemClick(QcscTitleBarMoreLayout instance, int tabId) {
        if (PatchProxy.isSupport(new Object[]{instance, tabId}, null, changeQuickRedirect, 16416861)) {
            PatchProxy.accessDispatch(new Object[]{instance, tabId}, null, changeQuickRedirect, 16416861);
            return;
        }

        if (instance.itemClickListener != null) {
            instance.itemClickListener.onItemClick(tabId);
        }
    }

}
