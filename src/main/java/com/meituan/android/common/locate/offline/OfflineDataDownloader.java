/*
 * Downloads offline positioning data files for map cells around the device's GPS fixes.
 * onLocationGot turns each fix into a precision-6 geohash for cell data and a precision-7 geohash
 * for Wi‑Fi data, and counts hits per geohash in cellMap and wifiMap. From the second hit on, the
 * three most-hit geohashes are passed to downloadByClient. That method checks Wi‑Fi and the daily
 * quota, expands each geohash to its 3x3 block and runs post for each cell on a pool thread. post
 * fetches the data, writeBinToFile stores it under files/offline and deletes it if the head/tail
 * check fails, and the daily byte count and last download time live in the shared "offline"
 * preferences.
 */
package com.meituan.android.common.locate.offline;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.common.locate.reporter.CollectorJarDownloader;
import com.meituan.android.common.locate.util.LocateThreadPool;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;

/**
 * 离线数据下载
 */
public class OfflineDataDownloader {
    /**
     * Set only when the constructor receives a non-null context; used for the files directory, the
     * Wi‑Fi check and the SDK info sent in each request.
     */
    private Context context;
    private static OfflineDataDownloader instance;
    private static final String TAG = "OfflineDataDownloader ";

    /**
     * Ends with '?', so post appends "location=..." directly and joins later parameters with '&'.
     */
    private String Url = "https://offline-api.example/locate/v2/sdk/station?";
    private HttpClient httpClient;
    // cell类型geohash使用次数的map
    private HashMap<String, Integer> cellMap = new HashMap<>();
    // wifi类型geohash使用次数的map
    private HashMap<String, Integer> wifiMap = new HashMap<>();

    /**
     * Daily quota of 2 * 1024 * 1024 = 2,097,152 bytes, compared with the "DownloadedData"
     * preference in reachDownloadMax.
     */
    private static final long DOWNLOAD_DATA_LIMIT = 2 * 1024 * 1024;// 每日下载数据2M限制
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes; once the offline directory totals this much,
     * writeBinToFile stores nothing new.
     */
    private static final long STORAGE_DATA_LIMIT = 10 * 1024 * 1024;// 文件夹内存上线10M
    /* 离线数据文件完整性校验通过标志 */
    private static final int CHECK_HEAD_RESULT = 0x28C8;

    /**
     * Static, so every constructor call reassigns it; it holds the "lastDownTime" and
     * "DownloadedData" keys.
     */
    private static SharedPreferences preferences;

    /**
     * Only the first call's context and client are kept; arguments passed to later calls are
     * ignored.
     */
    public static synchronized OfflineDataDownloader getInstance(Context context,
                                                                 HttpClient httpclient) {
        if (instance == null) {
            instance = new OfflineDataDownloader(context, httpclient);
        }
        return instance;
    }

    public OfflineDataDownloader(Context context, HttpClient httpClient) {
        // A null context ends construction early, leaving context, httpClient and preferences
        // unset.
        if (context == null) {
            LogUtils.d(TAG + "context is null");
            return;
        }
        this.context = context;
        this.httpClient = httpClient;
        preferences = context.getSharedPreferences("offline", Context.MODE_PRIVATE);
    }

