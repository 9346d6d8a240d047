/*
 * Adapts a grid model to a RecyclerView, in either flow (staggered) or segmented form.
 * rebuildItems flattens the model's sections into an ItemSlot array, one slot per adapter
 * position, and the count always comes from countItems on the current model. getItemViewType and
 * onBindViewHolder read that array to choose the model for a position, then size each cell and
 * render it through the Picasso view wrapper for the model's type. A load-more footer at the last
 * position fires the grid view's load-more listener once and then clears it. updateModel swaps the
 * host and model, rebuilds the slots and then notifies a full data change, in that order.
 */
package com.dianping.picassocommonmodules.views.gridview;

import android.support.annotation.Keep;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dianping.picasso.PicassoEnvironment;
import com.dianping.picasso.PicassoUtils;
import com.dianping.picasso.PicassoViewMap;
import com.dianping.picasso.creator.BaseViewWrapper;
import com.dianping.picasso.model.GroupModel;
import com.dianping.picasso.model.PicassoModel;
import com.dianping.picasso.view.PicassoGroupView;
import com.dianping.picassocontroller.vc.ViewController;

/**
 * compatible both flow and segmented grid views
 */
public class PicassoGridViewAdapter extends RecyclerView.Adapter<PicassoGridViewAdapter.ViewHolder> {

    public static final String TAG = PicassoGridViewAdapter.class.getSimpleName();
    /**
     * One flattened adapter position: the section index, the position inside that section (-1 for
     * a section header, the models length for a section footer) and the view type reported to
     * RecyclerView.
     */
    public static class ItemSlot {
        public int section;
        public int position;
        public int viewType;

        public ItemSlot(int section, int position, int viewType) {
            this.section = section;
            this.position = position;
            this.viewType = viewType;
        }
    }

    /**
     * Receives the section and in-section position of a tapped cell.
     */
    public interface OnItemClickListener {
        void onItemClick(int section, int position);
    }

    /**
     * Holds the FrameLayout from onCreateViewHolder that item views are rendered into.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout layout;

        public ViewHolder(FrameLayout layout) {
            super(layout);
            this.layout = layout;
        }
    }

    public ViewController host;
    public GridViewModel model;
    /**
     * Indexed by adapter position; must be rebuilt whenever model changes, since getItemCount
     * reads the model directly.
     */
    public ItemSlot[] items;
    public OnItemClickListener itemClickListener;
    public RecyclerView recyclerView;

    /**
     * rebuildItems reads model through getItemCount, so host and model must be assigned before the
     * call.
     */
    public PicassoGridViewAdapter(ViewController host, GridViewModel model) {
        super();
        items = new ItemSlot[0];
        this.host = host;
        this.model = model;
        rebuildItems();
    }

    /**
     * Looks up the grid view by the model's view id and detaches its load-more listener. It does
     * nothing when that view is missing or is not a PicassoGridView.
     */
    public final void clearOnLoadMoreListener() {
        final View view = host.findView(model.viewId);
        if (view != null && view instanceof PicassoGridView) {
            ((PicassoGridView) view).setOnLoadMoreListener(null);
        } else {
            return;
        }
    }


    /**
     * Sizes the array by getItemCount and fills it section by section. With a grid footer, the
     * last slot stays null. getItemViewType answers 65535 there and onBindViewHolder never reads
     * that slot.
     */
    public final void rebuildItems() {
        items = new ItemSlot[0];
        int itemCount = getItemCount();
        if (itemCount > 0 && model.sections != null) {
            items = new ItemSlot[itemCount];
            int dataIndex = 0;
            for (int section = 0; section < model.sections.length; section++) {
                GridSection gridSection = model.sections[section];
                if (model.isFlow() && gridSection.header != null) {
                    // Headers and footers get slots only in flow mode. A circle menu without a
                    // grid footer emits a 65531 slot before its first section instead.
                    items[dataIndex++] = new ItemSlot(section, -1, 65534);
                } else if (model.isCircleMenu() && model.footer == null && section == 0) {
                    items[dataIndex++] = new ItemSlot(section, 0, 65531);
                }
                // A model that is not a GridItemModel gets type 65532. Otherwise its nameHash
                // becomes the view type, so items with equal hashes share recycled holders.
                for (int position = 0; gridSection.models != null && position < gridSection.models.length; position++) {
                    items[dataIndex++] = new ItemSlot(section, position, gridSection.models[position] instanceof GridItemModel ? ((GridItemModel) gridSection.models[position]).nameHash : 65532);
                }
                if (model.isFlow() && gridSection.footer != null) {
                    // Setting the position to the models length makes getItemModel fall through to
                    // the section footer.
                    items[dataIndex++] = new ItemSlot(section, gridSection.models != null ? gridSection.models.length : 0, 65533);
                } else if (model.isCircleMenu() && model.footer == null && section == model.sections.length - 1) {
                    items[dataIndex++] = new ItemSlot(section, 0, 65531);
                }
            }
        }
    }

