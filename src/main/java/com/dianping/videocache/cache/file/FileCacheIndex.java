/*
 * Tracks which offsets of a source of known length are held in a cache, as a list of intervals
 * with inclusive ends. Writers report newly stored ranges through addInterval, which appends,
 * sorts by start and merges overlapping or touching ranges, so the list stays ordered and
 * gap-separated. Readers walk that ordered list: getNextAbsentInterval finds the next gap to
 * fetch, isRangeCached tells whether a read can be served, and isComplete checks for full
 * coverage. The whole index is parcelable so it can be written out and rebuilt. Methods that open
 * with a PatchProxy.isSupport check return what PatchProxy.accessDispatch gives, skipping their
 * own body, whenever that check passes.
 */
package com.dianping.videocache.cache.file;

import android.os.Parcel;
import android.os.Parcelable;

import com.dianping.util.LogUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Mutating and querying methods are synchronized on the instance, but sourceLength and intervals
 * are public fields, so code touching them directly does not take that lock.
 */
public class FileCacheIndex implements Parcelable {
    /**
     * Static hook passed to PatchProxy by each guarded method of this class; the nested types
     * declare their own.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Total length of the source; valid offsets run from 0 to sourceLength - 1, the upper bound
     * used by getNextAbsentInterval and isComplete.
     */
    public int sourceLength;
    /**
     * Cached ranges with inclusive ends; after any addInterval they are sorted by start and
     * separated by at least one missing offset, which the lookups below depend on.
     */
    public LinkedList<Interval> intervals;

    /**
     * Starts with no cached ranges; the length is stored as given, without the range check that
     * setSourceLength applies.
     */
    public FileCacheIndex(int sourceLength) {
        Object[] objArr = {new Integer(sourceLength)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "9d948911bd8fbf1f1c1dd7c60aa4afa8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "9d948911bd8fbf1f1c1dd7c60aa4afa8");
            return;
        }
        this.intervals = new LinkedList<>();
        this.sourceLength = sourceLength;
    }

