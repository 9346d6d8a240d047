/*
 * Builds one RecyclerView list out of five section delegates laid out one after another: locate,
 * recent, city list, hot and delivery. An array of running item totals maps each adapter position
 * to a delegate by binary search. The position inside that delegate is the adapter position minus
 * the delegate's start. Data setters go through refreshOnChange, which recounts items, sends
 * section headers shifted to adapter positions to the listener, and redraws. This happens only
 * when the delegate accepts the data. View holders come from the first delegate that claims a view
 * type, and a blank-view delegate takes any type no one claims.
 */
package com.meituan.android.pt.mtcity.domestic.v2.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.pt.mtcity.DefaultUtils;
import com.meituan.android.pt.mtcity.domestic.v2.dao.CityRecord;
import com.meituan.android.pt.mtcity.domestic.v2.dao.LocateRecord;
import com.meituan.android.pt.mtcity.domestic.v2.dao.RecentCityRecord;
import com.meituan.android.pt.mtcity.model.DomesticCityResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class CityRecyclerAdapterV2
    extends com.handmark.pulltorefresh.library.view.b.c {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * delegateEnds[i] is the running total of item counts for delegates 0..i, so it never
     * decreases; counts 1,0,3,0,2 give {1,1,4,4,6}, and each end is exclusive.
     */
    public int[] delegateEnds;
    /**
     * Set once in the constructor and equal to delegates.size() and delegateEnds.length.
     */
    public int delegateCount;
    /**
     * Unmodifiable, so each list index stays aligned with its slot in delegateEnds.
     */
    public List<CityDelegateAdapter> delegates;


    public LocateDelegate locateDelegate;
    public RecentDelegate recentDelegate;
    public CityListDelegate cityDelegate;
    public HotDelegate hotDelegate;
    public DeliveryDelegate deliveryDelegate;
    /**
     * Kept out of delegates, so it never takes any positions; it serves only as the view holder
     * fallback.
     */
    public EmptyDelegate emptyDelegate;
    /**
     * May be null; notifySectionsListener checks for that before calling it.
     */
    public SectionsListener listener;

    public CityRecyclerAdapterV2(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // Each PatchProxy check in this class lets an installed patch handle the call; when it
        // does, the body below is skipped entirely.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12411518)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12411518);
            return;
        }
        // The order of adding sets both the on-screen order of the sections and each delegate's
        // index into delegateEnds.
        List<CityDelegateAdapter> delegates = new ArrayList<>(5);
        locateDelegate = new LocateDelegate(context);
        delegates.add(locateDelegate);
        recentDelegate = new RecentDelegate(context);
        delegates.add(recentDelegate);
        cityDelegate = new CityListDelegate(context);
        delegates.add(cityDelegate);
        hotDelegate = new HotDelegate(context);
        delegates.add(hotDelegate);
        deliveryDelegate = new DeliveryDelegate(context);
        delegates.add(deliveryDelegate);
        this.delegates = Collections.unmodifiableList(delegates);
        this.delegateCount = this.delegates.size();
        // A new int array is all zeros, so getItemCount returns 0 until updateItemCounts first
        // runs.
        this.delegateEnds = new int[this.delegateCount];
        emptyDelegate = new EmptyDelegate(context);
    }

    /**
     * @return the index of the first element greater than @param value in the sorted array,
     *          -1 if value is negative.
     */
    public static int upperBound(int[] array, int value) {
        Object[] objArr = {array, value};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;

        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 12944815)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 12944815))
                    .intValue();
        }
        // Needs array to hold at least one element, because array[0] is read next. A value at or
        // above the last element returns array.length; getDelegateIndex range-checks first so this
        // never reaches it.
        if (value < 0) return -1;
        if (value < array[0]) return 0;
        int index = Arrays.binarySearch(array, value);
        if (index >= 0) {
            // binarySearch returns a non-negative index only where the element equals value, so
            // this branch guards an invariant.
            if (array[index] != value) {
                DefaultUtils.failState("Expect array[index]=" + value + ", got" + array[index]
                        + ". this should not happen.");
                return -1;
            }
            // Empty delegates repeat the previous end, so binarySearch may land on any of several
            // equal entries. Stepping to the last one makes index + 1 the first larger element: in
            // {1,1,4} with value 1 the result is 2.
            while (index < array.length - 1 && array[index + 1] == value) {
                ++index;
            }
            return index + 1;
        } else {
            // A miss returns -(insertion point) - 1, so this gives the insertion point, which is
            // the first larger element: value 2 in {1,1,4} returns -3, giving 2.
            return -index - 1;
        }
    }

    /**
     * Reads delegateEnds through getDelegateRangeOf, so it reflects the layout only after
     * updateItemCounts has run.
     */
    public final List<android.support.v4.util.Pair<Integer, String>> buildSectionList() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;

        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5212379)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5212379);
        }
        List<android.support.v4.util.Pair<Integer, String>> sections = new ArrayList<>();
        for (CityDelegateAdapter delegate : delegates) {
            int start = getDelegateRangeOf(delegate)[0];
            List<android.support.v4.util.Pair<Integer, String>> localSections =
                    delegate.getSections();
            if (!CollectionUtils.isEmpty(localSections)) {
                for (android.support.v4.util.Pair<Integer, String> item : localSections) {
                    // Shifts a delegate-local section offset to an adapter position: a section at
                    // local 2 in a delegate that starts at 5 becomes 7.
                    sections.add(android.support.v4.util.Pair.create(item.first + start, item.second));
                }
            }
        }
        return sections;
    }

    @Override
    public long getItemId(int position) {

        // The id is the position itself, so an item's id changes whenever items before it are
        // added or removed.
        return position;

    }

    @Override
    public int getItemCount() {

        // The last running total is the total number of items across all delegates.
        return delegateEnds[delegateCount - 1];

    }

    /**
     * @return delegate index in this adapter. -1 if index out of range
     */
    public final int getDelegateIndex(int index) {
        Object[] objArr = {Integer.valueOf(index)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;

        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2677624)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2677624))
                    .intValue();
        }
        // Rejects positions outside [0, total) first, so upperBound can only return a valid
        // delegate index. With ends {1,1,4,4,6}, position 3 maps to delegate 2 and position 4 to
        // delegate 4.
        if (index < 0 || index >= getItemCount()) {
            return -1;
        }
        return upperBound(delegateEnds, index);
    }

    /**
     * @return [start, end]
     */
    public final int[] getDelegateRange(int delegateIdx) {
        Object[] objArr = {Integer.valueOf(delegateIdx)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;

        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2004293)) {
            return (int[]) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2004293);
        }
        // The start is the previous delegate's end. The second value is exclusive despite the doc:
        // with ends {1,1,4,4,6}, delegate 2 gets {1,4}, covering positions 1 to 3.
        final int start = delegateIdx > 0 ? delegateEnds[delegateIdx - 1] : 0;

        // delegateIdx must lie in 0..delegateCount-1 or the array read throws.
        return new int[] {start, delegateEnds[delegateIdx]};
    }

    /**
     * @return [start, end] if the delegate is not in adapter returns [-1, -1]
     */
    public final int[] getDelegateRangeOf(CityDelegateAdapter child) {
        Object[] objArr = {child};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;

        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9051043)) {
            return (int[]) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9051043);
        }
        // indexOf matches by equals; emptyDelegate is not in the list, so it always takes the
        // not-found path.
        final int index = delegates.indexOf(child);
        if (index < 0) {
            DefaultUtils.failState("Cannot find delegate index: " + child);
            return new int[] {-1, -1};
        }
        return getDelegateRange(index);
    }

    @Override
    @ViewType
    public int getItemViewType(int position) {
        Object[] objArr = {Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;

        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6214029)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6214029))
                    .intValue();
        }
        final int delegateIndex = getDelegateIndex(position);
        if (delegateIndex < 0 || delegateIndex > delegates.size()) {
            // DEFAULT is claimed only by emptyDelegate in onCreateViewHolder, so such positions
            // get a blank view.
            return ViewType.DEFAULT;
        }
        final int[] delegateRange = getDelegateRange(delegateIndex);
        final CityDelegateAdapter delegate = delegates.get(delegateIndex);
        final int type = delegate.getViewType(position - delegateRange[0]);
        // A delegate must claim every type it returns. Otherwise onCreateViewHolder, which picks
        // by type alone, could send creation to another delegate or to the blank fallback.
        DefaultUtils.assertCondition(delegate.handlesViewType(type),
                String.format(Locale.SIMPLIFIED_CHINESE, "Unacceptable view type:%d for delegate:%s",
                        type, delegate));

        return type;

    }

    public final <Data> void refreshOnChange(CityDelegateAdapter<Data, ?> adapter, Data data) {
        Object[] objArr = {adapter, data};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;

        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9532192)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9532192);

            return;
        }
        // Only data the delegate accepts triggers work. Counts are updated first because both the
        // section offsets and the redraw read delegateEnds.
        if (adapter.matchesData(data)) {
            updateItemCounts();
            notifySectionsListener();
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object[] objArr = {holder, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;

        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12508364)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12508364);

            return;
        }
        // Binding uses the same position-to-delegate mapping as getItemViewType, so both resolve a
        // position to the same delegate.
        final int delegateIndex = getDelegateIndex(position);
        if (delegateIndex < 0 || delegateIndex > delegates.size()) {
            return;
        }
        final int[] delegateRange = getDelegateRange(delegateIndex);
        delegates.get(delegateIndex).bindViewHolder(holder, position - delegateRange[0]);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Object[] objArr = {parent, Integer.valueOf(viewType)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;

        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9852250)) {
            return (RecyclerView.ViewHolder) PatchProxy.accessDispatch(objArr, this,
                    changeQuickRedirect2, 9852250);
        }
        // The first delegate in list order that claims the type wins, so two delegates claiming
        // one type would shadow each other.
        for (CityDelegateAdapter delegate : delegates) {
            if (delegate.handlesViewType(viewType)) {
                return delegate.createViewHolder(parent, viewType);
            }
        }
        // emptyDelegate accepts every type, so this line always yields a holder.
        return emptyDelegate.createViewHolder(parent, viewType);
    }

    public void setCommonData(DataBundle data) {
        Object[] objArr = {data};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;

        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15931011)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15931011);

            return;
        }
        // Only the delivery, city and hot delegates get this bundle. No recount or redraw happens
        // here, so any change in item counts shows up only at the next refreshOnChange.
        deliveryDelegate.setCommonData(data);
        cityDelegate.setCommonData(data);
        hotDelegate.setCommonData(data);
    }

    public final void updateItemCounts() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;

        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12401962)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12401962);

            return;
        }
        // Each end is the running total after adding that delegate's count, which gives the
        // non-decreasing order upperBound relies on.
        int counted = 0;
        for (int i = 0; i < delegates.size(); ++i) {
            counted += delegates.get(i).getItemCount2();
            delegateEnds[i] = counted;
        }
    }

    public final void notifySectionsListener() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;

        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16105333)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16105333);

            return;
        }
        // Sections are built even when no listener is set.
        final List<android.support.v4.util.Pair<Integer, String>> sections = buildSectionList();

        if (listener != null) {
            listener.onSectionsChanged(sections);
        }
    }

    public void setSectionsListener(SectionsListener listener) {
        // The current sections are not pushed here; a new listener first hears of them at the next
        // accepted data change.
        this.listener = listener;
    }

    public void setDeliveryData(List<Object> city) {
        Object[] objArr = {city};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;

        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7284305)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7284305);

            return;
        }
        // This and the other data setters below all go through refreshOnChange, which does nothing
        // if the delegate rejects the data.
        refreshOnChange(deliveryDelegate, city);
    }

    public void setRecentData(RecentCityRecord record) {
        Object[] objArr = {record};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;

        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15459754)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15459754);

            return;
        }
        refreshOnChange(recentDelegate, record);
    }

    public void setHotCities(List<DomesticCityResult.HotCity> cities) {
        Object[] objArr = {cities};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;

        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11669974)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11669974);

            return;
        }
        refreshOnChange(hotDelegate, cities);
    }

    public void setLocateData(LocateRecord record) {
        Object[] objArr = {record};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;

        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6065350)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6065350);

            return;
        }
        refreshOnChange(locateDelegate, record);
    }

    public void setRecentItem(RecentItem item) {
        Object[] objArr = {item};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;

        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2216878)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2216878);

            return;
        }
        // This adapter neither recounts nor notifies here, unlike the data setters.
        recentDelegate.setRecentItem(item);
    }

    public void setLocateItem(LocateItem item) {
        Object[] objArr = {item};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;

        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12733592)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12733592);

            return;
        }
        // Handed straight to the locate delegate, with no recount or redraw from this adapter.
        locateDelegate.setLocateItem(item);
    }

    public void setRecentExtra(RecentExtra extra) {
        Object[] objArr = {extra};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;

        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 4547346)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 4547346);

            return;
        }
        // Handed straight to the recent delegate, with no recount or redraw from this adapter.
        recentDelegate.setRecentExtra(extra);
    }

    public void setCityData(CityRecord record) {
        Object[] objArr = {record};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;

        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2660522)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2660522);

            return;
        }
        refreshOnChange(cityDelegate, record);
    }

    /**
     * View type codes returned by the delegates. DEFAULT is used for positions that map to no
     * delegate and by the blank fallback delegate.
     */
    public @interface ViewType {
        int DEFAULT = -1;
        int LOCATE = 0;
        int DELIVERY = 1;
        int RECENT = 2;
        int HOT = 3;
        int TITLE = 4;
        int CITY = 5;
    }

    public interface SectionsListener {
        void onSectionsChanged(List<android.support.v4.util.Pair<Integer, String>> sections);
    }

    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public static ChangeQuickRedirect changeQuickRedirect;

        public EmptyViewHolder(View itemView) {

            // The superclass constructor has to run first, so the patch check follows it and
            // cannot skip it.
            super(itemView);
            Object[] objArr = {itemView};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 8904176)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 8904176);
            }
        }
    }

    /**
     * Fallback delegate that accepts any view type and creates blank views.
     */
    public static class EmptyDelegate
            extends CityDelegateAdapter<Object, EmptyViewHolder> {

        public static ChangeQuickRedirect changeQuickRedirect;

        public EmptyDelegate(Context context) {
            super(context);
            Object[] objArr = {context};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5347462)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5347462);
            }
        }

        @Override
        public boolean handlesViewType(int viewType) {
            // Claiming every type is what lets onCreateViewHolder fall back to this delegate for
            // anything unclaimed.
            return true;
        }

        @Override
        public int getItemCount2() {
            // Zero items means that even when asked for a range, this delegate covers no
            // positions.
            return 0;
        }

        @Override
        public int getViewType(int position) {
            return ViewType.DEFAULT;
        }

        @Override
        public boolean matchesData(Object data) {
            // Rejects all data, so refreshOnChange would never refresh on its behalf.
            return false;
        }

        @Override
        public void bindViewHolder(EmptyViewHolder holder, int position) {
        }

        @NonNull
        @Override
        public EmptyViewHolder createViewHolder(ViewGroup parent, int viewType) {
            Object[] objArr = {parent, Integer.valueOf(viewType)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;

            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5089743)) {
                return (EmptyViewHolder) PatchProxy.accessDispatch(objArr, this,
                        changeQuickRedirect2, 5089743);
            }
            // A bare View with no content or layout parameters set here, built from the delegate's
            // inherited context.
            return new EmptyViewHolder(new View(context));

        }
    }
}
