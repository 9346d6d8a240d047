/*
 * Records when an event started and later hands back that start time once, keyed by a frame and
 * page pair. markStartEvent stores or refreshes a timestamp for the pair, and
 * popEventInfoTimeStamp removes the matching entry and returns its time. One shared instance is
 * reached through self(), and its list is wrapped with Collections.synchronizedList so single list
 * calls from different threads do not interleave.
 */
package com.sankuai.meituan.android.knb;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class EventReporter {
    public static ChangeQuickRedirect changeQuickRedirect;
    public List<EventInfo> mEventList;

    /**
     * A non-static inner class, so each instance holds its EventReporter, which is why the patch
     * arguments include EventReporter.this.
     */
    private class EventInfo {
        public static ChangeQuickRedirect changeQuickRedirect;
        public long time;
        public String frame;
        public String page;

        public EventInfo(String frame, String page) {
            if (PatchProxy.isSupport(new Object[]{EventReporter.this, frame, page}, this, changeQuickRedirect, false, "2cc673587c6489bbc09eb61ada1222e6", 4611686018427387904L, new Class[]{EventReporter.class, String.class, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{EventReporter.this, frame, page}, this, changeQuickRedirect, false, "2cc673587c6489bbc09eb61ada1222e6", new Class[]{EventReporter.class, String.class, String.class}, Void.TYPE);
                return;
            }
            // Even a probe object built only to search the list gets a timestamp here, but equals
            // ignores it.
            this.time = System.currentTimeMillis();
            this.frame = frame;
            this.page = page;
        }

        @Override
        public boolean equals(Object o) {
            if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, "d4fea7fe034fdf8857380f2bb7675f06", 4611686018427387904L, new Class[]{Object.class}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, "d4fea7fe034fdf8857380f2bb7675f06", new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
            } else if (this == o) {
                return true;
            } else {
                if (!(o instanceof EventInfo)) {
                    return super.equals(o);
                }
                // Only frame and page count, with TextUtils.equals treating two nulls as equal, so
                // a probe matches a stored entry whatever their times.
                if (TextUtils.equals(this.frame, ((EventInfo) o).frame) && TextUtils.equals(this.page, ((EventInfo) o).page)) {
                    return true;
                }
                return false;
            }
        }
    }

    private static class EventReporterHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created when the holder class is first initialised, on the first self() call; JVM class
         * initialisation makes that happen once across threads.
         */
        public static EventReporter instance = new EventReporter();

        public EventReporterHolder() {
        }
    }

    public EventReporter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f77e8f90124afdc415d9d58e424514e9", 4611686018427387904L, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f77e8f90124afdc415d9d58e424514e9", new Class[0], Void.TYPE);
        } else {
            this.mEventList = Collections.synchronizedList(new ArrayList<EventInfo>(4));
        }
    }

    public static EventReporter self() {
        return PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "fcdbb840f4ac71ad5da3e89f90f932d4", 4611686018427387904L, new Class[0], EventReporter.class) ? (EventReporter) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "fcdbb840f4ac71ad5da3e89f90f932d4", new Class[0], EventReporter.class) : EventReporterHolder.instance;
    }

    public void markStartEvent(String frame, String page) {
        if (PatchProxy.isSupport(new Object[]{frame, page}, this, changeQuickRedirect, false, "31199474cebf7276fce2b952db13e41e", 4611686018427387904L, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{frame, page}, this, changeQuickRedirect, false, "31199474cebf7276fce2b952db13e41e", new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        EventInfo eventInfo = new EventInfo(frame, page);
        // contains and indexOf both rely on EventInfo.equals, so a repeat start for the same pair
        // overwrites the time rather than adding a duplicate: starts at 1000 then 1500 leave one
        // entry with time 1500.
        if (this.mEventList.contains(eventInfo)) {
            this.mEventList.get(this.mEventList.indexOf(eventInfo)).time = System.currentTimeMillis();
        } else {
            this.mEventList.add(eventInfo);
        }
    }

    public long popEventInfoTimeStamp(String frame, String page) {
        if (PatchProxy.isSupport(new Object[]{frame, page}, this, changeQuickRedirect, false, "09bd3f5d465d4de0b3977a275852f2fe", 4611686018427387904L, new Class[]{String.class, String.class}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{frame, page}, this, changeQuickRedirect, false, "09bd3f5d465d4de0b3977a275852f2fe", new Class[]{String.class, String.class}, Long.TYPE)).longValue();
        }
        EventInfo eventInfo = new EventInfo(frame, page);
        int index = this.mEventList.indexOf(eventInfo);
        if (index != -1) {
            // remove hands back the removed entry, so its time is returned and the entry is gone;
            // in the example above the first pop returns 1500.
            return this.mEventList.remove(index).time;
        }
        // -1 marks a pair with no pending start, including one already popped.
        return -1;
    }
}
