/*
 * Copies crash data and per-key performance data from PerfData objects into the local database.
 * startSerialize passes each entry of the crash PerfData to CrashDao.addCrashData. It then gathers
 * the entries of each qualifying PerfData in the list and stores them under that object's mJsonKey
 * through CrashDataContentDao.addContentData.
 */
package com.meituan.android.common.performance.serialize;

import com.meituan.android.common.performance.report.PerfData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

public class CrashSerializeManager {

    private static final String LOG_TAG = "CrashSerializeManager";

    public static ChangeQuickRedirect changeQuickRedirect;

    public CrashSerializeManager() {
        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, "0844c7dd37f1888ef5332c336bb38a94", 6917529027641081856L, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, "0844c7dd37f1888ef5332c336bb38a94", new Class[]{}, Void.TYPE);
        }
    }

    public void startSerialize(PerfData crashData, ArrayList<PerfData> perfDatas) {
        if (PatchProxy.isSupport(new Object[]{crashData, perfDatas}, this, changeQuickRedirect, false, "2e9a403943fc4ff595c09a01b3fc538d", 6917529027641081856L, new Class[]{PerfData.class, ArrayList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{crashData, perfDatas}, this, changeQuickRedirect, false, "2e9a403943fc4ff595c09a01b3fc538d", new Class[]{PerfData.class, ArrayList.class}, Void.TYPE);
            return;
        }
        // Both crashData and perfDatas must be non-null, because neither is checked before use. An
        // entry whose getString throws is skipped without logging.
        for (int i = 0; i < crashData.mData.length(); i++) {
            try {
                CrashDao.addCrashData(crashData.mData.getString(i));
            } catch (JSONException e) {
            }
        }
        Iterator<PerfData> iterator = perfDatas.iterator();
        while (iterator.hasNext()) {
            PerfData data = iterator.next();
            // Only objects with a positive mLocalCount and at least one entry are stored. If every
            // entry of such an object fails to read, the list stays empty and addContentData
            // stores nothing.
            if (data.mLocalCount > 0 && data.mData.length() > 0) {
                List<String> contentList = new ArrayList<>();
                for (int i = 0; i < data.mData.length(); i++) {
                    try {
                        contentList.add(data.mData.getString(i));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                CrashDataContentDao.addContentData(data.mJsonKey, contentList);
            }
        }
    }
}
