package com.meituan.android.common.locate.offline;

import android.content.Context;
import android.net.wifi.ScanResult;

import com.meituan.android.common.locate.MtLocation;
import com.meituan.android.common.locate.provider.CellInfo;
import com.meituan.android.common.locate.util.LogUtils;

import java.util.List;

/**
 * The offline locator, which places cells and Wi-Fi by the station data that OfflineDataDownloader
 * keeps from the offline server. Neither that downloader nor its server is in this build, so it
 * holds no station data and places nothing (null: the network fix stands).
 */
public class OfflineLocator {
    private static volatile OfflineLocator instance;

    public static OfflineLocator getInstance(Context context) {
        if (instance == null) {
            synchronized (OfflineLocator.class) {
                if (instance == null) {
                    instance = new OfflineLocator();
                }
            }
        }
        return instance;
    }

    public MtLocation locate(List<CellInfo> cells, List<ScanResult> wifiScans) {
        LogUtils.d("OfflineLocator no offline station data");
        return null;
    }
}
