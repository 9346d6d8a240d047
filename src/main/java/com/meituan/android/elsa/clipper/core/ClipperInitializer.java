/*
 * Runs one-time setup of the clipper's subsystems through a fixed static list of Initializer
 * objects. The static block fills that list with the Horn config, native library and logging
 * steps, in that order. Each call to initAll walks the list and calls init, with the application
 * context, on each entry whose isInitialized is still false, so repeated calls retry only
 * unfinished steps. loadResources is a separate path that asks SoResourceLoader to load native
 * libraries with a listener the caller supplies. Each step keeps its own initialized flag, set by
 * its init method or its load callbacks.
 */
package com.meituan.android.elsa.clipper.core;

import android.content.Context;

import com.meituan.android.edfu.utils.ElsaLogger;
import com.meituan.android.elsa.clipper.ClipperConfigHolder;
import com.meituan.android.elsa.clipper.horn.HornConfigManager;
import com.meituan.android.elsa.clipper.resourceloader.SoResourceLoader;
import com.meituan.elsa.intf.resource.ResourceLoadListener;
import com.meituan.elsa.utils.NativeLogManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class ClipperInitializer {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Shared by all callers of initAll; it is filled once in the static block and not changed
   * anywhere else in this class.
   */
  public static final List<Initializer> initializers;

  /**
   * A step that initAll runs. isInitialized must report true after a successful init; otherwise
   * every later initAll calls init again.
   */
  public interface Initializer {
    void init(Context context);

    boolean isInitialized();
  }

  public static void initAll(Context context) {
    Object[] objArr = {context};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 3025983)) {
      PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 3025983);
      return;
    }
    // A null context throws NullPointerException here, before any step runs.
    Context applicationContext = context.getApplicationContext();
    // Steps run in list order, and those already marked initialized are skipped, so a second
    // initAll after full success does no work.
    for (Initializer initializer : initializers) {
      if (!initializer.isInitialized()) {
        initializer.init(applicationContext);
      }
    }
  }

  public static void loadResources(Context context, ResourceLoadListener resourceLoadListener) {
    Object[] objArr = {context, resourceLoadListener};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, null, changeQuickRedirect2, 16637734)) {
      PatchProxy.accessDispatch(objArr, null, changeQuickRedirect2, 16637734);
    } else {
      // Goes around the initializer list, so neither LibraryInitializer's flag nor the native log
      // setup in its listener is touched by this call.
      SoResourceLoader.loadSo(context, resourceLoadListener);
    }
  }

  static {
    // Adding to the list here fixes the order in which initAll runs the steps: Horn, library, then
    // log.
    ArrayList arrayList = new ArrayList();
    initializers = arrayList;
    arrayList.add(new HornInitializer());
    arrayList.add(new LibraryInitializer());
    arrayList.add(new LogInitializer());
  }

  public static class HornInitializer implements Initializer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays false until HornConfigManager init returns. If that call throws, the flag is not set,
     * and the next initAll retries the step.
     */
    public boolean initialized;

    public HornInitializer() {
      Object[] objArr = new Object[0];
      ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 925717)) {
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 925717);
      } else {
        this.initialized = false;
      }
    }

    @Override
    public void init(Context context) {
      Object[] objArr = {context};
      ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5635300)) {
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5635300);
        return;
      }
      ElsaLogger.log("ElsaClipper_", "ElsaClipper", "horn init");
      HornConfigManager.getInstance().init(context);
      this.initialized = true;
      ElsaLogger.log("ElsaClipper_", "ElsaClipper", "horn init end");
    }

    @Override
    public boolean isInitialized() {
      return this.initialized;
    }
  }

  public static class LibraryInitializer implements Initializer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Follows the outcome of the native library load rather than the call to init: only the load
     * listener sets it, true on success and false on failure.
     */
    public boolean initialized;

    public LibraryInitializer() {
      Object[] objArr = new Object[0];
      ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7680723)) {
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7680723);
      } else {
        this.initialized = false;
      }
    }

    @Override
    public void init(Context context) {
      Object[] objArr = {context};
      ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7943920)) {
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7943920);
        return;
      }
      ElsaLogger.log("ElsaClipper_", "ElsaClipper", "library init");
      // Whether the listener fires before loadSo returns depends on SoResourceLoader. Until
      // onLoadSuccess runs, isInitialized is false, and an initAll in that window calls loadSo
      // again.
      SoResourceLoader.loadSo(context, new ResourceLoadListener() {
        @Override
        public void onLoadFail(String str) {
          // A failed load leaves this step uninitialized, so the next initAll retries it.
          initialized = false;
        }

        @Override
        public void onLoadSuccess(String str) {
          // The offline setting is copied to the native logger before initLog, and both run only
          // from the success callback. initialized is set last, so a throw in either call leaves
          // it false.
          NativeLogManager.setIsOffline(ClipperConfigHolder.isOffline());
          NativeLogManager.initLog();
          initialized = true;
        }
      });
      // Logged when loadSo returns, whether or not the listener has reported yet.
      ElsaLogger.log("ElsaClipper_", "ElsaClipper", "library init end");
    }

    @Override
    public boolean isInitialized() {
      return this.initialized;
    }
  }

  public static class LogInitializer implements Initializer {
    public static ChangeQuickRedirect changeQuickRedirect;
    public boolean initialized;

    public LogInitializer() {
      Object[] objArr = new Object[0];
      ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7491697)) {
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7491697);
      } else {
        this.initialized = false;
      }
    }

    @Override
    public void init(Context context) {
      Object[] objArr = {context};
      ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
      if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9155494)) {
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9155494);
        return;
      }
      ElsaLogger.log("ElsaClipper_", "ElsaClipper", "log init");
      // Marked initialized right after the offline setting is copied into ElsaLogger. It does not
      // depend on the library step, so it also completes when that load has failed.
      ElsaLogger.setIsOffline(ClipperConfigHolder.isOffline());
      this.initialized = true;
      ElsaLogger.log("ElsaClipper_", "ElsaClipper", "log init end");
    }

    @Override
    public boolean isInitialized() {
      return this.initialized;
    }
  }
}
