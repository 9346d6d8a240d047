/*
 * Small RxJava helpers: a do-nothing Action0 for callbacks that need one, and a runIfElse switch
 * driven by a Func0 condition. A Transformer also moves subscription work onto the io scheduler
 * and delivers results on the Android main thread.
 */
package com.meituan.android.phoenix.atom.utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public final class RxSchedulerUtils {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static final Action0 emptyAction = new Action0() {
    @Override
    public void call() {
      runEmptyAction();
    }
  };

  public static void runEmptyAction() {
    // The method has nothing beyond the patch check, so emptyAction does nothing unless a patch
    // replaces this method.
    if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, 3970875)) {
      PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, 3970875);
    }
  }


  public static void runIfElse(Func0<Boolean> condition, Action0 ifAction, Action0 elseAction) {
    if (PatchProxy.isSupport(new Object[]{condition, ifAction, elseAction}, null, changeQuickRedirect, 8667760)) {
      PatchProxy.accessDispatch(new Object[]{condition, ifAction, elseAction}, null, changeQuickRedirect, 8667760);
      return;
    }
    // The condition is evaluated once, and exactly one of the two actions runs.
    boolean b = condition.call();
    if (b) {
      ifAction.call();
    } else {
      elseAction.call();
    }
  }


  public static <T> Observable.Transformer<T, T> ioToMainTransformer() {
    // Intended for use with compose(). Each call returns a new transformer that only delegates to
    // applyIoToMainSchedulers.
    return new Observable.Transformer<T, T>() {
      @Override
      public Observable<T> call(Observable<T> observable) {
        return applyIoToMainSchedulers(observable);
      }
    };
  }

  public static <T> Observable<T> applyIoToMainSchedulers(Observable<T> observable) {
    if (PatchProxy.isSupport(new Object[]{observable}, null, changeQuickRedirect, 3430587)) {
      return (Observable<T>) PatchProxy.accessDispatch(new Object[]{observable}, null, changeQuickRedirect, 3430587);
    }
    // subscribeOn runs the upstream work on the io pool, and observeOn delivers emissions on the
    // main thread.
    return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
  }

}
