/*
 * Creates and drives the grid view for a grid model. updateView looks up the host controller by
 * the model's host id, registers the view, creates or reuses the adapter, applies the model, and
 * brings the pull-to-refresh indicator in line with loadingState. bindAction attaches one listener
 * per action name; each listener forwards user events, with JSON parameters, back through
 * callAction. unbindActions detaches them. The adapter is stored on the model so the scroll
 * handlers can map flat positions to section and item indexes.
 */
package com.dianping.picassocommonmodules.views.gridview;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.dianping.jscore.model.DecodingFactory;
import com.dianping.picasso.PicassoUtils;
import com.dianping.picasso.PicassoView;
import com.dianping.picasso.creator.BaseViewWrapper;
import com.dianping.picasso.model.PicassoModel;
import com.dianping.picassocontroller.vc.HostManager;
import com.dianping.picassocontroller.vc.PicassoHost;
import com.dianping.picassocontroller.vc.ViewController;
import com.dianping.picassocontroller.widget.PullRefreshLayout;
import com.dianping.util.DpUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于 GridView 的包装，按事件类型绑定回调
 */
public class GridViewWrapper extends BaseViewWrapper<PicassoGridView, GridViewModel> {

    @Keep
    @Override
    public PicassoGridView createView(Context context) {
        return new PicassoGridView(context);
    }