    /**
     * 下载文件
     *
     * @param httpClient
     */
    private void downloadByClient(final HttpClient httpClient, final String type,
                                  final String geohash) {
        if (httpClient == null) {
            LogUtils.d(TAG + "client is null");
            return;
        }
        //时间过一天，则清空已下载数据量。
        long lastdownTime = preferences.getLong("lastDownTime", 0);
        // "lastDownTime" is written only by post, so the counter resets on the first call of a new
        // day after the last download.
        if (!LocationUtils.isSameDay(lastdownTime, System.currentTimeMillis())) {
            preferences.edit().putLong("DownloadedData", 0).commit();
        }

        if (!LocationUtils.isWifiConnected(context)) {
            LogUtils.d(TAG + "wifi unconnected");
            return;
        }
        // The quota is checked once per batch here; the nine posts submitted below run without
        // checking it again.
        if (reachDownloadMax()) {
            LogUtils.d(TAG + "reachDownloadMax");
            return;
        }
        Geohash geoHash = Geohash.from(geohash);
        // Index 0 holds the centre cell and indices 1 onward hold the neighbours from getAdjacent,
        // giving one request per cell of the block.
        Geohash[] geoArray = new Geohash[9]; // 九宫格
        geoArray[0] = geoHash;
        Geohash[] geoAdjacent = geoHash.getAdjacent(); // 获取周围8个点的geohash
        for (int i = 0; i < geoAdjacent.length; i++) {
            geoArray[i + 1] = geoAdjacent[i];
        }
        // The requests run on a pool thread, so the caller never waits on the network; post is
        // synchronized, so requests from overlapping batches run one at a time.
        LocateThreadPool.getInstance().submit(new Runnable() {

            @Override
            public void run() {

                for (int i = 0; i < geoArray.length; i++) {
                    Geohash geo = geoArray[i];
                    // An empty type skips all nine requests of the batch.
                    if (!TextUtils.isEmpty(type)) {
                        post(httpClient, geo.toBase32String(), type);
                    }
                }

            }
        });

    }

    /**
     * 请求离线数据
     *
     * @param type
     * @param geohash
     */
    private void downloadOfflineData(String type, String geohash, HashMap<String, Integer> geoMap) {

        // On a geohash's first sighting the map only stores 1 and nothing downloads. On later
        // sightings its count rises, and the three highest counts, not necessarily including this
        // geohash, each start a batch. Example: with {a:3, b:1, c:2}, hitting b makes b=2; the
        // order is then a, then b and c, and all three get a batch.
        LogUtils.d(TAG + "downloadOfflineData");
        //统计各geohash的命中次数，再次命中的geohash才会触发下载
        if (geoMap.containsKey(geohash)) {
            LogUtils.d(TAG + "containsKey" + ": " + geohash);
            int geohashCount = geoMap.get(geohash) + 1;
            geoMap.put(geohash, geohashCount);
            LogUtils.d(TAG + "geohash" + ": " + geohash + " hit times" + ": " + geohashCount);

            // Ties keep the iteration order of the HashMap, because the sort is stable.
            Map<String, Integer> sortedMap = sortMapByValue(geoMap);
            Iterator iterator = sortedMap.keySet().iterator();
            int rank = 0;
            //检查几个排名靠前的geohash，有使用次数，则下载
            while (iterator.hasNext() && rank < 3) {
                rank++;
                Object keyValue = iterator.next();
                int useTimes = sortedMap.get(keyValue);
                LogUtils.d(TAG + "rank " + rank + " geoHash " + keyValue + " useTimes " + useTimes);
                if (useTimes > 0) {
                    downloadByClient(httpClient, type, (String) keyValue);
                }
            }
        } else {
            geoMap.put(geohash, 1);
            LogUtils.d(TAG + "hit" + " " + geohash + " times " + 1);
        }
    }

