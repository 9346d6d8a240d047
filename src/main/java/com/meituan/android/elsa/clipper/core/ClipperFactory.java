/*
 * Builds recorder and editor objects that share one stored Context. createRecorder wraps an
 * AvsEncoderConfig in a CamcorderRecorderImpl, and createEditor wraps ClipperEditParams in an
 * ElsaClipperImpl. Unless PatchProxy takes the call over, each create call returns a new instance,
 * and the objects it builds share nothing but that Context.
 */
package com.meituan.android.elsa.clipper.core;

import android.content.Context;

import com.meituan.android.elsa.clipper.editor.ElsaClipperImpl;
import com.meituan.android.elsa.clipper.encoder.avs.AvsEncoderConfig;
import com.meituan.android.elsa.clipper.encoder.impl.CamcorderRecorderImpl;
import com.meituan.elsa.bean.clipper.ClipperEditParams;
import com.meituan.elsa.intf.clipper.ClipperPlayer;
import com.meituan.elsa.intf.recorder.RecorderController;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ClipperFactory {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Passed as is to every recorder and editor this factory creates, and, unlike in
   * ClipperInitializer.initAll, not reduced to the application context; it stays null if
   * PatchProxy handles the constructor.
   */
  public Context context;

  public ClipperFactory(Context context) {
    Object[] objArr = {context};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    // When this guard dispatches, the else branch is skipped, so context keeps its default null
    // and later create calls hand null to the new objects.
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12013075)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12013075);
    } else {
      this.context = context;
    }
  }

  public RecorderController createRecorder(AvsEncoderConfig avsEncoderConfig) {
    Object[] objArr = {avsEncoderConfig};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13123830)) {
      return (RecorderController) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13123830);
    }
    return new CamcorderRecorderImpl(this.context, avsEncoderConfig);
  }

  public ClipperPlayer createEditor(ClipperEditParams clipperEditParams) {
    Object[] objArr = {clipperEditParams};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16693552)) {
      return (ClipperPlayer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16693552);
    }
    return new ElsaClipperImpl(this.context, clipperEditParams);
  }
}