    @Keep
    @Override
    public boolean bindAction(final PicassoGridView gridView, final GridViewModel model, final String action) {
        // Pull-down is not bound for circle menus. For them the action matches no later branch and
        // falls to the final else, which resets actions and passes it to the parent binding.
        if ("onPullDown".equals(action) && !model.isCircleMenu()) {
            gridView.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            });
            PicassoModel headerModel = model.header;
            if (headerModel != null) {
                gridView.setHeaderViewModel(headerModel);
            }
            return true;
        } else if ("onLoadMore".equals(action)) {
            gridView.setOnLoadMoreListener(new PicassoGridView.OnLoadMoreListener() {
                @Override
                public void onLoadMore() {
                    // The loading-more flag is set before the event fires. updateView clears it
                    // again with setLoadMore(false) once the next model arrives.
                    gridView.setLoadMore(true);
                    fireLoadMoreAction(GridViewWrapper.this, model, action, null);
                }
            });
            return true;
        } else if ("getItems".equals(action)) {
            // getItems needs no listener. Returning true marks the action as handled so it never
            // reaches the parent binding.
            return true;
        } else if ("onItemClick".equals(action)) {
            gridView.setItemClickListener(new PicassoGridViewAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(int section, int position) {
                    JSONObject eventParams = new JSONObject();

                    // If building the parameters throws, the finally block still fires the click
                    // with whichever fields were already set.
                    try {
                        eventParams.put("sectionIndex", section);
                        eventParams.put("itemIndex", position);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        fireItemClickAction(GridViewWrapper.this, model, action, eventParams);
                    }
                }
            });
            return true;
        } else if ("onScrollStart".equals(action)) {
            // Scroll listeners are added rather than set. unbindActions clears them all, which
            // keeps a rebinding from stacking a second listener for the same action.
            gridView.getInnerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recycler, int state) {
                    // Only a move into the dragging state fires, so a programmatic smooth scroll
                    // that goes straight to settling fires nothing.
                    if (state == RecyclerView.SCROLL_STATE_DRAGGING) {
                        fireScrollStartAction(GridViewWrapper.this, model, action, null);
                    }
                }
            });
            return true;
        } else if ("onScrollEnd".equals(action)) {
            gridView.getInnerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int state) {
                    // Scroll end is reported every time the list comes to rest.
                    if (state == RecyclerView.SCROLL_STATE_IDLE) {

                        JSONObject eventParams = new JSONObject();
                        try {
                            // x and y are the grid view's own total offsets, converted from px to
                            // dp. The offset object below uses the RecyclerView's computed
                            // offsets, converted with PicassoUtils and stored as strings.
                            eventParams.put("x", DpUtils.px2dp(gridView.getContext(), gridView.getAllOffsetX()));
                            eventParams.put("y", DpUtils.px2dp(gridView.getContext(), gridView.getAllOffsetY()));

                            JSONObject offset = new JSONObject();
                            offset.put("x", "" + PicassoUtils.px2dip(recyclerView.getContext(), recyclerView.computeHorizontalScrollOffset()));
                            offset.put("y", "" + PicassoUtils.px2dip(recyclerView.getContext(), recyclerView.computeVerticalScrollOffset()));
                            eventParams.put("offset", offset);

                            // Each array is read as an inclusive [first, last] adapter-position
                            // range; for example, {3, 6} yields four entries, positions 3 to 6.
                            int[] half = gridView.getVisibleItems();
                            int[] F = gridView.getCompletelyVisibleItems();
                            JSONArray fullVisibleItems = new JSONArray();
                            JSONArray halfVisibleItems = new JSONArray();
                            for (int i = half[0]; i <= half[1]; i++) {
                                JSONObject index = new JSONObject();
                                if (model.adapter != null) {
                                    // With an adapter, each flat position is mapped to its section
                                    // and item. A null slot still adds an empty object, so the
                                    // array length always matches the range.
                                    PicassoGridViewAdapter.ItemSlot slot = model.adapter.getItem(i);
                                    if (slot != null) {
                                        index.put("sectionIndex", slot.section);
                                        index.put("itemIndex", slot.position);
                                    }
                                } else {
                                    // Without an adapter, only the flat position is reported, with
                                    // no section index.
                                    index.put("itemIndex", i);
                                }
                                halfVisibleItems.put(index);
                            }
                            for (int i = F[0]; i <= F[1]; i++) {
                                JSONObject index = new JSONObject();
                                if (model.adapter != null) {
                                    PicassoGridViewAdapter.ItemSlot slot = model.adapter.getItem(i);
                                    if (slot != null) {
                                        index.put("sectionIndex", slot.section);
                                        index.put("itemIndex", slot.position);
                                    }
                                } else {
                                    index.put("itemIndex", i);
                                }
                                fullVisibleItems.put(index);
                            }
                            JSONObject visibleItemAttrs = new JSONObject();
                            visibleItemAttrs.put("half", halfVisibleItems);
                            visibleItemAttrs.put("full", fullVisibleItems);
                            eventParams.put("visibleItems", visibleItemAttrs);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // This fires even when JSON building failed, carrying whatever was
                            // filled in up to that point.
                            fireScrollEndAction(GridViewWrapper.this, model, action, eventParams);
                        }
                    }
                }
            });
            return true;
        } else {
            gridView.resetActions();
        }
        return super.bindAction(gridView, model, action);
    }

    @Keep
    @Override
    public void unbindActions(PicassoGridView view, GridViewModel oldModel) {
        // This undoes bindAction: the load-more listener is removed, refresh is disabled, and
        // every listener added with addOnScrollListener is removed, including any not added by
        // this wrapper.
        view.setOnLoadMoreListener(null);
        view.setRefreshEnable(false);
        view.getInnerView().clearOnScrollListeners();
        view.resetActions();
    }

    @Keep
    @Override
    public DecodingFactory<GridViewModel> getDecodingFactory() {
        return GridViewModel.DECODER;
    }

    @Keep
    @Override
    public PicassoModel[] getSubModels(GridViewModel model) {
        // The order is body, footer, header. Null entries are kept as they are, and no section
        // models are included.
        List<PicassoModel> subModels = new ArrayList<>();
        subModels.add(model.body);
        subModels.add(model.footer);
        subModels.add(model.header);

        return subModels.toArray(new PicassoModel[subModels.size()]);
    }

    @Keep
    @Override
    public void updateView(PicassoGridView view, PicassoView container, GridViewModel model, final GridViewModel oldModel) {
        // Without a ViewController host, the error is logged and the method returns before
        // touching the view.
        PicassoHost controller = HostManager.getHost(model.hostId);
        if (controller == null || !(controller instanceof ViewController)) {
            Log.e("GridViewWrapper", "Cannot find host");
            return;
        }

        // 清空缓存的 Cell
        view.getCachedItems().clear();

        ViewController vc = (ViewController) controller;
        vc.registerView(view, model.viewId);

        // A new adapter is built on the first bind, or when the view has none. Otherwise the
        // existing adapter receives the new and old models, and needNotify stays true through
        // applyModel and refreshLayout until it is cleared below.
        if (oldModel == null || view.getAdapter() == null) {
            model.adapter = new PicassoGridViewAdapter(vc, model);
            view.setAdapter(model.adapter);
        } else {
            model.adapter = view.getAdapter();
            model.adapter.updateModels(vc, model, oldModel);
            view.setNeedNotify(true);
        }

        view.applyModel(model, oldModel);

        configureCache(view.getInnerView(), model);

        view.setContentOffset(model);

        view.refreshLayout();

        // Pull-down and load-more flags are cleared once a new model has been applied, which ends
        // the state the load-more listener set.
        view.setPullDown(false);
        view.setLoadMore(false);
        view.setNeedNotify(false);
        view.setGridViewModel(model);

        // A "loading" state starts the refresh indicator unless it is already refreshing. Any
        // other state, null included, stops it only if it is refreshing and not already stopping,
        // so repeated updates neither restart nor stop it twice.
        if ("loading".equals(model.loadingState)) {
            if (!view.isRefreshing()) {
                view.startRefresh();
            }
        } else {
            if (view.isRefreshing()) {
                if (!view.isStoppingRefresh()) {
                    view.stopRefresh();
                }
            }
        }
    }

    public final void configureCache(RecyclerView recyclerView, GridViewModel model) {
        if (recyclerView == null || recyclerView.getRecycledViewPool() == null) {
            return;
        }
        // The cache size is fixed at 4 (2 * 2) and does not depend on the model. The method
        // returns early when the view or its recycled pool is null.
        int defaultCacheSize = 2;
        recyclerView.setItemViewCacheSize(defaultCacheSize * 2);
    }

    /**
     * The four fire methods are identical pass-throughs to callAction, one per event kind, each
     * taking the wrapper explicitly because they are static.
     */
    public static void fireScrollEndAction(GridViewWrapper gridViewWrapper, PicassoModel model, String action, JSONObject eventParams) {
        gridViewWrapper.callAction(model, action, eventParams);
    }

    public static void fireScrollStartAction(GridViewWrapper gridViewWrapper, PicassoModel model, String action, JSONObject eventParams) {
        gridViewWrapper.callAction(model, action, eventParams);
    }

    public static void fireItemClickAction(GridViewWrapper gridViewWrapper, PicassoModel model, String action, JSONObject eventParams) {
        gridViewWrapper.callAction(model, action, eventParams);
    }

    public static void fireLoadMoreAction(GridViewWrapper gridViewWrapper, PicassoModel model, String action, JSONObject eventParams) {
        gridViewWrapper.callAction(model, action, eventParams);
    }
}