    /**
     * Example: a flow grid with two sections, each with a header and 3 models, plus a grid footer, give 2 * (1 + 3)
     * + 1 = 9. Null models arrays count as empty. A circle menu without a grid footer adds 2.
     */
    public final int countItems(GridViewModel gridViewModel) {
        int count = 0;
        if (gridViewModel.sections != null) {
            for (GridSection gridSection : gridViewModel.sections) {
                if (gridViewModel.isFlow() && gridSection.header != null) {
                    count++;
                }
                if (gridSection.models != null) {
                    count += gridSection.models.length;
                }
                if (gridViewModel.isFlow() && gridSection.footer != null) {
                    count++;
                }
            }
        }
        // The grid footer adds one slot. A circle menu without a grid footer adds two instead, for
        // its leading and trailing 65531 slots.
        if (gridViewModel.footer != null) {
            count++;
        } else if (gridViewModel.isCircleMenu()) {
            count += 2;
        }
        return count;
    }

    /**
     * Unlike getItemModel, this bounds-checks and returns null for any position outside the array.
     */
    public ItemSlot getItem(int datapos) {
        if (items != null && datapos >= 0 && datapos < items.length) {
            return items[datapos];
        }
        return null;
    }

    public final PicassoGridView.OnLoadMoreListener getLoadMoreListener() {
        final View view = host.findView(model.viewId);
        if (view != null && view instanceof PicassoGridView) {
            return ((PicassoGridView) view).getOnLoadMoreListener();
        } else {
            return null;
        }
    }

    /**
     * Position -1 maps to the header, and positions past the models array map to the footer.
     * Example: a section with 3 models resolves position 3 to its footer.
     */
    public final PicassoModel getItemModel(int datapos) {
        ItemSlot item = items[datapos];
        if (item.position < 0) {
            return model.sections[item.section].header;
        }

        if (model.sections[item.section].models != null && item.position < model.sections[item.section].models.length) {
            return model.sections[item.section].models[item.position];
        } else {
            return model.sections[item.section].footer;
        }
    }

    @Keep
    @Override
    public int getItemViewType(int datapos) {
        int itemCount = getItemCount();
        // The last position is the load-more footer (65535) when the grid has a footer.
        if (datapos == itemCount - 1 && model.footer != null) {
            return 65535;
        }
        if (datapos < itemCount) {
            return items[datapos].viewType;
        } else {
            return 0;
        }
    }

    /**
     * Logs instead of rendering when the model is null, reports isNull or is not a GroupModel. The
     * holder then keeps whatever it showed before.
     */
    public final void bindItemModel(ViewHolder holder, PicassoModel itemModel, int datapos) {
        if (itemModel == null || itemModel.isNull() || !(itemModel instanceof GroupModel)) {
            // nothing renderable at this position, only log it
            Log.e(TAG, "Render NullView in position:" + holder.getAdapterPosition());
        } else {
            // Writes back into the item model. In vertical flow a zero width takes the grid's
            // width; in horizontal flow a zero height takes the grid's height.
            if (itemModel.getViewParams().width == 0 && model.isVerticalFlow()) {
                itemModel.getViewParams().width = model.getViewParams().width;
            } else if (itemModel.getViewParams().height == 0 && model.isHorizontalFlow()) {
                itemModel.getViewParams().height = model.getViewParams().height;
            }
            // Gives the item the grid's host id before the wrapper renders it.
            itemModel.hostId = model.hostId;
            BaseViewWrapper wrapper = PicassoViewMap.getViewWrapper(itemModel.type);
            if (wrapper != null) {
                wrapper.refreshView(holder.layout, itemModel, host.getHostView());
            }
        }
    }

    /**
     * Runs on the UI thread because notifyDataSetChanged must follow the rebuild before
     * RecyclerView asks for positions again.
     */
    @UiThread
    public void updateModel(ViewController host, GridViewModel newModel, GridViewModel oldModel) {
        this.host = host;
        this.model = newModel;
        rebuildItems();
        notifyDataSetChanged();
    }

