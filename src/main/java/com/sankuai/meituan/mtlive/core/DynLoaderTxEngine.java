/*
 * Concrete DynLoaderEngine with a fixed list of six native libraries. init runs the base setup and
 * then keeps the application context and callback. Each readiness notification is forwarded to
 * prepareEngine, which is empty here.
 */
package com.sankuai.meituan.mtlive.core;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DynLoaderTxEngine extends DynLoaderEngine {
   public static ChangeQuickRedirect changeQuickRedirect;
   public String[] soNames;
   public Context appContext;
   public EngineCallback listener;

   public DynLoaderTxEngine() {
      Object[] args = new Object[0];
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (PatchProxy.isSupport(args, this, redirect, 7772805)) {
         PatchProxy.accessDispatch(args, this, redirect, 7772805);
      } else {
         // This array order becomes the order in which soLoadStatus is iterated and load attempts
         // are made.
         this.soNames = new String[]{"txffmpeg", "downloadproxy", "tpthirdparties-master", "txsoundtouch", "liteavsdk", "tpcore-master"};
      }
   }

   @Override
   public String[] getSoNames() {
      return this.soNames;
   }

   @Override
   public void init(Context context, EngineCallback callback) {
      Object[] args = new Object[]{context, callback};
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (PatchProxy.isSupport(args, this, redirect, 6034485)) {
         PatchProxy.accessDispatch(args, this, redirect, 6034485);
      } else {
         super.init(context, callback);
         // Keeping the application context rather than the one passed in stops the engine from
         // holding a shorter-lived context such as an Activity.
         this.appContext = context.getApplicationContext();
         this.listener = callback;
      }
   }

   @Override
   public void onEngineReady() {
      Object[] args = new Object[0];
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (PatchProxy.isSupport(args, this, redirect, 1566133)) {
         PatchProxy.accessDispatch(args, this, redirect, 1566133);
      } else {
         // Runs every time onEngineReady fires, which can happen more than once, so prepareEngine
         // overrides must tolerate repeated calls.
         this.prepareEngine();
      }
   }

   public void prepareEngine() {
   }
}