    /**
     * 获取文件
     *
     * @param type
     * @return
     */
    private File getBinFile(String type, String geohash) {
        // Creates files/offline and an empty "<first>.<second>.bin" file when they are missing, so
        // calling it also creates a file on disk. It returns null only when the first argument is
        // empty, and a createNewFile failure is only printed.
        File binFile;
        if (TextUtils.isEmpty(type)) {
            LogUtils.d(TAG + "getFile type is null");
            return null;
        }
        File offline = new File(context.getFilesDir(), "offline");
        if (!offline.exists()) {
            offline.mkdir();
        }
        binFile = new File(offline, type + "." + geohash + ".bin");
        if (!binFile.exists()) {
            try {
                binFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return binFile;
    }

    /**
     * 检查文件完整性
     *
     * @param type
     * @return
     */
    private boolean checkFileComplete(String type, String geohash) {
        // A file is complete only when its first 4 bytes decode to CHECK_HEAD_RESULT and its last
        // 4 bytes decode to Integer.MAX_VALUE. For a file shorter than 4 bytes the seek offset is
        // negative, so seek throws and the method returns false.
        File binFile = getBinFile(type, geohash);
        if (binFile == null || !binFile.exists()) {
            return false;
        }
        byte[] head = new byte[4];
        byte[] tail = new byte[4];
        try {
            RandomAccessFile raf = new RandomAccessFile(binFile, "r");
            raf.read(head, 0, 4);
            long curPos = binFile.length() - 4;
            raf.seek(curPos);
            raf.readFully(tail);
            boolean completehead = (CHECK_HEAD_RESULT
                    == LocationUtils.getIntFrom4Ba(head));
            boolean completetail = (Integer.MAX_VALUE
                    == LocationUtils.getIntFrom4Ba(tail));
            return completehead && completetail;
        } catch (Throwable e) {
            LogUtils.d(TAG + "checkFileComplete exception: " + e.getMessage() + "file name: " + binFile.getName());
        }
        return false;
    }

    /**
     * 判断文件是不是存在
     *
     * @param type
     * @param geoString
     * @return
     */
    private boolean isFileExist(String type, String geoString) {
        // Builds the path directly and, unlike getBinFile, creates nothing.
        if (TextUtils.isEmpty(type)) {
            LogUtils.d(TAG + "getFile type is null");
            return false;
        }
        File offline = new File(context.getFilesDir().getAbsolutePath() + "/offline/" + type + "." + geoString + ".bin");
        return offline.exists();
    }


    /**
     * 请求离线数据文件并写入本地
     *
     * @param httpClient
     * @param geoString
     * @param type
     */
    synchronized private void post(HttpClient httpClient, String geoString,
                                   String type) {

        // The outer catch keeps any error from escaping into the thread pool.
        try {
            StringBuffer urlbuf = new StringBuffer();
            urlbuf.append(Url);

            Coordinate coord = Geohash.from(geoString).getCenter();
            String latStr = coord.getLatitude() + "";
            String lngStr = coord.getLongitude() + "";
            // 纬度保留6位小数，经度保留6位小数
            String[] latArr = latStr.split("\\.");
            String[] lngArr = lngStr.split("\\.");
            if (latArr.length > 1) {
                latStr = latArr[0] + "." + (latArr[1].length() > 6 ? latArr[1].substring(0, 6) : latArr[1]);
            }

            if (lngArr.length > 1) {
                lngStr = lngArr[0] + "." + (lngArr[1].length() > 6 ? lngArr[1].substring(0, 6) : lngArr[1]);
            }

            urlbuf.append("location=" + latStr
                    + "," + lngStr);
            // gsm maps to 1, cdma to 2 and wifi to 3; any other type sends no type parameter.
            if (!TextUtils.isEmpty(type)) {
                if ("gsm".equals(type)) {
                    urlbuf.append("&type=1");
                } else if ("cdma".equals(type)) {
                    urlbuf.append("&type=2");
                } else if ("wifi".equals(type)) {
                    urlbuf.append("&type=3");
                }
            }
            boolean fileExist = isFileExist(geoString, type);
            if (fileExist) {
                // traintime is read by OfflineSeek from the local bin file, so the server gets the
                // time of the stored data.
                urlbuf.append("&traintime=" + OfflineSeek.getTrainTime(context.getFilesDir().getAbsolutePath() + "/offline/" + geoString + "." + type + ".bin"));
            }
            CollectorJarDownloader.LocationSDKInfos locationSDKInfos = new
                    CollectorJarDownloader.LocationSDKInfos(context);
            // The package name and version are joined with no separator.
            urlbuf.append("&client_source" + "=" + locationSDKInfos.getAppPackageName() + locationSDKInfos.getAppVersion());

            LogUtils.d(TAG + "url: " + urlbuf.toString());
            HttpGet httpGet = new HttpGet(
                    urlbuf.toString());
            httpGet.addHeader("X-Stream-Response", "1");
            try {
                HttpResponse response = httpClient.execute(httpGet);
                int statusCode = response.getStatusLine().getStatusCode();
                // Success needs both HTTP 200 and an X-StatusCode header equal to "200". If that
                // header is missing, msgCodeStr stays null and the body is not written; if it
                // repeats, the last value wins.
                if (statusCode == 200) {
                    Header[] headers = response.getAllHeaders();
                    String msgCodeStr = null;
                    for (Header header : headers) {
                        LogUtils.d(TAG + " header name :" + header.getName() + "header value: " + header.getValue());
                        // 注意从Header中取返回码并判断,返回码为200代表请求成功
                        if ("X-StatusCode".equals(header.getName())) {
                            msgCodeStr = header.getValue();
                        }
                    }

                    if ("200".equals(msgCodeStr)) {
                        LogUtils.d(TAG + "download offline data success" + " " + geoString + " " + type);
                        InputStream is = response.getEntity().getContent();

                        writeBinToFile(is, geoString, type);
                    } else {
                        LogUtils.d(TAG + "download offline data failed" + " " + geoString + " " + type + " " + msgCodeStr);
                    }
                } else {
                    LogUtils.d(TAG + "request offline data service" + " " + "failed");
                }
                //记录下载流量，并将下载的最新时间条记录下来
                long dataLen = response.getEntity().getContentLength();
                preferences.edit().putLong("lastDownTime", System.currentTimeMillis()).commit();
                long downloadData = preferences.getLong("DownloadedData", 0) + dataLen;
                preferences.edit().putLong("DownloadedData", downloadData).commit();
            } catch (IOException e) {
                // When execute or reading the body throws, the quota and timestamp are left
                // unchanged.
                LogUtils.d(TAG + "download exception: " + e.getMessage());
            }
        } catch (Throwable tr) {
            LogUtils.d(TAG + "post exception: " + tr.getMessage());
        }

    }

    /**
     * 将下载的bin文件写入应用内部存储，并校验完整性
     *
     * @param is
     * @param geoString
     */
    private void writeBinToFile(InputStream is, String geoString, String type) {

        // The size limit covers the whole offline directory, counted recursively; at or over
        // 10,485,760 bytes the stream is not consumed and no file is written.
        File dirFile = new File(context.getFilesDir(), "offline");
        if (dirFile.exists()) {
            long occuped = getTotalSizeOfFilesInDir(dirFile);
            if (occuped >= STORAGE_DATA_LIMIT) {
                LogUtils.d(TAG + "offline data has reached max");
                return;
            }
            //删除已存在的老文件
            File file = new File(dirFile.getAbsolutePath() + "\\" + geoString + "." + type + ".bin");
            if (file.exists() && file.length() != 0) {
                file.delete();
                LogUtils.d(TAG + file.getAbsolutePath() + " has been deleted");
            }
        }

        try {
            // FileOutputStream truncates the file returned by getBinFile, then the body is copied
            // in 4096-byte chunks until read returns -1.
            FileOutputStream fos = new FileOutputStream(
                    getBinFile(geoString, type));
            int count = 0;
            byte buffer[] = new byte[4096];
            while ((count = is.read(buffer, 0, buffer.length)) != -1) {
                fos.write(buffer, 0, count);
            }
            fos.close();
            is.close();
            LogUtils.d(TAG + "write bin to file success"
                    + " " + geoString);
        } catch (Exception e) {
            // A write error is only logged; the check below still runs, so a partial file is
            // deleted.
            LogUtils.d("write bin to file error" + " "
                    + geoString);
        }
        // Deleting a file that fails the head/tail check stops a truncated download from staying
        // on disk.
        if (!checkFileComplete(geoString, type)) {
            LogUtils.d(TAG + "checkFileComplete failed" + " "
                    + geoString);
            getBinFile(geoString, type).delete();
        } else {
            LogUtils.d(TAG + "checkFileComplete success");
        }
    }

    synchronized private boolean reachDownloadMax() {
        long downloadData = preferences.getLong("DownloadedData", 0);
        // Uses >=, so reaching exactly 2,097,152 bytes already blocks further batches.
        return downloadData >= DOWNLOAD_DATA_LIMIT;
    }

    /**
     * 统计文件夹占用内存总量
     *
     * @param dir
     * @return
     */
    private long getTotalSizeOfFilesInDir(final File dir) {
        // Sums file lengths recursively; a directory whose listFiles returns null adds 0.
        if (dir.isFile()) {
            return dir.length();
        }
        long totalSize = 0;
        final File[] children = dir.listFiles();
        if (children != null) {
            for (final File child : children) {
                totalSize += getTotalSizeOfFilesInDir(child);
            }
        }
        return totalSize;
    }

    /**
     * 某geohash如果使用了就下载相应区域的离线数据
     *
     * @param location
     */
    public synchronized void onLocationGot(Location location, String cellFileType) {
        // synchronized so cellMap and wifiMap, plain HashMaps, are updated by one caller at a
        // time.
        if (location == null) {
            return;
        }
        LogUtils.d(TAG + "onLocationGot");
        Bundle extras = location.getExtras();
        // A fix without "gpslat"/"gpslng" extras falls back to 0, so it is counted under the
        // geohash of (0, 0).
        double gpsLat = extras != null ? extras.getDouble("gpslat", 0) : 0;
        double gpsLng = extras != null ? extras.getDouble("gpslng", 0) : 0;
        //根据gps定位的经纬度,cell文件的使用统计
        String cellGeoString = Geohash.from(gpsLat, gpsLng, 6).toBase32String();
        LogUtils.d(TAG + "gpsLat: " + gpsLat + " gpsLng: " + gpsLng);
        //下载gsm或者cdma数据
        downloadOfflineData(cellFileType, cellGeoString, cellMap);

        //下载wifi数据
        String wifiGeoString = Geohash.from(gpsLat, gpsLng, 7).toBase32String();
        // Wi‑Fi data uses precision 7, a smaller cell than the precision-6 cell data, and the type
        // is fixed to "wifi".
        downloadOfflineData("wifi", wifiGeoString, wifiMap);
    }

    /**
     * 按照键值对的值大小，从大到小排序
     *
     * @param map 键值对
     * @return LinkedHashMap 有序的键值对
     */
    public LinkedHashMap<String, Integer> sortMapByValue(Map<String, Integer> map) {
        // Returns a new LinkedHashMap ordered from highest to lowest count; null or empty input
        // gives an empty map.
        if (map == null || map.isEmpty()) {
            return new LinkedHashMap<>();
        }

        List<Map.Entry<String, Integer>> entries = new ArrayList<Map.Entry<String, Integer>>(map.entrySet());
        Collections.sort(entries, new Comparator<Map.Entry<String, Integer>>() {
            @Override
            public int compare(Map.Entry<String, Integer> o1,
                               Map.Entry<String, Integer> o2) {
                int v1 = 0;
                int v2 = 0;
                try {
                    v1 = o1.getValue();
                    v2 = o2.getValue();
                } catch (NumberFormatException e) {
                    v1 = 0;
                    v2 = 0;
                }
                // v2 - v1 puts larger counts first; with the positive counts of the hit maps the
                // subtraction cannot overflow.
                return v2 - v1;
            }
        });
        // A LinkedHashMap keeps the sorted order, which the rank loop in downloadOfflineData
        // relies on when it walks the keys.
        LinkedHashMap<String, Integer> sortMap = new LinkedHashMap<String, Integer>();
        for (Map.Entry<String, Integer> entry : entries) {
            sortMap.put(entry.getKey(), entry.getValue());
        }

        return sortMap;
    }
}
