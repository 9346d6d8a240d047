/*
 * Collects location-log records in local storage and uploads them in the background when the
 * network and the upload strategy allow it. init builds the single shared instance, which wires a
 * LogUploader to an UploadStrategy and registers a connectivity receiver, then schedules a first
 * upload check 30 seconds later. writeEncoded and writeRaw hand records to storeLog, which
 * serializes them on the caller's thread and stores them on LocateThreadPool. The delayed check,
 * flush and Wi-Fi connection broadcasts all reach checkAndUpload, and the volatile uploading flag
 * keeps at most one upload task running at a time. Every method first checks PatchProxy for a
 * redirect in redirectSlot; when one applies, the call goes to accessDispatch and the body is
 * skipped.
 */
package com.meituan.android.common.locate.log;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;

import com.meituan.android.common.locate.log.model.LogItemWriteModel;
import com.meituan.android.common.locate.log.model.LogUploadContentModel;
import com.meituan.android.common.locate.provider.WifiInfoProvider;
import com.meituan.android.common.locate.remote.RemoteConfig;
import com.meituan.android.common.locate.util.BackgroundTask;
import com.meituan.android.common.locate.util.LocateExecutor;
import com.meituan.android.common.locate.util.LocateThreadPool;
import com.meituan.android.common.locate.util.LocationUtils;
import com.meituan.android.common.locate.util.LogUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import okhttp3.OkHttpClient;

public final class Alog {

  /**
   * Static redirect hook consulted by every method's PatchProxy check; while it is null the normal
   * bodies run.
   */
  public static ChangeQuickRedirect redirectSlot;
  public Context context;
  /**
   * Set only by init; the static entry points dereference it, so calling them before init throws a
   * NullPointerException.
   */
  public static Alog instance;
  public UploadStrategy strategy;
  public LogUploader uploader;
  /**
   * True from the moment checkAndUpload starts an upload task until that task's onPostExecute;
   * volatile so the reset made on the result thread is seen by later checks.
   */
  public volatile boolean uploading = false;

