/*
 * Adapts the BaseTrackComposer API to the inherited clipper object: most overrides pass their
 * arguments to the clipper method of the same name and return its result unchanged. Every method,
 * the constructor included, first asks PatchProxy.isSupport whether the call should be dispatched.
 * If so, accessDispatch handles the call and its result replaces the body's. Only a few methods
 * add logic of their own: addTrack validates without forwarding, removeClip rejects nulls,
 * addTransition unpacks ClipperTrackParams, addEffect pulls out shaderId, and setTimeRange scales
 * its float bounds to ints.
 */
package com.meituan.android.elsa.clipper.composer.editor;

import android.content.Context;

import com.meituan.elsa.bean.clipper.ClipperTrackParams;
import com.meituan.elsa.bean.clipper.ElsaClipperMediaInfo;
import com.meituan.elsa.bean.clipper.ElsaTrackInfo;
import com.meituan.elsa.bean.effect.ElsaEffectInfo;
import com.meituan.elsa.enumation.ElsaTrackType;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;
import java.util.Map;

public class MediaTrackComposer extends BaseTrackComposer {
  /**
   * Static redirect handle passed into the PatchProxy guard of each method here, so it is shared
   * by all instances rather than held per object.
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public MediaTrackComposer(Context context) {
    Object[] objArr = {context};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    // The inherited initialize runs only when PatchProxy does not take over the constructor; in
    // the dispatched case it is not called from here.
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2620012)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2620012);
    } else {
      initialize(context);
    }
  }

  @Override
  public int addTransition(ElsaTrackInfo elsaTrackInfo, List<ElsaClipperMediaInfo> list,
      ClipperTrackParams clipperTrackParams) {
    Object[] objArr = {elsaTrackInfo, list, clipperTrackParams};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13701898)) {
      return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13701898))
          .intValue();
    }
    // Unpacks start time, end time, transition type and transition duration from the params, in
    // that order. A null clipperTrackParams throws NullPointerException here, because only the
    // other two arguments are passed through untouched.
    return clipper.addTransition(elsaTrackInfo, list, clipperTrackParams.getStartTime(),
        clipperTrackParams.getEndTime(), clipperTrackParams.getTransitionType(),
        clipperTrackParams.getTransitionDuration());
  }

  /**
   * Validates a track request without forwarding it to clipper. It returns 0 only when both
   * checkTypeName and checkTypeMedia return 0, and -1 otherwise; for example, a name check of 0
   * with a media check of 2 yields -1.
   */
  @Override
  public int addTrack(ElsaTrackType elsaTrackType, String str, ElsaClipperMediaInfo elsaClipperMediaInfo) {
    Object[] objArr = {elsaTrackType, str, elsaClipperMediaInfo};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10287736)) {
      return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10287736)).intValue();
    }
    int position;
    // A null type or null media gives -1 before either check runs. checkTypeName calls getType on
    // the type, so a null type would otherwise throw; str is not checked and goes to the clipper
    // as is.
    if (elsaTrackType == null || elsaClipperMediaInfo == null) {
      position = -1;
    } else {
      // Both checks run before the result is decided, so the media check is not skipped when the
      // name check already failed.
      int checkTypeName = checkTypeName(elsaTrackType, str);
      int checkTypeMedia = checkTypeMedia(elsaTrackType, elsaClipperMediaInfo);
      position = (checkTypeName != 0 || checkTypeMedia != 0) ? -1 : 0;
    }
    return position;
  }

  @Override
  public int removeClip(ElsaTrackInfo elsaTrackInfo, ElsaClipperMediaInfo elsaClipperMediaInfo) {
    Object[] objArr = {elsaTrackInfo, elsaClipperMediaInfo};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 13366315)) {
      return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 13366315))
          .intValue();
    }
    // Null arguments return -1 without reaching clipper; moveClip and splitClip pass the same pair
    // of arguments straight through without this check.
    if (elsaTrackInfo == null || elsaClipperMediaInfo == null) {
      return -1;
    }
    return clipper.removeClip(elsaTrackInfo, elsaClipperMediaInfo);
  }

  @Override
  public int moveClip(ElsaTrackInfo elsaTrackInfo, ElsaClipperMediaInfo elsaClipperMediaInfo) {
    Object[] objArr = {elsaTrackInfo, elsaClipperMediaInfo};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 5278960)) {
      return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 5278960))
          .intValue();
    }
    return clipper.moveClip(elsaTrackInfo, elsaClipperMediaInfo);
  }

  @Override
  public void setStyleMap(Map<String, Integer> map) {
    Object[] objArr = {map};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10355818)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10355818);
    } else {
      clipper.setStyleMap(map);
    }
  }

  @Override
  public int addEffect(String str, ElsaEffectInfo elsaEffectInfo) {
    Object[] objArr = {str, elsaEffectInfo};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 12319449)) {
      return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 12319449))
          .intValue();
    }
    // shaderId is read from the effect info and passed alongside it, so a null elsaEffectInfo
    // throws NullPointerException before clipper is reached.
    return clipper.addEffect(str, elsaEffectInfo.shaderId, elsaEffectInfo);
  }

  @Override
  public int setEffectValue(String str, float f) {
    Object[] objArr = {str, Float.valueOf(f)};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 6538496)) {
      return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 6538496)).intValue();
    }
    return clipper.setEffectValue(str, f);
  }

  @Override
  public List<ElsaClipperMediaInfo> getClipsOfTrack(String str) {
    Object[] objArr = {str};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2940371)) {
      return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2940371);
    }
    return clipper.getClipsOfTrack(str);
  }

  @Override
  public int setTimeRange(float f, float f2) {
    Object[] objArr = {Float.valueOf(f), Float.valueOf(f2)};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 2863371)) {
      return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 2863371))
          .intValue();
    }
    // Each bound is multiplied by 1000, truncated toward zero by the float-to-long cast, then
    // narrowed to int. For example, 1.5f becomes 1500 and 0.0004f becomes 0. A product beyond the
    // int range keeps only the low 32 bits of the long.
    return clipper.setTimeRange((int) (long) (f * 1000.0f), (int) (long) (f2 * 1000.0f));
  }

  @Override
  public int mergeTracks(List<String> list) {
    Object[] objArr = {list};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9397267)) {
      return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9397267))
          .intValue();
    }
    return clipper.mergeTracks(list);
  }

  @Override
  public int setClipPath(String str, String str2) {
    Object[] objArr = {str, str2};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 15161519)) {
      return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 15161519))
          .intValue();
    }
    return clipper.setClipPath(str, str2);
  }

  @Override
  public String getTrackParam(String str, ClipperTrackParams trackParam) {
    Object[] objArr = {str, trackParam};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 102805)) {
      return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 102805);
    }
    return clipper.getTrackParam(str, trackParam);
  }

  @Override
  public List<ElsaTrackInfo> getTracks() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 3401539)) {
      return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 3401539);
    }
    return clipper.getTracks();
  }

  /**
   * Public pass-through that addTrack also uses; a return of 0 is the only value addTrack counts
   * as a matching media for the track type.
   */
  public int checkTypeMedia(ElsaTrackType elsaTrackType, ElsaClipperMediaInfo elsaClipperMediaInfo) {
    Object[] objArr = {elsaTrackType, elsaClipperMediaInfo};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16257530)) {
      return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16257530)).intValue();
    }
    return clipper.checkTypeMedia(elsaTrackType, elsaClipperMediaInfo);
  }

  @Override
  public String getSessionId() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 7858859)) {
      return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 7858859);
    }
    return clipper.getSessionId();
  }

  public int checkTypeName(ElsaTrackType elsaTrackType, String str) {
    Object[] objArr = {elsaTrackType, str};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 11165919)) {
      return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 11165919))
          .intValue();
    }
    // Passes the raw value from getType rather than the enum itself. A null elsaTrackType throws
    // here, which is why addTrack rejects null before calling this.
    return clipper.checkTypeName(elsaTrackType.getType(), str);
  }

  @Override
  public int splitClip(ElsaTrackInfo elsaTrackInfo, ElsaClipperMediaInfo elsaClipperMediaInfo) {
    Object[] objArr = {elsaTrackInfo, elsaClipperMediaInfo};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 16422665)) {
      return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 16422665))
          .intValue();
    }
    return clipper.splitClip(elsaTrackInfo, elsaClipperMediaInfo);
  }

  /**
   * Forwards release to clipper; this class does not clear or replace the inherited clipper
   * afterwards.
   */
  @Override
  public void release() {
    Object[] objArr = new Object[0];
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 9742856)) {
      PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 9742856);
    } else {
      clipper.release();
    }
  }

  @Override
  public int updateEffectById(String str, ElsaEffectInfo elsaEffectInfo) {
    Object[] objArr = {str, elsaEffectInfo};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 14510881)) {
      return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 14510881))
          .intValue();
    }
    return clipper.updateEffectById(str, elsaEffectInfo);
  }

  @Override
  public int removeTrack(String str) {
    Object[] objArr = {str};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 10078371)) {
      return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 10078371))
          .intValue();
    }
    return clipper.removeTrack(str);
  }

  @Override
  public int renameTrackById(String str, String str2) {
    Object[] objArr = {str, str2};
    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, 47165)) {
      return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, 47165)).intValue();
    }
    return clipper.renameTrackById(str, str2);
  }
}
