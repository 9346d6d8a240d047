/*
 * Buffers report requests in the local cache table and later replays them as POST requests. init
 * opens the database and starts a cleanup that counts and deletes rows outside the day window,
 * then triggers an upload. addCacheLog queues inserts, and sendCacheLogs queues an upload task on
 * either a five-thread pool or a one-thread pool. Each upload task reads a page of records,
 * rebuilds and re-encodes each payload, posts it, and deletes the row only on a successful
 * response, reporting a timing for each outcome. Every database step is skipped while database is
 * null, so init must run first.
 */
package com.soldedor.ad.feedback.cache;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.dianping.nvnetwork.Response;
import com.soldedor.ad.feedback.FeedbackConfig;
import com.soldedor.ad.feedback.FeedbackStatistics;
import com.soldedor.ad.feedback.MetricsReporter;
import com.soldedor.ad.network.NetworkFactory;
import com.soldedor.ad.network.model.ApiResult;
import com.soldedor.ad.network.model.RequestConfig;
import com.sankuai.android.jarvis.Jarvis;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONException;

public class CacheLogManager {

  public static volatile CacheLogManager instance;
  public static String singleThreadName = "midas-cache-executor-single";
  /**
   * Shared by inserts, cleanup and asynchronous sends, so these can run concurrently.
   * CacheDatabase serializes their database access.
   */
  public static ExecutorService multiExecutor = Jarvis.newFixedThreadPool("midas-cache-executor", 5);
  /**
   * Has one worker, so tasks queued here run strictly in order, one at a time.
   */
  public static ExecutorService singleExecutor = Jarvis.newFixedThreadPool(singleThreadName, 1);
  public CacheDatabase database;
  public MetricsReporter reporter;
  /**
   * Set at the start of each send task and read by the report methods. Concurrent tasks share it,
   * so a reported time counts from the most recently started task.
   */
  public long startTime;
  public Context appContext;

  /**
   * 获取单例
   */
  public static CacheLogManager getInstance() {
    if (instance == null) {
      synchronized (CacheLogManager.class) {
        if (instance == null) {
          instance = new CacheLogManager();
        }
      }

    }
    return instance;
  }

  private CacheLogManager() {
  }

  public interface CleanCallback {
    void onCleaned(int count);

    void onFailed();
  }

  public interface FinishCallback {
    void onFinish();
  }

