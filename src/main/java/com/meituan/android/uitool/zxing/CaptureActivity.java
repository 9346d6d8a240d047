/*
 * Activity that hosts a scanning screen. onCreate sets the layout, and initViews looks up the
 * close button, the camera surface, an optional viewfinder and an optional torch view. initDecoder
 * then builds a CaptureHelper from those views, with this activity as its ScanResultHandler. After
 * that, every lifecycle and touch callback is forwarded to the decoder, so initViews must run
 * before onResume, onPause, onDestroy or onTouchEvent use it. The layout and id getters can be
 * overridden, and returning 0 for the viewfinder or torch id leaves that view null.
 */
package com.meituan.android.uitool.zxing;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;

import com.meituan.android.uitool.library.LayoutIdRes;
import com.meituan.android.uitool.library.ViewIdRes;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CaptureActivity extends android.support.v7.app.AppCompatActivity implements ScanResultHandler {
  public static ChangeQuickRedirect changeQuickRedirect;
  public View closeView;
  public CaptureHelper decoder;

  public View torchView;

  public SurfaceView surfaceView;
  public ViewfinderView viewfinderView;

  /**
   * Returning false makes onCreate skip setContentView. initViews still looks up the same ids
   * afterwards.
   */
  public boolean shouldSetContentView(@LayoutRes int layoutId) {
    return true;
  }

  public int getLayoutId() {
    return LayoutIdRes.pxe_capture;
  }

  public int getSurfaceViewId() {
    return ViewIdRes.surfaceView;
  }

  public int getViewfinderViewId() {
    return ViewIdRes.viewfinderView;
  }

  // 返回手电筒
  public int getTorchViewId() {
    return ViewIdRes.ivTorch;
  }

  public void initViews() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 7146909)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 7146909);
      return;
    }
    closeView = findViewById(ViewIdRes.closeView);
    closeView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });

    surfaceView = (SurfaceView) findViewById(getSurfaceViewId());
    int viewfinderViewId = getViewfinderViewId();
    // An id of 0 means there is no viewfinder, and viewfinderView then reaches CaptureHelper as
    // null.
    if (viewfinderViewId != 0) {
      viewfinderView = (ViewfinderView) findViewById(viewfinderViewId);
    }
    int torchViewId = this.getTorchViewId();
    if (torchViewId != 0) {
      torchView = this.findViewById(torchViewId);
      // The torch view starts hidden, and this class never makes it visible again.
      torchView.setVisibility(View.INVISIBLE);
    }
    // This call must come last because CaptureHelper is built from the views found above.
    initDecoder();
  }

  public void initDecoder() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 784971)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 784971);
      return;
    }
    decoder = new CaptureHelper(this, surfaceView, viewfinderView, torchView);
    decoder.setScanResultHandler(this);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, 2121915)) {
      PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, 2121915);
      return;
    }
    // super.onCreate runs before setContentView. decoder.onCreate runs only after initViews has
    // created the decoder; reordering these steps would leave decoder null.
    super.onCreate(savedInstanceState);
    int layoutId = getLayoutId();
    if (shouldSetContentView(layoutId)) {
      setContentView(layoutId);
    }
    initViews();
    decoder.onCreate();
  }

  @Override
  public void onDestroy() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 6239336)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 6239336);
      return;
    }
    super.onDestroy();
    decoder.onDestroy();
  }

  @Override
  public void onPause() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 3963924)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 3963924);
      return;
    }
    super.onPause();
    decoder.onPause();
  }

  @Override
  public void onResume() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, 13150666)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, 13150666);
      return;
    }
    super.onResume();
    decoder.onResume();
  }

  @Override
  public boolean handleDeepLink(String result) {
    // Always returns false, so this activity never claims a result as a deep link.
    return false;
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, 15162432)) {
      return (Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, 15162432);
    }
    // The decoder sees every touch first, while the return value still comes from the activity's
    // default handling.
    decoder.onTouchEvent(event);
    return super.onTouchEvent(event);
  }
}