  private Alog(Context context, RemoteConfig remoteConfig, OkHttpClient client) {
    Object[] objArr = {context, remoteConfig, client};
    ChangeQuickRedirect changeQuickRedirect = redirectSlot;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9f9d87346f502104670b84a648f1f911", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9f9d87346f502104670b84a648f1f911");
      return;
    }
    // The content model is initialized before the strategy and uploader are built, and the
    // uploader shares this strategy object, so its decisions and the gates in checkAndUpload read
    // the same state.
    this.context = context;
    LogUploadContentModel.init(context);
    strategy = new UploadStrategy(context);
    uploader = new LogUploader(context, remoteConfig, client, strategy);
    registReceiver(context);
  }

  public static void init(Context context, RemoteConfig remoteConfig, OkHttpClient client) {
    Object[] objArr = {context, remoteConfig, client};
    ChangeQuickRedirect changeQuickRedirect = redirectSlot;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "66c2f0aef1310a4b380435cc44ba5306", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "66c2f0aef1310a4b380435cc44ba5306");
      return;
    }
    // Each call replaces the shared instance and registers another receiver; earlier instances are
    // not unregistered.
    instance = new Alog(context, remoteConfig, client);
    LogUtils.d("Alog  init ok");
    // The first upload check runs 30000 ms (30 seconds) after init rather than during startup.
    delayUpload(30000);
  }

  private static void delayUpload(long j) {
    Object[] objArr = {new Long(j)};
    ChangeQuickRedirect changeQuickRedirect = redirectSlot;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ae81d048ad5fd346823d78d37d86f0f5", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ae81d048ad5fd346823d78d37d86f0f5");
    } else {
      // The Runnable is posted to the LocateExecutor handler, so triggerUpload runs on that
      // handler's thread after the delay, not on the caller's.
      LocateExecutor.getInstance().handler.postDelayed(new Runnable() {
        public static ChangeQuickRedirect redirectSlot;

        @Override
        public final void run() {
          Object[] objArr = new Object[0];
          ChangeQuickRedirect changeQuickRedirect = redirectSlot;
          if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "64f1999eef9bfa4c1b3999be12c20172", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "64f1999eef9bfa4c1b3999be12c20172");
          } else {
            Alog.triggerUpload();
          }
        }
      }, j);
    }
  }

  public static void writeEncoded(String str, String str2) {
    Object[] objArr = {str, str2};
    ChangeQuickRedirect changeQuickRedirect = redirectSlot;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "e33dd32ed6243544e3d7b544dc5992ad", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "e33dd32ed6243544e3d7b544dc5992ad");
    } else {
      // The content passes through LogEncoder before storage. writeRaw stores it unchanged, and
      // both are then wrapped in a LogItemWriteModel.
      instance.storeLog(str, new LogItemWriteModel.LogEncoder(str2).encode());
    }
  }

  public static void writeRaw(String str, String str2) {
    Object[] objArr = {str, str2};
    ChangeQuickRedirect changeQuickRedirect = redirectSlot;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "6cdf284b3ed6cbcc9487431cbc4963c8", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "6cdf284b3ed6cbcc9487431cbc4963c8");
    } else {
      // Same path as writeEncoded, but the content is stored exactly as given, with no encoding
      // step.
      instance.storeLog(str, str2);
    }
  }

  private void storeLog(final String str, final String str2) {
    Object[] objArr = {str, str2};
    ChangeQuickRedirect changeQuickRedirect = redirectSlot;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "07ed8e61eb9f3bfffb5cb6e6af22066d", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "07ed8e61eb9f3bfffb5cb6e6af22066d");
    } else if (!this.strategy.isEnabled()) {
      LogUtils.d(str + "not write because config:");
    } else {
      // The record is serialized on the caller's thread; only the final string is captured by the
      // task, so later changes to the inputs cannot affect what gets stored.
      final String encode = new LogItemWriteModel(str, str2, null).getStr();
      StringBuilder sb = new StringBuilder();
      sb.append("Alog store str:");
      sb.append(encode);
      LogUtils.d(sb.toString());
      // Storage runs on the shared thread pool, so the caller never waits on disk I/O and records
      // may be stored in a different order than they were written.
      LocateThreadPool.getInstance().submit(new Runnable() {
        public static ChangeQuickRedirect redirectSlot;

        @Override
        public final void run() {
          Object[] objArr = new Object[0];
          ChangeQuickRedirect changeQuickRedirect = redirectSlot;
          if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "27090d5a03a6dd97d860a8b88e5f785a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "27090d5a03a6dd97d860a8b88e5f785a");
          } else {
            LocalLogRepo.storeResult(Alog.this.context, encode);
          }
        }
      });
    }
  }

  private void registReceiver(Context context) {
    Object[] objArr = {context};
    ChangeQuickRedirect changeQuickRedirect = redirectSlot;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6c5d26cbfbda49e405bbed323c13df05", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6c5d26cbfbda49e405bbed323c13df05");
      return;
    }
    // Registration failures are swallowed so construction still finishes; in that case only the
    // delayed check and explicit flush or triggerUpload calls start uploads.
    try {
      IntentFilter intentFilter = new IntentFilter();
      intentFilter.addAction("android.net.wifi.STATE_CHANGE");
      // Both actions are delivered, but the receiver below starts an upload only for a Wi-Fi state
      // change whose state is CONNECTED.
      intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
      context.registerReceiver(new WifiConnStateReceiver(), intentFilter);
    } catch (Throwable unused) {
    }
  }

  public static void triggerUpload() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = redirectSlot;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "5c5bac2bdac9537ee96fa5a616a282e8", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "5c5bac2bdac9537ee96fa5a616a282e8");
    } else {
      // Relies on init having set the instance; otherwise this throws.
      instance.checkAndUpload();
    }
  }

  public static void flush() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = redirectSlot;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "fe01ddd2ca66c51b3b3faebd7c36e525", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "fe01ddd2ca66c51b3b3faebd7c36e525");
      return;
    }
    // The strategy is reset before the check runs, so checkAndUpload evaluates its gates against
    // the reset state.
    instance.strategy.reset();
    triggerUpload();
  }

  /**
   * Synchronized so that two concurrent triggers cannot both pass the uploading check and start
   * duplicate tasks.
   */
  private synchronized void checkAndUpload() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = redirectSlot;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "73d183ff6654354e984ba230503715c8", 4611686018427387904L)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "73d183ff6654354e984ba230503715c8");
    } else if (!this.uploading) {
      boolean z = false;
      // The gates are checked in order: a suitable network, the strategy enabled, then canReport;
      // the first one that fails ends the call with no upload and the flag left false.
      if (isNetworkSuitable()) {
        z = true;
      }
      if (!z) {
        return;
      }
      if (!this.strategy.isEnabled()) {
        return;
      }
      if (!this.strategy.canReport()) {
        return;
      }
      // The flag is set while the lock is still held, before the task starts, so any check that
      // follows sees an upload in progress.
      this.uploading = true;
      new BackgroundTask<Void, Void>() {
        public static ChangeQuickRedirect redirectSlot;

        @Override
        public final Void doInBackground(Void... voidArr) {
          Object[] objArr = {voidArr};
          ChangeQuickRedirect changeQuickRedirect = redirectSlot;
          if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6ab1ee57023e388acade17abcd90415d", 4611686018427387904L)) {
            return (Void) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6ab1ee57023e388acade17abcd90415d");
          }
          LogUtils.d("Alog doInBackground");
          try {
            // When enough time has passed since the last upload, everything stored is sent;
            // otherwise only files the uploader treats as having reached their limit are sent.
            if (strategy.isUploadTimeGapLongEnough()) {
              LogUtils.d("Alog will upload all");
              uploader.uploadAll();
            } else {
              LogUtils.d("Alog will upload file reached limited");
              uploader.uploadFileReachedLimited();
            }
          } catch (Throwable th) {
            LogUtils.log(getClass(), th);
          }
          return null;
        }

        @Override
        public final void onPostExecute(Void voidR) {
          Object[] objArr = {voidR};
          ChangeQuickRedirect changeQuickRedirect = redirectSlot;
          if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4b3d8aa2366efba08ba25a958e3fc3ad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4b3d8aa2366efba08ba25a958e3fc3ad");
            return;
          }
          LogUtils.d("Alog onPostExecute");
          // Clearing the flag lets the next trigger start another upload.
          Alog.this.uploading = false;
        }

        @Override
        public final void onError(Throwable th) {
        }
      }.execute();
    }
  }

  // Wi-Fi always qualifies; otherwise mobile data is used only when allowed.
  private boolean isNetworkSuitable() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = redirectSlot;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "13e78abe7ab55d9c7cfffa1983c3492f", 4611686018427387904L)) {
      return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "13e78abe7ab55d9c7cfffa1983c3492f")).booleanValue();
    }
    if (WifiInfoProvider.getInstance(this.context).isWifiConnected()) {
      return true;
    }
    // When Wi-Fi is not connected, the answer depends on both a high-speed mobile connection and
    // the strategy's mobile permission.
    boolean z = isMobileConnected();
    LogUtils.d("Alog is mobile data:" + z);
    return z;
  }

  private boolean isMobileConnected() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect = redirectSlot;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b34b299a01efacb7a9c34efa1c97b200", 4611686018427387904L)) {
      return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b34b299a01efacb7a9c34efa1c97b200")).booleanValue();
    }
    // A slow connection never qualifies, whatever isMobileAllowed returns; a high-speed one
    // qualifies only when the strategy allows mobile data.
    if (LocationUtils.isHighSpeedNetworkConnected(this.context)) {
      return this.strategy.isMobileAllowed();
    }
    return false;
  }

  /**
   * Inner class, so each receiver is bound to the Alog instance that registered it.
   */
  class WifiConnStateReceiver extends BroadcastReceiver {
    public static ChangeQuickRedirect redirectSlot;

    public WifiConnStateReceiver() {
      Object[] objArr = {Alog.this};
      ChangeQuickRedirect changeQuickRedirect = redirectSlot;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "00c8e9fc26c880bf88539434aeb27623", 4611686018427387904L)) {
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "00c8e9fc26c880bf88539434aeb27623");
      }
    }

    @Override
    public void onReceive(Context context, final Intent intent) {
      Object[] objArr = {context, intent};
      ChangeQuickRedirect changeQuickRedirect = redirectSlot;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2eb386972f619e57d7c6cd6fd1e230c0", 4611686018427387904L)) {
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2eb386972f619e57d7c6cd6fd1e230c0");
      } else {
        // The work is moved off onReceive onto LocateExecutor so the broadcast callback returns
        // quickly.
        LocateExecutor.getInstance().execute(new Runnable() {
          public static ChangeQuickRedirect redirectSlot;

          @Override
          public final void run() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = redirectSlot;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "529d0a317a5abb8967cf8f764f43e474", 4611686018427387904L)) {
              PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "529d0a317a5abb8967cf8f764f43e474");
            } else if (intent.getAction().equals("android.net.wifi.STATE_CHANGE") && ((NetworkInfo) intent.getParcelableExtra("networkInfo")).getState().equals(NetworkInfo.State.CONNECTED)) {
              // This goes through the static instance, not Alog.this, so it reaches whichever
              // instance init created last.
              Alog.triggerUpload();
            }
          }
        });
      }
    }
  }
}
