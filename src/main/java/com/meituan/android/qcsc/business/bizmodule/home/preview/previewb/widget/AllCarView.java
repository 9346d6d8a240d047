/*
 * Shows every car type in a three-column grid: each group gets a full-width title row followed by
 * its product cells, all held in one flat CarCellItem list that AllCarView and its adapter share.
 * setCarTypeData rebuilds that list and records where the last group's last row starts, which
 * SpaceItemDecoration uses for bottom spacing. show and hide slide the panel in and out; show also
 * registers change and refresh listeners with the EstimatePriceManager singleton, which stay until
 * release removes them. Every refresh rebinds all rows from that manager's prices, per-group
 * counts and selection.
 */
package com.meituan.android.qcsc.business.bizmodule.home.preview.previewb.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.qcsc.business.AnimRes;
import com.meituan.android.qcsc.business.DimenRes;
import com.meituan.android.qcsc.business.IdRes;
import com.meituan.android.qcsc.business.LayoutRes2;
import com.meituan.android.qcsc.business.bizmodule.home.preview.previewb.CarCellOperation;
import com.meituan.android.qcsc.business.bizmodule.home.preview.previewb.CarCellView;
import com.meituan.android.qcsc.business.bizmodule.home.preview.previewb.CarListLayoutHelper;
import com.meituan.android.qcsc.business.bizmodule.home.preview.previewb.EstimatePriceManager;
import com.meituan.android.qcsc.business.bizmodule.home.preview.previewb.PriceTextAnimator;
import com.meituan.android.qcsc.business.bizmodule.home.preview.previewb.model.CarCellItem;
import com.meituan.android.qcsc.business.model.order.EstimatePrice;
import com.meituan.android.qcsc.business.util.FontUtils;
import com.meituan.android.qcsc.util.Logger2;
import com.meituan.android.qcsc.widget.layout.QcscRelativeLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部车型展示view
 */
