/*
 * Turns a list of ad items into a vertical stack of Picasso-rendered cells. Items whose source
 * matches the row type sit two to a horizontal row, and all others take the full width. setData
 * keeps only items with a registered cell bundle, builds CellData records with their script
 * parameters, resets the render counters and calls renderCells, which creates one PicassoView per
 * cell through createCellView. Each load result updates successCount or failureCount and calls
 * notifyIfFinished, which informs renderCallback once every cell has reported. show and hide walk
 * cellList to report exposure for cells visible on screen, bindClickReport turns cell
 * notifications into click reports, and onDestroy releases the Picasso inputs and drops the cell
 * list.
 */
package com.dianping.ad.commonsdk.pegasus.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.dianping.ad.commonsdk.base.AdViewBusiness;
import com.dianping.ad.commonsdk.model.models.AdLog;
import com.dianping.ad.commonsdk.pegasus.CountProvider;
import com.dianping.ad.commonsdk.pegasus.ErrorReporter;
import com.dianping.ad.commonsdk.pegasus.CellBundleRegistry;
import com.dianping.ad.commonsdk.pegasus.PegasusAdData;
import com.dianping.ad.commonsdk.pegasus.PegasusCallback;
import com.dianping.ad.commonsdk.pegasus.PegasusView;
import com.dianping.picasso.PicassoNotificationCenter;
import com.dianping.picasso.PicassoUtils;
import com.dianping.picasso.PicassoView;
import com.dianping.picasso.rx.PicassoSubscriber;
import com.dianping.picassocontroller.vc.PicassoVCInput;
import com.dianping.util.LogUtil;
import com.dianping.util.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PegasusListView extends LinearLayout implements PegasusView {

    /**
     * When PatchProxy.isSupport accepts a call against this field, a guarded method hands its
     * arguments to PatchProxy.accessDispatch and returns that result instead of running its own
     * body; each nested class holds its own field of the same kind.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Tracks the position of two-column items within the current row.
     */
    public static class RowCounter {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Number of row items placed in the current row; it climbs from 0 to rowSize and drops
         * back to 0 when it reaches rowSize.
         */
        public int count;
        /**
         * Cells per row, fixed at 2 by the constructor, so isHalfway is true exactly when count is
         * 1.
         */
        public int rowSize;

        public RowCounter() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13232038)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13232038);
            } else {
                this.count = 0;
                this.rowSize = 2;
            }
        }

        public static void resetCounter(RowCounter rowCounter) {
            rowCounter.reset();
        }

        public static boolean isRowHalfway(RowCounter rowCounter) {
            return rowCounter.isHalfway();
        }

        /**
         * Returns the zero-based slot of the next row item and advances the counter, wrapping
         * after a full row: from a fresh counter, successive calls return 0, 1, 0, 1 and leave
         * count at 1, 0, 1, 0.
         */
        public int nextRowIndex() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2900006)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2900006)).intValue();
            }
            increment();
            int i = this.count - 1;
            if (isRowFull()) {
                reset();
            }
            return i;
        }

        public final void increment() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5317894)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5317894);
            } else {
                this.count++;
            }
        }

        public final boolean isRowFull() {
            return this.count == this.rowSize;
        }

        /**
         * Integer division: with rowSize 2 this holds right after the first item of a pair has
         * been counted, which is when renderCells and obtainRowLayout start a new row.
         */
        public final boolean isHalfway() {
            return this.count == this.rowSize / 2;
        }

        public final void reset() {
            this.count = 0;
        }
    }

    public static class CellData {

        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Compared with an item's adSource in setData; an exact match marks the cell as a
         * half-width row item.
         */
        public static String ROW_TYPE = "2";
        /**
         * Filled from the item's adImageUrl in setData and passed to reportEvent for both exposure
         * and click events.
         */
        public String adId;
        public String cellName;
        /**
         * True for cells drawn at half the screen width inside a two-cell horizontal row.
         */
        public boolean isRowItem;
        /**
         * Set by createCellView; show and hide skip cells whose view is still null.
         */
        public PicassoView cellView;
        public String extraInfo;
        /**
         * Cells with this flag are skipped by renderCells but still count toward totalCount and
         * pegasusItemsCount.
         */
        public boolean hidden;
        /**
         * Passed to the cell script as PicassoVCInput.extraData; setData adds the item index, slot
         * and color keys, and renderCells adds the count and row keys.
         */
        public JSONObject pegasusParams;
        /**
         * Zero-based order in which createCellView built this cell, taken from renderingCount.
         */
        public int position;
        /**
         * Holds the item's adId; used as the script props and sent with every reported event.
         */
        public String dataKey;
        public String itemType;
        /**
         * Reflects the latest load result: true only after a loaded input has been painted.
         */
        public boolean rendered;
        /**
         * Exposure feedback URL from the item's AdLog; show reports it, and hide uses it as the
         * key that prevents repeat reports.
         */
        public String feedbackUrl;
        /**
         * Impression monitor URLs from AdLog, sent together with the feedback URLs in show.
         */
        public String[] thirdPartyUrls;

        public CellData() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7288524)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7288524);
            } else {
                // Created here so setData and renderCells can add keys without a null check; a
                // dispatched call skips it.
                this.pegasusParams = new JSONObject();
            }
        }
    }

    /**
     * Feedback URLs already reported by hide; nothing here removes entries, so each URL is
     * reported at most once for the life of this view.
     */
    public List<String> reportedNames;

    /**
     * Screen y of the view in dp, refreshed by onLayout on layout changes and by
     * getExposedViewLocation.
     */
    public int exposedViewLocation;
    /**
     * Row currently being filled with row items; obtainRowLayout replaces it when a new pair
     * starts.
     */
    public LinearLayout rowLayout;
    /**
     * Set only when the callback given to setRenderCallBack is a PegasusListCallback.
     */
    public PegasusListCallback renderCallback;
    /**
     * Finished loads so far; together with successCount and totalCount it tells notifyIfFinished
     * when every cell has reported.
     */
    public int failureCount;
    public int successCount;
    public CountProvider scrollListener;
    /**
     * Cells created since the last setData; each new cell's position is the value before the
     * increment.
     */
    public int renderingCount;
    /**
     * Number of items setData accepted, hidden ones included.
     */
    public int totalCount;
    public List<CellData> cellList;
    /**
     * Every PicassoVCInput created by createCellView; onDestroy releases them all.
     */
    public List<PicassoVCInput> picassoInputs;
    public String slotId;
    /**
     * Receives every cell notification through reportError, after click reporting has been
     * attempted.
     */
    public ErrorReporter itemClickCallback;
    public AdViewBusiness adViewBusiness;

    /**
     * Builds one PicassoView for a cell and starts loading its script; the view is returned at
     * once and is painted or hidden when the load reports back. A debugInt of 0 or more inserts
     * the input at that index of picassoInputs, and a negative value appends it; container is the
     * row holding the cell, or null for a full-width cell.
     */
    public PicassoView createCellView(Context context, final CellData cellData, final LinearLayout container,
            int debugInt) {
        Object[] objArr = {context, cellData, container, Integer.valueOf(debugInt)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 1394019)) {
            return (PicassoView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 1394019);
        }
        // Called for every cell, so the shared library is registered again on each call while its
        // bundle is loaded.
        loadBundle();
        final PicassoVCInput vcInput = new PicassoVCInput();
        if (debugInt >= 0) {
            this.picassoInputs.add(debugInt, vcInput);
        } else {
            this.picassoInputs.add(vcInput);
        }
        // Row items get half the screen width, converted from px to dp: on a 1080 px wide screen
        // they get the dp value of 540 px.
        if (cellData.isRowItem) {
            vcInput.width = PicassoUtils.px2dip(context, PicassoUtils.getScreenWidthPixels(context) / 2);
        } else {
            vcInput.width = PicassoUtils.px2dip(context, PicassoUtils.getScreenWidthPixels(context));
        }
        // The script receives the item's adId as props, its registered bundle by cell name, and
        // pegasusParams as extra data.
        vcInput.props = cellData.dataKey;
        vcInput.jsContent = CellBundleRegistry.getInstance().getBundle(cellData.cellName);
        vcInput.jsName = CellBundleRegistry.getInstance().getBundleName(cellData.cellName);
        vcInput.extraData = cellData.pegasusParams;
        final PicassoView picassoView = new PicassoView(context);
        vcInput.load(context).subscribe(new PicassoSubscriber<PicassoVCInput>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable th) {
                // An error hides only the cell view; unlike the not-loaded path below, the row
                // container keeps its visibility.
                picassoView.setVisibility(8);
                cellData.rendered = false;
                PegasusListView.this.failureCount++;
                if (PegasusListView.this.renderCallback != null) {
                    PegasusListView.this.renderCallback.onRenderFailed(cellData.cellName, cellData.dataKey);
                }
                // Every outcome, errors included, goes through checkRenderStatus so that the
                // totals can reach totalCount.
                PegasusListView.checkRenderStatus(PegasusListView.this);
                if (th != null) {
                    com.dianping.codelog.CodeLog.debug(PegasusListView.class,
                            "render-error-" + PegasusListView.this.slotId,
                            "error message:" + th.getMessage() + ",cellname:" + vcInput.jsName + ",data:" + vcInput.props);
                }
            }

            @Override
            public void onNext(PicassoVCInput picassoVCInput) {
                // A result with loaded false counts as a failure, the same as onError.
                if (picassoVCInput.loaded) {
                    picassoView.paintPicassoInput(picassoVCInput);
                    picassoView.setContentDescription("pegasus_list_cell");
                    picassoView.setVisibility(0);
                    cellData.rendered = true;
                    PegasusListView.this.successCount++;
                    if (PegasusListView.this.renderCallback != null) {
                        PegasusListView.this.renderCallback.onRenderSucceeded(cellData.cellName, cellData.dataKey);
                    }
                } else {
                    picassoView.setVisibility(8);
                    cellData.rendered = false;
                    PegasusListView.this.failureCount++;
                    // Hiding the container hides the whole row, including a sibling cell that may
                    // have rendered.
                    if (container != null) {
                        container.setVisibility(8);
                    }
                    if (PegasusListView.this.renderCallback != null) {
                        PegasusListView.this.renderCallback.onRenderFailed(cellData.cellName, cellData.dataKey);
                    }
                }
                PegasusListView.checkRenderStatus(PegasusListView.this);
            }
        });
        // Attaches the click-report observer to the new view and records the view on its cell.
        bindClickReport(picassoView, cellData);
        cellData.cellView = picassoView;
        // position takes renderingCount before the increment, so the first cell created is 0.
        cellData.position = this.renderingCount;
        this.renderingCount++;
        return picassoView;
    }

    /**
     * Returns the row the current row item goes into. A new horizontal LinearLayout with full
     * width and wrapped height is made when a pair is just starting (count is 1) or no row exists
     * yet; otherwise the row started for the previous item is returned.
     */
    public final LinearLayout obtainRowLayout(RowCounter rowCounter) {
        Object[] objArr = {rowCounter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12836163)) {
            return (LinearLayout) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12836163);
        }
        if (RowCounter.isRowHalfway(rowCounter) || this.rowLayout == null) {
            this.rowLayout = new LinearLayout(getContext());
            this.rowLayout.setOrientation(0);
            this.rowLayout.setLayoutParams(new LayoutParams(-1, -2));
        }
        return this.rowLayout;
    }

    /**
     * Notifies the callback once every cell has finished rendering.
     */
    public final void notifyIfFinished() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13969364)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13969364);
        } else if (this.successCount + this.failureCount == this.totalCount) {
            if (this.successCount == this.totalCount) {
                PegasusCallback pegasusCallback = this.renderCallback;
                if (pegasusCallback != null) {
                    pegasusCallback.attachView(this);
                }
            } else if (this.successCount > 0) {
                PegasusListCallback pegasusListCallback = this.renderCallback;
                if (pegasusListCallback != null) {
                    pegasusListCallback.onRenderComplete(this);
                }
            }
        }
    }

    /**
     * When a CountProvider is set and its count is not negative, returns the view's screen top
     * plus that count, converted from px to dp; otherwise returns the last value stored by
     * onLayout or by an earlier call. Example: a top of 300 px and a count of 50 give the dp value
     * of 350 px.
     */
    public int getExposedViewLocation() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5883701)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5883701)).intValue();
        }
        if (this.scrollListener != null) {
            int count = this.scrollListener.getCount();
            if (count >= 0) {
                int[] iArr = new int[2];
                getLocationOnScreen(iArr);
                LogUtil.d("PegasusListView Debug", "getExposedViewLocation: " + (iArr[1] + count));
                this.exposedViewLocation = DisplayUtils.px2dip(getContext(), iArr[1] + count);
            }
        }
        return this.exposedViewLocation;
    }

    public final void loadBundle() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7579165)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7579165);
        } else if (CellBundleRegistry.getInstance().isBundleLoaded("picasso-ad-pegasus/pegasus-bundle.js")) {
            com.dianping.picassocontroller.PicassoLibRegistry.registerLib("@pegasus-lib", CellBundleRegistry.getInstance().getRawBundle("picasso-ad-pegasus/pegasus-bundle.js"));
        }
    }

    /**
     * Rebuilds all children from cellList. If the list is null or empty it reports an error to the
     * callback and stops. Otherwise it removes the existing children and walks the cells in order,
     * setting the count and row parameters and adding each cell either full width or into a row.
     */
    public final void renderCells() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12947780)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12947780);
            return;
        }
        Context context = getContext();
        if (context == null) {
            PegasusCallback pegasusCallback = this.renderCallback;
            if (pegasusCallback != null) {
                pegasusCallback.onError("context is null");
            }
            com.dianping.codelog.CodeLog.debug(PegasusListView.class, "pegasuslistview2_" + "context_is_null", "context is null");
        }
        List<CellData> list = this.cellList;
        if (list == null || list.size() == 0) {
            PegasusCallback pegasusCallback2 = this.renderCallback;
            if (pegasusCallback2 != null) {
                pegasusCallback2.onError("cellList is empty!");
            }
            return;
        }
        // Clears the children from any earlier render before rebuilding.
        removeAllViews();
        int size = this.cellList.size();
        RowCounter rowCounter = new RowCounter();
        // Insertion index for the next full-width cell; it counts only full-width cells.
        int i = 0;
        for (CellData cellData : this.cellList) {
            // JSONObject.put can throw; a failure skips this cell and the loop continues with the
            // next one.
            try {
                if (!cellData.hidden) {
                    // pegasusItemsCount is the full list size, so hidden cells are included in it.
                    cellData.pegasusParams.put("pegasusItemsCount", size);
                    if (cellData.isRowItem) {
                        cellData.pegasusParams.put("pegasusRowCount", 2);
                        cellData.pegasusParams.put("pegasusRowIndex", rowCounter.nextRowIndex());
                    } else {
                        // A full-width cell ends any half-filled row, so the next row item starts
                        // a new pair at index 0.
                        RowCounter.resetCounter(rowCounter);
                    }
                    if (cellData.isRowItem) {
                        LinearLayout obtainRowLayout = obtainRowLayout(rowCounter);
                        obtainRowLayout.addView(createCellView(context, cellData, obtainRowLayout, -1));
                        // A row is attached when its first item is placed, and the second item of
                        // the pair is added into the row already attached. For three consecutive
                        // row items, items 1 and 2 share row A and item 3 opens row B.
                        if (RowCounter.isRowHalfway(rowCounter)) {
                            addView(obtainRowLayout);
                        }
                    } else {
                        // Full-width cells are inserted at index i while rows are appended at the
                        // end, so every full-width cell comes ahead of every row: full, row, full
                        // yields children full, full, row.
                        addView(createCellView(context, cellData, null, -1), i);
                        i++;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Releases every PicassoVCInput, clears both lists and sets them to null, then removes all
     * children.
     */
    @Override
    public void onDestroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15743088)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15743088);
            return;
        }
        LogUtil.d("PegasusListView2", getContext() + "-onDestroy");
        List<PicassoVCInput> list = this.picassoInputs;
        if (list != null) {
            for (PicassoVCInput vcInput : list) {
                vcInput.release();
            }
            this.picassoInputs.clear();
            this.picassoInputs = null;
        }
        List<CellData> list2 = this.cellList;
        if (list2 != null) {
            list2.clear();
            this.cellList = null;
        }
        removeAllViews();
    }

    @Override
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        Object[] objArr = {new Byte(z ? (byte) 1 : 0), new Integer(i), new Integer(i2), new Integer(i3), new Integer(i4)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 703660)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 703660);
            return;
        }
        super.onLayout(z, i, i2, i3, i4);
        // Only on a layout change: stores the screen y of the top edge, in dp.
        if (z) {
            int[] iArr = new int[2];
            getLocationOnScreen(iArr);
            this.exposedViewLocation = DisplayUtils.px2dip(getContext(), iArr[1]);
        }
    }

    /**
     * Replaces the cell list with one CellData per item whose adType has a registered bundle,
     * resets the counters and renders. setAdViewBusiness must be called first, because getSlotId
     * on a null adViewBusiness throws inside the try and every item would then be dropped as a
     * parse error.
     */
    public void setData(List<PegasusAdData> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4593979)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4593979);
            return;
        }
        this.cellList = new ArrayList();
        if (list != null) {
            int i = 0;
            for (PegasusAdData pegasusAdData : list) {
                try {
                    String str = pegasusAdData.adType;
                    String str2 = pegasusAdData.adSource;
                    // Items without a bundle are reported through onInvalidItem and not counted,
                    // so pegasusItemIndex stays contiguous: for A, B (no bundle), C the indices
                    // are 0 and 1.
                    if (!CellBundleRegistry.getInstance().hasBundle(str)) {
                        if (this.renderCallback != null) {
                            this.renderCallback.onInvalidItem(str, pegasusAdData.adId);
                        }
                    } else {
                        CellData cellData = new CellData();
                        cellData.cellName = str;
                        cellData.dataKey = pegasusAdData.adId;
                        cellData.adId = pegasusAdData.adImageUrl;
                        cellData.extraInfo = pegasusAdData.adLink;
                        cellData.itemType = str2;
                        // An adSource equal to ROW_TYPE makes the cell a half-width row item.
                        cellData.isRowItem = CellData.ROW_TYPE.equals(str2);
                        cellData.pegasusParams.put("pegasusItemIndex", i);
                        cellData.pegasusParams.put("pegasusSlotId", this.adViewBusiness.getSlotId());
                        // A non-empty adTitle is passed on as the background color parameter.
                        if (!TextUtils.isEmpty(pegasusAdData.adTitle)) {
                            cellData.pegasusParams.put("pegasusItemBackgroundColor", pegasusAdData.adTitle);
                        }
                        AdLog adLog = pegasusAdData.adLog;
                        if (adLog != null) {
                            cellData.feedbackUrl = adLog.feedback;
                            cellData.thirdPartyUrls = adLog.impMonitorUrls;
                        }
                        this.cellList.add(cellData);
                        i++;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    com.dianping.codelog.CodeLog.debug(PegasusListView.class, "data_parse_error:" + this.slotId, e.getMessage());
                }
            }
        }
        // The counters restart so notifyIfFinished compares results against this call's cells
        // only.
        this.totalCount = this.cellList.size();
        this.successCount = 0;
        this.failureCount = 0;
        this.renderingCount = 0;
        renderCells();
    }

    /**
     * Any other PegasusCallback type is ignored and leaves the current callback in place.
     */
    public void setRenderCallBack(PegasusCallback pegasusCallback) {
        Object[] objArr = {pegasusCallback};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14394061)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14394061);
        } else if (pegasusCallback instanceof PegasusListCallback) {
            this.renderCallback = (PegasusListCallback) pegasusCallback;
        }
    }

    public void setScrollListener(CountProvider scrollListener) {
        this.scrollListener = scrollListener;
    }

    public void setSlotId(String str) {
        this.slotId = str;
    }

    /**
     * Initializes the lists, the counters and an empty slotId, then makes the layout vertical; a
     * dispatched call skips all of this and leaves the lists null.
     */
    public PegasusListView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14007084)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14007084);
            return;
        }
        this.picassoInputs = new ArrayList();
        this.reportedNames = new ArrayList();
        this.renderingCount = 0;
        this.successCount = 0;
        this.failureCount = 0;
        this.totalCount = 0;
        this.slotId = "";
        initView();
    }

    @Override
    public void show() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2601975)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2601975);
        } else if (ViewCompat.isAttachedToWindow(this)) {
            Rect rect = new Rect();
            List arrayList = new ArrayList();
            List list = null;
            for (CellData cellData : this.cellList) {
                if (cellData.cellView != null && cellData.cellView.getGlobalVisibleRect(rect)) {
                    if (!TextUtils.isEmpty(cellData.feedbackUrl)) {
                        arrayList.add(cellData.feedbackUrl);
                    }
                    if (cellData.thirdPartyUrls != null) {
                        // The third-party list stays null until a visible cell supplies URLs.
                        if (list == null) {
                            list = new ArrayList();
                        }
                        list.addAll(Arrays.asList(cellData.thirdPartyUrls));
                    }
                }
            }
            if (arrayList.size() > 0) {
                Map hashMap = new HashMap();
                hashMap.put("viewType", "picasso");
                // modulePosi is the dp position from getExposedViewLocation.
                hashMap.put("modulePosi", String.valueOf(getExposedViewLocation()));
                this.adViewBusiness.reportFeedback(arrayList, 3, list, hashMap);
            }
        }
    }

    /**
     * Runs only while attached. For each visible cell it reports a type 3 event once per feedback
     * URL, and reportedNames skips URLs already reported.
     */
    @Override
    public void hide() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6978947)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6978947);
        } else if (ViewCompat.isAttachedToWindow(this)) {
            Rect rect = new Rect();
            for (CellData cellData : this.cellList) {
                if (cellData.cellView != null && cellData.cellView.getGlobalVisibleRect(rect) && !TextUtils.isEmpty(cellData.feedbackUrl) && !this.reportedNames.contains(cellData.feedbackUrl)) {
                    this.reportedNames.add(cellData.feedbackUrl);
                    this.adViewBusiness.reportEvent(3, cellData.adId, cellData.extraInfo, cellData.position - 1, cellData.dataKey);
                }
            }
        }
    }

    /**
     * Orientation 1 is vertical, so cells and rows stack from top to bottom.
     */
    public void initView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16015285)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16015285);
        } else {
            setOrientation(1);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Observes notifications from the cell's PicassoView. The last string of each notification is
     * parsed as JSON, and its feedback and thirdPartyURLs entries are reported as type 2 feedback
     * plus a type 2 event for this cell when adViewBusiness is set. Invalid JSON is caught and
     * logged.
     */
    public void bindClickReport(PicassoView picassoView, final CellData cellData) {
        Object[] objArr = {picassoView, cellData};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8517724)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8517724);
        } else {
            picassoView.setObserver(new PicassoNotificationCenter.NotificationListener() {
                @Override
                public void notificationName(int i, String str, String str2, String str3) {
                    try {
                        List arrayList = new ArrayList();
                        List arrayList2 = new ArrayList();
                        JSONObject jSONObject = new JSONObject(str3);
                        arrayList.add(jSONObject.optString("feedback"));
                        JSONArray optJSONArray = jSONObject.optJSONArray("thirdPartyURLs");
                        if (optJSONArray != null) {
                            for (int i2 = 0; i2 < optJSONArray.length(); i2++) {
                                arrayList2.add(optJSONArray.optString(i2));
                            }
                        }
                        Map hashMap = new HashMap();
                        hashMap.put("viewType", "picasso");
                        if (PegasusListView.this.adViewBusiness != null) {
                            PegasusListView.this.adViewBusiness.reportFeedback(arrayList, 2, arrayList2, hashMap);
                            PegasusListView.this.adViewBusiness.reportEvent(2, cellData.adId, cellData.extraInfo, cellData.position - 1, cellData.dataKey);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        com.dianping.codelog.CodeLog.debug(PegasusListView.class, "click_report_error:" + PegasusListView.this.slotId, e.getMessage());
                    }
                    // Sits outside the try, so the callback runs even when parsing or reporting
                    // failed.
                    if (PegasusListView.this.itemClickCallback != null) {
                        PegasusListView.this.itemClickCallback.reportError(i, str, str2, str3);
                    }
                }
            });
        }
    }

    @Override
    public void setActivityResumeStatus(boolean z) {
    }

    public void setAdViewBusiness(AdViewBusiness adViewBusiness) {
        this.adViewBusiness = adViewBusiness;
    }

    /**
     * A null argument is ignored, so this cannot clear an existing callback.
     */
    public void setItemClickCallBack(ErrorReporter errorReporter) {
        Object[] objArr = {errorReporter};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10343617)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10343617);
        } else if (errorReporter != null) {
            this.itemClickCallback = errorReporter;
        }
    }

    /**
     * Static bridge the load subscriber uses to run notifyIfFinished on this view.
     */
    public static void checkRenderStatus(PegasusListView listView) {
        listView.notifyIfFinished();
    }

    /**
     * Does nothing; rendering is driven only by setData.
     */
    public void setTabData(List<PegasusAdData> list) {
    }
}