    @Keep
    @Override
    public void onBindViewHolder(ViewHolder holder, final int datapos) {
        int viewType = getItemViewType(datapos);
        if (model.isFlow()) {
            PicassoModel itemModel = null;
            // Used below as the item count, so lastPos - 1 is the last position.
            int lastPos = getItemCount();

            // 65535 load more footer.
            if (viewType == 65535) {

                itemModel = model.footer;
                // Fires at most once per listener, because it is cleared straight after. Rebinding
                // the footer stays silent until a new listener is set on the grid view.
                final PicassoGridView.OnLoadMoreListener listener = getLoadMoreListener();
                if (listener != null) {
                    listener.onLoadMore();
                    clearOnLoadMoreListener();
                }
                // Every holder from onCreateViewHolder carries
                // StaggeredGridLayoutManager.LayoutParams, so these checks normally hold.
                if (holder.layout.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) holder.layout.getLayoutParams()).setFullSpan(true);
                }

            } else if (viewType == 65533 || viewType == 65534) {
                // 65534 section header, 65533 section footer.
                if (holder.layout.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) holder.layout.getLayoutParams()).setFullSpan(true);
                }
                itemModel = getItemModel(datapos);
            } else if (datapos < items.length) {
                // common grid item
                itemModel = getItemModel(datapos);
            }
            bindItemModel(holder, itemModel, datapos);

            // Ordinary cells get their size in dp, converted to pixels, with spacing folded into
            // the size rather than into margins.
            if (viewType != 65533 && viewType != 65534 && viewType != 65535 && holder.layout.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                // view params
                StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) holder.layout.getLayoutParams();
                int columns = model.layout.columns;
                if (itemModel != null && model.isVerticalFlow() && itemModel.height > 0) {
                    // fill the column width
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    // Bottom padding goes to the last row, which is ceil(lastPos / columns) - 1.
                    // The first row gets top padding plus spacing, and other rows get the spacing
                    // alone. Example: 2 columns and 5 positions give last row 2, so position 4
                    // gets bottom padding, position 1 gets top plus spacing and position 2 gets
                    // spacing.
                    int paddingHeight = (datapos / columns == lastPos / columns + (lastPos % columns > 0 ? 1 : 0) - 1) ? (model.layout.padding != null ? model.layout.padding.bottom : 0) : (datapos < columns ? (model.layout.padding != null ? model.layout.padding.top + model.layout.verticalSpacing : 0) : model.layout.verticalSpacing);
                    layoutParams.height = PicassoUtils.dip2px(PicassoEnvironment.globalContext, itemModel.height + paddingHeight);
                } else if (itemModel != null && model.isHorizontalFlow() && itemModel.width > 0) {
                    layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    int paddingWidth = (datapos / columns == lastPos / columns + (lastPos % columns > 0 ? 1 : 0) - 1) ? (model.layout.padding != null ? model.layout.padding.right : 0) : (datapos < columns ? (model.layout.padding != null ? model.layout.padding.left + model.layout.horizontalSpacing : 0) : model.layout.horizontalSpacing);
                    layoutParams.width = PicassoUtils.dip2px(PicassoEnvironment.globalContext, itemModel.width + paddingWidth);
                }
                // This resets full span, which a recycled holder may still carry from an earlier
                // header or footer binding.
                layoutParams.setFullSpan(false);

                // The callback reads items when tapped, so it reports the slot at that position in
                // the array current at click time.
                if (itemClickListener != null) {
                    holder.layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                itemClickListener.onItemClick(items[datapos].section, items[datapos].position);
                            }
                        }
                    });
                }
            } else if ((viewType == 65533 || viewType == 65534 || viewType == 65535) && holder.layout.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
                // add the outer padding to the first header and the last item
                ViewGroup.MarginLayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.layout.getLayoutParams();
                // Only the first header and the last position gain outer padding. Other headers
                // and footers keep exactly their model's size.
                if (model.isVerticalFlow() && itemModel.height > 0) {
                    int padding = datapos == 0 && viewType == 65534 ?
                            (model.layout.padding != null ? model.layout.padding.top : 0)
                            : datapos == lastPos - 1 ? (model.layout.padding != null ? model.layout.padding.bottom : 0) : 0;
                    params.height = PicassoUtils.dip2px(PicassoEnvironment.globalContext, itemModel.height + padding);
                } else if (model.isHorizontalFlow() && itemModel.width > 0) {
                    int padding = datapos == 0 && viewType == 65534 ?
                            (model.layout.padding != null ? model.layout.padding.left : 0)
                            : datapos == lastPos - 1 ? (model.layout.padding != null ? model.layout.padding.right : 0) : 0;
                    params.width = PicassoUtils.dip2px(PicassoEnvironment.globalContext, itemModel.width + padding);
                }
            }
        } else {
            // Segmented mode: a circle-menu slot renders nothing, so a recycled holder is emptied.
            if (viewType == 65531) {
                holder.layout.removeAllViews();
            } else {
                PicassoModel item = getItemModel(datapos);
                // Resets any size left on a recycled holder so the wrapper's content decides it.
                if(holder.layout.getLayoutParams() != null){
                    holder.layout.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                    holder.layout.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                BaseViewWrapper wrapper = PicassoViewMap.getViewWrapper(item.type);
                if (wrapper != null) {
                    wrapper.refreshView(holder.layout, item, host.getHostView());
                }
                if (itemClickListener != null) {
                    holder.layout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                itemClickListener.onItemClick(items[datapos].section, items[datapos].position);
                            }
                        }
                    });
                }
            }
        }
    }




    /**
     * View type does not affect creation. Every holder is a PicassoGroupView starting at 0x0, and
     * binding sets its real size.
     */
    @Keep
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        FrameLayout layout = new PicassoGroupView(parent.getContext());
        layout.setLayoutParams(new StaggeredGridLayoutManager.LayoutParams(new ViewGroup.MarginLayoutParams(0, 0)));
        ViewHolder vh = new ViewHolder(layout);
        return vh;
    }

    @Keep
    @Override
    public int getItemCount() {
        return countItems(model);
    }

    /**
     * Rebinds every current position without rebuilding the slots, so it only suits content
     * changes that keep the count and the types.
     */
    public void refreshItems() {
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {

    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Keeps the attached RecyclerView in a public field for other code to use.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
