/*
 * Connects a decoded waterfall model to a PicassoWaterfallView. It creates the view, lists the
 * model's sub-models, and on each update either reuses or creates the PCSWaterfallAdapter.
 * bindAction turns named script actions into RecyclerView listeners that report back through
 * callAction. updateView needs a ViewController registered under model.hostId; it attaches the
 * view to it and then applies refresh state, scroll position and scroll enablement in a fixed
 * order. unbindActions removes the listeners bindAction added.
 */
package com.dianping.picassocommonmodules.views;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.dianping.codelog.CodeLog;
import com.dianping.jscore.model.DecodingFactory;
import com.dianping.picasso.PicassoUtils;
import com.dianping.picasso.PicassoView;
import com.dianping.picasso.creator.BaseViewWrapper;
import com.dianping.picasso.model.PicassoModel;
import com.dianping.picassocommonmodules.widget.PCSWaterfallAdapter;
import com.dianping.picassocommonmodules.widget.WaterfallItemModel;
import com.dianping.picassocommonmodules.widget.WaterfallModel;
import com.dianping.picassocontroller.vc.ViewControllerBase;
import com.dianping.picassocontroller.vc.ViewControllerManager;
import com.dianping.picassocontroller.vc.ViewController;
import com.dianping.picassocontroller.widget.RefreshWidget;
import com.dianping.util.DpUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WaterfallViewWrapper extends BaseViewWrapper<PicassoWaterfallView, WaterfallModel> {

  private static final String TAG = "WaterfallViewWrapper";

  @Override
  @Keep
  public PicassoWaterfallView createView(Context context) {
    PicassoWaterfallView waterfallView = new PicassoWaterfallView(context);
    return waterfallView;
  }

  @Override
  @Keep
  public PicassoModel[] getSubModels(WaterfallModel model) {
    List<PicassoModel> subModels = new ArrayList<>();
    // Sub-models come out as footer first, then header, then every entry of items in order; an
    // empty items array adds nothing after the header.
    subModels.add(model.footerModel);
    subModels.add(model.headerModel);
    Collections.addAll(subModels, model.items);
    return subModels.toArray(new PicassoModel[subModels.size()]);
  }

  @Override
  @Keep
  public boolean bindAction(final PicassoWaterfallView view, final WaterfallModel model, final String action) {
    // Each recognised action registers its listener and returns true without reaching the base
    // class; unrecognised actions fall through to the end of the method.
    if ("onPullDown".equals(action)) {
      // set refresh enable
      view.setOnRefreshListener(new RefreshWidget.OnRefreshListener() {
        @Override
        public void onRefresh() {
          // Pull-down refresh sends the action with no payload; updateView later ends the spinner
          // when the new model's loadingState is not "loading".
          dispatchLoadMore(model, action, null);
        }
      });
      PicassoModel headerModel = model.headerModel;
      if (headerModel != null) {
        view.setHeaderViewModel(headerModel);
      }
      return true;
    } else if ("onLoadMore".equals(action)) {
      // set load more
      view.setOnLoadMoreListener(new PicassoWaterfallView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
          // The load-more flag is raised before the action is sent, and updateView lowers it again
          // with setLoadMore(false) when the next model arrives.
          view.setLoadMore(true);
          dispatchLoadMore(model, action, null);
        }
      });
      return true;
    } else if ("getItems".equals(action)) {
      return true;
    } else if ("onScrollStart".equals(action)) {
      view.getInnerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
          // Fires only when the user starts dragging, so flings and programmatic scrolls do not
          // send onScrollStart.
          if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
            dispatchScrollStart(model, action, null);
          }
        }
      });
      return true;
    } else if ("onScroll".equals(action)) {
      view.getInnerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
          super.onScrolled(recyclerView, dx, dy);
          JSONObject data = new JSONObject();
          try {
            // Offsets are converted from pixels to dp; the finally block still dispatches if a put
            // throws, possibly with some keys missing.
            data.put("x", PicassoUtils.px2dip(recyclerView.getContext(), recyclerView.computeHorizontalScrollOffset()));
            data.put("y", PicassoUtils.px2dip(recyclerView.getContext(),recyclerView.computeVerticalScrollOffset()));
          } catch (final JSONException e) {
            e.printStackTrace();
          } finally {
            dispatchScroll(model, action, data);
          }
        }
      });
      return true;
    } else if ("onScrollEnd".equals(action)) {
      view.getInnerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
          // Reports once scrolling settles to idle, whether it ended after a drag, a fling or a
          // programmatic scroll.
          if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            JSONObject data = new JSONObject();
            try {
              // Top-level x/y come from the view's accumulated offsets as numbers, while the
              // nested "offset" object holds the RecyclerView's computed offsets as strings.
              data.put("x", DpUtils.px2dip(view.getContext(), view.getAllOffsetX()));
              data.put("y", DpUtils.px2dip(view.getContext(), view.getAllOffsetY()));
              JSONObject offsetData = new JSONObject();
              offsetData.put("x", "" + PicassoUtils.px2dip(recyclerView.getContext(), recyclerView.computeHorizontalScrollOffset()));
              offsetData.put("y", "" + PicassoUtils.px2dip(recyclerView.getContext(), recyclerView.computeVerticalScrollOffset()));
              data.put("offset", offsetData);
              int[] visibleRange = view.getVisibleItems();
              int[] fullRange = view.getCompletelyVisibleItems();
              // Raw positions are shifted down by one and clamped at zero, e.g. a visible range of
              // {1, 4} reports items 0 to 3 and {0, 2} reports items 0 to 1.
              int visibleItemStart = Math.max(0, visibleRange[0] - 1);
              int visibleItemEnd = Math.max(0, visibleRange[1] - 1);
              int fullyVisibleItemStart = Math.max(0, fullRange[0] - 1);
              int fullyVisibleItemEnd = Math.max(0, fullRange[1] - 1);
              JSONArray fullyVisible = new JSONArray();
              // "half" collects every partly or fully visible index and "full" only the completely
              // visible ones, each wrapped as an object with an itemIndex key.
              JSONArray odd = new JSONArray();
              for (int i = visibleItemStart; i <= visibleItemEnd; i++) {
                JSONObject item = new JSONObject();
                item.put("itemIndex", i);
                odd.put(item);
              }
              for (int i = fullyVisibleItemStart; i <= fullyVisibleItemEnd; i++) {
                JSONObject item = new JSONObject();
                item.put("itemIndex", i);
                fullyVisible.put(item);
              }
              JSONObject visibleJSONObject = new JSONObject();
              visibleJSONObject.put("half", odd);
              visibleJSONObject.put("full", fullyVisible);
              data.put("visibleItems", visibleJSONObject);
            } catch (final JSONException e) {
              e.printStackTrace();
            } finally {
              dispatchScrollEnd(model, action, data);
            }
          }
        }
      });
      return true;
    } else if ("onItemAppear".equals(action)) {
      view.getInnerView().addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View child) {
          // Appear and disappear both go through dispatchItemEvent, which sends only content items
          // and adds their item and section indices.
          dispatchChildAttachEvent(view.getInnerView(), child, model, action);
        }

        @Override
        public void onChildViewDetachedFromWindow(View child) {
        }
      });
      return true;
    } else if ("onItemDisappear".equals(action)) {
      view.getInnerView().addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View child) {
        }

        @Override
        public void onChildViewDetachedFromWindow(View child) {
          dispatchChildAttachEvent(view.getInnerView(), child, model, action);
        }
      });
      return true;
    }
    // Reached only for action names not matched above.
    view.attachOffsetScrollListener();
    return super.bindAction(view, model, action);
  }

  @Keep
  @Override
  public DecodingFactory<WaterfallModel> getDecodingFactory() {
    return WaterfallModel.DECODER;
  }

  @Keep
  @Override
  public void updateView(PicassoWaterfallView view, PicassoView host, WaterfallModel model, WaterfallModel old) {
    // Without a ViewController under hostId the update is logged and abandoned, leaving the view
    // unchanged.
    ViewControllerBase vc = ViewControllerManager.get(model.hostId);
    if (vc == null || !(vc instanceof ViewController)) {
      Log.e(TAG, "Cannot find host");
      return;
    }
    view.getCachedItems().clear();
    ViewController ctrl = (ViewController)vc;
    ctrl.attachView(view, model.viewId);
    // With an earlier adapter the same instance stays on the RecyclerView and is refreshed from
    // the old and new models; otherwise a new adapter is built and set. The recycled pool is set
    // up in both branches, before the adapter is used.
    if (old != null && old.adapter != null) {
      model.adapter = old.adapter;
      setupRecycledPool(view.getInnerView(), model);
      model.adapter.updateModel(model, old);
      view.setNeedNotify(true);
    } else {
      model.adapter = new PCSWaterfallAdapter(ctrl, model);
      setupRecycledPool(view.getInnerView(), model);
      view.setAdapter(model.adapter);
    }
    view.updateItemDecoration(model, old);
    view.attachEdgeScrollListener();
    // The pull-down, load-more and notify flags are reset on every update, after the adapter work
    // above.
    view.setPullDown(false);
    view.setLoadMore(false);
    view.setNeedNotify(false);
    view.setSectionIndicator(model.adapter);
    if (!TextUtils.isEmpty(model.indicatorColor)) {
      view.setIndicatorColor(model.indicatorColor);
    }

    // A negative initialIndex skips the jump; scrollIndex below is applied after the refresh state
    // and may move the list again.
    if (model.initialIndex >=0) {
      view.moveToPosition(model.initialIndex, false);
    }
    Object loadingState = model.loadingState;
    // "loading" starts a refresh only if none is running; any other value stops a running refresh
    // unless it is already stopping.
    if ("loading".equals(loadingState)) {
      if (!view.isRefreshing()) {
        view.startRefresh();
      }
    } else if (view.isRefreshing() && !view.isStoppingRefresh()) {
      view.stopRefresh();
    }
    if (model.scrollIndex >= 0) {
      view.moveToPosition(model.scrollIndex, model.smoothScroll);
    }
    // Offset scrolling is driven by offsetYDp alone; offsetXDp is converted to pixels alongside
    // it.
    if (model.offsetYDp != null) {
      if (model.useSmoothScroll) {
        // The smooth and immediate branches receive the same dp-to-pixel offsets and differ only
        // in whether the move is animated.
        view.smoothScrollToOffset(PicassoUtils.dip2px(view.getContext(), model.offsetXDp), PicassoUtils.dip2px(view.getContext(), model.offsetYDp));
      } else {
        view.scrollToOffset(PicassoUtils.dip2px(view.getContext(), model.offsetXDp), PicassoUtils.dip2px(view.getContext(), model.offsetYDp));
      }
    }
    // Applied last, so the scrolls requested above are issued before scrolling is switched on or
    // off.
    view.setScrollEnabled(model.scrollEnabled);
  }

  @Override
  @Keep
  public void unbindActions(PicassoWaterfallView view, WaterfallModel model) {
    view.setOnLoadMoreListener(null);
    view.setRefreshEnable(false);
    // Clearing all scroll listeners also removes the offset listener, so it is attached again on
    // the next line.
    view.getInnerView().clearOnScrollListeners();
    view.attachOffsetScrollListener();
    view.getInnerView().clearOnChildAttachStateChangeListeners();
  }

  /**
   * Each dispatch helper forwards its arguments to callAction unchanged.
   */
  private void dispatchLoadMore(PicassoModel model, String actionName, JSONObject data) {
    callAction(model, actionName, data);
  }

  private void dispatchScrollStart(PicassoModel model, String actionName, JSONObject data) {
    callAction(model, actionName, data);
  }

  private void dispatchScroll(PicassoModel model, String actionName, JSONObject data) {
    callAction(model, actionName, data);
  }

  private void dispatchScrollEnd(PicassoModel model, String actionName, JSONObject data) {
    callAction(model, actionName, data);
  }

  private void dispatchChildAttachEvent(RecyclerView recyclerView, View view, PicassoModel model, String action) {
    dispatchItemEvent(recyclerView, view, model, action);
  }

  /**
   * Returns silently when there is no adapter or the child has no adapter position, e.g. -1.
   */
  public final void dispatchItemEvent(RecyclerView recyclerView, View view, PicassoModel model, String action) {
    if (recyclerView == null || recyclerView.getAdapter() == null) {
      return;
    }
    PCSWaterfallAdapter adapter = (PCSWaterfallAdapter) recyclerView.getAdapter();
    int adapterPos = recyclerView.getChildAdapterPosition(view);
    if (adapterPos < 0 || adapter == null) {
      return;
    }
    // getSectionInfo returns item index first and section index second; non-content positions send
    // nothing.
    if (adapter.isContentItem(adapterPos)) {
      int[] index = adapter.getSectionInfo(adapterPos);
      try {
        JSONObject data = new JSONObject();
        data.put("itemIndex", index[0]);
        data.put("sectionIndex", index[1]);
        callAction(model, action, data);
      } catch (final Exception e) {
        CodeLog.error(WaterfallViewWrapper.class, e.getMessage());
      }
    }
  }

  public final void setupRecycledPool(RecyclerView recyclerView, WaterfallModel model) {
    if (recyclerView == null || recyclerView.getRecycledViewPool() == null) {
      return;
    }
    // Keeps four off-screen views attached before they fall back to the shared pool.
    recyclerView.setItemViewCacheSize(4);
    // reserve pool capacity for the view types of the first few items
    for (int i = 0; i < (model.items.length > 5 ? 5 : model.items.length); i++) {
      if (model.items[i] instanceof WaterfallItemModel) {
        recyclerView.getRecycledViewPool().setMaxRecycledViews(((WaterfallItemModel)model.items[i]).type, 20);
      }
    }
  }
}
