/*
 * Process-wide holder that carries one pick run's Configuration and callback from
 * MediaPicker.startPick to other code, and lazily owns a BucketRepository. Its fields are public
 * and are set without locking; reset() clears a run but keeps the repository object.
 */
package com.meituan.phoenix.mediapicker;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.meituan.phoenix.mediapicker.bean.MediaBean;
import com.meituan.phoenix.mediapicker.configuration.Configuration;
import com.meituan.phoenix.mediapicker.dataprovider.BucketRepository;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public final class PickerSession {
  /** PatchProxy SDK */
  public static ChangeQuickRedirect changeQuickRedirect;
  public static PickerSession instance;
  public BucketRepository dataProvider;
  public Configuration configuration;
  public CancelableCallback<ArrayList<MediaBean>> callback;

  public static PickerSession getInstance() {
   if(PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 8685471)){
    return (PickerSession) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 8685471);
  }
    // The outer check skips the lock once the instance exists; the inner check stops two threads
    // that both saw null from each creating a session.
    if (instance == null) {
      synchronized (PickerSession.class) {
        if (instance == null) {
          instance = new PickerSession();
        }
      }
    }
    return instance;
  }

  public void reset() {
   if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7722881)){
    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7722881);
    return;
  }
    if (dataProvider != null) {
      // The repository is reset in place rather than dropped, so the next getDataProvider()
      // returns the same object.
      dataProvider.reset();
    }

    configuration = null;
    this.callback = null;

  }

  public @NonNull Configuration getConfiguration() {
   if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 15401898)){
    return (Configuration) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 15401898);
  }
    // Never returns null: after reset(), or before any startPick, a default from
    // Configuration.create() is made and kept.
    if (configuration == null) {
      configuration = Configuration.create();
    }

    return configuration;
  }

  public BucketRepository getDataProvider() {
   if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 9460608)){
    return (BucketRepository) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 9460608);
  }
    if (dataProvider == null) {
      dataProvider = new BucketRepository();
    }
    return dataProvider;
  }

  public void setConfiguration(Configuration configuration) {
    this.configuration = configuration;
  }

  public @Nullable CancelableCallback<ArrayList<MediaBean>> getCallback() {
    // Null after reset() or when startPick was given no callback.
    return callback;
  }

  public  void setCallback(CancelableCallback<ArrayList<MediaBean>> callback) {
    this.callback = callback;
  }
}