  public void init(Context context) {
    try {

      // A non-null database marks init as done, so repeated calls do nothing.
      if(this.database != null){
        return;
      }

      appContext = context.getApplicationContext();

      this.database = CacheDatabase.getInstance(appContext);

      reporter = new MetricsReporter(context);

      cleanDirtyData(CacheConfig.dayOffset, new CleanCallback() {
        @Override
        public void onCleaned(int count) {
          // The upload runs only after cleanup, so stale rows are gone before a page is read. It
          // is queued from the pool thread rather than run inline.
          flushCacheLogs();

          if (FeedbackConfig.statisticsEnabled) {
            if (count > 0) {
              // count is the data_count sum of the deleted rows, and it is added to the discarded
              // statistic.
              FeedbackStatistics.getInstance().addDiscardedCount(count);
            }
          }
        }

        @Override
        public void onFailed() {
          flushCacheLogs();
        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  public void addCacheLog(final String url, final int dataCount, final String paramsName, final String body) {
    if (multiExecutor != null) {

      multiExecutor.execute(new Runnable() {
        @Override
        public void run() {
          String curThreadName = Thread.currentThread().getName();
          com.dianping.codelog.CodeLog.warn(CacheLogManager.class, "addCacheLog in thread:" + curThreadName);

          if (database != null) {
            database.insertRecord(url, dataCount, paramsName, body);
          }

        }
      });
    }

  }

  /**
   * 清除服务器日志旧数据
   */
  public final void cleanDirtyData(final int dayOffset, final CleanCallback callback) {
    if (multiExecutor != null) {
      multiExecutor.execute(new Runnable() {
        @Override
        public void run() {

          String curThreadName = Thread.currentThread().getName();
          com.dianping.codelog.CodeLog.warn(CacheLogManager.class, "cleanDirtyData in thread:" + curThreadName);

          if (database != null) {
            int count = database.sumColumn(dayOffset,"data_count");
            database.deleteByCreateTime(dayOffset);

            // The sum is taken before the delete because the rows are gone afterwards. The
            // delete's own return value is not used.
            callback.onCleaned(count);
          } else {
            callback.onFailed();
          }

        }
      });
    }
  }

  /**
   * 发送服务器日志
   */
  public void sendCacheLogs(FinishCallback callback, boolean isSynchronous) {

    if (CacheConfig.uploadEnabled == false) {
      return;
    }

    // Both branches hand the task to an executor and return at once. isSynchronous only selects
    // the single-thread pool, which orders sends one after another.
    if (isSynchronous) {
      if (singleExecutor != null) {
        singleExecutor.execute(createSendTask(callback));
      }
    } else {
      if (multiExecutor != null) {
        multiExecutor.execute(createSendTask(callback));
      }

    }
  }

  public final Runnable createSendTask(final FinishCallback callback) {
    return new Runnable() {
      @Override
      public void run() {
        try {
          startTime = SystemClock.elapsedRealtime();

          final String curThreadName = Thread.currentThread().getName();
          com.dianping.codelog.CodeLog.warn(CacheLogManager.class, "sendCacheLog in thread:" + curThreadName);

          List<CacheRecord> list = queryRecords(CacheConfig.pageSize, CacheConfig.dayOffset);
          // A null list means the query failed or init has not run, and that case is reported. An
          // empty list is not reported.
          reportIfQueryFailed(list);

          if (list != null && list.size() > 0) {
            for (CacheRecord record : list) {
              if (TextUtils.isEmpty(record.url) || TextUtils.isEmpty(record.body)) {
                continue;
              }

              JSONArray jsonArray = buildUploadItems(record);

              if (jsonArray.length() > 0) {
                String urlExtern = jsonArray.toString();

                // The default is two rounds of URL encoding. It drops to one for a particular host
                // package name, but goes back to two whenever the record's url contains the given
                // marker. Example: ["a"] becomes %5B%22a%22%5D after one round and
                // %255B%2522a%2522%255D after two.
                int encodeTimes = 2;
                if(appContext != null && TextUtils.equals(appContext.getPackageName(), "com.sankuai.meituan")) {
                  encodeTimes = 1;
                }
                if (record.url.contains("mtwmadlog")) {
                  encodeTimes = 2;
                }
                for (int i = 0; i < encodeTimes; i++) {
                  urlExtern = URLEncoder.encode(urlExtern, "UTF-8");
                }

                String paramsName = record.paramsName;

                RequestConfig requestConfig = new RequestConfig();
                requestConfig.setUrl(record.url);
                // paramsName is sent unencoded as the prefix of the body.
                requestConfig.setBody(paramsName + urlExtern);
                requestConfig.setMethod("POST");

                ApiResult result = NetworkFactory.getInstance().createDefaultClient(appContext).execute(requestConfig, null);
                // A payload that is not a Response counts as neither success nor failure, and the
                // record stays for a later attempt.
                if (result.getPayload() instanceof Response) {
                  Response response = (Response) result.getPayload();
                  if (response != null && response.error() == null) {

                    // Only a response without an error removes the row. Failed records remain and
                    // are retried by later tasks until cleanup or the trigger drops them.
                    database.deleteByAutokey(record.autokey);
                    int autokey = record.autokey;

                    com.dianping.codelog.CodeLog.warn(CacheLogManager.class, "sendCacheLog success autokey:" + autokey);

                    reportSendResult(true);

                    if (FeedbackConfig.statisticsEnabled) {
                      // The third count is the number of items sent for this record.
                      FeedbackStatistics.getInstance().addCounts(0, 0, jsonArray.length(), 0);
                    }

                  } else {
                    reportSendResult(false);

                  }
                }
              }
            }

          }

          FinishCallback finishCallback = callback;
          if (finishCallback != null) {
            callback.onFinish();
          }
        } catch (Exception e) {
          // Any exception, such as an encoding error or a malformed body, stops the loop, so later
          // records in the page wait for the next task. The callback still fires.
          reportSendError();

          com.dianping.codelog.CodeLog.debug(CacheLogManager.class, "sendCacheLog", e.getLocalizedMessage());

          FinishCallback finishCallback = callback;
          if (finishCallback != null) {
            callback.onFinish();
          }
        }
      }
    };
  }

  public void flushCacheLogs() {
    sendCacheLogs(null, false);
  }

  public final List<CacheRecord> queryRecords(int count, int dayOffset) {
    if (database != null) {
      return database.queryRecords(count, dayOffset);
    }
    return null;
  }

  public final void reportIfQueryFailed(List<CacheRecord> list) {
    if (list == null) {
      reportQueryFailure();
    }
  }

  public final JSONArray buildUploadItems(CacheRecord record) throws UnsupportedEncodingException, JSONException {
    JSONArray jsonArray = new JSONArray();
    // Reverses the stored form: the body is URL-decoded twice and every occurrence of paramsName
    // is removed, leaving a JSON array of strings. Example: with paramsName "data=", a body that
    // decodes to data=["a=1"] yields the single item a=1&adp_cache_log=1.
    String itemsStr = URLDecoder.decode(URLDecoder.decode(record.body, "UTF-8"), "UTF-8").replace(record.paramsName, "");
    if (!TextUtils.isEmpty(itemsStr)) {
      JSONArray itemsArray = new JSONArray(itemsStr);
      for (int i = 0; i < itemsArray.length(); i++) {
        String item = itemsArray.getString(i);

        item = item.concat("&adp_cache_log=1");

        if (CacheConfig.trialMode) {
          item = item.concat("&apptrial=1");
        }

        jsonArray.put(item);
      }
    }
    return jsonArray;
  }

  public final void reportQueryFailure() {
    if (reporter != null) {
      final long curTime = SystemClock.elapsedRealtime();
      // Milliseconds since the shared startTime, cast to int.
      int timecost = (int) (curTime - startTime);
      reporter.report(appContext, 17924, "midas/cache/report", timecost);
    }
  }

  public final void reportSendResult(boolean success) {
    if (reporter == null) {
      return;
    }

    final long curTime = SystemClock.elapsedRealtime();
    int timecost = (int) (curTime - startTime);
    if (success) {
      // Each outcome uses its own event code under the same path.
      reporter.report(appContext, 17927, "midas/cache/report", timecost);
    } else {
      reporter.report(appContext, 17926, "midas/cache/report", timecost);
    }
  }

  public final void reportSendError() {
    if (reporter != null) {
      final long curTime = SystemClock.elapsedRealtime();
      int timecost = (int) (curTime - startTime);
      reporter.report(appContext, 17925, "midas/cache/report", timecost);
    }
  }
}
