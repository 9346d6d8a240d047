/*
 * Base engine that loads the native libraries named by getSoNames through DynLoader and tracks
 * whether all of them have loaded. init must run first: it builds soLoadStatus with every name set
 * to false. isEngineReady then loads each library that is missing but available, records the
 * outcome and caches engineReady. checkEngine asks DynLoader to download the whole set and, when
 * the download succeeds, calls isEngineReady again to choose between the callback's success and
 * failure. onEngineReady is an empty hook that subclasses override.
 */
package com.sankuai.meituan.mtlive.core;

import android.content.Context;

import com.meituan.android.loader.DynDownloadCallback;
import com.meituan.android.loader.DynDownloadConfig;
import com.meituan.android.loader.DynLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mtlive.core.log.EngineLogger;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class DynLoaderEngine extends BaseEngine {
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Set only inside isEngineReady, and only while it is false, so once true it stays true. It is
    * volatile so that threads outside the synchronized method see the latest value.
    */
   public volatile boolean engineReady;
   /**
    * Maps each library name to whether it has loaded. A LinkedHashMap keeps getSoNames order, so
    * load attempts and log output follow that order.
    */
   public Map<String, Boolean> soLoadStatus;
   /**
    * Makes init populate soLoadStatus only on the first call, while super.init still runs on every
    * call.
    */
   public boolean initialized;

   public DynLoaderEngine() {
      Object[] args = new Object[0];
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (PatchProxy.isSupport(args, this, redirect, 746287)) {
         PatchProxy.accessDispatch(args, this, redirect, 746287);
      } else {
         this.initialized = false;
      }
   }

   public abstract String[] getSoNames();

   @Override
   public void init(Context context, EngineCallback callback) {
      Object[] args = new Object[]{context, callback};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (PatchProxy.isSupport(args, this, redirect, 10008606)) {
         PatchProxy.accessDispatch(args, this, redirect, 10008606);
      } else {
         super.init(context, callback);
         if (!this.initialized) {
            this.initialized = true;
            if (this.soLoadStatus == null) {
               this.soLoadStatus = new LinkedHashMap<>();
               // If getSoNames returns null, the map stays empty. Repeated names collapse into one
               // key, so the ready count compares against distinct names.
               if (this.getSoNames() != null) {
                  String[] names;
                  int count = (names = this.getSoNames()).length;

                  for (int index = 0; index < count; ++index) {
                     String name = names[index];
                     this.soLoadStatus.put(name, false);
                  }
               }
            }

         }
      }
   }

   // Loads every library that is available but not yet loaded; the engine is ready once all are loaded.
   @Override
   public synchronized boolean isEngineReady() {
      Object[] args = new Object[0];
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (PatchProxy.isSupport(args, this, redirect, 12546401)) {
         return (Boolean)PatchProxy.accessDispatch(args, this, redirect, 12546401);
      } else if (!this.engineReady && this.getSoNames() != null && this.soLoadStatus != null && this.soLoadStatus.size() != 0) {
         EngineLogger.log("isEngineReady: start " + this.getClass().getSimpleName() + ":" + this.soLoadStatus);
         int loadedCount = 0;

         for (Map.Entry<String, Boolean> entry : this.soLoadStatus.entrySet()) {
            boolean loaded = entry.getValue();
            String name = entry.getKey();
            if (loaded) {
               EngineLogger.log("isEngineReady: " + this.getClass().getSimpleName() + ":" + name + "  " + loaded);
               ++loadedCount;
            } else if (DynLoader.available(name, 1)) {
               boolean loadResult = DynLoader.load(name);
               EngineLogger.log("isEngineReady:DynLoader.available: " + this.getClass().getSimpleName() + ":" + name + "  " + loadResult);
               if (loadResult) {
                  ++loadedCount;
               }

               // This put replaces the value of an existing key, which is not a structural change
               // to a LinkedHashMap in insertion order, so the iteration in progress stays valid.
               this.soLoadStatus.put(name, loadResult);
            }

            // This is recomputed on each entry, but only the last pass counts. For example, with
            // three names of which two load, the result is 2 == 3, which is false.
            this.engineReady = loadedCount == this.soLoadStatus.size();
         }

         EngineLogger.log("isEngineReady:result:" + this.getClass().getSimpleName() + ":" + this.engineReady + " " + loadedCount + " " + this.soLoadStatus.toString());
         if (this.engineReady) {
            this.onEngineReady();
         }

         return this.engineReady;
      } else {
         EngineLogger.log("isEngineReady: has already " + this.getClass().getSimpleName() + ":" + this.engineReady);
         this.onEngineReady();
         return true;
      }
   }

   @Override
   public void onEngineReady() {
   }

   @Override
   public void checkEngine(EngineEvents.Callback2 callback) {
      Object[] args = new Object[]{callback};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (PatchProxy.isSupport(args, this, redirect, 9495409)) {
         PatchProxy.accessDispatch(args, this, redirect, 9495409);
      } else {
         super.checkEngine(callback);
         // Builds a comma-separated list of names for the log only, with a trailing comma, such as
         // "a,b,".
         StringBuilder builder = new StringBuilder();
         String[] names;
         int count = (names = this.getSoNames()).length;

         for (int index = 0; index < count; ++index) {
            String name = names[index];
            builder.append(name);
            builder.append(",");
         }

         EngineLogger.log("onCheckEngine download so begin: " + builder.toString());
         // The download request lists every name from getSoNames, whether or not that library is
         // already loaded.
         DynDownloadConfig config = (new DynDownloadConfig.Builder()).setSoNames(Arrays.asList(this.getSoNames())).build();
         DynLoader.toggleDownload(new DynDownloadCallback() {
            @Override
            public void onDynDownloadSuccess() {
               // isEngineReady runs twice here, once for the log text and once for the decision.
               // If the first call reaches readiness, the second takes the already-ready path and
               // fires onEngineReady again.
               EngineLogger.log("onCheckEngine onDynDownloadSuccess " + DynLoaderEngine.this.isEngineReady());
               if (DynLoaderEngine.this.isEngineReady()) {
                  if (callback != null) {
                     callback.onSuccess();
                  }
               } else if (callback != null) {
                  callback.onFailure();
               }

            }

            @Override
            public void onDynDownloadFailure() {
               EngineLogger.log("onCheckEngine onDynDownloadFailure ");
               if (callback != null) {
                  callback.onFailure();
               }

            }
         }, config, true);
      }
   }
}