public class AllCarView extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Tag for Logger2; set in each constructor before init logs with it.
     */
    public String tag;

    public Context context;
    public RecyclerView recyclerView;
    /**
     * Flat list of group titles and product cells. The same instance is handed to the adapter, so
     * setCarTypeData edits it in place rather than replacing it.
     */
    public List<CarCellItem> carCellItems;
    public CarTypeAdapter adapter;
    /**
     * One animator shared by the count text of every title row.
     */
    public PriceTextAnimator textAnimator;
    /**
     * Both listeners are created and registered by show at most once each, stay registered across
     * hide, and are unregistered and reset to null by release.
     */
    public EstimatePriceManager.EstimateChangeListener estimateChangeListener;
    public EstimatePriceManager.EstimateRefreshListener estimateRefreshListener;

    /**
     * Adapter position of the first cell in the last row of the last group, or -1 until
     * setCarTypeData has computed one; cells at or after it get the alternative bottom spacing.
     */
    public int lastGroupPosition;

    /**
     * When true, every product cell shows its loading state regardless of whether a price is
     * known.
     */
    public boolean loading;
    /**
     * Handed to each CarCellView when it is created, and read on each fling to report a pull-down
     * at the top of the list.
     */
    public CarCellOperation carCellOperation;


    public AllCarView(Context context) {
        super(context);
        // Each method in these classes starts with this check; when PatchProxy.isSupport reports a
        // redirect, the call is dispatched through PatchProxy and the rest of the body is skipped.
        // Here that means tag and lastGroupPosition stay unset and init never runs.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 13445302)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 13445302);
            return;
        }
        tag = "AllCarView";
        lastGroupPosition = -1;
        init(context);
    }

    public AllCarView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, 16522671)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, 16522671);
            return;
        }
        tag = "AllCarView";
        lastGroupPosition = -1;
        init(context);
    }

    public final void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, 13944288)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, 13944288);
            return;
        }
        // Stored before initViews, which inflates with this context and passes it to the adapter
        // and item decoration.
        this.context = context;
        textAnimator = new PriceTextAnimator(context);
        Logger2.log(tag, "init");
        initViews();
    }

    /**
     * 初始化View
     */
    public final void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15778419)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15778419);
            return;
        }
        // Inflates into this LinearLayout. The margin lines below cast the RecyclerView's layout
        // params to RelativeLayout.LayoutParams, so they throw ClassCastException if its parent in
        // that layout is not a RelativeLayout.
        inflate(context, LayoutRes2.qcsc_view_all_car, this);
        recyclerView = (RecyclerView) findViewById(IdRes.recyclerView);
        ((RelativeLayout.LayoutParams) recyclerView.getLayoutParams()).leftMargin = getResources().getDimensionPixelOffset(DimenRes.qcsc_all_car_space);
        ((RelativeLayout.LayoutParams) recyclerView.getLayoutParams()).rightMargin = getResources().getDimensionPixelOffset(DimenRes.qcsc_all_car_space);

        // The same column count goes to the adapter so a title row can span the full width.
        int spanCount = 3;
        GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount, GridLayoutManager.VERTICAL, false);
        recyclerView.addItemDecoration(new SpaceItemDecoration());
        // The layout manager must be set before setAdapter: the adapter's onAttachedToRecyclerView
        // casts it to GridLayoutManager to install the span lookup.
        recyclerView.setLayoutManager(layoutManager);

        // The adapter keeps this exact list, so later changes to carCellItems reach it through
        // notifyDataSetChanged alone.
        carCellItems = new ArrayList<>();
        adapter = new CarTypeAdapter(context, carCellItems, spanCount);
        recyclerView.setAdapter(adapter);

        // The detector only reacts to flings; none of its callbacks consume touch events.
        final GestureDetector gestureDetector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                try {
                    if (e1 != null && e2 != null) {
                        // A larger Y at the end than at the start means the finger moved down.
                        // With canScrollVertically(-1) false the list is already at its top, so
                        // the gesture is reported to carCellOperation as a pull-down. Any
                        // exception is swallowed and the fling is ignored.
                        if (e1.getY() < e2.getY()) {
                            if (!recyclerView.canScrollVertically(-1) && carCellOperation != null) {
                                carCellOperation.onFlingDown();
                            }
                        }
                    }
                } catch (Exception e) {

                }
                // The base listener returns false, so the fling is not consumed and the
                // RecyclerView still scrolls with it.
                return super.onFling(e1, e2, velocityX, velocityY);
            }
        });
        recyclerView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning the detector's result leaves every event it does not consume to the
                // RecyclerView's own handling.
                return gestureDetector.onTouchEvent(event);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                switch (newState) {
                    // Visible items are rechecked only once scrolling settles, not on every
                    // scrolled frame.
                    case RecyclerView.SCROLL_STATE_IDLE:
                        CarListLayoutHelper.checkVisibleItems(recyclerView, carCellItems, context);
                        break;
                }
            }
        });
    }

    /**
     * 开始动画
     */
    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15130537)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15130537);
            return;
        }
        // Stops any running show or hide animation before the visibility test below.
        clearAnimation();
        if (this.getVisibility() != View.VISIBLE) {
            // The null checks stop repeated show calls from registering a second listener with the
            // manager.
            if (estimateChangeListener == null) {
                estimateChangeListener = new EstimatePriceManager.EstimateChangeListener() {
                    @Override
                    public void onEstimateChanged() {
                        // Any estimate change rebinds every row through refresh.
                        refresh();
                    }
                };
                EstimatePriceManager.getInstance().addEstimateChangeListener(estimateChangeListener);
            }
            if (estimateRefreshListener == null) {
                estimateRefreshListener = new EstimatePriceManager.EstimateRefreshListener() {
                    @Override
                    public void onEstimateRefresh() {
                        refresh();
                    }
                };
                EstimatePriceManager.getInstance().addEstimateRefreshListener(estimateRefreshListener);
            }
            Animation animation = AnimationUtils.loadAnimation(getContext(), AnimRes.qcsc_all_car_view_bottom_in);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // Visibility becomes VISIBLE only when the animation actually starts, not when
                    // show is called.
                    AllCarView.this.setVisibility(VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Rebinds once more after the panel has fully slid in, on top of the immediate
                    // refresh at the end of show.
                    refresh();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            this.setAnimation(animation);
            animation.startNow();

            // Runs after each layout pass until checkVisibleItems returns true, then removes
            // itself; until then it stays attached and runs again on the next layout.
            recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (CarListLayoutHelper.checkVisibleItems(recyclerView, carCellItems, context)) {
                        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                }
            });
            // Binds current data immediately so rows are filled while the entrance animation
            // plays.
            refresh();
        }
    }

    /**
     * 执行退出动画后隐藏
     */
    public void hide() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12238703)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12238703);
            return;
        }
        clearAnimation();
        // Only a visible view animates out. The view becomes GONE at the animation's end, and the
        // estimate listeners stay registered.
        if (getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), AnimRes.qcsc_all_car_view_bottom_out);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    AllCarView.this.setVisibility(GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            this.setAnimation(animation);

            animation.startNow();
        }
    }

    /**
     * 全部车型全部刷新
     */
    public void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3956732)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3956732);
            return;
        }
        if (adapter != null) {
            // A full rebind: onBindViewHolder rereads each group's count and each cell's price and
            // selection from EstimatePriceManager.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.isSupport(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), l, t, r, b}, this, changeQuickRedirect, 10395368)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), l, t, r, b}, this, changeQuickRedirect, 10395368);
            return;
        }
        // The parent's layout runs first so the container found below already has its new bounds.
        super.onLayout(changed, l, t, r, b);
        // 位于顶部时去掉容器的圆角、阴影和内边距
        if (changed && t == 0) {
            // Only runs when the bounds changed and the top edge sits at 0 relative to the parent.
            // Nothing here restores the corners, shadow or padding later. A missing container or
            // one of another type throws, and the exception is swallowed so layout still
            // completes.
            try {
                QcscRelativeLayout rl_allcar_container = (QcscRelativeLayout) findViewById(IdRes.rl_allcar_container);
                rl_allcar_container.setCornerRadii(0f, 0f, 0f, 0f);
                rl_allcar_container.setShadowRadius(0f);
                rl_allcar_container.setPadding(0, 0, 0, 0);
                rl_allcar_container.invalidate();
            } catch (Exception e) {
            }
        }
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /**
     * 设置车型数据
     */
    public void setCarTypeData(List<CarTypeBar.CarTypeItem> carTypeItems) {
        if (PatchProxy.isSupport(new Object[]{carTypeItems}, this, changeQuickRedirect, 14878029)) {
            PatchProxy.accessDispatch(new Object[]{carTypeItems}, this, changeQuickRedirect, 14878029);
            return;
        }
        // Clearing first means a null or all-skipped argument leaves the grid empty;
        // lastGroupPosition then keeps its previous value.
        carCellItems.clear();
        if (carTypeItems != null) {
            CarTypeBar.CarTypeItem lastItem = null;
            int lastCarTypeTitlePosition = 0;
            for (int i = 0, size = carTypeItems.size(); i < size; i++) {
                CarTypeBar.CarTypeItem carTypeItem = carTypeItems.get(i);
                // Groups with no car type or no products list are skipped entirely, title
                // included. products is only checked here; the cells added are the ones from
                // getEstimates.
                if (carTypeItem.getCarType() == null || carTypeItem.getCarType().products == null) {
                    continue;
                }

                CarCellItem categoryItem = new CarCellItem();
                categoryItem.isTitle = true;
                categoryItem.title = carTypeItem.getCarType().name;
                categoryItem.typeId = carTypeItem.getCarType().typeId;
                categoryItem.index = carTypeItem.getIndex();
                // The title's position is taken before it is added. After the loop this holds the
                // position of the last kept group's title.
                lastCarTypeTitlePosition = carCellItems.size();
                carCellItems.add(categoryItem);
                carCellItems.addAll(carTypeItem.getEstimates());
                lastItem = carTypeItem;
            }
            // 计算最后一组车型最后一行第一个条目的位置
            if (lastItem != null) {
                // Traced: title at 10 with 7 cells (11–17) gives row 2, remainder 1, so 10+6+1 =
                // 17, the lone cell on the third row. With 6 cells (11–16) the remainder is 0, row
                // drops to 1 and the result is 14. With 3 or fewer cells the result is 11. The
                // literal 3 must match spanCount.
                int lastCellCount = lastItem.getEstimates().size();
                int row = lastCellCount / 3;
                int last = lastCellCount % 3;
                if (last == 0) {
                    if (--row <= 0) {
                        lastGroupPosition = lastCarTypeTitlePosition + 1;
                    } else {
                        lastGroupPosition = lastCarTypeTitlePosition + (row * 3) + 1;
                    }
                } else {
                    lastGroupPosition = lastCarTypeTitlePosition + (row * 3) + 1;
                }
            }
        }
        // Called even when nothing was added, so an empty input also clears the grid on screen.
        adapter.notifyDataSetChanged();
    }

    public void release() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 4678378)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 4678378);
            return;
        }
        // Stops a running show or hide animation before the listeners are detached.
        this.clearAnimation();

        // Nulling after removal lets a later show create and register fresh listeners.
        if (estimateChangeListener != null) {
            EstimatePriceManager.getInstance().removeEstimateChangeListener(estimateChangeListener);
            estimateChangeListener = null;
        }

        if (estimateRefreshListener != null) {
            EstimatePriceManager.getInstance().removeEstimateRefreshListener(estimateRefreshListener);
            estimateRefreshListener = null;
        }
    }

    public EstimatePrice getEstimatePrice(int productId) {
        if (PatchProxy.isSupport(new Object[]{productId}, this, changeQuickRedirect, 4199931)) {
            return (EstimatePrice) PatchProxy.accessDispatch(new Object[]{productId}, this, changeQuickRedirect, 4199931);
        }
        // Delegates to the EstimatePriceManager singleton by product id; onBindViewHolder stores
        // the result on each cell item.
        return EstimatePriceManager.getInstance().getEstimatePrice(productId);
    }

    public void setICarCellOperation(CarCellOperation carCellOperation) {
        // Cell views get the operation only when onCreateViewHolder builds them, so views built
        // earlier keep the value current at their creation. The fling handler reads this field on
        // each fling.
        this.carCellOperation = carCellOperation;
    }

    /**
     * 车型cell
     */
    public class EstimateViewHolder extends RecyclerView.ViewHolder {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The cell view this holder wraps; each method below forwards to it.
         */
        public CarCellView carCellView;


        public EstimateViewHolder(CarCellView carCellView) {
            super((View) carCellView);
            if (PatchProxy.isSupport(new Object[]{AllCarView.this, carCellView}, this, changeQuickRedirect, 5206928)) {
                PatchProxy.accessDispatch(new Object[]{AllCarView.this, carCellView}, this, changeQuickRedirect, 5206928);
                return;
            }
            this.carCellView = carCellView;
        }

        /**
         * 更新车型的选中状态
         */
        public void updateSelected(boolean select) {
            if (PatchProxy.isSupport(new Object[]{new Byte(select ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 1591518)) {
                PatchProxy.accessDispatch(new Object[]{new Byte(select ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, 1591518);
                return;
            }
            // Selection is passed straight to the cell view; the holder keeps no state of its own.
            carCellView.selectedItem(select);
        }

        /**
         * onBindViewHolder calls this before any show method, so the cell already has the item
         * whose estimate it is about to display.
         */
        public void bindItem(CarCellItem item) {
            if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, 13306580)) {
                PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, 13306580);
                return;
            }
            carCellView.setCarCellItem(item);
        }

        public void showPrice() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 16474982)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 16474982);
                return;
            }
            carCellView.showEstimate();
        }

        public void showFailure() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 12656609)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 12656609);
                return;
            }
            carCellView.showEstimateFailView();
        }

        public void showLoading() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7863024)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7863024);
                return;
            }
            carCellView.showEstimateLoading();
        }
    }

    /**
     * RecyclerView 车型adapter
     */
    public class CarTypeAdapter extends RecyclerView.Adapter {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Reassigned on each onCreateViewHolder call from the adapter's context.
         */
        public LayoutInflater inflater;
        public Context context;
        /**
         * The same list as AllCarView.carCellItems, so edits there appear on the next notify.
         */
        public List<CarCellItem> items;
        /**
         * Number of grid columns a title row spans in the span lookup.
         */
        public int spanCount;

        public CarTypeAdapter(Context context, List<CarCellItem> items, int spanCount) {
            if (PatchProxy.isSupport(new Object[]{AllCarView.this, context, items, new Integer(spanCount)}, this, changeQuickRedirect, 581411)) {
                PatchProxy.accessDispatch(new Object[]{AllCarView.this, context, items, new Integer(spanCount)}, this, changeQuickRedirect, 581411);
                return;
            }
            this.context = context;
            this.spanCount = spanCount;
            this.items = items;
        }

        @Override
        public int getItemViewType(int position) {
            if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, 16625017)) {
                return (int) PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, 16625017);
            }
            // View types: 0 for a title, 2 for a cell whose product has displayType 1, and 1 for
            // every other cell. onCreateViewHolder and SpaceItemDecoration rely on these same
            // numbers.
            if (items.get(position).isTitle) {
                return 0;
            } else if (items.get(position).product != null && items.get(position).product.displayType == 1) {
                return 2;
            }
            return 1;
        }

        public class TitleViewHolder extends RecyclerView.ViewHolder {

            public static ChangeQuickRedirect changeQuickRedirect;

            public TextView categoryView;
            public TextView countView;

            public TitleViewHolder(View itemView) {
                super(itemView);
                if (PatchProxy.isSupport(new Object[]{CarTypeAdapter.this, itemView}, this, changeQuickRedirect, 16192361)) {
                    PatchProxy.accessDispatch(new Object[]{CarTypeAdapter.this, itemView}, this, changeQuickRedirect, 16192361);
                    return;
                }
                // Both views come from the title layout inflated in onCreateViewHolder for type 0.
                categoryView = (TextView) itemView.findViewById(IdRes.tv_cattype);
                countView = (TextView) itemView.findViewById(IdRes.tv_num);
            }
        }

        /**
         * 条目布局管理器,和recyclerview绑定后调用
         */
        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            if (PatchProxy.isSupport(new Object[]{recyclerView}, this, changeQuickRedirect, 13031096)) {
                PatchProxy.accessDispatch(new Object[]{recyclerView}, this, changeQuickRedirect, 13031096);
                return;
            }
            // The cast requires a GridLayoutManager to be attached before the adapter, as
            // initViews does.
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // A title fills all spanCount columns, so each group starts on a fresh row; a
                    // cell takes one column. With 3 columns, a group of 4 cells uses a title row,
                    // one full row, and a row with a single cell.
                    if (items.get(position).isTitle) {
                        return spanCount;
                    } else {
                        return 1;
                    }
                }
            });
        }

        /**
         * 绑定数据
         *
         * @param holder   viewHolder
         * @param position 需要绑定的position
         */
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            if (PatchProxy.isSupport(new Object[]{holder, position}, this, changeQuickRedirect, 5960420)) {
                PatchProxy.accessDispatch(new Object[]{holder, position}, this, changeQuickRedirect, 5960420);
                return;
            }
            if (holder instanceof TitleViewHolder) {
                TitleViewHolder titleHolder = (TitleViewHolder) holder;
                // The title text is set before the count check, so it updates even when the count
                // has not changed.
                titleHolder.categoryView.setText(items.get(position).title);
                int count = 0, newcount = 0;
                // The old count is parsed from the text now on screen. A recycled holder may still
                // show another group's number, and text that fails to parse leaves count at 0.
                if (!TextUtils.isEmpty(titleHolder.countView.getText().toString())) {
                    try {
                        count = Integer.parseInt(titleHolder.countView.getText().toString());
                    } catch (Exception e) {

                    }
                }
                // The bind ends early when the number already shown equals the manager's count for
                // this group's index. Text that is empty or not a number counts as 0.
                if (count == EstimatePriceManager.getInstance().getEstimateCount(items.get(position).index)) {
                    return;
                }
                // A non-zero count is shown bold in the typeface from FontUtils.
                if (EstimatePriceManager.getInstance().getEstimateCount(items.get(position).index) != 0) {
                    newcount = EstimatePriceManager.getInstance().getEstimateCount(items.get(position).index);
                    titleHolder.countView.setTypeface(FontUtils.getTypeface(context), Typeface.BOLD);
                    // A hidden count is made visible, animated in and given its new text. A
                    // visible one animates from the shown number to newcount; for example, 5 to 3
                    // uses animateDecrease and 3 to 5 uses animateIncrease.
                    if (titleHolder.countView.getVisibility() == View.INVISIBLE) {
                        titleHolder.countView.setVisibility(View.VISIBLE);
                        textAnimator.showWithAnimation(titleHolder.countView);
                        titleHolder.countView.setText(newcount + "");
                    } else {
                        if (count > newcount) {
                            textAnimator.animateDecrease(titleHolder.countView, newcount);
                        } else {
                            textAnimator.animateIncrease(titleHolder.countView, newcount);
                        }
                    }
                } else {
                    // A zero count hides the number, with an animation only if it was visible. Its
                    // text is left in place.
                    if (titleHolder.countView.getVisibility() == View.VISIBLE) {
                        textAnimator.hideWithAnimation(titleHolder.countView, View.INVISIBLE);
                    } else {
                        titleHolder.countView.setVisibility(View.INVISIBLE);
                    }
                }

            } else if (holder instanceof EstimateViewHolder) {
                EstimateViewHolder carTypeViewHolder = (EstimateViewHolder) holder;
                CarCellItem item = items.get(position);
                if (item == null) {
                    return;
                }
                // Cells require a non-null product. The price is fetched again on every bind, so a
                // refresh shows the manager's latest estimate.
                item.estimatePrice = getEstimatePrice(item.product.productId);
                carTypeViewHolder.bindItem(item);
                // Priority: the view-wide loading flag, then a known price, then the item's own
                // loading flag. Failure is shown only when none of these applies.
                if (loading) {
                    carTypeViewHolder.showLoading();
                } else if (item.estimatePrice != null) {
                    carTypeViewHolder.showPrice();
                } else if (item.loading) {
                    carTypeViewHolder.showLoading();
                } else {
                    carTypeViewHolder.showFailure();
                }
                // Selection is read from the manager on every bind, so a refresh after a selection
                // change updates all cells.
                carTypeViewHolder.updateSelected(EstimatePriceManager.getInstance().isSelected(item));
            }
        }

        /**
         * 创建viewHolder
         */
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (PatchProxy.isSupport(new Object[]{parent, viewType}, this, changeQuickRedirect, 9387266)) {
                return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(new Object[]{parent, viewType}, this, changeQuickRedirect, 9387266);
            }
            // The inflater is only needed for the title layout; the cell views come from
            // CarCellViewFactory.
            inflater = LayoutInflater.from(context);
            RecyclerView.ViewHolder holder = null;
            // A view type other than 0, 1 or 2 leaves holder null.
            switch (viewType) {
                case 0:
                    View view = inflater.inflate(LayoutRes2.qcsc_view_all_car_title, parent, false);
                    holder = new TitleViewHolder(view);
                    break;
                case 1:
                    // The two cell kinds differ only in the first argument to
                    // CarCellViewFactory.create. Each cell receives the carCellOperation current
                    // at this moment.
                    final CarCellView viewA = CarCellViewFactory.create(0, 3, context);
                    viewA.setICarCellOperation(carCellOperation);
                    holder = new EstimateViewHolder(viewA);
                    break;
                case 2:
                    final CarCellView viewB = CarCellViewFactory.create(1, 3, context);
                    viewB.setICarCellOperation(carCellOperation);
                    holder = new EstimateViewHolder(viewB);
                    break;
            }
            return holder;
        }

        /**
         * 获取items总数量
         */
        @Override
        public int getItemCount() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 5782307)) {
                return (int) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 5782307);
            }
            // A null list counts as zero items.
            return items != null ? items.size() : 0;
        }
    }

    /**
     * RecyclerView item间距
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        public static ChangeQuickRedirect changeQuickRedirect;

        public SpaceItemDecoration() {
            if (PatchProxy.isSupport(new Object[]{AllCarView.this}, this, changeQuickRedirect, 14809228)) {
                PatchProxy.accessDispatch(new Object[]{AllCarView.this}, this, changeQuickRedirect, 14809228);
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            if (PatchProxy.isSupport(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, 12789190)) {
                PatchProxy.accessDispatch(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, 12789190);
                return;
            }
            // Titles get vertical space above and below and no side insets; cells get right and
            // bottom insets only.
            int type = parent.getChildViewHolder(view).getItemViewType();
            if (type == 0) {
                outRect.bottom = context.getResources().getDimensionPixelOffset(DimenRes.qcsc_all_car_title_space);
                outRect.top = context.getResources().getDimensionPixelOffset(DimenRes.qcsc_all_car_item_space1);
                outRect.right = 0;
                outRect.left = 0;
            } else {
                // The value b() returns is held as position and compared with lastGroupPosition.
                int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).b();
                if (AllCarView.this.adapter != null) {
                    // Cells from lastGroupPosition on, the last row of the last group, get the
                    // alternative bottom space; -1 means no such row has been computed, so the
                    // normal space is used.
                    if (lastGroupPosition != -1 && position >= lastGroupPosition) {
                        outRect.bottom = context.getResources().getDimensionPixelOffset(DimenRes.qcsc_all_car_item_space_2);
                    } else {
                        outRect.bottom = context.getResources().getDimensionPixelOffset(DimenRes.qcsc_all_car_item_space);
                    }
                } else {
                    outRect.bottom = context.getResources().getDimensionPixelOffset(DimenRes.qcsc_all_car_item_space);
                }
                // Every cell, including one in the rightmost column, gets the same right inset.
                // The RecyclerView's side margins set in initViews frame the whole grid.
                outRect.right = context.getResources().getDimensionPixelOffset(DimenRes.qcsc_all_car_item_space);
                outRect.left = 0;
                outRect.top = 0;
            }
        }
    }
}
