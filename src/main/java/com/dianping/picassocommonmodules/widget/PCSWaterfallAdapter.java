/*
 * Feeds a RecyclerView with a staggered-grid waterfall list described by a WaterfallModel, whose
 * item models live in a SparseArray owned by the PicassoWaterfallView that the ViewController
 * finds by the model's viewId. Adapter positions are an optional header slot, then model.itemCount
 * items, then a load-more slot when loadMoreModel is set. getItemViewType and onBindViewHolder
 * sort positions into these kinds with the codes 65533, 65535 and 65534. updateModel swaps in a
 * new model, rebuilds the section tables, recaches the items and sends the narrowest change
 * notifications it can work out. It also implements SectionIndexer over sectionItemCounts, where
 * each section has a title slot before its items.
 */
package com.dianping.picassocommonmodules.widget;

import android.support.annotation.Keep;
import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SectionIndexer;

import com.dianping.picasso.PicassoEnvironment;
import com.dianping.picasso.PicassoUtils;
import com.dianping.picasso.PicassoViewMap;
import com.dianping.picasso.creator.BaseViewWrapper;
import com.dianping.picasso.model.GroupModel;
import com.dianping.picasso.model.PicassoModel;
import com.dianping.picasso.view.PicassoGroupView;
import com.dianping.picassocommonmodules.views.PicassoWaterfallView;
import com.dianping.picassocontroller.vc.ViewController;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class PCSWaterfallAdapter extends RecyclerView.Adapter<PCSWaterfallAdapter.WaterfallViewHolder> implements SectionIndexer {

  /**
   * When PatchProxy.isSupport reports a redirect for a method, the method returns the result of
   * PatchProxy.accessDispatch instead of running its own body; every method below, and the view
   * holder's constructor, starts with that check.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  public static final String TAG = PCSWaterfallAdapter.class.getSimpleName();
  /** 组内section逻辑 */
  public SparseIntArray sectionPositions;

  /**
   * Non-empty section titles in order; a name's index here is its key in sectionPositions, whose
   * value is the section's index in model.sectionTitles.
   */
  public ArrayList<String> sectionNames;
  public ViewController controller;
  /**
   * Current model, replaced by updateModel and read on every count, type and bind call.
   */
  public WaterfallModel model;


  /**
   * 计算新旧数据第一个差异点的索引，首条使用key比较，其余使用viewId比较
   */
  public final int findFirstDifference(WaterfallModel oldModel, WaterfallModel newModel) {
    if (PatchProxy.isSupport(new Object[]{oldModel, newModel}, this, changeQuickRedirect, 3268021)) {
			return (int)PatchProxy.accessDispatch(new Object[]{oldModel, newModel}, this, changeQuickRedirect, 3268021);
		}
		// Missing data on either side gives 0, which updateModel turns into a full refresh when
		// the counts match.
		if (oldModel == null || newModel == null || oldModel.items == null || newModel.items == null) {
      return 0;
    }
    // Adding or dropping the load-more slot also gives 0.
    if (oldModel.loadMoreModel != null && newModel.loadMoreModel == null) {
      return 0;
    }
    if (oldModel.loadMoreModel == null && newModel.loadMoreModel != null) {
      return 0;
    }
    // Only the shared prefix is compared; if all of it matches, the result is its length, so 5 old
    // and 8 new items with equal viewIds give 5.
    int length = Math.min(oldModel.items.length, newModel.items.length);
    for (int i = 0; i < length; i++) {
      if (i == 0) {
        // 新旧首条宽高都为0时跳过比较
        if (oldModel.items[0].width == 0 && oldModel.items[0].height == 0
                && newModel.items[0].width == 0 && newModel.items[0].height == 0) {
          continue;
        }
        // A negative old key or a changed key in the first item means everything differs, so the
        // result is 0.
        if (oldModel.items[i].key < 0 || oldModel.items[i].key != newModel.items[i].key) {
          return 0;
        }
      } else if (!oldModel.items[i].viewId.equals(newModel.items[i].viewId)) {
        // From the second item on, the first differing viewId is the answer: viewIds [a,b,c]
        // against [a,b,d] give 2.
        return i;
      }
    }
    return length;
  }

  @UiThread
  public void updateModel(WaterfallModel updateModel, WaterfallModel oldModel) {
    if (PatchProxy.isSupport(new Object[]{updateModel, oldModel}, this, changeQuickRedirect, 8510147)) {
			PatchProxy.accessDispatch(new Object[]{updateModel, oldModel}, this, changeQuickRedirect, 8510147);
			return;
		}
		// The model, section tables and cache are updated before any notify call, so that rebinds
		// triggered by those calls read the new data.
		this.model = updateModel;
    dealSectionIndex();
    // Items are written over keys 0 to n-1 of the view's cache; keys past the new length keep
    // their old entries.
    cacheItems(updateModel.items, 0);
    int oldItemCount = computeItemCount(oldModel);
    int newItemCount = computeItemCount(updateModel);
    int firstDiff = findFirstDifference(oldModel, updateModel);
    // Worked example: 10 old and 14 new positions with firstDiff 3 mark 3 to 9 changed (7) and
    // insert 4 at 10; 14 old and 10 new with firstDiff 3 mark 3 to 9 changed and remove 4 from 10.
    // Equal counts with firstDiff 0 fall back to notifyDataSetChanged.
    if (oldItemCount == newItemCount) {
      if (firstDiff <= 0) {
        this.notifyDataSetChanged();
      } else {
        this.notifyItemRangeChanged(firstDiff, oldItemCount - firstDiff);
      }
    } else if (newItemCount > oldItemCount) {
      this.notifyItemRangeChanged(firstDiff, oldItemCount - firstDiff);
      this.notifyItemRangeInserted(oldItemCount, newItemCount - oldItemCount);
    } else {
      this.notifyItemRangeChanged(firstDiff, newItemCount - firstDiff);
      this.notifyItemRangeRemoved(newItemCount, oldItemCount - newItemCount);
    }
  }

  /**
   * Adapter position count for any model, by the same rule as getItemCount: itemCount, plus 1 when
   * headerHeight > 0, plus 1 when loadMoreModel is set, so 20 items with both give 22.
   */
  public final int computeItemCount(WaterfallModel model) {
    if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, 8976161)) {
			return (int)PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, 8976161);
		}
		int listHeadCount = 0;
    if (model.headerHeight > 0) {
      listHeadCount++;
    }

    if (model.loadMoreModel != null) {
      return model.itemCount + listHeadCount + 1;
    } else {
      return model.itemCount + listHeadCount;
    }
  }

  public PCSWaterfallAdapter(ViewController controller, WaterfallModel model) {
    if (PatchProxy.isSupport(new Object[]{controller, model}, this, changeQuickRedirect, 2569412)) {
			PatchProxy.accessDispatch(new Object[]{controller, model}, this, changeQuickRedirect, 2569412);
			return;
		}
		// The collections come first because dealSectionIndex clears them, and controller and
		// model are set before cacheItems because getCachedItem looks up the view through both.
		sectionPositions = new SparseIntArray();
    sectionNames = new ArrayList<>();
    this.controller = controller;
    this.model = model;
    cacheItems(model.items, 0);
    dealSectionIndex();
  }

  /**
   * 清空加载更多的listener
   */
  public final void clearOnLoadMoreListener() {
    if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, 8152985)) {
			PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, 8152985);
			return;
		}
		// Called after the load-more slot fires its listener, so later binds of that slot find no
		// listener and do not fire it again.
		View view = controller.getViewById(model.viewId);
    if (view instanceof PicassoWaterfallView) {
      ((PicassoWaterfallView) view).setOnLoadMoreListener(null);
    }
  }

  @Override
  @Keep
  public int getItemCount() {
    // Counts come from model.itemCount, not items.length, so a position may have no cached model;
    // such positions bind as empty items.
    int listHeadCount = 0;
    if (model.headerHeight > 0) {
      listHeadCount++;
    }

    if (model.loadMoreModel != null) {
      return model.itemCount + listHeadCount + 1;
    } else {
      return model.itemCount + listHeadCount;
    }
  }

  /**
   * @param adapterPos adapter中的position
   * @return indexPath数组，0是innerItem， 1是所在section
   */
  public int[] getSectionInfo(int adapterPos) {
    if (PatchProxy.isSupport(new Object[]{adapterPos}, this, changeQuickRedirect, 11255626)) {
			return (int[])PatchProxy.accessDispatch(new Object[]{adapterPos}, this, changeQuickRedirect, 11255626);
		}
		int adjustPos = adapterPos;
    int sectionIndex = 0;
    // Without section counts, the position is returned unchanged in section 0.
    if (model.sectionItemCounts == null || model.sectionItemCounts.length == 0) {
      return new int[]{adjustPos, 0};
    }
    // Each section takes 1 + its item count positions: a title slot, then its items. With counts
    // {3,2}, position 4 is section 1's title and gives -1, and position 5 gives {0,1}. Positions
    // past the last section are counted in the last section.
    int usedItemCount = 1 + model.sectionItemCounts[sectionIndex];
    // usedItemCount is the exclusive end of the current section; the loop stops at the section
    // that holds the position, or at the last section.
    while (adjustPos >= usedItemCount && sectionIndex < model.sectionItemCounts.length - 1) {
      sectionIndex++;
      usedItemCount += (1 + model.sectionItemCounts[sectionIndex]);
    }
    // Subtracting the section's end and adding back its item count gives the index inside the
    // section, with -1 for the title slot.
    adjustPos = adapterPos + model.sectionItemCounts[sectionIndex] - usedItemCount;
    return new int[]{adjustPos, sectionIndex};
  }

  public final void dealSectionIndex() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4109192)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4109192);
			return;
		}
		// Rebuilt from scratch on each call; empty titles are skipped, so titles ["A", "", "B"]
		// give names [A, B] and positions 0 to 0, 1 to 2.
		sectionNames.clear();
    sectionPositions.clear();
    if (model.sectionTitles != null) {
      for (int i = 0; i < model.sectionTitles.length; i++) {
        String sectionTitle = model.sectionTitles[i];
        if (!TextUtils.isEmpty(sectionTitle)) {
          sectionNames.add(sectionTitle);
          sectionPositions.append(sectionNames.size() - 1, i);
        }
      }
    }
  }

  /**
   * 求adapter中的position
   * @param sectionInfo indexPath数组，0是innerItem， 1是所在section
   * @return adapter中的position
   */
  public final int toAdapterPosition(int[] sectionInfo) {
    if (PatchProxy.isSupport(new Object[]{sectionInfo}, this, changeQuickRedirect, 6760101)) {
			return (int)PatchProxy.accessDispatch(new Object[]{sectionInfo}, this, changeQuickRedirect, 6760101);
		}
		// The count starts at 1, adds 1 plus the item count of each earlier section, then adds the
		// inner index; with counts {3,2}, {0,1} gives 1+4+0 = 5, and {-1,1} gives 4, the title
		// slot that getSectionInfo maps back to -1.
		int adapterPosition = 1;
    if (model.sectionItemCounts == null || model.sectionItemCounts.length == 0) {
      // Without section counts, the inner index is simply offset by 1.
      adapterPosition += sectionInfo[0];
      return adapterPosition;
    }

    for (int i = 0; i < sectionInfo[1]; i++) {
      adapterPosition += (1 + model.sectionItemCounts[i]);
    }
    adapterPosition += sectionInfo[0];
    return adapterPosition;
  }

  /**
   * 65533: 列表头，65535: 加载更多，65534: 空item
   */
  @Override
  @Keep
  public int getItemViewType(int position) {
    if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, 11988801)) {
			return (int)PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, 11988801);
		}
		// The type is chosen on the header-adjusted index: with a header, position 0 is 65533 and
		// position p maps to item p-1.
		if (model.headerHeight > 0) {
      if (position == 0) {
        return 65533;
      } else {
        // 列表头占用第一个位置，所以这里需要-1。
        position--;
      }
    }

    // The slot right after the last item is the load-more slot.
    if (position == model.itemCount) {
      return 65535;
    }
    if (position < model.itemCount) {
      PicassoModel item = getItemModel(position);
      // A WaterfallItemModel's type, read from the archive as a string hash, becomes the view type
      // directly; other models fall through.
      if (item != null && item instanceof WaterfallItemModel) {
        return ((WaterfallItemModel) item).type;
      }
      // Positions with no cached model, or with a null model, render as empty items; anything past
      // the load-more slot, or a plain non-null model, gets 0.
      if (item == null || item.isNull()) {
        return 65534;
      }
    }
    return 0;
  }

  public final PicassoModel getItemModel(int position) {
    if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, 369340)) {
			return (PicassoModel)PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, 369340);
		}
		// Keyed by item index, not by adapter position; callers subtract the header slot first.
		SparseArray<PicassoModel> models = getCachedItem();
    return models.get(position);
  }

  @Override
  @Keep
  public void onBindViewHolder(PCSWaterfallAdapter.WaterfallViewHolder holder, int position) {
    if (PatchProxy.isSupport(new Object[]{holder, position}, this, changeQuickRedirect, 6630007)) {
			PatchProxy.accessDispatch(new Object[]{holder, position}, this, changeQuickRedirect, 6630007);
			return;
		}
		// The view type is computed from the raw adapter position, before the header shift on the
		// next lines.
		int itemViewType = getItemViewType(position);

    if (model.headerHeight > 0) {
      position--;
    }

    PicassoModel item = null;
    // Header slot: it is sized to span all columns at headerHeight dp and the method returns
    // early, so no model is bound into it.
    if (itemViewType == 65533) {
      View child = WaterfallViewHolder.getLayout(holder);
      if (child.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) child
                .getLayoutParams();
        layoutParams.setFullSpan(true);
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = PicassoUtils
                .dip2px(PicassoEnvironment.globalContext, model.headerHeight);
        child.setLayoutParams(layoutParams);
      }
      return;
    } else if (itemViewType == 65535) {
      /**
       * getItemViewType == 65535 时，position == model.itemCount
       */
      item = model.loadMoreModel;
      // Binding the load-more slot is what triggers loading: the listener fires and is then
      // cleared.
      PicassoWaterfallView.OnLoadMoreListener loadMoreListener = getLoadMoreListener();
      if (loadMoreListener != null) {
        loadMoreListener.onLoadMore();
        clearOnLoadMoreListener();
      }
      if (WaterfallViewHolder.getLayout(holder).getLayoutParams()
              instanceof StaggeredGridLayoutManager.LayoutParams) {
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) WaterfallViewHolder
                .getLayout(holder).getLayoutParams();
        layoutParams.setFullSpan(true);
      }
    } else if (itemViewType == 65534) {
      // Empty slot: children left by a recycled holder are removed, item stays null, and
      // bindGroupView only logs.
      WaterfallViewHolder.getLayout(holder).removeAllViews();
      if (WaterfallViewHolder.getLayout(holder).getLayoutParams()
              instanceof StaggeredGridLayoutManager.LayoutParams) {
        StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) WaterfallViewHolder
                .getLayout(holder).getLayoutParams();
        layoutParams.setFullSpan(true);
      }
    } else {
      if (position < model.itemCount) { // 正常数据渲染
        item = getItemModel(position);
        if (WaterfallViewHolder.getLayout(holder).getLayoutParams()
                instanceof StaggeredGridLayoutManager.LayoutParams) {
          StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) WaterfallViewHolder
                  .getLayout(holder).getLayoutParams();
          // Only the first item, the same instance as model.items[0], spans all columns; the flag
          // is set both ways because holders are recycled.
          if (isFirstModel(item)) {
            layoutParams.setFullSpan(true);
          } else {
            layoutParams.setFullSpan(false);
          }
        }
      }
    }
    // For the load-more slot the item is loadMoreModel; for empty slots it is null and nothing is
    // rendered.
    bindGroupView(holder, item, position);
    // 渲染后重新设置width,height，保证View宽高正确。
    View child = WaterfallViewHolder.getLayout(holder);
    if (itemViewType != 65535 && itemViewType != 65534) {
      if (item != null && !item.isNull() && item instanceof GroupModel) {
        if (item.height > 0 && child.getLayoutParams() instanceof StaggeredGridLayoutManager.LayoutParams) {
          StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) child
                  .getLayoutParams();
          layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
          // Items other than the first add itemSpacing to their height, so height 100 with spacing
          // 10 gives dip2px(110); the first item uses its height alone.
          if (isFirstModel(item)) {
            layoutParams.height = PicassoUtils.dip2px(PicassoEnvironment.globalContext,
                    item.height);
          } else {
            // 加上间距
            layoutParams.height = PicassoUtils.dip2px(PicassoEnvironment.globalContext,
                    item.height + model.itemSpacing);
          }
          child.setLayoutParams(layoutParams);
        }
      }
    }
    // 首个item高度为0时，设置为1像素高。
    if (itemViewType != 65535 && itemViewType != 65534) {
      if (item != null && !item.isNull() && item instanceof GroupModel) {
        // This covers the case that the branch above skips, since that branch needs height > 0.
        if (isFirstModel(item) && item.height == 0
                && child.getLayoutParams() instanceof  StaggeredGridLayoutManager.LayoutParams) {
          StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) child
                  .getLayoutParams();
          layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
          layoutParams.height = 1;
          child.setLayoutParams(layoutParams);
        }
      }
    }
  }

  /**
   * Compares by reference with model.items[0], the same instance that cacheItems stored, so an
   * equal but separate model returns false.
   */
  public boolean isFirstModel(PicassoModel model) {
    if (PatchProxy.isSupport(new Object[]{model}, this, changeQuickRedirect, 14975930)) {
			return (boolean)PatchProxy.accessDispatch(new Object[]{model}, this, changeQuickRedirect, 14975930);
		}
		if (this.model.items == null) {
      return false;
    }
    boolean isFirstModel = this.model.items[0] == model;
    return isFirstModel;
  }

  @Override
  @Keep
  public WaterfallViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    if (PatchProxy.isSupport(new Object[]{viewGroup, i}, this, changeQuickRedirect, 3786596)) {
			return (WaterfallViewHolder)PatchProxy.accessDispatch(new Object[]{viewGroup, i}, this, changeQuickRedirect, 3786596);
		}
		// Every view type gets the same empty PicassoGroupView; what it shows and how it is sized
		// are decided in onBindViewHolder.
		FrameLayout child = new PicassoGroupView(viewGroup.getContext());

    // Starts at 0 by 0; onBindViewHolder sets the real width and height for headers and for group
    // items with a height.
    StaggeredGridLayoutManager.LayoutParams layoutParams = new StaggeredGridLayoutManager.LayoutParams(
            new ViewGroup.MarginLayoutParams(0, 0));
    child.setLayoutParams(layoutParams);
    return new WaterfallViewHolder(child);
  }

  public static class WaterfallViewHolder extends RecyclerView.ViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The holder's root view, the container that bindGroupView renders into.
     */
    public FrameLayout layout;

    public WaterfallViewHolder(FrameLayout group) {
      super(group);
      if (PatchProxy.isSupport(new Object[]{group}, this, changeQuickRedirect, 616521)) {
				PatchProxy.accessDispatch(new Object[]{group}, this, changeQuickRedirect, 616521);
				return;
			}
			layout = group;
    }

    public static FrameLayout getLayout(WaterfallViewHolder holder) {
      return holder.layout;
    }

  }

  /**
   * @param adapterPosition adapter中的position
   * @return 是否是普通内容item（非列表头、空item、加载更多）
   */
  public boolean isContentItem(int adapterPosition) {
    if (PatchProxy.isSupport(new Object[]{adapterPosition}, this, changeQuickRedirect, 1835432)) {
			return (boolean)PatchProxy.accessDispatch(new Object[]{adapterPosition}, this, changeQuickRedirect, 1835432);
		}
		// Type codes are computed with the header shift, so this method takes an adapter position.
		int itemViewType = getItemViewType(adapterPosition);
    if (itemViewType == 65534 ||
            itemViewType == 65535 ||
            itemViewType == 65533) {
      return false;
    } else {
      return true;
    }
  }

  @Override
  @Keep
  public int getPositionForSection(int i) {
    if (PatchProxy.isSupport(new Object[]{i}, this, changeQuickRedirect, 10277196)) {
			return (int)PatchProxy.accessDispatch(new Object[]{i}, this, changeQuickRedirect, 10277196);
		}
		// sectionPositions turns an index into getSections into a section index, and the inner
		// index -1 points at that section's title slot; an unknown index reads as section 0
		// through the SparseIntArray default.
		return toAdapterPosition(new int[]{-1, sectionPositions.get(i)}); // innerItem使用无效值
  }

  public void notifyAllItemsChanged() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7645317)) {
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7645317);
			return;
		}
		// Starts after the header slot when there is one and covers the itemCount item positions,
		// leaving the header and load-more slots unbound.
		notifyItemRangeChanged(model.headerHeight > 0 ? 1 : 0, model.itemCount);
  }

  @Override
  @Keep
  public int getSectionForPosition(int adapterPosition) {
    if (PatchProxy.isSupport(new Object[]{adapterPosition}, this, changeQuickRedirect, 14226134)) {
			return (int)PatchProxy.accessDispatch(new Object[]{adapterPosition}, this, changeQuickRedirect, 14226134);
		}
		int[] sectionInfo = getSectionInfo(adapterPosition);
    return sectionInfo[1];
  }

  @Override
  @Keep
  public String[] getSections() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15231574)) {
			return (String[])PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15231574);
		}
		// Index i here matches key i in sectionPositions, which getPositionForSection relies on.
		return sectionNames.toArray(new String[sectionNames.size()]);
  }

  public final void cacheItems(PicassoModel[] items, int offset) {
    if (PatchProxy.isSupport(new Object[]{items, offset}, this, changeQuickRedirect, 6262745)) {
			PatchProxy.accessDispatch(new Object[]{items, offset}, this, changeQuickRedirect, 6262745);
			return;
		}
		if (items != null && items.length != 0) {
      for (int i = 0; i < items.length; i++) {
        // getCachedItem is called for each item; if the view is not found, each call returns a new
        // array and the write is dropped.
        getCachedItem().put(i + offset, items[i]);
      }
    }
  }

  @NonNull
  public final SparseArray<PicassoModel> getCachedItem() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5218211)) {
			return (SparseArray<PicassoModel>)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5218211);
		}
		// The cache belongs to the PicassoWaterfallView, so it persists across this adapter's
		// model swaps; without that view a fresh empty array is returned, and nothing stored in it
		// is kept.
		View child = controller.getViewById(model.viewId);
    if (child != null && child instanceof PicassoWaterfallView) {
      return ((PicassoWaterfallView) child).getCachedItems();
    }
    return new SparseArray<PicassoModel>();
  }

  public final PicassoWaterfallView.OnLoadMoreListener getLoadMoreListener() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15608592)) {
			return (PicassoWaterfallView.OnLoadMoreListener)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15608592);
		}
		// Null when the controller has no PicassoWaterfallView under model.viewId.
		View child = controller.getViewById(model.viewId);
    if (child instanceof PicassoWaterfallView) {
      return ((PicassoWaterfallView) child).getOnLoadMoreListener();
    }
    return null;
  }

  public final void bindGroupView(WaterfallViewHolder holder, PicassoModel model, int position) {
    if (PatchProxy.isSupport(new Object[]{holder, model, position}, this, changeQuickRedirect, 3849480)) {
			PatchProxy.accessDispatch(new Object[]{holder, model, position}, this, changeQuickRedirect, 3849480);
			return;
		}
		// Null, null-valued and non-group models are only logged, leaving the holder's current
		// children in place.
		if (model == null || model.isNull() || !(model instanceof GroupModel)) {
      Log.e(TAG, "Render NullView in position:" + holder.getAdapterPosition());
      return;
    }

    // A zero item width is filled from the waterfall's own view params before rendering.
    if (model.getViewParams().width == 0) {
      model.getViewParams().width = this.model.getViewParams().width;
    }
    // 设置GroupView的hostId
    model.hostId = this.model.hostId;
    // The renderer is chosen by the item's model type; an unknown type leaves the layout
    // unrendered.
    BaseViewWrapper refresher = PicassoViewMap.getViewWrapper(model.type);
    if (refresher != null) {
      refresher.refreshView(WaterfallViewHolder.getLayout(holder), model, this.controller.getHostView());
    }
  }

}
