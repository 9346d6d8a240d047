/*
 * Hooks the adapter's preload into module initialisation. The synchronous init only logs, while
 * asyncInit calls FmpMetAdapter.getInstance().preload with the application context and logs how
 * long it took. Like tag, both methods defer to PatchProxy when it takes the call.
 */
package com.meituan.flutter.plugins.fmp_met_adapter.utils;

import android.app.Application;
import android.util.Log;

import com.meituan.flutter.plugins.fmp_met_adapter.FmpMetAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.initinterface.ModuleInitInterface;

public class FmpMetPreload implements ModuleInitInterface {
  public static ChangeQuickRedirect changeQuickRedirect;

  public FmpMetPreload() {}

  @Override
  public String tag() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9506102)) {
      return (String)
          PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9506102);
    } else {
      // Used as the log tag for every message this class writes.
      return "FmpMetPreload";
    }
  }

  @Override
  public void init(Application application) {
    if (PatchProxy.isSupport(new Object[] {application}, this, changeQuickRedirect, 2144307)) {
      PatchProxy.accessDispatch(new Object[] {application}, this, changeQuickRedirect, 2144307);
    } else {
      Log.d(this.tag(), "init start");
    }
  }

  @Override
  public void asyncInit(Application application) {
    if (PatchProxy.isSupport(new Object[] {application}, this, changeQuickRedirect, 3526229)) {
      PatchProxy.accessDispatch(new Object[] {application}, this, changeQuickRedirect, 3526229);
    } else {
      Log.d(this.tag(), "asyncInit start");
      // Wall-clock timing of preload: a start of 1000 and an end of 1250 logs "asyncInit:250ms".
      long ts = System.currentTimeMillis();
      FmpMetAdapter.getInstance().preload(application.getApplicationContext());
      long tm = System.currentTimeMillis() - ts;
      Log.d(this.tag(), "asyncInit:" + tm + "ms");
    }
  }
}