    /**
     * Reads fields in the exact order writeToParcel wrote them, the length int and then the typed
     * interval list; the list is taken as stored and is not merged again.
     */
    public FileCacheIndex(Parcel in) {
        Object[] objArr = {in};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ba6bdf788c5d02f6b5ef843fc3f90587", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ba6bdf788c5d02f6b5ef843fc3f90587");
            return;
        }
        this.intervals = new LinkedList<>();
        this.sourceLength = in.readInt();
        in.readTypedList(this.intervals, Interval.CREATOR);
        LogUtil.d("VideoPlayer-FileCacheIndex", "Create from Parcel: sourceLength=" + this.sourceLength + " " + describeIntervals());
    }

    /**
     * Writes the length and then the interval list; any change to this order must be mirrored in
     * the Parcel constructor, or the length would be read from interval data.
     */
    public void writeToParcel(Parcel out, int flags) {
        Object[] objArr = {out, new Integer(flags)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ab19e9e6822b5e40a8c5affafe48e883", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ab19e9e6822b5e40a8c5affafe48e883");
            return;
        }
        out.writeInt(this.sourceLength);
        out.writeTypedList(this.intervals);
        LogUtil.d("VideoPlayer-FileCacheIndex", "write To Parcel: sourceLength=" + this.sourceLength + " " + describeIntervals());
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Lets the Android Parcel machinery rebuild instances, for example when this index is a field
     * of another Parcelable; it delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<FileCacheIndex> CREATOR = new Parcelable.Creator<FileCacheIndex>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public FileCacheIndex createFromParcel(Parcel in) {
            Object[] objArr = {in};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ffa0011047095809c713e2e547917be4", 4611686018427387904L)) {
                return (FileCacheIndex) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ffa0011047095809c713e2e547917be4");
            }
            return new FileCacheIndex(in);
        }

        public FileCacheIndex[] newArray(int size) {
            return new FileCacheIndex[size];
        }
    };

    /**
     * Keeps the previous value unless the new length is positive and not Integer.MAX_VALUE; for
     * example setSourceLength(0) after a length of 5000 leaves 5000.
     */
    public synchronized void setSourceLength(int sourceLength) {
        Object[] objArr = {new Integer(sourceLength)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1011a127a6103e32b7cb52d79d3c5a66", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1011a127a6103e32b7cb52d79d3c5a66");
        } else if (sourceLength > 0 && sourceLength != Integer.MAX_VALUE) {
            this.sourceLength = sourceLength;
        }
    }

    public int getSourceLength() {
        return this.sourceLength;
    }

    /**
     * Returns the live list, not a copy; because addInterval swaps in a new list, a reference
     * taken earlier does not see later additions.
     */
    public LinkedList<Interval> getIntervals() {
        return this.intervals;
    }

    /**
     * Appending and then merging keeps the list sorted and non-overlapping whatever the order or
     * overlap of incoming intervals; adding the same range twice changes nothing in coverage.
     */
    public synchronized void addInterval(Interval interval) {
        Object[] objArr = {interval};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "18002711aae6730a4258753c50765a75", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "18002711aae6730a4258753c50765a75");
            return;
        }
        this.intervals.add(interval);
        this.intervals = mergeIntervals();
    }

    /**
     * Sorts the current list in place, then sweeps once into a new list, keeping an interval when
     * it starts more than one past the last kept end and otherwise extending that kept end. For
     * example [100,199], [0,99], [300,399] sorts to [0,99], [100,199], [300,399]; 99 + 1 >= 100
     * joins the first two, giving [0,199] and [300,399]. Kept Interval objects are the input
     * objects themselves, so an Interval passed to addInterval may later see its end grow.
     */
    private synchronized LinkedList<Interval> mergeIntervals() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "788e60f55ebcdd51d639ee3f7568e524", 4611686018427387904L)) {
            return (LinkedList) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "788e60f55ebcdd51d639ee3f7568e524");
        }
        LinkedList<Interval> newList = new LinkedList<>();
        if (this.intervals != null) {
            if (this.intervals.size() >= 1) {
                // Sorting by start first lets each interval be compared only with the last kept
                // one.
                Collections.sort(this.intervals);
                Interval prev = null;
                Iterator<Interval> iterator = this.intervals.iterator();
                while (iterator.hasNext()) {
                    Interval current = iterator.next();
                    // The + 1 merges adjacent ranges as well as overlapping ones, since ends are
                    // inclusive: [0,99] and [100,199] leave no gap.
                    if (prev != null && prev.end + 1 >= current.start) {
                        // Only ever extends; an interval lying inside prev, such as [10,20] after
                        // [0,99], is dropped without shrinking prev.
                        if (prev.end < current.end) {
                            prev.end = current.end;
                        }
                    } else {
                        newList.add(current);
                        prev = current;
                    }
                }
                return newList;
            }
        }
        return newList;
    }

    /**
     * Returns the first interval, in start order, whose end lies strictly past position, or null
     * when none does. With [0,199] and [500,699], position 100 gives [0,199], while position 199
     * gives [500,699] because 199 is not greater than 199.
     */
    public synchronized Interval findIntervalAfter(int position) {
        Object[] objArr = {new Integer(position)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0fc9ba6c2e74950bc5f2009cada6004b", 4611686018427387904L)) {
            return (Interval) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0fc9ba6c2e74950bc5f2009cada6004b");
        }
        if (this.intervals != null) {
            if (this.intervals.size() >= 1) {
                Iterator<Interval> iterator = this.intervals.iterator();
                while (iterator.hasNext()) {
                    Interval interval = iterator.next();
                    if (interval.end > position) {
                        return interval;
                    }
                }
                return null;
            }
        }
        return null;
    }

    /**
     * Finds the first missing range at or after offset, clipped to the source; returns null when
     * offset is at or beyond sourceLength or when everything from offset on is cached. With
     * sourceLength 1000 and intervals [0,199], [500,699]: offset 100 gives [200,499], offset 300
     * gives [300,499], and offset 600 walks both, leaves lastEnd at 699 and gives [700,999].
     */
    public synchronized Interval getNextAbsentInterval(int offset) {
        Object[] objArr = {new Integer(offset)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2de65202432f1afcb09a5159571b2004", 4611686018427387904L)) {
            return (Interval) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2de65202432f1afcb09a5159571b2004");
        } else if (offset >= this.sourceLength) {
            return null;
        } else {
            // Start at -1 so that lastEnd + 1 is 0 when no interval begins at or before offset;
            // the later Math.max stops a gap from starting inside cached data.
            int lastEnd = -1;
            // With nothing cached, everything from offset through sourceLength - 1 is missing.
            if (this.intervals == null || this.intervals.size() < 1) {
                LogUtil.d("VideoPlayer-FileCacheIndex", "getNextAbsentInterval: intervals == null || intervals.size() < 1");
                return new Interval(Math.max(offset, 0), this.sourceLength - 1);
            }
            LogUtil.d("VideoPlayer-FileCacheIndex", "getNextAbsentInterval: offset=" + offset);
            Iterator<Interval> iterator = this.intervals.iterator();
            while (iterator.hasNext()) {
                Interval interval = iterator.next();
                LogUtil.d("VideoPlayer-FileCacheIndex", "getNextAbsentInterval: current " + interval.toString());
                // Since the list is sorted, the first interval starting past offset closes the
                // gap, and its start - 1 is the last missing offset.
                if (interval.start > offset) {
                    return new Interval(Math.max(offset, lastEnd + 1), interval.start - 1);
                }
                lastEnd = interval.end;
            }
            // Reached when no interval starts after offset; if the last one reaches the end of the
            // source, nothing remains to fetch.
            if (lastEnd >= this.sourceLength - 1) {
                return null;
            }
            return new Interval(Math.max(offset, lastEnd + 1), this.sourceLength - 1);
        }
    }

    /**
     * Relies on the sorted, merged list: the range counts as cached only if one interval starting
     * at or before startOffset reaches startOffset + length - 1. With [0,99] and [200,399],
     * (250,50) needs end 299 and the second interval covers it, while (150,100) fails once the
     * second interval's start 200 exceeds 150.
     */
    public synchronized boolean isRangeCached(int startOffset, int length) {
        Object[] objArr = {new Integer(startOffset), new Integer(length)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "16ea4d00a63e013495e2df1a84b2c079", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "16ea4d00a63e013495e2df1a84b2c079")).booleanValue();
        }
        if (this.intervals != null) {
            if (this.intervals.size() >= 1) {
                Iterator<Interval> iterator = this.intervals.iterator();
                while (iterator.hasNext()) {
                    Interval interval = iterator.next();
                    if (interval.start > startOffset) {
                        return false;
                    }
                    if (interval.end >= (startOffset + length) - 1) {
                        return true;
                    }
                }
                return false;
            }
        }
        return false;
    }

    /**
     * Unlike hasIntervals, also requires a positive sourceLength, so ranges recorded while the
     * length is not positive do not count.
     */
    public synchronized boolean hasCachedData() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6440056f4eec2c60d2c6bb3129baf81c", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6440056f4eec2c60d2c6bb3129baf81c")).booleanValue();
        } else if (this.sourceLength <= 0 || this.intervals == null || this.intervals.size() <= 0) {
            return false;
        } else {
            return true;
        }
    }

    public synchronized boolean hasIntervals() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2a828d6b8e1800f5ce938f16e594884b", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2a828d6b8e1800f5ce938f16e594884b")).booleanValue();
        } else if (this.intervals == null || this.intervals.size() <= 0) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * True only for exactly one interval spanning 0 to sourceLength - 1; one check suffices
     * because merging collapses contiguous full coverage into a single interval.
     */
    public synchronized boolean isComplete() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "f6a324dbe502b1732b0fcc7c7b3204b9", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "f6a324dbe502b1732b0fcc7c7b3204b9")).booleanValue();
        } else if (this.intervals.size() != 1 || this.intervals.get(0).start != 0 || this.intervals.get(0).end != this.sourceLength - 1) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Builds the log text used by the Parcel constructor and writeToParcel, such as
     * "intervals:[0,199] [500,699] ".
     */
    private synchronized String describeIntervals() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "73e8cf4ad58f21a2f741e02c1c3d3b14", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "73e8cf4ad58f21a2f741e02c1c3d3b14");
        } else if (this.intervals == null) {
            return "intervals == null";
        } else {
            if (this.intervals.size() < 1) {
                return "intervals.size() < 1";
            }
            StringBuilder sb = new StringBuilder();
            sb.append("intervals:");
            Iterator<Interval> iterator = this.intervals.iterator();
            while (iterator.hasNext()) {
                Interval interval = iterator.next();
                sb.append("[");
                sb.append(interval.start);
                sb.append(",");
                sb.append(interval.end);
                sb.append("] ");
            }
            return sb.toString();
        }
    }

    /**
     * Returns how much cached data lies after the point at fraction progress of the source, within
     * the interval holding that point, or 0 when the length is unusable or the point is not
     * cached. With sourceLength 1000 and progress 0.25 the point is 250; inside [200,699] the
     * result is 699 - 250 = 449, and a point exactly at 699 gives 0.
     */
    public synchronized int getRemainingAt(float progress) {
        Object[] objArr = {new Float(progress)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "baae0245c5ff7f83b884e115d262f240", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "baae0245c5ff7f83b884e115d262f240")).intValue();
        } else if (this.sourceLength <= 0 || this.sourceLength == Integer.MAX_VALUE) {
            return 0;
        } else {
            // The int cast truncates the float product toward zero.
            int position = (int) (((float) this.sourceLength) * progress);
            Iterator<Interval> iterator = this.intervals.iterator();
            while (iterator.hasNext()) {
                Interval interval = iterator.next();
                if (position >= interval.start && position < interval.end) {
                    return interval.end - position;
                }
            }
            return 0;
        }
    }

    /**
     * A range of offsets with both ends inclusive; ordering looks only at start, which is all
     * mergeIntervals needs since it sorts before sweeping.
     */
    public static class Interval implements Parcelable, Comparable {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static final Parcelable.Creator<Interval> CREATOR = new Parcelable.Creator<Interval>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public Interval createFromParcel(Parcel in) {
                Object[] objArr = {in};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "4e2d7578b791acc2104aa86a9affaacc", 4611686018427387904L)) {
                    return (Interval) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "4e2d7578b791acc2104aa86a9affaacc");
                }
                return new Interval(in);
            }

            public Interval[] newArray(int size) {
                return new Interval[size];
            }
        };
        /**
         * Inclusive last offset; mergeIntervals may raise it in place.
         */
        public int end;
        public int start;

        public Interval(int start, int end) {
            Object[] objArr = {new Integer(start), new Integer(end)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "47ea8cf2dfd9fb69ba267c7724757db8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "47ea8cf2dfd9fb69ba267c7724757db8");
                return;
            }
            this.start = start;
            this.end = end;
        }

        public Interval(Parcel in) {
            Object[] objArr = {in};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "60f4db5ea7fc13a210127e222bbd5d53", 4611686018427387904L)) {
                this.start = in.readInt();
                this.end = in.readInt();
                return;
            }
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "60f4db5ea7fc13a210127e222bbd5d53");
        }

        /**
         * Counts both ends, so [100,199] has length 100.
         */
        public int getLength() {
            return (this.end - this.start) + 1;
        }

        /**
         * Includes hashCode, not overridden here, so log lines can tell apart separate instances
         * with the same bounds.
         */
        public String toString() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "5fbdce48f600fb89b0a26dd1c8830c9b", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "5fbdce48f600fb89b0a26dd1c8830c9b");
            }
            StringBuilder sb = new StringBuilder();
            sb.append("Interval@");
            sb.append(hashCode());
            sb.append("=[");
            sb.append(this.start);
            sb.append(",");
            sb.append(this.end);
            sb.append("]");
            return sb.toString();
        }

        /**
         * Writes start then end, the order the Parcel constructor reads them back.
         */
        public void writeToParcel(Parcel out, int flags) {
            Object[] objArr = {out, new Integer(flags)};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "37faea01ed3b0d88896435d1b562ec9e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "37faea01ed3b0d88896435d1b562ec9e");
                return;
            }
            out.writeInt(this.start);
            out.writeInt(this.end);
        }

        public int describeContents() {
            return 0;
        }

        /**
         * Negative, zero or positive as this start is below, equal to or above the other's;
         * compareTo casts its argument to Interval, so a non-Interval argument throws
         * ClassCastException.
         */
        public int compareStart(Interval other) {
            return this.start - other.start;
        }

        @Override
        public int compareTo(Object obj) {
            return compareStart((Interval) obj);
        }
    }
}
